/*
 * Drives a Stare through its chase and its special moves, and a Crimson through one wall case,
 * checking states against the constants imported from StareEntity. The helpers register throwaway
 * hostile mob types under three namespaces, spawn mobs, place and read blocks, tick with an upper
 * bound, and count sounds and dust packets. chase() is the usual entry point: it places a Stare,
 * aims the player at it and waits for CHASE, so most tests begin from that state. The static mob
 * types are registered once when the class loads, and each test makes its own TestWorld.
 */
package com.elvaren;

import static com.elvaren.entity.StareEntity.*;
import static net.minecraft.class_2246.*;
import static org.junit.jupiter.api.Assertions.*;

import com.elvaren.entity.CrimsonEntity;
import com.elvaren.entity.StareEntity;
import java.util.*;
import java.util.function.BooleanSupplier;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class StareChaseTest {
    /**
     * Mob is a bare class_1588 subclass, so the test can build entity types with no mod code
     * behind them.
     */
    static class Mob extends class_1588 {
        Mob(class_1299<? extends class_1588> type, class_1937 world) {
            super(type, world);
        }
    }

    /**
     * The same path, shadow_walker, is registered under othermod, minecraft and stare, alongside
     * an unrelated othermod critter, and itHuntsDownRivals... uses these to show that only the
     * foreign namespace is hunted.
     */
    static final class_1299<Mob> SHADOW = type("othermod:shadow_walker"), VANILLA = type("minecraft:shadow_walker"),
            OURS = type("stare:shadow_walker"), CRITTER = type("othermod:critter");

    static class_1299<Mob> type(String id) {
        // Each type is built from Mob::new in group class_1311.field_6302, given its id string
        // through method_5905, and registered in class_7923.field_41177 under the parsed id.
        class_1299<Mob> type = class_2378.method_10230(class_7923.field_41177, class_2960.parse(id),
                class_1299.class_1300.method_5903(Mob::new, class_1311.field_6302).method_5905(id));
        // Attributes from class_1588.method_26918 are attached here, before mob() ever creates an
        // instance of the type.
        class_1299.setAttributes(type, class_1588.method_26918());
        return type;
    }

    static <T extends class_1308> T mob(TestWorld t, class_1299<T> type, double x, double y, double z) {
        T mob = type.method_5883(t.world);
        mob.method_5808(x, y, z, 0, 0);
        // The mob is positioned first, then method_5943 runs with class_3730.field_16465 and null
        // extras, and only then is it added to the world.
        mob.method_5943(t.world, null, class_3730.field_16465, null);
        t.world.method_8649(mob);
        return mob;
    }

    static void until(TestWorld t, BooleanSupplier done, int max) {
        // done is checked before every tick, so no tick passes if it already holds; the assertion
        // fails when done is still false after max ticks.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < max);
            t.tick(1);
        }
    }

    /** The player looks at a Stare stalking them from x: reveal, scream, chase. */
    static StareEntity chase(TestWorld t, double x) {
        StareEntity stare = t.stare(x, 0.5);
        // The player aims at a point 2.7 above the y 64 floor at the Stare's x, and 120 ticks
        // cover both the reveal and the scream.
        t.look(x, 66.7, 0.5);
        until(t, () -> stare.getStareState() == CHASE, 120);
        return stare;
    }

    /** A Crimson Stalker shut in a pit under a bedrock lid. */
    static CrimsonEntity pit(TestWorld t, int x, int z) {
        // Clearing y 61 to 63 and capping the hole with field_9987 at y 64 leaves the Crimson at y
        // 61 shut in a 3-deep pit.
        for (int y = 61; y < 64; y++) set(t, x, y, z, AIR);
        set(t, x, 64, z, field_9987);
        return mob(t, ModEntities.CRIMSON, x + 0.5, 61, z + 0.5);
    }

    static void set(TestWorld t, int x, int y, int z, class_2248 block) {
        t.world.method_8501(new class_2338(x, y, z), block.method_9564());
    }

    static class_2248 at(TestWorld t, int x, int y, int z) {
        return t.world.method_8320(new class_2338(x, y, z)).block();
    }

    static void noGriefing(TestWorld t) {
        t.world.method_8450().set(class_1928.field_19388, false);
    }

    static boolean heard(TestWorld t, class_3414 sound) {
        // This uses the same prefix match as CrimsonTest: a recorded sound string is its id
        // followed by a space.
        return t.world.sounds.stream().anyMatch(s -> s.startsWith(sound.id() + " "));
    }

    static void move(TestWorld t, double x, double y, double z) {
        t.player.method_5808(x, y, z, 0, 0);
    }

    static long dust(TestWorld t) {
        // Only class_2675 packets whose effect is a class_2390, sent to this player, are counted.
        return t.player.field_13987.sent.stream().filter(p -> p instanceof class_2675 q && q.effect() instanceof class_2390).count();
    }

    @Test
    void farOffItStormsOverAsATornadoShreddingBlocksAndTurnsBackClose() {
        TestWorld t = new TestWorld();
        StareEntity stare = chase(t, 10.5);
        // With the player at x 30 the Stare stays in CHASE, but x 31.5 plus stone at (20, 65, 0)
        // in its path switches it to TORNADO on the next tick.
        move(t, 30, 64, 0.5);
        t.tick(1);
        assertEquals(CHASE, stare.getStareState());
        move(t, 31.5, 64, 0.5);
        set(t, 20, 65, 0, STONE);
        t.tick(1);
        assertEquals(TORNADO, stare.getStareState());
        // field_5960 is true during TORNADO and false again once it returns to CHASE, which it
        // does within 40 ticks, 6 to 8 blocks from the player, with the stone gone.
        assertTrue(stare.field_5960);
        until(t, () -> stare.getStareState() != TORNADO, 40);
        assertEquals(CHASE, stare.getStareState());
        assertFalse(stare.field_5960);
        float dist = stare.method_5739(t.player);
        assertTrue(dist < 8 && dist > 6, "" + dist);
        assertSame(AIR, at(t, 20, 65, 0));
    }

    @Test
    void withGriefingOffTheTornadoAndTrailLeaveBlocksWhole() {
        TestWorld t = new TestWorld();
        noGriefing(t);
        StareEntity stare = chase(t, 10.5);
        move(t, 40.5, 64, 0.5);
        set(t, 20, 65, 0, STONE);
        // TORNADO must start within 5 ticks, because the player is already far past the start.
        until(t, () -> stare.getStareState() == TORNADO, 5);
        until(t, () -> stare.getStareState() == CHASE, 40);
        // Both the stone in its path and the ground block (10, 63, 0), which
        // itLeavesATrailOfBedrock shows is normally turned to field_9987, stay stone.
        assertSame(STONE, at(t, 20, 65, 0));
        assertSame(STONE, at(t, 10, 63, 0));
    }

    @Test
    void itLeavesATrailOfBedrock() {
        TestWorld t = new TestWorld();
        StareEntity stare = chase(t, 12.5);
        // After 15 ticks it is below x 10, and the (int) cast floors its positive x, so every
        // ground block from there up to x 12 must be field_9987.
        t.tick(15);
        assertTrue(stare.method_23317() < 10);
        for (int x = (int) stare.method_23317(); x <= 12; x++) assertSame(field_9987, at(t, x, 63, 0));
    }

    @Test
    void aPlayerHighAboveIsLeaptAtAndKilled() {
        TestWorld t = new TestWorld();
        StareEntity stare = chase(t, 10.5);
        set(t, 14, 73, 0, STONE);
        // The player stands on stone at y 73, nine blocks above the floor.
        move(t, 14.5, 74, 0.5);
        // After the player moves up, it stays in CHASE for 29 ticks and leaps on the 30th.
        t.tick(29);
        assertEquals(CHASE, stare.getStareState());
        t.tick(1);
        assertEquals(LEAP, stare.getStareState());
        // A one-element array lets the lambda keep the highest y seen, which must pass 80 before
        // LEAVING, by which time the player is dead.
        double[] top = {0};
        until(t, () -> {
            top[0] = Math.max(top[0], stare.method_23318());
            return stare.getStareState() == LEAVING;
        }, 90);
        assertTrue(top[0] > 80);
        assertFalse(t.player.method_5805());
    }

    @Test
    void aPlayerJustOutOfReachAboveHasTheGroundCollapsedOnlyWithMobGriefing() {
        TestWorld t = new TestWorld();
        noGriefing(t);
        chase(t, 10.5);
        set(t, 13, 69, 1, STONE);
        set(t, 14, 69, 0, STONE);
        // The player stands on (14, 69, 0), five above the floor, with a second stone at (13, 69,
        // 1) beside it diagonally.
        move(t, 14.5, 70, 0.5);
        class_2338 under = new class_2338(14, 69, 0);
        // With field_19388 off, 400 ticks leave the block untouched.
        t.tick(400);
        assertSame(STONE, at(t, 14, 69, 0));
        t.world.method_8450().set(class_1928.field_19388, true);
        t.tick(40);
        // After the rule is turned on, progress at under is 1 at 40 ticks and 9 at 360, which is 8
        // stages over 320 ticks or 40 per stage. It is cleared once the block breaks before 400;
        // both raised blocks go, but the floor at (14, 63, 0) stays.
        assertEquals(1, t.world.breakingProgress.get(under));
        t.tick(320);
        assertEquals(9, t.world.breakingProgress.get(under));
        t.tick(40);
        assertNull(t.world.breakingProgress.get(under));
        assertSame(AIR, at(t, 14, 69, 0));
        assertSame(AIR, at(t, 13, 69, 1));
        assertNotSame(AIR, at(t, 14, 63, 0));
    }

    @Test
    void seenFromIndoorsItWrecksTheBlocksAroundIt() {
        TestWorld t = new TestWorld();
        set(t, 0, 66, 0, STONE);
        // With a roof block at (0, 66, 0) over the player, stone at (13, 67, 0) near the Stare is
        // gone within 15 ticks.
        chase(t, 16.5);
        set(t, 13, 67, 0, STONE);
        t.tick(15);
        assertSame(AIR, at(t, 13, 67, 0));
    }

    @Test
    void stuckItBreaksThroughBedrockWhileACrimsonStalkerCannot() {
        TestWorld t = new TestWorld();
        CrimsonEntity crimson = mob(t, ModEntities.CRIMSON, 0.5, 64, -10.5);
        set(t, 0, 64, -6, field_9987);
        set(t, 0, 65, -6, STONE);
        // The Crimson, coming from z -10.5, removes the stone on top of the wall at z -6 within 30
        // ticks but leaves the field_9987 beneath it.
        t.tick(30);
        assertSame(AIR, at(t, 0, 65, -6));
        assertSame(field_9987, at(t, 0, 64, -6));
        crimson.method_31472();

        StareEntity stare = chase(t, 12.5);
        // A field_9987 wall at x 8, spanning y 64 to 67 and z -1 to 1, crosses the Stare's path;
        // it opens (8, 64, 0) within 40 ticks and stays in CHASE.
        for (int y = 64; y < 68; y++) for (int z = -1; z < 2; z++) set(t, 8, y, z, field_9987);
        until(t, () -> at(t, 8, 64, 0) == AIR, 40);
        assertSame(CHASE, stare.getStareState());
    }

    @Test
    void itKillsMobsAroundWithAMistBlast() {
        TestWorld t = new TestWorld();
        chase(t, 19.5);
        // The critters are 5 and 12 blocks from the Stare's start along z: the near one dies,
        // while the far one keeps 10 health but is thrown, with field_1351 above 1 and field_1350
        // above 0.8.
        Mob near = mob(t, CRITTER, 19.5, 64, 5.5);
        Mob far = mob(t, CRITTER, 19.5, 64, 12.5);
        // Clearing the recorded sounds makes the two checks below see only sounds from the blast.
        t.world.sounds.clear();
        t.tick(5);
        assertFalse(near.method_5805());
        assertEquals(10, far.getHealth());
        assertTrue(far.method_18798().field_1351 > 1 && far.method_18798().field_1350 > 0.8);
        assertTrue(heard(t, class_3417.field_38830));
        assertTrue(heard(t, class_3417.field_15152.comp_349()));
        assertTrue(dust(t) > 0);
        t.tick(60);
        // After 60 more ticks the sent list is emptied, and the next 10 ticks must bring no dust,
        // so the dust does not last forever.
        t.player.field_13987.sent.clear();
        t.tick(10);
        assertEquals(0, dust(t));
    }

    @Test
    void itDuelsOneCrimsonStalkerPerChaseAndPullsThePlayerBack() {
        TestWorld t = new TestWorld();
        StareEntity stare = chase(t, 16.5);
        List<CrimsonEntity> crimsons = new ArrayList<>();
        for (int a = 45; a <= 360; a += 45) {
            double r = Math.toRadians(a);
            // The eight pits lie on a 30-block circle around (10, 0), one every 45°: a = 45 gives
            // (31, 21), and a = 360 gives (40, 0).
            crimsons.add(pit(t, (int) Math.round(10 + 30 * Math.cos(r)), (int) Math.round(30 * Math.sin(r))));
        }
        until(t, () -> crimsons.stream().anyMatch(c -> !c.method_5805()), 120);
        // By the first kill it is past x 36 and back within 6 ± 1 blocks of the player.
        assertTrue(stare.method_23317() > 36);
        assertEquals(6, stare.method_5739(t.player), 1);
        // Six more pits are added, at x 20, 32 and 44 with z of -14 and 14, making 14 in total; 13
        // must still live after 60 ticks, so it kills only one per chase.
        for (int x = 20; x < 50; x += 12) for (int z = -14; z < 15; z += 28) crimsons.add(pit(t, x, z));
        t.tick(60);
        assertEquals(13, crimsons.stream().filter(c -> c.method_5805()).count());
    }

    @Test
    void itHuntsDownRivalsOfOtherModsOnly() {
        TestWorld t = new TestWorld();
        StareEntity stare = t.stare(0.5, -20.5);
        Mob rival = mob(t, SHADOW, 30.5, 64, -20.5);
        Mob vanilla = mob(t, VANILLA, 3.5, 64, -20.5);
        Mob ours = mob(t, OURS, -2.5, 64, -20.5);
        // The othermod rival 30 blocks off dies within 60 ticks, while the minecraft and stare
        // mobs of the same path, each 3 blocks off, live through 40 more ticks.
        until(t, () -> !rival.method_5805(), 60);
        assertTrue(stare.method_23317() > 20);
        t.tick(40);
        assertTrue(vanilla.method_5805() && ours.method_5805());
    }

    @Test
    void struckByACreativePlayerItTurnsAngryAndJumpscaresThem() {
        TestWorld t = new TestWorld();
        StareEntity other = t.stare(-20.5, 0.5);
        // Before the mode change a hit only leads to REVEAL; after method_7336(CREATIVE) it gives
        // ANGRY with a sound, then JUMPSCARE a tick later, and the player's mode becomes
        // class_1934.field_9215.
        t.player.attack(other);
        assertEquals(REVEAL, other.getStareState());

        StareEntity stare = t.stare(3.5, 0.5);
        t.player.method_7336(class_1934.CREATIVE);
        t.player.attack(stare);
        assertEquals(ANGRY, stare.getStareState());
        assertTrue(heard(t, class_3417.field_38063));
        t.tick(1);
        assertEquals(JUMPSCARE, stare.getStareState());
        assertSame(class_1934.field_9215, t.player.gameMode());
    }

    @Test
    void anotherSpawnEggUsedNearbyAngersItTheStaresOwnDoesNot() {
        TestWorld t = new TestWorld();
        // The three Stares sit far apart, so each use below lands near only one of them.
        StareEntity west = t.stare(-50.5, 0.5), east = t.stare(50.5, 0.5), north = t.stare(0.5, 100.5);
        move(t, -40.5, 64, 0.5);
        t.player.setMainHand(new class_1799(ModItems.STARE_SPAWN_EGG));
        t.player.useOnBlock(class_1268.field_5808, new class_2338(-41, 63, 0));
        // Using the Stare's own egg beside west makes 4 Stares in range, yet west stays in STALK.
        assertEquals(4, t.world.method_8390(StareEntity.class, t.player.method_5829().method_1014(200), s -> true).size());
        assertEquals(STALK, west.getStareState());

        t.player.setMainHand(new class_1799(ModItems.CRIMSON_SPAWN_EGG));
        // The Crimson egg used 10 blocks from west angers west alone, and the later useItem near
        // east and useOnEntity on north each anger only that one.
        t.player.useOnBlock(class_1268.field_5808, new class_2338(-40, 63, 0));
        assertEquals(1, t.world.method_8390(CrimsonEntity.class, t.player.method_5829().method_1014(8), c -> true).size());
        assertEquals(ANGRY, west.getStareState());
        assertEquals(STALK, east.getStareState());
        move(t, 40.5, 64, 0.5);
        t.player.useItem(class_1268.field_5808);
        assertEquals(ANGRY, east.getStareState());
        assertEquals(STALK, north.getStareState());
        move(t, 0.5, 64, 60.5);
        t.player.useOnEntity(class_1268.field_5808, north);
        assertEquals(ANGRY, north.getStareState());
    }

    @Test
    void itCannotDieAndComesBackWhenItsChunkUnloads() {
        TestWorld t = new TestWorld();
        StareEntity stare = t.stare(20.5, 0.5);
        // 1000 damage leaves it at 1 health, and 20 ticks later it has 3.
        stare.method_5643(t.world.method_48963().method_48831(), 1000);
        assertEquals(1, stare.getHealth());
        t.tick(20);
        assertEquals(3, stare.getHealth());
        stare.method_5768();
        assertTrue(heard(t, ModSounds.SCREAM));
        // After method_31472 and one tick, method_31481 is still false.
        stare.method_31472();
        t.tick(1);
        assertFalse(stare.method_31481());

        StareEntity killed = t.stare(30.5, 0.5);
        // A Stare removed with field_26998 stays gone, while one removed with field_27000 is
        // replaced next tick, in the same box, by a Stare with a different method_5667 and 100
        // health.
        killed.setRemoved(class_1297.class_5529.field_26998);
        stare.setRemoved(class_1297.class_5529.field_27000);
        t.tick(1);
        assertTrue(t.world.method_8390(StareEntity.class, killed.method_5829(), s -> true).isEmpty());
        List<StareEntity> back = t.world.method_8390(StareEntity.class, stare.method_5829(), s -> true);
        assertEquals(1, back.size());
        assertNotEquals(stare.method_5667(), back.get(0).method_5667());
        assertEquals(100, back.get(0).getHealth());

        // At y -200 the replacement is removed within 2 ticks, and no Stare remains anywhere near
        // the player.
        back.get(0).setPos(20.5, -200, 0.5);
        t.tick(2);
        assertTrue(back.get(0).method_31481());
        assertTrue(t.world.method_8390(StareEntity.class, t.player.method_5829().method_1014(300), s -> true).isEmpty());
    }
}
