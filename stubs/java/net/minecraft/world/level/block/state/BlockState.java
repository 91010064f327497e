// Stand-in for Minecraft's BlockState: only air, solid blocks and water.
package net.minecraft.world.level.block.state;

public final class BlockState {
    public static final BlockState AIR = new BlockState("air");
    public static final BlockState STONE = new BlockState("stone");
    public static final BlockState WATER = new BlockState("water");

    private final String name;

    private BlockState(String name) { this.name = name; }
    public boolean m_60795_() { return this == AIR; }
    public boolean isSolid() { return this == STONE; }
    public boolean isWater() { return this == WATER; }

    @Override
    public String toString() { return "Block{minecraft:" + name + "}"; }
}
