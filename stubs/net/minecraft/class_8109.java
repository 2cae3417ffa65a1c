// Stand-in for Minecraft's DamageSources (class_8109): the vanilla sources, which need no data files.
package net.minecraft;

public class class_8109 {
    private static class_6880<class_8110> vanilla(String name) {
        return new class_6880.class_6883<>(new class_8110(class_2960.parse(name), name));
    }

    public class_1282 method_48831() {
        return new class_1282(vanilla("magic"), null);
    }

    public class_1282 method_48815(class_1297 source, class_1297 attacker) {
        // The source argument is ignored; Minecraft keeps it as the direct source.
        return new class_1282(vanilla("indirect_magic"), attacker);
    }

    public class_1282 playerAttack(class_1657 player) {
        return new class_1282(vanilla("player_attack"), player);
    }

    public class_1282 mobAttack(class_1309 mob) {
        return new class_1282(vanilla("mob_attack"), mob);
    }
}
