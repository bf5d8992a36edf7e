// Stand-in for Minecraft's Structure: only what this mod calls.
package net.minecraft.world.level.levelgen.structure;

import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;

public abstract class Structure {
    protected final StructureSettings f_226555_;

    protected Structure(StructureSettings settings) {
        this.f_226555_ = settings;
    }

    /** Starts the structure in the chunk if the biome at its start allows it, placing its pieces; the start, or null. */
    @Nullable
    public abstract BlockPos start(ServerLevel level, ChunkPos chunk, RandomSource random);

    protected boolean allows(Holder<Biome> biome) {
        return f_226555_.f_226688_().contents().contains(biome);
    }

    public record StructureSettings(HolderSet<Biome> f_226688_, Map<MobCategory, Object> f_226689_, GenerationStep.Decoration f_226690_,
            TerrainAdjustment f_226691_) {
    }
}
