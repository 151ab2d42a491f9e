// Stand-in for Forge 47 (Minecraft 1.20.1), which no registry serves: only the members the mod and the stand-in server call.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
