package ca.midenex.headintheclouds.world.dispenser;

import ca.midenex.headintheclouds.world.entity.HITCBoat;
import ca.midenex.headintheclouds.world.entity.HITCChestBoat;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;

/**
 * Custom boat dispenser behaviour.
 */
public class HITCBoatDispenseItemBehavior extends DefaultDispenseItemBehavior {
    //The type and chest-ness of the boat to dispense.
    private final HITCBoat.Type type;
    private final boolean isChestBoat;

    /**
     * Fallback used when there is no fluid in front, so the item drops as a plain item.
     */
    private final DefaultDispenseItemBehavior defaultDispenseItemBehavior = new DefaultDispenseItemBehavior();

    /**
     * Constructs an instance of the dispenser behaviour for the HITC (no-chest) boat.
     *
     * @param type See {@link HITCBoatDispenseItemBehavior#type}.
     */
    public HITCBoatDispenseItemBehavior(HITCBoat.Type type) {
        this(type, false);
    }

    /**
     * Constructs an instance of the dispenser behaviour for the HITC boat.
     *
     * @param type        See {@link HITCBoatDispenseItemBehavior#type}.
     * @param isChestBoat See {@link HITCBoatDispenseItemBehavior#isChestBoat}.
     */
    public HITCBoatDispenseItemBehavior(HITCBoat.Type type, boolean isChestBoat) {
        this.type = type;
        this.isChestBoat = isChestBoat;
    }

    /**
     * Executes the dispense behaviour.
     *
     * @param dispenser See {@link BlockSource}.
     * @param stack     See {@link ItemStack}.
     * @return See {@link ItemStack}.
     */
    @Override
    public ItemStack m_7498_(BlockSource dispenser, ItemStack stack) {
        Direction direction = dispenser.m_6414_().m_61143_(DispenserBlock.f_52659_);
        Level level = dispenser.m_7727_();
        // The boat spawns 1.125 blocks from the dispenser centre along its facing, clear of the
        // dispenser block.
        double x = dispenser.m_7096_() + ((double) direction.m_122429_() * 1.125F);
        double y = dispenser.m_7098_() + ((double) direction.m_122430_() * 1.125F);
        double z = dispenser.m_7094_() + ((double) direction.m_122431_() * 1.125F);
        BlockPos offsetPos = dispenser.m_7961_().m_121945_(direction);
        HITCBoat boatEntity = this.isChestBoat ? new HITCChestBoat(level, x, y, z) : new HITCBoat(level, x, y, z);
        boatEntity.setType(this.type);
        // The boat faces the same way the dispenser faces.
        boatEntity.m_146922_(direction.m_122435_());
        double yOffset;
        // A boatable fluid directly ahead lifts the boat one block so it rests on the surface.
        if (boatEntity.canBoatInFluid(level.m_6425_(offsetPos))) {
            yOffset = 1.0;
        } else {
            // Open air ahead with a boatable fluid below drops the boat onto that lower surface
            // with no lift.
            if (level.m_8055_(offsetPos).m_60795_() && boatEntity.canBoatInFluid(level.m_6425_(offsetPos.m_7495_()))) {
                yOffset = 0.0;
            } else {
                // No water or lava ahead or below it, so the item is ejected like any other and
                // the stack is not spent.
                return this.defaultDispenseItemBehavior.m_6115_(dispenser, stack);
            }
        }

        // Position is set only after the fluid check, so a failed check leaves no entity in the
        // level.
        boatEntity.m_6034_(x, y + yOffset, z);
        level.m_7967_(boatEntity);
        // One item is used per spawned boat; the same stack goes back to the dispenser.
        stack.m_41774_(1);
        return stack;
    }

    /**
     * Plays the dispense sound.
     *
     * @param source See {@link BlockSource}.
     */
    @Override
    protected void m_6823_(BlockSource source) {
        // Plays world event 1000 at the dispenser position.
        source.m_7727_().m_46796_(1000, source.m_7961_(), 0);
    }
}
