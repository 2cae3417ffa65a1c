package com.elvaren.network;

import com.elvaren.StareMod;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload carrying a stare effect to play.
 *
 * <p>Fields:
 * <ul>
 *   <li>{@code effect} — one of the LOCK_VIEW/WHISPER/SHAKE/CLEAR/etc. ints.
 *   <li>{@code entityId} — the id of the entity the effect concerns.
 *   <li>{@code duration} — length of the effect.
 * </ul>
 */
public record StareEffectPayload(int effect, int entityId, int duration) implements class_8710 {

    /**
     * These numbers are what travels in effect, so each must stay distinct and match on sender and
     * receiver.
     */
    public static final int LOCK_VIEW  = 0;
    public static final int WHISPER    = 1;
    public static final int RUN        = 2;
    public static final int SHAKE      = 3;
    public static final int CLEAR      = 4;
    public static final int JUMPSCARE  = 5;
    public static final int DEATH_CAM  = 6;

    public static final class_8710.class_9154<StareEffectPayload> ID =
        new class_8710.class_9154<>(StareMod.id("effect"));

    /**
     * Fields are written and read in the order listed, and the constructor gets them in that
     * order, so reordering here changes the wire layout for both ends.
     */
    public static final class_9139<class_9129, StareEffectPayload> CODEC =
        class_9139.method_56436(
            class_9135.field_48550, StareEffectPayload::effect,
            class_9135.field_48550, StareEffectPayload::entityId,
            class_9135.field_48550, StareEffectPayload::duration,
            StareEffectPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
