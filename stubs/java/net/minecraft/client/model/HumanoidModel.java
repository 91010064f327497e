// Stand-in for Minecraft's HumanoidModel: the vanilla player layout, scaled.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;

    public HumanoidModel(ModelPart root) {
        super(root);
        f_102811_ = root.getChild("right_arm");
        f_102812_ = root.getChild("left_arm");
    }

    public static ModelPart createRoot(float height, boolean slim) {
        float s = height / 2F;
        float arm = slim ? 3F : 4F;
        // No hat part is built, unlike Minecraft's humanoid layout, which adds a hat over the
        // head.
        return new ModelPart(PartPose.ZERO)
                .child("head", part(s, 0F, 0F, -4F, -8F, -4F, 4F, 0F, 4F))
                .child("body", part(s, 0F, 0F, -4F, 0F, -2F, 4F, 12F, 2F))
                .child("right_arm", part(s, -5F, 2F, 1F - arm, -2F, -2F, 1F, 10F, 2F))
                .child("left_arm", part(s, 5F, 2F, -1F, -2F, -2F, arm - 1F, 10F, 2F))
                .child("right_leg", part(s, -1.9F, 12F, -2F, 0F, -2F, 2F, 12F, 2F))
                .child("left_leg", part(s, 1.9F, 12F, -2F, 0F, -2F, 2F, 12F, 2F));
    }

    // Vanilla numbers scaled by s about the feet (y 24).
    private static ModelPart part(float s, float x, float y, float x0, float y0, float z0, float x1, float y1, float z1) {
        return ModelPart.box(x * s, 24F + (y - 24F) * s, 0F, x0 * s, y0 * s, z0 * s, x1 * s, y1 * s, z1 * s);
    }
}
