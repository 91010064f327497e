// Stand-in for Minecraft's EntityArgument (players only): a name or @a, @p, @s, @r.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    private EntityArgument() {}

    public static EntityArgument m_91470_() {
        return new EntityArgument();
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        String word = reader.getString().substring(start, reader.getCursor());
        // Only the four bare selectors pass here: bracketed ones such as @a[limit=1], and @e, are
        // refused, while Minecraft parses selector arguments and accepts @e[type=player].
        if (word.startsWith("@") && !List.of("@a", "@p", "@s", "@r").contains(word)) {
            throw new CommandSyntaxException("Unknown selector type '" + word + "'");
        }
        return word;
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> all = source.m_81377_().m_6846_().m_11314_();
        List<ServerPlayer> found = new ArrayList<>();
        switch (selector) {
            case "@a" -> found.addAll(all);
            // The console is no entity, so @s finds nobody; with no position, @p is the first player.
            case "@s" -> { }
            case "@p" -> {
                if (!all.isEmpty()) found.add(all.get(0));
            }
            case "@r" -> {
                if (!all.isEmpty()) found.add(all.get(ThreadLocalRandom.current().nextInt(all.size())));
            }
            default -> {
                ServerPlayer player = source.m_81377_().m_6846_().m_11255_(selector);
                if (player != null) found.add(player);
            }
        }
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }
}
