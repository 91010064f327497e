// Stand-in for Minecraft's ClientboundSetPassengersPacket: applied to the client level.
package net.minecraft.network.protocol.game;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundSetPassengersPacket implements Packet<Object> {
    private final int vehicle;
    private final int[] passengers;

    public ClientboundSetPassengersPacket(Entity vehicle) {
        this.vehicle = vehicle.m_19879_();
        this.passengers = vehicle.getPassengers().stream().mapToInt(Entity::m_19879_).toArray();
    }

    /**
     * Applied directly here; the game's client listener also shows a local rider how to dismount.
     */
    @Override
    public void handleOnClient() {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        Entity mount = level == null ? null : level.m_6815_(vehicle);
        if (mount == null) return;
        mount.m_20153_();
        for (int id : passengers) {
            Entity rider = level.m_6815_(id);
            if (rider != null) rider.m_20329_(mount);
        }
    }
}
