// Stand-in for Minecraft's EntityPredicates (class_1301).
package net.minecraft;

import java.util.function.Predicate;

/**
 * Rejects creative and spectator players.
 */
public final class class_1301 {
    public static final Predicate<class_1297> field_6156 =
            e -> !(e instanceof class_1657 p) || !(p.method_7325() || p.method_7337());

    private class_1301() {
    }
}
