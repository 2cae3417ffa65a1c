// Stand-in for Minecraft's Block (class_2248): hardness, collision, fluid and light of a block kind.
package net.minecraft;

public class class_2248 {
    final String name;
    final float hardness;
    final boolean collides;
    final boolean fluid;
    final int luminance;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(String name, float hardness, boolean collides, boolean fluid, int luminance) {
        this.name = name;
        this.hardness = hardness;
        this.collides = collides;
        this.fluid = fluid;
        this.luminance = luminance;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    @Override
    public String toString() {
        return name;
    }
}
