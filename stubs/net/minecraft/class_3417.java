// Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14550 = of("field_14550");
    public static final class_3414 field_14608 = of("field_14608");
    public static final class_3414 field_14706 = of("field_14706");
    public static final class_3414 field_14742 = of("field_14742");
    public static final class_3414 field_14797 = of("field_14797");
    public static final class_6880.class_6883<class_3414> field_15152 = new class_6880.class_6883<>(of("entity.generic.explode"));
    public static final class_3414 field_28973 = of("field_28973");
    public static final class_3414 field_38061 = of("field_38061");
    public static final class_3414 field_38063 = of("field_38063");
    public static final class_3414 field_38069 = of("field_38069");
    public static final class_3414 field_38830 = of("field_38830");
    public static final class_6880.class_6883<class_3414> field_49049 = new class_6880.class_6883<>(of("field_49049"));

    private class_3417() {
    }

    private static class_3414 of(String name) {
        // Except for the explosion sound, each id is the field's own name, not Minecraft's sound
        // id.
        class_2960 id = class_2960.parse(name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
