// Stand-in for Minecraft's BlockPosArgument: only what this mod calls. Reads three coordinates, each absolute or ~relative.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class BlockPosArgument implements ArgumentType<BlockPosArgument.Coordinates> {
    private static final SimpleCommandExceptionType NOT_LOADED = new SimpleCommandExceptionType(() -> "That position is not loaded");
    private static final SimpleCommandExceptionType INCOMPLETE = new SimpleCommandExceptionType(() -> "Incomplete (expected 3 coordinates)");

    public static BlockPosArgument m_118239_() {
        return new BlockPosArgument();
    }

    public static BlockPos m_174395_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        BlockPos pos = context.getArgument(name, Coordinates.class).resolve(source.m_81371_());
        if (!source.m_81372_().m_46749_(pos)) throw NOT_LOADED.create();
        return pos;
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        Axis x = readAxis(reader);
        if (!reader.canRead() || reader.peek() != ' ') throw INCOMPLETE.createWithContext(reader);
        reader.skip();
        Axis y = readAxis(reader);
        if (!reader.canRead() || reader.peek() != ' ') throw INCOMPLETE.createWithContext(reader);
        reader.skip();
        return new Coordinates(x, y, readAxis(reader));
    }

    private static Axis readAxis(StringReader reader) throws CommandSyntaxException {
        // Local coordinates written with ^ are not recognised here and fail as a bad integer,
        // unlike Minecraft, which accepts ^ on all three axes.
        boolean relative = reader.canRead() && reader.peek() == '~';
        if (relative) reader.skip();
        if (relative && (!reader.canRead() || reader.peek() == ' ')) return new Axis(true, 0);
        return new Axis(relative, relative ? reader.readDouble() : reader.readInt());
    }

    private record Axis(boolean relative, double value) {
        double resolve(double origin) {
            return relative ? origin + value : value;
        }
    }

    public record Coordinates(Axis x, Axis y, Axis z) {
        BlockPos resolve(Vec3 origin) {
            return BlockPos.m_274561_(x.resolve(origin.f_82479_), y.resolve(origin.f_82480_), z.resolve(origin.f_82481_));
        }
    }
}
