/*
 * Manages per-player homes on top of the cached PlayerTeleportData from DataManager, and saves the
 * player's file after every change. The per-player limit comes from maxHomesPerPlayer and is
 * checked only when a new name would be added.
 */
package com.dorvalio.manager;

import com.dorvalio.config.TPW2Config;
import com.dorvalio.data.Home;
import com.dorvalio.data.PlayerTeleportData;
import com.dorvalio.data.TeleportLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HomeManager {
    private final DataManager dataManager;

    public HomeManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public boolean setHome(UUID playerId, String name, TeleportLocation location) {
        PlayerTeleportData data = dataManager.loadPlayerData(playerId);

        // Replacing an existing name is always allowed: with a limit of 10 and 10 homes, setting
        // "base" again succeeds while a new "mine" returns false.
        if (!data.hasHome(name) && !canCreateHome(playerId)) {
            return false;
        }

        Home home = new Home(name, playerId, location);
        data.addHome(name, home);
        dataManager.savePlayerData(data);
        return true;
    }

    public boolean deleteHome(UUID playerId, String name) {
        PlayerTeleportData data = dataManager.loadPlayerData(playerId);

        if (!data.hasHome(name)) {
            return false;
        }

        data.removeHome(name);
        dataManager.savePlayerData(data);
        return true;
    }

    public Home getHome(UUID playerId, String name) {
        PlayerTeleportData data = dataManager.loadPlayerData(playerId);
        return data.getHome(name);
    }

    public List<Home> getHomes(UUID playerId) {
        PlayerTeleportData data = dataManager.loadPlayerData(playerId);
        // Copied into a new list, so callers cannot alter the stored map; the order follows the
        // HashMap and is not sorted.
        return new ArrayList<>(data.getHomes().values());
    }

    public boolean canCreateHome(UUID playerId) {
        PlayerTeleportData data = dataManager.loadPlayerData(playerId);
        int maxHomes = TPW2Config.MAX_HOMES_PER_PLAYER.get();
        return data.getHomes().size() < maxHomes;
    }

    public int getHomeCount(UUID playerId) {
        PlayerTeleportData data = dataManager.loadPlayerData(playerId);
        return data.getHomes().size();
    }
}
