// Stand-in for Minecraft's StructurePoolElement: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.pools;

import com.google.gson.JsonObject;
import java.util.Locale;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public abstract class StructurePoolElement {
    private final StructureTemplatePool.Projection projection;

    protected StructurePoolElement(StructureTemplatePool.Projection projection) {
        this.projection = projection;
    }

    /** The element as written in a pool: its type, its own fields and its projection. */
    JsonObject encode() {
        JsonObject json = new JsonObject();
        json.addProperty("element_type", this instanceof SinglePoolElement ? "minecraft:single_pool_element" : "minecraft:feature_pool_element");
        encodeFields(json);
        json.addProperty("projection", projection.name().toLowerCase(Locale.ROOT));
        return json;
    }

    abstract void encodeFields(JsonObject json);

    static StructurePoolElement decode(JsonObject json) {
        StructureTemplatePool.Projection projection = StructureTemplatePool.Projection.valueOf(json.get("projection").getAsString().toUpperCase(Locale.ROOT));
        if (json.get("element_type").getAsString().equals("minecraft:feature_pool_element")) return new FeaturePoolElement(PlacedFeature.f_191773_.decode(json.get("feature")), projection);
        // Any other element_type, such as list_pool_element or empty_pool_element, is read as a
        // single element here; Minecraft keeps each type apart.
        return new SinglePoolElement(json.get("location").getAsString(), SinglePoolElement.PROCESSORS.decode(json.get("processors")), projection);
    }

    public abstract void place(ServerLevel level, BlockPos pos, RandomSource random);

    public static Function<StructureTemplatePool.Projection, SinglePoolElement> m_210531_(String id, Holder<StructureProcessorList> processors) {
        return projection -> new SinglePoolElement(id, processors, projection);
    }
}
