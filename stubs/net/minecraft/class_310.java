// Stand-in for Minecraft's client (class_310): bound to one server player; the client tick, frames that record what
// is drawn, screens and the camera.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final MinecraftServer server;
    private final UUID playerId;
    private final List<Runnable> tasks = new ArrayList<>();
    private final class_898 dispatcher = new class_898(new class_4184(this));
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private class_1297 cameraEntity;
    public class_4597.Recorder vertices = new class_4597.Recorder();

    public class_310(MinecraftServer server, class_3222 player) {
        instance = this;
        this.server = server;
        this.playerId = player.method_5667();
        this.field_1687 = new class_638(server.method_30002());
        this.field_1724 = new class_746(field_1687, player.method_5477().getString());
        sync();
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public class_3222 serverPlayer() {
        return server.player(playerId);
    }

    public void method_1507(class_437 screen) {
        // The old screen gets no removal call here, which Minecraft's setScreen makes before it
        // switches.
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
        this.field_1755 = screen;
    }

    public void pressEscape() {
        if (field_1755 != null && field_1755.method_25422()) method_1507(null);
    }

    public boolean isPaused() {
        return field_1755 != null && field_1755.method_25421();
    }

    public void method_1504(class_1297 entity) {
        this.cameraEntity = entity;
    }

    public class_1297 method_1560() {
        return cameraEntity != null ? cameraEntity : field_1724;
    }

    public void leaveWorld() {
        this.field_1687 = null;
        this.field_1724 = null;
    }

    private void sync() {
        class_3222 player = serverPlayer();
        if (field_1724 == null || player == null) return;
        field_1724.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
        field_1724.method_6033(player.getHealth());
    }

    /** The server tick unless a pausing screen is open, then the client tick. */
    public void gameTick() {
        if (!isPaused()) server.tick();
        tick();
    }

    public void tick() {
        // Each tick copies the server player's position, angles and health onto the client player,
        // and the client's yaw and pitch go straight back, where Minecraft moves these through
        // network packets.
        sync();
        if (field_1687 != null) field_1687.tickEntities();
        List<Runnable> run = new ArrayList<>(tasks);
        tasks.clear();
        run.forEach(Runnable::run);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        class_3222 player = serverPlayer();
        if (field_1724 != null && player != null) {
            player.method_36456(field_1724.method_36454());
            player.method_36457(field_1724.method_36455());
        }
    }

    /** Draws the entities with their renderers, then the HUD, then the open screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_332 frame(float tickDelta) {
        vertices = new class_4597.Recorder();
        if (field_1687 != null) {
            for (class_1297 entity : new ArrayList<>(field_1687.entities())) {
                class_5617 factory = EntityRendererRegistry.factory(entity.method_5864());
                if (factory == null || entity.method_31481()) continue;
                class_897 renderer = renderers.computeIfAbsent(entity.method_5864(), t -> factory.create(new class_5617.class_5618(dispatcher)));
                class_4587 matrices = new class_4587();
                class_243 at = entity.method_30950(tickDelta).method_1020(dispatcher.field_4686.method_19326());
                matrices.method_46416((float) at.field_1352, (float) at.field_1351, (float) at.field_1350);
                int light = field_1687.method_8314(class_1944.field_9282, entity.method_24515()) << 4
                        | field_1687.method_8314(class_1944.SKY, entity.method_24515()) << 20;
                renderer.method_3936(entity, entity.method_36454(), tickDelta, matrices, vertices, light);
            }
        }
        class_332 context = new class_332(WIDTH, HEIGHT);
        HudRenderCallback.EVENT.invoker().onHudRender(context, ignoreFreeze -> tickDelta);
        if (field_1755 != null) field_1755.method_25394(context, 0, 0, tickDelta);
        return context;
    }
}
