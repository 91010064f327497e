// Stand-in for Minecraft's HierarchicalModel: a body with named limbs.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.world.entity.Entity;

/**
 * Concrete here with plain box limbs; in Minecraft this class is abstract and each subclass
 * supplies its own root.
 */
public class HierarchicalModel<T extends Entity> extends EntityModel<T> {
    public HierarchicalModel(ModelPart root) {
        super(root);
    }

    public ModelPart m_142109_() {
        return root;
    }

    // Sizes in blocks; feet at y 24, as in vanilla models.
    public static ModelPart createRoot(float width, float height, String... limbs) {
        float w = width * 16F;
        float h = height * 16F;
        float leg = limbs.length > 0 ? h * 0.3F : 0F;
        ModelPart root = new ModelPart(PartPose.ZERO)
                .child("body", ModelPart.box(0F, 24F - leg, 0F, -w / 2F, -(h - leg), -w / 2F, w / 2F, 0F, w / 2F));
        for (int i = 0; i < limbs.length; i++) {
            float x = -w / 2F + w * (i + 0.5F) / limbs.length;
            float half = Math.max(w / limbs.length / 4F, 0.5F);
            root.child(limbs[i], ModelPart.box(x, 24F - leg, 0F, -half, 0F, -half, half, leg, half));
        }
        return root;
    }
}
