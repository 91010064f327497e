// Stand-in for Minecraft's CommandSourceStack: who runs a command, where replies go.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

public class CommandSourceStack {
    private final Consumer<Component> output;
    private final int permission;
    private final MinecraftServer server;
    private final Entity entity;

    public CommandSourceStack(Consumer<Component> output, int permission) {
        this(output, permission, ServerLifecycleHooks.getCurrentServer(), null);
    }

    private CommandSourceStack(Consumer<Component> output, int permission, MinecraftServer server, Entity entity) {
        this.output = output;
        this.permission = permission;
        this.server = server;
        this.entity = entity;
    }

    // The same source acting as the entity, so @s and @p mean it.
    public CommandSourceStack withEntity(Entity entity) {
        return new CommandSourceStack(output, permission, server, entity);
    }

    public boolean m_6761_(int level) {
        return permission >= level;
    }

    // Every reply reaches the output, logged or not.
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        output.accept(message.get());
    }

    public void m_81352_(Component message) {
        output.accept(message);
    }

    public MinecraftServer m_81377_() { return server; }

    public Entity m_81373_() { return entity; }
}
