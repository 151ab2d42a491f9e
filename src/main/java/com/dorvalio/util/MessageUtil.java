/*
 * Sends chat messages to one player: each helper wraps the text in a Component, and most first
 * prefix a § formatting code so the method chosen sets the style.
 */
package com.dorvalio.util;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class MessageUtil {
    
    public static void sendSuccess(ServerPlayer player, String message) {
        player.m_213846_(Component.m_237113_("§a" + message));
    }
    
    public static void sendError(ServerPlayer player, String message) {
        player.m_213846_(Component.m_237113_("§c" + message));
    }
    
    public static void sendInfo(ServerPlayer player, String message) {
        // No prefix is added, so any formatting comes only from codes already inside message.
        player.m_213846_(Component.m_237113_(message));
    }
    
    public static void sendWarning(ServerPlayer player, String message) {
        player.m_213846_(Component.m_237113_("§e" + message));
    }
}
