// Stand-in for Minecraft's ShovelItem: only what this mod calls.
package net.minecraft.world.item;

import java.util.Set;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class ShovelItem extends DiggerItem {
    /**
     * Only flattening is listed, so a dig query gives false; Forge's ShovelItem also reports
     * SHOVEL_DIG.
     */
    private static final Set<ToolAction> ACTIONS = Set.of(ToolActions.SHOVEL_FLATTEN);

    public ShovelItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
        super(attackDamage, attackSpeed, tier, TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("mineable/shovel")), properties);
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction action) {
        return ACTIONS.contains(action);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return modifyClicked(context, ToolActions.SHOVEL_FLATTEN, true);
    }
}
