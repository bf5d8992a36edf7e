package ca.midenex.headintheclouds.world.item.food;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;

/**
 * A candy that can be dyed: its color is kept in the display tag, and with no color it is white.
 */
public interface DyeableCandyItem {
    String TAG_DISPLAY = "display";
    String TAG_COLOR = "color";
    int DEFAULT_COLOR = 0xFFFFFF;

    default int getColor(ItemStack stack) {
        CompoundTag display = stack.m_41737_(TAG_DISPLAY);
        // 99 matches any numeric tag.
        return display != null && display.m_128425_(TAG_COLOR, 99) ? display.m_128451_(TAG_COLOR) : DEFAULT_COLOR;
    }

    /**
     * One candy dyed with the given dyes: the color is the average of its own color (if it has
     * one) and the dyes', brought back up to their average brightness, as leather is dyed.
     */
    static ItemStack dyeCandy(ItemStack candy, List<DyeItem> dyes) {
        ItemStack result = candy.m_41777_();
        // One candy per dyeing, whatever the count of the input stack.
        result.m_41764_(1);
        int[] sums = new int[3];
        int brightness = 0;
        int count = 0;
        // A candy with no color tag adds nothing here: the white default is not averaged in.
        CompoundTag display = result.m_41737_(TAG_DISPLAY);
        if (display != null && display.m_128425_(TAG_COLOR, 99)) {
            int color = display.m_128451_(TAG_COLOR);
            int r = (color >> 16 & 255), g = (color >> 8 & 255), b = (color & 255);
            brightness += Math.max(r, Math.max(g, b));
            sums[0] += r;
            sums[1] += g;
            sums[2] += b;
            count++;
        }
        for (DyeItem dye : dyes) {
            float[] colors = dye.m_41089_().m_41068_();
            int r = (int) (colors[0] * 255.0F), g = (int) (colors[1] * 255.0F), b = (int) (colors[2] * 255.0F);
            brightness += Math.max(r, Math.max(g, b));
            sums[0] += r;
            sums[1] += g;
            sums[2] += b;
            count++;
        }
        // Only with no color tag and no dyes; the single candy comes back unchanged.
        if (count == 0) return result;
        int r = sums[0] / count, g = sums[1] / count, b = sums[2] / count;
        float average = (float) brightness / (float) count;
        float max = (float) Math.max(r, Math.max(g, b));
        // Scales so the brightest channel equals the average brightness. Two dyes reading
        // (255,0,0) and (0,0,255) average to (127,0,127), with average brightness 255 and max 127,
        // so the result is (255,0,255). Each channel is at most max, and the average is at most
        // 255, so every channel stays in 0..255 and the packing below never overlaps. All-black
        // stays black.
        if (max > 0) {
            r = (int) (r * average / max);
            g = (int) (g * average / max);
            b = (int) (b * average / max);
        }
        result.m_41698_(TAG_DISPLAY).m_128405_(TAG_COLOR, (r << 16) + (g << 8) + b);
        return result;
    }
}
