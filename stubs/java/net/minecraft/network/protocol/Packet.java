// Stand-in for Minecraft's Packet: the integrated client applies it directly.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handleOnClient();
}
