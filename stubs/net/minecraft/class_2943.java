// Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943).
package net.minecraft;

public final class class_2943 {
    public static final class_2941<Integer> field_13327 = new class_2941<>() {
    };

    private class_2943() {
    }
}
