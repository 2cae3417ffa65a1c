// Stand-in for Minecraft's EntityNavigation (class_1408): walks straight at its target, no pathfinding.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_1297 targetEntity;
    private class_243 target;
    private double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    /**
     * Always true here, where Minecraft returns false when it finds no path.
     */
    public boolean method_6335(class_1297 entity, double speed) {
        this.targetEntity = entity;
        this.target = entity.method_19538();
        this.speed = speed;
        return true;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.target = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    public void method_6340() {
        this.target = null;
        this.targetEntity = null;
    }

    public boolean method_6357() {
        return target == null;
    }

    void tick() {
        if (target == null) return;
        if (targetEntity != null) target = targetEntity.method_19538();
        class_243 to = target.method_1020(mob.method_19538()).method_18805(1, 0, 1);
        if (to.method_1033() < 0.5) {
            method_6340();
            return;
        }
        double step = Math.min(to.method_1033(), mob.attribute(class_5134.field_23719) * speed);
        mob.move(to.method_1029().method_1021(step));
        if (mob.field_5976) method_6340();
    }
}
