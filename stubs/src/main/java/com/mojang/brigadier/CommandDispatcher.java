// Stand-in for Mojang's brigadier CommandDispatcher: only what this mod calls. Parses depth first and runs the matched command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType INCOMPLETE = new SimpleCommandExceptionType(() -> "Unknown or incomplete command");
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Drops one leading slash, unlike brigadier's dispatcher, which parses the input exactly
        // as given.
        StringReader reader = new StringReader(input.startsWith("/") ? input.substring(1) : input);
        CommandContext<S> context = new CommandContext<>(source, reader.getString(), Map.of());
        CommandSyntaxException[] error = new CommandSyntaxException[1];
        Match<S> match = parse(root, reader, context, source, error);
        if (match == null) {
            if (error[0] != null) throw error[0];
            throw INCOMPLETE.createWithContext(reader);
        }
        return match.getCommand().run(match.context());
    }

    private record Match<S>(CommandContext<S> context, Command<S> getCommand) {
    }

    private Match<S> parse(CommandNode<S> node, StringReader reader, CommandContext<S> context, S source, CommandSyntaxException[] error) {
        if (!reader.canRead()) {
            if (node.getCommand() != null) return new Match<>(context, node.getCommand());
            // The input ends at a node with no command: incomplete, as far as any input goes, so a sibling's earlier error gives way.
            if (error[0] == null || reader.getCursor() > error[0].getCursor()) error[0] = INCOMPLETE.createWithContext(reader);
            return null;
        }
        if (node != root) {
            if (reader.peek() != ' ') return null;
            reader.skip();
        }
        int start = reader.getCursor();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            CommandContext<S> childContext = context.copy();
            reader.setCursor(start);
            try {
                child.parse(reader, childContext);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new SimpleCommandExceptionType(() -> "Expected whitespace to end one argument, but found trailing data").createWithContext(reader);
                }
            } catch (CommandSyntaxException e) {
                if (error[0] == null || e.getCursor() > error[0].getCursor()) error[0] = e;
                continue;
            }
            // Returns the first child whose subtree ends at a command, in registration order;
            // brigadier instead parses every usable child and then chooses among the results.
            Match<S> match = parse(child, reader, childContext, source, error);
            if (match != null) return match;
        }
        reader.setCursor(start);
        return null;
    }
}
