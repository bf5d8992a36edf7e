// Stand-in for Minecraft's Items: only what this mod calls. Plain items (the dyes the mod's recipes name are dye items), not registered under vanilla names.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = plain();
    public static final Item f_42404_ = plain();
    public static final Item f_151051_ = plain();
    public static final Item f_42618_ = plain();
    public static final Item f_42418_ = plain();
    public static final Item f_42355_ = plain();
    public static final Item f_42415_ = plain();
    public static final Item f_151049_ = plain();
    public static final Item f_151050_ = plain();
    public static final Item f_151052_ = plain();
    public static final Item f_220224_ = plain();
    public static final Item f_265918_ = plain();
    public static final Item f_41979_ = plain();
    public static final Item f_42046_ = plain();
    public static final Item f_42047_ = plain();
    public static final Item f_42109_ = plain();
    public static final Item f_42354_ = plain();
    public static final Item f_42388_ = plain();
    public static final Item f_42389_ = plain();
    public static final Item f_42390_ = plain();
    public static final Item f_42391_ = plain();
    public static final Item f_42392_ = plain();
    public static final Item f_42398_ = plain();
    public static final Item f_42402_ = plain();
    public static final Item f_42403_ = plain();
    public static final Item f_42405_ = plain();
    public static final Item f_42413_ = plain();
    public static final Item f_42416_ = plain();
    public static final Item f_42417_ = plain();
    public static final Item f_42420_ = plain();
    public static final Item f_42446_ = plain();
    public static final Item f_42455_ = new MilkBucketItem(new Item.Properties());
    public static final Item f_42451_ = plain();
    public static final Item f_42452_ = plain();
    public static final Item f_42468_ = plain();
    public static final Item f_42472_ = plain();
    public static final Item f_42473_ = plain();
    public static final Item f_42474_ = plain();
    public static final Item f_42475_ = plain();
    public static final Item f_42476_ = plain();
    public static final Item f_42480_ = plain();
    public static final Item f_42485_ = plain();
    public static final Item f_42487_ = plain();
    public static final Item f_42493_ = dye(DyeColor.PURPLE);
    public static final Item f_42494_ = dye(DyeColor.BLUE);
    public static final Item f_42496_ = dye(DyeColor.GREEN);
    public static final Item f_42497_ = dye(DyeColor.RED);
    public static final Item f_42498_ = dye(DyeColor.BLACK);
    public static final Item f_42499_ = plain();
    public static final Item f_42501_ = plain();
    public static final Item f_42518_ = plain();
    public static final Item f_42521_ = plain();
    public static final Item f_42525_ = plain();
    public static final Item f_42535_ = dye(DyeColor.WHITE);
    public static final Item f_42537_ = dye(DyeColor.MAGENTA);
    public static final Item f_42544_ = plain();
    public static final Item f_42574_ = plain();
    public static final Item f_42587_ = plain();
    public static final Item f_42590_ = plain();
    public static final Item f_42697_ = plain();
    public static final Item f_42726_ = plain();
    public static final Item f_42749_ = plain();

    private static Item dye(DyeColor color) {
        return new DyeItem(color, new Item.Properties());
    }

    private static Item plain() {
        return new Item(new Item.Properties());
    }
}
