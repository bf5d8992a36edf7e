/*
 * Particle options naming a willow wisp variant, with persistent and distant flags, for
 * HITCParticleTypes.WISP. The codec, the text form and the buffer form all carry the fields in the
 * order variant, persistent, distant. The deserializer reads back what m_5942_ and m_7711_ write,
 * so a change to one side must be matched on the other.
 */
package ca.midenex.headintheclouds.world.particles;

import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.world.block.WillowWispBlock;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

/**
 * A willow wisp of one variant; persistent wisps never fade early, and distant ones come from the
 * distant block ticks.
 */
public record WispOptions(WillowWispBlock.WispVariant variant, boolean persistent, boolean distant) implements ParticleOptions {

    public static final Codec<WispOptions> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            WillowWispBlock.WispVariant.CODEC.fieldOf("variant").forGetter(WispOptions::variant),
            Codec.BOOL.fieldOf("persistent").forGetter(WispOptions::persistent),
            Codec.BOOL.fieldOf("distant").forGetter(WispOptions::distant)
            ).apply(inst, WispOptions::new));

    public static final ParticleOptions.Deserializer<WispOptions> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        /**
         * The text form is " variant persistent distant", e.g. " cosmic true false".
         */
        public WispOptions m_5739_(ParticleType<WispOptions> type, StringReader in) throws CommandSyntaxException {
            in.expect(' ');
            // The variant comes from WispVariant.byName, so what an unknown name yields is up to
            // that method, not this parser.
            WillowWispBlock.WispVariant variant = WillowWispBlock.WispVariant.byName(in.readUnquotedString());
            in.expect(' ');
            boolean persistent = in.readBoolean();
            in.expect(' ');
            // The last boolean is distant, which comes after its own space.
            return new WispOptions(variant, persistent, in.readBoolean());
        }

        public WispOptions m_6507_(ParticleType<WispOptions> type, FriendlyByteBuf buffer) {
            // This reads the enum and then the two booleans in the order m_7711_ writes them.
            // Swapping the two writeBoolean calls would swap the flags without any error.
            return new WispOptions(buffer.m_130066_(WillowWispBlock.WispVariant.class), buffer.readBoolean(), buffer.readBoolean());
        }
    };

    public ParticleType<?> m_6012_() {
        return HITCParticleTypes.WISP.get();
    }

    /**
     * Variant, then the two flags; must match m_6507_.
     */
    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.m_130068_(this.variant);
        buffer.writeBoolean(this.persistent);
        buffer.writeBoolean(this.distant);
    }

    public String m_5942_() {
        // The type's registry id leads, then the variant name and both flags. Locale.ROOT keeps
        // the text independent of the system locale.
        return String.format(Locale.ROOT, "%s %s %b %b", BuiltInRegistries.f_257034_.m_7981_(m_6012_()), this.variant.m_7912_(), this.persistent, this.distant);
    }
}
