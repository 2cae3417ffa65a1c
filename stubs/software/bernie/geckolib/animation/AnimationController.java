// Stand-in for GeckoLib's AnimationController: runs its handler and keeps the animation it chose.
package software.bernie.geckolib.animation;

public class AnimationController<T> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation animation;

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        // The animatable and transition ticks are ignored, so no blending between animations
        // happens here.
        this.name = name;
        this.handler = handler;
    }

    public PlayState process(boolean moving) {
        return handler.handle(new AnimationState<>(this, moving));
    }

    void setAnimation(RawAnimation animation) {
        this.animation = animation;
    }

    public RawAnimation animation() {
        return animation;
    }

    public String name() {
        return name;
    }

    public interface AnimationStateHandler<T> {
        PlayState handle(AnimationState<T> state);
    }
}
