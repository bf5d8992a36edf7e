// Stand-in for Minecraft's SinglePoolElement: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.pools;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public class SinglePoolElement extends StructurePoolElement {
    /**
     * Ids only; Minecraft's codec also reads processor lists written inline.
     */
    static final Codec<Holder<StructureProcessorList>> PROCESSORS = ResourceKey.m_195966_(Registries.f_257011_).xmap(key -> new Holder.Reference<>(key, null), holder -> holder.m_203543_().orElseThrow());
    private final String template;
    private final Holder<StructureProcessorList> processors;

    protected SinglePoolElement(String template, Holder<StructureProcessorList> processors, StructureTemplatePool.Projection projection) {
        super(projection);
        this.template = template;
        this.processors = processors;
    }

    @Override
    void encodeFields(JsonObject json) {
        json.addProperty("location", template);
        json.add("processors", PROCESSORS.encode(processors));
    }

    @Override
    public void place(ServerLevel level, BlockPos pos, RandomSource random) {
        // The processor list is ignored here; Minecraft runs it over the placed blocks.
        StructureTemplate.of(template).place(level, pos);
    }
}
