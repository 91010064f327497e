/*
 * Records a living entity's model as a list of boxes, interpolates between two such lists, and
 * draws lists of boxes as textured quads. capture runs the entity's normal renderer with the
 * static capturing list pointed at a fresh list and with a buffer source whose consumers discard
 * every vertex. It returns whatever the list holds afterwards, or a single box the size of the
 * entity's bounds if the list is empty or rendering threw. interpolate pairs cubes by index, and
 * render emits six faces per cube.
 */
package com.dalnevio.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.dalnevio.Morph;
import com.dalnevio.MorphConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class CubeCapture {
    public static final ResourceLocation MORPH_SKIN = Morph.id("textures/skin/morphskin.png");
    /**
     * Non-null only while capture is running; the previous value is restored afterwards, so a
     * nested capture leaves the outer list in place.
     */
    @Nullable
    public static List<Cube> capturing;

    private CubeCapture() { }

    /**
     * Bounds are in sixteenths of a block, because render divides them by 16. pose places the box
     * and normal turns face normals for lighting.
     */
    public record Cube(Matrix4f pose, Matrix3f normal, float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        /**
         * A zero-size box at midY on the base pose, so that a cube with no partner grows out of,
         * or shrinks into, that point.
         */
        static Cube empty(Matrix4f base, float midY) {
            return new Cube(new Matrix4f(base).translate(0.0F, midY, 0.0F), new Matrix3f(), 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        }
    }

    /**
     * Invisibility is lifted for the render when the config allows skins on invisible entities,
     * and the finally block restores the original flag. A failed render clears partial results and
     * logs at debug level, and both failure and an empty result fall through to the fallback box.
     */
    public static List<Cube> capture(LivingEntity living, PoseStack poseStack, float partialTick, int light) {
        List<Cube> out = new ArrayList<>();
        EntityRenderer renderer = Minecraft.m_91087_().m_91290_().m_114382_(living);
        boolean invisible = living.m_20145_();
        if (invisible && MorphConfig.INSTANCE.morphSkinWhilstInvisible)
            living.m_6842_(false);
        List<Cube> previous = capturing;
        capturing = out;
        try {
            poseStack.m_85836_();
            // Dragons are turned 180 degrees before rendering.
            if (living instanceof EnderDragon)
                poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
            renderer.m_7392_(living, Mth.m_14179_(partialTick, living.f_19859_, living.m_146908_()), partialTick, poseStack, NO_BUFFERS, light);
        } catch (Throwable error) {
            out.clear();
            Morph.LOGGER.debug("Could not capture the model of {}", living.m_6095_(), error);
        } finally {
            // Popped here so a failed render leaves the caller's stack as it was for the fallback.
            poseStack.m_85849_();
            capturing = previous;
            living.m_6842_(invisible);
        }
        if (out.isEmpty()) {
            // Entity width times 8 is half the width in sixteenths. For example, width 0.6 and
            // height 1.8 give a box from -4.8 to 4.8 across and 0 to 28.8 up.
            float halfWidth = living.m_20205_() * 8.0F;
            float height = living.m_20206_() * 16.0F;
            out.add(new Cube(new Matrix4f(poseStack.m_85850_().m_252922_()), new Matrix3f(poseStack.m_85850_().m_252943_()), -halfWidth, 0.0F, -halfWidth, halfWidth, height, halfWidth));
        }
        return out;
    }

    /**
     * Cubes are matched by index up to the longer list, and missing ones come from Cube.empty.
     * Matrices and bounds are lerped componentwise, so progress 0 returns copies of from and 1
     * returns copies of to. With three cubes blending into five, cubes 3 and 4 grow from half of
     * fromHeight.
     */
    public static List<Cube> interpolate(List<Cube> from, List<Cube> to, Matrix4f base, float fromHeight, float toHeight, float progress) {
        int count = Math.max(from.size(), to.size());
        List<Cube> out = new ArrayList<>(count);
        for (int i = 0; i < count; i ++) {
            Cube fromCube = i < from.size() ? from.get(i) : Cube.empty(base, fromHeight / 2.0F);
            Cube toCube = i < to.size() ? to.get(i) : Cube.empty(base, toHeight / 2.0F);
            out.add(new Cube(new Matrix4f(fromCube.pose()).lerp(toCube.pose(), progress),
                    new Matrix3f(fromCube.normal()).lerp(toCube.normal(), progress),
                    Mth.m_14179_(progress, fromCube.minX(), toCube.minX()),
                    Mth.m_14179_(progress, fromCube.minY(), toCube.minY()),
                    Mth.m_14179_(progress, fromCube.minZ(), toCube.minZ()),
                    Mth.m_14179_(progress, fromCube.maxX(), toCube.maxX()),
                    Mth.m_14179_(progress, fromCube.maxY(), toCube.maxY()),
                    Mth.m_14179_(progress, fromCube.maxZ(), toCube.maxZ())));
        }
        return out;
    }

    public static void render(List<Cube> cubes, PoseStack.Pose pose, VertexConsumer buffer, int light, float alpha, float grow) {
        Matrix4f matrix = new Matrix4f();
        Matrix3f normalMatrix = new Matrix3f();
        Vector3f normal = new Vector3f();
        Vector3f pos = new Vector3f();
        for (int i = 0; i < cubes.size(); i ++) {
            Cube cube = cubes.get(i);
            // The scratch matrices and vectors are reused for every cube and face in the loop
            // rather than allocated per vertex.
            matrix.set(pose.m_252922_()).mul(cube.pose());
            normalMatrix.set(pose.m_252943_()).mul(cube.normal());
            // For example, minX -4 with grow 0.02 becomes -4.02/16 = -0.25125 blocks.
            float x0 = (cube.minX() - grow) / 16.0F;
            float y0 = (cube.minY() - grow) / 16.0F;
            float z0 = (cube.minZ() - grow) / 16.0F;
            float x1 = (cube.maxX() + grow) / 16.0F;
            float y1 = (cube.maxY() + grow) / 16.0F;
            float z1 = (cube.maxZ() + grow) / 16.0F;
            // Only cubes that are degenerate in every dimension are skipped; flat planes still render
            if (x1 - x0 <= 1.0E-5F && y1 - y0 <= 1.0E-5F && z1 - z0 <= 1.0E-5F) continue;
            // Gives each cube index a different corner of the skin. For example, i=1 gives u =
            // 11/16 and v = 9/16, and all six faces sample the same 0.25 square from there. u
            // stays at most 12/16, so u+du never passes 1.
            float u = ((i * 37) % 13) / 16.0F;
            float v = ((i * 53) % 11) / 16.0F;
            float du = 0.25F;

            face(buffer, matrix, normalMatrix, normal, pos, alpha, light, u, v, du, 0.0F, -1.0F, 0.0F, x0, y0, z1, x1, y0, z1, x1, y0, z0, x0, y0, z0);
            face(buffer, matrix, normalMatrix, normal, pos, alpha, light, u, v, du, 0.0F, 1.0F, 0.0F, x0, y1, z0, x1, y1, z0, x1, y1, z1, x0, y1, z1);
            face(buffer, matrix, normalMatrix, normal, pos, alpha, light, u, v, du, 0.0F, 0.0F, -1.0F, x1, y0, z0, x0, y0, z0, x0, y1, z0, x1, y1, z0);
            face(buffer, matrix, normalMatrix, normal, pos, alpha, light, u, v, du, 0.0F, 0.0F, 1.0F, x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1);
            face(buffer, matrix, normalMatrix, normal, pos, alpha, light, u, v, du, -1.0F, 0.0F, 0.0F, x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0);
            face(buffer, matrix, normalMatrix, normal, pos, alpha, light, u, v, du, 1.0F, 0.0F, 0.0F, x1, y0, z1, x1, y0, z0, x1, y1, z0, x1, y1, z1);
        }
    }

    private static void face(VertexConsumer buffer, Matrix4f matrix, Matrix3f normalMatrix, Vector3f normal, Vector3f pos, float alpha, int light, float u, float v, float du, float nx, float ny, float nz, float ax, float ay, float az, float bx, float by, float bz, float cx, float cy, float cz, float dx, float dy, float dz) {
        // The face normal is turned by the combined normal matrix and renormalized, and all four
        // vertices share it.
        normalMatrix.transform(normal.set(nx, ny, nz)).normalize();
        vertex(buffer, matrix, pos, ax, ay, az, alpha, u, v + du, light, normal);
        vertex(buffer, matrix, pos, bx, by, bz, alpha, u + du, v + du, light, normal);
        vertex(buffer, matrix, pos, cx, cy, cz, alpha, u + du, v, light, normal);
        vertex(buffer, matrix, pos, dx, dy, dz, alpha, u, v, light, normal);
    }

    private static void vertex(VertexConsumer buffer, Matrix4f matrix, Vector3f pos, float x, float y, float z, float alpha, float u, float v, int light, Vector3f normal) {
        matrix.transformPosition(pos.set(x, y, z));
        // Colour is white with the given alpha, and the overlay is a fixed value.
        buffer.m_5954_(pos.x(), pos.y(), pos.z(), 1.0F, 1.0F, 1.0F, alpha, u, v, OverlayTexture.f_118083_, light, normal.x(), normal.y(), normal.z());
    }

    /**
     * Every chained setter returns this consumer and every terminal call does nothing, so a render
     * sent here produces no geometry.
     */
    private static final VertexConsumer NO_OP = new VertexConsumer() {
        @Override
        public VertexConsumer m_5483_(double x, double y, double z) { return this; }

        @Override
        public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }

        @Override
        public VertexConsumer m_7421_(float u, float v) { return this; }

        @Override
        public VertexConsumer m_7122_(int u, int v) { return this; }

        @Override
        public VertexConsumer m_7120_(int u, int v) { return this; }

        @Override
        public VertexConsumer m_5601_(float x, float y, float z) { return this; }

        @Override
        public void m_5752_() { }

        @Override
        public void m_7404_(int r, int g, int b, int a) { }

        @Override
        public void m_141991_() { }
    };

    /**
     * Gives the discarding consumer for every render type, so capture draws nothing to the screen.
     */
    private static final MultiBufferSource NO_BUFFERS = type -> NO_OP;
}
