// Stand-in for Minecraft's TieredItem: only what this mod calls.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
        this.tier = tier;
    }

    @Override
    public int getEnchantmentValue(ItemStack stack) {
        return tier.m_6601_();
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repair) {
        return tier.m_6282_().test(repair) || super.m_6832_(stack, repair);
    }
}
