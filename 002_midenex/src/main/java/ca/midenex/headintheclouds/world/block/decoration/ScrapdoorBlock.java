/*
 * Makes a hadean metal triple door that a player's hand never toggles; it opens or closes only
 * through setOpen. A closed door gives mobs a custom path type, while an open one returns null so
 * the default path type applies. Pistons cannot push it.
 */
package ca.midenex.headintheclouds.world.block.decoration;

import ca.midenex.headintheclouds.registry.HITCBlockSets;
import ca.midenex.headintheclouds.registry.HITCPathTypes;
import ca.midenex.headintheclouds.registry.LevelEvents;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class ScrapdoorBlock extends TripleDoorBlock {
	public ScrapdoorBlock(Properties properties) {
		super(properties, HITCBlockSets.HADEAN_METAL);
	}
	@Override
	public @Nullable BlockPathTypes getBlockPathType(BlockState state, BlockGetter level, BlockPos pos, @Nullable Mob mob) {
		if (!state.m_61143_(OPEN)) {
			return HITCPathTypes.SCRAPDOOR_CLOSED;
		}
		return null;
	}
	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult ctx) {
		// PASS means using it by hand never opens or closes the door.
		return InteractionResult.PASS;
	}
	@Override
	public void setOpen(@Nullable Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
		// Skips the change when the state belongs to another block or is already in the requested
		// position, so no duplicate sound or game event fires.
		if (state.m_60713_(this) && state.m_61143_(OPEN) != open) {
			// Flag 10 is 8 plus 2 and lacks bit 1, so neighbours are not notified by this change.
			level.m_7731_(pos, state.m_61124_(OPEN, open), 10);
			this.playSound(level, pos, open);
			// Opening emits GameEvent.f_157796_ and closing emits f_157793_; entity may be null.
			level.m_142346_(entity, open ? GameEvent.f_157796_ : GameEvent.f_157793_, pos);
		}
	}
	// Level event 3 plays the opening sound, 4 the closing sound
	private void playSound(Level level, BlockPos pos, boolean open) {
		LevelEvents.send(level, open ? LevelEvents.SCRAPDOOR_OPEN : LevelEvents.SCRAPDOOR_CLOSE, pos);
	}
	@Override
	public PushReaction getPistonPushReaction(BlockState state) {
		// BLOCK stops pistons from moving or breaking the door.
		return PushReaction.BLOCK;
	}
}
