/*
 * Builds the "drifting" branch of the command tree and runs its actions. The "world" branch
 * clears, sets or reads a level's drifting state through the LEVEL_DRIFTING capability cast to
 * ServerDriftingHandler. The "entity" branch writes or reads a per-entity strength through the
 * ENTITY_DATA capability. Each executor resolves the capability first and acts only when it is
 * present; otherwise it sends a fail message or treats the value as zero. Return values become the
 * command result: counts, requested durations, or readings multiplied by a scale and rounded.
 */
package ca.midenex.headintheclouds.server.commands;

import ca.midenex.headintheclouds.capabilities.entity.IEntityData;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.server.level.ServerDriftingHandler;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class DriftingCommand extends HITCSubCommand {

    /**
     * Both branches sit under one literal gated by hasPerm, so a source below permission level 2
     * can use neither.
     */
    @Override
    public LiteralArgumentBuilder<CommandSourceStack> register() {
        return Commands.m_82127_("drifting")
                .requires(this::hasPerm)
                .then(registerLevel())
                .then(registerEntity());
    }

    @Override
    public int permLevel() {
        return 2;
    }

    // Durations are given in seconds and converted to ticks; -1 lets the handler pick a random duration.
    protected static LiteralArgumentBuilder<CommandSourceStack> registerLevel() {
        // Each of clear, set and get takes an optional dimension followed by an optional duration
        // or scale. Paths without a dimension pass null, and the executor then falls back to the
        // source's own level. The duration is bounded to 0..1000000 seconds, so the tick value
        // tops out at 20000000 and stays within int range. Because the minimum is 0, the -1
        // sentinel can only come from the paths that have no duration; for example "set 30" passes
        // 600.
        return Commands.m_82127_("world")
                .then(Commands.m_82127_("clear")
                        .executes((ctx) -> setClear(ctx.getSource(), null, -1))
                        .then(Commands.m_82129_("duration", IntegerArgumentType.integer(0, 1000000))
                                .executes((ctx) -> setClear(ctx.getSource(), null, IntegerArgumentType.getInteger(ctx, "duration") * 20)))
                        .then(Commands.m_82129_("dimension", DimensionArgument.m_88805_())
                                .executes((ctx) -> setClear(ctx.getSource(), DimensionArgument.m_88808_(ctx, "dimension"), -1))
                                .then(Commands.m_82129_("duration", IntegerArgumentType.integer(0, 1000000))
                                        .executes((ctx) -> setClear(ctx.getSource(), DimensionArgument.m_88808_(ctx, "dimension"), IntegerArgumentType.getInteger(ctx, "duration") * 20)))))
                .then(Commands.m_82127_("set")
                        .executes((ctx) -> setDrifting(ctx.getSource(), null, -1))
                        .then(Commands.m_82129_("duration", IntegerArgumentType.integer(0, 1000000))
                                .executes((ctx) -> setDrifting(ctx.getSource(), null, IntegerArgumentType.getInteger(ctx, "duration") * 20)))
                        .then(Commands.m_82129_("dimension", DimensionArgument.m_88805_())
                                .executes((ctx) -> setDrifting(ctx.getSource(), DimensionArgument.m_88808_(ctx, "dimension"), -1))
                                .then(Commands.m_82129_("duration", IntegerArgumentType.integer(0, 1000000))
                                        .executes((ctx) -> setDrifting(ctx.getSource(), DimensionArgument.m_88808_(ctx, "dimension"), IntegerArgumentType.getInteger(ctx, "duration") * 20)))))
                .then(Commands.m_82127_("get")
                        .executes((ctx) -> getLevelDrifting(ctx.getSource(), null, 1))
                        .then(Commands.m_82129_("scale", DoubleArgumentType.doubleArg())
                                 .executes((ctx) -> getLevelDrifting(ctx.getSource(), null, DoubleArgumentType.getDouble(ctx, "scale"))))
                        .then(Commands.m_82129_("dimension", DimensionArgument.m_88805_())
                                .executes((ctx) -> getLevelDrifting(ctx.getSource(), DimensionArgument.m_88808_(ctx, "dimension"), 1))
                                .then(Commands.m_82129_("scale", DoubleArgumentType.doubleArg())
                                        .executes((ctx) -> getLevelDrifting(ctx.getSource(), DimensionArgument.m_88808_(ctx, "dimension"), DoubleArgumentType.getDouble(ctx, "scale")))))
                );

    }

    /**
     * Apply takes any number of targets and a strength limited to 0..1; get takes exactly one
     * target and an optional scale that defaults to 1.
     */
    protected static LiteralArgumentBuilder<CommandSourceStack> registerEntity() {
        return Commands.m_82127_("entity")
                .then(Commands.m_82127_("apply")
                        .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                .then(Commands.m_82129_("strength", FloatArgumentType.floatArg(0, 1))
                                        .executes(DriftingCommand::applyDrifting))))
                .then(Commands.m_82127_("get")
                        .then(Commands.m_82129_("target", EntityArgument.m_91449_())
                                .executes((ctx) -> getEntityDrifting(ctx, 1))
                                .then(Commands.m_82129_("scale", DoubleArgumentType.doubleArg())
                                        .executes((ctx) -> getEntityDrifting(ctx, DoubleArgumentType.getDouble(ctx, "scale")))))
                );
    }

    private static int applyDrifting(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {

        Collection<? extends Entity> entities = EntityArgument.m_91461_(context, "targets");
        // Holds the last entity that had the capability; it is read only when exactly one
        // succeeded, so its name is then that of the one affected entity.
        Entity success = null;
        int successCount = 0;
        for (Entity entity : entities) {
            // Entities without the ENTITY_DATA capability are skipped and not counted.
            Optional<IEntityData> cap = entity.getCapability(HITCCapabilities.ENTITY_DATA).resolve();
            if (cap.isPresent()) {
                successCount++;
                cap.get().setDrifting(FloatArgumentType.getFloat(context, "strength"));
                success = entity;
            }
        }

        // Zero successes also fall into the else branch, which reports the multiple-entity message
        // with a count of 0. For example, three targets of which two carry the capability give the
        // multiple message with 2 and a result of 2.
        if (successCount == 1) {
            Component name = success.m_5446_();
            context.getSource().m_288197_(() -> Component.m_237110_("commands.drifting.entity.apply.single", new Object[]{name}), true);
        } else {
            // Copied into a local because the message lambda can capture only effectively final
            // variables, and successCount changed in the loop.
            int count = successCount;
            context.getSource().m_288197_(() -> Component.m_237110_("commands.drifting.entity.apply.multiple", new Object[]{count}), true);
        }

        return successCount;
    }

    private static int getEntityDrifting(CommandContext<CommandSourceStack> context, double scale) throws CommandSyntaxException {

        Entity entity = EntityArgument.m_91452_(context, "target");
        Optional<IEntityData> cap = entity.getCapability(HITCCapabilities.ENTITY_DATA).resolve();
        float drifting;
        // An entity without the capability reads as 0 instead of failing.
        drifting = cap.isPresent() ? cap.get().getDriftingRaw() : 0;

        context.getSource().m_288197_(() -> Component.m_237110_("commands.drifting.entity.get", new Object[]{entity.m_5446_(), drifting}), true);

        // The message shows the raw float, while the result is that value times scale, rounded and
        // cast to int. A raw 0.37 with scale 100 returns 37; with the default scale 1, any value
        // below 0.5 returns 0.
        return (int) Math.round(drifting * scale);
    }

    private static int getLevelDrifting(CommandSourceStack source, ServerLevel level, double scale) throws CommandSyntaxException {

        // A null level means no dimension was given, so the source's level is used instead.
        if (level == null) {
            level = source.m_81372_();
        }
        Optional<ServerDriftingHandler> cap = level.getCapability(HITCCapabilities.LEVEL_DRIFTING).map((d) -> ServerDriftingHandler.cast(d));
        float drifting;

        if (cap.isPresent()) {
            drifting = cap.get().getDriftingLevel();
            // The dimension's location goes into the reply, so it names the level that was read
            // even when it defaulted to the source's.
            ResourceLocation location = level.m_46472_().m_135782_();
            source.m_288197_(() -> Component.m_237110_("commands.drifting.level.get", new Object[]{location, drifting}), true);
        } else {
            // Without the capability the result is 0, the same as a level whose drifting value
            // rounds to 0.
            drifting = 0;
            source.m_81352_(Component.m_237115_("commands.drifting.level.fail_no_cap"));
        }

        return (int) Math.round(drifting * scale);
    }

    private static int setClear(CommandSourceStack source, ServerLevel level, int duration) {

        if (level == null) {
            level = source.m_81372_();
        }
        Optional<ServerDriftingHandler> cap = level.getCapability(HITCCapabilities.LEVEL_DRIFTING).map((d) -> ServerDriftingHandler.cast(d));

        if (cap.isPresent()) {
            // A duration of -1 is replaced by ServerDriftingHandler.cooldown applied to the
            // handler's getRandom(); any other value, including 0, is used as given. The false
            // flag passed next is what separates clearing from setDrifting, which passes true.
            int actual = duration == -1 ? ServerDriftingHandler.cooldown(cap.get().getRandom()) : duration;
            cap.get().setDriftingParameters(actual, false);
            source.m_288197_(() -> Component.m_237115_("commands.drifting.level.clear"), true);
        } else {
            source.m_81352_(Component.m_237115_("commands.drifting.level.fail_no_cap"));
        }

        // The requested duration is returned, not the resolved one, so a random pick yields -1,
        // and a missing capability still returns the request.
        return duration;
    }

    private static int setDrifting(CommandSourceStack source, ServerLevel level, int duration) {

        if (level == null) {
            level = source.m_81372_();
        }
        Optional<ServerDriftingHandler> cap = level.getCapability(HITCCapabilities.LEVEL_DRIFTING).map((d) -> ServerDriftingHandler.cast(d));

        // Same flow as setClear, but the random fallback comes from ServerDriftingHandler.duration
        // and the flag is true.
        cap.ifPresent((d) -> {
            int actual = duration == -1 ? ServerDriftingHandler.duration(d.getRandom()) : duration;
            d.setDriftingParameters(actual, true);
            source.m_288197_(() -> Component.m_237115_("commands.drifting.level.set"), true);
        });

        // Checked after ifPresent, so exactly one of the success or fail messages is sent.
        if (cap.isEmpty()) {
            source.m_81352_(Component.m_237115_("commands.drifting.level.fail_no_cap"));
        }

        return duration;
    }
}
