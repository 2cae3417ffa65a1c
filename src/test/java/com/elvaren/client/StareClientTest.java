/*
 * Checks the client side of the Stare: effects arrive as StareEffectPayload(effect, id, time),
 * either from server-side behaviour or pushed directly by send(), and each test reads the client's
 * HUD records from frame(1f).drawn, the camera entity's yaw, the open screen and rendered
 * vertices. Every test first passes its world through away(), so effects left running by earlier
 * tests cannot leak into its assertions. Effect codes are used as bare numbers: 0 comes from
 * looking at a Stare, 3 shakes the view, 4 and leaving the world stop everything, 5 draws the
 * jumpscare and 6 runs the death camera.
 */
package com.elvaren.client;

import static org.junit.jupiter.api.Assertions.*;

import com.elvaren.ModEntities;
import com.elvaren.TestWorld;
import com.elvaren.entity.StareEntity;
import com.elvaren.network.StareEffectPayload;
import java.util.*;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class StareClientTest {
    /**
     * Prefixes of two HUD records: the whisper's text and a fill of the whole 427x240 HUD; each
     * ends with eight hex colour digits, alpha first.
     */
    static final String RUN = "text \"RUN FOR YOUR LIFE !\" #", FULL = "fill 0,0-427,240 #";

    /** Out of the world and back: every effect stops, e.g. those left by other tests. */
    static TestWorld away(TestWorld t) {
        // The world and player are saved because leaveWorld clears them; one tick without a world
        // lets running effects stop, then restoring the fields puts the client back into the same
        // world.
        var w = t.client.field_1687;
        var p = t.client.field_1724;
        t.client.leaveWorld();
        t.client.tick();
        t.client.field_1687 = w;
        t.client.field_1724 = p;
        return t;
    }

    static void send(TestWorld t, int effect, int id, int time) {
        // Goes through the networking codec round trip and is also recorded in the player's sent
        // list, which the first test searches.
        ServerPlayNetworking.send(t.player, new StareEffectPayload(effect, id, time));
    }

    static void ticks(TestWorld t, int n) {
        for (int i = 0; i < n; i++) t.client.tick();
    }

    static String hud(TestWorld t) {
        // Records of one frame joined by newlines; an empty string means nothing was drawn.
        return String.join("\n", t.client.frame(1f).drawn);
    }

    static float yaw(class_1297 e) {
        return e.method_36454();
    }

    static List<String> layers(TestWorld t) {
        t.client.frame(1f);
        // The frame is drawn first so the vertex list holds this frame's texture and packed light
        // per vertex.
        return t.client.vertices.vertices.stream().map(v -> v.layer().texture() + " " + v.light()).toList();
    }

    @Test
    void aStareSeenLocksTheViewWhispersThenRun() {
        var t = away(new TestWorld());
        // The Stare stands 6 blocks along z from the player at (0.5, 0.5).
        var s = t.stare(0.5, 6.5);
        t.look(s.method_23317(), s.method_23320(), s.method_23321());
        float at = yaw(t.player);
        var sent = t.player.field_13987.sent;
        // Waits at most 10 ticks for the first class_2658 packet to appear.
        for (int i = 0; i < 10 && sent.stream().noneMatch(p -> p instanceof class_2658); i++) t.tick(1);
        assertTrue(sent.contains(new class_2658(new StareEffectPayload(0, s.method_5628(), 80))));
        // Turning 60° away is pulled back to 30° off in one tick (±1°), so the view stays locked
        // toward the Stare.
        t.player.method_36456(at + 60);
        t.tick(1);
        assertEquals(at + 30, yaw(t.player), 1);
        var alpha = new ArrayList<Integer>();
        // Gathers the whisper's alpha while the light text is drawn and stops once it has appeared
        // and then gone, capped at 100 ticks.
        for (int i = 0; i < 100 && (alpha.isEmpty() || hud(t).contains("light")); i++) {
            t.tick(1);
            String h = hud(t);
            // The regex skips light, three further characters and the closing quote, so the first
            // two hex digits after # are the alpha, e.g. E6 gives 230.
            if (h.contains("light")) alpha.add(Integer.parseInt(h.split("light...\" #")[1].substring(0, 2), 16));
        }
        // The whisper fades in from below 40, peaks above 220 and fades back below 40.
        assertTrue(alpha.get(0) < 40 && Collections.max(alpha) > 220 && alpha.get(alpha.size() - 1) < 40);
        var seen = new HashSet<String>();
        for (int i = 0; i < 6; i++) {
            t.tick(1);
            seen.addAll(t.client.frame(1f).drawn);
        }
        // Over 6 ticks both RUN colours and both red fill alphas appear, so the warning alternates
        // between them.
        assertTrue(seen.containsAll(List.of(RUN + "FFFF1E1E", RUN + "FF7A0000", FULL + "68AA0000", FULL + "44AA0000")));
    }

    @Test
    void shakeUndoesItsOffsetsAndClearOrLeavingStopsAll() {
        var t = away(new TestWorld());
        int id = t.stare(0.5, -12.5).method_5628();
        float base = yaw(t.player);
        // Effect 3 lasting 10 ticks moves the yaw after one tick and, 10 ticks later, puts it back
        // within 1e-3.
        send(t, 3, id, 10);
        ticks(t, 1);
        assertNotEquals(base, yaw(t.player));
        ticks(t, 10);
        assertEquals(base, yaw(t.player), 1e-3);
        // Both ways of stopping run the same check: effect 4, then leaving the world.
        for (Runnable stop : new Runnable[] {() -> send(t, 4, id, 0), () -> away(t)}) {
            for (int e : new int[] {5, 0, 1, 2, 3}) send(t, e, id, 100);
            ticks(t, 2);
            assertTrue(hud(t).contains("jumpscare_"));
            stop.run();
            ticks(t, 1);
            float y = yaw(t.player);
            ticks(t, 3);
            // Once stopped, the yaw holds still across 3 ticks and nothing is drawn.
            assertEquals(y, yaw(t.player));
            assertEquals("", hud(t));
        }
    }

    @Test
    void jumpscareDrawsTheFaceAndStopsTheOthers() {
        var t = away(new TestWorld());
        int id = t.stare(0.5, -12.5).method_5628();
        // Effects 0-2 are set to last 300 ticks and the jumpscare 200, so anything drawn besides
        // the jumpscare would be left over from the others.
        for (int e = 0; e < 3; e++) send(t, e, id, 300);
        send(t, 5, id, 200);
        var seen = new HashSet<String>();
        for (int i = 0; i < 199; i++) {
            t.client.tick();
            List<String> d = t.client.frame(1f).drawn;
            // Every jumpscare frame starts with an opaque black fill of the whole HUD.
            assertEquals(FULL + "FF000000", d.get(0));
            seen.addAll(d);
        }
        String face = "texture stare:textures/gui/jumpscare_";
        assertEquals(Set.of(FULL + "FF000000", face + "0.png 512x512", face + "1.png 512x512", FULL + "55AA0000", FULL + "CC000000"), seen);
        // The yaw is still 0, so the stopped view effects left no offset behind.
        assertEquals(0, yaw(t.player));
        // At tick 200 the jumpscare has ended and nothing remains on the HUD.
        ticks(t, 1);
        assertEquals("", hud(t));
    }

    @Test
    void angryStareJumpscaresThenDeathCamRunsUntilTheRealDeath() {
        var t = away(new TestWorld());
        class_310 c = t.client;
        var s = t.stare(0.5, 4.5);
        // The player faces away (yaw 180) and is in creative mode when hitting the Stare 4 blocks
        // off; the jumpscare still follows on the next tick.
        t.player.method_36456(180);
        t.player.method_7336(class_1934.CREATIVE);
        t.player.attack(s);
        t.tick(1);
        assertTrue(hud(t).contains("jumpscare_"));
        for (int i = 0; i < 70 && c.field_1755 == null; i++) t.tick(1);
        assertInstanceOf(StareDeathCam.FakeDeathScreen.class, c.field_1755);
        String h = hud(t);
        assertTrue(h.contains("\"You Died!\"") && h.contains("\"" + t.player.method_5477().getString() + " was scared to death\""));
        // Escape leaves the fake death screen open, and the world clock still advances, so the
        // game is not paused.
        c.pressEscape();
        assertNotNull(c.field_1755);
        long time = t.world.method_8510();
        t.tick(1);
        assertEquals(time + 1, t.world.method_8510());
        class_1297 cam = c.method_1560();
        double y = cam.method_23318();
        t.tick(30);
        // After 30 ticks the camera is an invisible class_1531 that has risen above its start.
        assertTrue(cam instanceof class_1531 && cam.isInvisible() && cam.method_23318() > y);
        assertEquals(t.player.method_23321(), cam.method_23321(), 1e-6);
        double dx = s.method_23317() - cam.method_23317(), dz = s.method_23321() - cam.method_23321();
        // Yaw toward a point is atan2(dz, dx) in degrees minus 90; method_15393 wraps the
        // difference into ±180 before the 5° check.
        assertEquals(0, class_3532.method_15393(yaw(cam) + 90 - (float) Math.toDegrees(Math.atan2(dz, dx))), 5);
        // The real death comes within 250 ticks; then class_418 opens and the camera returns to
        // the player.
        for (int i = 0; i < 250 && t.player.method_5805(); i++) t.tick(1);
        assertFalse(t.player.method_5805());
        assertInstanceOf(class_418.class, c.field_1755);
        assertSame(c.field_1724, c.method_1560());
    }

    @Test
    void deathCamEndsOnTimeOrWithTheWorldAndFindsTheNearestStare() {
        var t = away(new TestWorld());
        class_310 c = t.client;
        int id = t.stare(-9.5, 0.5).method_5628();
        // With id -1 the camera turns to the nearest Stare: 10 blocks toward -x gives atan2(0,
        // -10) = 180°, minus 90 = yaw 90.
        send(t, 6, -1, 40);
        ticks(t, 40);
        assertEquals(90, yaw(c.method_1560()), 5);
        assertNotNull(c.field_1755);
        // The 41st tick ends a 40-tick camera: the screen closes and the view returns to the
        // player.
        ticks(t, 1);
        assertNull(c.field_1755);
        assertSame(c.field_1724, c.method_1560());
        send(t, 6, id, 100);
        ticks(t, 2);
        assertNotNull(c.field_1755);
        // away() leaves the world and ticks once, which closes the death screen straight away.
        away(t);
        assertNull(c.field_1755);
    }

    @Test
    void renderersDrawTheStareByStateNotAsTornadoAndTheCrimsonFacingUs() throws Exception {
        var t = away(new TestWorld());
        var s = t.stare(0.5, 6.5);
        var state = StareEntity.class.getDeclaredMethod("setStareState", int.class);
        state.setAccessible(true);
        // Entry i is the animation expected for state i % 9; index 9 repeats state 0 without
        // moving, so a still Stare idles while a moving one walks, and state 6 draws as a tornado
        // with no model.
        String E = "stare:textures/entity/", anim[] = {"walk", "watch", "chase", "scream", "jumpscare", "slash", null, "leap", "watch", "idle"};
        var particles = t.client.field_1687.particles;
        ticks(t, 30);
        assertFalse(particles.isEmpty()); // drifting off the body
        var copy = (StareEntity) t.client.field_1687.method_8469(s.method_5628());
        for (int i = 0; i < anim.length; i++) {
            state.invoke(s, i % 9);
            // Moving one block per tick in the first nine steps is what picks the walk animation
            // over idle.
            s.setPos(s.method_23317() + (i < 9 ? 1 : 0), s.method_23318(), s.method_23321());
            int drawn = particles.size();
            ticks(t, 1);
            if (i == 6) assertTrue(particles.size() - drawn > 26); // the tornado's funnel
            // The body layer uses packed light 0xF00000 and the glowmask 0xF000F0; state 6 renders
            // no model layers.
            assertEquals(i == 6 ? List.of() : List.of(E + "stare.png " + 0xF00000, E + "stare_glowmask.png " + 0xF000F0), layers(t));
            if (i != 6) assertEquals(List.of("animation.stare." + anim[i]), copy.getAnimatableInstanceCache().controllers().get(0).animation().names());
        }
        s.setRemoved(class_1297.class_5529.field_26999);
        var c = ModEntities.CRIMSON.method_5883(t.world);
        c.method_5808(5.5, class_1937.GROUND, 3.5, 0, 0);
        t.world.method_8649(c);
        ticks(t, 1);
        assertEquals(Collections.nCopies(4, E + "crimson.png " + 0xF000F0), layers(t));
        Vector3f a = t.client.vertices.vertices.get(0).pos(), b = t.client.vertices.vertices.get(1).pos();
        // Vertices 0 and 1 lie at equal horizontal distance from the origin, so the quad's edge is
        // square to the line toward its middle: the Crimson is turned to face the origin.
        assertEquals(a.x * a.x + a.z * a.z, b.x * b.x + b.z * b.z, 1e-3);
    }
}
