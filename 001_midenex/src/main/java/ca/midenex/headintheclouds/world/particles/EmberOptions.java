/*
 * Holds the speed and life for the two ember particle types and carries them through every format:
 * two codecs with named fields, two deserializers for command text and network data, and m_7711_
 * for writing. Each codec or deserializer fixes the nebulous flag when it is built, and
 * codec(type) picks the one that matches. CosmicEmberParticle's provider reads a positive life as
 * a wandering ember, and zero or a negative value as a decaying one based on the absolute value.
 */
package ca.midenex.headintheclouds.world.particles;

import ca.midenex.headintheclouds.init.HITCParticleTypes;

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
 * The same options serve the cosmic and the nebulous ember: the particle type says which, so the
 * flag is not written out.
 */
public class EmberOptions implements ParticleOptions {


	public static final Codec<EmberOptions> CODEC_COSMIC = createCodec(false);
	public static final Codec<EmberOptions> CODEC_NEBULOUS = createCodec(true);

	/**
	 * The lambda captures the flag, so a decoded instance takes it from the codec chosen, not from
	 * the data.
	 */
	private static Codec<EmberOptions> createCodec(boolean nebulous) {
		return RecordCodecBuilder.create((codecBuilder) -> {
		return codecBuilder.group(
				Codec.FLOAT.fieldOf("speed").forGetter((options) -> options.speed),
				Codec.INT.fieldOf("life").forGetter((options) -> options.life)
		).apply(codecBuilder, (speed, life) -> new EmberOptions(nebulous, speed, life));
		});
	}

	public static final ParticleOptions.Deserializer<EmberOptions> DESERIALIZER_COSMIC = deserializer(false);
	public static final ParticleOptions.Deserializer<EmberOptions> DESERIALIZER_NEBULOUS = deserializer(true);

	private static ParticleOptions.Deserializer<EmberOptions> deserializer(boolean nebulous) {
		return new ParticleOptions.Deserializer<EmberOptions>() {

		
		// Expects a space, a float, a space and an int: " 3.0 -20" gives speed 3.0 and life -20.
		// Malformed input makes the StringReader throw CommandSyntaxException.
		public EmberOptions m_5739_(ParticleType<EmberOptions> type, StringReader in) throws CommandSyntaxException {

			in.expect(' ');

			float speed = in.readFloat();

			in.expect(' ');

			int life = in.readInt();

			return new EmberOptions(nebulous, speed, life);

		}

		
		public EmberOptions m_6507_(ParticleType<EmberOptions> type, FriendlyByteBuf buffer) {
			// Reads a float and then an int, the same order m_7711_ writes them. Java evaluates
			// arguments left to right, which keeps that order.
			return new EmberOptions(nebulous, buffer.readFloat(), buffer.readInt());
		}

		};
	}

	protected final boolean nebulous;
	protected final float speed;
	protected final int life;

	public EmberOptions(boolean nebulous, float speed, int life) {
		this.nebulous = nebulous;
		this.speed = speed;
		this.life = life;
	}

	public boolean nebulous() {
		return nebulous;
	}

	public float speed() {
		return speed;
	}

	public int life() {
		return life;
	}

	@Override
	public ParticleType<?> m_6012_() {
		return nebulous ? HITCParticleTypes.NEBULOUS_EMBER.get() : HITCParticleTypes.COSMIC_EMBER.get();
	}

	public static Codec<EmberOptions> codec(ParticleType<EmberOptions> type){
		// Compared by identity: any type other than NEBULOUS_EMBER, null included, gets the cosmic
		// codec.
		return type == HITCParticleTypes.NEBULOUS_EMBER.get() ? CODEC_NEBULOUS : CODEC_COSMIC;
	}

	@Override
	public void m_7711_(FriendlyByteBuf buffer) {
		buffer.writeFloat(speed);
		buffer.writeInt(life);
	}

	@Override
	public String m_5942_() {
		// Formatted with Locale.ROOT, so a speed of 3 prints as 3.00 with a dot. The flag is not
		// printed, since the registry key already stands for it.
		return String.format(Locale.ROOT, "%s %.2f %d", BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()), speed, life);
	}

}
