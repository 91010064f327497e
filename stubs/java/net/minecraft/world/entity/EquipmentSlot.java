// Stand-in for Minecraft's EquipmentSlot (f_20169_ is HEAD, as the mod names it).
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, f_20169_ }
