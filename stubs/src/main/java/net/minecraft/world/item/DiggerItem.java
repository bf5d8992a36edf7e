// Stand-in for Minecraft's DiggerItem: only what this mod calls. Hoes, shovels and axes turn the used block into what it gives for their action.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;

public class DiggerItem extends TieredItem {
    private final TagKey<Block> blocks;
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Properties properties) {
        super(tier, properties);
        this.blocks = blocks;
        this.defaultModifiers = ImmutableMultimap.of(
                Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", attackDamage + tier.m_6631_(), AttributeModifier.Operation.ADDITION),
                Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", attackSpeed, AttributeModifier.Operation.ADDITION));
    }

    @Override
    public boolean m_8096_(BlockState state) {
        // Checks only the tag; Minecraft also requires a high enough tier for blocks tagged as
        // needing stone, iron or diamond tools.
        return state.m_204336_(blocks);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(2, attacker, entity -> entity.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        if (!level.f_46443_ && state.m_60800_(level, pos) != 0.0F) {
            stack.m_41622_(1, entity, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        }
        return true;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? defaultModifiers : super.m_7167_(slot);
    }

    protected InteractionResult modifyClicked(UseOnContext context, ToolAction action, boolean needsAirAbove) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState modified = level.m_8055_(pos).m_60734_().getToolModifiedState(level.m_8055_(pos), context, action, false);
        if (modified == null || needsAirAbove && (context.m_43719_() == Direction.DOWN || !level.m_8055_(pos.m_7494_()).m_60795_())) return InteractionResult.PASS;
        // No sound, game event or advancement trigger here, unlike Minecraft's hoe, shovel and axe
        // use.
        if (!level.f_46443_) {
            level.m_7731_(pos, modified, 11);
            if (context.m_43723_() != null) context.m_43722_().m_41622_(1, context.m_43723_(), player -> player.m_21166_(EquipmentSlot.MAINHAND));
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
