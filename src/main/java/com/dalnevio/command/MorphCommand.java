/*
 * Registers one /morph command with four branches, each resolving its target players and acting on
 * them one by one. The morph and acquire branches share withForm, which builds a form and passes
 * it to a MorphHandler action. The demorph and remove branches change players directly. Every
 * branch ends in report, which sends feedback and returns the number of players changed as the
 * command's result, or 0 when none changed.
 */
package com.dalnevio.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.dalnevio.morph.MorphHandler;
import com.dalnevio.morph.MorphVariant;
import com.dalnevio.morph.PlayerMorphData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

/**
 * {@code /morph morph|demorph|acquire|remove <targets> [entity]}, for operators. It works in every
 * mode, so command-only servers hand out forms with it.
 */
public final class MorphCommand {
    private MorphCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext buildContext) {
        // Argument types hold no state, so the branches share them.
        var targets = EntityArgument.m_91470_();
        // Both argument objects are reused in several branches, which is why the argument names
        // "targets" and "entity" must match in every branch that reads them.
        var entity = ResourceArgument.m_247102_(buildContext, Registries.f_256939_);
        dispatcher.register(Commands.m_82127_("morph")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("morph")
                        .then(Commands.m_82129_("targets", targets)
                                .then(Commands.m_82129_("entity", entity)
                                        .executes(ctx -> withForm(ctx, "morph", MorphHandler::morphTo)))))
                .then(Commands.m_82127_("demorph")
                        .then(Commands.m_82129_("targets", targets)
                                .executes(MorphCommand::demorph)))
                .then(Commands.m_82127_("acquire")
                        .then(Commands.m_82129_("targets", targets)
                                .then(Commands.m_82129_("entity", entity)
                                        .executes(ctx -> withForm(ctx, "acquire", MorphHandler::acquireMorph)))))
                .then(Commands.m_82127_("remove")
                        .then(Commands.m_82129_("targets", targets)
                                .then(Commands.m_82129_("entity", entity)
                                        .executes(MorphCommand::remove)))));
    }

    /**
     * Makes the form per target, as a kill would, from a fresh instance in the target's level, so
     * disabled and non-living types are refused the same way; then applies it.
     */
    private static int withForm(CommandContext<CommandSourceStack> ctx, String action,
                                BiPredicate<ServerPlayer, MorphVariant> apply) throws CommandSyntaxException {
        CommandSourceStack source = ctx.getSource();
        // The parsed argument yields the EntityType whose fresh instance becomes the form.
        EntityType<?> type = ResourceArgument.m_247713_(ctx, "entity").m_203334_();
        List<ServerPlayer> changed = new ArrayList<>();
        for (ServerPlayer player : EntityArgument.m_91477_(ctx, "targets")) {
            // A new entity is made for each target, in that target's level.
            Entity entity = type.m_20615_(player.m_9236_());
            // The instanceof test also rejects a null from entity creation, so a type that yields
            // no entity is refused in the same way as a non-living one.
            MorphVariant variant = entity instanceof LivingEntity living ? MorphHandler.createVariant(living) : null;
            if (variant == null) {
                source.m_81352_(Component.m_237110_("morph.command.disabled", type.m_20676_()));
                // This stops at the first refused target with no success report, though forms
                // applied to earlier targets in the loop stay applied.
                return 0;
            }
            // A target counts as changed only when the action returns true.
            if (apply.test(player, variant)) changed.add(player);
        }
        return report(source, changed, "morph.command." + action, type.m_20676_());
    }

    private static int demorph(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        List<ServerPlayer> changed = new ArrayList<>();
        for (ServerPlayer player : EntityArgument.m_91477_(ctx, "targets")) {
            // Someone already in their own form is left alone rather than sent through a transition.
            if (MorphHandler.getInfo(player).isMorphedIntoOther() && MorphHandler.demorph(player)) {
                changed.add(player);
            }
        }
        return report(ctx.getSource(), changed, "morph.command.demorph");
    }

    private static int remove(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        EntityType<?> type = ResourceArgument.m_247713_(ctx, "entity").m_203334_();
        List<ServerPlayer> changed = new ArrayList<>();
        for (ServerPlayer player : EntityArgument.m_91477_(ctx, "targets")) {
            PlayerMorphData data = MorphHandler.getMorphData(player);
            // The type's registry key picks which forms to drop. The result is compared with the
            // current data rather than being written back unconditionally.
            PlayerMorphData released = data.withoutType(BuiltInRegistries.f_256780_.m_7981_(type));
            // A smaller count means at least one form was released. Players with nothing to
            // release are neither written to nor counted.
            if (released.morphs().size() < data.morphs().size()) {
                MorphHandler.setMorphData(player, released);
                changed.add(player);
            }
        }
        return report(ctx.getSource(), changed, "morph.command.remove", type.m_20676_());
    }

    /** Success names the one player changed or counts them; nobody changed is a failure. */
    private static int report(CommandSourceStack source, Collection<ServerPlayer> changed, String key, Object... args) {
        if (changed.isEmpty()) {
            // Failure uses the action key plus ".failed", with the same extra arguments and no
            // player.
            source.m_81352_(Component.m_237110_(key + ".failed", args));
            return 0;
        }
        // For a single player the message shows that player's display name. For several it shows a
        // counted component, for example "morph.command.players" with 3.
        Object who = changed.size() == 1 ? changed.iterator().next().m_5446_()
                : Component.m_237110_("morph.command.players", changed.size());
        // The player part goes first. For example, acquiring a pig for three players gives the
        // arguments [players(3), pig name].
        Object[] all = new Object[args.length + 1];
        all[0] = who;
        System.arraycopy(args, 0, all, 1, args.length);
        source.m_288197_(() -> Component.m_237110_(key, all), true);
        // The count becomes the command's result, so a command that changes two players returns 2.
        return changed.size();
    }
}
