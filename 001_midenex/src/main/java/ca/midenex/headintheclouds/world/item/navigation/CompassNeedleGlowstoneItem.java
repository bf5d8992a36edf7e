/*
 * A compass needle that binds to a block position when used on Blocks.f_50729_. The binding stores
 * the position, the dimension and a tracked flag in the needle's tag. A bound needle glints and
 * reports that position through getPos. The Caerulite compass calls addLodestoneTags on a needle
 * stored inside it. While the needle itself is ticked on the server, the position is dropped when
 * the block there no longer holds the expected point of interest.
 */
package ca.midenex.headintheclouds.world.item.navigation;

import com.mojang.logging.LogUtils;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.slf4j.Logger;

public class CompassNeedleGlowstoneItem extends CompassNeedleItem {
	
	private static final Logger LOGGER = LogUtils.getLogger();
	public static final String TAG_LODESTONE_POS = "LodestonePos";
	public static final String TAG_LODESTONE_DIMENSION = "LodestoneDimension";
	public static final String TAG_LODESTONE_TRACKED = "LodestoneTracked";
	
	public CompassNeedleGlowstoneItem(Item.Properties props, int color) {
		super(props, color);
	}
	
	@Override
	public GlobalPos getPos(Level world, ItemStack compass, Entity player, ItemStack needle) {
		// An unbound needle gives null. A bound needle can still give null once its position tag
		// has been removed.
		return isBound(needle) ? getLodestonePosition(needle.m_41784_()) : null;	
	}
	
	public static boolean isBound(ItemStack needle) {
		// m_41784_ creates an empty tag if the stack has none. A missing flag reads as false.
		CompoundTag tag = needle.m_41784_();
		return tag.m_128471_(TAG_LODESTONE_TRACKED);
	}
	
	private static Optional<ResourceKey<Level>> getLodestoneDimension(CompoundTag nbt) {
	      // Returns empty when the dimension tag is missing or does not parse as a level key.
	      return Level.f_46427_.parse(NbtOps.f_128958_, nbt.m_128423_(TAG_LODESTONE_DIMENSION)).result();
	   }

    @Nullable
    public static GlobalPos getLodestonePosition(CompoundTag nbt) {
      boolean hasPos = nbt.m_128441_(TAG_LODESTONE_POS);
      boolean hasDimension = nbt.m_128441_(TAG_LODESTONE_DIMENSION);
      // Both the position and a valid dimension are needed. Otherwise the result is null.
      if (hasPos && hasDimension) {
         Optional<ResourceKey<Level>> optional = getLodestoneDimension(nbt);
         if (optional.isPresent()) {
            BlockPos blockpos = NbtUtils.m_129239_(nbt.m_128469_(TAG_LODESTONE_POS));
            return GlobalPos.m_122643_(optional.get(), blockpos);
         }
      }

      return null;
   }

	@Override
    public boolean m_5812_(ItemStack needle) {
      return isBound(needle) || super.m_5812_(needle);
    }
	
	@Override
	public void m_6883_(ItemStack needle, Level world, Entity entity, int slot, boolean selected) {
	      // This check runs only on the server, so the cast to ServerLevel below relies on the
	      // f_46443_ test.
	      if (!world.f_46443_ && isBound(needle)) {
	         CompoundTag compoundtag = needle.m_41784_();
	         if (compoundtag.m_128441_(TAG_LODESTONE_TRACKED) && !compoundtag.m_128471_(TAG_LODESTONE_TRACKED)) {
	            return;
	         }

	         Optional<ResourceKey<Level>> optional = getLodestoneDimension(compoundtag);
	         // Only a needle in the same dimension as its stored target can be checked.
	         if (optional.isPresent() && optional.get() == world.m_46472_() && compoundtag.m_128441_(TAG_LODESTONE_POS)) {
	            BlockPos blockpos = NbtUtils.m_129239_(compoundtag.m_128469_(TAG_LODESTONE_POS));
	            // If the position fails m_46739_, or the POI manager no longer reports
	            // PoiTypes.f_218065_ there, only the position is removed. The tracked flag stays,
	            // so the needle still glints.
	            if (!world.m_46739_(blockpos) || !((ServerLevel)world).m_8904_().m_217874_(PoiTypes.f_218065_, blockpos)) {
	               compoundtag.m_128473_(TAG_LODESTONE_POS);
	            }
	         }
	      }
		}
	
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
	      BlockPos blockpos = context.m_8083_();
	      Level level = context.m_43725_();
	      if (!level.m_8055_(blockpos).m_60713_(Blocks.f_50729_)) {
	         return super.m_6225_(context);
	      } else {
	         level.m_5594_((Player)null, blockpos, SoundEvents.f_12107_, SoundSource.PLAYERS, 1.0F, 1.0F);
	         ItemStack itemstack = context.m_43722_();
	         // Here the binding goes into the needle's own tag. The compass passes in the tag of
	         // its stored copy instead.
	         addLodestoneTags(level.m_46472_(), blockpos, itemstack.m_41784_());
	         return InteractionResult.m_19078_(level.f_46443_);
	      }
	   }

	   public void addLodestoneTags(ResourceKey<Level> worldKey, BlockPos pos, CompoundTag nbt) {
	      nbt.m_128365_(TAG_LODESTONE_POS, NbtUtils.m_129224_(pos));
	      // If the dimension fails to encode, the error is logged and no dimension tag is written,
	      // so getLodestonePosition then returns null.
	      Level.f_46427_.encodeStart(NbtOps.f_128958_, worldKey).resultOrPartial(LOGGER::error).ifPresent((dimension) -> {
	         nbt.m_128365_(TAG_LODESTONE_DIMENSION, dimension);
	      });
	      nbt.m_128379_(TAG_LODESTONE_TRACKED, true);
	   }
}
