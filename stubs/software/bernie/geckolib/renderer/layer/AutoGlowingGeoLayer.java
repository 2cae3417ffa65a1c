// Stand-in for GeckoLib's AutoGlowingGeoLayer: draws textures/entity/<path>_glowmask.png full-bright.
package software.bernie.geckolib.renderer.layer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import software.bernie.geckolib.renderer.GeoRenderer;

public class AutoGlowingGeoLayer<T> extends GeoRenderLayer<T> {
    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    public void render(class_4587 matrices, T animatable, class_4597 buffers, int light) {
        class_2960 texture = renderer.getGeoModel().getTextureResource(animatable);
        class_2960 glow = class_2960.method_60655(texture.namespace(), texture.path().replace(".png", "_glowmask.png"));
        // Only one vertex is emitted; GeckoLib re-renders the whole model with the glowmask
        // texture.
        buffers.getBuffer(class_1921.method_23580(glow)).method_56824(matrices.method_23760(), 0, 0, 0).method_60803(0xF000F0);
    }
}
