// Stand-in for Forge's ForgeHooks: only what this mod calls. Each hook posts its event on the game bus and reads back the answer.
package net.minecraftforge.common;

import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

public class ForgeHooks {
    public static boolean onCropsGrowPre(LevelAccessor level, BlockPos pos, BlockState state, boolean def) {
        BlockEvent.CropGrowEvent.Pre event = new BlockEvent.CropGrowEvent.Pre(level, pos, state);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult() == Event.Result.ALLOW || (event.getResult() == Event.Result.DEFAULT && def);
    }

    public static void onCropsGrowPost(LevelAccessor level, BlockPos pos, BlockState state) {
        MinecraftForge.EVENT_BUS.post(new BlockEvent.CropGrowEvent.Post(level, pos, state));
    }

    public static boolean onFarmlandTrample(Level level, BlockPos pos, BlockState state, float fallDistance, Entity entity) {
        // The fall distance and entity are not passed on, so listeners cannot read them as they
        // can from Forge's event.
        return !MinecraftForge.EVENT_BUS.post(new BlockEvent.FarmlandTrampleEvent(level, pos, state));
    }

    /** The killer's looting level, as listeners of LootingLevelEvent leave it. */
    public static int getLootingLevel(LivingEntity target, Entity killer, DamageSource cause) {
        int looting = killer instanceof LivingEntity living ? EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44982_, living.m_21205_()) : 0;
        LootingLevelEvent event = new LootingLevelEvent(target, cause, looting);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getLootingLevel();
    }

    public static CriticalHitEvent getCriticalHit(Player player, Entity target, boolean vanillaCritical, float damageModifier) {
        CriticalHitEvent hit = new CriticalHitEvent(player, target, damageModifier, vanillaCritical);
        MinecraftForge.EVENT_BUS.post(hit);
        return hit.getResult() == Event.Result.ALLOW || vanillaCritical && hit.getResult() == Event.Result.DEFAULT ? hit : null;
    }

    public static boolean onLivingDeath(LivingEntity entity, DamageSource src) {
        return MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity, src));
    }
}
