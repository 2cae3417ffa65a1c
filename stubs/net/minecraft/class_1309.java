// Stand-in for Minecraft's LivingEntity (class_1309): health, damage, death, status effects, sight and teleport.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final class_5132 attributes;
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private float health;
    private class_1309 attacker;
    private class_1799 mainHand = class_1799.EMPTY;
    public int handSwings;
    public int hurtTime;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributes = type.defaultAttributes();
        this.health = method_6063();
    }

    public double attribute(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    @Override
    protected double gravity() {
        double gravity = attribute(class_5134.field_47761);
        return method_18798().field_1351 <= 0 && hasStatusEffect(class_1294.field_5906) ? Math.min(gravity, 0.01) : gravity;
    }

    // --- Health ---

    public float getHealth() {
        return health;
    }

    public float method_6063() {
        return (float) attribute(class_5134.field_23716);
    }

    public void method_6033(float health) {
        this.health = class_3532.method_15363(health, 0.0F, method_6063());
    }

    public void method_6025(float amount) {
        if (getHealth() > 0.0F) method_6033(getHealth() + amount);
    }

    public boolean method_29504() {
        return getHealth() <= 0.0F;
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && getHealth() > 0.0F;
    }

    public boolean isInvulnerableTo(class_1282 source) {
        return false;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // There is no armor and no hurt cooldown here, so every hit lands at its full amount,
        // where Minecraft ignores weaker hits for a short time after one lands.
        if (method_37908().field_9236 || method_29504() || isInvulnerableTo(source)) return false;
        class_1293 resistance = effects.get(class_1294.field_5907);
        if (resistance != null && !source.isIn("bypasses_resistance")) {
            amount *= Math.max(0, 25 - (resistance.amplifier() + 1) * 5) / 25.0F;
        }
        if (source.method_5529() instanceof class_1309 living) this.attacker = living;
        this.hurtTime = 10;
        method_6033(getHealth() - amount);
        method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), method_6011(source),
                class_3419.field_15251, 1.0F, method_6017());
        if (method_29504()) {
            class_3414 death = method_6002();
            if (death != null) {
                method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), death,
                        class_3419.field_15251, 1.0F, method_6017());
            }
            method_6078(source);
        }
        return true;
    }

    public void method_6078(class_1282 source) {
        // The entity is removed at once here, where in Minecraft it lingers through the death
        // animation before removal.
        this.method_5650(class_5529.field_26998);
    }

    public class_1309 getAttacker() {
        return attacker;
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14797;
    }

    protected class_3414 method_6002() {
        return class_3417.field_14608;
    }

    public float method_6017() {
        return 1.0F;
    }

    // --- Status effects ---

    public boolean method_37222(class_1293 effect, class_1297 source) {
        // The new instance always replaces any current one, where Minecraft keeps the stronger or
        // longer effect and may refuse it.
        effects.put(effect.effect(), effect);
        return true;
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        return effects.remove(effect) != null;
    }

    public boolean hasStatusEffect(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    public class_1293 getStatusEffect(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    // --- Hands ---

    public class_1799 method_5998(class_1268 hand) {
        // The off hand is always empty in this stub.
        return hand == class_1268.field_5808 ? mainHand : class_1799.EMPTY;
    }

    public void setMainHand(class_1799 stack) {
        this.mainHand = stack;
    }

    public void method_6104(class_1268 hand) {
        handSwings++;
    }

    // --- Sight and teleport ---

    public boolean method_6057(class_1297 other) {
        if (other.method_37908() != method_37908()) return false;
        class_243 from = method_33571();
        class_243 to = other.method_33571();
        double length = to.method_1020(from).method_1033();
        if (length > 128.0) return false;
        for (double d = 0; d < length; d += 0.1) {
            if (method_37908().isSolid(class_2338.method_49637(from.field_1352 + (to.field_1352 - from.field_1352) * d / length,
                    from.field_1351 + (to.field_1351 - from.field_1351) * d / length,
                    from.field_1350 + (to.field_1350 - from.field_1350) * d / length))) {
                return false;
            }
        }
        return true;
    }

    public boolean method_6082(double x, double y, double z, boolean particleEffects) {
        class_243 old = method_19538();
        class_1937 world = method_37908();
        class_2338 pos = class_2338.method_49637(x, y, z);
        if (!world.isLoaded(pos)) return false;
        while (pos.method_10264() > world.method_31607() && !world.isSolid(pos.method_10074())) {
            pos = pos.method_10074();
        }
        setPos(x, pos.method_10264(), z);
        if (!world.method_17892(this)) {
            method_33574(old);
            return false;
        }
        this.field_6014 = x;
        this.field_6036 = pos.method_10264();
        this.field_5969 = z;
        method_18799(class_243.field_1353);
        return true;
    }

    // --- Ticking ---

    @Override
    public void method_5773() {
        super.method_5773();
        effects.values().removeIf(effect -> !effect.tick());
        if (hurtTime > 0) hurtTime--;
        if (!method_29504()) this.tickMovement();
    }

    protected void tickMovement() {
        if (!method_37908().field_9236) this.travel();
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.put("Health", getHealth());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.contains("Health")) method_6033(nbt.get("Health", 0.0F));
    }
}
