/*
 * Spawns custom boats, plain or chest, of one Type fixed at construction, from a dispenser. The
 * dispense method builds the boat at a point 1.125 blocks out along the facing direction. It
 * checks for fluid the boat accepts, then either spawns the boat and uses up one item or hands the
 * stack to a plain default behaviour.
 */
package ca.midenex.headintheclouds.world.dispenser;

import ca.midenex.headintheclouds.world.entity.misc.HITCBoat;
import ca.midenex.headintheclouds.world.entity.misc.HITCChestBoat;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;

public class HITCBoatDispenseItemBehavior extends DefaultDispenseItemBehavior {

    /**
     * A separate default behaviour, used only as the fallback when no valid placement is found, so
     * the stack is dispensed as an item instead of spawning a boat.
     */
    private final DefaultDispenseItemBehavior defaultDispenseItemBehavior = new DefaultDispenseItemBehavior();
    private final HITCBoat.Type type;
    private final boolean isChestBoat;

	/**
	 * The one-argument form always builds a plain boat, since isChestBoat is set to false.
	 */
	public HITCBoatDispenseItemBehavior(HITCBoat.Type type) {
        this(type, false);
    }

    public HITCBoatDispenseItemBehavior(HITCBoat.Type type, boolean chest) {
        this.type = type;
        this.isChestBoat = chest;
    }
    /**
     * Places the boat in front of the dispenser if there is fluid it can float in,
     * otherwise dispenses the item normally
     */
	@Override
    public ItemStack m_7498_(BlockSource dispenser, ItemStack stack) {
        Direction enumfacing = dispenser.m_6414_().m_61143_(DispenserBlock.f_52659_);
        Level world = dispenser.m_7727_();
        // The factor 1.125 moves the spawn point just past the dispenser along the facing. For
        // example, with a facing whose first step is 1 and other steps 0, d0 is the origin plus
        // 1.125 while d1 and d2 stay at the origin.
        double d0 = dispenser.m_7096_() + enumfacing.m_122429_() * 1.125F;
        double d1 = dispenser.m_7098_() + enumfacing.m_122430_() * 1.125F;
        double d2 = dispenser.m_7094_() + enumfacing.m_122431_() * 1.125F;
        BlockPos blockpos = dispenser.m_7961_().m_121945_(enumfacing);
        HITCBoat entityboat = isChestBoat ? new HITCChestBoat(world, d0, d1, d2) : new HITCBoat(world, d0, d1, d2);
        entityboat.setType(type);
        entityboat.m_146922_(enumfacing.m_122435_());
        double d3;

        // If the block in front holds fluid the boat accepts, the spawn height is raised by a full
        // 1.0.
        if (entityboat.canBoatInFluid(world.m_6425_(blockpos)))
        {
            d3 = 1.0D;
        }
        else
        {
            // Otherwise the boat is placed only if the front block passes m_60795_ and the block
            // below it holds accepted fluid. Any other case returns through the fallback
            // behaviour.
            if (!world.m_8055_(blockpos).m_60795_() || !entityboat.canBoatInFluid(world.m_6425_(blockpos.m_7495_()))) {
                return this.defaultDispenseItemBehavior.m_6115_(dispenser, stack);
            }

            // In this case the boat spawns at the unraised height.
            d3 = 0.0D;
        }

        entityboat.m_6034_(d0, d1 + d3, d2);
        world.m_7967_(entityboat);
        // Only a successful spawn reaches this line, so only then is one item removed from the
        // stack.
        stack.m_41774_(1);
        return stack;
    }

	@Override
    protected void m_6823_(BlockSource source)
    {
        // Replaces the default sound with level event 1000 at the dispenser's own position, with
        // data 0.
        source.m_7727_().m_46796_(1000, source.m_7961_(), 0);
    }
}
