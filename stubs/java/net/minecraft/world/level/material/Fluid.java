// Stand-in for Minecraft's Fluid: only names the fluid tags' element type.
package net.minecraft.world.level.material;

public abstract class Fluid {
}
