/*
 * Supplies command-argument completions from the names of the executing player's saved homes. When
 * the command source's entity is a ServerPlayer, its UUID is passed to the home manager and each
 * home name is added to the builder. For any other source the returned future carries no
 * suggestions.
 */
package com.dorvalio.command.suggestion;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.dorvalio.TPW2Mod;
import com.dorvalio.data.Home;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class PlayerHomesSuggestionProvider implements SuggestionProvider<CommandSourceStack> {

    @Override
    public CompletableFuture<Suggestions> getSuggestions(CommandContext<CommandSourceStack> context,
                                                         SuggestionsBuilder builder) {
        if (context.getSource().m_81373_() instanceof ServerPlayer player) {
            // A player with no homes yet still goes through loadPlayerData, which caches an empty
            // record for that UUID.
            List<Home> homes = TPW2Mod.getHomeManager().getHomes(player.m_20148_());
            for (Home home : homes) {
                builder.suggest(home.getName());
            }
        }
        return builder.buildFuture();
    }
}
