// Stand-in for Minecraft's RegistryByteBuf (class_9129): a growable byte buffer with a read index.
package net.minecraft;

import java.io.ByteArrayOutputStream;

public class class_9129 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] bytes;
    private int readIndex;

    public void writeByte(int b) {
        out.write(b);
        bytes = null;
    }

    public int readByte() {
        if (bytes == null) bytes = out.toByteArray();
        if (readIndex >= bytes.length) throw new IndexOutOfBoundsException("Read past the end of the buffer");
        return bytes[readIndex++] & 0xFF;
    }
}
