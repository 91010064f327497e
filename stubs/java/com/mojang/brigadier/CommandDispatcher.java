// Stand-in for Brigadier's CommandDispatcher: walks nodes over words, backtracking.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    // The root's own literal is never matched; only its children are.
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /**
     * Returns nothing here; Brigadier's register returns the built node.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ParseResults<S> parse = walk(root, new StringReader(input), source, new HashMap<>());
        if (parse.exception() != null) throw parse.exception();
        if (parse.command() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return parse.command().run(new CommandContext<>(source, parse.arguments()));
    }

    private ParseResults<S> walk(ArgumentBuilder<S, ?> node, StringReader reader, S source,
                                 Map<String, Object> args) {
        if (!reader.canRead()) {
            return new ParseResults<>(args, node.getCommand(), null, reader.getCursor());
        }
        int start = reader.getCursor();
        ParseResults<S> best = null;
        // Every child is tried in order, and the first to reach a command wins; Brigadier tries a
        // matching literal alone before any argument node.
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (!child.getRequirement().test(source)) continue;
            reader.setCursor(start);
            Map<String, Object> childArgs = new HashMap<>(args);
            ParseResults<S> result;
            try {
                if (!child.parse(reader, childArgs)) continue;
                if (reader.canRead()) {
                    if (reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace");
                    reader.skip();
                }
                result = walk(child, reader, source, childArgs);
                if (result.exception() == null && result.command() != null) return result;
            } catch (CommandSyntaxException e) {
                result = new ParseResults<>(childArgs, null, e, reader.getCursor());
            }
            if (best == null || result.cursor() > best.cursor()) best = result;
        }
        return best != null ? best : new ParseResults<>(args, null,
                new CommandSyntaxException("Unknown or incomplete command"), start);
    }
}
