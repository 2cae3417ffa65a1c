// Stand-in for Minecraft's ItemGroups (class_7706).
package net.minecraft;

public final class class_7706 {
    public static final class_5321<class_1761> field_40205 = new class_5321<>(class_2960.parse("item_group"), class_2960.parse("spawn_eggs"));

    private class_7706() {
    }
}
