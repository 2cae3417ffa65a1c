// Stand-in for Minecraft's ServerWorld (class_3218): the overworld's entities, game time, difficulty, rules, the tick
// and natural monster spawning; sounds and particles go to the players near them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final List<class_1297> entities = new ArrayList<>();
    private final class_3215 chunkManager = new class_3215(this);
    private final class_1928 gameRules = new class_1928();
    private class_1267 difficulty = class_1267.NORMAL;
    private long time;

    public class_3218(MinecraftServer server, long seed) {
        super(false, seed);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_3218 method_8410() {
        return this;
    }

    @Override
    public long method_8510() {
        return time;
    }

    @Override
    public class_1267 method_8407() {
        return difficulty;
    }

    public void setDifficulty(class_1267 difficulty) {
        this.difficulty = difficulty;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public class_1928 method_8450() {
        return gameRules;
    }

    public class_3215 method_14178() {
        return chunkManager;
    }

    @Override
    public List<class_1297> entities() {
        return entities;
    }

    @Override
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities) if (entity instanceof class_3222 player) players.add(player);
        return players;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || entities.contains(entity)) return false;
        entity.setWorld(this);
        entities.add(entity);
        return true;
    }

    @Override
    void onRemoved(class_1297 entity) {
        if (entities.remove(entity)) ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
    }

    public void tick() {
        // Monsters are tried only once every 20 ticks here, while Minecraft's spawner runs every
        // tick.
        if (time % 20 == 0) spawnMonsters();
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
        time++;
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }

    /** For each player with fewer than 70 monsters within 128 blocks: for each monster spawn entry, one try on the ground 24-48 blocks away. */
    private void spawnMonsters() {
        for (class_3222 player : method_18456()) {
            if (player.method_7325()) continue;
            if (entities.stream().filter(e -> e instanceof class_1588 && e.method_5858(player) < 128 * 128).count() >= 70) continue;
            for (BiomeModifications.SpawnEntry entry : BiomeModifications.entriesFor(true)) {
                if (entry.group() != class_1311.field_6302) continue;
                double angle = field_9229.method_43058() * Math.PI * 2;
                double distance = 24 + field_9229.method_43058() * 24;
                class_2338 pos = groundAt(player.method_23317() + Math.cos(angle) * distance,
                        player.method_23321() + Math.sin(angle) * distance, player.method_24515().method_10264() + 16);
                if (pos == null || !class_1317.canSpawn(entry.type(), this, class_3730.NATURAL, pos, field_9229)) continue;
                class_1297 entity = entry.type().method_5883(this);
                entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
                        field_9229.method_43057() * 360, 0);
                if (!method_17892(entity)) continue;
                if (entity instanceof class_1308 mob) mob.method_5943(this, new class_1266(difficulty), class_3730.NATURAL, null);
                method_8649(entity);
            }
        }
    }

    /** The first spot from {@code top} down that is free with a solid block below it. */
    public class_2338 groundAt(double x, double z, int top) {
        for (class_2338 pos = class_2338.method_49637(x, top, z); pos.method_10264() > method_31607(); pos = pos.method_10074()) {
            if (!isSolid(pos) && isSolid(pos.method_10074())) return pos;
        }
        return null;
    }

    // --- What reaches players ---

    @Override
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch) {
        super.method_43128(except, x, y, z, sound, category, volume, pitch);
        double range = volume > 1 ? 16 * volume : 16;
        for (class_3222 player : method_18456()) {
            if (player != except && player.method_5649(x, y, z) < range * range) {
                player.field_13987.method_14364(new class_2767(new class_6880.class_6883<>(sound), category, x, y, z,
                        volume, pitch, field_9229.method_43055()));
            }
        }
    }

    public int method_14199(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz,
            double speed) {
        particles.add(effect.toString());
        int sent = 0;
        for (class_3222 player : method_18456()) {
            if (method_14166(player, effect, false, x, y, z, count, dx, dy, dz, speed)) sent++;
        }
        return sent;
    }

    public boolean method_14166(class_3222 player, class_2394 effect, boolean force, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        double range = force ? 512 : 32;
        if (player.method_5649(x, y, z) >= range * range) return false;
        player.field_13987.method_14364(new class_2675(effect, x, y, z, count));
        return true;
    }
}
