// Stand-in for Minecraft's PlayerEntity (class_1657): game mode, abilities, a name.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1656 abilities = new class_1656();
    protected class_1934 gameMode = class_1934.field_9215;

    protected class_1657(class_1937 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public boolean method_7337() {
        return gameMode == class_1934.CREATIVE;
    }

    @Override
    public boolean method_7325() {
        return gameMode == class_1934.SPECTATOR;
    }

    public class_1934 gameMode() {
        return gameMode;
    }

    @Override
    public boolean isInvulnerableTo(class_1282 source) {
        // Creative players take no damage at all here, where in Minecraft bypasses_invulnerability
        // damage still hurts them.
        return method_7337() || method_7325();
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    @Override
    public void method_6078(class_1282 source) {
    }

    @Override
    public void method_5982() {
    }
}
