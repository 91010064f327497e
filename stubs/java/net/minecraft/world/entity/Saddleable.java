// Stand-in for Minecraft's Saddleable: m_6254_ isSaddled.
package net.minecraft.world.entity;

public interface Saddleable {
    boolean m_6254_();
}
