// Stand-in for Minecraft's Packet: a vanilla packet that the integrated client applies directly.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handleOnClient();
}
