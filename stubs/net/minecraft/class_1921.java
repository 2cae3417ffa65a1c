// Stand-in for Minecraft's RenderLayer (class_1921): a layer names its texture, which must be on the classpath.
package net.minecraft;

public record class_1921(String name, class_2960 texture) {
    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent", texture);
    }

    public static void requireResource(class_2960 id) {
        String path = "assets/" + id.namespace() + "/" + id.path();
        if (class_1921.class.getClassLoader().getResource(path) == null) throw new IllegalStateException("Missing resource " + path);
    }
}
