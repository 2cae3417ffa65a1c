// Stand-in for Fabric API's BiomeModifications: keeps the spawn entries added to biomes.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.class_1299;
import net.minecraft.class_1311;

public final class BiomeModifications {
    private static final List<SpawnEntry> SPAWNS = new ArrayList<>();

    private BiomeModifications() {
    }

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 group, class_1299<?> type, int weight,
            int minGroupSize, int maxGroupSize) {
        // Only records the entry; Fabric API's addSpawn instead applies it to the spawn settings
        // of every biome the selector matches.
        SPAWNS.add(new SpawnEntry(selector, group, type, weight, minGroupSize, maxGroupSize));
    }

    public static List<SpawnEntry> entriesFor(boolean overworld) {
        BiomeSelectionContext context = new BiomeSelectionContext(overworld);
        return SPAWNS.stream().filter(entry -> entry.selector().test(context)).toList();
    }

    public record SpawnEntry(Predicate<BiomeSelectionContext> selector, class_1311 group, class_1299<?> type, int weight,
            int minGroupSize, int maxGroupSize) {
    }
}
