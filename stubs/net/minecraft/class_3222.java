// Stand-in for Minecraft's ServerPlayerEntity (class_3222).
package net.minecraft;

import java.util.UUID;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    public final MinecraftServer field_13995;

    public class_3222(MinecraftServer server, class_3218 world, String name, UUID uuid) {
        super(world, name);
        this.field_13995 = server;
        class_2487 nbt = new class_2487();
        nbt.put("UUID", uuid);
        method_5651(nbt);
    }

    @Override
    public void method_6078(class_1282 source) {
        class_310 client = class_310.method_1551();
        // Dying only queues the death screen on the bound client; Minecraft's onDeath does far
        // more, such as dropping items.
        if (client != null && client.serverPlayer() == this) client.execute(() -> client.method_1507(new class_418(source.deathMessage(this))));
    }

    public boolean method_7336(class_1934 mode) {
        if (gameMode == mode) return false;
        gameMode = mode;
        return true;
    }

    /** The player uses the item in hand on a block: the callbacks first, then, on PASS, the item itself. */
    public class_1269 useOnBlock(class_1268 hand, class_2338 pos) {
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(this, method_37908(), hand, new class_3965(pos));
        if (result != class_1269.field_5811 || method_5998(hand).method_7909() == null) return result;
        return method_5998(hand).method_7909().useOnBlock(this, hand, pos);
    }

    public class_1271<class_1799> useItem(class_1268 hand) {
        return UseItemCallback.EVENT.invoker().interact(this, method_37908(), hand);
    }

    public class_1269 useOnEntity(class_1268 hand, class_1297 entity) {
        return UseEntityCallback.EVENT.invoker().interact(this, method_37908(), hand, entity, new class_3966(entity));
    }

    public boolean attack(class_1297 entity) {
        return entity.method_5643(method_37908().method_48963().playerAttack(this), 1.0F);
    }

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        // The world argument is ignored; Minecraft moves the player into that world.
        method_5808(x, y, z, yaw, pitch);
    }
}
