// Stand-in for Minecraft's Items: only what this mod calls. Plain items (the bucket is the empty bucket item, the dyes the mod's recipes name are dye items, the game's blocks it uses by their item are block items), each registered under its game id (worked out from the mod's use) as the class loads; the game's other blocks get their block item too.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Apart from the two buckets these are bare Item, BlockItem or DyeItem objects with default
 * properties, so tools and armour have no durability and stack to 64, and porkchop has no food,
 * unlike the game's.
 */
public class Items {
    public static final Item f_41852_ = plain("air");
    public static final Item f_42404_ = plain("wheat_seeds");
    public static final Item f_151051_ = plain("raw_copper");
    public static final Item f_42618_ = block(Blocks.f_50276_);
    public static final Item f_42418_ = plain("netherite_ingot");
    public static final Item f_42355_ = plain("scute");
    public static final Item f_42415_ = plain("diamond");
    public static final Item f_151049_ = plain("amethyst_shard");
    public static final Item f_151050_ = plain("raw_iron");
    public static final Item f_151052_ = plain("copper_ingot");
    public static final Item f_220224_ = plain("echo_shard");
    public static final Item f_265918_ = plain("netherite_upgrade_smithing_template");
    public static final Item f_41979_ = block(Blocks.f_50125_);
    public static final Item f_42046_ = block(Blocks.f_50133_);
    public static final Item f_42047_ = block(Blocks.f_50143_);
    public static final Item f_42109_ = plain("tripwire_hook");
    public static final Item f_42354_ = plain("turtle_helmet");
    public static final Item f_42388_ = plain("diamond_sword");
    public static final Item f_42389_ = plain("diamond_shovel");
    public static final Item f_42390_ = plain("diamond_pickaxe");
    public static final Item f_42391_ = plain("diamond_axe");
    public static final Item f_42392_ = plain("diamond_hoe");
    public static final Item f_42398_ = plain("stick");
    public static final Item f_42402_ = plain("feather");
    public static final Item f_42403_ = plain("gunpowder");
    public static final Item f_42405_ = plain("wheat");
    public static final Item f_42413_ = plain("coal");
    public static final Item f_42416_ = plain("iron_ingot");
    public static final Item f_42417_ = plain("gold_ingot");
    public static final Item f_42420_ = plain("golden_sword");
    /**
     * Stacks to 64 here; the game's bucket stacks to 16.
     */
    public static final Item f_42446_ = register("bucket", new BucketItem(() -> Fluids.f_76191_, new Item.Properties()));
    /**
     * The game's milk bucket stacks to 1 with the bucket as crafting remainder; here it stacks to
     * 64 with none.
     */
    public static final Item f_42455_ = register("milk_bucket", new MilkBucketItem(new Item.Properties()));
    public static final Item f_42451_ = plain("redstone");
    public static final Item f_42452_ = plain("snowball");
    public static final Item f_42468_ = plain("iron_helmet");
    public static final Item f_42472_ = plain("diamond_helmet");
    public static final Item f_42473_ = plain("diamond_chestplate");
    public static final Item f_42474_ = plain("diamond_leggings");
    public static final Item f_42475_ = plain("diamond_boots");
    public static final Item f_42476_ = plain("golden_helmet");
    public static final Item f_42480_ = plain("netherite_helmet");
    public static final Item f_42485_ = plain("porkchop");
    public static final Item f_42487_ = plain("painting");
    public static final Item f_42493_ = dye("purple_dye", DyeColor.PURPLE);
    public static final Item f_42494_ = dye("blue_dye", DyeColor.BLUE);
    public static final Item f_42496_ = dye("green_dye", DyeColor.GREEN);
    public static final Item f_42497_ = dye("red_dye", DyeColor.RED);
    public static final Item f_42498_ = dye("black_dye", DyeColor.BLACK);
    public static final Item f_42499_ = plain("bone_meal");
    public static final Item f_42501_ = plain("sugar");
    public static final Item f_42518_ = plain("glow_ink_sac");
    public static final Item f_42521_ = plain("egg");
    public static final Item f_42525_ = plain("glowstone_dust");
    public static final Item f_42535_ = dye("white_dye", DyeColor.WHITE);
    public static final Item f_42537_ = dye("magenta_dye", DyeColor.MAGENTA);
    public static final Item f_42544_ = block(Blocks.f_50256_);
    public static final Item f_42574_ = plain("shears");
    public static final Item f_42587_ = plain("gold_nugget");
    public static final Item f_42590_ = plain("glass_bottle");
    public static final Item f_42697_ = plain("bone");
    public static final Item f_42726_ = block(Blocks.f_50715_);
    public static final Item f_42749_ = plain("iron_nugget");


    static {
        for (ResourceLocation name : ForgeRegistries.BLOCKS.getKeys()) {
            Block block = ForgeRegistries.BLOCKS.getValue(name);
            if (name.m_135827_().equals("minecraft") && !(block instanceof AirBlock || block instanceof LiquidBlock) && block.m_5456_() == f_41852_) block(block);
        }
    }

    private static Item block(Block block) {
        return register(ForgeRegistries.BLOCKS.getKey(block).m_135815_(), new BlockItem(block, new Item.Properties()));
    }

    private static Item dye(String name, DyeColor color) {
        return register(name, new DyeItem(color, new Item.Properties()));
    }

    private static Item plain(String name) {
        return register(name, new Item(new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        return Registry.m_122965_(BuiltInRegistries.f_257033_, ResourceLocation.withDefaultNamespace(name), item);
    }
}
