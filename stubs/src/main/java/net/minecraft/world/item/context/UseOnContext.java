// Stand-in for Minecraft's UseOnContext: only what this mod calls.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    @Nullable
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hitResult;
    private final Level level;
    private final ItemStack itemStack;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
        this(player.m_9236_(), player, hand, player.m_21120_(hand), hitResult);
    }

    protected UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this.player = player;
        this.hand = hand;
        this.hitResult = hitResult;
        this.itemStack = itemStack;
        this.level = level;
    }

    protected final BlockHitResult hitResult() {
        return hitResult;
    }

    public BlockPos m_8083_() {
        return hitResult.m_82425_();
    }

    public Direction m_43719_() {
        return hitResult.m_82434_();
    }

    public ItemStack m_43722_() {
        return itemStack;
    }

    @Nullable
    public Player m_43723_() {
        return player;
    }

    InteractionHand hand() {
        return hand;
    }

    public Level m_43725_() {
        return level;
    }

    public Direction m_8125_() {
        if (player == null) return Direction.NORTH;
        return switch ((int) Math.floor(player.m_146908_() / 90.0F + 0.5F) & 3) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }

    public boolean m_7078_() {
        return player != null && player.m_36341_();
    }
}
