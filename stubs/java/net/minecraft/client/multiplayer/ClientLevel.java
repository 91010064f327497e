// Stand-in for Minecraft's ClientLevel: entities added and removed by id.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    public void m_104627_(int id, Entity entity) {
        Entity old = m_6815_(id);
        if (old != null && old != entity) {
            old.m_142687_(Entity.RemovalReason.DISCARDED);
        }
        entity.m_20234_(id);
        m_7967_(entity);
    }

    public void m_171642_(int id, Entity.RemovalReason reason) {
        Entity entity = m_6815_(id);
        if (entity != null) {
            entity.m_142687_(reason);
        }
    }
}
