// Stand-in for Minecraft's Potions: the potions a witch throws.
package net.minecraft.world.item.alchemy;

public class Potions {
    public static final Potion f_43623_ = new Potion("healing");
    public static final Potion f_43582_ = new Potion("harming");
    public static final Potion f_43584_ = new Potion("poison");
    public static final Potion f_43587_ = new Potion("regeneration");
    public static final Potion f_43593_ = new Potion("weakness");
    public static final Potion f_43615_ = new Potion("slowness");
}
