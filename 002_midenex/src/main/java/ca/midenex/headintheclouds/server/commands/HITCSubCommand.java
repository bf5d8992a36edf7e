/*
 * Base type for the subcommands: each supplies a permission level and its command tree, hasPerm
 * checks a source against that level and can be overridden, and BY_PERMISSION orders subcommands
 * by ascending level.
 */
package ca.midenex.headintheclouds.server.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Comparator;

import net.minecraft.commands.CommandSourceStack;

abstract class HITCSubCommand {

    public static final Comparator<HITCSubCommand> BY_PERMISSION = Comparator.comparingInt(HITCSubCommand::permLevel);

    public abstract int permLevel();

    public abstract LiteralArgumentBuilder<CommandSourceStack> register();

    public boolean hasPerm(CommandSourceStack source) {
        return source.m_6761_(this.permLevel());
    }
}
