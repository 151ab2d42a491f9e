// Stand-in for the Minecraft 1.20.1 dedicated server's start, which no registry serves: it loads one
// mod as Forge does and takes typed commands from standard input.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    private static final String USAGE = "Type <player> /<command>, end a line with Tab for completions, or stop.";

    /** Usage: Main <mod class>; the server runs on the folder run/. */
    public static void main(String[] args) throws Exception {
        MinecraftServer server = start(args[0], Path.of("run"), System.out);
        System.out.println(USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && handle(server, line)) {
            System.out.flush();
        }
    }

    /** Constructs the mod, loads its config, posts the setup, then starts a server on the folder. */
    public static MinecraftServer start(String modClassName, Path dir, PrintStream console) throws Exception {
        MinecraftForge.EVENT_BUS.reset();
        Class<?> modClass = Class.forName(modClassName);
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        context.loadConfigs(dir.resolve("config"), modClass.getAnnotation(Mod.class).value());
        context.getModEventBus().post(new FMLCommonSetupEvent());

        MinecraftServer server = new MinecraftServer(dir, console);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }

    /** Runs one line "<player> /<command>", or prints its completions when it ends in Tab; false on stop. */
    public static boolean handle(MinecraftServer server, String line) {
        if (line.equals("stop")) {
            return false;
        }
        int space = line.indexOf(' ');
        if (space < 0) {
            server.console.println(USAGE);
            return true;
        }
        ServerPlayer player = server.m_6846_().join(line.substring(0, space));
        String command = line.substring(space + 1);
        command = command.startsWith("/") ? command.substring(1) : command;
        CommandSourceStack source = new CommandSourceStack(player, server, 0);
        if (command.endsWith("\t")) {
            String typed = command.substring(0, command.length() - 1);
            server.console.println("Tab: " + String.join(", ", server.dispatcher.getCompletions(typed, source)));
            return true;
        }
        try {
            server.dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            player.m_213846_(Component.m_237113_(e.getMessage()));
        }
        return true;
    }
}
