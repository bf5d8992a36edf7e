// Stand-in for Minecraft's DimensionArgument: only what this mod calls.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

public class DimensionArgument implements ArgumentType<ResourceLocation> {
    private static final DynamicCommandExceptionType INVALID = new DynamicCommandExceptionType(id -> () -> "Unknown dimension '" + id + "'");

    public static DimensionArgument m_88805_() {
        return new DimensionArgument();
    }

    public static ServerLevel m_88808_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ResourceLocation id = context.getArgument(name, ResourceLocation.class);
        ServerLevel level = context.getSource().m_81377_().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, id));
        if (level == null) throw INVALID.create(id);
        return level;
    }

    /**
     * No suggestions are offered for this argument in this stub, because it keeps Brigadier's
     * empty default, unlike Minecraft, which suggests the ids of the loaded dimensions.
     */
    @Override
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        return ResourceLocation.m_135818_(reader);
    }
}
