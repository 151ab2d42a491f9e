/*
 * Checks whether a teleport location can take a player and, if it cannot, searches straight up and
 * then down for one that can. findSafeLocation tests the given spot with isSafeLocation first,
 * then up to ten blocks above, then up to five below, and returns the first spot that passes or
 * null. getDimensionName turns dimension keys into display names.
 */
package com.dorvalio.util;

import com.dorvalio.data.TeleportLocation;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public class TeleportUtil {
    
    public static boolean isSafeLocation(ServerLevel level, TeleportLocation location) {
        // Floor so that negative coordinates map to the block that contains them
        BlockPos pos = new BlockPos(
            (int) Math.floor(location.getX()),
            (int) Math.floor(location.getY()),
            (int) Math.floor(location.getZ())
        );
        
        // Positions outside the range from level.m_141937_() to level.m_151558_() are rejected
        // before any block state is read.
        if (pos.m_123342_() < level.m_141937_()) {
            return false;
        }
        
        if (pos.m_123342_() > level.m_151558_()) {
            return false;
        }
        
        // The ground, feet and head states come from the block below pos, pos itself and the block
        // above it.
        BlockState ground = level.m_8055_(pos.m_7495_());
        BlockState feet = level.m_8055_(pos);
        BlockState head = level.m_8055_(pos.m_7494_());
        
        if (ground.m_60795_()) {
            return false;
        }
        
        if (feet.m_60804_(level, pos)) {
            return false;
        }
        
        if (head.m_60804_(level, pos.m_7494_())) {
            return false;
        }
        
        return true;
    }
    
    public static TeleportLocation findSafeLocation(ServerLevel level, TeleportLocation location) {
        if (isSafeLocation(level, location)) {
            return location;
        }
        
        // Upward offsets are tried first, so a passing spot above always wins over one below; Y
        // 64.5 tries 65.5 through 74.5, keeping yaw, pitch and dimension.
        for (int i = 1; i <= 10; i++) {
            TeleportLocation newLoc = new TeleportLocation(
                location.getX(),
                location.getY() + i,
                location.getZ(),
                location.getYaw(),
                location.getPitch(),
                location.getDimensionKey()
            );
            if (isSafeLocation(level, newLoc)) {
                return newLoc;
            }
        }
        
        for (int i = 1; i <= 5; i++) {
            TeleportLocation newLoc = new TeleportLocation(
                location.getX(),
                location.getY() - i,
                location.getZ(),
                location.getYaw(),
                location.getPitch(),
                location.getDimensionKey()
            );
            if (isSafeLocation(level, newLoc)) {
                return newLoc;
            }
        }
        
        // Null means no offset from five below to ten above passed, so callers must handle it.
        return null;
    }
    
    public static String getDimensionName(String dimensionKey) {
        if (dimensionKey.equals("minecraft:overworld")) {
            return "主世界";
        } else if (dimensionKey.equals("minecraft:the_nether")) {
            return "下界";
        } else if (dimensionKey.equals("minecraft:the_end")) {
            return "末地";
        } else {
            // Keys other than the three listed are shown as the raw key string.
            return dimensionKey;
        }
    }
}
