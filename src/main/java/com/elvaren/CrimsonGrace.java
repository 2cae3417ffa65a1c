package com.elvaren;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Grace period for players who just came back. Respawning after death and
 * joining the server both start the grace window right away.
 *
 * While a protected player is within range, nearby checks report them as
 * off limits.
 */
public final class CrimsonGrace {
    // 24,000 ticks — one full Minecraft day.
    public static final int DURATION = 24000;
    // Radius around a position in which a protected player counts as near.
    public static final double RANGE = 128.0;

    // Player id -> overworld game time at which the grace period ends.
    private static final Map<UUID, Long> UNTIL = new HashMap<>();

    /**
     * Static holder only: grace state lives in the static map, keyed by player id.
     */
    private CrimsonGrace() {
    }

    public static void register() {
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // Only a respawn after death restarts grace; a respawn with alive set keeps the
            // current deadline.
            if (!alive) {
                UNTIL.put(newPlayer.method_5667(), newPlayer.field_13995.method_30002().method_8510() + DURATION);
            }
        });
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                UNTIL.put(handler.field_14140.method_5667(), server.method_30002().method_8510() + DURATION));
    }

    public static boolean isProtected(class_1657 player) {
        MinecraftServer server = player.method_5682();
        if (server == null) return false;
        Long until = UNTIL.get(player.method_5667());
        // Checked against overworld time, the clock the deadline was set on, in every dimension.
        // Entries are never removed; expired ones just fail this test.
        return until != null && server.method_30002().method_8510() < until;
    }

    public static boolean protectedPlayerNear(class_3218 level, class_243 pos) {
        // Expired entries keep the map non-empty, so this exits early only before anyone has
        // joined or died.
        if (UNTIL.isEmpty()) return false;
        double range2 = RANGE * RANGE;
        for (class_3222 player : level.method_18456()) {
            // Squared distances avoid a square root: 128 × 128 = 16,384.
            if (player.method_5707(pos) < range2 && isProtected(player)) return true;
        }
        return false;
    }
}
