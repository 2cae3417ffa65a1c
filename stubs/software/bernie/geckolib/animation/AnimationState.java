// Stand-in for GeckoLib's AnimationState: what a controller's handler sees each frame.
package software.bernie.geckolib.animation;

public class AnimationState<T> {
    private final AnimationController<T> controller;
    private final boolean moving;

    public AnimationState(AnimationController<T> controller, boolean moving) {
        this.controller = controller;
        this.moving = moving;
    }

    public boolean isMoving() {
        return moving;
    }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
