/*
 * Client entry point: binds each of the two mod entity types to its renderer, then hooks up the
 * packet-driven screen effects and the death-camera tick.
 */
package com.elvaren.client;

import com.elvaren.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

/** Client-side wiring. */
public class StareClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		EntityRendererRegistry.register(ModEntities.STARE, StareRenderer::new);
		EntityRendererRegistry.register(ModEntities.CRIMSON, CrimsonRenderer::new);
		StareClientEffects.register();
		StareDeathCam.register();
	}
}
