// Stand-in for Minecraft 1.20.1, which no registry serves: only the members the mod and the stand-in server call.
package net.minecraft.network.chat;

public record Component(String text) {

    public static Component m_237113_(String text) {
        return new Component(text);
    }
}
