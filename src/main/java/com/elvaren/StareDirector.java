package com.elvaren;

import com.elvaren.entity.StareEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1267;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Schedules the Stare's visits per player. The timer runs on overworld game
 * time; once a visit is due and no Stare is already nearby, one is spawned
 * close to the player and set to stalk them.
 */
public final class StareDirector {
    /** Ticks between a reschedule and the next visit. */
    public static final int INTERVAL = 21_600;
    /** Ticks after joining before the first visit. */
    public static final int FIRST_VISIT = INTERVAL + 2_400;
    /**
     * The schedule is checked once every 20 ticks, not every tick.
     */
    private static final int CHECK_INTERVAL = 20;

    /**
     * Player id -> overworld game time of the next visit. Long.MAX_VALUE means a Stare has been
     * sent and nothing is scheduled.
     */
    private static final Map<UUID, Long> NEXT_VISIT = new HashMap<>();

    private StareDirector() {
    }

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(StareDirector::tick);

        // Any respawn, alive or not, pushes the next visit INTERVAL ticks out.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) ->
                scheduleNext(newPlayer.field_13995, newPlayer.method_5667()));
        // Joining overwrites any entry, including Long.MAX_VALUE, with 24,000 ticks from now.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                NEXT_VISIT.put(handler.field_14140.method_5667(), server.method_30002().method_8510() + FIRST_VISIT));
    }

    /**
     * Schedules the player's next visit {@link #INTERVAL} ticks from now.
     */
    public static void scheduleNext(MinecraftServer server, UUID playerId) {
        NEXT_VISIT.put(playerId, server.method_30002().method_8510() + INTERVAL);
    }

    private static void tick(class_3218 level) {
        // The callback fires for every world, but only the overworld runs the schedule, so only
        // players there are visited.
        if (level.method_27983() != class_1937.field_25179 || level.method_8510() % CHECK_INTERVAL != 0) return;
        // No visits on Peaceful; due timers stay due until the difficulty changes.
        if (level.method_8407() == class_1267.field_5801) return;

        long now = level.method_8510();
        for (class_3222 player : level.method_18456()) {
            if (player.method_7325() || player.method_7337() || !player.method_5805()) continue;
            // Players with no entry get their first visit FIRST_VISIT ticks from now instead of
            // one at once.
            if (now < NEXT_VISIT.computeIfAbsent(player.method_5667(), id -> now + FIRST_VISIT)) continue;
            // Only one Stare around a player at a time.
            if (!level.method_8390(StareEntity.class, player.method_5829().method_1014(160.0), e -> true).isEmpty()) continue;

            // On failure the timer stays due, so the spawn is retried at the next check.
            if (trySpawnNear(level, player)) {
                // No further visit until scheduleNext is called again.
                NEXT_VISIT.put(player.method_5667(), Long.MAX_VALUE);
            }
        }
    }

    private static boolean trySpawnNear(class_3218 level, class_3222 player) {
        // Up to 16 random points on a ring 24 to 40 blocks from the player.
        for (int attempt = 0; attempt < 16; attempt++) {
            double angle = level.field_9229.method_43058() * Math.PI * 2;
            double distance = 24.0 + level.field_9229.method_43058() * 16.0;
            int x = (int) Math.floor(player.method_23317() + Math.cos(angle) * distance);
            int z = (int) Math.floor(player.method_23321() + Math.sin(angle) * distance);
            // Skips columns whose chunk is not loaded; x >> 4 floors, so block -1 maps to chunk
            // -1.
            if (!level.method_14178().method_12123(x >> 4, z >> 4)) continue;

            // Scans from 8 above to 12 below the player's feet, top down, so the highest usable
            // spot wins.
            for (int dy = 8; dy >= -12; dy--) {
                class_2338 pos = new class_2338(x, (int) Math.floor(player.method_23318()) + dy, z);
                class_2338 below = pos.method_10074();
                // The block below must have a collision shape, and neither position may hold
                // fluid.
                if (level.method_8320(below).method_26220(level, below).method_1110()) continue;
                if (!level.method_8316(pos).method_15769()) continue;
                if (!level.method_8316(below).method_15769()) continue;

                StareEntity stare = ModEntities.STARE.method_5883(level);
                if (stare == null) return false;
                stare.method_5808(x + 0.5, pos.method_10264(), z + 0.5, level.field_9229.method_43057() * 360.0f, 0.0f);
                // If the placement check fails, the scan keeps going lower in the same column.
                if (level.method_17892(stare)) {
                    stare.setStalkTarget(player);
                    level.method_8649(stare);
                    return true;
                }
            }
        }
        return false;
    }
}
