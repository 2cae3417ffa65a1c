// Stand-in for Minecraft's LookControl (class_1333): turns the head toward an entity.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        double dx = entity.method_23317() - mob.method_23317();
        double dz = entity.method_23321() - mob.method_23321();
        mob.method_5847((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
    }
}
