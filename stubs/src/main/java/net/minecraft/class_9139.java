// Stand-in for Minecraft's PacketCodec (intermediary class_9139): writes a value to a buffer and reads it back.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface class_9139<B, V> {
    V decode(B buf);
    void encode(B buf, V value);

    interface Function3<T1, T2, T3, R> { R apply(T1 a, T2 b, T3 c); }

    static <B, V> class_9139<B, V> of(java.util.function.BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new class_9139<>() {
            @Override public V decode(B buf) { return decoder.apply(buf); }
            @Override public void encode(B buf, V value) { encoder.accept(buf, value); }
        };
    }

    /**
     * This unit codec writes nothing and ignores the value it is given; Minecraft's unit codec
     * throws when asked to encode a value other than the one it holds.
     */
    static <B, V> class_9139<B, V> method_56431(V value) { return of((buf, v) -> {}, buf -> value); }

    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> c1, Function<C, T1> f1, Function<T1, C> to) {
        return of((buf, v) -> c1.encode(buf, f1.apply(v)), buf -> to.apply(c1.decode(buf)));
    }

    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> c1, Function<C, T1> f1,
                                                         class_9139<? super B, T2> c2, Function<C, T2> f2, BiFunction<T1, T2, C> to) {
        return of((buf, v) -> { c1.encode(buf, f1.apply(v)); c2.encode(buf, f2.apply(v)); },
                buf -> { T1 a = c1.decode(buf); return to.apply(a, c2.decode(buf)); });
    }

    static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> c1, Function<C, T1> f1,
                                                             class_9139<? super B, T2> c2, Function<C, T2> f2,
                                                             class_9139<? super B, T3> c3, Function<C, T3> f3, Function3<T1, T2, T3, C> to) {
        return of((buf, v) -> { c1.encode(buf, f1.apply(v)); c2.encode(buf, f2.apply(v)); c3.encode(buf, f3.apply(v)); },
                buf -> { T1 a = c1.decode(buf); T2 b = c2.decode(buf); return to.apply(a, b, c3.decode(buf)); });
    }
}
