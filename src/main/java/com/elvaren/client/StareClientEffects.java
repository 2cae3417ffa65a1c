/*
 * Runs short client-side effects that the server triggers by packet: a view lock toward an entity,
 * a whisper line, a red run overlay, camera shake, a jumpscare and the death camera. Each payload
 * is handed to the client thread, where handle sets per-effect countdowns in shared static fields.
 * The end-of-tick callback counts these down and moves the player's view, and the HUD callback
 * reads the same counters to draw text and overlays. An effect is active only while its counter is
 * above zero, and the matching total gives the progress fraction for fades and decay.
 */
package com.elvaren.client;

import com.elvaren.StareMod;
import com.elvaren.network.StareEffectPayload;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * Client-side act effects: nudges the view toward the stalker (lock-on), a whisper line,
 * a jumpscare face, a flashing red "run" overlay, and camera shake.
 */
public final class StareClientEffects {
	private static final class_2561 RUN_TEXT = class_2561.method_43470("RUN FOR YOUR LIFE !")
			.method_27692(class_124.field_1067);
	private static final class_2561 WHISPER_TEXT = class_2561.method_43470("run to the light...")
			.method_27692(class_124.field_1056);
	private static final class_5819 RANDOM = class_5819.method_43047();
	private static final class_2960[] JUMPSCARE_FRAMES = {
			StareMod.id("textures/gui/jumpscare_0.png"),
			StareMod.id("textures/gui/jumpscare_1.png")
	};
	/**
	 * Side length of each jumpscare frame, used both as its texture size and as its unscaled drawn
	 * size.
	 */
	private static final int JUMPSCARE_SIZE = 512;

	/**
	 * -1 means no target. The id is looked up in the client world every tick, so an id with no
	 * entity makes the lock do nothing while lockTicks still counts down.
	 */
	private static int lockEntityId = -1;
	private static int lockTicks;
	private static int whisperTicks;
	private static int whisperTotal;
	private static int runTicks;
	private static int runTotal;
	private static int shakeTicks;
	private static int shakeTotal;
	private static int jumpscareTicks;
	private static int jumpscareTotal;

	/**
	 * The shake offset added last tick, kept so it can be subtracted again before the next one is
	 * applied.
	 */
	private static float shakeYaw;
	private static float shakePitch;
	/**
	 * Counts ticks spent in a world and drives the flash and frame-flicker timing in the HUD.
	 */
	private static int age;

	private StareClientEffects() {
	}

	public static void register() {
		// Packets arrive off the client thread, and execute moves handle onto it. The static state
		// and the screen change in StareDeathCam are then touched on the same thread as tick and
		// renderHud.
		ClientPlayNetworking.registerGlobalReceiver(StareEffectPayload.ID, (payload, context) ->
				context.client().execute(() -> handle(payload)));
		ClientTickEvents.END_CLIENT_TICK.register(StareClientEffects::tick);
		HudRenderCallback.EVENT.register(StareClientEffects::renderHud);
	}

	private static void handle(StareEffectPayload payload) {
		switch (payload.effect()) {
			case StareEffectPayload.LOCK_VIEW -> {
				lockEntityId = payload.entityId();
				lockTicks = payload.duration();
			}
			case StareEffectPayload.WHISPER -> {
				whisperTotal = payload.duration();
				whisperTicks = whisperTotal;
			}
			case StareEffectPayload.RUN -> {
				runTotal = payload.duration();
				runTicks = runTotal;
			}
			case StareEffectPayload.SHAKE -> {
				// Math.max keeps a longer running shake from being cut short: with 30 ticks left,
				// a new 10-tick shake leaves 30. shakeTotal is then reset to that value, so the
				// strength decay restarts from full.
				shakeTicks = Math.max(shakeTicks, payload.duration());
				shakeTotal = shakeTicks;
			}
			case StareEffectPayload.CLEAR -> {
				// Clear every running effect.
				whisperTicks = 0;
				runTicks = 0;
				lockTicks = 0;
				shakeTicks = 0;
				// shakeYaw and shakePitch are left as they are, so the next tick still subtracts
				// the last offset and the view is restored.
				jumpscareTicks = 0;
			}
			case StareEffectPayload.JUMPSCARE -> {
				// Run, whisper and lock are stopped so they do not keep counting down behind the
				// jumpscare. Shake keeps running.
				jumpscareTotal = payload.duration();
				jumpscareTicks = jumpscareTotal;
				runTicks = 0;
				whisperTicks = 0;
				lockTicks = 0;
			}
			case StareEffectPayload.DEATH_CAM -> StareDeathCam.start(payload.entityId(), payload.duration());
			// Unknown effect codes are ignored.
			default -> {
			}
		}
	}

