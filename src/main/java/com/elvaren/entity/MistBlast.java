/*
 * Runs a timed particle and knockback effect centered on a StareEntity. burst builds an instance
 * 1.5 above the entity, adds it to the static ACTIVE list shared by all worlds, and calls
 * shockwave at once to play two sounds and to damage and fling nearby mobs a single time. register
 * hooks the end of every world tick, where each blast belonging to that world runs tick to send
 * particles to players in range. tick returns false after DURATION ticks so the blast is removed,
 * and blasts only animate once register has run.
 */
package com.elvaren.entity;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1308;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

import org.joml.Vector3f;

public final class MistBlast {
    /**
     * Lifetime in ticks; tick returns false when age reaches it.
     */
    private static final int DURATION = 60;
    /**
     * Final shell radius at scale 1, added to a base of 1 and reached by age 30.
     */
    private static final double MAX_RADIUS = 12D;
    /**
     * Sphere radius for damage and knockback, and the distance at which knockback strength falls
     * to 0.
     */
    private static final double HIT_RADIUS = 16D;
    private static final float HIT_DAMAGE = 10F;
    /**
     * Players at least this far from a spawn point receive nothing; compared squared, as 65536.
     */
    private static final double VIEW_DISTANCE = 256D;

    private static final class_2394 PURPLE = new class_2390(new Vector3f(0.36F, 0.10F, 0.55F), 1.8F);
    private static final class_2394 DEEP_PURPLE = new class_2390(new Vector3f(0.18F, 0.03F, 0.30F), 1.8F);
    private static final class_2394 BLACK = new class_2390(new Vector3f(0.03F, 0.02F, 0.05F), 1.8F);

    private static final List<MistBlast> ACTIVE = new ArrayList<>();

    private final class_3218 world;
    private final class_243 center;
    private final StareEntity stare;
    private final double scale;
    private int age;

    private MistBlast(class_3218 world, class_243 center, StareEntity stare, double scale) {
        this.world = world;
        this.center = center;
        this.stare = stare;
        this.scale = scale;
    }

    public static void register() {
        // removeIf both advances and prunes: the && means tick runs only for blasts in the ticking
        // world, and a false return drops the blast.
        ServerTickEvents.END_WORLD_TICK.register(world -> ACTIVE.removeIf(blast -> blast.world == world && !blast.tick()));
    }

    public static void burst(StareEntity stare) {
        burst(stare, 1.0D);
    }

    public static void burst(StareEntity stare, double scale) {
        // Blasts exist only when the entity's world is a class_3218; otherwise nothing happens.
        if (!(stare.method_37908() instanceof class_3218 world)) {
            return;
        }
        // The center is fixed for the whole blast, even if the entity moves afterwards.
        MistBlast blast = new MistBlast(world, stare.method_19538().method_1031(0, 1.5D, 0), stare, scale);
        ACTIVE.add(blast);
        blast.shockwave();
    }

    private void shockwave() {
        this.world.method_43128(null, this.center.field_1352, this.center.field_1351, this.center.field_1350,
            class_3417.field_38830, class_3419.field_15251, 3.0F, 0.55F);
        this.world.method_43128(null, this.center.field_1352, this.center.field_1351, this.center.field_1350,
            class_3417.field_15152.comp_349(), class_3419.field_15251, 2.0F, 0.5F);

        // The box query is only a coarse filter; the squared-distance test keeps mobs inside a
        // 16-block sphere and spares every StareEntity.
        for (class_1308 mob : this.world.method_8390(class_1308.class, this.stare.method_5829().method_1014(HIT_RADIUS),
                m -> m.method_5805() && !(m instanceof StareEntity) && m.method_5707(this.center) < HIT_RADIUS * HIT_RADIUS)) {
            mob.method_5643(this.world.method_48963().method_48815(this.stare, this.stare), HIT_DAMAGE);
            class_243 away = mob.method_19538().method_1020(this.center).method_18805(1D, 0D, 1D);
            // A mob directly above or below the center has no horizontal direction, so it gets
            // only the vertical lift.
            away = away.method_1027() > 1.0E-4 ? away.method_1029() : class_243.field_1353;
            // Strength falls linearly from 1 at the center to 0 at HIT_RADIUS; 4 blocks away gives
            // 0.75, a horizontal push of 1.55 and a lift of 1.7.
            double strength = 1D - Math.sqrt(mob.method_5707(this.center)) / HIT_RADIUS;
            mob.method_18799(mob.method_18798().method_1031(away.field_1352 * (0.8D + strength), 1.1D + strength * 0.8D,
                away.field_1350 * (0.8D + strength)));
            mob.field_6037 = true;
        }
    }

