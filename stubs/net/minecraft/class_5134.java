// Stand-in for Minecraft's EntityAttributes (class_5134).
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = of("generic.max_health", 20);
    public static final class_6880<class_1320> field_23717 = of("generic.follow_range", 32);
    public static final class_6880<class_1320> field_23718 = of("generic.knockback_resistance", 0);
    public static final class_6880<class_1320> field_23719 = of("generic.movement_speed", 0.7);
    public static final class_6880<class_1320> field_23721 = of("generic.attack_damage", 2);
    public static final class_6880<class_1320> field_47761 = of("generic.gravity", 0.08);

    private class_5134() {
    }

    private static class_6880<class_1320> of(String name, double defaultValue) {
        return new class_6880.class_6883<>(new class_1320(name, defaultValue));
    }
}
