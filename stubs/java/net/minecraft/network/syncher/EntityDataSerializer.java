// Stand-in for Minecraft's EntityDataSerializer: only tags a value's kind.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
