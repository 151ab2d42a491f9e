/*
 * Builds completions by walking every ServerPlayer that the source's server's player list returns
 * from m_11314_ and adding each profile name to the builder. The typed prefix is never consulted,
 * so all listed names are offered whatever has been typed.
 */
package com.dorvalio.command.suggestion;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/**
 * Offers the name of every player online on the source's server as completions for a player
 * argument.
 */
public class OnlinePlayersSuggestionProvider implements SuggestionProvider<CommandSourceStack> {

    @Override
    public CompletableFuture<Suggestions> getSuggestions(CommandContext<CommandSourceStack> context,
                                                         SuggestionsBuilder builder) {
        for (ServerPlayer player : context.getSource().m_81377_().m_6846_().m_11314_()) {
            builder.suggest(player.m_36316_().getName());
        }
        // The future is already complete, because every name was added synchronously above.
        return builder.buildFuture();
    }
}
