// Stand-in for Forge 47 (Minecraft 1.20.1), which no registry serves: only the members the mod and the stand-in server call.
package net.minecraftforge.fml.javafmlmod;

import java.io.IOException;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.config.ModConfig;

/** What a mod is handed while it loads: its own event bus and the configs it registers. */
public class FMLJavaModLoadingContext {
    private final EventBus modEventBus = new EventBus();
    private final Map<ModConfig.Type, ForgeConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.put(type, spec);
    }

    public EventBus getModEventBus() {
        return modEventBus;
    }

    /** Reads each registered spec from <mod id>-<type>.toml in the config folder. */
    public void loadConfigs(Path configDir, String modId) throws IOException {
        for (Map.Entry<ModConfig.Type, ForgeConfigSpec> entry : configs.entrySet()) {
            String type = entry.getKey().name().toLowerCase(Locale.ROOT);
            entry.getValue().load(configDir.resolve(modId + "-" + type + ".toml"));
        }
    }
}
