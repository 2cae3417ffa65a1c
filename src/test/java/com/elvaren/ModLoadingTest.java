/*
 * Builds a single TestWorld and checks what loading the mod left behind in the game registries and
 * Fabric hooks. The checks cover registered sounds, both entity types with their sizes and health,
 * the two spawn eggs in their creative tab, the client-bound payload codec, the Crimson's biome
 * spawn entry, and the jumpscare damage source. Identity checks with assertSame require the
 * registries to hold the very objects the mod's static fields expose.
 */
package com.elvaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvaren.entity.CrimsonEntity;
import com.elvaren.entity.StareEntity;
import com.elvaren.network.StareEffectPayload;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1282;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    @Test
    void loadingTheModRegistersEverything() {
        TestWorld t = new TestWorld();

        // Each sound must be registered as stare.<name> under StareMod.id, and the name is passed
        // as the assertion message so a failure says which sound is missing.
        for (String sound : new String[] {"scream", "heartbeat", "whisper", "vanish", "behind", "ambient", "whisper_voice",
                "demon_scream", "chase_music"}) {
            assertTrue(class_7923.field_41172.entries().containsKey(StareMod.id("stare." + sound)), sound);
        }
        assertSame(ModEntities.STARE, class_7923.field_41177.get(StareMod.id("stare")));
        assertSame(ModEntities.CRIMSON, class_7923.field_41177.get(StareMod.id("crimson")));
        // Float literals make assertEquals compare the float sizes exactly: 0.8 by 3.0 for the
        // Stare, and a height of 2.8 for the Crimson.
        assertEquals(0.8F, ModEntities.STARE.width());
        assertEquals(3.0F, ModEntities.STARE.height());
        assertTrue(ModEntities.STARE.fireImmune());
        assertEquals(2.8F, ModEntities.CRIMSON.height());

        StareEntity stare = ModEntities.STARE.method_5883(t.world);
        CrimsonEntity crimson = ModEntities.CRIMSON.method_5883(t.world);
        // For freshly created entities, method_6063 gives 100 for the Stare and 40 for the
        // Crimson.
        assertEquals(100F, stare.method_6063());
        assertEquals(40F, crimson.method_6063());

        assertSame(ModItems.STARE_SPAWN_EGG, class_7923.field_41178.get(StareMod.id("stare_spawn_egg")));
        // The tab class_7706.field_40205 must list exactly these two eggs, with the Stare egg
        // first.
        assertEquals(java.util.List.of(ModItems.STARE_SPAWN_EGG, ModItems.CRIMSON_SPAWN_EGG),
                ItemGroupEvents.buildEntries(class_7706.field_40205));

        // The server-to-client registry must return the same codec object that
        // StareEffectPayload.CODEC holds.
        assertSame(StareEffectPayload.CODEC, PayloadTypeRegistry.playS2C().codec(StareEffectPayload.ID));

        // The first entry under entriesFor(true) must be the Crimson in group
        // class_1311.field_6302, with weight 10 and a maximum group size of 1, while
        // entriesFor(false) stays empty.
        BiomeModifications.SpawnEntry entry = BiomeModifications.entriesFor(true).get(0);
        assertSame(ModEntities.CRIMSON, entry.type());
        assertEquals(class_1311.field_6302, entry.group());
        assertEquals(10, entry.weight());
        assertEquals(1, entry.maxGroupSize());
        assertTrue(BiomeModifications.entriesFor(false).isEmpty());
        // The Crimson's own predicate decides: the player who just joined is in grace.
        assertFalse(class_1317.canSpawn(ModEntities.CRIMSON, t.world, class_3730.NATURAL, new class_2338(9, 64, 9),
                t.world.field_9229));

        // The jumpscare source carries message id stare_jumpscare and type id stare:jumpscare, and
        // it returns the Stare from method_5529.
        class_1282 source = ModDamageTypes.jumpscare(t.world, stare);
        assertEquals("stare_jumpscare", source.type().msgId());
        assertSame(stare, source.method_5529());
        assertEquals(new class_2960("stare", "jumpscare"), source.type().id());
    }
}
