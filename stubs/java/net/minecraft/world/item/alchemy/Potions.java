// Stand-in for Minecraft's Potions: the potions a witch throws.
package net.minecraft.world.item.alchemy;

public class Potions {
    /** HEALING */
    public static final Potion f_43623_ = new Potion("healing");
    /** HARMING */
    public static final Potion f_43582_ = new Potion("harming");
    /** POISON */
    public static final Potion f_43584_ = new Potion("poison");
    /** REGENERATION */
    public static final Potion f_43587_ = new Potion("regeneration");
    /** WEAKNESS */
    public static final Potion f_43593_ = new Potion("weakness");
    /** SLOWNESS */
    public static final Potion f_43615_ = new Potion("slowness");
}
