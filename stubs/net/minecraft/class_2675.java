// Stand-in for Minecraft's ParticleS2CPacket (class_2675).
package net.minecraft;

public record class_2675(class_2394 effect, double x, double y, double z, int count) implements class_2596 {
}
