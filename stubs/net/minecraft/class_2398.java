// Stand-in for Minecraft's ParticleTypes (class_2398).
package net.minecraft;

/**
 * Only eight particle types are declared, each a bare name.
 */
public final class class_2398 {
    public static final class_2400 field_11214 = new class_2400("portal");
    public static final class_2400 field_11216 = new class_2400("dragon_breath");
    public static final class_2400 field_11231 = new class_2400("angry_villager");
    public static final class_2400 field_11233 = new class_2400("squid_ink");
    public static final class_2400 field_11237 = new class_2400("large_smoke");
    public static final class_2400 field_17431 = new class_2400("campfire_signal_smoke");
    public static final class_2400 field_23190 = new class_2400("reverse_portal");
    public static final class_2400 field_38908 = new class_2400("sonic_boom");

    private class_2398() {
    }
}
