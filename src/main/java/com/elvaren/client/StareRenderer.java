/*
 * Renders the Stare entity with a GeckoLib model resolved from the "stare" id, plus an
 * auto-glowing layer. It skips drawing entirely while the entity is in its tornado state.
 */
package com.elvaren.client;

import com.elvaren.StareMod;
import com.elvaren.entity.StareEntity;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class StareRenderer extends GeoEntityRenderer<StareEntity> {
	public StareRenderer(class_5617.class_5618 context) {
		super(context, new DefaultedEntityGeoModel<>(StareMod.id("stare"), true));
		this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
		this.field_4673 = 0.4f;
	}

	@Override
	public void method_3936(StareEntity entity, float entityYaw, float partialTick, class_4587 poseStack,
			class_4597 bufferSource, int packedLight) {
		// Not drawn at all in tornado form.
		if (entity.getStareState() == StareEntity.TORNADO) {
			return;
		}
		// Every state other than tornado falls through to the normal GeckoLib render.
		super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}
}
