// Stand-in for Brigadier's CommandDispatcher: registers literal trees and parses/executes input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public CommandDispatcher() {
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        return (LiteralCommandNode<S>) root.addChild(command.build());
    }

    public RootCommandNode<S> getRoot() { return root; }

    /**
     * This stub follows one path and runs its command directly, with no redirects, forks or
     * ambiguity handling. Brigadier's execute parses the whole input first and follows redirected
     * nodes.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            int start = reader.getCursor();
            int space = input.indexOf(' ', start);
            String word = input.substring(start, space < 0 ? input.length() : space);
            CommandNode<S> next = null;
            List<CommandSyntaxException> errors = new ArrayList<>();
            for (CommandNode<S> child : node.getChildren()) {   // literals first: exact word match
                if (child instanceof LiteralCommandNode && child.canUse(source) && child.getName().equals(word)) {
                    reader.setCursor(start + word.length());
                    next = child;
                    break;
                }
            }
            // Here the first argument that parses wins. Brigadier tries every relevant argument
            // node and keeps the best parse.
            for (CommandNode<S> child : node.getChildren()) {   // then arguments, first successful parse wins
                if (next != null || !(child instanceof ArgumentCommandNode<S, ?> arg) || !child.canUse(source)) {
                    continue;
                }
                reader.setCursor(start);
                try {
                    Object value = arg.getType().parse(reader);
                    if (reader.canRead() && reader.peek() != ' ') {
                        throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data",
                                input, reader.getCursor());
                    }
                    arguments.put(child.getName(), value);
                    next = child;
                } catch (CommandSyntaxException e) {
                    errors.add(e);
                }
            }
            if (next == null) {
                if (errors.size() == 1) {
                    throw errors.get(0);
                }
                throw new CommandSyntaxException(node == root ? "Unknown command" : "Incorrect argument for command",
                        input, start);
            }
            node = next;
            if (reader.canRead()) {
                reader.skip();
            }
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown command", input, reader.getCursor());
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
