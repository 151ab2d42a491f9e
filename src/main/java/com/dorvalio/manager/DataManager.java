/*
 * Persists teleport data as JSON under one directory: a players subdirectory with one file per
 * player UUID, and a single warps.json holding every warp. Both kinds of data are held in
 * in-memory maps. Player records load lazily on first request and warps load when loadWarps is
 * called. The managers change the cached objects and then call the matching save method, which
 * rewrites the whole file.
 */
package com.dorvalio.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorvalio.data.PlayerTeleportData;
import com.dorvalio.data.Warp;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DataManager {
    /**
     * Pretty printing keeps the saved files indented and readable by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final File dataDir;
    private final File playersDir;
    private final File warpsFile;

    private final Map<UUID, PlayerTeleportData> playerDataCache;
    private final Map<String, Warp> warpsCache;

    public DataManager(File dataDir) {
        this.dataDir = dataDir;
        this.playersDir = new File(dataDir, "players");
        this.warpsFile = new File(dataDir, "warps.json");

        this.playerDataCache = new HashMap<>();
        this.warpsCache = new HashMap<>();

        // mkdirs also creates dataDir itself when it is missing; warps.json is only created by the
        // first saveWarps.
        if (!playersDir.exists()) {
            playersDir.mkdirs();
        }
    }

    public PlayerTeleportData loadPlayerData(UUID playerId) {
        // Every later request for the same UUID returns the same object, so changes made by one
        // manager are seen by the others.
        if (playerDataCache.containsKey(playerId)) {
            return playerDataCache.get(playerId);
        }

        File playerFile = new File(playersDir, playerId.toString() + ".json");
        // A player with no file gets an empty record that is cached but not written until
        // something calls savePlayerData.
        if (!playerFile.exists()) {
            PlayerTeleportData data = new PlayerTeleportData(playerId);
            playerDataCache.put(playerId, data);
            return data;
        }

        try (FileReader reader = new FileReader(playerFile)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            PlayerTeleportData data = PlayerTeleportData.fromJson(playerId, json);
            playerDataCache.put(playerId, data);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            // The unreadable file is moved aside so that the next save does not overwrite it.
            playerFile.renameTo(new File(playersDir, playerId.toString() + ".json.broken"));
            PlayerTeleportData data = new PlayerTeleportData(playerId);
            playerDataCache.put(playerId, data);
            return data;
        }
    }

    public void savePlayerData(PlayerTeleportData data) {
        File playerFile = new File(playersDir, data.getPlayerId().toString() + ".json");

        // The whole record is rewritten on every save; failures are only printed, and the cache
        // put is then skipped.
        try (FileWriter writer = new FileWriter(playerFile)) {
            GSON.toJson(data.toJson(), writer);
            playerDataCache.put(data.getPlayerId(), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds to the existing cache without clearing it. A missing file leaves the cache as it was; an
     * unreadable one is moved aside to warps.json.broken, so that the next save does not overwrite it.
     */
    public void loadWarps() {
        if (!warpsFile.exists()) {
            return;
        }

        try (FileReader reader = new FileReader(warpsFile)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();

            if (json.has("warps")) {
                JsonObject warpsJson = json.getAsJsonObject("warps");
                // Entries read before a malformed entry stay in the cache even though the file is
                // then moved aside.
                for (String warpName : warpsJson.keySet()) {
                    Warp warp = Warp.fromJson(warpName, warpsJson.getAsJsonObject(warpName));
                    warpsCache.put(warpName, warp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            warpsFile.renameTo(new File(dataDir, "warps.json.broken"));
        }
    }

    /**
     * Rebuilds the file from the full cache under a "warps" object, the layout loadWarps reads, so
     * deleted warps drop out of the file on the next save.
     */
    public void saveWarps() {
        JsonObject root = new JsonObject();
        JsonObject warpsJson = new JsonObject();

        for (Map.Entry<String, Warp> entry : warpsCache.entrySet()) {
            warpsJson.add(entry.getKey(), entry.getValue().toJson());
        }

        root.add("warps", warpsJson);

        try (FileWriter writer = new FileWriter(warpsFile)) {
            GSON.toJson(root, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live map; WarpManager adds and removes entries through it directly.
     */
    public Map<String, Warp> getWarpsCache() {
        return warpsCache;
    }

    public Map<UUID, PlayerTeleportData> getPlayerDataCache() {
        return playerDataCache;
    }
}
