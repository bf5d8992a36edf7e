/*
 * Particle options for the mod's spark particle that carry either a named preset or a colour
 * range, plus the RandomSource that getColor and getSize draw from on every call, so one options
 * object yields varied sparks. The same data moves through three forms: CODEC, DESERIALIZER's
 * reader for command text, and a buffer pair where m_7711_ writes and m_6507_ reads. A set preset
 * takes priority over the colours in getColor, getSize, the buffer and the string form. Colour
 * components here are written on a 0 to 255 scale.
 */
package ca.midenex.headintheclouds.world.particles;

import ca.midenex.headintheclouds.init.HITCParticleTypes;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.core.particles.DustParticleOptionsBase;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

import org.joml.Vector3f;

public record ColorSparkOptions(@Nullable ColorSparkOptions.Presets preset, Vector3f colorMin, Vector3f colorMax, RandomSource random, boolean same) implements ParticleOptions {

    /**
     * Named colour and size schemes; each constant supplies its own getColor, and its size is a
     * random value between sizeMin and sizeMax.
     */
    public static enum Presets implements StringRepresentable {
        NOVA_SHIELD("nova_shield") {
            @Override
            public Vector3f getColor(RandomSource random) {
                return lerpVector3f(random.m_188501_(), COLOR_NOVA_SPARK_MIN, COLOR_NOVA_SPARK_MAX);
            }
        },
        COSMIC("cosmic") {
            @Override
            public Vector3f getColor(RandomSource random) {
                return lerpVector3f(random.m_188501_(), new Vector3f(220, 0f, 220f), new Vector3f(255, 120f, 255f));
            }
        },
        DISRUPTOR("disruptor", 1.5f, 4.0f) {
            
            protected static final Vector3f WHITE = new Vector3f(255, 255, 255);
            protected static final Vector3f PINK = new Vector3f(255, 200, 255);
            
            @Override
            public Vector3f getColor(RandomSource random) {
                return random.m_188499_() ? PINK : WHITE;
            }
        },
        ELECTRIC("electric") {
            protected static final Vector3f ALT = new Vector3f(255, 255, 255);
            @Override
            public Vector3f getColor(RandomSource random) {
                // One draw sends about a quarter of calls (above 0.75) to the white alternative; a
                // second draw places the rest between the two end colours.
                if (random.m_188501_() > 0.75f) {
                    return ALT;
                }
                return lerpVector3f(random.m_188501_(), new Vector3f(255, 0f, 15f), new Vector3f(255, 0f, 205));
            }
        };

        public static final Codec<Presets> CODEC = StringRepresentable
                .m_216439_(Presets::values);
        
        /**
         * Keys are cleaned names, so "nova_shield" is stored as "novashield"; two presets whose
         * cleaned names matched would make toMap throw while the enum initialises.
         */
        private static final Map<String, Presets> PRESETS_BY_NAME = Arrays.stream(values())
                .collect(Collectors.toMap(p -> cleanName(p.name), p -> p));
        
        private final String name;
        private final float sizeMin;
        private final float sizeMax;
        
        Presets(String name, float sizeMin, float sizeMax) {
            this.name = name;
            this.sizeMin = sizeMin;
            this.sizeMax = sizeMax;
        }
        Presets(String name) {
            // Presets without an explicit size get 1 for both bounds, so their getSize always
            // returns 1.
            this(name, 1, 1);
        }
        
        public String m_7912_() {
            return this.name;
        }
        
        public float getSize(RandomSource random) {
            return Mth.m_14179_(random.m_188501_(), this.sizeMin, this.sizeMax);
        }

        public abstract Vector3f getColor(RandomSource random);
        
        private static String cleanName(String name) {
            return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z]", "");
        }
        
