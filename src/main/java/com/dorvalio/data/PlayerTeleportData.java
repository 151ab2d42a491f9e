/*
 * Keeps one player's teleport state: the last location before a teleport, a last-teleport time and
 * a map of homes keyed by name. fromJson rebuilds it from the per-player JSON file and tolerates
 * absent fields, and toJson writes the same layout back. The managers change an instance in memory
 * and then have it saved as a whole.
 */
package com.dorvalio.data;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerTeleportData {
    private UUID playerId;
    private TeleportLocation lastLocation;
    private long lastTeleportTime;
    /**
     * Map key and Home name are the same string when filled through HomeManager.setHome or
     * fromJson; the key is what lookups and the JSON object use.
     */
    private Map<String, Home> homes;

    public PlayerTeleportData(UUID playerId) {
        this.playerId = playerId;
        this.homes = new HashMap<>();
        this.lastTeleportTime = 0;
    }

    /**
     * playerId comes from the caller, not from the stored "playerId" property; a missing
     * lastLocation stays null and a missing lastTeleportTime stays 0.
     */
    public static PlayerTeleportData fromJson(UUID playerId, JsonObject json) {
        PlayerTeleportData data = new PlayerTeleportData(playerId);

        if (json.has("lastLocation")) {
            data.lastLocation = TeleportLocation.fromJson(json.getAsJsonObject("lastLocation"));
        }

        if (json.has("lastTeleportTime")) {
            data.lastTeleportTime = json.get("lastTeleportTime").getAsLong();
        }

        if (json.has("homes")) {
            JsonObject homesJson = json.getAsJsonObject("homes");
            for (String homeName : homesJson.keySet()) {
                data.homes.put(homeName, Home.fromJson(homeName, homesJson.getAsJsonObject(homeName)));
            }
        }

        return data;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("playerId", playerId.toString());

        if (lastLocation != null) {
            json.add("lastLocation", lastLocation.toJson());
        }

        // Always written, even when 0, whereas lastLocation is left out while it is null.
        json.addProperty("lastTeleportTime", lastTeleportTime);

        JsonObject homesJson = new JsonObject();
        for (Map.Entry<String, Home> entry : homes.entrySet()) {
            homesJson.add(entry.getKey(), entry.getValue().toJson());
        }
        json.add("homes", homesJson);

        return json;
    }

    public UUID getPlayerId() {
        return playerId;
    }

    public TeleportLocation getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(TeleportLocation lastLocation) {
        this.lastLocation = lastLocation;
    }

    public long getLastTeleportTime() {
        return lastTeleportTime;
    }

    public void setLastTeleportTime(long lastTeleportTime) {
        this.lastTeleportTime = lastTeleportTime;
    }

    /**
     * Returns the live map, so changes through it alter this record; HomeManager copies the values
     * before handing them out.
     */
    public Map<String, Home> getHomes() {
        return homes;
    }

    public void addHome(String name, Home home) {
        homes.put(name, home);
    }

    public void removeHome(String name) {
        homes.remove(name);
    }

    public Home getHome(String name) {
        return homes.get(name);
    }

    public boolean hasHome(String name) {
        return homes.containsKey(name);
    }
}
