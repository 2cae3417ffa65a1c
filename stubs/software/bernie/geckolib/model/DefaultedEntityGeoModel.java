// Stand-in for GeckoLib's DefaultedEntityGeoModel: geo/entity/<path>.geo.json, animations/entity/<path>.animation.json,
// textures/entity/<path>.png.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;

public class DefaultedEntityGeoModel<T> extends GeoModel<T> {
    private final class_2960 path;

    public DefaultedEntityGeoModel(class_2960 assetSubpath, boolean turnsHead) {
        // turnsHead is ignored; GeckoLib would then turn the model's head bone toward the look
        // direction.
        this.path = assetSubpath;
    }

    private class_2960 at(String folder, String suffix) {
        return class_2960.method_60655(path.namespace(), folder + "/entity/" + path.path() + suffix);
    }

    @Override
    public class_2960 getModelResource(T animatable) {
        return at("geo", ".geo.json");
    }

    @Override
    public class_2960 getAnimationResource(T animatable) {
        return at("animations", ".animation.json");
    }

    @Override
    public class_2960 getTextureResource(T animatable) {
        return at("textures", ".png");
    }
}
