/*
 * Registers an operator-gated meteor command that spawns a meteor through the level's
 * LEVEL_METEORS capability handler. With no arguments it uses the source's position and a random
 * level. Otherwise it takes a block position, and optionally a level from 1 to 3.
 */
package ca.midenex.headintheclouds.server.commands;

import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.server.level.ServerMeteorHandler;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class MeteorCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("meteor").requires((source) -> source.m_6761_(2))
        .then(
            Commands.m_82127_("spawn")
            .executes((context) -> {
                Vec3 pos = context.getSource().m_81371_();
                // The source's coordinates are passed to the BlockPos constructor. Both branches
                // without a level argument pass m_188503_(3) from the level's random source as the
                // internal level.
                return spawnMeteor(context.getSource(), context.getSource().m_81372_(), new BlockPos(pos.f_82479_, pos.f_82480_, pos.f_82481_), context.getSource().m_81372_().m_213780_().m_213769_().m_188503_(3));
            })
            .then(Commands.m_82129_("pos", BlockPosArgument.m_118239_())
                .executes((context) -> spawnMeteor(context.getSource(), context.getSource().m_81372_(), BlockPosArgument.m_174395_(context, "pos"), context.getSource().m_81372_().m_213780_().m_213769_().m_188503_(3)))
                .then(Commands.m_82129_("level", IntegerArgumentType.integer(1, 3))
                    .executes((context) -> spawnMeteor(context.getSource(), context.getSource().m_81372_(), BlockPosArgument.m_174395_(context, "pos"), IntegerArgumentType.getInteger(context, "level") - 1))
                )
            )
        ));
    }

    private static int spawnMeteor(CommandSourceStack source, ServerLevel level, BlockPos pos, int mLevel) {
        Optional<ServerMeteorHandler> h = level.getCapability(HITCCapabilities.LEVEL_METEORS).map((c) -> ServerMeteorHandler.cast(c));
        h.ifPresent((meteors) -> {
            meteors.spawnMeteorAt(pos, mLevel);
            source.m_81354_(Component.m_237110_("commands.meteor.spawn", mLevel + 1), true);
        });
        // Without the capability nothing spawns and only an error is sent.
        if(h.isEmpty()) source.m_81352_(Component.m_237115_("commands.meteor.fail_no_cap"));
        // The result is 1 whether or not the handler existed.
        return 1;
    }
}
