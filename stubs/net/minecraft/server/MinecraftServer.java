// Stand-in for Minecraft's integrated server: one overworld, players joining and respawning, the tick and its tasks.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

public class MinecraftServer {
    private final class_3218 overworld;
    private final List<Runnable> tasks = new ArrayList<>();

    public MinecraftServer(long seed) {
        this.overworld = new class_3218(this, seed);
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        overworld.tick();
        List<Runnable> run = new ArrayList<>(tasks);
        tasks.clear();
        run.forEach(Runnable::run);
    }

    /** A player joins, standing on the ground at (x, z). */
    public class_3222 join(String name, double x, double z) {
        class_3222 player = new class_3222(this, overworld, name, UUID.nameUUIDFromBytes(name.getBytes()));
        player.method_5808(x, class_1937.GROUND, z, 0, 0);
        class_3244 handler = new class_3244(player);
        overworld.method_8649(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, new PacketSender() {
        }, this);
        return player;
    }

    /** Replaces the player with a new one at the spawn point; alive is false after a death. */
    public class_3222 respawn(class_3222 old) {
        boolean alive = old.method_5805();
        class_3222 player = new class_3222(this, overworld, old.method_5477().getString(), old.method_5667());
        // Always respawns at (0.5, ground, 0.5), ignoring any bed or world spawn Minecraft would
        // use.
        player.method_5808(0.5, class_1937.GROUND, 0.5, 0, 0);
        old.field_13987.field_14140 = player;
        player.field_13987 = old.field_13987;
        old.setRemoved(net.minecraft.class_1297.class_5529.CHANGED_DIMENSION);
        overworld.method_8649(player);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, player, alive);
        return player;
    }

    public class_3222 player(UUID uuid) {
        return (class_3222) overworld.method_18470(uuid);
    }
}
