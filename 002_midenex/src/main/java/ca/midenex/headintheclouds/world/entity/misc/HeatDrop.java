/*
 * Models a floating drop of heat that drifts toward a nearby player, merges with matching drops
 * and, on contact, pushes its heat into the player's HeatedItem stacks. award splits a heat amount
 * into drops, first trying to stack each one onto an existing drop near the spot and otherwise
 * spawning a new one. Each m_8119_ call moves the drop, rescans for a player and merge partners
 * once per 20 values of f_19797_, and ages the drop until it is removed at 6000. The count field
 * records how many pickups one entity holds; m_6123_ spends one per full absorption. The value
 * also travels in the spawn packet, so client copies carry it for getIcon.
 */
package ca.midenex.headintheclouds.world.entity.misc;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.compat.HITCCompat;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.network.packets.clientbound.TakeHeatDropPacket;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.world.entity.enemy.AbstractScrapGolem;
import ca.midenex.headintheclouds.world.item.extension.HeatedItem;
import ca.midenex.util.R;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

import top.theillusivec4.curios.api.CuriosApi;

public class HeatDrop extends Entity {
    /**
     * Incremented once per m_8119_ call; merging resets or lowers it.
     */
    private int age;
    /**
     * Hit points; m_6469_ subtracts truncated damage and removes the drop at 0 or below.
     */
    private int health = 5;
    /**
     * Heat delivered per pickup; drops merge only when their values are equal.
     */
    public int value;
    /**
     * Pickups stacked in this one entity; merges add to it and each complete pickup in m_6123_
     * takes one.
     */
    private int count = 1;
    /**
     * Chosen in scanForEntities and cleared when m_5833_ or m_21224_ reports true; while set, it
     * pulls the drop toward that player.
     */
    private Player followingPlayer;

    public HeatDrop(Level level, double x, double y, double z, int value) {
        this(HITCEntities.HEAT_DROP.get(), level);
        this.m_6034_(x, y, z);
        this.m_146922_((float)(this.f_19796_.m_188500_() * 360.0));
        // If each draw lies in [0,1), horizontal motion lands in [-0.2, 0.2) and vertical motion
        // in [0, 0.4), so new drops scatter outward and upward.
        this.m_20334_((f_19796_.m_188500_() * 0.2F - (double)0.1F) * (double)2.0F, f_19796_.m_188500_() * 0.2 * (double)2.0F, (f_19796_.m_188500_() * (double)0.2F - (double)0.1F) * (double)2.0F);
        this.value = value;
    }

