/*
 * Bootstraps the mod under Forge and owns the shared managers. The constructor registers the
 * common config, a common-setup listener on the mod event bus, and this instance on the Forge
 * event bus so the two @SubscribeEvent handlers fire. On server start it builds the data,
 * cooldown, teleport, home and warp managers around a per-world data folder and stores them in
 * static fields. Command handlers read those fields through the static getters.
 */
package com.dorvalio;

import com.dorvalio.command.TPWCommand;
import com.dorvalio.config.TPW2Config;
import com.dorvalio.manager.CooldownManager;
import com.dorvalio.manager.DataManager;
import com.dorvalio.manager.HomeManager;
import com.dorvalio.manager.TeleportManager;
import com.dorvalio.manager.WarpManager;

import java.io.File;

import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(TPW2Mod.MOD_ID)
public class TPW2Mod {
    public static final String MOD_ID = "tpw2";
    private static final Logger LOGGER = LoggerFactory.getLogger(TPW2Mod.class);

    /**
     * These fields stay null until onServerStarting runs, and every start replaces all five with
     * new instances. Callers should fetch them through the getters at use time rather than keep a
     * copy.
     */
    private static DataManager dataManager;
    private static CooldownManager cooldownManager;
    private static TeleportManager teleportManager;
    private static HomeManager homeManager;
    private static WarpManager warpManager;


    /**
     * Without the event-bus registration below, neither subscribed handler would run, so no
     * managers would be built and /tpw would never be registered.
     */
    public TPW2Mod(FMLJavaModLoadingContext context){
        //注册配置
        context.registerConfig(ModConfig.Type.COMMON, TPW2Config.COMMON_SPEC);

        //注册通用事件
        context.getModEventBus().addListener(this::commonSetup);

        //注册服务器事件
        MinecraftForge.EVENT_BUS.register(this);

        LOGGER.info("TPW2 传送模组加载中...");

    }

    private void commonSetup(final FMLCommonSetupEvent event){
        LOGGER.info("TPW2 传送模组通用设置完成");
    }

    @SubscribeEvent
    public void onServerStarting(final ServerStartingEvent event){
        LOGGER.info("TPW2 传送模组服务器启动中...");

        //获取世界目录
        File worldDir=event.getServer().m_129843_(LevelResource.f_78182_).toFile();
        // The mod's files sit in the data/tpw2 subfolder of worldDir; for worldDir W that is
        // W/data/tpw2, so each world keeps its own homes and warps.
        File dataDir=new File(worldDir,"data/tpw2");

        dataManager=new DataManager(dataDir);
        cooldownManager=new CooldownManager();
        // The DataManager has to exist first because the teleport, home and warp managers all
        // receive it, and the teleport manager also shares the cooldown manager.
        teleportManager=new TeleportManager(dataManager,cooldownManager);
        homeManager=new HomeManager(dataManager);
        warpManager=new WarpManager(dataManager);

        //加载数据
        dataManager.loadWarps();

        LOGGER.info("TPW2 传送模组已启动，数据目录: {}",dataDir.getAbsolutePath());

    }

    @SubscribeEvent
    public void onRegisterCommands(final RegisterCommandsEvent event){
        // This call only builds the command tree. The handlers reach the managers when a command
        // runs, not here.
        TPWCommand.register(event.getDispatcher());
        LOGGER.info("TPW2 命令已注册");
    }

    //Getter
    public static DataManager getDataManager(){return dataManager;}
    public static CooldownManager getCooldownManager(){return cooldownManager;}
    public static TeleportManager getTeleportManager(){return teleportManager;}
    public static HomeManager getHomeManager(){return homeManager;}
    public static WarpManager getWarpManager(){return warpManager;}



}
