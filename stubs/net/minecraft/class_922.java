// Stand-in for Minecraft's LivingEntityRenderer (class_922): the hurt overlay.
package net.minecraft;

public abstract class class_922<T extends class_1309> extends class_897<T> {
    protected class_922(class_5617.class_5618 context) {
        super(context);
    }

    public static int method_23622(class_1309 entity, float whiteOverlayProgress) {
        return (entity.hurtTime > 0 ? 3 : 10) << 16;
    }
}
