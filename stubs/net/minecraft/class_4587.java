// Stand-in for Minecraft's MatrixStack (class_4587).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f()));
    }

    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(stack.peek().position())));
    }

    public void method_22909() {
        if (stack.size() == 1) throw new IllegalStateException("Pop of the last matrix");
        stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        stack.peek().position().translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        stack.peek().position().scale(x, y, z);
    }

    public void method_22907(Quaternionf rotation) {
        stack.peek().position().rotate(rotation);
    }

    public class_4665 method_23760() {
        return stack.peek();
    }

    /**
     * Holds only the position matrix; Minecraft's entry also keeps a normal matrix that scale and
     * rotate update.
     */
    public record class_4665(Matrix4f position) {
    }
}
