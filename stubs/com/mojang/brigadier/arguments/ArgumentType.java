// Stand-in for Brigadier, which no registry serves: written from what the mod and the stand-in server call.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /** The value of one word, or of the rest of the line when greedy; null when it does not fit. */
    T parse(String text);

    default boolean greedy() {
        return false;
    }
}
