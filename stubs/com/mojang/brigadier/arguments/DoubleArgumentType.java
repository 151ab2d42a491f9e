// Stand-in for Brigadier, which no registry serves: written from what the mod and the stand-in server call.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class DoubleArgumentType implements ArgumentType<Double> {

    public static DoubleArgumentType doubleArg() {
        return new DoubleArgumentType();
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    @Override
    public Double parse(String text) {
        return text.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)") ? Double.valueOf(text) : null;
    }
}
