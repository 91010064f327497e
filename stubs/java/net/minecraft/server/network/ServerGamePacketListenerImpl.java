// Stand-in for Minecraft's ServerGamePacketListenerImpl: a server player's connection.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public ServerPlayer f_9743_;
    // the mod's accessor resets it for flying forms
    private int aboveGroundTickCount;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        f_9743_ = player;
        player.f_8906_ = this;
    }

    public static boolean isIntegratedClient(ServerPlayer player) {
        Minecraft mc = Minecraft.m_91087_();
        return mc != null && mc.f_91074_ != null && mc.f_91074_.m_19879_() == player.m_19879_();
    }

    public void m_9829_(Packet<?> packet) {
        // Packets for any player other than the local client's are dropped; Minecraft sends them
        // to every connected player.
        if (isIntegratedClient(f_9743_)) packet.handleOnClient();
    }

    public void tick() { aboveGroundTickCount = f_9743_.m_20096_() ? 0 : aboveGroundTickCount + 1; }
    public int getAboveGroundTickCount() { return aboveGroundTickCount; }
}
