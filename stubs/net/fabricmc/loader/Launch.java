// Stand-in for Fabric Loader's launcher, and the start of the stand-in game: reads fabric.mod.json from the classpath,
// runs the "main" then the "client" entrypoints, then (main) plays one survival player on the flat overworld with
// no light block near, slowly turning in place, for the number of ticks given, printing what reaches that player.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2596;
import net.minecraft.class_2658;
import net.minecraft.class_2765;
import net.minecraft.class_2767;
import net.minecraft.class_2770;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.server.MinecraftServer;

public final class Launch {
    private static final List<String> NAMESPACES = new ArrayList<>(List.of("minecraft"));
    private static boolean loaded;

    private Launch() {
    }

    public static List<String> namespaces() {
        return Collections.unmodifiableList(NAMESPACES);
    }

    /** Loads every mod on the classpath once: all main entrypoints, then all client ones. */
    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Launch.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStream in = url.openStream()) {
                JsonObject mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                mods.add(mod);
                NAMESPACES.add(mod.get("id").getAsString());
            }
        }
        for (JsonObject mod : mods) {
            // Each entry is read as a plain class name and built with its no-argument constructor,
            // where Fabric Loader also accepts objects naming a language adapter and member
            // references such as Class::field.
            for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) create(entry)).onInitialize();
            }
        }
        for (JsonObject mod : mods) {
            if (!mod.getAsJsonObject("entrypoints").has("client")) continue;
            for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) create(entry)).onInitializeClient();
            }
        }
    }

    private static Object create(JsonElement entry) throws Exception {
        return Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
    }

    public static void main(String[] args) throws Exception {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 25000;
        load();
        MinecraftServer server = new MinecraftServer(args.length > 1 ? Long.parseLong(args[1]) : 42L);
        class_3222 joined = server.join("Steve", 0.5, 0.5);
        class_310 client = new class_310(server, joined);
        System.out.println("Steve joined at " + joined.method_19538());
        List<String> hud = List.of();
        class_437 screen = null;
        float health = joined.getHealth();
        for (int tick = 1; tick <= ticks; tick++) {
            class_3222 player = client.serverPlayer();
            player.method_36456(player.method_36454() + 1.5F);
            int seen = player.field_13987.sent.size();
            client.gameTick();
            class_332 frame = client.frame(1.0F);
            String at = "[" + tick + "] ";
            for (class_2596 packet : player.field_13987.sent.subList(seen, player.field_13987.sent.size())) {
                if (packet instanceof class_2767 sound) System.out.println(at + "sound " + sound.sound().comp_349().id());
                if (packet instanceof class_2765 music) System.out.println(at + "sound " + music.sound().comp_349().id() + " on " + music.entity().method_5477().getString());
                if (packet instanceof class_2770 stop) System.out.println(at + "stop sound " + stop.sound());
                if (packet instanceof class_2658 payload) System.out.println(at + "effect " + payload.payload());
            }
            if (client.field_1755 != screen) {
                screen = client.field_1755;
                System.out.println(at + (screen == null ? "screen closed" : "screen opened: " + screen.getClass().getSimpleName()));
            }
            List<String> texts = frame.drawn.stream().filter(d -> d.startsWith("text") || d.startsWith("texture")).map(d -> d.replaceAll(" #\\w+$", "")).distinct().toList();
            if (!texts.equals(hud)) {
                hud = texts;
                System.out.println(at + "on screen: " + texts);
            }
            if (player.getHealth() != health) {
                health = player.getHealth();
                System.out.println(at + "health " + health);
            }
        }
    }
}
