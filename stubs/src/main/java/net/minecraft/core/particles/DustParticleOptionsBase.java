// Stand-in for Minecraft's DustParticleOptionsBase: only what this mod calls.
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Locale;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import org.joml.Vector3f;

public abstract class DustParticleOptionsBase implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptionsBase(Vector3f color, float scale) {
        this.color = color;
        this.scale = Math.max(0.01F, Math.min(scale, 4.0F));
    }

    public static Vector3f m_252853_(StringReader reader) throws CommandSyntaxException {
        reader.expect(' ');
        float x = reader.readFloat();
        reader.expect(' ');
        float y = reader.readFloat();
        reader.expect(' ');
        float z = reader.readFloat();
        return new Vector3f(x, y, z);
    }

    public static Vector3f m_253064_(FriendlyByteBuf buffer) {
        return new Vector3f(buffer.readFloat(), buffer.readFloat(), buffer.readFloat());
    }

    public Vector3f m_252837_() {
        return color;
    }

    public float m_175813_() {
        return scale;
    }

    @Override
    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.writeFloat(color.x());
        buffer.writeFloat(color.y());
        buffer.writeFloat(color.z());
        buffer.writeFloat(scale);
    }

    @Override
    public String m_5942_() {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f", BuiltInRegistries.f_257034_.m_7981_(m_6012_()),
                color.x(), color.y(), color.z(), scale);
    }
}
