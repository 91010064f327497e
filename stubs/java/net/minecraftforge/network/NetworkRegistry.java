// Stand-in for Forge's NetworkRegistry: the version check is local.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAcceptor, Predicate<String> serverAcceptor) {
        String v = version.get();
        // Both acceptors test only the channel's own version in this stub, unlike Forge, which
        // tests the remote side's version during the handshake.
        if (!clientAcceptor.test(v) || !serverAcceptor.test(v)) {
            throw new IllegalStateException("Channel " + name + " refuses its own version " + v);
        }
        return new SimpleChannel(name);
    }
}
