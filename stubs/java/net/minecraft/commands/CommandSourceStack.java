// Stand-in for Minecraft's CommandSourceStack: who runs a command, with what permission level, and
// where its replies go.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

public class CommandSourceStack {
    private final Consumer<Component> output;
    private final int permission;
    private final MinecraftServer server;
    @Nullable
    private final Entity entity;

    /** A console-like source of the running server: replies go to output. */
    public CommandSourceStack(Consumer<Component> output, int permission) {
        this(output, permission, ServerLifecycleHooks.getCurrentServer(), null);
    }

    private CommandSourceStack(Consumer<Component> output, int permission, MinecraftServer server,
                               @Nullable Entity entity) {
        this.output = output;
        this.permission = permission;
        this.server = server;
        this.entity = entity;
    }

    /** The same source acting as the entity, so @s and @p mean it. */
    public CommandSourceStack withEntity(Entity entity) {
        return new CommandSourceStack(output, permission, server, entity);
    }

    /** hasPermission */
    public boolean m_6761_(int level) {
        return permission >= level;
    }

    /** sendSuccess; every reply reaches the output, logged or not. */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        output.accept(message.get());
    }

    /** sendFailure */
    public void m_81352_(Component message) {
        output.accept(message);
    }

    /** getServer */
    public MinecraftServer m_81377_() {
        return server;
    }

    /** getLevel: the entity's level, else the overworld. */
    public ServerLevel m_81372_() {
        return entity != null ? (ServerLevel) entity.m_9236_() : server.m_129783_();
    }

    /** getEntity */
    @Nullable
    public Entity m_81373_() {
        return entity;
    }
}
