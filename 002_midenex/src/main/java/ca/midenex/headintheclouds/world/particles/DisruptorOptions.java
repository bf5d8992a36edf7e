/*
 * Particle options that tie a disruptor charge to an entity by its numeric id. A Transformer
 * places the charge on that entity and says whether the entity still holds it, and an overclocked
 * flag goes along with them. The same three values travel in three forms: the map codec, the text
 * read by DESERIALIZER.m_5739_ and written by m_5942_, and the buffer written by m_7711_ and read
 * by DESERIALIZER.m_6507_. The text and buffer forms keep the order entity, transformer,
 * overclocked.
 */
package ca.midenex.headintheclouds.world.particles;

import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.world.entity.enemy.CaeruliteScrapGolem;
import ca.midenex.headintheclouds.world.item.equipment.ScrapshotCannonItem;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * A disruptor charge that follows the entity holding it: the entity travels by id, and the
 * transformer says where on that entity the charge sits and how long it may last.
 */
public record DisruptorOptions(int entity, Transformer transformer, boolean overclocked) implements ParticleOptions {

    /**
     * Each constant pairs the name used in text and codec forms with two rules: where the charge
     * sits, and whether its holder still sustains it.
     */
    public static enum Transformer implements StringRepresentable {
        /**
         * In front of the player's eyes, along the look vector.
         */
        PLAYER("player") {
            @Override
            public Vec3 getPos(LivingEntity entity, Vec3 look, float subTick, float progress) {
                // look is added as given, so its length sets how far out the charge sits. progress
                // is not used here.
                return entity.m_20299_(subTick).m_82549_(look);
            }

            @Override
            public boolean canContinue(@Nullable LivingEntity entity) {
                // A null, dead or non-qualifying player stops the particle. The stack from
                // m_21211_ must pass ScrapshotCannonItem.isDisruptor, and the entity must pass
                // m_6117_.
                return entity != null && entity.m_6084_() && entity.m_6117_() && ScrapshotCannonItem.isDisruptor(entity.m_21211_());
            }
        },
        /**
         * At the golem's right hand, which fires the disruptor.
         */
        SCRAP_GOLEM("scrap_golem") {
            @Override
            public Vec3 getPos(LivingEntity entity, Vec3 look, float subTick, float progress) {
                // This casts without a check, so a SCRAP_GOLEM option must only name a
                // CaeruliteScrapGolem.
                return ((CaeruliteScrapGolem) entity).getHandPosition(CaeruliteScrapGolem.GolemArm.RIGHT, subTick, -0.5f);
            }

            @Override
            public boolean canContinue(@Nullable LivingEntity entity) {
                // The pattern match also turns down null and any entity that is not a golem.
                return entity instanceof CaeruliteScrapGolem golem && golem.m_6084_() && golem.chargingDisruptor();
            }
        };

        /**
         * It is built from values(), so text and codec forms cover each constant by the name that
         * m_7912_ returns.
         */
        public static final Codec<Transformer> CODEC = StringRepresentable.m_216439_(Transformer::values);

        private final String name;

        Transformer(String name) {
            this.name = name;
        }

        public String m_7912_() {
            return this.name;
        }

        /**
         * Where the charge sits this frame; progress runs from 0 to 1 over the charge.
         */
        public abstract Vec3 getPos(LivingEntity entity, Vec3 look, float subTick, float progress);

        /**
         * Whether the entity still holds the charge; the particle is removed once it doesn't.
         */
        public abstract boolean canContinue(@Nullable LivingEntity entity);
    }

    /**
     * The field names here are the keys of the map form. apply builds the record through its
     * canonical int constructor.
     */
    public static final MapCodec<DisruptorOptions> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            Codec.INT.fieldOf("entity").forGetter(DisruptorOptions::entity),
            Transformer.CODEC.fieldOf("transformer").forGetter(DisruptorOptions::transformer),
            Codec.BOOL.fieldOf("overclocked").forGetter(DisruptorOptions::overclocked)
            ).apply(inst, DisruptorOptions::new));

    public static final ParticleOptions.Deserializer<DisruptorOptions> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        /**
         * The text form is " entityId transformer overclocked", e.g. " 42 player false".
         */
        public DisruptorOptions m_5739_(ParticleType<DisruptorOptions> type, StringReader in) throws CommandSyntaxException {
            // m_5942_ writes a space before each value, so one is expected here before the id.
            in.expect(' ');
            int entity = in.readInt();
            in.expect(' ');
            String name = in.readUnquotedString();
            // An unknown transformer name is not an error; the transformer falls back to PLAYER.
            Transformer transformer = Transformer.PLAYER;
            for (Transformer t : Transformer.values()) {
                if (t.m_7912_().equals(name)) transformer = t;
            }
            in.expect(' ');
            return new DisruptorOptions(entity, transformer, in.readBoolean());
        }

        public DisruptorOptions m_6507_(ParticleType<DisruptorOptions> type, FriendlyByteBuf buffer) {
            // This reads in the order m_7711_ writes: int, enum, boolean. Reordering either side
            // would misread every packet.
            return new DisruptorOptions(buffer.readInt(), buffer.m_130066_(Transformer.class), buffer.readBoolean());
        }
    };

    /**
     * Stores the entity's m_19879_ value, which is the id the particle later uses to find its
     * holder.
     */
    public DisruptorOptions(Entity entity, Transformer transformer, boolean overclocked) {
        this(entity.m_19879_(), transformer, overclocked);
    }

    public ParticleType<?> m_6012_() {
        return HITCParticleTypes.DISRUPTOR.get();
    }

    /**
     * Entity id, transformer, overclocked; must match m_6507_.
     */
    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.writeInt(this.entity);
        buffer.m_130068_(this.transformer);
        buffer.writeBoolean(this.overclocked);
    }

    public String m_5942_() {
        // Writes the type's registry id and then the three fields that m_5739_ reads. Locale.ROOT
        // keeps the number and boolean text the same on any system locale.
        return String.format(Locale.ROOT, "%s %d %s %b", BuiltInRegistries.f_257034_.m_7981_(m_6012_()), this.entity, this.transformer.m_7912_(), this.overclocked);
    }
}
