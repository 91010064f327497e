// Stand-in for Minecraft's Frustum: culls nothing.
package net.minecraft.client.renderer.culling;

public class Frustum {
}
