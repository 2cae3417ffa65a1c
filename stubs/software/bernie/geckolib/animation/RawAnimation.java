// Stand-in for GeckoLib's RawAnimation: a chain of named animation stages.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<String> names = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenLoop(String name) {
        // Keeps only the name; the loop type GeckoLib records is dropped.
        names.add(name);
        return this;
    }

    public RawAnimation thenPlayAndHold(String name) {
        names.add(name);
        return this;
    }

    public List<String> names() {
        return names;
    }
}
