/*
 * Drives a fresh TestWorld tick by tick and checks when and where StareDirector places a Stare
 * beside the joined player. Counts come from stares(), which reads the server world's entities at
 * that moment. The cases cover the first visit at FIRST_VISIT, player states that hold a visit
 * back without dropping it, one Stare at a time, and the INTERVAL wait restarting after a respawn
 * or a vanish.
 */
package com.elvaren;

import static com.elvaren.StareDirector.FIRST_VISIT;
import static com.elvaren.StareDirector.INTERVAL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvaren.entity.StareEntity;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.class_1267;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class StareVisitTest {
    /**
     * Keeps only StareEntity instances, in the world's order, so other entities never change the
     * counts.
     */
    private static List<StareEntity> stares(TestWorld t) {
        return t.world.entities().stream().filter(StareEntity.class::isInstance).map(StareEntity.class::cast).toList();
    }

    @Test
    void theFirstVisitComesAtFirstVisitOnTheGroundNearby() throws Exception {
        TestWorld t = new TestWorld();
        // FIRST_VISIT - 1 ticks leave no Stare; the very next tick brings exactly one.
        t.tick(FIRST_VISIT - 1);
        assertEquals(0, stares(t).size());
        t.tick(1);
        assertEquals(1, stares(t).size());

        StareEntity stare = stares(t).get(0);
        // 24-40 blocks from the player, give or take the half block to the block's centre.
        double distance = Math.hypot(stare.method_23317() - t.player.method_23317(),
                stare.method_23321() - t.player.method_23321());
        // The 0.8 slack covers a half-block offset on both axes, at most √0.5 ≈ 0.71.
        assertTrue(distance > 23.2 && distance < 40.8, "distance " + distance);
        assertEquals(class_1937.GROUND, stare.method_23318());
        class_2338 feet = stare.method_24515();
        assertTrue(t.world.isSolid(feet.method_10074()));
        assertTrue(t.world.isLoaded(feet));
        // targetId is private, so reflection reads it to check that the Stare stalks this player's
        // UUID.
        Field target = StareEntity.class.getDeclaredField("targetId");
        target.setAccessible(true);
        assertEquals(t.player.method_5667(), target.get(stare));
    }

    @Test
    void peacefulAndCreativePlayersAreNotVisited() {
        TestWorld t = new TestWorld();
        t.world.setDifficulty(class_1267.field_5801);
        t.tick(FIRST_VISIT + 40);
        assertEquals(0, stares(t).size());

        t.world.setDifficulty(class_1267.NORMAL);
        t.player.method_7336(class_1934.CREATIVE);
        t.tick(40);
        assertEquals(0, stares(t).size());

        // Still due: the visit comes at the next check.
        t.player.method_7336(class_1934.field_9215);
        t.tick(20);
        assertEquals(1, stares(t).size());
    }

    @Test
    void noSecondStareComesBesideTheFirst() {
        TestWorld t = new TestWorld();
        StareEntity first = t.stare(100.5, 0.5);
        // Starting one tick before the due time, 41 ticks carry the check past it while a Stare
        // already stands 100 blocks away.
        t.world.setTime(FIRST_VISIT - 1);
        t.tick(41);
        assertEquals(List.of(first), stares(t));
    }

    @Test
    void aRespawnOrAVanishPutsTheNextVisitIntervalAway() {
        TestWorld t = new TestWorld();
        t.tick(100);
        class_3222 player = t.server.respawn(t.player);
        t.tick(INTERVAL - 1);
        assertEquals(0, stares(t).size());
        t.tick(1);
        assertEquals(1, stares(t).size());
        StareEntity stare = stares(t).get(0);

        // The player goes far off: the Stare vanishes on its next tick (before the game time moves on).
        player.method_5808(300.5, class_1937.GROUND, 0.5, 0, 0);
        t.tick(1);
        assertTrue(stare.method_31481());
        // Skip ahead (Crimsons would hunt the player meanwhile) to just before the next visit is due.
        t.world.setTime(t.world.method_8510() - 1 + INTERVAL - 21);
        t.tick(20);
        assertEquals(0, stares(t).size());
        t.tick(1);
        assertEquals(1, stares(t).size());
    }
}
