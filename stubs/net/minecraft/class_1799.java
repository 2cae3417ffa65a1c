// Stand-in for Minecraft's ItemStack (class_1799).
package net.minecraft;

/**
 * EMPTY holds a null item here.
 */
public record class_1799(class_1792 item) {
    public static final class_1799 EMPTY = new class_1799(null);

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_31574(class_1792 other) {
        return item == other;
    }
}
