// Stand-in for Minecraft's Blocks: only what this mod calls. The vanilla blocks the mod names, as plain blocks unless the mod relies on their kind.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    public static final Block f_50016_ = new AirBlock(Properties.m_284310_().m_60910_().m_222994_().m_280170_());
    public static final Block f_50493_ = new Block(Properties.m_284310_());
    public static final Block f_50276_ = new FlowerPotBlock(f_50016_, Properties.m_284310_().m_60966_().m_60955_());
    public static final Block f_49990_ = new LiquidBlock(() -> Fluids.f_76193_, Properties.m_284310_().m_278788_().m_60910_().m_280170_().m_60978_(100.0F).m_222994_());
    public static final Block f_50125_ = new SnowLayerBlock(Properties.m_284310_().m_280170_().m_60978_(0.1F));
    public static final Block f_50440_ = new Block(Properties.m_284310_());
    public static final Block f_50134_ = new Block(Properties.m_284310_());
    public static final Block f_50715_ = new ComposterBlock(Properties.m_284310_().m_60978_(0.6F));
    public static final Block f_50256_ = new CauldronBlock(Properties.m_284310_());
    public static final Block f_50093_ = new Block(Properties.m_284310_());
    public static final Block f_50730_ = new Block(Properties.m_284310_());
    public static final Block f_50679_ = new Block(Properties.m_284310_());
    public static final Block f_50627_ = new AirBlock(Properties.m_284310_().m_60910_().m_222994_().m_280170_());
    public static final Block f_50623_ = new Block(Properties.m_284310_());
    public static final Block f_50620_ = new Block(Properties.m_284310_());
    public static final Block f_50571_ = new Block(Properties.m_284310_());
    public static final Block f_50546_ = new Block(Properties.m_284310_());
    public static final Block f_50394_ = new Block(Properties.m_284310_());
    public static final Block f_50359_ = new DoublePlantBlock(Properties.m_284310_());
    public static final Block f_50352_ = new Block(Properties.m_284310_());
    public static final Block f_50259_ = new Block(Properties.m_284310_());
    public static final Block f_50144_ = new CarvedPumpkinBlock(Properties.m_284310_());
    public static final Block f_50143_ = new CarvedPumpkinBlock(Properties.m_284310_());
    public static final Block f_50135_ = new Block(Properties.m_284310_());
    public static final Block f_50133_ = new Block(Properties.m_284310_());
    public static final Block f_50127_ = new Block(Properties.m_284310_());
    public static final Block f_50126_ = new Block(Properties.m_284310_());
    public static final Block f_50094_ = new Block(Properties.m_284310_());
    public static final Block f_50069_ = new Block(Properties.m_284310_());
    public static final Block f_50062_ = new Block(Properties.m_284310_());
    public static final Block f_50033_ = new Block(Properties.m_284310_());
    public static final Block f_50028_ = new Block(Properties.m_284310_());
    public static final Block f_49999_ = new Block(Properties.m_284310_());
    public static final Block f_49994_ = new Block(Properties.m_284310_());
    public static final Block f_49993_ = new Block(Properties.m_284310_());
    public static final Block f_49992_ = new Block(Properties.m_284310_());
    public static final Block f_50195_ = new Block(Properties.m_284310_());
    public static final Block f_50729_ = new Block(Properties.m_284310_());
    public static final Block f_152550_ = new Block(Properties.m_284310_());
}
