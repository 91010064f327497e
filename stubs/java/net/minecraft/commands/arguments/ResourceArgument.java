// Stand-in for Minecraft's ResourceArgument: an id in a registry.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class ResourceArgument<T> implements ArgumentType<Holder.Reference<T>> {
    private final Registry<T> registry;

    private ResourceArgument(Registry<T> registry) {
        this.registry = registry;
    }

    public static <T> ResourceArgument<T> m_247102_(CommandBuildContext context, ResourceKey<? extends Registry<T>> key) {
        return new ResourceArgument<>(context.registry(key));
    }

    @Override
    public Holder.Reference<T> parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        String word = reader.getString().substring(start, reader.getCursor());
        ResourceLocation id = ResourceLocation.m_135820_(word);
        // getOptional: a defaulted registry would answer its default for an unknown id.
        T value = id != null ? registry.m_6612_(id).orElse(null) : null;
        if (value == null) {
            throw new CommandSyntaxException("Can't find element '" + word + "' of type '"
                    + registry.m_123023_().m_135782_() + "'");
        }
        return new Holder.Reference<>(ResourceKey.m_135785_(registry.m_123023_(), id), value);
    }

    @SuppressWarnings("unchecked")
    public static Holder.Reference<EntityType<?>> m_247713_(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        Holder.Reference<EntityType<?>> type = context.getArgument(name, Holder.Reference.class);
        // Only this one entity type is refused, while Minecraft refuses every type that cannot be
        // summoned.
        if (type.m_203334_() == EntityType.f_20532_) {
            throw new CommandSyntaxException("This entity cannot be summoned");
        }
        return type;
    }
}
