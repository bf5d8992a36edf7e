/*
 * Options for a dust particle with a color vector and a scale, tied to
 * HITCParticleTypes.GLOWING_DUST. The codec, the text reader and the buffer reader all take color
 * first and scale second. Writing to a buffer or to text is left to DustParticleOptionsBase, as
 * this class does not override it.
 */
package ca.midenex.headintheclouds.world.particles;

import ca.midenex.headintheclouds.init.HITCParticleTypes;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.DustParticleOptionsBase;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.ExtraCodecs;

import org.joml.Vector3f;

/**
 * Dust of one color and scale that GlowingDustParticle draws at full brightness.
 */
public class GlowingDustOptions extends DustParticleOptionsBase {

    /**
     * The getters come from DustParticleOptionsBase, so the codec reads back the fields that the
     * constructor passes up.
     */
    public static final Codec<GlowingDustOptions> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            ExtraCodecs.f_252432_.fieldOf("color").forGetter(GlowingDustOptions::m_252837_),
            Codec.FLOAT.fieldOf("scale").forGetter(GlowingDustOptions::m_175813_)
            ).apply(inst, GlowingDustOptions::new));

    public static final ParticleOptions.Deserializer<GlowingDustOptions> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        /**
         * The text form is " r g b scale", like vanilla dust.
         */
        public GlowingDustOptions m_5739_(ParticleType<GlowingDustOptions> type, StringReader in) throws CommandSyntaxException {
            Vector3f color = DustParticleOptionsBase.m_252853_(in);
            in.expect(' ');
            // The scale is the last value, after its own space.
            return new GlowingDustOptions(color, in.readFloat());
        }

        public GlowingDustOptions m_6507_(ParticleType<GlowingDustOptions> type, FriendlyByteBuf buffer) {
            // Color is read first and scale second, the same order the constructor takes them in.
            return new GlowingDustOptions(DustParticleOptionsBase.m_253064_(buffer), buffer.readFloat());
        }
    };

    public GlowingDustOptions(Vector3f color, float scale) {
        super(color, scale);
    }

    /**
     * The type argument is ignored, and every caller gets the one shared CODEC.
     */
    public static Codec<GlowingDustOptions> codec(ParticleType<GlowingDustOptions> type) {
        return CODEC;
    }

    public ParticleType<GlowingDustOptions> m_6012_() {
        return HITCParticleTypes.GLOWING_DUST.get();
    }
}
