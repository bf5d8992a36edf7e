/*
 * Creates one instance of each subcommand, attaches each subcommand's tree under a single "hitc"
 * literal and registers that root with the dispatcher. The root's requirement uses the first entry
 * of the permission-sorted list.
 */
package ca.midenex.headintheclouds.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class HITCCommand {

    public static final HITCSubCommand DRIFTING = new DriftingCommand();
    public static final HITCSubCommand METEOR = new MeteorCommand();
    public static final HITCSubCommand STRATOS_WEATHER = new WeatherCommand();
    public static final HITCSubCommand HEAT = new HeatCommand();
    public static final HITCSubCommand PAINTINGS = new PaintingCommand();

    public static final List<HITCSubCommand> SUB_COMMANDS = List.of(
            DRIFTING,
            METEOR,
            STRATOS_WEATHER,
            HEAT,
            PAINTINGS);

    /**
     * Sorted ascending by permLevel, so index 0 holds the lowest level. It is built from
     * SUB_COMMANDS during static initialisation, so it must stay declared below it.
     */
    public static final List<HITCSubCommand> BY_PERMISSION = SUB_COMMANDS.stream().sorted(HITCSubCommand.BY_PERMISSION).toList();

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.m_82127_("hitc");
        // The root only requires the lowest permission level among the sub commands.
        root.requires((ctx) -> ctx.m_6761_(BY_PERMISSION.get(0).permLevel()));
        // Subtrees are attached in SUB_COMMANDS order, and each still checks its own hasPerm.
        SUB_COMMANDS.stream().map(HITCSubCommand::register).forEach(root::then);
        dispatcher.register(root);
    }
}
