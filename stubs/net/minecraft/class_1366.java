// Stand-in for Minecraft's MeleeAttackGoal (class_1366): walks to the target and hits it within reach.
package net.minecraft;

public class class_1366 extends class_1352 {
    private final class_1314 mob;
    private final double speed;
    private int cooldown;

    /**
     * pauseWhenMobIdle is ignored here, unlike in Minecraft.
     */
    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob;
        this.speed = speed;
    }

    @Override
    public void tick() {
        class_1309 target = mob.method_5968();
        if (cooldown > 0) cooldown--;
        if (target == null || !target.method_5805()) return;
        mob.method_5988().method_6226(target, 30.0F, 30.0F);
        mob.method_5942().method_6335(target, speed);
        double reach = mob.method_17681() * 2.0 * mob.method_17681() * 2.0 + target.method_17681();
        if (cooldown == 0 && mob.method_5858(target) <= reach) {
            cooldown = 20;
            mob.method_6104(class_1268.field_5808);
            target.method_5643(mob.method_37908().method_48963().mobAttack(mob), (float) mob.attribute(class_5134.field_23721));
        }
    }
}
