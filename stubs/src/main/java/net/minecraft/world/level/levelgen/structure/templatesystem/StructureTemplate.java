// Stand-in for Minecraft's StructureTemplate: the blocks of a template from its corner. The templates are art this repository does not hold: each id gives a blank one.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
    private final Map<BlockPos, BlockState> blocks;

    private StructureTemplate(Map<BlockPos, BlockState> blocks) {
        this.blocks = blocks;
    }

    /** The placeholder of every template: no blocks and no jigsaw connectors. */
    public static StructureTemplate of(String id) {
        return new StructureTemplate(Map.of());
    }

    public void place(ServerLevel level, BlockPos corner) {
        blocks.forEach((pos, state) -> level.m_7731_(corner.m_121955_(pos), state, 2));
    }
}
