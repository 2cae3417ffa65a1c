// Stand-in for GeckoLib's GeoRenderer.
package software.bernie.geckolib.renderer;

import software.bernie.geckolib.model.GeoModel;

public interface GeoRenderer<T> {
    GeoModel<T> getGeoModel();
}
