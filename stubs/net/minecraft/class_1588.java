// Stand-in for Minecraft's HostileEntity (class_1588).
package net.minecraft;

public abstract class class_1588 extends class_1314 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26918() {
        return new class_5132.class_5133()
                .method_26868(class_5134.field_23716, 20)
                .method_26868(class_5134.field_23717, 16)
                .method_26868(class_5134.field_23721, 2)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_47761, 0.08);
    }

    /** Not on Peaceful, no block light, dark enough (sky light counts at night only, less and less), on a solid block. */
    public static boolean method_20680(class_1299<? extends class_1588> type, class_5425 access, class_3730 spawnReason,
            class_2338 pos, class_5819 random) {
        class_3218 world = access.method_8410();
        long timeOfDay = world.method_8510() % 24000;
        int sky = world.method_8311(pos) ? (timeOfDay >= 13000 && timeOfDay < 23000 ? 4 : 15) : 0;
        return world.method_8407() != class_1267.field_5801
                && world.method_8314(class_1944.field_9282, pos) == 0 && sky <= random.method_43048(8)
                && world.isSolid(pos.method_10074());
    }
}
