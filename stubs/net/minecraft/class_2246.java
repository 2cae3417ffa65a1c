// Stand-in for Minecraft's Blocks (class_2246): the few block kinds of the flat stand-in world.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 AIR = new class_2248("air", 0, false, false, 0);
    public static final class_2248 STONE = new class_2248("stone", 1.5F, true, false, 0);
    public static final class_2248 field_9987 = new class_2248("bedrock", -1, true, false, 0);
    public static final class_2248 LIGHT = new class_2248("light", 0, true, false, 15);
    public static final class_2248 WATER = new class_2248("water", 100, false, true, 0);

    private class_2246() {
    }
}
