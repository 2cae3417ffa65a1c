// Stand-in for Minecraft's ActiveTargetGoal (class_1400): targets the nearest player within follow range that
// the mob can see, and keeps a target it holds.
package net.minecraft;

public class class_1400<T extends class_1309> extends class_1352 {
    private final class_1308 mob;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this.mob = mob;
    }

    @Override
    public void tick() {
        class_1309 target = mob.method_5968();
        if (target != null && target.method_5805() && class_1301.field_6156.test(target)) return;
        class_1657 nearest = mob.method_37908().method_8604(mob.method_23317(), mob.method_23318(), mob.method_23321(),
                mob.attribute(class_5134.field_23717), e -> class_1301.field_6156.test(e) && e.method_5805() && mob.method_6057(e));
        mob.method_5980(nearest);
    }
}
