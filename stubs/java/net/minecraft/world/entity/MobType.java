// Stand-in for Minecraft's MobType: f_21640_ UNDEFINED, f_21641_ UNDEAD, f_21642_ ARTHROPOD, f_21643_ ILLAGER, f_21644_ WATER.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType f_21640_ = new MobType();
    public static final MobType f_21641_ = new MobType();
    public static final MobType f_21642_ = new MobType();
    public static final MobType f_21643_ = new MobType();
    public static final MobType f_21644_ = new MobType();
}
