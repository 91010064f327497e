// Stand-in for Minecraft's Frustum: passed to shouldRender; the stand-in culls nothing.
package net.minecraft.client.renderer.culling;

public class Frustum {
}
