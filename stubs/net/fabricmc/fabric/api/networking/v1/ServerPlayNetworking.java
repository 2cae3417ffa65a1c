// Stand-in for Fabric API's ServerPlayNetworking: encodes the payload with its codec and hands the decoded copy to
// the client bound to the player, when it has a receiver for the id.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2658;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    private static class_310 clientOf(class_3222 player) {
        class_310 client = class_310.method_1551();
        return client != null && client.serverPlayer() == player ? client : null;
    }

    public static boolean canSend(class_3222 player, class_8710.class_9154<?> id) {
        return clientOf(player) != null && ClientPlayNetworking.hasReceiver(id);
    }

    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        class_8710.class_9154<class_8710> id = (class_8710.class_9154<class_8710>) payload.method_56479();
        class_9139<? super class_9129, class_8710> codec = PayloadTypeRegistry.playS2C().codec(id);
        if (codec == null) throw new IllegalArgumentException("Unregistered payload " + id.id());
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        class_8710 decoded = codec.decode(buf);
        player.field_13987.method_14364(new class_2658(decoded));
        class_310 client = clientOf(player);
        if (client != null) ClientPlayNetworking.receive(client, decoded);
    }
}
