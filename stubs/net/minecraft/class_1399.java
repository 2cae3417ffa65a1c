// Stand-in for Minecraft's RevengeGoal (class_1399): targets whoever hurt the mob.
package net.minecraft;

public class class_1399 extends class_1352 {
    private final class_1314 mob;

    /**
     * noRevengeTypes is ignored, unlike in Minecraft.
     */
    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        this.mob = mob;
    }

    @Override
    public void tick() {
        class_1309 attacker = mob.getAttacker();
        if (attacker != null && attacker.method_5805() && attacker != mob.method_5968() && class_1301.field_6156.test(attacker)) {
            mob.method_5980(attacker);
        }
    }
}
