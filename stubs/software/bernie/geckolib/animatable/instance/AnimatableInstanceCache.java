// Stand-in for GeckoLib's AnimatableInstanceCache: the animatable's controllers, registered on first use.
package software.bernie.geckolib.animatable.instance;

import java.util.ArrayList;
import java.util.List;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;

public class AnimatableInstanceCache {
    private final GeoAnimatable animatable;
    private List<AnimationController<?>> controllers;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    public List<AnimationController<?>> controllers() {
        if (controllers == null) {
            controllers = new ArrayList<>();
            animatable.registerControllers(added -> controllers.addAll(List.of(added)));
        }
        return controllers;
    }
}
