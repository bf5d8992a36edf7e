/*
 * Boat entity with mod-specific wood types, stored as an enum ordinal in the superclass's synced
 * type slot and saved to disk by name. Saving and loading go through the string "Type" tag, and
 * getHITCBoatType turns the synced id back into an enum, clamping bad ids. The type decides which
 * item the boat drops.
 */
package ca.midenex.headintheclouds.world.entity.misc;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

public class HITCBoat extends Boat {
    public HITCBoat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    public HITCBoat(Level level, double x, double y, double z) {
        this(HITCEntities.HITC_BOAT.get(), level);
        m_6034_(x, y, z);
        // The prior-position fields are set to the spawn point so the first frame does not start
        // somewhere else.
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Saved by name, not ordinal, so saved boats survive any reordering of the enum constants.
        tag.m_128359_("Type", this.getHITCBoatType().getName());
    }

    @Override
    protected void m_7378_(CompoundTag nbt) {
        // A missing or non-string "Type" tag leaves the current type unchanged; an unknown name
        // gives BLOSSIE through byName.
        if (nbt.m_128425_("Type", Tag.TAG_STRING)) {
            this.setType(Type.byName(nbt.m_128461_("Type")));
        }
    }

    @Override
    public Item m_38369_() {
        // BLOSSIE and any type without a case of its own drop the blossie boat item.
        switch(getHITCBoatType()) {
            case WISP_WILLOW:
                return HITCItems.WISP_WILLOW_BOAT.get();
            case MIDNIGHT_MANGROVE:
                return HITCItems.MIDNIGHT_MANGROVE_BOAT.get();
            case THUNDER_FIR:
                return HITCItems.THUNDER_FIR_BOAT.get();
            default:
                return HITCItems.BLOSSIE_BOAT.get();
        }
    }

    public void setType(Type type) {
        // The ordinal goes into the superclass's synced type slot, so the enum order is the order
        // shared between server and client.
        this.f_19804_.m_135381_(f_38285_, type.ordinal());
    }

    public Type getHITCBoatType() {
        return HITCBoat.Type.byId((int)this.f_19804_.m_135370_(f_38285_));
    }

    public static enum Type {
        BLOSSIE(HITCBlocks.BLOSSIE_PLANKS, "blossie"),
        WISP_WILLOW(HITCBlocks.BLOSSIE_PLANKS, "wisp_willow"),
        MIDNIGHT_MANGROVE(HITCBlocks.BLOSSIE_PLANKS, "midnight_mangrove"),
        THUNDER_FIR(HITCBlocks.BLOSSIE_PLANKS, "thunder_fir");

        private final String name;
        private final RegistryObject<Block> planks;
        private Type(RegistryObject<Block> block, String name) {
            this.name = name;
            this.planks = block;
        }

        public String getName() {
            return this.name;
        }

        public RegistryObject<Block> getPlanks() {
            return this.planks;
        }

        @Override
        public String toString() {
            return this.name;
        }

        public static Type byId(int id) {
            Type[] type = values();
            // An id outside 0 to length−1 is clamped to 0, so corrupt data reads as BLOSSIE and
            // never throws.
            if (id < 0 || id >= type.length) {
                id = 0;
            }

            return type[id];
        }

        public static Type byName(String nameInput) {
            Type[] atype = values();

            for(int i = 0; i < atype.length; ++i) {
                if (atype[i].getName().equals(nameInput)) {
                    return atype[i];
                }
            }

            // With no matching name, the first constant is returned instead of null.
            return atype[0];
        }
    }
}
