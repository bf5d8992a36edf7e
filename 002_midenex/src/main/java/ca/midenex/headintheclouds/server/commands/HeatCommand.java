/*
 * Builds the "heat" command, which reads or changes the heat stored on a HeatedItem stack taken
 * from each living target through m_21205_. Set, add and cool all go through act, which loops over
 * the targets, applies the given TriConsumer to each qualifying stack and sends one summary
 * message. Get handles a single target and returns a scaled reading. All amounts are limited to
 * 0..Integer.MAX_VALUE.
 */
package ca.midenex.headintheclouds.server.commands;

import ca.midenex.headintheclouds.world.item.extension.HeatedItem;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.apache.logging.log4j.util.TriConsumer;

public class HeatCommand extends HITCSubCommand {
    @Override
    public int permLevel() {
        return 2;
    }

    @Override
    public LiteralArgumentBuilder<CommandSourceStack> register() {
        // registerGetterAndSetter supplies the "value" literal with set and get, and add and cool
        // are attached to that same literal, so all four actions are reached as "heat value"
        // followed by the action.
        return Commands.m_82127_("heat")
                .requires(this::hasPerm)
                .then(registerGetterAndSetter("value")
                        .then(Commands.m_82127_("add")
                                .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0, Integer.MAX_VALUE))
                                                .executes((c) -> addHeat(
                                                        c,
                                                        EntityArgument.m_91461_(c, "targets"),
                                                        IntegerArgumentType.getInteger(c, "amount"))))))
                        .then(Commands.m_82127_("cool")
                                .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0, Integer.MAX_VALUE))
                                                .executes((c) -> coolHeat(
                                                        c,
                                                        EntityArgument.m_91461_(c, "targets"),
                                                        IntegerArgumentType.getInteger(c, "amount")))))));
    }

    /**
     * The literal name is a parameter, so the set/get pair is built under whatever node the caller
     * names; here it is "value".
     */
    protected static LiteralArgumentBuilder<CommandSourceStack> registerGetterAndSetter(String name) {
        return Commands.m_82127_(name)
                .then(Commands.m_82127_("set")
                        .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0, Integer.MAX_VALUE))
                                        .executes((c) -> setHeat(
                                                c,
                                                EntityArgument.m_91461_(c, "targets"),
                                                IntegerArgumentType.getInteger(c, "amount"))))))
                .then(Commands.m_82127_("get")
                        .then(Commands.m_82129_("target", EntityArgument.m_91449_())
                                .executes((c) -> getHeat(c, EntityArgument.m_91452_(c, "target"), 1))
                                .then(Commands.m_82129_("scale", DoubleArgumentType.doubleArg())
                                        .executes((c) -> getHeat(c, EntityArgument.m_91452_(c, "target"), DoubleArgumentType.getDouble(c, "scale"))))));
    }

    /**
     * Set passes only the stack to HeatedItem.setHeat and ignores the entity, while add and cool
     * below also pass the entity.
     */
    protected static int setHeat(CommandContext<CommandSourceStack> ctx, Collection<? extends Entity> targets, int amount) {
        return act(ctx, targets, amount, "set",
                (livingEntity, heated, stack) -> heated.setHeat(stack, amount));
    }

    protected static int addHeat(CommandContext<CommandSourceStack> ctx, Collection<? extends Entity> targets, int amount) {
        return act(ctx, targets, amount, "add",
                (livingEntity, heated, stack) -> heated.increaseHeat(stack, livingEntity, amount));
    }

    protected static int coolHeat(CommandContext<CommandSourceStack> ctx, Collection<? extends Entity> targets, int amount) {
        return act(ctx, targets, amount, "cool",
                (livingEntity, heated, stack) -> heated.cool(stack, livingEntity, amount));
    }

    protected static int getHeat(CommandContext<CommandSourceStack> ctx, Entity entity, double scale) {
        // Non-living entities fail with no_entity, and living ones without a non-empty HeatedItem
        // stack fail with no_item. Both return 0, the same result as an item whose heat rounds to
        // 0. Example: heat 250 with scale 0.1 returns 25.
        if (entity instanceof LivingEntity livingEntity) {
            ItemStack stack = livingEntity.m_21205_();
            if (!stack.m_41619_() && stack.m_41720_() instanceof HeatedItem heatedItem) {
                int result = (int) Math.round(heatedItem.getHeat(stack) * scale);
                ctx.getSource().m_288197_(() -> Component.m_237110_("commands.heat.success.get", new Object[]{result, stack}), true);
                return result;
            }
            ctx.getSource().m_81352_(Component.m_237115_("commands.heat.fail.no_item"));
            return 0;
        }
        ctx.getSource().m_81352_(Component.m_237115_("commands.heat.fail.no_entity"));
        return 0;
    }

    protected static int act(
            CommandContext<CommandSourceStack> ctx,
            Collection<? extends Entity> targets,
            int amount, String id,
            TriConsumer<LivingEntity, HeatedItem, ItemStack> todo) {
        // Set once any target is a LivingEntity, so the messages below can tell "no living
        // targets" apart from "living targets but none with a HeatedItem stack".
        boolean flagEntities = false;
        int successCount = 0;
        for (Entity entity : targets) {
            if (entity instanceof LivingEntity livingEntity) {
                flagEntities = true;
                ItemStack stack = livingEntity.m_21205_();
                // Only stacks whose item is a HeatedItem are acted on and counted; other living
                // targets are skipped without a message.
                if (stack.m_41720_() instanceof HeatedItem h) {
                    todo.accept(livingEntity, h, stack);
                    successCount++;
                }
            }

        }

        // Example: a living target with a HeatedItem, another living target without one and a
        // non-living entity give flagEntities true and successCount 1. The success message is then
        // built from "commands.heat.success." plus the id, such as "add", and is sent with the
        // amount.
        if (!flagEntities) {
            ctx.getSource().m_81352_(Component.m_237115_("commands.heat.fail.no_entities"));
        } else {
            if (successCount == 0) {
                ctx.getSource().m_81352_(Component.m_237115_("commands.heat.fail.no_items"));
            } else {
                ctx.getSource().m_288197_(() -> Component.m_237110_("commands.heat.success." + id, new Object[]{amount}), true);
            }
        }
        // The result is the number of stacks acted on, which is 0 on both failure paths.
        return successCount;
    }

}