        /**
         * Ignores case and non-letter characters, so "Nova Shield" and "NOVA-SHIELD" both reach
         * NOVA_SHIELD; null returns null.
         */
        @Nullable
        public static Presets getByName(@Nullable String name) {
            return name == null ? null : PRESETS_BY_NAME.get(cleanName(name));
        }
    }
    
    /**
     * Builds through the three-argument constructor, where same is set only when both colour
     * fields are the very same object; equal but separate vectors are blended instead, which gives
     * the same colour.
     */
    public static final Codec<ColorSparkOptions> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Presets.CODEC.optionalFieldOf("preset", null).forGetter(ColorSparkOptions::preset),
            ExtraCodecs.f_252432_.optionalFieldOf("color_min", null).forGetter(ColorSparkOptions::colorMin),
            ExtraCodecs.f_252432_.optionalFieldOf("color_max", null).forGetter(ColorSparkOptions::colorMax)
            ).apply(inst, ColorSparkOptions::new));
    
    public static final ParticleOptions.Deserializer<ColorSparkOptions> DESERIALIZER = new ParticleOptions.Deserializer<ColorSparkOptions>() {
        public ColorSparkOptions m_5739_(ParticleType<ColorSparkOptions> type, StringReader in) throws CommandSyntaxException {
            // Input starts right after the particle id, so a separating space is required first; "
            // 'cosmic'" selects COSMIC and " 255 180 0" gives one fixed colour.
            in.expect(' ');
            
            if (in.canRead() && in.peek() == '\'') { // If the first character is ', try and read preset
                in.expect('\'');
                String id = in.readStringUntil('\'');
                Presets preset = Presets.getByName(id);
                // An unknown name does not end parsing: the reader is already past the closing
                // quote and goes on to read numbers.
                if (preset != null) {
                    return new ColorSparkOptions(preset);
                }
            }
            
            // An opening parenthesis marks a two-colour range; the second colour is read by
            // DustParticleOptionsBase's reader, then a closing parenthesis is required.
            boolean two = in.canRead() && in.peek() == '(';
            
            if (two) {
                in.expect('(');
            }
            
            Vector3f vec1 = readVector3f(in);
            
            if (!two) {
                return new ColorSparkOptions(vec1);
            }
            
            Vector3f vec2 = DustParticleOptionsBase.m_252853_(in);
            
            in.expect(')');
            
            return new ColorSparkOptions(vec1, vec2);
        }
        
        public static Vector3f readVector3f(StringReader in) throws CommandSyntaxException {
            float x = in.readFloat();
            in.expect(' ');
            float y = in.readFloat();
            in.expect(' ');
            float z = in.readFloat();
            return new Vector3f(x, y, z);
        }

        @Override
        public ColorSparkOptions m_6507_(ParticleType<ColorSparkOptions> type, FriendlyByteBuf buffer) {
            // Reads in the order m_7711_ writes: the preset flag, then either the enum or the same
            // flag followed by one or two colours.
            if (buffer.readBoolean()) {
                return new ColorSparkOptions(buffer.m_130066_(Presets.class));
            }
            
            boolean same = buffer.readBoolean();
            
            Vector3f col = DustParticleOptionsBase.m_253064_(buffer);
            // With same set, one colour serves as both ends, and passing that one object twice
            // makes the constructor set same again.
            Vector3f col2 = same ? col : DustParticleOptionsBase.m_253064_(buffer);
            return new ColorSparkOptions(col, col2);
        }
    };
    
    public static final Vector3f COLOR_NOVA_SPARK_MIN = new Vector3f(255f, 180f, 0f);
    public static final Vector3f COLOR_NOVA_SPARK_MAX = new Vector3f(255f, 255f, 4f);

    public ColorSparkOptions(Vector3f color) {
        this(color, color);
    }
    
    public ColorSparkOptions(Vector3f color, Vector3f color2) {
        this(color, color2, RandomSource.m_216327_());
    }

    public ColorSparkOptions(Presets preset) {
        this(preset, RandomSource.m_216327_());
    }

    public ColorSparkOptions(Presets preset, Vector3f color, Vector3f color2) {
        this(preset, color, color2, RandomSource.m_216327_(), color == color2);
    }

    public ColorSparkOptions(Vector3f color, Vector3f color2, RandomSource random) {
        this(null, color, color2, random, color == color2);
    }

    public ColorSparkOptions(Presets preset, RandomSource random) {
        // Colours stay null; getColor and getSize test preset first, so they are never read.
        this(preset, null, null, random, false);
    }

    public ColorSparkOptions(Vector3f color, RandomSource random) {
        this(color, color, random);
    }
    
    public static final Codec<ColorSparkOptions> codec(ParticleType<ColorSparkOptions> type) {
        return CODEC;
    }
    
    public static Vector3f lerpVector3f(float f, Vector3f from, Vector3f to) {
        return new Vector3f(Mth.m_14179_(f, from.x(), to.x()),
                Mth.m_14179_(f, from.y(), to.y()), Mth.m_14179_(f, from.z(), to.z()));
    }
    
    public Vector3f getColor() {
        if (this.preset != null) {
            return this.preset.getColor(this.random);
        }
        // Without a preset, a same range returns colorMin itself, otherwise a new blend, e.g. min
        // (220, 0, 220), max (255, 120, 255) and a draw of 0.5 give (237.5, 60, 237.5).
        return this.same ? this.colorMin : lerpVector3f(this.random.m_188501_(), this.colorMin, this.colorMax);
    }
    
    public float getSize() {
        if (this.preset != null) {
            return this.preset.getSize(this.random);
        }
        return 1f;
    }
    
    public ParticleType<?> m_6012_() {
        return HITCParticleTypes.SPARK.get();
    }

    public void m_7711_(FriendlyByteBuf buffer) {
        
        boolean isPreset = this.preset != null;
        
        buffer.writeBoolean(isPreset);
        
        if (isPreset) {
            buffer.m_130068_(this.preset);
        } else {
            
            buffer.writeBoolean(this.same);
            
            // The same flag written above tells m_6507_ whether three or six floats follow, so
            // these branches must stay in step with it.
            if (this.same) {
                buffer.writeFloat(this.colorMin.x());
                buffer.writeFloat(this.colorMin.y());
                buffer.writeFloat(this.colorMin.z());                
            } else {
                buffer.writeFloat(this.colorMin.x());
                buffer.writeFloat(this.colorMin.y());
                buffer.writeFloat(this.colorMin.z());
                
                buffer.writeFloat(this.colorMax.x());
                buffer.writeFloat(this.colorMax.y());
                buffer.writeFloat(this.colorMax.z());                
            }
        }
    }

    /**
     * Writes the type id and the quoted preset name for a preset, otherwise the type id and
     * colorMin only. colorMax is not included.
     */
    public String m_5942_() {
        // The quoted preset name is in the form the deserializer's quote branch reads back.
        if (this.preset != null) {
            return String.format(Locale.ROOT, "%s '%s'", BuiltInRegistries.f_257034_.m_7981_(m_6012_()),
                    this.preset.m_7912_());
        }
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f", BuiltInRegistries.f_257034_.m_7981_(m_6012_()),
                this.colorMin.x(), this.colorMin.y(), this.colorMin.z());
    }
}
