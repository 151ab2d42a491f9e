/*
 * Holds one public warp: its name, the creator's UUID and display name, and its TeleportLocation,
 * with JSON conversion. The creator's name is stored as text next to the UUID, so it reads back as
 * it was when the warp was saved. As with homes, fromJson takes the name from the key of the
 * enclosing warps object rather than from the "name" property.
 */
package com.dorvalio.data;

import com.google.gson.JsonObject;

import java.util.UUID;

public class Warp {
    private String name;
    private UUID creatorId;
    private String creatorName;
    private TeleportLocation location;

    public Warp(String name, UUID creatorId, String creatorName, TeleportLocation location) {
        this.name = name;
        this.creatorId = creatorId;
        this.creatorName = creatorName;
        this.location = location;
    }

    public static Warp fromJson(String name, JsonObject json) {
        return new Warp(
                name,
                UUID.fromString(json.get("creatorId").getAsString()),
                json.get("creatorName").getAsString(),
                TeleportLocation.fromJson(json.getAsJsonObject("location"))
        );
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("name", name);
        json.addProperty("creatorId", creatorId.toString());
        json.addProperty("creatorName", creatorName);
        json.add("location", location.toJson());
        return json;
    }

    public String getName() {
        return name;
    }

    public UUID getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public TeleportLocation getLocation() {
        return location;
    }
}
