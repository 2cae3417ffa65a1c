// Stand-in for Minecraft's Camera (class_4184): at the camera entity's eyes.
package net.minecraft;

public class class_4184 {
    private final class_310 client;

    public class_4184(class_310 client) {
        this.client = client;
    }

    public class_243 method_19326() {
        return client.method_1560().method_33571();
    }
}
