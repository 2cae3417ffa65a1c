/*
 * Registers two spawn egg items at class load; referencing ModEntities here loads that class
 * first, so the entity types exist before the eggs wrap them.
 */
package com.elvaren;

import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

/**
 * Spawn eggs for the mod's entities.
 */
public final class ModItems {
    public static final class_1792 STARE_SPAWN_EGG = class_2378.method_10230(
            class_7923.field_41178,
            StareMod.id("stare_spawn_egg"),
            new class_1826(ModEntities.STARE, 0xFFFFFF, 0xFFFFFF, new class_1792.class_1793())
    );

    /**
     * The Stare egg uses white for both colours, while this one uses two dark reds.
     */
    public static final class_1792 CRIMSON_SPAWN_EGG = class_2378.method_10230(
            class_7923.field_41178,
            StareMod.id("crimson_spawn_egg"),
            new class_1826(ModEntities.CRIMSON, 0x8A2B2B, 0x5A1414, new class_1792.class_1793())
    );

    private ModItems() {
    }

    /**
     * Empty: calling it loads the class, which runs the registrations above.
     */
    public static void init() {
    }
}
