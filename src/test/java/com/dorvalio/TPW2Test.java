/*
 * Runs the mod end to end on a fresh temporary folder. start boots a server there with its player
 * output captured, type feeds "<player> /command" lines through Main.handle, and the tests check
 * the printed text, player positions and files under world/data/tpw2. Main.handle passes each
 * line's first word to the player list's join before running the command. Calling start again on
 * the same folder builds a new server over the saved files, which the restart test relies on.
 * waitCooldown sleeps 1100 ms, and tests that teleport twice depend on that being longer than the
 * teleport cooldown.
 */
package com.dorvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the mod through the stand-in server's own start and types /tpw lines as players. */
class TPW2Test {
    /**
     * JUnit supplies a new empty folder per test, so config, world and data files never carry over
     * between tests.
     */
    @TempDir
    Path dir;
    /**
     * Receives everything the server prints to players; type clears it so each call returns only
     * its own output.
     */
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    /**
     * Replaced on every start, so after a restart the assertions see only the new server.
     */
    private MinecraftServer server;

    private void start() throws Exception {
        // Autoflush is on so each println reaches the buffer before type reads it.
        server = Main.start(TPW2Mod.class.getName(), dir, new PrintStream(console, true, StandardCharsets.UTF_8));
    }

    /** Types the lines and returns what they printed. */
    private String type(String... lines) {
        // Without this reset, output from earlier lines would satisfy later contains checks.
        console.reset();
        for (String line : lines) {
            Main.handle(server, line);
        }
        return console.toString(StandardCharsets.UTF_8);
    }

    private void assertAt(String name, double x, double y, double z, String dimension) {
        ServerPlayer player = server.m_6846_().m_11255_(name);
        Vec3 pos = player.m_20182_();
        // Comparing one joined string shows all four values on failure; the double parameters
        // print as in "0.5 64.0 0.5 minecraft:overworld", matching the position fields, so an int
        // such as 64 still equals 64.0.
        assertEquals(x + " " + y + " " + z + " " + dimension,
                pos.f_82479_ + " " + pos.f_82480_ + " " + pos.f_82481_ + " " + player.m_284548_().m_46472_().m_135782_());
    }

    private Path data(String file) {
        // data("") resolves to the tpw2 folder itself, which is how the warps test creates it
        // before seeding.
        return dir.resolve("world/data/tpw2").resolve(file);
    }

    private static void waitCooldown() throws InterruptedException {
        Thread.sleep(1100);
    }

    private static String warpJson(String dimension) {
        // The creator id is random and the creator is named Alex, so the seeded warps belong to no
        // player who types commands here.
        return "{\"creatorId\":\"" + UUID.randomUUID() + "\",\"creatorName\":\"Alex\",\"location\":{\"x\":5,\"y\":64,\"z\":5,"
                + "\"yaw\":0,\"pitch\":0,\"dimensionKey\":\"" + dimension + "\",\"timestamp\":0}}";
    }

