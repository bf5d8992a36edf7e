// Stand-in for Minecraft's TagPredicate: only what this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.tags.TagKey;

public class TagPredicate<T> {
    private final TagKey<T> tag;
    private final boolean expected;

    private TagPredicate(TagKey<T> tag, boolean expected) {
        this.tag = tag;
        this.expected = expected;
    }

    public static <T> TagPredicate<T> m_269314_(TagKey<T> tag) {
        return new TagPredicate<>(tag, true);
    }

    JsonObject serializeToJson() {
        JsonObject json = new JsonObject();
        json.addProperty("id", tag.f_203868_().toString());
        json.addProperty("expected", expected);
        return json;
    }
}
