// Stand-in for Minecraft's DrawContext (class_332): records what is drawn instead of drawing pixels.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final int width;
    private final int height;
    private final class_4587 matrices = new class_4587();
    public final List<String> drawn = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d-%d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        drawn.add(String.format("gradient %d,%d-%d,%d #%08X-#%08X", x1, y1, x2, y2, colorStart, colorEnd));
    }

    /**
     * The stub ignores x, y, u, v and the texture size, recording only the texture id and drawn
     * size, unlike Minecraft, which samples that region.
     */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth,
            int textureHeight) {
        class_1921.requireResource(texture);
        drawn.add("texture " + texture + " " + width + "x" + height);
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("text \"%s\" #%08X", text.getString(), color));
        return x + renderer.method_27525(text);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_51439(renderer, text, centerX - renderer.method_27525(text) / 2, y, color, true);
    }
}
