// Stand-in for Minecraft's BlockState (class_2680).
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 block() {
        return block;
    }

    public boolean method_26215() {
        return block == class_2246.AIR;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public float method_26214(class_1922 world, class_2338 pos) {
        return block.hardness;
    }

    public class_265 method_26220(class_1922 world, class_2338 pos) {
        // World and pos are ignored, and every block is either a full cube or empty, unlike
        // Minecraft's per-block shapes.
        return block.collides ? class_265.FULL : class_265.EMPTY;
    }

    public boolean method_26212(class_1922 world, class_2338 pos) {
        return block.collides;
    }

    public class_3610 method_26227() {
        return new class_3610(block.fluid);
    }

    public int luminance() {
        return block.luminance;
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
