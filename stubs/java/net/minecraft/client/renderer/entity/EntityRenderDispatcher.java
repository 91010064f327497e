// Stand-in for Minecraft's EntityRenderDispatcher: renderers by type, and the draw call.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class EntityRenderDispatcher {
    private static final Set<String> HUMANOID = Set.of("player", "zombie", "husk", "drowned", "zombie_villager",
            "skeleton", "stray", "wither_skeleton", "piglin", "piglin_brute", "zombified_piglin", "pillager",
            "vindicator", "evoker", "illusioner", "enderman", "giant");
    private static final Set<String> QUADRUPED = Set.of("pig", "cow", "mooshroom", "sheep", "polar_bear", "goat", "panda");
    private static final Set<String> HORSE = Set.of("horse", "donkey", "mule", "skeleton_horse", "zombie_horse",
            "llama", "trader_llama", "camel");
    private static final String[] SPIDER_LEGS = {"right_hind_leg", "left_hind_leg", "right_middle_hind_leg",
            "left_middle_hind_leg", "right_middle_front_leg", "left_middle_front_leg", "right_front_leg", "left_front_leg"};
    private static final Map<String, String[]> LIMBS = Map.of("spider", SPIDER_LEGS, "cave_spider", SPIDER_LEGS,
            "creeper", new String[] {"right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg"},
            "chicken", new String[] {"right_leg", "left_leg", "right_wing", "left_wing"},
            "squid", tentacles(8), "glow_squid", tentacles(8), "ghast", tentacles(9));

    private final EntityRendererProvider.Context context = new EntityRendererProvider.Context();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Map<String, PlayerRenderer> playerRenderers = new HashMap<>();

    private static String[] tentacles(int count) {
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = "tentacle" + i;
        }
        return names;
    }

    public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        renderers.put(type, provider.m_174009_(context));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (entity instanceof AbstractClientPlayer player) {
            return (EntityRenderer<? super T>) (EntityRenderer<?>) playerRenderers.computeIfAbsent(player.m_108564_(),
                    model -> new PlayerRenderer(context, model.equals("slim")));
        }
        // Unknown types get a generated box renderer here, whereas Minecraft's getRenderer only
        // returns renderers built when resources load.
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.m_6095_(), type -> builtIn(entity));
    }

    // No light levels here: full brightness.
    public int m_114394_(Entity entity, float partialTick) { return 15728880; }

    public void render(Entity entity, double x, double y, double z, float partialTick, PoseStack poseStack,
            MultiBufferSource buffers, int light) {
        EntityRenderer<? super Entity> renderer = m_114382_(entity);
        Vec3 offset = renderer.m_7860_(entity, partialTick);
        poseStack.m_85836_();
        poseStack.m_85837_(x + offset.f_82479_, y + offset.f_82480_, z + offset.f_82481_);
        renderer.m_7392_(entity, Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_()), partialTick,
                poseStack, buffers, light);
        poseStack.m_85849_();
        // Shadows are only recorded as a radius per entity id, never drawn; Minecraft also draws
        // shadows, flames and hitboxes here.
        if (renderer.shadowRadius > 0F && buffers instanceof MultiBufferSource.BufferSource recorder) {
            recorder.shadows.put(entity.m_19879_(), renderer.shadowRadius);
        }
    }

    private EntityRenderer<?> builtIn(Entity entity) {
        String name = BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_()).m_135815_();
        ResourceLocation texture = new ResourceLocation("textures/entity/" + name + ".png");
        if (!(entity instanceof LivingEntity)) {
            // Non-living entities have no model here; only their name tag can show.
            return new EntityRenderer<>(context) {
                @Override public ResourceLocation m_5478_(Entity e) { return texture; }
            };
        }
        float w = entity.m_20205_();
        float h = entity.m_20206_();
        // Every living type gets a box model sized from its hitbox, unlike Minecraft, which gives
        // each type its own modelled renderer.
        EntityModel<LivingEntity> model = HUMANOID.contains(name) ? new HumanoidModel<>(HumanoidModel.createRoot(h, false))
                : QUADRUPED.contains(name) ? new QuadrupedModel<>(QuadrupedModel.createRoot(w, h))
                : HORSE.contains(name) ? new HorseModel<>(QuadrupedModel.createRoot(w, h))
                : new HierarchicalModel<>(HierarchicalModel.createRoot(w, h, LIMBS.getOrDefault(name, new String[0])));
        // A player's 0.6 width gives its 0.5 shadow.
        return new LivingEntityRenderer<LivingEntity, EntityModel<LivingEntity>>(context, model, w / 1.2F) {
            @Override public ResourceLocation m_5478_(LivingEntity e) { return texture; }
        };
    }
}
