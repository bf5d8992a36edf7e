// Stand-in for Minecraft's Blocks: only what this mod calls. The vanilla blocks the mod names, as plain blocks unless the mod relies on their kind, each registered under its game id (worked out from the mod's use) as the class loads.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistry;

public class Blocks {
    public static final Block f_50016_ = register("air", new AirBlock(Properties.m_284310_().m_60910_().m_222994_().m_280170_()));
    /**
     * Most entries are plain Block with default properties. In Minecraft several of the blocks
     * named here have their own class, for example grass_block, farmland, sand, pumpkin and
     * oak_log, and they also carry their own strength and sound settings.
     */
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_()));
    public static final Block f_50276_ = register("flower_pot", new FlowerPotBlock(f_50016_, Properties.m_284310_().m_60966_().m_60955_()));
    public static final Block f_49990_ = register("water", new LiquidBlock(() -> Fluids.f_76193_, Properties.m_284310_().m_278788_().m_60910_().m_280170_().m_60978_(100.0F).m_222994_()));
    public static final Block f_50125_ = register("snow", new SnowLayerBlock(Properties.m_284310_().m_280170_().m_60978_(0.1F)));
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_284310_()));
    public static final Block f_50134_ = register("netherrack", new Block(Properties.m_284310_()));
    public static final Block f_50715_ = register("composter", new ComposterBlock(Properties.m_284310_().m_60978_(0.6F)));
    public static final Block f_50256_ = register("cauldron", new CauldronBlock(Properties.m_284310_()));
    public static final Block f_50093_ = register("farmland", new Block(Properties.m_284310_()));
    public static final Block f_50730_ = register("blackstone", new Block(Properties.m_284310_()));
    public static final Block f_50679_ = register("stonecutter", new Block(Properties.m_284310_()));
    public static final Block f_50627_ = register("cave_air", new AirBlock(Properties.m_284310_().m_60910_().m_222994_().m_280170_()));
    public static final Block f_50623_ = register("grindstone", new Block(Properties.m_284310_()));
    public static final Block f_50620_ = register("blast_furnace", new Block(Properties.m_284310_()));
    public static final Block f_50571_ = register("sugar_cane", new Block(Properties.m_284310_()));
    public static final Block f_50546_ = register("coarse_dirt", new Block(Properties.m_284310_()));
    public static final Block f_50394_ = register("red_sandstone", new Block(Properties.m_284310_()));
    public static final Block f_50359_ = register("tall_grass", new DoublePlantBlock(Properties.m_284310_()));
    public static final Block f_50352_ = register("terracotta", new Block(Properties.m_284310_()));
    public static final Block f_50259_ = register("end_stone", new Block(Properties.m_284310_()));
    public static final Block f_50144_ = register("jack_o_lantern", new CarvedPumpkinBlock(Properties.m_284310_()));
    public static final Block f_50143_ = register("carved_pumpkin", new CarvedPumpkinBlock(Properties.m_284310_()));
    public static final Block f_50135_ = register("soul_sand", new Block(Properties.m_284310_()));
    public static final Block f_50133_ = register("pumpkin", new Block(Properties.m_284310_()));
    public static final Block f_50127_ = register("snow_block", new Block(Properties.m_284310_()));
    public static final Block f_50126_ = register("ice", new Block(Properties.m_284310_()));
    public static final Block f_50094_ = register("furnace", new Block(Properties.m_284310_()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_()));
    public static final Block f_50062_ = register("sandstone", new Block(Properties.m_284310_()));
    public static final Block f_50033_ = register("cobweb", new Block(Properties.m_284310_()));
    public static final Block f_50028_ = register("hay_block", new Block(Properties.m_284310_()));
    public static final Block f_49999_ = register("oak_log", new Block(Properties.m_284310_()));
    public static final Block f_49994_ = register("gravel", new Block(Properties.m_284310_()));
    public static final Block f_49993_ = register("red_sand", new Block(Properties.m_284310_()));
    public static final Block f_49992_ = register("sand", new Block(Properties.m_284310_()));
    public static final Block f_50195_ = register("podzol", new Block(Properties.m_284310_()));
    public static final Block f_50729_ = register("lodestone", new Block(Properties.m_284310_()));
    public static final Block f_152550_ = register("deepslate", new Block(Properties.m_284310_()));

    private static Block register(String name, Block block) {
        ForgeRegistry.of(Registries.f_256747_).register(ResourceLocation.withDefaultNamespace(name), block);
        return block;
    }
}
