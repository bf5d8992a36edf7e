// Stand-in for Minecraft's ExtraCodecs: only what this mod calls.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.mojang.serialization.Codec;
import org.joml.Vector3f;

public class ExtraCodecs {
    public static final Codec<Vector3f> f_252432_ = Codec.of(vector -> {
        JsonArray out = new JsonArray();
        out.add(vector.x());
        out.add(vector.y());
        out.add(vector.z());
        return out;
    }, json -> {
        JsonArray in = json.getAsJsonArray();
        // A list of the wrong length throws here, while Minecraft's codec returns an error result.
        if (in.size() != 3) throw new IllegalArgumentException("Expected 3 values, found " + in);
        return new Vector3f(in.get(0).getAsFloat(), in.get(1).getAsFloat(), in.get(2).getAsFloat());
    });
}
