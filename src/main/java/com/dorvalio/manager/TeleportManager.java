/*
 * Moves a player to a TeleportLocation and records where they came from, so teleportBack can
 * return them. A teleport runs in order: cooldown check, lookup of the target level, safe-spot
 * search through TeleportUtil, saving of the current spot as the last location, the move itself,
 * the start of the cooldown, and a success message. Each failure sends a message and returns false
 * before anything is changed.
 */
package com.dorvalio.manager;

import com.dorvalio.data.PlayerTeleportData;
import com.dorvalio.data.TeleportLocation;
import com.dorvalio.util.MessageUtil;
import com.dorvalio.util.TeleportUtil;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class TeleportManager {
    private final DataManager dataManager;
    private final CooldownManager cooldownManager;

    public TeleportManager(DataManager dataManager, CooldownManager cooldownManager) {
        this.dataManager = dataManager;
        this.cooldownManager = cooldownManager;
    }

    public boolean teleport(ServerPlayer player, TeleportLocation location) {
        // Convenience form that applies the cooldown check and starts the cooldown.
        return teleport(player, location, true);
    }

    public boolean teleport(ServerPlayer player, TeleportLocation location, boolean checkCooldown) {
        if (checkCooldown && cooldownManager.isOnCooldown(player.m_20148_())) {
            long remaining = cooldownManager.getRemainingCooldown(player.m_20148_());
            MessageUtil.sendError(player, "请等待 " + remaining + " 秒后再传送");
            return false;
        }

        ServerLevel targetLevel = player.m_20194_().m_129880_(location.getDimension());
        if (targetLevel == null) {
            MessageUtil.sendError(player, "目标维度不存在");
            return false;
        }

        TeleportLocation safeLocation = TeleportUtil.findSafeLocation(targetLevel, location);
        // A null result falls back to the requested spot with a warning; a different object means
        // TeleportUtil moved the spot, while the same reference passes without a message.
        if (safeLocation == null) {
            MessageUtil.sendWarning(player, "目标位置可能不安全，尝试传送到原位置");
            safeLocation = location;
        } else if (safeLocation != location) {
            MessageUtil.sendWarning(player, "目标位置不安全，已调整到安全位置");
        }

        // Saved before the move so that it records the spot the player is leaving; teleportBack
        // relies on this.
        saveLastLocation(player);

        // Changing level uses the call that takes the target level; within the same level,
        // position and rotation are set separately.
        if (targetLevel != player.m_9236_()) {
            player.m_8999_(targetLevel, safeLocation.getX(), safeLocation.getY(), safeLocation.getZ(),
                    safeLocation.getYaw(), safeLocation.getPitch());
        } else {
            player.m_6021_(safeLocation.getX(), safeLocation.getY(), safeLocation.getZ());
            player.m_146922_(safeLocation.getYaw());
            player.m_146926_(safeLocation.getPitch());
        }

        // Set only after the move, so refused or failed attempts never start a cooldown.
        if (checkCooldown) {
            cooldownManager.setCooldown(player.m_20148_());
        }

        String dimName = TeleportUtil.getDimensionName(safeLocation.getDimensionKey());
        MessageUtil.sendSuccess(player, "已传送到 " + String.format("%.1f, %.1f, %.1f", safeLocation.getX(), safeLocation.getY(), safeLocation.getZ()) + " (" + dimName + ")");

        return true;
    }

    public void saveLastLocation(ServerPlayer player) {
        TeleportLocation location = TeleportLocation.from(
                player.m_284548_(),
                player.m_20182_(),
                player.m_146908_(),
                player.m_146909_()
        );

        PlayerTeleportData data = dataManager.loadPlayerData(player.m_20148_());
        data.setLastLocation(location);
        dataManager.savePlayerData(data);
    }

    public boolean teleportBack(ServerPlayer player) {
        PlayerTeleportData data = dataManager.loadPlayerData(player.m_20148_());
        TeleportLocation lastLocation = data.getLastLocation();

        if (lastLocation == null) {
            MessageUtil.sendError(player, "没有可返回的位置");
            return false;
        }

        // This goes through teleport, which first saves the current spot, so calling it twice
        // returns the player to where the first call started.
        return teleport(player, lastLocation);
    }
}
