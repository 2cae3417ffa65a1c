// Stand-in for GeckoLib's AnimatableManager.
package software.bernie.geckolib.animation;

public final class AnimatableManager {
    private AnimatableManager() {
    }

    public interface ControllerRegistrar {
        void add(AnimationController<?>... controllers);
    }
}
