// Stand-in for Minecraft's VoxelShape (class_265): a full cube or nothing.
package net.minecraft;

public record class_265(boolean full) {
    public static final class_265 EMPTY = new class_265(false);
    public static final class_265 FULL = new class_265(true);

    public boolean method_1110() {
        return !full;
    }
}
