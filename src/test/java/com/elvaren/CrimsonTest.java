/*
 * Exercises the Crimson mob in a TestWorld, covering spawn-egg placement, finding the player in
 * the open and through walls, breaking into the player's shelter, and surviving a save-and-load
 * round trip. It also covers the natural spawn predicate and the grace period after joining or
 * dying. The helpers place eggs on the ground row at y 63 along the x axis, build a wall at x 4
 * between the player near the origin and the eggs, and call the spawn predicate directly. Each
 * test builds its own TestWorld, and time moves only through t.tick, so several checks rely on
 * exact tick counts.
 */
package com.elvaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvaren.entity.CrimsonEntity;
import com.elvaren.entity.StareEntity;

import java.util.Collections;
import net.minecraft.class_1267;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1317;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import org.junit.jupiter.api.Test;

class CrimsonTest {
    /** The player uses a spawn egg on the ground block at (x, 0); returns what it spawned. */
    private static class_1297 egg(TestWorld t, class_1792 egg, int x) {
        t.player.setMainHand(new class_1799(egg));
        // The egg is used on the block at y 63, and spawnEggs... shows the mob then stands at y
        // 64, one block above.
        t.player.useOnBlock(class_1268.field_5808, new class_2338(x, 63, 0));
        // This assumes the spawned mob is the last entity in the world's list; if the egg spawned
        // nothing, it would return whatever entity was added last instead.
        return t.world.entities().get(t.world.entities().size() - 1);
    }

    /** A wall across the Crimson's way to the player: stone, with the given block on top. */
    private static void wall(TestWorld t, class_2248 top) {
        // The two stone blocks at y 64 and 65 fill the mob's walking height, and the test later
        // checks that both become air while the block on top stays.
        t.world.method_8501(new class_2338(4, 64, 0), class_2246.STONE.method_9564());
        t.world.method_8501(new class_2338(4, 65, 0), class_2246.STONE.method_9564());
        t.world.method_8501(new class_2338(4, 66, 0), top.method_9564());
    }

    private static boolean air(TestWorld t, int y) {
        // The check is made on column (4, y, 0), the wall built by wall(), so it tells whether
        // that layer was broken.
        return t.world.method_8320(new class_2338(4, y, 0)).method_26215();
    }

    private static boolean canSpawn(TestWorld t, class_2338 pos) {
        // Running the Crimson's registered predicate as a NATURAL spawn at pos lets tests probe
        // the spawn rules without waiting for the spawner.
        return class_1317.canSpawn(ModEntities.CRIMSON, t.world, class_3730.NATURAL, pos, t.world.field_9229);
    }

    @Test
    void crimsonHuntsWhomItSeesAndSensesAHiddenPlayerThroughTheWalls() {
        TestWorld t = new TestWorld();
        // Placed at x 30, this first Crimson is 30 blocks from the player with nothing between
        // them.
        CrimsonEntity seeing = (CrimsonEntity) egg(t, ModItems.CRIMSON_SPAWN_EGG, 30);
        // A single tick is enough for method_5968 to return the player.
        t.tick(1);
        assertSame(t.player, seeing.method_5968()); // seen in the open, 30 blocks off
        seeing.method_31472();

        // A sealed stone hut around the player: 30 blocks off he is left alone, 20 blocks off he is sensed.
        for (int x = -2; x <= 2; x++) for (int y = 64; y <= 66; y++) for (int z = -2; z <= 2; z++) {
            // A block is set wherever x or z is ±2, or y is 66, giving a 5×5 ring from y 64 to 66
            // under a full roof and leaving a 3×3×2 hollow around the player.
            if (Math.abs(x) == 2 || Math.abs(z) == 2 || y == 66) t.world.method_8501(new class_2338(x, y, z), class_2246.STONE.method_9564());
        }
        CrimsonEntity crimson = (CrimsonEntity) egg(t, ModItems.CRIMSON_SPAWN_EGG, 30);
        // After 40 ticks at 30 blocks with the hut sealed it still has no target, while 20 ticks
        // at x 20.5 are enough to gain one, so sensing through walls reaches beyond 20 blocks but
        // not 30.
        t.tick(40);
        assertNull(crimson.method_5968());
        crimson.method_5808(20.5, 64, 0.5, 0, 0);
        t.tick(20);
        assertSame(t.player, crimson.method_5968());

        // The loop ticks one at a time and stops at the first loss of health (capped at 300), so
        // the check sees exactly one blow: from 20 down to 14 is a 6-point hit.
        for (int i = 0; i < 300 && t.player.getHealth() == 20; i++) t.tick(1);
        assertEquals(14F, t.player.getHealth());
        // Block (2, 64, 0) is the hut wall facing the Crimson's approach from +x, and it must be
        // gone.
        assertTrue(t.world.method_8320(new class_2338(2, 64, 0)).method_26215());
        // Sounds are recorded as strings beginning with the sound id and a space, so a prefix
        // match finds the sound whatever follows.
        assertTrue(t.world.sounds.stream().anyMatch(s -> s.startsWith(class_3417.field_14742.id() + " ")));
    }

