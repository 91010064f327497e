// Stand-in for Minecraft's EntityDataSerializer: only tags a synced value's kind here.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
