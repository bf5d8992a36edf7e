// Stand-in for Minecraft's TreeDecoratorType: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.treedecorators;

import com.mojang.serialization.Codec;
import host.TypeCodec;
import net.minecraftforge.registries.ForgeRegistries;

public class TreeDecoratorType<P extends TreeDecorator> {
    /** The tree decorators of the game's types and of the types the mod registers, by the type's id. */
    public static final Codec<TreeDecorator> DECORATOR_CODEC = new TypeCodec<TreeDecorator, TreeDecoratorType<?>>(TreeDecorator::m_6663_, ForgeRegistries.TREE_DECORATOR_TYPES.getRegistryKey(), type -> type.codec);

    private final Codec<P> codec;

    public TreeDecoratorType(Codec<P> codec) {
        this.codec = codec;
    }
}
