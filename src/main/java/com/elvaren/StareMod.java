/*
 * Sets up the mod at startup: onInitialize loads the registry holders, registers the effect
 * payload, attributes, creative-tab entries and Crimson spawn rules, then starts the grace,
 * director and mist-blast hooks. Event handlers added here recreate unloaded Stares from their
 * saved data and anger nearby Stares when another spawn egg is used.
 */
package com.elvaren;

import com.elvaren.entity.CrimsonEntity;
import com.elvaren.entity.MistBlast;
import com.elvaren.entity.StareEntity;
import com.elvaren.network.StareEffectPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_2487;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_9169;

public class StareMod implements ModInitializer {
    public static final String MOD_ID = "stare";

    /**
     * Builds an identifier in the "stare" namespace; every registry name in the shown classes goes
     * through here.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    /**
     * Using any spawn egg other than the Stare's own angers every Stare
     * within 64 blocks of the player.
     */
    private static void angerIfSpawning(class_1657 player, class_1799 stack) {
        // Returns on the client side, so angering happens only on the server.
        if (player.method_37908().field_9236) return;
        // Any other item, and the Stare's own egg, return early.
        if (!(stack.method_7909() instanceof class_1826) || stack.method_31574(ModItems.STARE_SPAWN_EGG)) return;
        for (StareEntity stare : player.method_37908().method_8390(
                StareEntity.class, player.method_5829().method_1014(64.0), e -> true)) {
            stare.angerAt(player);
        }
    }

    @Override
    public void onInitialize() {
        // Loading these holders runs their static registrations before the code below uses the
        // entity types and items.
        ModSounds.init();
        ModEntities.init();
        ModItems.init();

        // The effect payload is registered for the server-to-client direction.
        PayloadTypeRegistry.playS2C().register(StareEffectPayload.ID, StareEffectPayload.CODEC);

        FabricDefaultAttributeRegistry.register(ModEntities.STARE, StareEntity.createStareAttributes());

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(entries -> {
            entries.method_45421(ModItems.STARE_SPAWN_EGG);
            entries.method_45421(ModItems.CRIMSON_SPAWN_EGG);
        });

        FabricDefaultAttributeRegistry.register(ModEntities.CRIMSON, CrimsonEntity.createCrimsonAttributes());

        // Natural Crimson spawns must also pass CrimsonEntity::canSpawn at the chosen placement
        // and heightmap.
        class_1317.method_20637(ModEntities.CRIMSON, class_9169.field_48745,
                class_2902.class_2903.field_13203, CrimsonEntity::canSpawn);

        // Hooks respawn and join so returning players start their grace window.
        CrimsonGrace.register();

        // Natural Crimson spawns in overworld biomes.
        BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(),
                class_1311.field_6302,
                ModEntities.CRIMSON,
                10, 1, 1);

        StareDirector.register();

        // A Stare unloaded with its chunk or player is recreated from its
        // saved data, with a fresh UUID and full health, so it stays in the world.
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            // Vanishing Stares are not recreated, and only the two removal reasons checked next
            // lead to a copy.
            if (!(entity instanceof StareEntity stare) || stare.isVanishing()) return;
            class_1297.class_5529 reason = stare.method_35049();
            if (reason != class_1297.class_5529.field_27000 && reason != class_1297.class_5529.field_27001)
                return;
            class_2487 nbt = new class_2487();
            stare.method_5647(nbt);
            // The snapshot drops its UUID key before being loaded into the new entity, so the new
            // entity keeps its own id.
            nbt.method_10551("UUID");
            // Deferred to the server's task queue rather than spawned inside the unload callback;
            // if creating the entity yields null, nothing comes back.
            world.method_8503().execute(() -> {
                StareEntity back = ModEntities.STARE.method_5883(world);
                if (back == null) return;
                back.method_5651(nbt);
                // Set after loading the snapshot, so full health overrides the saved health.
                back.method_6033(back.method_6063());
                world.method_8649(back);
            });
        });

        // Using another spawn egg angers nearby Stares; the use itself goes on as usual.
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            angerIfSpawning(player, player.method_5998(hand));
            return class_1269.field_5811;
        });
        UseItemCallback.EVENT.register((player, world, hand) -> {
            angerIfSpawning(player, player.method_5998(hand));
            // Passes with the held stack, matching the block and entity handlers.
            return class_1271.method_22430(player.method_5998(hand));
        });
        UseEntityCallback.EVENT.register((player, world, hand, entity, hit) -> {
            angerIfSpawning(player, player.method_5998(hand));
            return class_1269.field_5811;
        });

        // Registered last, after every registration above.
        MistBlast.register();
    }
}
