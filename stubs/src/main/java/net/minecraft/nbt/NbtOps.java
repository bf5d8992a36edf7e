// Stand-in for Minecraft's NbtOps: only what this mod calls. Maps NBT tags to and from the Gson tree codecs use.
package net.minecraft.nbt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.DynamicOps;
import java.util.Map;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps f_128958_ = new NbtOps();

    @Override
    public JsonElement toJson(Tag input) {
        if (input instanceof StringTag string) return new JsonPrimitive(string.value());
        if (input instanceof ValueTag value) {
            if (value.value() instanceof Number number) return new JsonPrimitive(number);
            JsonArray array = new JsonArray();
            for (int i : (int[]) value.value()) array.add(i);
            return array;
        }
        if (input instanceof ListTag list) {
            JsonArray array = new JsonArray();
            for (Tag element : list) array.add(toJson(element));
            return array;
        }
        JsonObject object = new JsonObject();
        for (Map.Entry<String, Tag> entry : ((CompoundTag) input).entries()) object.add(entry.getKey(), toJson(entry.getValue()));
        return object;
    }

    @Override
    public Tag fromJson(JsonElement json) {
        if (json.isJsonPrimitive()) {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isString()) return StringTag.m_129297_(primitive.getAsString());
            if (primitive.isBoolean()) return new ValueTag((byte) Tag.TAG_BYTE, (byte) (primitive.getAsBoolean() ? 1 : 0));
            Number number = primitive.getAsNumber();
            double d = number.doubleValue();
            // Whole numbers in int range become int tags and all other numbers double tags, and a
            // JSON array always becomes a list, so byte, short, long, float and int-array tags
            // come back changed; Minecraft's NbtOps keeps each tag type.
            if (d == Math.rint(d) && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) return new ValueTag((byte) Tag.TAG_INT, (int) d);
            return new ValueTag((byte) Tag.TAG_DOUBLE, d);
        }
        if (json.isJsonArray()) {
            ListTag list = new ListTag();
            for (JsonElement element : json.getAsJsonArray()) list.add(fromJson(element));
            return list;
        }
        CompoundTag compound = new CompoundTag();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) compound.m_128365_(entry.getKey(), fromJson(entry.getValue()));
        return compound;
    }
}
