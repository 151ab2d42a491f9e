// Stand-in for Minecraft 1.20.1, which no registry serves: only the members the mod and the stand-in server call.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/** A location in a registry; keys for the same location in the same registry are equal. */
public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {

    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location(), location);
    }

    public ResourceLocation m_135782_() {
        return location;
    }
}
