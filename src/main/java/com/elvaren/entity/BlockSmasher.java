/*
 * Clears blocks between a mob and its target so the mob can push through. breakTowards takes the
 * horizontal unit direction from mob to target, then calls smash on a column at two distances
 * ahead and on the positions above the mob's head. smash skips positions that are out of height
 * range, empty, shapeless, or judged unbreakable, unless the caller allows those. One sound plays
 * if anything broke.
 */
package com.elvaren.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

final class BlockSmasher {
    private BlockSmasher() {}

    static boolean breakTowards(class_1308 mob, class_1297 target, boolean unbreakableToo) {
        class_1937 world = mob.method_37908();
        // Nothing is touched while this world setting is off, and the caller gets false.
        if (!world.method_8450().method_8355(class_1928.field_19388)) {
            return false;
        }

        class_243 dir = target.method_19538().method_1020(mob.method_19538()).method_18805(1.0, 0.0, 1.0);
        // A target straight above or below leaves a horizontal vector of near-zero length (squared
        // length under 1e-4), which cannot be normalized, so give up instead.
        if (dir.method_1027() < 1.0E-4) {
            return false;
        }
        dir = dir.method_1029();

        // The column covers dy 0..top, so 3 or 4 blocks; for example, mob feet at y 64 and target
        // at 65.6 exceeds 65.5 and gives top 3.
        int top = target.method_23318() > mob.method_23318() + 1.5 ? 3 : 2;
        boolean broke = false;
        // Sampling at 0.9 and 1.6 blocks ahead can land in two different block positions, catching
        // both the adjacent block and the one behind it.
        for (double step : new double[]{0.9, 1.6}) {
            class_2338 base = class_2338.method_49637(
                mob.method_23317() + dir.field_1352 * step,
                mob.method_23318(),
                mob.method_23321() + dir.field_1350 * step
            );
            for (int dy = 0; dy <= top; dy++) {
                // Uses |= rather than || so every position in the column is still attempted after
                // the first success.
                broke |= smash(mob, base.method_10086(dy), unbreakableToo);
            }
        }

        // Clears headroom above the mob from offset 3 up to top+1: top 3 gives offsets 3 and 4,
        // and top 2 only offset 3.
        for (int dy = 3; dy <= top + 1; dy++) {
            broke |= smash(mob, mob.method_24515().method_10086(dy), unbreakableToo);
        }

        if (broke) {
            world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                class_3417.field_14742, class_3419.field_15251, 1.2F, 0.6F);
        }
        return broke;
    }

    private static boolean smash(class_1308 mob, class_2338 pos, boolean unbreakableToo) {
        class_1937 world = mob.method_37908();
        if (world.method_31606(pos) || pos.method_10264() <= world.method_31607()) {
            return false;
        }
        class_2680 state = world.method_8320(pos);
        if (state.method_26215() || state.method_26220(world, pos).method_1110()) {
            return false;
        }
        // A negative method_26214 result is what this code treats as unbreakable; the flag passed
        // to method_8651 is false for those blocks and true for the rest.
        boolean unbreakable = state.method_26214(world, pos) < 0.0F;
        if (unbreakable && !unbreakableToo) {
            return false;
        }
        return world.method_8651(pos, !unbreakable, mob);
    }
}
