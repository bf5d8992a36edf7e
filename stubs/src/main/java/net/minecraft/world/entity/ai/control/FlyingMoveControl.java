// Stand-in for Minecraft's FlyingMoveControl: only what this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

/**
 * Uses the ground tick here; the game's tick also steers vertically.
 */
public class FlyingMoveControl extends MoveControl {
    private final int maxTurn;
    protected final boolean f_24891_;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.maxTurn = maxTurn;
        this.f_24891_ = hoversInPlace;
    }
}
