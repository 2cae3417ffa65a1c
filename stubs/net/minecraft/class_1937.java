// Stand-in for Minecraft's World (class_1937): a flat world of blocks (bedrock, stone below y = 64, air above, plus
// blocks set by hand), block light, entities, sounds and particles recorded where a run can read them.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922, class_5425 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>(class_2960.parse("dimension"), class_2960.parse("overworld"));
    public static final int GROUND = 64;

    public final class_5819 field_9229;
    public final boolean field_9236;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Set<class_2338> lights = new HashSet<>();
    public final Map<class_2338, Integer> breakingProgress = new HashMap<>();
    public final List<String> sounds = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();
    private final class_5455 registries = new class_5455();

    protected class_1937(boolean isClient, long seed) {
        this.field_9236 = isClient;
        this.field_9229 = class_5819.seeded(seed);
    }

    public abstract MinecraftServer method_8503();

    public abstract List<? extends class_1297> entities();

    public abstract List<? extends class_1657> method_18456();

    public class_5321<class_1937> method_27983() {
        return field_25179;
    }

    public long method_8510() {
        return method_8410().method_8510();
    }

    public class_1267 method_8407() {
        return method_8410().method_8407();
    }

    public class_1928 method_8450() {
        return method_8410().method_8450();
    }

    public class_5455 method_30349() {
        return registries;
    }

    public class_8109 method_48963() {
        return new class_8109();
    }

    // --- Blocks ---

    public int method_31607() {
        return -64;
    }

    public boolean method_31606(class_2338 pos) {
        return pos.method_10264() < method_31607() || pos.method_10264() >= 320;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) return state;
        int y = pos.method_10264();
        if (y < method_31607() || y >= GROUND) return class_2246.AIR.method_9564();
        return (y == method_31607() ? class_2246.field_9987 : class_2246.STONE).method_9564();
    }

    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    public Object method_8321(class_2338 pos) {
        // No block entities exist here, so the lookup is always null.
        return null;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (method_31606(pos)) return false;
        blocks.put(pos, state);
        if (state.luminance() > 0) lights.add(pos); else lights.remove(pos);
        return true;
    }

    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        // drop and breaker are ignored and no break effect plays here, unlike in Minecraft.
        if (method_8320(pos).method_26215()) return false;
        breakingProgress.remove(pos);
        return method_8501(pos, class_2246.AIR.method_9564());
    }

    public void method_8517(int entityId, class_2338 pos, int progress) {
        if (progress < 0) breakingProgress.remove(pos); else breakingProgress.put(pos, progress);
    }

    public boolean isSolid(class_2338 pos) {
        return !method_8320(pos).method_26220(this, pos).method_1110();
    }

    public boolean collides(class_238 box) {
        for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++)
            for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++)
                for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++)
                    if (isSolid(new class_2338(x, y, z))) return true;
        return false;
    }

    public boolean method_17892(class_1297 entity) {
        return !collides(entity.method_5829());
    }

    public int method_8314(class_1944 type, class_2338 pos) {
        if (type == class_1944.SKY) return method_8311(pos) ? 15 : 0;
        // Block light falls by one per block of taxicab distance through anything, solid or not,
        // where Minecraft's light spreads around opaque blocks.
        int light = 0;
        for (class_2338 source : lights) {
            int distance = Math.abs(source.method_10263() - pos.method_10263()) + Math.abs(source.method_10264() - pos.method_10264())
                    + Math.abs(source.method_10260() - pos.method_10260());
            light = Math.max(light, method_8320(source).luminance() - distance);
        }
        return light;
    }

    public boolean method_8311(class_2338 pos) {
        // Positions below y = 64 never see the sky here, even in an open pit, where Minecraft
        // checks the column's heightmap.
        if (pos.method_10264() < GROUND) return false;
        for (class_2338 at : blocks.keySet()) {
            if (at.method_10263() == pos.method_10263() && at.method_10260() == pos.method_10260()
                    && at.method_10264() >= pos.method_10264() && isSolid(at)) {
                return false;
            }
        }
        return true;
    }

    public boolean isLoaded(class_2338 pos) {
        return method_8410().method_14178().method_12123(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    // --- Entities ---

    public boolean method_8649(class_1297 entity) {
        return false;
    }

    void onRemoved(class_1297 entity) {
    }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities()) if (entity.method_5628() == id) return entity;
        return null;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities()) {
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().intersects(box)
                    && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public class_1657 method_8604(double x, double y, double z, double maxDistance, Predicate<class_1297> predicate) {
        class_1657 closest = null;
        double best = Double.MAX_VALUE;
        for (class_1657 player : method_18456()) {
            double d = player.method_5649(x, y, z);
            if ((predicate == null || predicate.test(player)) && (maxDistance < 0 || d < maxDistance * maxDistance) && d < best) {
                closest = player;
                best = d;
            }
        }
        return closest;
    }

    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        return method_8604(entity.method_23317(), entity.method_23318(), entity.method_23321(), maxDistance, e -> !e.method_7325());
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1657 player : method_18456()) if (player.method_5667().equals(uuid)) return player;
        return null;
    }

    // --- Sounds and particles ---

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch) {
        // Only the sound id and position are kept; except, category, volume and pitch are dropped.
        sounds.add(sound.id() + " at " + new class_243(x, y, z));
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        // Only the effect's text is kept; its position and velocity are dropped.
        particles.add(effect.toString());
    }

    public void method_17452(class_2394 effect, boolean alwaysSpawn, double x, double y, double z, double vx, double vy, double vz) {
        // alwaysSpawn is ignored.
        method_8406(effect, x, y, z, vx, vy, vz);
    }
}
