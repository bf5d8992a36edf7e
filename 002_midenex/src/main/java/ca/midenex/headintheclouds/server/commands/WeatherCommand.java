/*
 * Adds a permission-gated weather command whose clear, overcast and foggy branches pass a
 * duration, and for fog a strength, into ServerWeather and then send a fixed confirmation message.
 */
package ca.midenex.headintheclouds.server.commands;

import ca.midenex.headintheclouds.server.level.ServerWeather;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class WeatherCommand extends HITCSubCommand {

    @Override
    public LiteralArgumentBuilder<CommandSourceStack> register() {
        // Each duration argument runs from 0 to 1000000 and is multiplied by 20 before use, so 30
        // becomes 600. Leaving it out falls back to 6000, which is already in the multiplied unit.
        // The largest product, 20000000, still fits in an int.
        return Commands.m_82127_("weather").requires(this::hasPerm)
                .then(Commands.m_82127_("clear")
                        .executes(ctx -> setClear(ctx.getSource(), 6000))
                        .then(Commands.m_82129_("duration", IntegerArgumentType.integer(0, 1000000))
                                .executes(ctx -> setClear(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "duration") * 20))))
                .then(Commands.m_82127_("overcast")
                        .executes(ctx -> setOvercast(ctx.getSource(), 6000))
                        .then(Commands.m_82129_("duration", IntegerArgumentType.integer(0, 1000000))
                                .executes(ctx -> setOvercast(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "duration") * 20))))
                .then(Commands.m_82127_("foggy")
                        .executes(ctx-> setFoggy(ctx.getSource(), 6000, -1))
                        .then(Commands.m_82129_("duration", IntegerArgumentType.integer(0, 1000000))
                                .executes(ctx -> setFoggy(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "duration") * 20, -1))
                                .then(Commands.m_82129_("fogginess", FloatArgumentType.floatArg(0, 1))
                                        .executes(ctx -> setFoggy(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "duration") * 20, FloatArgumentType.getFloat(ctx, "fogginess"))))));
    }

    @Override
    public int permLevel() {
        return 2;
    }

    /**
     * Clearing resets both systems: weather is switched off, and fog gets the same duration with
     * -1 and false.
     */
    private static int setClear(CommandSourceStack source, int duration) {
        ServerWeather.setWeatherParameters(duration, false);
        ServerWeather.setFogParameters(duration, -1, false);
        source.m_288197_(() -> Component.m_237115_("commands.weather.set.clear"), true);
        // The duration after multiplication becomes the command's result value.
        return duration;
    }

    /**
     * Overcast changes only the weather parameters and leaves any fog setting as it was.
     */
    private static int setOvercast(CommandSourceStack source, int duration) {
        ServerWeather.setWeatherParameters(duration, true);
        source.m_288197_(() -> Component.m_237115_("commands.weather.set.overcast"), true);
        return duration;
    }

    /**
     * The argument is inverted before use, so a fogginess of 0.25 reaches ServerWeather as 0.75.
     */
    private static int setFoggy(CommandSourceStack source, int duration, float fogginess) {
        ServerWeather.setFogParameters(duration, 1 - fogginess, true);
        source.m_288197_(() -> Component.m_237115_("commands.weather.set.foggy"), true);
        return duration;
    }

}
