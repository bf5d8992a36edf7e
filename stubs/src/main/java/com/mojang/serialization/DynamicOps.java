// Stand-in for Mojang's DynamicOps: only what this mod calls. Converts one data format to and from the Gson tree codecs use.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface DynamicOps<T> {
    JsonElement toJson(T input);

    T fromJson(JsonElement json);
}
