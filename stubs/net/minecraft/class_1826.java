// Stand-in for Minecraft's SpawnEggItem (class_1826): used on a block, it spawns its entity on top.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
    }

    public class_1299<? extends class_1308> type() {
        return type;
    }

    @Override
    public class_1269 useOnBlock(class_1657 player, class_1268 hand, class_2338 pos) {
        if (!(player.method_37908() instanceof class_3218 world)) return class_1269.SUCCESS;
        class_1308 mob = type.method_5883(world);
        // The mob spawns on top of the block and the egg is not used up, unlike in Minecraft.
        mob.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, world.field_9229.method_43057() * 360, 0);
        mob.method_5943(world, new class_1266(world.method_8407()), class_3730.field_16465, null);
        world.method_8649(mob);
        return class_1269.SUCCESS;
    }
}
