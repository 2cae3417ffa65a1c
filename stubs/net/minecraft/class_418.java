// Stand-in for Minecraft's DeathScreen (class_418): opened by the client when its player dies.
package net.minecraft;

public class class_418 extends class_437 {
    private final class_2561 message;

    public class_418(class_2561 message) {
        // No hardcore flag here, unlike Minecraft, which then picks the hardcore title.
        super(class_2561.method_43471("deathScreen.title"));
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22793, field_22785, field_22789 / 2, 30, 0xFFFFFF);
        context.method_27534(field_22793, message, field_22789 / 2, 85, 0xFFFFFF);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
