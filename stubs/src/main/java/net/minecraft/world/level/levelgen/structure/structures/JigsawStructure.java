// Stand-in for Minecraft's JigsawStructure: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.structures;

import com.google.gson.JsonObject;
import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.heightproviders.HeightProvider;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public final class JigsawStructure extends Structure {
    private final Holder<StructureTemplatePool> startPool;
    private final Optional<ResourceLocation> startJigsawName;
    private final int maxDepth;
    private final HeightProvider startHeight;
    private final boolean useExpansionHack;
    private final Optional<Heightmap.Types> projectStartToHeightmap;
    private final int maxDistanceFromCenter;

    public JigsawStructure(StructureSettings settings, Holder<StructureTemplatePool> startPool, Optional<ResourceLocation> startJigsawName, int maxDepth,
            HeightProvider startHeight, boolean useExpansionHack, Optional<Heightmap.Types> projectStartToHeightmap, int maxDistanceFromCenter) {
        super(settings);
        this.startPool = startPool;
        this.startJigsawName = startJigsawName;
        this.maxDepth = maxDepth;
        this.startHeight = startHeight;
        this.useExpansionHack = useExpansionHack;
        this.projectStartToHeightmap = projectStartToHeightmap;
        this.maxDistanceFromCenter = maxDistanceFromCenter;
    }

    @Override
    protected void encode(JsonObject json) {
        json.addProperty("type", "minecraft:jigsaw");
        json.add("start_pool", StructureTemplatePool.CODEC.encode(startPool));
        startJigsawName.ifPresent(name -> json.addProperty("start_jigsaw_name", name.toString()));
        json.addProperty("size", maxDepth);
        json.add("start_height", HeightProvider.CODEC.encode(startHeight));
        json.addProperty("use_expansion_hack", useExpansionHack);
        projectStartToHeightmap.ifPresent(heightmap -> json.add("project_start_to_heightmap", Heightmap.Types.f_64274_.encode(heightmap)));
        json.addProperty("max_distance_from_center", maxDistanceFromCenter);
    }

    public static JigsawStructure decode(StructureSettings settings, JsonObject json) {
        return new JigsawStructure(settings, StructureTemplatePool.CODEC.decode(json.get("start_pool")), Optional.ofNullable(json.get("start_jigsaw_name")).map(name -> ResourceLocation.parse(name.getAsString())),
                json.get("size").getAsInt(), HeightProvider.CODEC.decode(json.get("start_height")), json.get("use_expansion_hack").getAsBoolean(),
                Optional.ofNullable(json.get("project_start_to_heightmap")).map(Heightmap.Types.f_64274_::decode), json.get("max_distance_from_center").getAsInt());
    }

    /** The start piece from the start pool at the chunk's middle, its height from the start height over the heightmap. Further pieces hang off the jigsaw connectors of the pieces' templates (within the depth and distance). */
    @Override
    @Nullable
    public BlockPos start(ServerLevel level, ChunkPos chunk, RandomSource random) {
        int x = chunk.m_45604_() + 8, z = chunk.m_45605_() + 8;
        int y = startHeight.m_213859_(random, new WorldGenerationContext(level.m_7726_().m_8481_(), level));
        if (projectStartToHeightmap.isPresent()) y += level.m_6924_(projectStartToHeightmap.get(), x, z);
        BlockPos start = new BlockPos(x, y, z);
        if (!allows(level.m_204166_(start))) return null;
        // Only one piece is placed, at the start position. size, start_jigsaw_name,
        // max_distance_from_center and use_expansion_hack are never passed on and only feed
        // encode, whereas Minecraft's jigsaw placement grows the structure through the pieces'
        // jigsaw connectors up to that size and within that distance.
        startPool.m_203334_().pick(random).place(level, start, random);
        return start;
    }
}
