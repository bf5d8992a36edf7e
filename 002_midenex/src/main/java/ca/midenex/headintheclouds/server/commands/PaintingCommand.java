/*
 * Registers a permission-gated painting command with give and take branches that grant or revoke
 * painting variants through each chosen player's data capability. A branch takes either one
 * variant or tag, which getHolders turns into resource locations, or the "*" literal, which
 * expands to every key of the painting registry. givePaintings and takePaintings follow one
 * pattern: add up the per-player counts, fail when the total is zero, send success feedback, and
 * return the total as the command result.
 */
package ca.midenex.headintheclouds.server.commands;

import ca.midenex.headintheclouds.init.HITCPaintingVariants;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.util.Comment;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceOrTagKeyArgument;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraftforge.registries.IForgeRegistry;

import org.apache.commons.lang3.mutable.MutableInt;

@Comment("What a mess of a class. I sure hope it works...")
public class PaintingCommand extends HITCSubCommand {

    /**
     * Thrown when no player's count adds anything, which includes the case where every target
     * lacks the player data capability.
     */
    private static final SimpleCommandExceptionType ERROR_GIVE_FAILED = new SimpleCommandExceptionType(Component.m_237115_("commands.painting.give.failed"));
    private static final SimpleCommandExceptionType ERROR_TAKE_FAILED = new SimpleCommandExceptionType(Component.m_237115_("commands.painting.take.failed"));

    /**
     * Formats the invalid-painting message around whatever value the argument lookup passes in
     * when it rejects the input.
     */
    private static final DynamicCommandExceptionType ERROR_PAINTING_INVALID = new DynamicCommandExceptionType(painting -> Component.m_237110_("commands.painting.invalid", new Object[]{painting}));

    @Override
    public int permLevel() {
        // Returned as this command's permission level; the root node's requires clause checks
        // hasPerm once for every branch below it.
        return 2;
    }

    @Override
    public LiteralArgumentBuilder<CommandSourceStack> register() {
        // The give and take trees are built the same way, and only the executor differs. Under
        // targets, the painting argument and the "*" literal are siblings, so a command names
        // either one variant or tag, or all of them, never both.
        return Commands.m_82127_("painting").requires(this::hasPerm)
                .then(Commands.m_82127_("give").then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("painting", ResourceOrTagKeyArgument.m_247494_(HITCResourceKeys.HITC_PAINTING_REGISTRY)).executes(ctx -> givePaintings(ctx.getSource(), EntityArgument.m_91477_(ctx, "targets"), getHolders(ResourceOrTagKeyArgument.m_246379_(ctx, "painting", HITCResourceKeys.HITC_PAINTING_REGISTRY, ERROR_PAINTING_INVALID), HITCPaintingVariants.REGISTRY.get()))))
                        .then(Commands.m_82127_("*").executes(ctx -> givePaintings(ctx.getSource(), EntityArgument.m_91477_(ctx, "targets"), HITCPaintingVariants.REGISTRY.get().getKeys().stream().toList()))))
                ).then(Commands.m_82127_("take").then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("painting", ResourceOrTagKeyArgument.m_247494_(HITCResourceKeys.HITC_PAINTING_REGISTRY)).executes(ctx -> takePaintings(ctx.getSource(), EntityArgument.m_91477_(ctx, "targets"), getHolders(ResourceOrTagKeyArgument.m_246379_(ctx, "painting", HITCResourceKeys.HITC_PAINTING_REGISTRY, ERROR_PAINTING_INVALID), HITCPaintingVariants.REGISTRY.get()))))
                        .then(Commands.m_82127_("*").executes(ctx -> takePaintings(ctx.getSource(), EntityArgument.m_91477_(ctx, "targets"), HITCPaintingVariants.REGISTRY.get().getKeys().stream().toList())))));
    }

    /**
     * Turns the parsed argument into plain resource locations. A direct key gives a one-element
     * list. A tag gives the location of each tagged entry whose registry delegate is present. An
     * empty tag gives an empty list, which leaves the caller's total at zero and raises its
     * failure error.
     */
    private static List<ResourceLocation> getHolders(ResourceOrTagKeyArgument.Result<PaintingVariant> result, IForgeRegistry<PaintingVariant> registry) {
        return result.m_245276_().map(key -> List.of(key.m_135782_()), tag -> registry.tags().getTag(tag).stream()
                .map(registry::getDelegate).filter(Optional::isPresent).map(Optional::get)
                .map(Holder.Reference::m_205785_).map(ResourceKey::m_135782_).toList());
    }

    private static int givePaintings(CommandSourceStack source, Collection<ServerPlayer> players, List<ResourceLocation> variants) throws CommandSyntaxException {
        // MutableInt is used because the lambda below cannot reassign a local. It holds the sum of
        // the per-player results, so returns of 2 and 1 give a result of 3.
        MutableInt count = new MutableInt();

        for (ServerPlayer player : players) {
            // Players without the capability are skipped silently and add nothing to the total.
            player.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(data -> count.add(data.givePaintings(variants)));
        }

        // A zero total aborts with the failure error before any success feedback is sent.
        if (count.intValue() == 0) {
            throw ERROR_GIVE_FAILED.create();
        }

        // With a single target, that player's display name goes into the message; with several,
        // only the target count is passed.
        if (players.size() == 1) {
            source.m_288197_(() -> Component.m_237110_("commands.painting.give.success.single", new Object[]{players.size(), players.iterator().next().m_5446_()}), true);
        } else {
            source.m_288197_(() -> Component.m_237110_("commands.painting.give.success.multiple", new Object[]{players.size(), players.size()}), true);
        }

        // The command returns the summed count, not the number of players.
        return count.intValue();
    }

    private static int takePaintings(CommandSourceStack source, Collection<ServerPlayer> players, List<ResourceLocation> variants) throws CommandSyntaxException {
        // Works like givePaintings, but totals what revokePaintings returns for each player.
        MutableInt count = new MutableInt();

        for (ServerPlayer player : players) {
            player.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(data -> count.add(data.revokePaintings(variants)));
        }

        // A zero total across all targets raises the take failure instead.
        if (count.intValue() == 0) {
            throw ERROR_TAKE_FAILED.create();
        }

        if (players.size() == 1) {
            source.m_288197_(() -> Component.m_237110_("commands.painting.take.success.single", new Object[]{players.size(), players.iterator().next().m_5446_()}), true);
        } else {
            source.m_288197_(() -> Component.m_237110_("commands.painting.take.success.multiple", new Object[]{players.size(), players.size()}), true);
        }

        return count.intValue();
    }

}
