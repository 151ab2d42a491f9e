/*
 * Holds one named home, made of its owner's UUID and a TeleportLocation, with conversion to and
 * from a JSON object. fromJson takes the name from its caller, which passes the key of the
 * surrounding homes map, so the "name" property written by toJson is not read back.
 */
package com.dorvalio.data;

import com.google.gson.JsonObject;

import java.util.UUID;

public class Home {
    private String name;
    private UUID ownerId;
    private TeleportLocation location;

    public Home(String name, UUID ownerId, TeleportLocation location) {
        this.name = name;
        this.ownerId = ownerId;
        this.location = location;
    }

    public static Home fromJson(String name, JsonObject json) {
        return new Home(
                name,
                UUID.fromString(json.get("ownerId").getAsString()),
                TeleportLocation.fromJson(json.getAsJsonObject("location"))
        );
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("name", name);
        json.addProperty("ownerId", ownerId.toString());
        json.add("location", location.toJson());
        return json;
    }

    public String getName() {
        return name;
    }

    public UUID getOwnerId() {
        return ownerId;
    }

    public TeleportLocation getLocation() {
        return location;
    }
}