    @Test
    void breakingThroughNeedsMobGriefingAndLeavesUnbreakableBlocks() {
        TestWorld t = new TestWorld();
        // The wall's top is field_9987, so the test can tell breakable stone from that block.
        wall(t, class_2246.field_9987);
        // With field_19388 off, 60 ticks with the Crimson from x 8 pressing the wall leave y 64
        // solid.
        t.world.method_8450().set(class_1928.field_19388, false);
        egg(t, ModItems.CRIMSON_SPAWN_EGG, 8);
        t.tick(60);
        assertFalse(air(t, 64));

        // Once field_19388 is turned on, both stone blocks go within 20 ticks, but the field_9987
        // top at y 66 is left standing.
        t.world.method_8450().set(class_1928.field_19388, true);
        t.tick(20);
        assertTrue(air(t, 64) && air(t, 65));
        assertSame(class_2246.field_9987, t.world.method_8320(new class_2338(4, 66, 0)).block());
    }

    @Test
    void spawnEggsSpawnTheirMobAndASummonedCrimsonStaysThroughSaveAndLoad() {
        TestWorld t = new TestWorld(); // the player is in grace
        class_1297 crimson = egg(t, ModItems.CRIMSON_SPAWN_EGG, 8);
        assertInstanceOf(CrimsonEntity.class, crimson);
        // The egg was used on (8, 63, 0), so the mob stands one block up.
        assertEquals(new class_2338(8, 64, 0), crimson.method_24515());
        assertInstanceOf(StareEntity.class, egg(t, ModItems.STARE_SPAWN_EGG, -8));

        // The copy is built from the data method_5647 wrote for the egg-spawned Crimson, so
        // whatever keeps that one alive during grace has to survive method_5647 and method_5651 as
        // well.
        CrimsonEntity loaded = ModEntities.CRIMSON.method_5883(t.world);
        loaded.method_5651(crimson.method_5647(new class_2487()));
        t.world.method_8649(loaded);
        t.tick(40);
        assertFalse(crimson.method_31481());
        assertFalse(loaded.method_31481());
    }

    @Test
    void crimsonsSpawnNaturallyOnDarkGroundWithNoProtectedPlayerNear() {
        TestWorld t = new TestWorld();
        t.world.setTime(CrimsonGrace.DURATION + 13000); // night, grace over
        // The loop ticks at most 400 times and stops as soon as any Crimson exists.
        for (int i = 0; i < 400 && t.world.entities().stream().noneMatch(CrimsonEntity.class::isInstance); i++) t.tick(1);
        assertTrue(t.world.entities().stream().anyMatch(CrimsonEntity.class::isInstance));

        t.world.setTime(CrimsonGrace.DURATION); // day
        class_2338 pos = new class_2338(9, 64, 9);
        // At time DURATION, which the comment marks as day, the bare spot (9, 64, 9) is refused,
        // and placing stone at pos.method_10086(20) turns the answer to yes.
        assertFalse(canSpawn(t, pos));
        t.world.method_8501(pos.method_10086(20), class_2246.STONE.method_9564());
        assertTrue(canSpawn(t, pos));
        // Difficulty field_5801 forbids the spawn, and NORMAL restores it.
        t.world.setDifficulty(class_1267.field_5801);
        assertFalse(canSpawn(t, pos));
        t.world.setDifficulty(class_1267.NORMAL);
        t.server.join("CrimsonGuest", 0.5, 140.5); // 131 blocks off
        assertTrue(canSpawn(t, pos));
        // The second guest is about 112 blocks from pos in z, against about 132 for the first;
        // both just joined and are in grace, so the radius in which a protected player blocks
        // spawns lies between those two distances.
        t.server.join("CrimsonGuest2", 0.5, 120.5);
        assertFalse(canSpawn(t, pos));
    }

    @Test
    void graceAfterJoiningOrDyingLastsExactlyADay() {
        TestWorld t = new TestWorld();
        t.world.setTime(13000); // night, still in grace
        // This Crimson is put in the world directly, 100 blocks away, while the player is still in
        // grace, and it is removed within 400 ticks.
        CrimsonEntity crimson = ModEntities.CRIMSON.method_5883(t.world);
        crimson.method_5808(100.5, 64, 0.5, 0, 0);
        t.world.method_8649(crimson);
        t.tick(400);
        assertTrue(crimson.method_31481());
        // Its smoke, and none from natural spawns.
        assertEquals(1, Collections.frequency(t.world.particles, class_2398.field_11237.toString()));

        // Protection holds at DURATION - 1 and is gone one tick later, so it ends on the tick the
        // time reaches DURATION.
        t.world.setTime(CrimsonGrace.DURATION - 1);
        assertTrue(CrimsonGrace.isProtected(t.player));
        t.tick(1);
        assertFalse(CrimsonGrace.isProtected(t.player));

        // Respawning a living player does not renew grace, but respawning after 100 damage from
        // method_48831 does.
        class_3222 player = t.server.respawn(t.player);
        assertFalse(CrimsonGrace.isProtected(player));
        player.method_5643(t.world.method_48963().method_48831(), 100);
        assertTrue(CrimsonGrace.isProtected(t.server.respawn(player)));
    }
}
