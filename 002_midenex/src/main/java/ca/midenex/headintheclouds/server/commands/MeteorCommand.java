/*
 * Builds the "meteor spawn" command, which spawns a meteor at a position and power index through
 * the level's LEVEL_METEORS capability cast to ServerMeteorHandler. When their arguments are left
 * out, the position and the index default to values taken from the source. The index is 0-based
 * internally, while users and messages see it 1-based.
 */
package ca.midenex.headintheclouds.server.commands;

import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.server.level.ServerMeteorHandler;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public class MeteorCommand extends HITCSubCommand {
    @Override
    public LiteralArgumentBuilder<CommandSourceStack> register() {
        return Commands.m_82127_("meteor")
                .requires(this::hasPerm)
                .then(Commands.m_82127_("spawn")
                        .executes(ctx -> spawnMeteor(
                                        ctx.getSource(),
                                        ctx.getSource().m_81372_(),
                                        BlockPos.m_274446_(ctx.getSource().m_81371_()),
                                        ctx.getSource().m_81372_().m_213780_().m_213769_().m_188503_(3)))
                        .then(Commands.m_82129_("pos", BlockPosArgument.m_118239_())
                                .executes(ctx -> spawnMeteor(
                                        ctx.getSource(),
                                        ctx.getSource().m_81372_(),
                                        BlockPosArgument.m_174395_(ctx, "pos"),
                                        ctx.getSource().m_81372_().m_213780_().m_213769_().m_188503_(3)))
                                .then(Commands.m_82129_("level", IntegerArgumentType.integer(1,
                                        ((List) HITCCommonConfig.get().meteors.powerLevels.get()).size()))
                                        .executes(ctx -> spawnMeteor(
                                                ctx.getSource(),
                                                ctx.getSource().m_81372_(),
                                                BlockPosArgument.m_174395_(ctx, "pos"),
                                                IntegerArgumentType.getInteger(ctx, "level") - 1))))
                );
    }

    @Override
    public int permLevel() {
        return 2;
    }

    @Override
    public boolean hasPerm(CommandSourceStack source) {
        // Besides permission level 2, the branch is offered only while the powerLevels list is
        // non-empty, and this is checked on each call.
        return super.hasPerm(source) && ((List) HITCCommonConfig.get().meteors.powerLevels.get()).size() > 0;
    }

    private static int spawnMeteor(CommandSourceStack source, ServerLevel level, BlockPos pos, int mLevel) {
        level.getCapability(HITCCapabilities.LEVEL_METEORS)
                .map((m) -> ServerMeteorHandler.cast(m))
                .ifPresentOrElse(m -> {
                    m.spawnMeteorAt(pos, mLevel);
                    source.m_288197_(() ->
                            Component.m_237110_("commands.meteor.spawn", new Object[]{mLevel + 1}), true);
                }, () -> {
                    source.m_81352_(Component.m_237115_("commands.meteor.fail_no_cap"));
                });
        // The result is always 1, whether or not the capability was present and the meteor
        // spawned.
        return 1;
    }
}
