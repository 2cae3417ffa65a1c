/*
 * Holds the registry key for the mod's jumpscare damage type and builds damage sources from it,
 * looking the type up again in the given level's registries on each call.
 */
package com.elvaren;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public final class ModDamageTypes {
    public static final class_5321<class_8110> JUMPSCARE = class_5321.method_29179(class_7924.field_42534, StareMod.id("jumpscare"));

    private ModDamageTypes() {
    }

    /**
     * The stare argument is handed to the damage source as the entity behind the damage.
     */
    public static class_1282 jumpscare(class_1937 level, class_1297 stare) {
        return new class_1282(level.method_30349().method_30530(class_7924.field_42534).method_40290(JUMPSCARE), stare);
    }
}
