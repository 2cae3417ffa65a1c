// Stand-in for Minecraft's MoveControl (class_1335): a one-tick push toward a point.
package net.minecraft;

/**
 * Unlike Minecraft, pushes the mob horizontally for one tick, ignoring height.
 */
public class class_1335 {
    private final class_1308 mob;
    private class_243 wanted;
    private double speed;

    public class_1335(class_1308 mob) {
        this.mob = mob;
    }

    public void method_6239(double x, double y, double z, double speed) {
        this.wanted = new class_243(x, y, z);
        this.speed = speed;
    }

    void tick() {
        if (wanted == null) return;
        class_243 to = wanted.method_1020(mob.method_19538()).method_18805(1, 0, 1);
        wanted = null;
        mob.move(to.method_1029().method_1021(Math.min(to.method_1033(), mob.attribute(class_5134.field_23719) * speed)));
    }
}
