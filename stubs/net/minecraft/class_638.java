// Stand-in for Minecraft's ClientWorld (class_638): sees the server's entities and blocks.
package net.minecraft;

import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    private final class_3218 server;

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
        return server.entities();
    }

    @Override
    public List<class_3222> method_18456() {
        return server.method_18456();
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return server.method_8320(pos);
    }
}
