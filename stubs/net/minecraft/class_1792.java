// Stand-in for Minecraft's Item (class_1792): an item does nothing of its own when used.
package net.minecraft;

public class class_1792 implements class_1935 {
    public class_1792(class_1793 settings) {
    }

    public class_1269 useOnBlock(class_1657 player, class_1268 hand, class_2338 pos) {
        return class_1269.field_5811;
    }

    public static class class_1793 {
    }
}
