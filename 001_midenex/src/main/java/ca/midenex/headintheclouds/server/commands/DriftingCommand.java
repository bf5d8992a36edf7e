/*
 * Registers the operator-gated drifting command, with three branches. "clear" and "set" reach a
 * drifting handler obtained from the level's LEVEL_DRIFTING capability and pass it a duration plus
 * a false or true flag. "apply" instead writes a strength onto each targeted entity's own drifter
 * capability. The clear and set branches accept the same four argument shapes. Each shape is
 * resolved to a level and a duration before sharing one helper, so changes to the handler call
 * belong in those helpers rather than in the tree.
 */
package ca.midenex.headintheclouds.server.commands;

import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.server.level.ServerDriftingHandler;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Collection;
import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class DriftingCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // In the clear and set branches, an omitted dimension reaches the helper as null and an
        // omitted duration as -1. A given duration is multiplied by 20, so 30 becomes 600. The 0
        // to 1000000 bound keeps that product at or below 20000000, within int range, and means -1
        // can never come from user input.
        dispatcher.register(Commands.m_82127_("drifting").requires((source) -> source.m_6761_(2))
        .then(
            Commands.m_82127_("clear")
            .executes((context) -> setClear(context.getSource(), null, -1))
            .then(Commands.m_82129_("duration", IntegerArgumentType.integer(0, 1000000))
                .executes((context) -> setClear(context.getSource(), null, IntegerArgumentType.getInteger(context, "duration") * 20))
            ).then(Commands.m_82129_("dimension", DimensionArgument.m_88805_())
                .executes((context) -> setClear(context.getSource(), DimensionArgument.m_88808_(context, "dimension"), -1))
                .then(Commands.m_82129_("duration", IntegerArgumentType.integer(0, 1000000))
                    .executes((context) -> setClear(context.getSource(), DimensionArgument.m_88808_(context, "dimension"), IntegerArgumentType.getInteger(context, "duration") * 20))
                )
            )
        ).then(
            Commands.m_82127_("set")
            .executes((context) -> setDrifting(context.getSource(), null, -1))
            .then(Commands.m_82129_("duration", IntegerArgumentType.integer(0, 1000000))
                .executes((context) -> setDrifting(context.getSource(), null, IntegerArgumentType.getInteger(context, "duration") * 20))
            ).then(Commands.m_82129_("dimension", DimensionArgument.m_88805_())
                .executes((context) -> setDrifting(context.getSource(), DimensionArgument.m_88808_(context, "dimension"), -1))
                .then(Commands.m_82129_("duration", IntegerArgumentType.integer(0, 1000000))
                    .executes((context) -> setDrifting(context.getSource(), DimensionArgument.m_88808_(context, "dimension"), IntegerArgumentType.getInteger(context, "duration") * 20))
                )
            )
        ).then(
            Commands.m_82127_("apply")
            .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                .then(Commands.m_82129_("strength", FloatArgumentType.floatArg(0.0f, 1.0f))
                    .executes((context) -> {
                        // Targets without the drifter capability are skipped silently; i counts
                        // only those that were changed.
                        Collection<? extends Entity> entities = EntityArgument.m_91461_(context, "targets");
                        Entity entity = null;
                        int i = 0;
                        // The strength is read from the context on every pass, and each capable
                        // target receives the same value in the range 0.0 to 1.0.
                        for(Entity target : entities) {
                            Optional<IDrifter> d = target.getCapability(HITCCapabilities.ENTITY_DRIFTER).resolve();
                            if(d.isPresent()) {
                                i++;
                                d.get().setDrifting(FloatArgumentType.getFloat(context, "strength"));
                                entity = target;
                            }
                        }
                        // When i is 1 the loop assigned entity exactly once, so it is non-null
                        // here and the message can name that target. Zero and two or more both
                        // take the multiple branch, so no matches reports a count of 0.
                        if(i == 1) {
                            context.getSource().m_81354_(Component.m_237110_("commands.drifting.apply.single", entity.m_5446_()), true);
                        } else {
                            context.getSource().m_81354_(Component.m_237110_("commands.drifting.apply.multiple", i), true);
                        }
                        // The command result is the number of entities changed, 0 when none had
                        // the capability.
                        return i;
                    })
                )
            )
        ));
    }

    // A duration of -1 picks a random cooldown
    private static int setClear(CommandSourceStack source, ServerLevel level, int duration) {
        // A null level means no dimension was given, so the source's own level from m_81372_ is
        // used.
        if(level == null) level = source.m_81372_();

        // The capability may be absent for a level, which leaves the Optional empty and leads to
        // the failure message below instead of a change.
        Optional<ServerDriftingHandler> d = level.getCapability(HITCCapabilities.LEVEL_DRIFTING).map((c) -> ServerDriftingHandler.cast(c));
        d.ifPresent((h) -> {
            int dur = duration;
            // The random value comes from the handler's own random source, and only the local copy
            // dur changes; the parameter keeps -1.
            if(duration == -1) dur = ServerDriftingHandler.cooldown(h.getRandom());
            h.setDriftingParameters(dur, false);
            source.m_81354_(
                Component.m_237115_("commands.drifting.set.clear"), true);
        });
        if(d.isEmpty()) {
            source.m_81352_(Component.m_237115_("commands.drifting.fail_no_cap"));
        }
        // This returns the requested duration, not the one applied, so a random pick yields -1 as
        // the command result.
        return duration;
    }

    // A duration of -1 picks a random drifting duration
    private static int setDrifting(CommandSourceStack source, ServerLevel level, int duration) {
        if(level == null) level = source.m_81372_();

        // Same lookup as setClear; the two helpers differ only in the random picker, the true flag
        // and the message key.
        Optional<ServerDriftingHandler> d = level.getCapability(HITCCapabilities.LEVEL_DRIFTING).map((c) -> ServerDriftingHandler.cast(c));
        d.ifPresent((h) -> {
            int dur = duration;
            if(duration == -1) dur = ServerDriftingHandler.duration(h.getRandom());
            h.setDriftingParameters(dur, true);
            source.m_81354_(Component.m_237115_("commands.drifting.set.unfettered"), true);
        });
        if(d.isEmpty()) {
            source.m_81352_(Component.m_237115_("commands.drifting.fail_no_cap"));
        }
        return duration;
    }
}
