/*
 * Defines the /tpw command tree with Brigadier and one handler per branch. Each handler first
 * requires the source's m_81373_ result to be a ServerPlayer, and returns 0 otherwise. It then
 * reads its arguments and calls the managers held by TPW2Mod: coordinates, players, homes and
 * warps become TeleportLocation objects that are handed to the teleport manager, while the set,
 * delete and list branches go to the home or warp manager and report through MessageUtil. Handlers
 * return 1 when the action goes ahead and 0 on refusal, an unknown name or an empty list.
 */
package com.dorvalio.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.dorvalio.TPW2Mod;
import com.dorvalio.command.suggestion.OnlinePlayersSuggestionProvider;
import com.dorvalio.command.suggestion.PlayerHomesSuggestionProvider;
import com.dorvalio.command.suggestion.WarpsSuggestionProvider;
import com.dorvalio.config.TPW2Config;
import com.dorvalio.data.Home;
import com.dorvalio.data.TeleportLocation;
import com.dorvalio.data.Warp;
import com.dorvalio.util.MessageUtil;
import com.dorvalio.util.TeleportUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

//主命令 tpw
public class TPWCommand {
    /**
     * Home and warp names use greedyString, so they take the rest of the input, spaces included;
     * for example, /tpw home my base looks up "my base". The player branch uses word, so only a
     * single token is accepted there. Coordinates are plain doubles, so relative ~ notation is not
     * parsed.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher){
        dispatcher.register(
                Commands.m_82127_("tpw")
                        .requires(source->source.m_6761_(0))

                        //基础传送：/tpw <x> <y> <z>
                        .then(Commands.m_82129_("x", DoubleArgumentType.doubleArg())
                                .then(Commands.m_82129_("y", DoubleArgumentType.doubleArg())
                                        .then(Commands.m_82129_("z", DoubleArgumentType.doubleArg())
                                                .executes(TPWCommand::teleportToCoords)
                                        )
                                )
                        )

                        //传送到玩家：/tpw <player>
                        .then(Commands.m_82129_("player", StringArgumentType.word())
                                .suggests(new OnlinePlayersSuggestionProvider())
                                .executes(TPWCommand::teleportToPlayer)
                        )

                        //返回上一个位置：/tpw back
                        .then(Commands.m_82127_("back")
                                .executes(TPWCommand::teleportBack)
                        )

                        //传送到家：/tpw home <name>
                        .then(Commands.m_82127_("home")
                                .then(Commands.m_82129_("name", StringArgumentType.greedyString())
                                        .suggests(new PlayerHomesSuggestionProvider())
                                        .executes(TPWCommand::teleportHome)
                                )
                        )

                        //设置家：/tpw sethome <name>
                        .then(Commands.m_82127_("sethome")
                                .then(Commands.m_82129_("name", StringArgumentType.greedyString())
                                        .executes(TPWCommand::setHome)
                                )
                        )

                        //删除家：/tpw delhome <name>
                        .then(Commands.m_82127_("delhome")
                                .then(Commands.m_82129_("name", StringArgumentType.greedyString())
                                        .suggests(new PlayerHomesSuggestionProvider())
                                        .executes(TPWCommand::deleteHome)
                                )
                        )

                        //显示家列表：/tpw listhomes
                        .then(Commands.m_82127_("listhomes")
                                .executes(TPWCommand::listHomes)
                        )

                        //传送到地标：/tpw warp <name>
                        .then(Commands.m_82127_("warp")
                                .then(Commands.m_82129_("name", StringArgumentType.greedyString())
                                        .suggests(new WarpsSuggestionProvider())
                                        .executes(TPWCommand::teleportWarp)
                                )
                        )

                        //设置地标：/tpw setwarp <name>
                        .then(Commands.m_82127_("setwarp")
                                .then(Commands.m_82129_("name", StringArgumentType.greedyString())
                                        .executes(TPWCommand::setWarp)
                                )
                        )

                        //删除地标：/tpw delwarp <name>
                        .then(Commands.m_82127_("delwarp")
                                .then(Commands.m_82129_("name", StringArgumentType.greedyString())
                                        .suggests(new WarpsSuggestionProvider())
                                        .executes(TPWCommand::deleteWarp)
                                )
                        )

                        //显示地标列表：/tpw listwarps
                        .then(Commands.m_82127_("listwarps")
                                .executes(TPWCommand::listWarps)
                        )
        );


    }

    //传送到坐标
    private static int teleportToCoords(CommandContext<CommandSourceStack> context){
        // The same guard opens every handler: a source whose m_81373_ result is not a ServerPlayer
        // gets 0 and no message.
        if(!(context.getSource().m_81373_() instanceof ServerPlayer player)){
            return 0;
        }

        double x=DoubleArgumentType.getDouble(context,"x");
        double y=DoubleArgumentType.getDouble(context,"y");
        double z=DoubleArgumentType.getDouble(context,"z");

        // Only x, y and z come from the arguments. The two rotation values and the dimension key
        // are copied from the caller, so /tpw 0 64 0 stays in the caller's current dimension and
        // keeps their facing.
        TeleportLocation location=new TeleportLocation(
                x, y, z,
                player.m_146908_(),
                player.m_146909_(),
                player.m_284548_().m_46472_().m_135782_().toString()
        );

        TPW2Mod.getTeleportManager().teleport(player,location);
        return 1;

    }

    //传送到玩家
    private static int teleportToPlayer(CommandContext<CommandSourceStack> context){
        if(!(context.getSource().m_81373_() instanceof ServerPlayer player)){
            return 0;
        }

        String targetName=StringArgumentType.getString(context,"player");
        // The typed name is used exactly as given. Suggestions only help with completion, so any
        // word is accepted and checked here, and null is reported as "not online".
        ServerPlayer target=context.getSource().m_81377_()
                .m_6846_().m_11255_(targetName);

        if(target==null){
            MessageUtil.sendError(player,"玩家 '" + targetName + "' 不在线");
            return 0;
        }

        // This is a snapshot of the target at command time, with level, position and both rotation
        // values. It does not follow the target if they move afterwards.
        TeleportLocation location=TeleportLocation.from(target.m_284548_(),target.m_20182_(),target.m_146908_(),target.m_146909_());

        TPW2Mod.getTeleportManager().teleport(player,location);
        return 1;
    }

    //返回上一个位置
    private static int teleportBack(CommandContext<CommandSourceStack> context){
        if(!(context.getSource().m_81373_() instanceof ServerPlayer player)){
            return 0;
        }

        // This handler returns 1 whatever teleportBack does; any feedback about a missing previous
        // position is left to the teleport manager.
        TPW2Mod.getTeleportManager().teleportBack(player);
        return 1;
    }

    //传送到家
    private static int teleportHome(CommandContext<CommandSourceStack> context){
        if(!(context.getSource().m_81373_() instanceof ServerPlayer player)){
            return 0;
        }

        String homeName=StringArgumentType.getString(context,"name");
        // The lookup key is the caller's m_20148_ value plus the full greedy name. A null result
        // means the caller has no home with that name.
        Home home=TPW2Mod.getHomeManager().getHome(player.m_20148_(), homeName);

        if(home==null){
            MessageUtil.sendError(player,"家 '" + homeName + "' 不存在");
            return 0;
        }

        TPW2Mod.getTeleportManager().teleport(player, home.getLocation());
        return 1;

    }

    //设置家
    private static int setHome(CommandContext<CommandSourceStack> context){
        if(!(context.getSource().m_81373_() instanceof ServerPlayer player)){
            return 0;
        }

        String homeName=StringArgumentType.getString(context,"name");

        //检查是否可以创建
        if(!TPW2Mod.getHomeManager().canCreateHome(player.m_20148_())&&TPW2Mod.getHomeManager().getHome(player.m_20148_(), homeName)==null){
            // The configured cap is read only to build the message; whether a home may be created
            // is decided by canCreateHome.
            int maxHomes=TPW2Config.MAX_HOMES_PER_PLAYER.get();
            MessageUtil.sendError(player,"已达到最大家数量限制 (" + maxHomes +")");
            return 0;
        }

        // The home records where the caller stands now, including rotation and dimension.
        TeleportLocation location=TeleportLocation.from(player.m_284548_(),player.m_20182_(),player.m_146908_(),player.m_146909_());

        TPW2Mod.getHomeManager().setHome(player.m_20148_(), homeName, location);

        MessageUtil.sendSuccess(player, "已设置家 '" + homeName + "'");
        return 1;
    }

    //删除家
    private static int deleteHome(CommandContext<CommandSourceStack> context){
        if(!(context.getSource().m_81373_() instanceof ServerPlayer player)){
            return 0;
        }

        String homeName=StringArgumentType.getString(context,"name");

        // The boolean from deleteHome alone selects between the success message and the "does not
        // exist" message.
        if(TPW2Mod.getHomeManager().deleteHome(player.m_20148_(), homeName)){
            MessageUtil.sendSuccess(player, "已删除家 '" + homeName + "'");
            return 1;
        }else{
            MessageUtil.sendError(player, "家 '" + homeName + "' 不存在");
            return 0;
        }
    }


    //列出家
    private static int listHomes(CommandContext<CommandSourceStack> context){
        if(!(context.getSource().m_81373_() instanceof ServerPlayer player)){
            return 0;
        }

        List<Home> homes=TPW2Mod.getHomeManager().getHomes(player.m_20148_());

        // An empty list returns 0, so the header and the count line are never printed for a player
        // with no homes.
        if(homes.isEmpty()){
            MessageUtil.sendInfo(player, "你还没有设置任何家");
            return 0;
        }

        // The stored timestamp is read by Date as epoch milliseconds and formatted in the server
        // JVM's default time zone.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        MessageUtil.sendInfo(player, "§6========== 你的家列表 ==========");

        for(Home home:homes){
            TeleportLocation loc=home.getLocation();
            String dimName= TeleportUtil.getDimensionName(loc.getDimensionKey());
            String time=sdf.format(new Date(loc.getTimestamp()));

            // %.1f rounds each coordinate to one decimal, so x = 12.345 prints as 12.3. The §
            // codes color the name, the coordinates and the bracketed time.
            MessageUtil.sendInfo(player,String.format("§e%s §f- %.1f, %.1f, %.1f (%s) §7[%s]", home.getName(), loc.getX(),loc.getY(),loc.getZ(), dimName, time));
        }

        int maxHomes = TPW2Config.MAX_HOMES_PER_PLAYER.get();
        // This prints the count against the configured cap, for example 2/5. The cap is read again
        // here, so a config change shows up without a restart of this code path.
        MessageUtil.sendInfo(player, "§7共 " + homes.size() + "/" + maxHomes + " 个家");
        return 1;
    }

    //传送到地标
    private static int teleportWarp(CommandContext<CommandSourceStack> context){
        if(!(context.getSource().m_81373_() instanceof ServerPlayer player)){
            return 0;
        }

        String warpName=StringArgumentType.getString(context,"name");
        // getWarp takes only the name, so warps form one server-wide set shared by every player.
        Warp warp=TPW2Mod.getWarpManager().getWarp(warpName);

        if(warp==null){
            MessageUtil.sendError(player, "地标 '" + warpName + "' 不存在");
            return 0;
        }

        TPW2Mod.getTeleportManager().teleport(player, warp.getLocation());
        return 1;
    }

    //设置地标
    private static int setWarp(CommandContext<CommandSourceStack> context){
        if(!(context.getSource().m_81373_() instanceof ServerPlayer player)){
            return 0;
        }

        String warpName=StringArgumentType.getString(context,"name");

        // Ownership is checked before the cap, so a player who is not allowed to change the warp
        // gets the ownership error even when the limit is also reached.
        if(!mayChangeWarp(context,player,warpName)){
            return 0;
        }

        //检查是否可以创建
        if(!TPW2Mod.getWarpManager().canCreateWarp()&&TPW2Mod.getWarpManager().getWarp(warpName)==null){
            int maxWarps=TPW2Config.MAX_WARPS.get();
            MessageUtil.sendError(player,"已达到最大地标数量限制 (" + maxWarps + ")");
            return 0;
        }

        TeleportLocation location=TeleportLocation.from(player.m_284548_(),player.m_20182_(),player.m_146908_(),player.m_146909_());

        // The caller's m_20148_ value and profile name are stored as the creator. mayChangeWarp
        // later compares against that id, and listWarps shows the name.
        TPW2Mod.getWarpManager().setWarp(warpName, location, player.m_20148_(), player.m_36316_().getName());

        MessageUtil.sendSuccess(player, "已设置地标 '" + warpName + "'");
        return 1;
    }

    //删除地标
    private static int deleteWarp(CommandContext<CommandSourceStack> context){
        if(!(context.getSource().m_81373_() instanceof ServerPlayer player)){
            return 0;
        }

        String warpName=StringArgumentType.getString(context,"name");

        // For a warp that does not exist, mayChangeWarp returns true, so deleteWarp runs and its
        // false result produces the "does not exist" message.
        if(!mayChangeWarp(context,player,warpName)){
            return 0;
        }

        if(TPW2Mod.getWarpManager().deleteWarp(warpName)){
            MessageUtil.sendSuccess(player, "已删除地标 '" + warpName + "'");
            return 1;
        }else{
            MessageUtil.sendError(player, "地标 '" + warpName + "' 不存在");
            return 0;
        }
    }

    //已有的地标只有它的创建者或管理员（权限等级2）可以覆盖或删除
    private static boolean mayChangeWarp(CommandContext<CommandSourceStack> context, ServerPlayer player, String warpName){
        Warp warp=TPW2Mod.getWarpManager().getWarp(warpName);
        // A missing warp passes so that setWarp can create it. An existing one needs the caller's
        // m_20148_ value to equal the stored creator id, or the source to pass m_6761_(2).
        if(warp==null||warp.getCreatorId().equals(player.m_20148_())||context.getSource().m_6761_(2)){
            return true;
        }
        MessageUtil.sendError(player, "地标 '" + warpName + "' 由 " + warp.getCreatorName() + " 创建，你不能更改它");
        return false;
    }

    //列出地标
    private static int listWarps(CommandContext<CommandSourceStack> context){
        if(!(context.getSource().m_81373_() instanceof ServerPlayer player)){
            return 0;
        }

        // The list comes from the server-wide warp manager, so every player sees the same entries
        // and creators.
        List<Warp> warps=TPW2Mod.getWarpManager().getWarps();

        if(warps.isEmpty()){
            MessageUtil.sendInfo(player, "服务器还没有设置任何地标");
            return 0;
        }

        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        MessageUtil.sendInfo(player, "§6========== 地标列表 ==========");

        for(Warp warp:warps){
            TeleportLocation loc=warp.getLocation();
            String dimName= TeleportUtil.getDimensionName(loc.getDimensionKey());
            String time=sdf.format(new Date(loc.getTimestamp()));

            // Each line shows the name, coordinates rounded to one decimal, the dimension name,
            // the creator and the formatted time.
            MessageUtil.sendInfo(player,String.format("§e%s §f- %.1f, %.1f, %.1f (%s) §7[创建者: %s, %s]", warp.getName(), loc.getX(),loc.getY(),loc.getZ(), dimName,warp.getCreatorName(),time));
        }

        int maxWarps = TPW2Config.MAX_WARPS.get();
        // The count is shown against MAX_WARPS, which is the same cap that limits new warps in
        // setWarp.
        MessageUtil.sendInfo(player, "§7共 " + warps.size() + "/" + maxWarps + " 个地标");
        return 1;
    }
}
