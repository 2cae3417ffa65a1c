// Stand-in for Minecraft's EntityAttribute (class_1320).
package net.minecraft;

public record class_1320(String name, double defaultValue) {
}
