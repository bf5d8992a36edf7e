/*
 * Spawn egg for Celestizens with one extra use: on the server, clicking the mod's celestial
 * respawn anchor spawns the mob at or next to the anchor and sets the mob's spawn point to the
 * anchor. Any other block, and the whole client side, follow the usual spawn egg path. The tooltip
 * gains one description line after the parent's lines.
 */
package ca.midenex.headintheclouds.world.item;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.entity.Celestizen;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;

public class CelestizenSpawnEggItem extends ForgeSpawnEggItem {

	public CelestizenSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties props) {
		super(type, backgroundColor, highlightColor, props);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		// The client only reports success and does no spawning. The real spawn happens in the
		// server branch below.
		if (!(level instanceof ServerLevel)) {
			return InteractionResult.SUCCESS;
		} else {
			ItemStack itemstack = context.m_43722_();
			BlockPos clickPos = context.m_8083_();
			Direction dir = context.m_43719_();
			BlockState state = level.m_8055_(clickPos);
			if (state.m_60713_(HITCBlocks.CELESTIAL_RESPAWN_ANCHOR.get())) {
				BlockPos spawnPos;
				// If the anchor's shape from m_60812_ reports m_83281_, the mob spawns inside the
				// clicked position. Otherwise it spawns one step toward the context's direction.
				if (state.m_60812_(level, clickPos).m_83281_()) {
					spawnPos = clickPos;
				} else {
					spawnPos = clickPos.m_121945_(dir);
				}

				EntityType<?> type = this.m_43228_(itemstack.m_41783_());
				// The entity type from the egg's tag must create a Celestizen, because the result
				// is cast. The last argument is true only when the spawn moved off the anchor and
				// the direction is UP.
				Celestizen celestial = (Celestizen) type.m_20592_((ServerLevel) level, itemstack, context.m_43723_(), spawnPos, MobSpawnType.SPAWN_EGG, true, !Objects.equals(clickPos, spawnPos) && dir == Direction.UP);
				if (celestial != null) {
					// One egg is used up unless the player's ability flag f_35937_ is set.
					if (!context.m_43723_().m_150110_().f_35937_) {
						itemstack.m_41774_(1);
					}

					level.m_142346_(context.m_43723_(), GameEvent.f_157810_, clickPos);
					level.m_5594_(null, clickPos, HITCSounds.BLOCK_CELESTIAL_RESPAWN_ANCHOR_BIND.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
					// The spawn point is the anchor's position (clickPos), not spawnPos.
					celestial.setSpawnPoint(clickPos);
				}

				// CONSUME comes back for any anchor click, even when no mob was created and no egg
				// was used.
				return InteractionResult.CONSUME;
			} else {
				return super.m_6225_(context);
			}
		}
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> components, TooltipFlag tooltipFlag) {
		super.m_7373_(stack, level, components, tooltipFlag);
		components.add(Component.m_237115_("item.head_in_the_clouds.celestizen_spawn_egg.desc"));
	}
}
