// Stand-in for Minecraft's DamageType: only what this mod calls, and the codec its data files are written and read with.
package net.minecraft.world.damagesource;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Locale;

public record DamageType(String msgId, DamageScaling scaling, float exhaustion, DamageEffects effects) {
    /**
     * Lacks Minecraft's optional death_message_type field. Effect names this enum lacks, such as
     * thorns or freezing, throw from valueOf instead of failing as a codec result.
     */
    public static final Codec<DamageType> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("message_id").forGetter(DamageType::msgId),
            Codec.STRING.<DamageScaling>xmap(name -> DamageScaling.valueOf(name.toUpperCase(Locale.ROOT)), scaling -> scaling.name().toLowerCase(Locale.ROOT)).fieldOf("scaling").forGetter(DamageType::scaling),
            Codec.FLOAT.fieldOf("exhaustion").forGetter(DamageType::exhaustion),
            Codec.STRING.<DamageEffects>xmap(name -> DamageEffects.valueOf(name.toUpperCase(Locale.ROOT)), effects -> effects.name().toLowerCase(Locale.ROOT)).optionalFieldOf("effects", DamageEffects.HURT).forGetter(DamageType::effects))
            .apply(instance, DamageType::new));

    public DamageType(String msgId, float exhaustion) {
        this(msgId, DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, exhaustion, DamageEffects.HURT);
    }

    public DamageType(String msgId, float exhaustion, DamageEffects effects) {
        this(msgId, DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, exhaustion, effects);
    }

    public DamageType(String msgId, DamageScaling scaling, float exhaustion) {
        this(msgId, scaling, exhaustion, DamageEffects.HURT);
    }
}
