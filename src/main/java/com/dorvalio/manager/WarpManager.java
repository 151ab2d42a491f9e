/*
 * Manages the server-wide warps by changing DataManager's live warp map and rewriting warps.json
 * after each change. The maxWarps limit counts warps from all players together and applies only to
 * new names. Any player can overwrite an existing warp, which replaces its creator and location.
 */
package com.dorvalio.manager;

import com.dorvalio.config.TPW2Config;
import com.dorvalio.data.TeleportLocation;
import com.dorvalio.data.Warp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WarpManager {
    private final DataManager dataManager;

    public WarpManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public boolean setWarp(String name, TeleportLocation location, UUID creatorId, String creatorName) {
        Map<String, Warp> warps = dataManager.getWarpsCache();

        // With maxWarps at 100 and 100 warps stored, redefining an existing name still succeeds,
        // but a new name is refused.
        if (!warps.containsKey(name) && !canCreateWarp()) {
            return false;
        }

        Warp warp = new Warp(name, creatorId, creatorName, location);
        warps.put(name, warp);
        dataManager.saveWarps();
        return true;
    }

    public boolean deleteWarp(String name) {
        Map<String, Warp> warps = dataManager.getWarpsCache();

        if (!warps.containsKey(name)) {
            return false;
        }

        warps.remove(name);
        dataManager.saveWarps();
        return true;
    }

    public Warp getWarp(String name) {
        return dataManager.getWarpsCache().get(name);
    }

    public List<Warp> getWarps() {
        // A copy, so the suggestion provider and other callers iterate without touching the cache.
        return new ArrayList<>(dataManager.getWarpsCache().values());
    }

    public boolean canCreateWarp() {
        int maxWarps = TPW2Config.MAX_WARPS.get();
        return dataManager.getWarpsCache().size() < maxWarps;
    }

    public int getWarpCount() {
        return dataManager.getWarpsCache().size();
    }
}
