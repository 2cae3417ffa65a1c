package com.elvaren.client;

import com.elvaren.entity.StareEntity;

import java.util.Comparator;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1531;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

/**
 * Client half of the death cutscene: a fake death screen is shown while the camera
 * moves to an invisible armor stand that slowly rises at the player's position and
 * turns toward the stalker. Everything stops when the timer runs out, the player
 * really dies, or the world is gone.
 */
public final class StareDeathCam {
	private static int stareId = -1;
	private static int ticks;
	@Nullable
	private static class_1531 cam;
	@Nullable
	private static class_243 anchor;

	private StareDeathCam() {
	}

	public static void register() {
		ClientTickEvents.END_CLIENT_TICK.register(StareDeathCam::tick);
	}

	static void start(int entityId, int duration) {
		stareId = entityId;
		ticks = duration;
		anchor = null; // set on the first client tick, i.e. where the body is right now
		class_310.method_1551().method_1507(new FakeDeathScreen());
	}

	private static void tick(class_310 client) {
		class_746 player = client.field_1724;
		// Time is up, the player is gone or actually dead -> stand the camera down.
		if (player == null || client.field_1687 == null || ticks <= 0 || player.method_29504()) {
			stop(client);
			return;
		}
		ticks--;

		if (anchor == null) {
			anchor = player.method_19538();
		}
		if (cam == null) {
			// The camera entity is created here and never added to the world.
			cam = new class_1531(class_1299.field_6131, client.field_1687);
			cam.method_5648(true);
			// Start below the body's position before rising.
			cam.method_5808(anchor.field_1352, anchor.field_1351 - 1.2, anchor.field_1350,
					player.method_36454(), player.method_36455());
		}

		// Rise over ~2 seconds, then hover.
		double progress = Math.min(1.0, cam.field_6012++ / 40.0);
		class_243 pos = anchor.method_1031(0.0, -1.6 + progress * 1.4, 0.0);
		// Store the current coordinates before the move, because the move overwrites them.
		cam.field_6014 = cam.method_23317();
		cam.field_6036 = cam.method_23318();
		cam.field_5969 = cam.method_23321();
		cam.method_33574(pos);

		// Find the stalker: prefer the exact id, fall back to the nearest one within range,
		// and let the camera track it smoothly if any exist.
		class_1297 stare = client.field_1687.method_8469(stareId);
		// Fallback: the StareEntity nearest the anchor within 96 of the camera box. Its id is kept
		// for later ticks.
		if (!(stare instanceof StareEntity)) {
			stare = client.field_1687.method_8390(StareEntity.class,
					cam.method_5829().method_1014(96.0), e -> true).stream()
					.min(Comparator.comparingDouble(e -> e.method_5707(anchor))).orElse(null);
			if (stare != null) {
				stareId = stare.method_5628();
			}
		}
		cam.field_5982 = cam.method_36454();
		cam.field_6004 = cam.method_36455();
		if (stare != null) {
			class_243 eye = pos.method_1031(0.0, cam.method_5751(), 0.0);
			// Aim at 1.8 above the target's position.
			class_243 delta = stare.method_19538().method_1031(0.0, 1.8, 0.0).method_1020(eye);
			float yaw = (float) (class_3532.method_15349(delta.field_1350, delta.field_1352) * 180.0 / Math.PI) - 90f;
			float pitch = (float) -(class_3532.method_15349(delta.field_1351,
					Math.sqrt(delta.field_1352 * delta.field_1352 + delta.field_1350 * delta.field_1350)) * 180.0 / Math.PI);
			// Rotation eases 20% of the gap per tick. Pitch is not clamped here.
			cam.method_36456(cam.method_36454() + class_3532.method_15393(yaw - cam.method_36454()) * 0.2f);
			cam.method_36457(cam.method_36455() + (pitch - cam.method_36455()) * 0.2f);
		}

		// Re-applied every tick in case the camera was switched back.
		if (client.method_1560() != cam) {
			client.method_1504(cam);
		}
		// Reopened whenever any other screen, or none, is showing.
		if (!(client.field_1755 instanceof FakeDeathScreen)) {
			client.method_1507(new FakeDeathScreen());
		}
	}

	private static void stop(class_310 client) {
		if (cam != null) {
			// Hand the camera back only while it is still this armor stand.
			if (client.field_1724 != null && client.method_1560() == cam) {
				client.method_1504(client.field_1724);
			}
			cam = null;
		}
		// Close the screen only if it is our fake one.
		if (client.field_1755 instanceof FakeDeathScreen) {
			client.method_1507(null);
		}
		anchor = null;
		ticks = 0;
	}

	/** Imitation death screen without buttons that cannot be closed with Escape. */
	static final class FakeDeathScreen extends class_437 {
		private final class_2561 message;

		FakeDeathScreen() {
			super(class_2561.method_43471("deathScreen.title"));
			class_310 client = class_310.method_1551();
			String name = client.field_1724 != null ? client.field_1724.method_5477().getString() : "You";
			this.message = class_2561.method_43469("death.attack.stare_jumpscare.player", name);
		}

		@Override
		public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
			// Translucent dark red gradient.
			context.method_25296(0, 0, this.field_22789, this.field_22790, 0x60500000, 0xA0803030);
		}

		@Override
		public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
			super.method_25394(context, mouseX, mouseY, delta);
			context.method_51448().method_22903();
			context.method_51448().method_22905(2f, 2f, 2f);
			context.method_27534(this.field_22793, this.field_22785.method_27661()
					.method_27692(class_124.field_1068), this.field_22789 / 2 / 2, 30, 0xFFFFFF);
			context.method_51448().method_22909();
			context.method_27534(this.field_22793, this.message, this.field_22789 / 2, 85, 0xFFFFFF);
		}

		@Override
		public boolean method_25421() {
			return false;
		}

		@Override
		public boolean method_25422() {
			return false;
		}
	}
}
