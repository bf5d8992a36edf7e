/*
 * Spawns a boat entity, or a chest boat when chest is set, where the player's view ray hits a
 * block or a fluid. The boat takes the item's wood type and the player's yaw. A miss passes, a
 * spot without room fails, and only the side where level.f_46443_ is false spawns the boat and
 * uses up the item.
 */
package ca.midenex.headintheclouds.world.item.entity;

import ca.midenex.headintheclouds.world.entity.misc.HITCBoat;
import ca.midenex.headintheclouds.world.entity.misc.HITCChestBoat;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Places a boat, or a chest boat, of one wood type where the player looks, on a block or on
 * water, facing the way the player faces.
 */
public class HITCBoatItem extends Item {
    private final boolean chest;
    private final HITCBoat.Type type;

    public HITCBoatItem(boolean chest, HITCBoat.Type type, Item.Properties properties) {
        super(properties);
        this.chest = chest;
        this.type = type;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // With ClipContext.Fluid.ANY, a fluid surface stops the ray, so a boat can go on water as
        // well as on solid ground.
        HitResult hit = m_41435_(level, player, ClipContext.Fluid.ANY);
        if (hit.m_6662_() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.m_19098_(stack);
        }
        Vec3 pos = hit.m_82450_();
        // The boat spawns at the exact hit point, not at a block centre.
        HITCBoat boat = this.chest ? new HITCChestBoat(level, pos.f_82479_, pos.f_82480_, pos.f_82481_) : new HITCBoat(level, pos.f_82479_, pos.f_82480_, pos.f_82481_);
        boat.setType(this.type);
        boat.m_146922_(player.m_146908_());
        // No room for the boat there: nothing is placed.
        if (!level.m_45756_(boat, boat.m_20191_())) {
            return InteractionResultHolder.m_19100_(stack);
        }
        if (!level.f_46443_) {
            level.m_7967_(boat);
            // The stack loses one item unless the player's f_35937_ ability flag is set.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        // The result carries level.f_46443_, so each side reports for itself.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
