// Stand-in for Minecraft's StructureSet: only what this mod calls, and the codec its data files are written and read with.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

public record StructureSet(List<StructureSelectionEntry> f_210003_, StructurePlacement f_210004_) {
    public static final Codec<StructureSet> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            StructureSelectionEntry.CODEC.listOf().fieldOf("structures").forGetter(StructureSet::f_210003_),
            StructurePlacement.CODEC.fieldOf("placement").forGetter(StructureSet::f_210004_)).apply(instance, StructureSet::new));

    public static StructureSelectionEntry m_210017_(Holder<Structure> structure, int weight) {
        return new StructureSelectionEntry(structure, weight);
    }

    public record StructureSelectionEntry(Holder<Structure> f_210034_, int f_210035_) {
        static final Codec<StructureSelectionEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                RegistryFileCodec.create(Registries.f_256944_, () -> Structure.DIRECT_CODEC).fieldOf("structure").forGetter(StructureSelectionEntry::f_210034_),
                Codec.intRange(1, Integer.MAX_VALUE).fieldOf("weight").forGetter(StructureSelectionEntry::f_210035_)).apply(instance, StructureSelectionEntry::new));
    }
}
