// Stand-in for Brigadier's ParseResults.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;

// cursor: how far the line was read; of two failed branches the deeper one explains the error best.
public record ParseResults<S>(Map<String, Object> arguments, Command<S> command, CommandSyntaxException exception,
        int cursor) {
}
