// Stand-in for Minecraft's CommandSourceStack: who runs a command, where replies go.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class CommandSourceStack {
    private final Consumer<Component> output;
    private final int permission;
    private final MinecraftServer server = ServerLifecycleHooks.getCurrentServer();

    // A console source of the running server: it stands for no entity.
    public CommandSourceStack(Consumer<Component> output, int permission) {
        this.output = output;
        this.permission = permission;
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
}
