// Stand-in for Minecraft's PartPose: offset (pixels) and rotation (radians).
package net.minecraft.client.model.geom;

public final class PartPose {
    public static final PartPose ZERO = offset(0F, 0F, 0F);

    public final float f_171405_;
    public final float f_171406_;
    public final float f_171407_;
    public final float xRot;
    public final float yRot;
    public final float zRot;

    public PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
        this.f_171405_ = x;
        this.f_171406_ = y;
        this.f_171407_ = z;
        this.xRot = xRot;
        this.yRot = yRot;
        this.zRot = zRot;
    }

    public static PartPose offset(float x, float y, float z) {
        return new PartPose(x, y, z, 0F, 0F, 0F);
    }
}
