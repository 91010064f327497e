// Stand-in for Brigadier's ParseResults: the command a line reached, its arguments, or why it failed.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;

public class ParseResults<S> {
    final S source;
    final Map<String, Object> arguments;
    final Command<S> command;
    final CommandSyntaxException exception;
    // How far the line was read; of two failed branches the deeper one explains the error best.
    final int cursor;

    ParseResults(S source, Map<String, Object> arguments, Command<S> command,
                 CommandSyntaxException exception, int cursor) {
        this.source = source;
        this.arguments = arguments;
        this.command = command;
        this.exception = exception;
        this.cursor = cursor;
    }
}
