// Stand-in for Fabric API's BiomeSelectors.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

public final class BiomeSelectors {
    private BiomeSelectors() {
    }

    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        // Reads one flag, where Fabric API checks whether the biome can generate in the overworld.
        return BiomeSelectionContext::overworld;
    }
}
