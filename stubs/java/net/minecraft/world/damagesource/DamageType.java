// Stand-in for Minecraft's DamageType: only the message id (tag membership lives in TagKey).
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
