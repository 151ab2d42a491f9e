/*
 * Tracks, per player UUID, the time of the last teleport that counted toward the cooldown, and
 * answers whether the configured cooldown is still running. Entries live only in memory and are
 * never expired; setCooldown replaces them and clearCooldown drops them.
 */
package com.dorvalio.manager;

import com.dorvalio.config.TPW2Config;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CooldownManager {
    private final Map<UUID, Long> cooldowns;

    public CooldownManager() {
        this.cooldowns = new HashMap<>();
    }

    public boolean isOnCooldown(UUID playerId) {
        if (!cooldowns.containsKey(playerId)) {
            return false;
        }

        long lastTime = cooldowns.get(playerId);
        long currentTime = System.currentTimeMillis();
        // Read on each call, so a changed cooldownSeconds also applies to the times already
        // stored.
        long cooldownMs = TPW2Config.COOLDOWN_SECONDS.get() * 1000L;

        return (currentTime - lastTime) < cooldownMs;
    }

    public void setCooldown(UUID playerId) {
        cooldowns.put(playerId, System.currentTimeMillis());
    }

    public long getRemainingCooldown(UUID playerId) {
        if (!cooldowns.containsKey(playerId)) {
            return 0;
        }

        long lastTime = cooldowns.get(playerId);
        long currentTime = System.currentTimeMillis();
        long cooldownMs = TPW2Config.COOLDOWN_SECONDS.get() * 1000L;
        long remaining = cooldownMs - (currentTime - lastTime);

        // Integer division truncates: with a 5-second cooldown and 1200 ms elapsed, 3800 ms remain
        // and 3 is returned.
        return Math.max(0, remaining / 1000);
    }

    public void clearCooldown(UUID playerId) {
        cooldowns.remove(playerId);
    }
}
