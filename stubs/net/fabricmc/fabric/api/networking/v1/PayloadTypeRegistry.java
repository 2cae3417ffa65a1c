// Stand-in for Fabric API's PayloadTypeRegistry: payload id -> codec.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry PLAY_S2C = new PayloadTypeRegistry();
    private final Map<class_8710.class_9154<?>, class_9139<? super class_9129, ?>> codecs = new HashMap<>();

    private PayloadTypeRegistry() {
    }

    public static PayloadTypeRegistry playS2C() {
        return PLAY_S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        if (codecs.putIfAbsent(id, codec) != null) throw new IllegalArgumentException("Payload " + id.id() + " registered twice");
    }

    /**
     * codec() is not in Fabric API; null for unregistered ids.
     */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> class_9139<? super class_9129, T> codec(class_8710.class_9154<T> id) {
        return (class_9139<? super class_9129, T>) codecs.get(id);
    }
}
