// Stand-in for Minecraft's SoundEvents: only what this mod calls. Each event is named after its field.
package net.minecraft.sounds;

import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private static final ResourceKey<Registry<SoundEvent>> REGISTRY = ResourceKey.m_135788_(ResourceLocation.withDefaultNamespace("sound_event"));
    public static final SoundEvent f_11679_ = register("f_11679");
    public static final SoundEvent f_11764_ = register("f_11764");
    public static final SoundEvent f_11765_ = register("f_11765");
    public static final SoundEvent f_11766_ = register("f_11766");
    public static final SoundEvent f_11769_ = register("f_11769");
    public static final SoundEvent f_11770_ = register("f_11770");
    public static final SoundEvent f_11778_ = register("f_11778");
    public static final SoundEvent f_11837_ = register("f_11837");
    public static final SoundEvent f_11913_ = register("f_11913");
    public static final SoundEvent f_11914_ = register("f_11914");
    public static final SoundEvent f_11937_ = register("f_11937");
    public static final SoundEvent f_11942_ = register("f_11942");
    public static final SoundEvent f_11970_ = register("f_11970");
    public static final SoundEvent f_11988_ = register("f_11988");
    public static final SoundEvent f_11989_ = register("f_11989");
    public static final SoundEvent f_11990_ = register("f_11990");
    public static final SoundEvent f_11991_ = register("f_11991");
    public static final SoundEvent f_12013_ = register("f_12013");
    public static final SoundEvent f_12019_ = register("f_12019");
    public static final SoundEvent f_12313_ = register("f_12313");
    public static final SoundEvent f_12317_ = register("f_12317");
    public static final SoundEvent f_12331_ = register("f_12331");
    public static final SoundEvent f_12334_ = register("f_12334");
    public static final SoundEvent f_12347_ = register("f_12347");
    public static final SoundEvent f_12445_ = register("f_12445");
    public static final SoundEvent f_12474_ = register("f_12474");
    public static final SoundEvent f_12482_ = register("f_12482");
    public static final SoundEvent f_12483_ = register("f_12483");
    public static final SoundEvent f_12546_ = register("f_12546");
    public static final SoundEvent f_12630_ = register("f_12630");
    public static final SoundEvent f_12633_ = register("f_12633");
    public static final SoundEvent f_12634_ = register("f_12634");
    public static final SoundEvent f_12635_ = register("f_12635");
    public static final SoundEvent f_144108_ = register("f_144108");
    public static final SoundEvent f_144109_ = register("f_144109");
    public static final SoundEvent f_144110_ = register("f_144110");
    public static final SoundEvent f_144111_ = register("f_144111");
    public static final SoundEvent f_12175_ = register("f_12175");
    public static final SoundEvent f_12176_ = register("f_12176");
    public static final SoundEvent f_12107_ = register("f_12107");
    public static final SoundEvent f_11781_ = register("f_11781");

    /**
     * The eight goat horn ids match Minecraft's, but these references are built directly here
     * rather than obtained from a sound event registry.
     */
    public static final List<Holder.Reference<SoundEvent>> f_215702_ = IntStream.range(0, 8)
            .mapToObj(i -> new Holder.Reference<>(ResourceKey.m_135785_(REGISTRY, ResourceLocation.withDefaultNamespace("item.goat_horn.sound." + i)),
                    register("item.goat_horn.sound." + i)))
            .toList();

    private SoundEvents() {
    }

    /**
     * Only creates the event; Minecraft's version also registers it in the sound event registry.
     * The id is the given name under the default namespace, so f_11679 stays f_11679 rather than
     * the game's own sound id.
     */
    private static SoundEvent register(String name) {
        return SoundEvent.m_262824_(ResourceLocation.withDefaultNamespace(name));
    }
}
