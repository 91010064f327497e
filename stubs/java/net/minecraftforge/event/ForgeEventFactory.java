// Stand-in for Forge's ForgeEventFactory.
package net.minecraftforge.event;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;

public final class ForgeEventFactory {
    public static EntityTeleportEvent.EnderEntity onEnderTeleport(LivingEntity entity, double x, double y, double z) {
        EntityTeleportEvent.EnderEntity event = new EntityTeleportEvent.EnderEntity(entity, x, y, z);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }
}
