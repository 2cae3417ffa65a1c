/*
 * Draws the Crimson entity as one flat textured quad, WIDTH by HEIGHT, standing on the entity's
 * feet and turned about the vertical axis to face the camera. The render method pushes a matrix,
 * rotates it, emits four self-lit vertices through the vertex helper, and pops the matrix before
 * calling the superclass render. Whatever the superclass draws therefore uses the entity's
 * unrotated space. The texture getter returns the same constant that picks the quad's render
 * layer.
 */
package com.elvaren.client;

import com.elvaren.StareMod;
import com.elvaren.entity.CrimsonEntity;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;
import net.minecraft.class_922;

public class CrimsonRenderer extends class_897<CrimsonEntity> {
	private static final class_2960 TEXTURE = StareMod.id("textures/entity/crimson.png");
	/** Sprite height in world units. */
	private static final float HEIGHT = 2.9f;
	/** Sprite width in world units. */
	private static final float WIDTH = 1.1667969f;

	public CrimsonRenderer(class_5617.class_5618 context) {
		super(context);
		this.field_4673 = 0.45f;
	}

	@Override
	public void method_3936(CrimsonEntity entity, float yaw, float tickDelta, class_4587 matrices,
			class_4597 vertexConsumers, int light) {
		matrices.method_22903();

		// Face the camera only (horizontal), so the sprite never tilts with vanilla body rotation.
		class_243 toCamera = this.field_4676.field_4686.method_19326().method_1020(entity.method_30950(tickDelta));
		// atan2(x, z) is the horizontal angle of the direction to the camera, measured from +Z.
		// For example, a camera straight along +X gives atan2(1, 0) = pi/2, so the quad turns a
		// quarter turn. Pitch is never used, so the sprite stays upright.
		float facing = (float) Math.atan2(toCamera.field_1352, toCamera.field_1350);
		matrices.method_22907(class_7833.field_40716.rotation(facing));

		class_4587.class_4665 entry = matrices.method_23760();
		class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23580(TEXTURE));
		int overlay = class_922.method_23622(entity, 0.0f);
		int fullBright = 0xF000F0; // self-lit: reads on camera regardless of darkness

		// Using half the width centres the quad on x = 0. The corners run bottom-left,
		// bottom-right, top-right, top-left, with v = 1 at the feet, so the texture's top row is
		// drawn at the top.
		float half = WIDTH / 2f;
		vertex(buffer, entry, -half, 0f, 0f, 1f, overlay, fullBright);
		vertex(buffer, entry, half, 0f, 1f, 1f, overlay, fullBright);
		vertex(buffer, entry, half, HEIGHT, 1f, 0f, overlay, fullBright);
		vertex(buffer, entry, -half, HEIGHT, 0f, 0f, overlay, fullBright);

		matrices.method_22909();
		super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
	}

	private static void vertex(class_4588 buffer, class_4587.class_4665 entry, float x, float y, float u, float v,
			int overlay, int light) {
		buffer.method_56824(entry, x, y, 0f)
				.method_1336(255, 255, 255, 255)
				.method_22913(u, v)
				.method_22922(overlay)
				.method_60803(light)
				.method_60831(entry, 0f, 0f, 1f);
	}

	@Override
	public class_2960 method_3931(CrimsonEntity entity) {
		return TEXTURE;
	}
}
