// Stand-in for Minecraft's PlaySoundFromEntityS2CPacket (class_2765).
package net.minecraft;

public record class_2765(class_6880<class_3414> sound, class_3419 category, class_1297 entity, float volume, float pitch,
        long seed) implements class_2596 {
}
