// Stand-in for Minecraft's ServerChunkManager (class_3215): chunks within 10 of a player are loaded.
package net.minecraft;

public class class_3215 {
    private final class_3218 world;

    public class_3215(class_3218 world) {
        this.world = world;
    }

    public boolean method_12123(int chunkX, int chunkZ) {
        for (class_3222 player : world.method_18456()) {
            class_2338 pos = player.method_24515();
            if (Math.abs((pos.method_10263() >> 4) - chunkX) <= 10 && Math.abs((pos.method_10260() >> 4) - chunkZ) <= 10) return true;
        }
        return false;
    }
}
