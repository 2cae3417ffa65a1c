// Stand-in for Minecraft's ClientWorld (class_638): its own copies of the server's entities, and the server's blocks
// and light.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    private final class_3218 server;
    private final Map<Integer, class_1297> copies = new LinkedHashMap<>();

    public class_638(class_3218 server) {
        super(true, 0);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return null;
    }

    @Override
    public class_3218 method_8410() {
        return server;
    }

    @Override
    public List<class_1297> entities() {
        return new ArrayList<>(copies.values());
    }

    @Override
    public List<class_3222> method_18456() {
        return server.method_18456();
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return server.method_8320(pos);
    }

    @Override
    public int method_8314(class_1944 type, class_2338 pos) {
        return server.method_8314(type, pos);
    }

    /** A copy for each new server entity but players, each takes its entity's state, the gone are dropped; then each ticks. */
    public void tickEntities() {
        Set<Integer> live = new HashSet<>();
        for (class_1297 entity : server.entities()) {
            if (entity instanceof class_1657) continue;
            live.add(entity.method_5628());
            class_1297 copy = copies.computeIfAbsent(entity.method_5628(), id -> {
                class_1297 created = entity.method_5864().method_5883(this);
                created.setId(id);
                created.method_5808(entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_36454(), entity.method_36455());
                return created;
            });
            entity.syncTo(copy);
        }
        copies.keySet().retainAll(live);
        for (class_1297 copy : entities()) copy.method_5773();
    }
}
