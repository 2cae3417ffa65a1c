package com.elvaren;

import com.elvaren.entity.StareEntity;

import net.fabricmc.loader.Launch;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** A fresh stand-in server with the mod loaded (once per run) and one joined player bound to the client. */
public final class TestWorld {
    /**
     * Counts joins across every TestWorld in a run, so each joined player gets a new name.
     */
    private static int players;

    public final MinecraftServer server;
    public final class_3218 world;
    public final class_3222 player;
    public final class_310 client;

    public TestWorld() {
        try {
            Launch.load();
        } catch (Exception e) {
            // Loading failures become unchecked, so the constructor needs no throws clause.
            throw new IllegalStateException(e);
        }
        server = new MinecraftServer(7);
        world = server.method_30002();
        player = server.join("Player" + ++players, 0.5, 0.5);
        client = new class_310(server, player);
    }

    /** Game ticks as the start runs them: the server, then the client. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) client.gameTick();
    }

    /** A Stare placed on the ground at (x, z), stalking the player. */
    public StareEntity stare(double x, double z) {
        StareEntity stare = ModEntities.STARE.method_5883(world);
        stare.method_5808(x, class_1937.GROUND, z, 0, 0);
        stare.setStalkTarget(player);
        world.method_8649(stare);
        return stare;
    }

    /** Turns the player to look at (x, y, z). */
    public void look(double x, double y, double z) {
        double dx = x - player.method_23317();
        double dy = y - player.method_23320();
        double dz = z - player.method_23321();
        // Yaw 0 faces +z while atan2 measures from +x, so 90 is taken off; a target straight along
        // +z gives 90 - 90 = 0.
        player.method_36456((float) Math.toDegrees(Math.atan2(dz, dx)) - 90);
        // Pitch is negative upward, so a target above the eyes gives a negative pitch.
        player.method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }
}
