// Stand-in for Minecraft's ResourceOrTagKeyArgument: only what this mod calls. Reads an id, or a tag as #id.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.datafixers.util.Either;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class ResourceOrTagKeyArgument<T> implements ArgumentType<ResourceOrTagKeyArgument.Result<T>> {
    private final ResourceKey<? extends Registry<T>> registryKey;

    private ResourceOrTagKeyArgument(ResourceKey<? extends Registry<T>> registryKey) {
        this.registryKey = registryKey;
    }

    public static <T> ResourceOrTagKeyArgument<T> m_247494_(ResourceKey<? extends Registry<T>> registryKey) {
        return new ResourceOrTagKeyArgument<>(registryKey);
    }

    @SuppressWarnings("unchecked")
    public static <T> Result<T> m_246379_(CommandContext<CommandSourceStack> context, String name, ResourceKey<Registry<T>> registryKey,
                                          DynamicCommandExceptionType invalid) throws CommandSyntaxException {
        Result<?> result = context.getArgument(name, Result.class);
        if (result.registryKey() != registryKey) throw invalid.create(result);
        return (Result<T>) result;
    }

    /**
     * No suggestions are offered for ids or tags in this stub, because it keeps Brigadier's empty
     * default, unlike Minecraft, which suggests registry entries and tags.
     */
    @Override
    public Result<T> parse(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '#') {
            reader.skip();
            return new Result<>(registryKey, Either.right(TagKey.m_203882_(registryKey, ResourceLocation.m_135818_(reader))));
        }
        return new Result<>(registryKey, Either.left(ResourceKey.m_135785_(registryKey, ResourceLocation.m_135818_(reader))));
    }

    public record Result<T>(ResourceKey<? extends Registry<T>> registryKey, Either<ResourceKey<T>, TagKey<T>> m_245276_) {
        @Override
        public String toString() {
            return m_245276_.map(key -> key.m_135782_().toString(), tag -> "#" + tag.f_203868_());
        }
    }
}
