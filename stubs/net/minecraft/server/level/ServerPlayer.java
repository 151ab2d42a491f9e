// Stand-in for Minecraft 1.20.1, which no registry serves: only the members the mod and the stand-in server call.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A player with a level, a position and a rotation; chat sent to it is printed as [name] text. */
public class ServerPlayer extends Entity {
    private final MinecraftServer server;
    private final GameProfile profile;
    private ServerLevel level;
    private Vec3 position = new Vec3(0.5, 64, 0.5);
    private float yaw;
    private float pitch;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        this.server = server;
        this.level = level;
        this.profile = profile;
    }

    public UUID m_20148_() {
        return profile.getId();
    }

    public Vec3 m_20182_() {
        return position;
    }

    public float m_146908_() {
        return yaw;
    }

    public float m_146909_() {
        return pitch;
    }

    public void m_146922_(float yaw) {
        this.yaw = yaw;
    }

    public void m_146926_(float pitch) {
        this.pitch = pitch;
    }

    public ServerLevel m_284548_() {
        return level;
    }

    public Level m_9236_() {
        return level;
    }

    public MinecraftServer m_20194_() {
        return server;
    }

    public GameProfile m_36316_() {
        return profile;
    }

    /**
     * In this stub the level, position and rotation are only stored; in Minecraft teleporting also
     * tells the client.
     */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        this.level = level;
        m_6021_(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void m_6021_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /**
     * In this stub the message is printed to the server console; in Minecraft it is sent to the
     * player's client.
     */
    public void m_213846_(Component message) {
        server.console.println("[" + profile.getName() + "] " + message.text());
    }
}
