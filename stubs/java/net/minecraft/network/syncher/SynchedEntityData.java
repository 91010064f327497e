// Stand-in for Minecraft's SynchedEntityData: synced values by accessor (no network side).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) { }

    /**
     * One counter numbers every accessor here; Minecraft numbers them per owner class, going on
     * from the superclass's ids.
     */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { values.put(key, value); }
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { values.put(key, value); }

    /**
     * An undefined accessor gives null here; Minecraft throws.
     */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) { return (T) values.get(key); }
}
