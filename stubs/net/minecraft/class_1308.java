// Stand-in for Minecraft's MobEntity (class_1308): goals, target, navigation, move and look control, despawning.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6185 = new class_1355();
    protected final class_1355 field_6201 = new class_1355();
    protected int field_6194;
    private final class_1408 navigation = new class_1408(this);
    private final class_1335 moveControl = new class_1335(this);
    private final class_1333 lookControl = new class_1333(this);
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (!world.field_9236) this.method_5959();
    }

    protected void method_5959() {
    }

    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData) {
        return entityData;
    }

    public class_1408 method_5942() {
        return navigation;
    }

    public class_1335 method_5962() {
        return moveControl;
    }

    public class_1333 method_5988() {
        return lookControl;
    }

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    protected void method_5958() {
    }

    protected class_3414 method_5994() {
        return null;
    }

    @Override
    public void method_5982() {
        class_1937 world = method_37908();
        // Any mob with no player within 128 blocks is removed at once here, without Minecraft's
        // persistence check or random despawn past 32 blocks.
        if (this instanceof class_1588 && world.method_8407() == class_1267.field_5801
                || world.method_18460(this, 128.0) == null) {
            this.method_31472();
        }
    }

    @Override
    protected void tickMovement() {
        if (!method_37908().field_9236) {
            field_6185.tick();
            field_6201.tick();
            navigation.tick();
            this.method_5958();
            moveControl.tick();
            // Ambient sound plays every 80 ticks here, not at Minecraft's random intervals.
            if (field_6012 % 80 == 0 && method_5994() != null) {
                method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), method_5994(),
                        class_3419.field_15251, 1.0F, method_6017());
            }
        }
        super.tickMovement();
    }
}