	private static void tick(class_310 client) {
		class_746 player = client.field_1724;
		// With no player or world, every countdown is dropped. The shake offset is discarded
		// rather than undone, because there is no player to undo it on.
		if (player == null || client.field_1687 == null) {
			jumpscareTicks = 0;
			shakeTicks = 0;
			runTicks = 0;
			whisperTicks = 0;
			lockTicks = 0;
			shakePitch = 0f;
			shakeYaw = 0f;
			return;
		}
		age++;

		if (whisperTicks > 0) {
			whisperTicks--;
		}
		if (runTicks > 0) {
			runTicks--;
		}
		if (jumpscareTicks > 0) {
			jumpscareTicks--;
		}

		// Lock-on: ease yaw/pitch toward the stalker so it ends up crosshair-centered.
		if (lockTicks > 0) {
			lockTicks--;
			class_1297 stalker = client.field_1687.method_8469(lockEntityId);
			if (stalker != null) {
				class_243 delta = stalker.method_33571().method_1020(player.method_33571());
				// Yaw is an atan2 of z over x, in degrees, minus 90. For a target due +Z (x = 0, z
				// = 1), atan2 gives 90, so the yaw is 0. Pitch is the negated elevation angle, so
				// a target above gives a negative pitch.
				float targetYaw = (float) (class_3532.method_15349(delta.field_1350, delta.field_1352) * 180.0d / Math.PI) - 90f;
				float targetPitch = (float) -(class_3532.method_15349(delta.field_1351,
						Math.sqrt(delta.field_1352 * delta.field_1352 + delta.field_1350 * delta.field_1350)) * 180.0d / Math.PI);
				// Each tick covers half of the remaining angle, so a 40-degree error becomes 20,
				// then 10, then 5. The yaw difference is wrapped first so the view turns the short
				// way round. Pitch is clamped to -90..90.
				player.method_36456(player.method_36454() + class_3532.method_15393(targetYaw - player.method_36454()) * 0.5f);
				player.method_36457(class_3532.method_15363(player.method_36455()
						+ (targetPitch - player.method_36455()) * 0.5f, -90f, 90f));
			}
		}

		// Camera shake: undo last tick's offset, then apply a fresh one so it composes with input.
		player.method_36456(player.method_36454() - shakeYaw);
		player.method_36457(player.method_36455() - shakePitch);
		// Both offsets are reset before a new one is drawn. Once the shake ends, the view stays
		// exactly where input and lock-on put it.
		shakeYaw = 0f;
		shakePitch = 0f;
		if (shakeTicks > 0) {
			shakeTicks--;
			// Strength falls linearly from just under 4.1 degrees towards 0.6 as the shake runs
			// out. For example, a total of 20 with 10 left gives 3.5 * 0.5 + 0.6 = 2.35, so each
			// axis gets a random offset in -2.35..2.35. Math.max guards against a zero total.
			float strength = 3.5f * (shakeTicks / (float) Math.max(1, shakeTotal)) + 0.6f;
			shakeYaw = (RANDOM.method_43057() - 0.5f) * 2f * strength;
			shakePitch = (RANDOM.method_43057() - 0.5f) * 2f * strength;
			player.method_36456(player.method_36454() + shakeYaw);
			player.method_36457(class_3532.method_15363(player.method_36455() + shakePitch, -90f, 90f));
		}
	}

	private static void renderHud(class_332 context, class_9779 tickCounter) {
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null) {
			return;
		}
		class_327 font = client.field_1772;
		int w = context.method_51421();
		int h = context.method_51443();

		// The jumpscare fills the screen, so whisper and run are not drawn while it lasts.
		if (jumpscareTicks > 0) {
			renderJumpscare(context, tickCounter, w, h);
			return;
		}