    @Test
    void loadReadsConfigFileAndLogs() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // Both limits are 1, so a second distinct name is refused while re-setting the same name
        // still succeeds, as the next six lines check.
        Files.writeString(dir.resolve("config/tpw2-common.toml"), "[homes]\nmaxHomesPerPlayer = 1\n[warps]\nmaxWarps = 1\n");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is swapped only around start to capture the load messages, and the finally
        // restores it even if start throws.
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            start();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString(StandardCharsets.UTF_8).contains("TPW2 传送模组加载中"), log.toString());
        assertTrue(log.toString(StandardCharsets.UTF_8).contains("TPW2 传送模组通用设置完成"));

        assertTrue(type("Steve /tpw sethome a").contains("已设置家 'a'"));
        assertTrue(type("Steve /tpw sethome b").contains("已达到最大家数量限制 (1)"));
        assertTrue(type("Steve /tpw sethome a").contains("已设置家 'a'"));
        assertTrue(type("Steve /tpw setwarp w").contains("已设置地标 'w'"));
        assertTrue(type("Steve /tpw setwarp v").contains("已达到最大地标数量限制 (1)"));
        assertTrue(type("Steve /tpw setwarp w").contains("已设置地标 'w'"));
        // This source has permission level 2, unlike the level 0 that Main.handle uses, and the
        // listing then shows Op as creator. That means this source may overwrite Steve's warp,
        // whereas Alex is refused in the warps test.
        server.dispatcher.execute("tpw setwarp w", new CommandSourceStack(server.m_6846_().join("Op"), server, 2));
        assertTrue(type("Steve /tpw listwarps").contains("[创建者: Op"));
    }

    @Test
    void serverStartLoadsWarpsAndRegistersCommandForPlayers() throws Exception {
        Files.createDirectories(data(""));
        // "mymod:mine" names a dimension the server does not have, since it only creates the
        // overworld, the nether and the end.
        Files.writeString(data("warps.json"), "{\"warps\":{\"nether\":" + warpJson("minecraft:the_nether")
                + ",\"mine\":" + warpJson("mymod:mine") + "}}");
        start();
        assertTrue(Files.isDirectory(data("players")));

        assertTrue(type("Steve /tpw listhomes").contains("你还没有设置任何家"));
        assertTrue(type("Steve /tpw warp mine").contains("目标维度不存在"));
        // The failed warp leaves Steve where he first appeared.
        assertAt("Steve", 0.5, 64, 0.5, "minecraft:overworld");
        assertTrue(type("Alex /tpw warp nether").contains("已传送到 5.0, 64.0, 5.0 (下界)"));
        // Teleporting to a player takes their dimension too, so Steve ends up in the nether at
        // Alex's spot.
        assertTrue(type("Steve /tpw Alex").contains("(下界)"));
        assertAt("Steve", 5, 64, 5, "minecraft:the_nether");
    }

    @Test
    void teleportToCoordinatesAndToPlayer() throws Exception {
        start();
        assertTrue(type("Alex /tpw 10 64 -3.5").contains("已传送到 10.0, 64.0, -3.5 (主世界)"));
        assertAt("Alex", 10, 64, -3.5, "minecraft:overworld");
        // Main.handle strips the slash and the Tab, leaving "tpw ". The dispatcher matches "tpw",
        // and the empty last word makes the argument child's provider list the online names.
        assertTrue(type("Steve /tpw \t").contains("Tab: Alex, Steve"));
        assertTrue(type("Steve /tpw Nobody").contains("玩家 'Nobody' 不在线"));
        type("Steve /tpw Alex");
        assertAt("Steve", 10, 64, -3.5, "minecraft:overworld");
    }

    @Test
    void safeSpotSearchMovesUpThenDownElseKeepsTarget() throws Exception {
        start();
        // Starting from y 60 the spot found is 64 (upward), and from 66 it is also 64 (downward).
        // From 100 the target is kept and a warning is printed instead.
        assertTrue(type("A /tpw 0 60 0").contains("已调整到安全位置"));
        assertAt("A", 0, 64, 0, "minecraft:overworld");
        assertTrue(type("B /tpw 0 66 0").contains("已调整到安全位置"));
        assertAt("B", 0, 64, 0, "minecraft:overworld");
        assertTrue(type("C /tpw 0 100 0").contains("可能不安全"));
        assertAt("C", 0, 100, 0, "minecraft:overworld");
    }

    @Test
    void backSwapsAndCooldownRefusesWithoutMoving() throws Exception {
        start();
        assertTrue(type("Steve /tpw back").contains("没有可返回的位置"));
        type("Steve /tpw 10 64 10");
        // A teleport right after another is refused, and so is back (checked next). The position
        // stays at 10, 64, 10.
        assertTrue(type("Steve /tpw 20 64 20").contains("秒后再传送"));
        assertTrue(type("Steve /tpw back").contains("秒后再传送"));
        assertAt("Steve", 10, 64, 10, "minecraft:overworld");
        waitCooldown();
        type("Steve /tpw back");
        assertAt("Steve", 0.5, 64, 0.5, "minecraft:overworld");
        waitCooldown();
        // Each back records the spot it leaves, so a second back returns to 10, 64, 10.
        type("Steve /tpw back");
        assertAt("Steve", 10, 64, 10, "minecraft:overworld");
    }

    @Test
    void homes() throws Exception {
        start();
        // A home name may contain a space, as "my base" shows.
        type("Steve /tpw sethome my base", "Steve /tpw 10 64 10", "Steve /tpw sethome far");
        assertTrue(type("Steve /tpw home \t").contains("my base"));
        String list = type("Steve /tpw listhomes");
        assertTrue(list.contains("my base §f- 0.5, 64.0, 0.5 (主世界)"), list);
        // No config file is written in this test, so the limit shown is the default of 10.
        assertTrue(list.contains("共 2/10 个家"));
        assertTrue(type("Steve /tpw home nope").contains("家 'nope' 不存在"));
        // This wait is needed because the teleport on the first line set the cooldown.
        waitCooldown();
        type("Steve /tpw home my base");
        assertAt("Steve", 0.5, 64, 0.5, "minecraft:overworld");
        assertTrue(type("Steve /tpw delhome nope").contains("家 'nope' 不存在"));
        assertTrue(type("Steve /tpw delhome far").contains("已删除家 'far'"));
        assertTrue(type("Steve /tpw delhome \t").contains("Tab: my base"));
    }

    @Test
    void warps() throws Exception {
        start();
        assertTrue(type("Steve /tpw listwarps").contains("服务器还没有设置任何地标"));
        type("Steve /tpw 10 64 10", "Steve /tpw setwarp spot");
        String list = type("Alex /tpw listwarps");
        assertTrue(list.contains("spot §f- 10.0, 64.0, 10.0 (主世界) §7[创建者: Steve"), list);
        // The default warp limit is 100.
        assertTrue(list.contains("共 1/100 个地标"));
        assertTrue(type("Alex /tpw warp \t").contains("Tab: spot"));
        assertTrue(type("Alex /tpw warp nope").contains("地标 'nope' 不存在"));
        assertTrue(type("Alex /tpw setwarp spot").contains("地标 'spot' 由 Steve 创建，你不能更改它"));
        assertTrue(type("Alex /tpw delwarp spot").contains("地标 'spot' 由 Steve 创建，你不能更改它"));
        // Another player's warp cannot be changed or deleted, but it can be used. Alex has not
        // teleported yet, so no wait is needed.
        type("Alex /tpw warp spot");
        assertAt("Alex", 10, 64, 10, "minecraft:overworld");
        assertTrue(type("Alex /tpw delwarp nope").contains("地标 'nope' 不存在"));
        assertTrue(type("Steve /tpw delwarp spot").contains("已删除地标 'spot'"));
        assertTrue(type("Alex /tpw warp spot").contains("不存在"));
    }

    @Test
    void restartBringsBackHomesLastLocationAndWarpsWithTheirTimes() throws Exception {
        start();
        type("Steve /tpw 10 64 10", "Steve /tpw sethome h", "Steve /tpw setwarp w");
        String homes = type("Steve /tpw listhomes");
        String warps = type("Steve /tpw listwarps");
        waitCooldown();
        // Steve's last location becomes 10, 64, 10, which is what back must restore after the
        // restart.
        type("Steve /tpw 20 64 20");
        // Player files are named by the offline-mode UUID derived from "OfflinePlayer:" plus the
        // name.
        UUID steve = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(StandardCharsets.UTF_8));
        assertTrue(Files.exists(data("players/" + steve + ".json")));
        assertTrue(Files.exists(data("warps.json")));

        start();
        // Whole listings must match exactly, so saved coordinates, creators and times survive the
        // restart unchanged.
        assertEquals(homes, type("Steve /tpw listhomes"));
        assertEquals(warps, type("Steve /tpw listwarps"));
        // Back is accepted right after the restart without a wait.
        type("Steve /tpw back");
        assertAt("Steve", 10, 64, 10, "minecraft:overworld");

        // A file that can't be read is kept aside, and the next save doesn't overwrite it.
        Files.writeString(data("players/" + steve + ".json"), "{\"homes\":{");
        // Both files are truncated JSON, so the next start cannot parse them.
        Files.writeString(data("warps.json"), "{\"warps\":{");
        start();
        // These saves write new files, while the unreadable ones must remain intact under a
        // .broken suffix.
        type("Steve /tpw sethome h2", "Steve /tpw setwarp w2");
        assertEquals("{\"homes\":{", Files.readString(data("players/" + steve + ".json.broken")));
        assertEquals("{\"warps\":{", Files.readString(data("warps.json.broken")));
    }
}
