/*
 * Mixin accessor that writes the packet listener's private aboveGroundTickCount counter from
 * outside the class.
 */
package com.dalnevio.mixin;

import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ServerGamePacketListenerImpl.class)
public interface ServerGamePacketListenerImplAccessor {

    @Accessor("aboveGroundTickCount")
    void morph$setAboveGroundTickCount(int aboveGroundTickCount);
}
