// Stand-in for Minecraft's SpawnEggItem: only what this mod calls. Used on a block, it spawns its entity on the clicked face.
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SpawnEggItem extends Item {
    @Nullable
    private final EntityType<?> defaultType;
    private final int backgroundColor;
    private final int highlightColor;

    public SpawnEggItem(@Nullable EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.defaultType = defaultType;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /**
     * The tag argument is ignored and the default type is always returned; Minecraft's version
     * takes the type from an EntityTag id when present.
     */
    public EntityType<?> m_43228_(@Nullable CompoundTag tag) {
        return defaultType;
    }

    public int m_43211_(int layer) {
        return layer == 0 ? backgroundColor : highlightColor;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (level.f_46443_) return InteractionResult.SUCCESS;
        ItemStack stack = context.m_43722_();
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        Entity entity = m_43228_(stack.m_41783_()).m_20615_(level);
        if (entity == null) return InteractionResult.FAIL;
        entity.m_146884_(new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D));
        level.m_7967_(entity);
        stack.m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
