// Stand-in for Forge's EntityTeleportEvent.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class EntityTeleportEvent extends EntityEvent {
    /**
     * The targets are final with no setters in this stub, unlike Forge, where a listener may
     * change the destination.
     */
    private final double targetX;
    private final double targetY;
    private final double targetZ;

    public EntityTeleportEvent(Entity entity, double x, double y, double z) {
        super(entity);
        targetX = x;
        targetY = y;
        targetZ = z;
    }

    public double getTargetX() { return targetX; }
    public double getTargetY() { return targetY; }
    public double getTargetZ() { return targetZ; }

    public static class EnderEntity extends EntityTeleportEvent {
        public EnderEntity(LivingEntity entity, double x, double y, double z) {
            super(entity, x, y, z);
        }

        @Override
        public LivingEntity getEntity() {
            return (LivingEntity) super.getEntity();
        }
    }
}
