// Stand-in for GeckoLib's GeoRenderLayer: drawn after the model.
package software.bernie.geckolib.renderer.layer;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import software.bernie.geckolib.renderer.GeoRenderer;

public abstract class GeoRenderLayer<T> {
    protected final GeoRenderer<T> renderer;

    protected GeoRenderLayer(GeoRenderer<T> renderer) {
        this.renderer = renderer;
    }

    /**
     * Abstract here; GeckoLib's render has a default empty body.
     */
    public abstract void render(class_4587 matrices, T animatable, class_4597 buffers, int light);
}
