// Stand-in for Minecraft's MapColor: only what this mod calls. Each colour is a distinct entry with its own id.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283743_ = new MapColor(1);
    public static final MapColor f_283744_ = new MapColor(2);
    public static final MapColor f_283750_ = new MapColor(3);
    public static final MapColor f_283757_ = new MapColor(4);
    public static final MapColor f_283761_ = new MapColor(5);
    public static final MapColor f_283769_ = new MapColor(6);
    public static final MapColor f_283772_ = new MapColor(7);
    public static final MapColor f_283774_ = new MapColor(8);
    public static final MapColor f_283778_ = new MapColor(9);
    public static final MapColor f_283779_ = new MapColor(10);
    public static final MapColor f_283784_ = new MapColor(11);
    public static final MapColor f_283791_ = new MapColor(12);
    public static final MapColor f_283798_ = new MapColor(13);
    public static final MapColor f_283808_ = new MapColor(14);
    public static final MapColor f_283811_ = new MapColor(15);
    public static final MapColor f_283818_ = new MapColor(16);
    public static final MapColor f_283819_ = new MapColor(17);
    public static final MapColor f_283821_ = new MapColor(18);
    public static final MapColor f_283824_ = new MapColor(19);
    public static final MapColor f_283828_ = new MapColor(20);
    public static final MapColor f_283832_ = new MapColor(21);
    public static final MapColor f_283843_ = new MapColor(22);
    public static final MapColor f_283856_ = new MapColor(23);
    public static final MapColor f_283869_ = new MapColor(24);
    public static final MapColor f_283875_ = new MapColor(25);
    public static final MapColor f_283889_ = new MapColor(26);
    public static final MapColor f_283898_ = new MapColor(27);
    public static final MapColor f_283906_ = new MapColor(28);
    public static final MapColor f_283907_ = new MapColor(29);
    public static final MapColor f_283908_ = new MapColor(30);
    public static final MapColor f_283909_ = new MapColor(31);
    public static final MapColor f_283913_ = new MapColor(32);
    public static final MapColor f_283915_ = new MapColor(33);
    public static final MapColor f_283916_ = new MapColor(34);
    public static final MapColor f_283919_ = new MapColor(35);
    public static final MapColor f_283927_ = new MapColor(36);
    public static final MapColor f_283930_ = new MapColor(37);
    public static final MapColor f_283931_ = new MapColor(38);
    public static final MapColor f_283933_ = new MapColor(39);
    public static final MapColor f_283942_ = new MapColor(40);
    public static final MapColor f_283947_ = new MapColor(41);

    /**
     * Only an id is kept, whereas Minecraft's MapColor also carries the RGB colour used when
     * drawing maps.
     */
    public final int id;

    private MapColor(int id) {
        this.id = id;
    }
}
