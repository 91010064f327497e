// Stand-in for Minecraft's HorseModel (QuadrupedModel's layout).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * Unlike Minecraft's HorseModel, this reads only the two front legs.
 */
public class HorseModel<T extends LivingEntity> extends EntityModel<T> {
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;

    public HorseModel(ModelPart root) {
        super(root);
        rightFrontLeg = root.getChild("right_front_leg");
        leftFrontLeg = root.getChild("left_front_leg");
    }
}
