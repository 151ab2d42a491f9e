/*
 * Stores a position, yaw, pitch and dimension id string, plus a millisecond timestamp, and
 * converts between that form, JSON and game objects. from captures a location from a level and a
 * Vec3, and fromJson and toJson round-trip every field. getDimension and getPosition turn the
 * stored values back into the types used to move a player.
 */
package com.dorvalio.data;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class TeleportLocation {
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    /**
     * Kept as the text of the level's resource location so it can be written to JSON; getDimension
     * parses it back.
     */
    private String dimensionKey;
    private long timestamp;

    /**
     * timestamp is the construction time; fromJson then restores the stored one.
     */
    public TeleportLocation(double x, double y, double z, float yaw, float pitch, String dimensionKey) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.dimensionKey = dimensionKey;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Copies the three Vec3 coordinates and the string form of the level's key; the timestamp is
     * the time of this call.
     */
    public static TeleportLocation from(ServerLevel level, Vec3 pos, float yaw, float pitch) {
        return new TeleportLocation(
                pos.f_82479_,
                pos.f_82480_,
                pos.f_82481_,
                yaw,
                pitch,
                level.m_46472_().m_135782_().toString()
        );
    }

    public static TeleportLocation fromJson(JsonObject json) {
        TeleportLocation location = new TeleportLocation(
                json.get("x").getAsDouble(),
                json.get("y").getAsDouble(),
                json.get("z").getAsDouble(),
                json.get("yaw").getAsFloat(),
                json.get("pitch").getAsFloat(),
                json.get("dimensionKey").getAsString()
        );
        // Locations saved without a timestamp keep the load time that the constructor set.
        if (json.has("timestamp")) {
            location.timestamp = json.get("timestamp").getAsLong();
        }
        return location;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("x", x);
        json.addProperty("y", y);
        json.addProperty("z", z);
        json.addProperty("yaw", yaw);
        json.addProperty("pitch", pitch);
        json.addProperty("dimensionKey", dimensionKey);
        json.addProperty("timestamp", timestamp);
        return json;
    }

    /**
     * Builds a new ResourceKey from dimensionKey on each call; TeleportManager uses it to look up
     * the target ServerLevel.
     */
    public ResourceKey<Level> getDimension() {
        return ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse(dimensionKey));
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public String getDimensionKey() {
        return dimensionKey;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Vec3 getPosition() {
        return new Vec3(x, y, z);
    }

    /**
     * One decimal per coordinate: x 12.34, y 64 and z -8.76 in "minecraft:overworld" give "12.3,
     * 64.0, -8.8 (minecraft:overworld)".
     */
    public String format() {
        return String.format("%.1f, %.1f, %.1f (%s)", x, y, z, dimensionKey);
    }
}
