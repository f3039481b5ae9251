// Stand-in for Minecraft's RegistryByteBuf (intermediary class_9129): a growable byte buffer that payloads cross as.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Unlike Netty's ByteBuf, one buffer for both, writes and reads here use separate streams: written
 * bytes can't be read back from the same object, and the empty buffer has no input.
 */
public class class_9129 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private final DataInputStream in;

    /** An empty buffer to write into. */
    public class_9129() { in = null; }

    /** A buffer to read the given bytes from. */
    public class_9129(byte[] data) { in = new DataInputStream(new ByteArrayInputStream(data)); }

    public byte[] toByteArray() { return bytes.toByteArray(); }
    public int readableBytes() { try { return in.available(); } catch (IOException e) { throw new UncheckedIOException(e); } }

    public void writeBoolean(boolean v) { try { out.writeBoolean(v); } catch (IOException e) { throw new UncheckedIOException(e); } }
    public void writeFloat(float v) { try { out.writeFloat(v); } catch (IOException e) { throw new UncheckedIOException(e); } }
    public void writeInt(int v) { try { out.writeInt(v); } catch (IOException e) { throw new UncheckedIOException(e); } }
    public void writeLong(long v) { try { out.writeLong(v); } catch (IOException e) { throw new UncheckedIOException(e); } }
    public boolean readBoolean() { try { return in.readBoolean(); } catch (IOException e) { throw new UncheckedIOException(e); } }
    public float readFloat() { try { return in.readFloat(); } catch (IOException e) { throw new UncheckedIOException(e); } }
    public int readInt() { try { return in.readInt(); } catch (IOException e) { throw new UncheckedIOException(e); } }
    public long readLong() { try { return in.readLong(); } catch (IOException e) { throw new UncheckedIOException(e); } }
}
