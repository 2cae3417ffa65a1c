// Stand-in for Minecraft's MathHelper (class_3532).
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    public static double method_15349(double y, double x) {
        return Math.atan2(y, x);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float method_15374(float value) {
        // Exact Math.sin; Minecraft's MathHelper.sin reads a lookup table, so its results differ
        // slightly.
        return (float) Math.sin(value);
    }

    public static double method_15390(double start, double end, double delta) {
        return delta < 0 ? start : delta > 1 ? end : start + delta * (end - start);
    }

    public static float method_15393(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    public static int method_15395(class_5819 random, int min, int max) {
        return min >= max ? min : random.method_43048(max - min + 1) + min;
    }
}
