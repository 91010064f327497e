// Stand-in for Minecraft's ModelPart: posed cubes and named children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    // The same list object as cubes: two names reach it.
    private final List<Cube> f_104212_;
    private final Map<String, ModelPart> children = new LinkedHashMap<>();
    private final PartPose initialPose;

    public ModelPart(PartPose pose, Cube... cubes) {
        this.cubes = new ArrayList<>(List.of(cubes));
        this.f_104212_ = this.cubes;
        this.initialPose = pose;
        m_233569_();
    }

    public static ModelPart box(float x, float y, float z, float x0, float y0, float z0, float x1, float y1, float z1) {
        return new ModelPart(PartPose.offset(x, y, z), new Cube(x0, y0, z0, x1, y1, z1));
    }

    public ModelPart child(String name, ModelPart part) {
        children.put(name, part);
        return this;
    }

    /**
     * A missing name gives null in this stub, unlike Minecraft, which throws
     * NoSuchElementException.
     */
    public ModelPart getChild(String name) {
        return children.get(name);
    }

    public void m_233569_() {
        x = initialPose.f_171405_;
        y = initialPose.f_171406_;
        z = initialPose.f_171407_;
        xRot = initialPose.xRot;
        yRot = initialPose.yRot;
        zRot = initialPose.zRot;
    }

    public void resetAll() {
        m_233569_();
        children.values().forEach(ModelPart::resetAll);
    }

    public PartPose m_233566_() {
        return new PartPose(x, y, z, xRot, yRot, zRot);
    }

    public void m_104301_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay) {
        render(poseStack, buffer, light, overlay, 1F, 1F, 1F, 1F);
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int light, int overlay,
            float r, float g, float b, float a) {
        if (!f_104207_) return;
        poseStack.m_85836_();
        poseStack.m_252880_(x / 16F, y / 16F, z / 16F);
        if (xRot != 0F || yRot != 0F || zRot != 0F) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        }
        compile(poseStack.m_85850_(), buffer, light, overlay, r, g, b, a);
        for (ModelPart child : children.values()) {
            child.render(poseStack, buffer, light, overlay, r, g, b, a);
        }
        poseStack.m_85849_();
    }

    private void compile(PoseStack.Pose pose, VertexConsumer buffer, int light, int overlay,
            float r, float g, float b, float a) {
        for (Cube cube : cubes) {
            cube.compile(pose, buffer, light, overlay, r, g, b, a);
        }
    }

    public static final class Cube {
        // Corner i takes max x if bit 0 is set, max y for bit 1, max z for bit 2.
        private static final int[][] FACES = {{0, 1, 5, 4}, {2, 3, 7, 6}, {0, 1, 3, 2}, {4, 5, 7, 6},
                {0, 2, 6, 4}, {1, 3, 7, 5}};
        private static final int[] FACE_AXIS = {1, 1, 2, 2, 0, 0};

        public final float f_104335_;
        public final float f_104336_;
        public final float f_104337_;
        public final float f_104338_;
        public final float f_104339_;
        public final float f_104340_;

        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
            f_104335_ = minX;
            f_104336_ = minY;
            f_104337_ = minZ;
            f_104338_ = maxX;
            f_104339_ = maxY;
            f_104340_ = maxZ;
        }

        void compile(PoseStack.Pose pose, VertexConsumer buffer, int light, int overlay,
                float r, float g, float b, float a) {
            Vector3f pos = new Vector3f();
            Vector3f normal = new Vector3f();
            for (int f = 0; f < 6; f++) {
                normal.set(0F).setComponent(FACE_AXIS[f], f % 2 == 0 ? -1F : 1F);
                pose.m_252943_().transform(normal).normalize();
                for (int k = 0; k < 4; k++) {
                    int c = FACES[f][k];
                    pos.set((c & 1) == 0 ? f_104335_ : f_104338_, (c & 2) == 0 ? f_104336_ : f_104339_,
                            (c & 4) == 0 ? f_104337_ : f_104340_).div(16F);
                    pose.m_252922_().transformPosition(pos);
                    // Each face spans the whole texture, UV 0 to 1, unlike Minecraft, whose cubes
                    // take their UVs from a texture offset.
                    buffer.m_5954_(pos.x, pos.y, pos.z, r, g, b, a, k == 1 || k == 2 ? 1F : 0F, k < 2 ? 1F : 0F,
                            overlay, light, normal.x, normal.y, normal.z);
                }
            }
        }
    }
}
