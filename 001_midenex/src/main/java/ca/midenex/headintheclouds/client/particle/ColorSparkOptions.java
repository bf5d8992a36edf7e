/*
 * Carries a colour range for the SPARK particle type: a minimum and a maximum vector, a
 * RandomSource, and a flag set when both ends are the same object. getColor gives either that
 * single colour or a random point between the two ends, chosen afresh on each call. The options
 * travel through three paths that must agree. The CODEC uses named fields. The DESERIALIZER parses
 * command text or reads the network form. m_7711_ writes the flag followed by three or six floats,
 * which m_6507_ reads back in that same order.
 */
package ca.midenex.headintheclouds.client.particle;

import ca.midenex.headintheclouds.init.HITCParticleTypes;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.math.Vector3f;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.DustParticleOptionsBase;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public class ColorSparkOptions implements ParticleOptions {

	/**
	 * Decoding goes through the two-argument constructor, so each decoded instance gets its own
	 * new RandomSource.
	 */
	public static final Codec<ColorSparkOptions> CODEC = RecordCodecBuilder.create((codecBuilder) -> {
		return codecBuilder.group(
				Vector3f.f_176762_.fieldOf("color_min").forGetter((options) -> options.colorMin),
				Vector3f.f_176762_.fieldOf("color_max").forGetter((options) -> options.colorMax)
		).apply(codecBuilder, ColorSparkOptions::new);
	});

	public static final ParticleOptions.Deserializer<ColorSparkOptions> DESERIALIZER = new ParticleOptions.Deserializer<ColorSparkOptions>() {

		
		public ColorSparkOptions m_5739_(ParticleType<ColorSparkOptions> type, StringReader in) throws CommandSyntaxException {

			in.expect(' ');

			// A '(' right after the space selects the two-colour form and must be closed by ')'.
			// Without it, one vector is read and used for both ends.
			boolean two = in.canRead() && in.peek() == '(';

			if(two) {
				in.expect('(');
			}

			Vector3f vec1 = readVector3f(in);

			if(!two) {
				return new ColorSparkOptions(vec1);
			}

			Vector3f vec2 = DustParticleOptionsBase.m_175806_(in);

			in.expect(')');

			return new ColorSparkOptions(vec1, vec2);

		}

		// Reads three floats separated by single spaces; a missing space or a non-number makes the
		// StringReader throw CommandSyntaxException.
		public static Vector3f readVector3f(StringReader in) throws CommandSyntaxException {

			float x = in.readFloat();

			in.expect(' ');

			float y = in.readFloat();

			in.expect(' ');

			float z = in.readFloat();

			return new Vector3f(x, y, z);

		}

		
		public ColorSparkOptions m_6507_(ParticleType<ColorSparkOptions> type, FriendlyByteBuf buffer) {
			// When the flag is true, col2 is the very same object as col, so the constructor sees
			// identical references and sets same again.
			boolean same = buffer.readBoolean();
			Vector3f col = DustParticleOptionsBase.m_175810_(buffer);
			Vector3f col2 = same ? col : DustParticleOptionsBase.m_175810_(buffer);
			return new ColorSparkOptions(col, col2);
		}

	};

	protected final Vector3f colorMin, colorMax;
	protected final RandomSource random;
	protected final boolean same;

	public ColorSparkOptions(Vector3f color) {
		this(color, color);
	}

	public ColorSparkOptions(Vector3f color, Vector3f color2) {
		this(color, color2, RandomSource.m_216327_());
	}

	public ColorSparkOptions(Vector3f color, Vector3f color2, RandomSource random) {
		this.colorMin = color;
		this.colorMax = color2;
		// Compares references, not values: it is true only when both arguments are the same
		// object, as the one-colour constructors and a flagged network read arrange. Two equal but
		// separately built vectors go through the random pick in getColor.
		this.same = color == color2;
		this.random = random;
	}

	public ColorSparkOptions(Vector3f color, RandomSource random) {
		this(color, color, random);
	}

	/**
	 * One t is used for x, y and z alike, so the three channels are not varied independently.
	 */
	public static Vector3f lerpVector3f(float t, Vector3f a, Vector3f b) {
		return new Vector3f(
				Mth.m_14179_(t, a.m_122239_(), b.m_122239_()),
				Mth.m_14179_(t, a.m_122260_(), b.m_122260_()),
				Mth.m_14179_(t, a.m_122269_(), b.m_122269_())
		);
	}

	public Vector3f getColor() {
		// When same is false, each call makes a new draw, so two calls on one instance can return
		// different colours.
		return same ? colorMin : lerpVector3f(random.m_188501_(), colorMin, colorMax);
	}

	@Override
	public ParticleType<?> m_6012_() {
		return HITCParticleTypes.SPARK.get();
	}

	@Override
	public void m_7711_(FriendlyByteBuf buffer) {
		// The flag goes first so the reader knows whether three or six floats follow; this layout
		// must match m_6507_.
		buffer.writeBoolean(same);
		if(same) {
			buffer.writeFloat(colorMin.m_122239_());
			buffer.writeFloat(colorMin.m_122260_());
			buffer.writeFloat(colorMin.m_122269_());
			return;
		}
		buffer.writeFloat(colorMin.m_122239_());
		buffer.writeFloat(colorMin.m_122260_());
		buffer.writeFloat(colorMin.m_122269_());
		buffer.writeFloat(colorMax.m_122239_());
		buffer.writeFloat(colorMax.m_122260_());
		buffer.writeFloat(colorMax.m_122269_());
	}

	@Override
	public String m_5942_() {
		// Only colorMin is written. Locale.ROOT makes the decimals use a dot, so 0.5 prints as
		// 0.50.
		return String.format(Locale.ROOT, "%s %.2f %.2f %.2f", Registry.f_122829_.m_7981_(this.m_6012_()), colorMin.m_122239_(), colorMin.m_122260_(), colorMin.m_122269_());
	}

}
