/*
 * Declares the mod's common configuration as one ForgeConfigSpec with three integer settings, each
 * under its own section: warps, homes and teleport. Managers read the values through the static
 * IntValue fields on every check, so a changed setting applies to the next call.
 */
package com.dorvalio.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class TPW2Config {
    public static final ForgeConfigSpec COMMON_SPEC;

    public static final ForgeConfigSpec.IntValue MAX_WARPS;
    public static final ForgeConfigSpec.IntValue MAX_HOMES_PER_PLAYER;
    public static final ForgeConfigSpec.IntValue COOLDOWN_SECONDS;

    static {
        // Each push must be matched by a pop before the next section starts, or the following
        // setting would be nested inside the previous section.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("warps");
        MAX_WARPS = builder
                .comment("服务器所有玩家可创建的地标总数")
                .defineInRange("maxWarps", 100, 1, 1000);
        builder.pop();

        builder.push("homes");
        MAX_HOMES_PER_PLAYER = builder
                .comment("每个玩家可创建的家数量")
                .defineInRange("maxHomesPerPlayer", 10, 1, 100);
        builder.pop();

        builder.push("teleport");
        // Values outside 1 to 5 seconds are not accepted; the default of 1 second becomes 1000 ms
        // in CooldownManager.
        COOLDOWN_SECONDS = builder
                .comment("传送冷却时间（秒）")
                .defineInRange("cooldownSeconds", 1, 1, 5);
        builder.pop();

        COMMON_SPEC = builder.build();
    }
}
