package ca.midenex.headintheclouds.client.particle;

import ca.midenex.headintheclouds.init.HITCParticleTypes;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

public class EmberOptions implements ParticleOptions {


	public static final Codec<EmberOptions> CODEC = RecordCodecBuilder.create((codecBuilder) -> {
		return codecBuilder.group(
				Codec.FLOAT.fieldOf("speed").forGetter((options) -> options.speed),
				Codec.INT.fieldOf("life").forGetter((options) -> options.life)
		).apply(codecBuilder, EmberOptions::new);
	});

	public static final ParticleOptions.Deserializer<EmberOptions> DESERIALIZER = new ParticleOptions.Deserializer<EmberOptions>() {

		
		public EmberOptions m_5739_(ParticleType<EmberOptions> type, StringReader in) throws CommandSyntaxException {

			// The text form is a space, the speed, a space and the life, for example " 1.5 -20". A
			// negative life makes a decaying ember.
			in.expect(' ');

			float speed = in.readFloat();

			in.expect(' ');

			int life = in.readInt();

			return new EmberOptions(speed, life);

		}

		
		public EmberOptions m_6507_(ParticleType<EmberOptions> type, FriendlyByteBuf buffer) {
			// Java evaluates arguments left to right, so the float is read before the int,
			// matching the write order in m_7711_.
			return new EmberOptions(buffer.readFloat(), buffer.readInt());
		}

	};

	protected final float speed;
	protected final int life;

	public EmberOptions(float speed, int life) {
		this.speed = speed;
		this.life = life;
	}

	@Override
	public ParticleType<?> m_6012_() {
		return HITCParticleTypes.COSMIC_EMBER.get();
	}

	public static Codec<EmberOptions> codec(ParticleType<EmberOptions> type){
		return CODEC;
	}

	@Override
	public void m_7711_(FriendlyByteBuf buffer) {
		buffer.writeFloat(speed);
		buffer.writeInt(life);
	}

	@Override
	public String m_5942_() {
		// Speed is printed to two decimals, so 1.234 appears as 1.23.
		return String.format(Locale.ROOT, "%s %.2f %d", Registry.f_122829_.m_7981_(this.m_6012_()), speed, life);
	}

}
