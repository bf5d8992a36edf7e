// Stand-in for Minecraft's DifficultyInstance: only what this mod calls.
package net.minecraft.world;

import net.minecraft.world.Difficulty;

public class DifficultyInstance {
    private final Difficulty base;
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
        this.effectiveDifficulty = this.calculateDifficulty(base, levelTime, chunkInhabitedTime, moonBrightness);
    }

    public float m_19056_() {
        return this.effectiveDifficulty;
    }

    public boolean m_146649_() {
        return this.effectiveDifficulty >= (float) Difficulty.HARD.ordinal();
    }

    private float calculateDifficulty(Difficulty difficulty, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        if (difficulty == Difficulty.PEACEFUL) {
            return 0.0F;
        }
        boolean hard = difficulty == Difficulty.HARD;
        float scale = 0.75F;
        float dayFactor = Math.max(0.0F, Math.min(1.0F, ((float) levelTime - 72000.0F) / 1440000.0F)) * 0.25F;
        scale += dayFactor;
        float chunkFactor = Math.max(0.0F, Math.min(1.0F, (float) chunkInhabitedTime / 3600000.0F)) * (hard ? 1.0F : 0.75F);
        chunkFactor += Math.max(0.0F, Math.min(dayFactor, moonBrightness * 0.25F));
        if (difficulty == Difficulty.EASY) {
            chunkFactor *= 0.5F;
        }
        scale += chunkFactor;
        return (float) difficulty.ordinal() * scale;
    }
}
