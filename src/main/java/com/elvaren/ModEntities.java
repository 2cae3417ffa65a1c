/*
 * Registers the two mod entity types in static fields, so registration runs when the class loads;
 * the empty init lets startup trigger that load at a chosen point.
 */
package com.elvaren;

import com.elvaren.entity.CrimsonEntity;
import com.elvaren.entity.StareEntity;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public final class ModEntities {
    /**
     * Stare and Crimson share the spawn group but differ in their size values, a tracking value of
     * 10 versus 8, and the extra method_19947 builder call only the Stare gets.
     */
    public static final class_1299<StareEntity> STARE = class_2378.method_10230(
            class_7923.field_41177,
            StareMod.id("stare"),
            class_1299.class_1300.method_5903(StareEntity::new, class_1311.field_6302)
                    .method_17687(0.8F, 3.0F)
                    .method_55687(2.7F)
                    .method_19947()
                    .method_27299(10)
                    .method_5905("stare")
    );

    public static final class_1299<CrimsonEntity> CRIMSON = class_2378.method_10230(
            class_7923.field_41177,
            StareMod.id("crimson"),
            class_1299.class_1300.method_5903(CrimsonEntity::new, class_1311.field_6302)
                    .method_17687(0.8F, 2.8F)
                    .method_55687(2.5F)
                    .method_27299(8)
                    .method_5905("crimson")
    );

    private ModEntities() {
    }

    /**
     * Empty: calling it only loads the class, which runs the registrations above.
     */
    public static void init() {
    }
}
