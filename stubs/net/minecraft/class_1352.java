// Stand-in for Minecraft's Goal (class_1352): run each tick by its selector.
package net.minecraft;

public abstract class class_1352 {
    public void tick() {
    }
}
