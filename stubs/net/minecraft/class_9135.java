// Stand-in for Minecraft's PacketCodecs (class_9135): VarInt, 7 bits a byte.
package net.minecraft;

public final class class_9135 {
    public static final class_9139<class_9129, Integer> field_48550 = new class_9139<>() {
        public void encode(class_9129 buf, Integer value) {
            int v = value;
            while ((v & ~0x7F) != 0) {
                buf.writeByte((v & 0x7F) | 0x80);
                v >>>= 7;
            }
            buf.writeByte(v);
        }

        public Integer decode(class_9129 buf) {
            int value = 0;
            for (int shift = 0; ; shift += 7) {
                if (shift >= 35) throw new IllegalStateException("VarInt too big");
                int b = buf.readByte();
                value |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) return value;
            }
        }
    };

    private class_9135() {
    }
}