    public HeatDrop(EntityType<? extends HeatDrop> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected MovementEmission m_142319_() {
        return MovementEmission.NONE;
    }

    @Override
    protected void m_8097_() {

    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.f_19854_ = this.m_20185_();
        this.f_19855_ = this.m_20186_();
        this.f_19856_ = this.m_20189_();
        if(m_204029_(FluidTags.f_13131_)) {
            setUnderwaterMovement();
        } else if (!this.m_20068_()) {
            // The vertical pull scales with the drifting capability, which defaults to 0 when
            // absent: drifting 0 gives -0.03, 0.5 gives -0.015, and 1 cancels the pull.
            m_20256_(m_20184_().m_82520_(0, (1-getCapability(HITCCapabilities.ENTITY_DATA).map(IDrifter::getDrifting).orElseGet(() -> 0f)) * -0.03, 0));
        }

        if(this.m_9236_().m_6425_(this.m_20183_()).m_205070_(FluidTags.f_13132_)) {
            // Replaces the motion outright with a 0.2 upward component and random horizontal
            // parts.
            m_20334_(R.t(f_19796_, 0.2), 0.2f, R.t(f_19796_, 0.2));
        }

        if (!this.m_9236_().m_45772_(this.m_20191_())) {
            // Moves the drop to the vertical midpoint of its box when the m_45772_ check fails.
            this.m_20314_(m_20185_(), (m_20191_().f_82289_ + m_20191_().f_82292_) / 2.0, this.m_20189_());
        }

        // Scanning on values 1, 21, 41 and so on spreads the cost of the entity searches.
        if (this.f_19797_ % 20 == 1) {
            this.scanForEntities();
        }

        if (this.followingPlayer != null && (followingPlayer.m_5833_() || followingPlayer.m_21224_())) {
            this.followingPlayer = null;
        }

        if (this.followingPlayer != null) {
            // Aims at the player's middle height, half of m_20192_ above the player's y.
            Vec3 vec3 = new Vec3(followingPlayer.m_20185_() - m_20185_(), followingPlayer.m_20186_() + followingPlayer.m_20192_() / 2 - m_20186_(), followingPlayer.m_20189_() - m_20189_());
            double d0 = vec3.m_82556_();
            if (d0 < 64) {
                // Since d0 is below 64, sqrt(d0)/8 stays under 1, so d1 falls from 1 at the player
                // to 0 at the edge; at d0 = 16, d1 = 0.5 and the added speed is 0.5·0.5·0.05 =
                // 0.0125.
                double d1 = 1.0D - Math.sqrt(d0) / 8;
                m_20256_(m_20184_().m_82549_(vec3.m_82541_().m_82490_(d1 * d1 * 0.05D)));
            }
        }

        this.m_6478_(MoverType.SELF, this.m_20184_());
        float f = 0.99F;
        // With m_20096_ true, the block one below sets the horizontal friction, and an upward 0.3
        // is added before damping.
        if (this.m_20096_()) {
            BlockPos pos = BlockPos.m_274561_(m_20185_(), m_20186_() - 1, m_20189_());
            f = m_9236_().m_8055_(pos).getFriction(m_9236_(), pos, this) * 0.99f;
            m_20256_(m_20184_().m_82520_(0, 0.3F, 0));
        }

        m_20256_(m_20184_().m_82542_(f, 0.98D, f));
        if (this.m_20096_()) {
            // This runs after damping, so on the same call the vertical speed is flipped and
            // scaled by 0.9.
            m_20256_(m_20184_().m_82542_(1, -0.9, 1));
        }

        this.age++;
        if (age >= 6000) {
            this.m_146870_();
        }
    }

    private void scanForEntities() {
        // Picks a new target when none is held or the current one's m_20280_ exceeds 64, which
        // equals 8 squared, the radius passed next.
        if (this.followingPlayer == null || this.followingPlayer.m_20280_(this) > 64.0D) {
            this.followingPlayer = this.m_9236_().m_45930_(this, 8.0D);
        }

        // Merging runs only on a ServerLevel; every match inside the box grown by 0.5 is absorbed
        // into this drop.
        if (this.m_9236_() instanceof ServerLevel) {
            for(HeatDrop drop : this.m_9236_().m_142425_(EntityTypeTest.m_156916_(HeatDrop.class), this.m_20191_().m_82400_(0.5D), this::canMerge)) {
                this.merge(drop);
            }
        }

    }

    /**
     * Splits value greedily into sizes from getHeatValue: 25 becomes 20, then 4, then 1, each
     * stacked onto a nearby drop or spawned at pos. A value of zero or below spawns nothing.
     */
    public static void award(ServerLevel serverLevel, Vec3 pos, int value) {
        while(value > 0) {
            int i = getHeatValue(value);
            value -= i;
            if (!tryMergeToExisting(serverLevel, pos, i)) {
                serverLevel.m_7967_(new HeatDrop(serverLevel, pos.m_7096_(), pos.m_7098_(), pos.m_7094_(), i));
            }
        }

    }

    /**
     * Draws a random offset in 0–39 and accepts only drops whose id differs from it by a multiple
     * of 40 and whose value equals amount, so only a fraction of nearby drops qualify on any call.
     * The first match gains one count and has its age reset to 0.
     */
    private static boolean tryMergeToExisting(ServerLevel level, Vec3 pos, int amount) {
        AABB aabb = AABB.m_165882_(pos, 1.0D, 1.0D, 1.0D);
        int i = level.m_213780_().m_188503_(40);
        List<HeatDrop> list = level.m_142425_(EntityTypeTest.m_156916_(HeatDrop.class), aabb, (drop) -> {
            return canMerge(drop, i, amount);
        });
        if (!list.isEmpty()) {
            HeatDrop drop = list.get(0);
            ++drop.count;
            drop.age = 0;
            return true;
        } else {
            return false;
        }
    }

    /**
     * The self check keeps a drop from merging into itself; other drops must share this id modulo
     * 40 and have an equal value.
     */
    private boolean canMerge(HeatDrop drop) {
        return drop != this && canMerge(drop, this.m_19879_(), this.value);
    }

    private static boolean canMerge(HeatDrop drop, int time, int value) {
        // With time 7, a drop with id 47 passes because (47 - 7) % 40 == 0; a drop for which
        // m_213877_ is true never passes.
        return !drop.m_213877_() && (drop.m_19879_() - time) % 40 == 0 && drop.value == value;
    }

    private void merge(HeatDrop drop) {
        // Counts add and the younger age wins, so the merged drop lasts as long as the newer of
        // the two would.
        this.count += drop.count;
        this.age = Math.min(this.age, drop.age);
        drop.m_146870_();
    }

    private void setUnderwaterMovement() {
        Vec3 vec3 = this.m_20184_();
        // Damps horizontal motion by 0.99 and adds a small lift on each call, capped at 0.06
        // upward.
        this.m_20334_(vec3.f_82479_ * (double)0.99F, Math.min(vec3.f_82480_ + (double)5.0E-4F, (double)0.06F), vec3.f_82481_ * (double)0.99F);
    }

    @Override
    protected void m_5841_() {

    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Only the server-side copy takes damage, and a drop for which m_213877_ holds ignores
        // hits.
        if (this.m_9236_().f_46443_ || this.m_213877_()) {
            return false;
        }

        if(this.m_6673_(pSource)) {
            return false;
        }

        if (this.m_9236_().f_46443_) {
            return true;
        }
        m_5834_();
        // The result is truncated after subtraction: 5 - 2.5 gives 2.
        health = (int) (health - pAmount);
        if (health <= 0) {
            this.m_146870_();
        }
        return true;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Health, age and value are written as shorts and count as an int.
        tag.m_128376_("Health", (short)this.health);
        tag.m_128376_("Age", (short)this.age);
        tag.m_128376_("Value", (short)this.value);
        tag.m_128405_("Count", this.count);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        this.health = tag.m_128448_("Health");
        this.age = tag.m_128448_("Age");
        this.value = tag.m_128448_("Value");
        // A stored count of 0 or below is read back as 1, so a loaded drop holds at least one
        // pickup.
        this.count = Math.max(tag.m_128451_("Count"), 1);
    }

    public void m_6123_(Player player) {
        if (!this.m_9236_().f_46443_) {
            int i = coolPlayerItems(player, value);

            // The drop is spent only when its whole value was absorbed; after a partial absorption
            // it keeps both count and value for the next contact.
            if (i <= 0) {
                take(player, 1);
                --this.count;
                if (this.count == 0) {
                    this.m_146870_();
                }
            }
        }
    }

    /**
     * Sends TakeHeatDropPacket with both ids and the count, only to a ServerPlayer and only while
     * m_213877_ is false for this drop.
     */
    protected void take(LivingEntity player, int count) {
        if (!this.m_213877_() && !player.m_9236_().f_46443_ && player instanceof ServerPlayer) {
            ServerPlayer serverplayer = (ServerPlayer)player;
            HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverplayer), new TakeHeatDropPacket(this.m_19879_(), player.m_19879_(), count));
        }
    }

    /**
     * Returns the heat left unabsorbed; m_6123_ treats 0 or less as fully taken.
     */
    public static int coolPlayerItems(LivingEntity entity, int value) {
        if (entity instanceof AbstractScrapGolem) {
            AbstractScrapGolem golem = ((AbstractScrapGolem)entity);
            // Golems cool by half the value, truncated (5 gives 2), yet the full value is returned
            // as unabsorbed.
            golem.cool((int)(value * 0.5F));
            return value;
        } else {
            List<ItemStack> stacks = getRandomItemWith(entity, value);
            if (stacks == null) {
                return value;
            } else {
                while(value > 0) {
                    // Each pass gives one randomly chosen candidate the chance to absorb the
                    // remaining value.
                    ItemStack stack = stacks.get(entity.m_217043_().m_216339_(0, stacks.size()));
                    if (stack.m_41720_() instanceof HeatedItem) {
                        HeatedItem heatedItem = (HeatedItem)stack.m_41720_();
                        int i = heatedItem.absorbHeatDrop(stack, entity, value);
                        // heatDecay returns its argument, so value drops by exactly what the item
                        // reports, and it can go below 0.
                        value -= heatDecay(i);
                        if (heatedItem.getHeat(stack) == 0) {
                            // Stacks whose heat reaches 0 leave the candidate list.
                            stacks.remove(stack);
                        }
                    }

                    if (stacks.isEmpty() || value <= 0) {
                        break;
                    }
                }

                return value;
            }
        }
    }

    /**
     * Gathers every non-empty HeatedItem stack from m_6168_ and m_6167_ that accepts this value,
     * plus matching Curios slots when that compat is loaded. Returns null instead of an empty
     * list, which coolPlayerItems treats as nothing absorbed.
     */
    @Nullable
    public static List<ItemStack> getRandomItemWith(LivingEntity entity, int value) {
        List<ItemStack> list = Lists.newArrayList();
        for(ItemStack itemstack : Iterables.concat(entity.m_6168_(), entity.m_6167_())) {
            if (!itemstack.m_41619_() && itemstack.m_41720_() instanceof HeatedItem) {
                HeatedItem heatedItem = (HeatedItem)itemstack.m_41720_();
                if (heatedItem.canAbsorbHeatDrop(itemstack, value)) {
                    list.add(itemstack);
                }
            }
        }

        if(HITCCompat.CURIOS.loaded()) {
            CuriosApi.getCuriosHelper().findCurios(entity, stack -> {
                if(!stack.m_41619_()) {
                    Item item = stack.m_41720_();
                    if(item instanceof HeatedItem && ((HeatedItem) item).canAbsorbHeatDrop(stack, value)) {
                        return true;
                    }
                }
                return false;
            }).forEach(slotResult -> list.add(slotResult.stack()));
        }

        return list.isEmpty() ? null : list;
    }

    private static int heatDecay(int value) {
        return value;
    }

    public int getValue() {
        return value;
    }

    public int getIcon() {
        // For non-negative values this equals min(value / 2, 10): 7 gives 3, 19 gives 9, 25 gives
        // 10, and 1 or less gives 0.
        if (this.value >= 20) {
            return 10;
        } else if (this.value >= 18) {
            return 9;
        } else if (this.value >= 16) {
            return 8;
        } else if (this.value >= 14) {
            return 7;
        } else if (this.value >= 12) {
            return 6;
        } else if (this.value >= 10) {
            return 5;
        } else if (this.value >= 8) {
            return 4;
        } else if (this.value >= 6) {
            return 3;
        } else if (this.value >= 4) {
            return 2;
        } else {
            return value >= 2 ? 1 : 0;
        }
    }

    public static int getHeatValue(int value) {
        // Returns the largest step among 2, 4, …, 20 that does not exceed value, or else 1: 25
        // gives 20, 7 gives 6, and 1, 0 or negatives give 1, so each pass of award's loop shrinks
        // value.
        if (value >= 20) {
            return 20;
        } else if (value >= 18) {
            return 18;
        } else if (value >= 16) {
            return 16;
        } else if (value >= 14) {
            return 14;
        } else if (value >= 12) {
            return 12;
        } else if (value >= 10) {
            return 10;
        } else if (value >= 8) {
            return 8;
        } else if (value >= 6) {
            return 6;
        } else if (value >= 4) {
            return 4;
        } else {
            return value >= 2 ? 2 : 1;
        }
    }

    @Override
    public boolean m_6097_() {
        return false;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // The value rides as the packet's extra int, so the receiving side learns it at spawn.
        return new ClientboundAddEntityPacket(this, value);
    }

    @Override
    public void m_141965_(ClientboundAddEntityPacket pPacket) {
        super.m_141965_(pPacket);
        // Restores value from that int, giving client copies the value that getIcon reads.
        this.value = pPacket.m_131509_();
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.AMBIENT;
    }
}
