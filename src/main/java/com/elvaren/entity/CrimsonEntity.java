/*
 * A mob that hunts players, removes itself near protected players unless its spawn reason marked
 * it summoned, and smashes blocks when it gets stuck. method_5943 sets summoned once from the
 * spawn reason, and NBT under "Summoned" carries it across saves. Each method_5958 call runs in
 * order: the removal check, target search when none is set, then either the break cooldown that
 * steers straight at the target or, every 10 ticks, a stuck test that may call
 * BlockSmasher.breakTowards.
 */
package com.elvaren.entity;

import com.elvaren.CrimsonGrace;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1301;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class CrimsonEntity extends class_1588 {
    /**
     * Radius of the nearest-player search that runs every 20 ticks while the mob has no target.
     */
    private static final double SENSE_RANGE = 24D;

    /**
     * Ticks left during which the stuck test is skipped and the mob is driven straight at the
     * target; set to 15 after a successful break.
     */
    private int breakCooldown;
    /**
     * True for three spawn reasons listed in method_5943; such mobs are exempt from removal near
     * protected players.
     */
    private boolean summoned;
    /**
     * Position recorded at the previous 10-tick stuck check, compared by squared distance.
     */
    private class_243 lastPos = class_243.field_1353;

    public CrimsonEntity(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        this.field_6194 = 10;
    }

    public static class_5132.class_5133 createCrimsonAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 40D)
            .method_26868(class_5134.field_23719, 0.32D)
            .method_26868(class_5134.field_23721, 6D)
            .method_26868(class_5134.field_23717, 48D)
            .method_26868(class_5134.field_23718, 0.5D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(7, new class_1394(this, 0.8D));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 16.0F));
        this.field_6201.method_6277(8, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, false));
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason,
                                  @Nullable class_1315 entityData) {
        // Set only here, before the super call; entities loaded from NBT take the value from
        // method_5749 instead.
        this.summoned = spawnReason == class_3730.field_16465
            || spawnReason == class_3730.field_16462
            || spawnReason == class_3730.field_16470;
        return super.method_5943(world, difficulty, spawnReason, entityData);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("Summoned", this.summoned);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // A save without the key reads back false, so such a mob counts as not summoned.
        this.summoned = nbt.method_10577("Summoned");
    }

    public static boolean canSpawn(class_1299<CrimsonEntity> type, class_5425 world, class_3730 spawnReason,
                                   class_2338 pos, class_5819 random) {
        // Parent spawn rule, plus a veto when CrimsonGrace reports a protected player near the
        // vector built from pos.
        return class_1588.method_20680(type, world, spawnReason, pos, random)
            && !CrimsonGrace.protectedPlayerNear(world.method_8410(), class_243.method_24953(pos));
    }

    @Override
    protected void method_5958() {
        super.method_5958();

        // Checked every 20 ticks of field_6012, and only for mobs that are not summoned.
        if (!this.summoned && this.field_6012 % 20 == 0
                && CrimsonGrace.protectedPlayerNear((class_3218) this.method_37908(), this.method_19538())) {
            ((class_3218) this.method_37908()).method_14199(class_2398.field_11237,
                this.method_23317(), this.method_23323(0.5D), this.method_23321(),
                30, 0.3D, 0.8D, 0.3D, 0.02D);
            this.method_31472();
            // Returning right after method_31472 keeps the targeting and breaking below from
            // running on a removed entity.
            return;
        }

        class_1309 target = this.method_5968();
        // With no target, search every 20 ticks; the local target is overwritten even when the
        // search finds nothing, so the null check below returns.
        if (target == null && this.field_6012 % 20 == 0) {
            class_1657 sensed = this.method_37908().method_8604(this.method_23317(), this.method_23318(),
                this.method_23321(), SENSE_RANGE, player -> class_1301.field_6156.test(player) && player.method_5805());
            if (sensed != null) {
                this.method_5980(sensed);
            }
            target = sensed;
        }

        if (target == null || !target.method_5805()) {
            return;
        }

        // During the cooldown the move control is pointed at the target every tick at speed 1.2,
        // and the stuck test waits until the count reaches 0.
        if (this.breakCooldown > 0) {
            this.breakCooldown--;
            this.method_5962().method_6239(target.method_23317(), target.method_23318(), target.method_23321(), 1.2D);
            return;
        }

        if (this.field_6012 % 10 == 0) {
            // Barely moved since the last check, bumped into a wall, or navigation finished short of the target
            boolean stuck = this.method_19538().method_1025(this.lastPos) < 0.04D
                || this.field_5976 || this.method_5942().method_6357();
            this.lastPos = this.method_19538();

            double dist = this.method_5739(target);
            // Breaks only when stuck and the target is more than 2.5 but less than 32 away; stuck
            // at 10 breaks, stuck at 2 does not, and unbreakable blocks are excluded here.
            if (stuck && dist > 2.5D && dist < 32.0D
                    && BlockSmasher.breakTowards(this, target, false)) {
                // The cooldown starts only if something broke, so a failed attempt retries at the
                // next 10-tick check.
                this.breakCooldown = 15;
            }
        }
    }

    @Nullable
    @Override
    protected class_3414 method_5994() {
        return null;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14797;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14608;
    }

    @Override
    public float method_6017() {
        return 0.5F;
    }
}
