// Stand-in for Minecraft's MobEffect: only what this mod calls.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    /**
     * Returns a fixed string here, while Minecraft derives the key from the effect's registry
     * name.
     */
    public String m_19481_() {
        return "effect";
    }

    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    public List<ItemStack> getCurativeItems() {
        List<ItemStack> items = new ArrayList<>();
        items.add(new ItemStack(Items.f_42455_));
        return items;
    }

    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
    }

    public void m_6742_(LivingEntity living, int amplifier) {
    }
}
