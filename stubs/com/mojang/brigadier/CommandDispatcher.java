// Stand-in for Brigadier, which no registry serves: written from what the mod and the stand-in server call.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the command tree and walks it word by word: a literal child that matches the next word is
 * taken before any argument child; otherwise the first argument child through which the whole rest
 * of the line parses is taken.
 */
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    /**
     * Re-registering a literal here just appends another child. Brigadier instead builds the
     * command into a LiteralCommandNode, merges it with any existing node of the same name, and
     * returns it.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs the command of the node where the line ends; the line carries no leading slash. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> end = parse(root, input, source, arguments);
        if (end == null) {
            throw new CommandSyntaxException("Unknown command: " + input);
        }
        if (end.getCommand() == null) {
            throw new CommandSyntaxException("Incomplete command: " + input);
        }
        return end.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** The options for the word at the end of the typed text. */
    public List<String> getCompletions(String input, S source) {
        List<String> options = new ArrayList<>();
        complete(root, input, source, options);
        return options;
    }

    private ArgumentBuilder<S, ?> parse(ArgumentBuilder<S, ?> node, String rest, S source, Map<String, Object> arguments) {
        if (rest.isEmpty()) {
            return node;
        }
        int space = rest.indexOf(' ');
        String word = space < 0 ? rest : rest.substring(0, space);
        String after = space < 0 ? "" : rest.substring(space + 1);
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)
                    && child.getRequirement().test(source)) {
                return parse(child, after, source, arguments);
            }
        }
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument && child.getRequirement().test(source)) {
                boolean greedy = argument.getType().greedy();
                Object value = argument.getType().parse(greedy ? rest : word);
                ArgumentBuilder<S, ?> end = value == null ? null : parse(child, greedy ? "" : after, source, arguments);
                if (end != null) {
                    arguments.put(argument.getName(), value);
                    return end;
                }
            }
        }
        return null;
    }

    private void complete(ArgumentBuilder<S, ?> node, String rest, S source, List<String> options) {
        int space = rest.indexOf(' ');
        String word = space < 0 ? rest : rest.substring(0, space);
        String after = space < 0 ? "" : rest.substring(space + 1);
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (!child.getRequirement().test(source)) {
                continue;
            }
            if (child instanceof LiteralArgumentBuilder<?> literal) {
                if (space < 0 && literal.getLiteral().startsWith(word)) {
                    options.add(literal.getLiteral());
                } else if (space >= 0 && literal.getLiteral().equals(word)) {
                    complete(child, after, source, options);
                }
            } else if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                if (space < 0 || argument.getType().greedy()) {
                    @SuppressWarnings("unchecked")
                    SuggestionProvider<S> provider = (SuggestionProvider<S>) argument.getSuggestionsProvider();
                    if (provider != null) {
                        // Providers get a context with no parsed arguments and an empty builder,
                        // so they see neither earlier arguments nor the typed prefix, and nothing
                        // filters what they return. Brigadier passes both.
                        options.addAll(provider.getSuggestions(new CommandContext<>(source, Map.of()), new SuggestionsBuilder())
                                .join().getList());
                    }
                } else if (argument.getType().parse(word) != null) {
                    complete(child, after, source, options);
                }
            }
        }
    }
}
