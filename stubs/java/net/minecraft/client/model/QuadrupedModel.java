// Stand-in for Minecraft's QuadrupedModel: body, head and four legs.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.world.entity.Entity;

/**
 * Legs never swing here, since only the inherited head turn applies; Minecraft's QuadrupedModel
 * swings its legs as the entity walks.
 */
public class QuadrupedModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;

    public QuadrupedModel(ModelPart root) {
        super(root);
        rightFrontLeg = root.getChild("right_front_leg");
        leftFrontLeg = root.getChild("left_front_leg");
    }

    public static ModelPart createRoot(float width, float height) {
        float w = width * 16F;
        float h = height * 16F;
        float leg = h * 0.4F;
        float body = h * 0.35F;
        float lw = w * 0.15F;
        float top = 24F - leg;
        return new ModelPart(PartPose.ZERO)
                .child("body", ModelPart.box(0F, top, 0F, -w / 2F, -body, -w * 0.7F, w / 2F, 0F, w * 0.7F))
                .child("head", ModelPart.box(0F, top - body, -w * 0.7F, -w * 0.35F, -h * 0.25F, -w * 0.5F,
                        w * 0.35F, h * 0.25F, 0F))
                .child("right_hind_leg", ModelPart.box(-w / 4F, top, w * 0.5F, -lw, 0F, -lw, lw, leg, lw))
                .child("left_hind_leg", ModelPart.box(w / 4F, top, w * 0.5F, -lw, 0F, -lw, lw, leg, lw))
                .child("right_front_leg", ModelPart.box(-w / 4F, top, -w * 0.5F, -lw, 0F, -lw, lw, leg, lw))
                .child("left_front_leg", ModelPart.box(w / 4F, top, -w * 0.5F, -lw, 0F, -lw, lw, leg, lw));
    }
}
