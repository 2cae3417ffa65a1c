// Stand-in for Minecraft's EntityType (class_1299): factory, group, dimensions; default attributes per type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds each type from its builder with size, eye height and fire immunity, and keeps default
 * attributes in a static map that the static block fills; asking a type without an entry throws.
 */
public class class_1299<T extends class_1297> {
    private static final Map<class_1299<?>, class_5132> ATTRIBUTES = new HashMap<>();

    public static final class_1299<class_1531> field_6131 = vanilla("armor_stand",
            class_1300.method_5903(class_1531::new, class_1311.field_6302).method_17687(0.5F, 1.975F).method_55687(1.7775F));
    public static final class_1299<class_1657> PLAYER = vanilla("player",
            class_1300.<class_1657>method_5903((type, world) -> null, class_1311.field_6302).method_17687(0.6F, 1.8F).method_55687(1.62F));

    static {
        class_5132.class_5133 living = new class_5132.class_5133().method_26868(class_5134.field_23716, 20);
        setAttributes(field_6131, living);
        setAttributes(PLAYER, living.method_26868(class_5134.field_23719, 0.1));
    }

    private final class_4049<T> factory;
    private final class_1311 group;
    private final float width;
    private final float height;
    private final float eyeHeight;
    private final boolean fireImmune;

    private class_1299(class_4049<T> factory, class_1311 group, float width, float height, float eyeHeight, boolean fireImmune) {
        this.factory = factory;
        this.group = group;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
        this.fireImmune = fireImmune;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String name, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.parse(name), builder.method_5905(name));
    }

    public static void setAttributes(class_1299<?> type, class_5132.class_5133 builder) {
        ATTRIBUTES.put(type, builder.build());
    }

    public class_5132 defaultAttributes() {
        class_5132 attributes = ATTRIBUTES.get(this);
        if (attributes == null) throw new IllegalStateException("No default attributes for " + class_7923.field_41177.method_10221(this));
        return attributes;
    }

    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    public class_1311 group() {
        return group;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public float eyeHeight() {
        return eyeHeight;
    }

    public boolean fireImmune() {
        return fireImmune;
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 group;
        private float width = 0.6F;
        private float height = 1.8F;
        private Float eyeHeight;
        private boolean fireImmune;

        private class_1300(class_4049<T> factory, class_1311 group) {
            this.factory = factory;
            this.group = group;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>(factory, group);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1300<T> method_55687(float eyeHeight) {
            this.eyeHeight = eyeHeight;
            return this;
        }

        public class_1300<T> method_19947() {
            this.fireImmune = true;
            return this;
        }

        public class_1300<T> method_27299(int range) {
            // Ignores the range, whereas Minecraft's builder stores it as the maximum tracking
            // range.
            return this;
        }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, group, width, height, eyeHeight != null ? eyeHeight : height * 0.85F, fireImmune);
        }
    }
}
