// Stand-in for Fabric API's BiomeSelectionContext: the stand-in world has one overworld biome.
package net.fabricmc.fabric.api.biome.v1;

public record BiomeSelectionContext(boolean overworld) {
}
