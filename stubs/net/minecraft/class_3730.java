// Stand-in for Minecraft's SpawnReason (class_3730).
package net.minecraft;

public enum class_3730 {
    NATURAL, field_16462, field_16465, field_16470
}
