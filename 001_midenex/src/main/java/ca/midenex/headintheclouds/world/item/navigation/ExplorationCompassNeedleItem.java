/*
 * Compass needle that stores a destination block position and dimension in the stack's NBT. create
 * writes both and names the needle, and getDestPos reads them back as a GlobalPos. getPos hands
 * that position to compasses, giving null unless both tags exist and the dimension decodes.
 */
package ca.midenex.headintheclouds.world.item.navigation;

import com.mojang.logging.LogUtils;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import org.slf4j.Logger;

public abstract class ExplorationCompassNeedleItem extends CompassNeedleItem {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Both keys must be present in the tag, or getDestPos returns null.
     */
    private static final String TAG_DEST_POS = "DestinationPos";
    private static final String TAG_DEST_DIMENSION = "DestinationDimension";

    public ExplorationCompassNeedleItem(Properties properties, int color) {
        // Super receives newly built properties with m_41487_(1) and Rarity.UNCOMMON.
        super(new Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON), color);
    }

    /**
     * Points the needle at pos and names it with the translation key of its destination.
     */
    public static void create(ItemStack needle, ResourceKey<Level> worldKey, BlockPos pos, String name) {
        needle.m_41714_(Component.m_237115_(name));
        CompoundTag nbt = needle.m_41784_();
        // The position goes in as its own compound written by NbtUtils.m_129224_.
        nbt.m_128365_(TAG_DEST_POS, NbtUtils.m_129224_(pos));
        // The dimension key is encoded with the Level.f_46427_ codec; on failure the error is
        // logged and no dimension tag is written, so the needle later reads as having no target.
        Level.f_46427_
                .encodeStart(NbtOps.f_128958_, worldKey)
                .resultOrPartial(LOGGER::error)
                .ifPresent(dimension -> nbt.m_128365_(TAG_DEST_DIMENSION, dimension));
    }

    private static Optional<ResourceKey<Level>> getDestDimension(CompoundTag tag) {
        // Yields empty when the stored value does not decode.
        return Level.f_46427_.parse(NbtOps.f_128958_, tag.m_128423_(TAG_DEST_DIMENSION)).result();
    }

    @Nullable
    public static GlobalPos getDestPos(CompoundTag tag) {
        boolean flag = tag.m_128441_(TAG_DEST_POS);
        boolean flag1 = tag.m_128441_(TAG_DEST_DIMENSION);
        // Only a needle holding both tags and a decodable dimension yields a GlobalPos.
        if (flag && flag1) {
            Optional<ResourceKey<Level>> optional = getDestDimension(tag);
            if (optional.isPresent()) {
                BlockPos blockpos = NbtUtils.m_129239_(tag.m_128469_(TAG_DEST_POS));
                return GlobalPos.m_122643_(optional.get(), blockpos);
            }
        }

        return null;
    }

    @Override
    public GlobalPos getPos(Level world, ItemStack compass, Entity player, ItemStack needle) {
        // The compass and player play no part in the result, which comes only from the needle's
        // own tag.
        return getDestPos(needle.m_41784_());
    }
}
