/*
 * Offers every warp name on the server as a command-argument completion, whatever the source of
 * the command is. The warp manager returns a copy of the cached warps, each name is suggested, and
 * with no warps loaded the result is an empty suggestion list.
 */
package com.dorvalio.command.suggestion;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.dorvalio.TPW2Mod;
import com.dorvalio.data.Warp;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;

public class WarpsSuggestionProvider implements SuggestionProvider<CommandSourceStack> {

    @Override
    public CompletableFuture<Suggestions> getSuggestions(CommandContext<CommandSourceStack> context,
                                                         SuggestionsBuilder builder) {
        List<Warp> warps = TPW2Mod.getWarpManager().getWarps();
        for (Warp warp : warps) {
            builder.suggest(warp.getName());
        }
        return builder.buildFuture();
    }
}