    private boolean tick() {
        this.age++;
        class_5819 random = this.world.field_9229;
        // Progress from 0 to 1 over DURATION, used to raise the rising column.
        double t = this.age / (double) DURATION;

        // Quadratic ease-out over 30 ticks: at age 15, eased is 1-0.5²=0.75, so at scale 1 the
        // radius is 1+12·0.75=10, and from age 30 it stays 13.
        double eased = 1D - Math.pow(1D - Math.min(1D, this.age / 30D), 2D);
        double radius = 1D + (MAX_RADIUS * this.scale) * eased;
        // The count scales with scale squared and is truncated: 36 then 12 at scale 1, and 9 then
        // 3 at scale 0.5.
        int shell = (int) ((this.age < 30 ? 36 : 12) * this.scale * this.scale);
        for (int i = 0; i < shell; i++) {
            double yaw = random.method_43058() * Math.PI * 2D;
            // Pitch spans about -0.21π to 0.39π (roughly -38° to 70°), biased upward.
            double pitch = (random.method_43058() - 0.35D) * Math.PI * 0.6D;
            double dx = Math.cos(yaw) * Math.cos(pitch);
            double dz = Math.sin(yaw) * Math.cos(pitch);
            double dy = Math.sin(pitch);
            // Each point sits at 75% to 105% of the radius, which makes the shell ragged.
            double r = radius * (0.75D + random.method_43058() * 0.3D);
            // With count 0 the offset triple is used as a direction, and the last value as a speed
            // of 0.12 to 0.22, so particles fly outward; height is halved and lowered by 0.8.
            send(pick(random), this.center.field_1352 + dx * r,
                this.center.field_1351 - 0.8D + dy * r * 0.5D,
                this.center.field_1350 + dz * r,
                0, dx, dy * 0.3D + 0.05D, dz, 0.12D + random.method_43058() * 0.1D);
        }

        // A dense burst at the center during the first 20 ticks.
        if (this.age < 20) {
            send(class_2398.field_11237, this.center.field_1352, this.center.field_1351, this.center.field_1350,
                12, 0.5D, 1.0D, 0.5D, 0.25D);
            send(class_2398.field_11233, this.center.field_1352, this.center.field_1351, this.center.field_1350,
                8, 0.4D, 0.8D, 0.4D, 0.30D);
            send(class_2398.field_11216, this.center.field_1352, this.center.field_1351, this.center.field_1350,
                10, 0.6D, 1.0D, 0.6D, 0.08D);
        }

        // Every third tick, a spread sized at 40% of the current radius.
        if (this.age % 3 == 0) {
            send(class_2398.field_23190, this.center.field_1352, this.center.field_1351, this.center.field_1350,
                15, radius * 0.4D, 0.8D, radius * 0.4D, 0.05D);
        }

        // Until age 45 a column rises at 2+10t above the center; age 30 gives t=0.5, so 7 blocks
        // up.
        if (this.age < 45) {
            send(class_2398.field_17431, this.center.field_1352, this.center.field_1351 + 1.0D, this.center.field_1350,
                3, 0.4D, 0.2D, 0.4D, 0.02D);
            send(class_2398.field_11237, this.center.field_1352, this.center.field_1351 + 2.0D + t * 10.0D, this.center.field_1350,
                6, 0.5D, 1.5D, 0.5D, 0.02D);
            // The bounds 0 and 1 give an even choice between DEEP_PURPLE and field_11216.
            send(class_3532.method_15395(random, 0, 1) == 0 ? DEEP_PURPLE : class_2398.field_11216,
                this.center.field_1352, this.center.field_1351 + 2.0D + t * 10.0D, this.center.field_1350,
                4, 0.6D, 1.5D, 0.6D, 0.0D);
        }

        // age is incremented first, so the blast runs tick exactly 60 times and is dropped on the
        // 60th.
        return this.age < DURATION;
    }

    private static class_2394 pick(class_5819 random) {
        // The roll takes 0..9: 5 in 10 field_11237, 3 in 10 field_11216, 1 in 10 one of the two
        // purples at even odds, and 1 in 10 field_11233.
        int roll = random.method_43048(10);
        if (roll < 5) {
            return class_2398.field_11237;
        }
        if (roll < 8) {
            return class_2398.field_11216;
        }
        if (roll < 9) {
            return random.method_43056() ? PURPLE : DEEP_PURPLE;
        }
        return class_2398.field_11233;
    }

    private void send(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Sends to each player separately so the distance check can apply per player, measured
        // from the particle point rather than from the center.
        for (class_3222 player : this.world.method_18456()) {
            if (player.method_5649(x, y, z) < VIEW_DISTANCE * VIEW_DISTANCE) {
                this.world.method_14166(player, effect, true, x, y, z, count, dx, dy, dz, speed);
            }
        }
    }
}
