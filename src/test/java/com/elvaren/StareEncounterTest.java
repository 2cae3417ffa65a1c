/*
 * Plays out full Stare encounters for one player, from stalking through reveal, scream, chase,
 * catch and jumpscare, and checks the exact tick of each step. It records what reaches the player
 * as effect payloads, sounds and sound stops, and what the client draws. Each test gets a fresh
 * instance and so a fresh TestWorld, and the constructor first clears any client effects and
 * packets left over. The until helpers return the tick on which a condition first held, so many
 * assertions pin exact timings.
 */
package com.elvaren;

import static com.elvaren.ModSounds.*;
import static com.elvaren.entity.StareEntity.*;
import static com.elvaren.entity.StareEntity.SCREAM;
import static net.minecraft.class_1294.*;
import static net.minecraft.class_2246.*;
import static org.junit.jupiter.api.Assertions.*;

import com.elvaren.entity.StareEntity;
import com.elvaren.network.StareEffectPayload;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class StareEncounterTest {
    private final TestWorld t = new TestWorld();
    private final class_3222 p = t.player;

    StareEncounterTest() {
        // Ends the client effects an earlier test left running.
        ServerPlayNetworking.send(p, new StareEffectPayload(StareEffectPayload.CLEAR, 0, 0));
        t.client.tick();
        // Setting method_36456 to 0 gives every test the same starting view, and clearing sent
        // makes the packet counts cover only this test.
        p.method_36456(0);
        p.field_13987.sent.clear();
    }

    private static StareEffectPayload fx(StareEntity s, int effect, int duration) {
        // Payloads are built the way the Stare sends them, as an effect code, its method_5628 and
        // a duration, so assertEquals compares them against what was sent.
        return new StareEffectPayload(effect, s.method_5628(), duration);
    }

    /** The payloads sent to a player, as the codec decoded them. */
    private static List<StareEffectPayload> sent(class_3222 p) {
        // Only class_2658 packets are kept, and their payload is cast to StareEffectPayload.
        return p.field_13987.sent.stream().filter(x -> x instanceof class_2658)
                .map(x -> (StareEffectPayload) ((class_2658) x).payload()).toList();
    }

    private StareEffectPayload last() {
        // It rebuilds the decoded list twice and returns its final element.
        return sent(p).get(sent(p).size() - 1);
    }

    /** Sounds played to this player alone. */
    private static long heard(class_3222 p, class_3414 sound) {
        // class_2767 packets are addressed to this player alone, unlike the world sounds recorded
        // in t.world.sounds.
        return p.field_13987.sent.stream().filter(x -> x instanceof class_2767 s && s.sound().comp_349() == sound).count();
    }

    private long stops() {
        return p.field_13987.sent.stream().filter(x -> x instanceof class_2770).count();
    }

    /** A world sound at the Stare's head. */
    private static String at(StareEntity s, class_3414 sound) {
        // The result matches the "id at position" string TestWorld records, built from the Stare's
        // method_33571.
        return sound.id() + " at " + s.method_33571();
    }

    private boolean drawn(String what) {
        // One client frame is rendered at partial tick 1, and every drawn string is searched for
        // the text.
        return t.client.frame(1f).drawn.stream().anyMatch(d -> d.contains(what));
    }

    private int until(BooleanSupplier done, int max) {
        // The condition is checked after each tick, and the 1-based tick number is returned, so
        // until(s, REVEAL, 10) == 4 means the reveal happens on the fourth tick.
        for (int i = 1; i <= max; i++) {
            t.tick(1);
            if (done.getAsBoolean()) return i;
        }
        return fail("not within " + max + " ticks");
    }

    private int until(StareEntity s, int state, int max) {
        return until(() -> s.getStareState() == state, max);
    }

    /** A Stare 8 blocks ahead, seen, revealed and through its scream into the chase. */
    private StareEntity chase() {
        StareEntity s = t.stare(0.5, 8.5);
        until(s, CHASE, 120);
        return s;
    }

    /** The first catch; the launched player is put back on the ground. */
    private void launchAndLand() {
        // Waits for the first loss of health, then puts the player back at y 64 and passes
        // class_243.field_1353 to method_18799.
        until(() -> p.getHealth() < 20, 40);
        p.method_5808(p.method_23317(), 64, p.method_23321(), 0, 0);
        p.method_18799(class_243.field_1353);
    }

    private void set(class_2338 pos, class_2248 block) {
        t.world.method_8501(pos, block.method_9564());
    }

    /** A wall 3 wide (along x) and 4 high centred on (x, z). */
    private void wall(int x, int z, class_2248 block) {
        for (int i = -1; i < 2; i++) for (int y = 64; y < 68; y++) set(new class_2338(x + i, y, z), block);
    }

    @Test
    void stalkingUnseenItCreepsCloserBlinksBehindAndGivesUp() {
        StareEntity s = t.stare(40.5, 0.5);
        // The first step toward the player lands on a tick divisible by 60; it covers 4 ± 1 blocks
        // and leaves the Stare at yaw 90.
        until(() -> s.method_23317() < 40.5, 600);
        assertEquals(0, t.world.method_8510() % 60);
        assertEquals(4, 40.5 - s.method_23317(), 1);
        assertEquals(90f, s.method_36454(), 0.01f);
        assertFalse(p.hasStatusEffect(field_38092));
        // Heartbeats are counted over 120 ticks while far away, then over 120 ticks once within 3
        // blocks, and the near count must be at least double.
        long far = heard(p, HEARTBEAT);
        t.tick(120);
        far = heard(p, HEARTBEAT) - far;
        until(() -> s.method_5739(p) < 3, 4000);
        assertEquals(1, heard(p, BEHIND));
        long near = heard(p, HEARTBEAT);
        t.tick(120);
        assertTrue(heard(p, HEARTBEAT) - near >= 2 * far);
        assertTrue(p.hasStatusEffect(field_38092));
        assertTrue(heard(p, WHISPER) > 0);
        // It lingers exactly 20 ticks after those 120 and is removed on the 21st, with one stop
        // packet.
        t.tick(20);
        assertFalse(s.method_31481());
        t.tick(1);
        assertTrue(s.method_31481());
        assertEquals(1, stops());
    }

    @Test
    void revealWhispersThenScreamsThenChases() {
        StareEntity s = t.stare(0.5, 8.5);
        // Spawned 8 blocks ahead, it reveals on tick 4 and sends effect 0 for 80 ticks.
        assertEquals(4, until(s, REVEAL, 10));
        assertEquals(List.of(fx(s, 0, 80)), sent(p));
        assertEquals(5, p.getStatusEffect(field_5909).amplifier());
        assertTrue(p.hasStatusEffect(field_38092));
        assertEquals(1, heard(p, BEHIND));
        // Turning the player to yaw 40 is pulled back to about 0 within 13 ticks, with no new
        // payload sent.
        p.method_36456(40);
        t.tick(13);
        assertEquals(0f, p.method_36454(), 1f);
        assertEquals(1, sent(p).size());
        t.tick(1);
        // On tick 18 after spawning (4 + 13 + 1), effect 1 is sent for 70 ticks, along with the
        // voice and the text.
        assertEquals(fx(s, 1, 70), last());
        assertEquals(1, heard(p, WHISPER_VOICE));
        assertTrue(drawn("run to the light..."));
        t.tick(65);
        assertEquals(REVEAL, s.getStareState());
        t.tick(1);
        // SCREAM arrives on tick 84 (18 + 65 + 1), exactly 80 ticks after REVEAL began, which
        // matches the duration of effect 0.
        assertEquals(SCREAM, s.getStareState());
        assertEquals(List.of(fx(s, 0, 80), fx(s, 1, 70), fx(s, 2, 120), fx(s, 3, 40)), sent(p));
        assertTrue(t.world.sounds.containsAll(List.of(at(s, DEMON_SCREAM), at(s, ModSounds.SCREAM))));
        assertTrue(drawn("RUN FOR YOUR LIFE !"));
        // CHASE follows 26 ticks after the scream, and the chase music starts one tick later.
        assertEquals(26, until(s, CHASE, 30));
        t.tick(1);
        assertTrue(p.field_13987.sent.stream().anyMatch(x -> x instanceof class_2765 m && m.sound().comp_349() == CHASE_MUSIC));
    }

    @Test
    void chaseLaunchesOnTheFirstCatchAndJumpscaresOnTheNext() {
        StareEntity s = chase();
        launchAndLand();
        // The first catch drops health from 20 to 4 and ends with effect 3 for 25 ticks.
        assertEquals(4f, p.getHealth());
        assertTrue(p.hasStatusEffect(field_5906));
        assertEquals(fx(s, 3, 25), last());
        until(s, JUMPSCARE, 120);
        // The second catch reaches JUMPSCARE, sending effect 3 for 10 and then 60 ticks and effect
        // 5 for 60, with one stop and a jumpscare texture drawn.
        assertTrue(sent(p).contains(fx(s, 3, 10)));
        assertTrue(p.hasStatusEffect(field_38092));
        assertTrue(sent(p).contains(fx(s, 5, 60)));
        assertEquals(fx(s, 3, 60), last());
        assertEquals(10, p.getStatusEffect(field_5909).amplifier());
        assertEquals(1, stops());
        assertTrue(drawn("stare:textures/gui/jumpscare_"));
    }

    @Test
    void jumpscareLeavesTheVictimHeldThenKillsAndVanishes() {
        StareEntity s = chase();
        launchAndLand();
        until(s, JUMPSCARE, 120);
        // LEAVING arrives exactly 60 ticks after JUMPSCARE, with both effects at amplifier 255 and
        // effect 6 sent for 240 ticks.
        assertEquals(60, until(s, LEAVING, 60));
        for (var e : List.of(field_5907, field_5909)) assertEquals(255, p.getStatusEffect(e).amplifier());
        assertTrue(p.hasStatusEffect(field_5905) && p.hasStatusEffect(field_5918));
        assertFalse(p.hasStatusEffect(field_38092));
        assertEquals(fx(s, 6, 240), last());
        assertTrue(drawn("was scared to death"));
        class_243 spot = p.method_19538();
        // Although the player is teleported away, after 238 ticks he is back on the recorded spot
        // and alive; on tick 239 he dies with the Stare as attacker, and the Stare is removed a
        // tick later.
        p.method_5808(6.5, 64, 6.5, 0, 0);
        t.tick(238);
        assertEquals(0, p.method_5707(spot));
        assertTrue(p.method_5805());
        t.tick(1);
        assertFalse(p.method_5805());
        assertSame(s, p.getAttacker());
        assertTrue(s.method_5707(spot) > 100);
        t.tick(1);
        assertTrue(s.method_31481());
        assertEquals(3, stops());
        assertFalse(sent(p).contains(fx(s, 4, 0)));
        assertInstanceOf(class_418.class, t.client.field_1755);
    }

    @Test
    void vanishingMidRevealClearsTheClientAndSchedulesTheNextVisit() {
        StareEntity s = t.stare(0.5, 8.5);
        until(s, REVEAL, 10);
        t.tick(14);
        assertTrue(drawn("run to the light..."));
        // z -130.5 is about 139 blocks from the Stare, which is removed within a tick, sending
        // effect 4 with duration 0 and clearing the text.
        p.method_5808(0.5, 64, -130.5, 0, 0);
        t.tick(1);
        assertTrue(s.method_31481());
        assertEquals(fx(s, 4, 0), last());
        assertEquals(1, stops());
        assertFalse(drawn("run to the light..."));
        // Advancing time by StareDirector.INTERVAL brings a new Stare within 20 ticks.
        t.world.setTime(t.world.method_8510() + StareDirector.INTERVAL);
        until(() -> t.world.entities().stream().anyMatch(e -> e instanceof StareEntity), 20);
    }

    @Test
    void itIsSeenOnlyInItsViewConeAndLineOfSight() {
        StareEntity s = t.stare(8.5, 0.5);
        // At yaw -30 the Stare stays in STALK, and at -90 the wall between them does too; once the
        // wall is gone, yaw -45 brings REVEAL on tick 4.
        p.method_36456(-30);
        t.tick(20);
        assertEquals(STALK, s.getStareState());
        wall(4, 0, STONE);
        p.method_36456(-90);
        t.tick(20);
        assertEquals(STALK, s.getStareState());
        wall(4, 0, AIR);
        p.method_36456(-45);
        assertEquals(4, until(s, REVEAL, 10));
    }

    @Test
    void lightKeepsItOff() {
        StareEntity s = t.stare(0.5, 8.5);
        class_2338 lamp = new class_2338(1, 64, 0);
        // A LIGHT block placed after 3 ticks holds off the reveal for 40 ticks, and once it is
        // removed REVEAL still takes 4 ticks.
        t.tick(3);
        set(lamp, LIGHT);
        t.tick(40);
        set(lamp, AIR);
        assertEquals(4, until(s, REVEAL, 10));
        until(s, CHASE, 110);
        set(lamp, LIGHT);
        // Light during CHASE removes the Stare within 10 ticks, with a scream and no damage to the
        // player.
        t.tick(10);
        assertTrue(s.method_31481());
        assertTrue(t.world.sounds.contains(at(s, ModSounds.SCREAM)));
        assertEquals(20f, p.getHealth());
        set(lamp, AIR);
        StareEntity b = t.stare(20.5, 0.5);
        until(() -> b.method_5739(p) < 3, 4000);
        set(lamp, LIGHT);
        // A Stare that has crept within 3 blocks is removed one tick after the light returns.
        t.tick(1);
        assertTrue(b.method_31481());
    }

    @Test
    void itCatchesOnlyWithinReach() {
        t.world.method_8450().set(class_1928.field_19388, false);
        StareEntity s = chase();
        wall(0, 2, STONE); // it stops at the wall, 2.5 blocks off
        // At z 0.9 the player is not caught for 60 ticks, but at z 1.3 he is caught on the next
        // tick, so the reach lies between those two gaps.
        p.method_5808(0.5, 64, 0.9, 0, 0);
        t.tick(60);
        assertEquals(20f, p.getHealth());
        p.method_5808(0.5, 64, 1.3, 0, 0);
        t.tick(1);
        assertEquals(4f, p.getHealth());
    }

    @Test
    void nothingIsSentToAPlayerWithoutAClient() {
        // The second player's name is built from p's name, so the two always differ.
        class_3222 other = t.server.join("Other" + p.method_5477().getString(), 40.5, 0.5);
        StareEntity s = t.stare(40.5, 8.5);
        s.setStalkTarget(other);
        until(s, CHASE, 120);
        // BEHIND still reaches the other player as a sound packet, but neither player receives any
        // payload.
        assertEquals(1, heard(other, BEHIND));
        assertTrue(sent(other).isEmpty());
        assertTrue(sent(p).isEmpty());
    }
}