		if (whisperTicks > 0) {
			// Alpha is the smaller of a 10-tick fade-in and a fade-out over the last third. For
			// example, a total of 60 with 15 left gives fadeIn 1 and 0.25 * 3 = 0.75, so a = 165 +
			// 8 = 173. That alpha is packed into the top byte of the colour.
			float progress = whisperTicks / (float) whisperTotal;
			float fadeIn = Math.min(1f, (whisperTotal - whisperTicks) / 10f);
			float alpha = Math.min(fadeIn, Math.min(1f, progress * 3f));
			int a = (int) (alpha * 220f) + 8;
			context.method_51448().method_22903();
			// Translate, then scale, so the text sits 28 units below the screen centre and the
			// negative half width centres it at 1.4x size.
			context.method_51448().method_46416(w / 2f, h / 2f + 28f, 0f);
			context.method_51448().method_22905(1.4f, 1.4f, 1f);
			context.method_51439(font, WHISPER_TEXT, -font.method_27525(WHISPER_TEXT) / 2, 0,
					(a << 24) | 0xC9B8DA, true);
			context.method_51448().method_22909();
		}

		if (runTicks > 0) {
			// Switches between the bright and the dim phase every 3 ticks.
			boolean flash = (age / 3) % 2 == 0;
			int redAlpha = flash ? 56 : 20;
			// The first 20 ticks of the run effect get a stronger red tint.
			if (runTicks > runTotal - 20) {
				redAlpha += 48;
			}
			context.method_25294(0, 0, w, h, (redAlpha << 24) | 0xAA0000);

			int baseColor = flash ? 0xFFFF1E1E : 0xFF7A0000;
			// A fresh random offset each frame, up to ±2 across and ±1.5 down, makes the text
			// jitter.
			float jx = (RANDOM.method_43057() - 0.5f) * 4f;
			float jy = (RANDOM.method_43057() - 0.5f) * 3f;
			context.method_51448().method_22903();
			context.method_51448().method_46416(w / 2f + jx, h - 78f + jy, 0f);
			context.method_51448().method_22905(2.4f, 2.4f, 1f);
			context.method_51439(font, RUN_TEXT, -font.method_27525(RUN_TEXT) / 2, 0, baseColor, true);
			context.method_51448().method_22909();
		}
	}

	/**
	 * Fullscreen jumpscare: a pitch-black screen, then the stalker's face snapping in
	 * big and center, with frame flicker and random red and dark flashes.
	 */
	private static void renderJumpscare(class_332 context, class_9779 tickCounter, int w, int h) {
		// Whole ticks since the jumpscare began, plus the partial tick, so the slam and the pulse
		// animate smoothly between ticks.
		float elapsed = (jumpscareTotal - jumpscareTicks) + tickCounter.method_60637(false);

		// Total black first, so the ambush opens from darkness.
		context.method_25294(0, 0, w, h, 0xFF000000);

		// The slam-in: grows to full scale over the first 3 ticks.
		float slam = elapsed < 3f ? 0.55f + 0.45f * (elapsed / 3f) : 1f;
		// Pulsing scale for the whole jumpscare.
		float shake = 1f + 0.05f * class_3532.method_15374(elapsed * 2.4f);
		// Scales the frame to cover the larger screen side with 8% overflow. For example, on a
		// 1920-wide screen after the slam, 1920 / 512 * 1.08 = 4.05, then times a pulse between
		// 0.95 and 1.05.
		float scale = Math.max(w, h) / (float) JUMPSCARE_SIZE * 1.08f * slam * shake;
		float jx = (RANDOM.method_43057() - 0.5f) * 16f;
		float jy = (RANDOM.method_43057() - 0.5f) * 12f;

		// Flicker between the two frames.
		class_2960 face = JUMPSCARE_FRAMES[(age / 2) % 2 != 0 && RANDOM.method_43048(5) != 0 ? 1 : 0];

		context.method_51448().method_22903();
		context.method_51448().method_46416(w / 2f + jx, h / 2f + jy, 0f);
		context.method_51448().method_22905(scale, scale, 1f);
		// Offsetting by half the size centres the frame on the translated origin.
		context.method_25290(face, -JUMPSCARE_SIZE / 2, -JUMPSCARE_SIZE / 2,
				0f, 0f, JUMPSCARE_SIZE, JUMPSCARE_SIZE, JUMPSCARE_SIZE, JUMPSCARE_SIZE);
		context.method_51448().method_22909();

		// Random red strobe.
		if (RANDOM.method_43048(4) == 0) {
			context.method_25294(0, 0, w, h, 0x55AA0000);
		}
		// Occasional dark flash.
		if (RANDOM.method_43048(9) == 0) {
			context.method_25294(0, 0, w, h, 0xCC000000);
		}
	}

}
