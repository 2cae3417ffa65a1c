/*
 * Registers each of the mod's sound events at class load by passing a dotted name through
 * register; the empty init lets startup trigger that load.
 */
package com.elvaren;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class ModSounds {
    public static final class_3414 SCREAM = register("stare.scream");
    public static final class_3414 HEARTBEAT = register("stare.heartbeat");
    public static final class_3414 WHISPER = register("stare.whisper");
    public static final class_3414 VANISH = register("stare.vanish");
    public static final class_3414 BEHIND = register("stare.behind");
    public static final class_3414 AMBIENT = register("stare.ambient");
    public static final class_3414 WHISPER_VOICE = register("stare.whisper_voice");
    public static final class_3414 DEMON_SCREAM = register("stare.demon_scream");
    public static final class_3414 CHASE_MUSIC = register("stare.chase_music");

    private ModSounds() {
    }

    /**
     * Uses one identifier both as the registry key and to build the sound event, so "stare.scream"
     * becomes stare:stare.scream in the mod's namespace for both.
     */
    private static class_3414 register(String name) {
        class_2960 id = StareMod.id(name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /**
     * Empty: calling it loads the class, which runs the sound registrations above.
     */
    public static void init() {
    }
}
