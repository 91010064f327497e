// Stand-in for Minecraft's Camera: its entity and the fluid at its eyes.
package net.minecraft.client;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FogType;

public class Camera {
    private final Entity entity;

    public Camera(Entity entity) { this.entity = entity; }
    public Entity m_90592_() { return entity; }

    public FogType m_167685_() {
        return entity.m_204029_(FluidTags.f_13131_) ? FogType.WATER : FogType.NONE;
    }
}
