// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload id, per direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> C2S = new PayloadTypeRegistry<>("client-to-server");
    private static final PayloadTypeRegistry<class_9129> S2C = new PayloadTypeRegistry<>("server-to-client");
    private final String direction;
    private final Map<class_2960, class_9139<? super B, ?>> codecs = new HashMap<>();

    private PayloadTypeRegistry(String direction) { this.direction = direction; }

    public static PayloadTypeRegistry<class_9129> playC2S() { return C2S; }
    public static PayloadTypeRegistry<class_9129> playS2C() { return S2C; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.putIfAbsent(id.id(), codec) != null) throw new IllegalArgumentException("Packet type " + id.id() + " is already registered " + direction);
    }

    @SuppressWarnings("unchecked")
    private class_9139<class_9129, class_8710> codec(class_2960 id) {
        class_9139<?, ?> codec = codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload " + id + " is not registered " + direction);
        return (class_9139<class_9129, class_8710>) codec;
    }

    /** Writes the payload with its registered codec and reads it back, as it would cross the connection. */
    public class_8710 cross(class_8710 payload) {
        // Fabric has no such method; the stub's send methods use this round trip in place of a
        // real connection.
        class_9139<class_9129, class_8710> codec = codec(payload.method_56479().id());
        class_9129 out = new class_9129();
        codec.encode(out, payload);
        class_9129 in = new class_9129(out.toByteArray());
        class_8710 decoded = codec.decode(in);
        if (in.readableBytes() != 0) throw new IllegalStateException("Payload " + payload.method_56479().id() + " left bytes unread");
        return decoded;
    }
}
