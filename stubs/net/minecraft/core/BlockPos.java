// Stand-in for Minecraft 1.20.1, which no registry serves: only the members the mod and the stand-in server call.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {

    public int m_123342_() {
        return y;
    }

    public BlockPos m_7495_() {
        return new BlockPos(x, y - 1, z);
    }

    public BlockPos m_7494_() {
        return new BlockPos(x, y + 1, z);
    }
}
