/*
 * Registers an operator-gated stratos_weather command that sets weather and fog through static
 * ServerWeather methods, each called with a duration and a flag. Clear turns both off, overcast
 * turns on only the weather state, and foggy turns on only the fog state. An omitted duration
 * defaults to 6000, and a given one is multiplied by 20.
 */
package ca.midenex.headintheclouds.server.commands;

import ca.midenex.headintheclouds.server.level.ServerWeather;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class StratosWeatherCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("stratos_weather").requires((source) -> source.m_6761_(2))
        .then(
            Commands.m_82127_("clear").executes((context) -> setClear(context.getSource(), 6000))
            .then(Commands.m_82129_("duration", IntegerArgumentType.integer(0, 1000000)).executes((context) -> 
            setClear(context.getSource(), IntegerArgumentType.getInteger(context, "duration") * 20))
        )).then(
            Commands.m_82127_("overcast").executes((context) -> setOvercast(context.getSource(), 6000))
            .then(Commands.m_82129_("duration", IntegerArgumentType.integer(0, 1000000)).executes((context) -> 
            setOvercast(context.getSource(), IntegerArgumentType.getInteger(context, "duration") * 20))
        )).then(
            Commands.m_82127_("foggy").executes((context) -> setFoggy(context.getSource(), 6000))
            .then(Commands.m_82129_("duration", IntegerArgumentType.integer(0, 1000000)).executes((context) -> 
            setFoggy(context.getSource(), IntegerArgumentType.getInteger(context, "duration") * 20))
        )));
    }

    private static int setClear(CommandSourceStack source, int duration) {
        // Clear is the only form that resets both states; without the fog call a fog set earlier
        // would remain.
        ServerWeather.setWeatherParameters(duration, false);
        ServerWeather.setFogParameters(duration, false);
        
        source.m_81354_(Component.m_237115_("commands.stratos_weather.set.clear"), true);

        // The command result is the duration after scaling, the same as in the two setters below.
        return duration;
    }

    private static int setOvercast(CommandSourceStack source, int duration) {
        // Fog is left unchanged, so existing fog persists under overcast.
        ServerWeather.setWeatherParameters(duration, true);

        source.m_81354_(Component.m_237115_("commands.stratos_weather.set.overcast"), true);
        return duration;
    }

    private static int setFoggy(CommandSourceStack source, int duration) {
        // Weather is left unchanged, so fog can combine with an earlier overcast.
        ServerWeather.setFogParameters(duration, true);

        source.m_81354_(Component.m_237115_("commands.stratos_weather.set.foggy"), true);
        return duration;
    }
}
