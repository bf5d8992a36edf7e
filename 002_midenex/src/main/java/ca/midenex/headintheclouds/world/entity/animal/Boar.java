/*
 * A neutral boar that eats morels and truffles as breeding food and, when an adult is hand-fed a
 * pear, walks to a nearby truffle-growth block, digs, and drops truffles. A domestication score
 * from 0 to 50 rises with pear feeding and falls when players hurt it. The score sets truffle
 * yield, offspring domestication and whether the boar retaliates. The dig countdown and the
 * domestication score each live in a plain field and a synced data entry, and the sync callback
 * copies the entry back into the field. The flow runs from feeding, which starts the countdown, to
 * FindDiggableGoal, which steers onto a valid block, to the server step, which counts down there
 * and drops the truffles.
 */
package ca.midenex.headintheclouds.world.entity.animal;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.world.entity.ai.control.StratosMoveControl;
import ca.midenex.headintheclouds.world.entity.ai.navigation.StratosGroundPathNavigation;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.ForgeEventFactory;

public class Boar extends Animal implements NeutralMob {
    private static final String TAG_DOMESTICATION = "Domestication";
    private static final String TAG_DIG_TIME = "DigTime";

    /**
     * Advancement ids looked up at feeding time; the criterion names awarded in m_6071_ must match
     * the criteria these advancements define.
     */
    private static final ResourceLocation ADVANCEMENT_SWEETEN = HITCMod.prefix("stratos/sweeten_the_deal");
    private static final ResourceLocation ADVANCEMENT_BOARSNESS = HITCMod.prefix("stratos/boarsness_partners");

    /**
     * Plain food for m_6898_, which gates breeding; the pear set below is what triggers digging
     * and domestication instead.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(HITCItems.MOREL.get(), HITCItems.TRUFFLE.get());
    private static final Ingredient FOOD_DELICACY_ITEMS = Ingredient.m_43929_(HITCItems.BLOSSIE_PEAR.get(), HITCItems.CAERULITE_PEAR.get(), HITCItems.ENCHANTED_CAERULITE_PEAR.get());
    private static final TagKey<Block> TRUFFLE_BLOCKS = HITCTags.GROWABLE_TRUFFLE;
    /**
     * Starting value of the dig countdown; the truffles drop when it reaches 1, so standing on a
     * valid block takes 40 server steps from a fresh 41.
     */
    private static final int DIG_TIME_MAX = 41;

    /**
     * Three synced integers: remaining anger ticks, the dig countdown and the domestication score;
     * the last two shadow the fields declared below.
     */
    private static final EntityDataAccessor<Integer> DATA_REMAINING_ANGER_TIME = SynchedEntityData.m_135353_(Boar.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_DIG_TIME = SynchedEntityData.m_135353_(Boar.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_DOMESTICATION = SynchedEntityData.m_135353_(Boar.class, EntityDataSerializers.f_135028_);
    /**
     * Range from which m_6825_ draws a fresh anger duration.
     */
    private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);

    @Nullable
    private UUID persistentAngerTarget;

    /**
     * Server-side copy of the score, kept between 0 and 50 by feeding, damage and alert handling;
     * each change is pushed to DATA_DOMESTICATION.
     */
    private int domestication = 0;
    /**
     * Dig countdown: 0 means idle, any positive value means a dig is pending or in progress.
     */
    private int digTime = 0;

    public Boar(EntityType<? extends Boar> type, Level level) {
        super(type, level);
        // Replaces the default movement controller; the matching navigation comes from m_6037_.
        f_21342_ = new StratosMoveControl(this);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new StratosGroundPathNavigation(this, level);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
        // Both share priority 1; BabyPanicGoal only runs for babies and MeleeChargeGoal only for
        // adults, so for a given boar only one of them can start.
        f_21345_.m_25352_(1, new Boar.BabyPanicGoal(this, 1.3));
        f_21345_.m_25352_(1, new Boar.MeleeChargeGoal(this, 1.3, 0.5, true));
        // Sits above breeding and tempting, so a pending dig claims movement before those goals.
        f_21345_.m_25352_(2, new FindDiggableGoal(this));
        f_21345_.m_25352_(3, new BreedGoal(this, 1.0));
        // Players holding either the breeding food or a pear will lure the boar.
        f_21345_.m_25352_(4, new TemptGoal(this, 1.2, Ingredient.merge(List.of(FOOD_ITEMS, FOOD_DELICACY_ITEMS)), false));
        f_21345_.m_25352_(5, new FollowParentGoal(this, 1.1));
        f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

        // Retaliation that also rallies nearby boars; the goal itself refuses to run once
        // domestication reaches 25.
        f_21346_.m_25352_(0, new Boar.DomesticHurtByTargetGoal(this).m_26044_());
        f_21346_.m_25352_(1, new ResetUniversalAngerTargetGoal<>(this, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 24.0)
                .m_22268_(Attributes.f_22279_, 0.27)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22277_, 24.0)
                .m_22268_(Attributes.f_22278_, 0.3f)
                .m_22268_(ForgeMod.SWIM_SPEED.get(), 1.2);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> data) {
        // Keeps the plain fields in step with synced values so client code reading digTime or
        // domestication sees server changes.
        if (DATA_DIG_TIME.equals(data)) {
            this.digTime = (Integer) this.f_19804_.m_135370_(data);
        }

        if (data.equals(DATA_DOMESTICATION)) {
            this.domestication = (Integer) this.f_19804_.m_135370_(data);
        }

        super.m_7350_(data);
    }

    // Legs animate a little faster than the actual movement
    @Override
    protected void m_267689_(float partialTick) {
        super.m_267689_(partialTick * 1.125F);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_DIG_TIME, 0);
        this.f_19804_.m_135372_(DATA_REMAINING_ANGER_TIME, 0);
        this.f_19804_.m_135372_(DATA_DOMESTICATION, 0);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        this.m_21678_(tag);
        tag.m_128405_(TAG_DOMESTICATION, this.domestication);
        tag.m_128405_(TAG_DIG_TIME, this.getDigTime());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.m_147285_(this.m_9236_(), tag);
        // Missing keys default to 0; the domestication value is pushed to synced data right away
        // so clients receive the loaded score.
        this.domestication = tag.m_128441_(TAG_DOMESTICATION) ? tag.m_128451_(TAG_DOMESTICATION) : 0;
        this.f_19804_.m_135381_(DATA_DOMESTICATION, this.domestication);
        this.digTime = tag.m_128441_(TAG_DIG_TIME) ? tag.m_128451_(TAG_DIG_TIME) : 0;
    }

    @Override
    protected SoundEvent m_7515_() {
        return HITCSounds.ENTITY_BLOSSIE_BOAR_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return HITCSounds.ENTITY_BLOSSIE_BOAR_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return HITCSounds.ENTITY_BLOSSIE_BOAR_DEATH.get();
    }

    @Override
    public float m_6100_() {
        // Scales the inherited pitch down to about 82 percent.
        return super.m_6100_() * 0.823f;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        m_5496_(HITCSounds.ENTITY_BLOSSIE_BOAR_STEP.get(), 0.15f, 0.8f);
    }

    public boolean onValidBlock() {
        return isValidBlock(m_20075_());
    }

    /**
     * True only for blocks in the truffle-growth tag; used both to pick dig targets and to decide
     * whether the countdown may advance.
     */
    public static boolean isValidBlock(BlockState state) {
        return state.m_204336_(TRUFFLE_BLOCKS);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // The countdown and anger run only on the server; the cast below relies on this check.
        if (this.m_9236_().f_46443_) {
            return;
        }

        this.m_21666_((ServerLevel) this.m_9236_(), false);

        // An angry boar holds its dig countdown where it is.
        if (this.m_21660_()) {
            return;
        }

        if (this.digTime == 0) {
            return;
        }

        // Leaving the valid block restarts the countdown at the full value, so the 40 steps must
        // pass on truffle ground.
        if (!this.onValidBlock()) {
            this.digTime = DIG_TIME_MAX;
            this.f_19804_.m_135381_(DATA_DIG_TIME, this.digTime);
            return;
        }

        this.digTime--;
        this.f_19804_.m_135381_(DATA_DIG_TIME, this.digTime);

        // Fires once per dig: the value 1 is reached only by counting down from a larger value,
        // and the next step takes it to 0, which ends the dig.
        if (this.digTime == 1) {
            this.digUpTruffles(this.m_9236_());
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Runs on both sides; the effects below only need a pending dig and a valid block
        // underfoot.
        if (!this.m_6084_()) {
            return;
        }

        if (this.digTime == 0) {
            return;
        }

        BlockState on = this.m_20075_();

        if (!isValidBlock(on)) {
            return;
        }

        // About one tick in twenty plays the block's own sound, so digging sounds like the surface
        // being dug.
        if (this.f_19796_.m_188503_(20) == 1) {
            this.m_5496_(on.m_60734_().getSoundType(on, this.m_9236_(), this.m_20097_(), this).m_56778_(), 0.5f, 0.7f);
        }

        // Client only, on roughly half of the ticks: eight block particles spread within half the
        // boar's width on x and z, slightly above its feet.
        if (this.m_9236_().f_46443_ && !(this.f_19796_.m_188501_() < 0.5f)) {
            for (int i = 0; i < 8; i++) {
                float offsetX = (this.f_19796_.m_188501_() * 2.0F - 1.0F) * this.m_20205_() * 0.5F;
                float offsetZ = (this.f_19796_.m_188501_() * 2.0F - 1.0F) * this.m_20205_() * 0.5F;
                this.m_9236_().m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, on), this.m_20185_() + offsetX, this.m_20186_() + 0.2, this.m_20189_() + offsetZ, 0.1, 0.2, 0.1);
            }
        }
    }

    /**
     * Yield grows with domestication: below 20 the chance is 100, from 20 to 49 it is 100 plus 5
     * per point above 20, and at 50 it is 250. Each full 100 gives one truffle and the remainder
     * is a percent chance of one more. Example: score 30 gives 150, so one truffle plus a 50
     * percent roll for a second; score 50 gives 250, so two plus a 50 percent roll.
     */
    private int getTruffleCount() {
        int chance = 100;
        if (this.domestication >= 50) {
            chance = 250;
        } else if (this.domestication >= 20) {
            chance += (domestication - 20) * 5;
        }

        int count = 0;

        // Loop subtracts 100 at a time, leaving the remainder from 0 to 99 for the roll below.
        while (chance >= 100) {
            count++;
            chance -= 100;
        }

        if (this.f_19796_.m_216339_(0, 100) < chance) {
            count++;
        }

        return count;
    }

    public void digUpTruffles(Level level) {
        // Uses the previous tick's yaw; the stack spawns 0.75 blocks out along that angle and is
        // thrown the same way with upward lift.
        double angle = Math.toRadians(this.f_19859_);
        ItemEntity itemEntity = new ItemEntity(level,
                m_20185_() + Math.cos(angle) * 0.75,
                m_20186_(),
                m_20189_() + Math.sin(angle) * 0.75, new ItemStack(HITCItems.TRUFFLE.get(), getTruffleCount()));
        double dirX = Math.cos(angle);
        double lift = 1.6;
        double dirZ = Math.sin(angle);
        double speed = 0.17;
        // Velocity is 0.17 along the heading and 1.6 times that upward, so each throw has the same
        // arc.
        itemEntity.m_20334_(dirX * speed, lift * speed, dirZ * speed);
        level.m_7967_(itemEntity);

        this.m_5496_(SoundEvents.f_12019_, 1, 0.7f);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The client defers to the parent class; every decision below is made on the server.
        if (this.m_9236_().f_46443_) {
            return super.m_6071_(player, hand);
        }

        if (this.m_21660_()) {
            return InteractionResult.FAIL;
        }

        // Reads the synced entry, so a boar already digging rejects new feeding.
        if (f_19804_.m_135370_(DATA_DIG_TIME) != 0) {
            return InteractionResult.FAIL;
        }

        ItemStack item = player.m_21120_(hand);
        // Babies fall through to normal interaction even when offered a pear.
        boolean flag = isDelicacyFood(item) && !this.m_6162_();

        if (flag) {
            this.setDigTime(DIG_TIME_MAX);

            // Captured before the increase so the partner advancement is granted only when this
            // feeding takes the score up to 50.
            boolean wasTamed = this.domestication == 50;
            // Blossie pear adds 1, the other pears add 10, capped at 50. Example: score 45 plus a
            // caerulite pear gives min(55, 50) = 50.
            this.domestication = Math.min(this.domestication + (item.m_41720_() == HITCItems.BLOSSIE_PEAR.get() ? 1 : 10), 50);
            if (player instanceof ServerPlayer serverPlayer) {
                PlayerAdvancements advancements = serverPlayer.m_8960_();
                Advancement SWEETEN = serverPlayer.f_8924_.m_129889_().m_136041_(ADVANCEMENT_SWEETEN);
                // Each criterion is awarded only when the player's progress for that advancement
                // is not yet done.
                if (!advancements.m_135996_(SWEETEN).m_8193_()) {
                    advancements.m_135988_(SWEETEN, "sweeten_the_deal");
                }

                if (!wasTamed && this.domestication == 50) {
                    Advancement BOARSNESS = serverPlayer.f_8924_.m_129889_().m_136041_(ADVANCEMENT_BOARSNESS);
                    if (!advancements.m_135996_(BOARSNESS).m_8193_()) {
                        advancements.m_135988_(BOARSNESS, "boarsness_partners");
                    }
                }
            }
            this.f_19804_.m_135381_(DATA_DOMESTICATION, this.domestication);

            if (item.m_41614_()) {
                // Eating consumes one item, so creative players get it back first
                if (player.m_150110_().f_35937_) item.m_41769_(1);
                // Eating heals by the item's nutrition, see m_5584_.
                this.m_5584_(this.m_9236_(), item);
            } else {
                // Non-edible pears only play the eating sound and lose one item, unless the player
                // is in creative.
                this.m_216990_(this.m_7866_(item));

                if (!player.m_150110_().f_35937_) {
                    item.m_41774_(1);
                }
            }

            return InteractionResult.SUCCESS;
        } else {
            InteractionResult result = super.m_6071_(player, hand);
            // Results that do not consume the action become PASS so other handlers may still act.
            if (!result.m_19077_()) {
                return InteractionResult.PASS;
            }
            return result;
        }
    }

    @Override
    public ItemStack m_5584_(Level level, ItemStack stack) {
        if (stack.m_41614_()) {
            // Healing happens before the parent consumes the stack, so the nutrition is read from
            // the unconsumed item.
            int nutrition = stack.getFoodProperties(this).m_38744_();
            this.m_5634_(nutrition);
        }

        return super.m_5584_(level, stack);
    }

    public SoundEvent m_7866_(ItemStack stack) {
        return HITCSounds.ENTITY_BLOSSIE_BOAR_EAT.get();
    }

    public void setDigTime(int time) {
        this.digTime = time;
        this.f_19804_.m_135381_(DATA_DIG_TIME, this.digTime);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean flag = super.m_6469_(source, amount);

        // Only damage that actually landed and came from a player lowers the score by 10, never
        // below 0. Example: 15 becomes 5, then 5 becomes 0.
        if (flag && source.m_7639_() instanceof Player) {
            this.domestication = Math.max(domestication - 10, 0);
            this.f_19804_.m_135381_(DATA_DOMESTICATION, this.domestication);
        }

        return flag;
    }

    @Override
    public void m_8038_(ServerLevel level, LightningBolt bolt) {
        // Conversion needs a difficulty other than peaceful and approval from the Forge conversion
        // hook; otherwise normal lightning damage applies.
        if (level.m_46791_() != Difficulty.PEACEFUL && ForgeEventFactory.canLivingConvert(this, EntityType.f_20531_, (timer) -> {})) {
            // The new mob takes the boar's position, rotation, AI flag, age and, if named, its
            // name and name visibility; it is made persistent, and the boar is removed after the
            // conversion event fires and the new mob spawns.
            ZombifiedPiglin zombifiedPiglin = EntityType.f_20531_.m_20615_(level);
            zombifiedPiglin.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42420_));
            zombifiedPiglin.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
            zombifiedPiglin.m_21557_(this.m_21525_());
            zombifiedPiglin.m_6863_(this.m_6162_());
            if (this.m_8077_()) {
                zombifiedPiglin.m_6593_(this.m_7770_());
                zombifiedPiglin.m_20340_(this.m_20151_());
            }

            zombifiedPiglin.m_21530_();
            ForgeEventFactory.onLivingConvert(this, zombifiedPiglin);
            level.m_7967_(zombifiedPiglin);
            this.m_146870_();
        } else {
            super.m_8038_(level, bolt);
        }
    }

    public Boar getBreedOffspring(ServerLevel level, AgeableMob spouse) {
        Boar offspring = HITCEntities.BLOSSIE_BOAR.get().m_20615_(level);

        // Sums both parents' synced scores, or only this one if the partner is not a Boar, then
        // quarters the sum. Example: 50 and 30 give 80 / 4 = 20.
        float domestication = this.getDomestication();
        if (spouse instanceof Boar boarSpouse)
            domestication += boarSpouse.getDomestication();

        offspring.domestication = (int) (domestication / 4F);

        return offspring;
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Breeding food is only morel and truffle; pears do not count here.
        return FOOD_ITEMS.test(stack);
    }

    public boolean isDelicacyFood(ItemStack stack) {
        return FOOD_DELICACY_ITEMS.test(stack);
    }

    @Override
    public Vec3 m_7939_() {
        // Offset scales with eye height and width: 0.6 of eye height up and 0.4 of width forward.
        return new Vec3(0.0, 0.6F * this.m_20192_(), this.m_20205_() * 0.4F);
    }

    @Override
    public boolean m_6573_(Player player) {
        // Returns false while angry, whatever the parent class would allow.
        return !this.m_21660_() && super.m_6573_(player);
    }

    public int m_6784_() {
        return this.f_19804_.m_135370_(DATA_REMAINING_ANGER_TIME);
    }

    public void m_7870_(int remainingPersistentAngerTime) {
        this.f_19804_.m_135381_(DATA_REMAINING_ANGER_TIME, remainingPersistentAngerTime);
    }

    public void m_6825_() {
        // Babies never gain persistent anger, so they keep fleeing rather than turning hostile.
        if (this.m_6162_()) {
            return;
        }

        this.m_7870_(PERSISTENT_ANGER_TIME.m_214085_(this.f_19796_));
    }

    @Nullable
    public UUID m_6120_() {
        return this.persistentAngerTarget;
    }

    /**
     * Any non-null anger target also clears the synced dig countdown, cancelling a dig in
     * progress.
     */
    public void m_6925_(@Nullable UUID uuid) {
        this.persistentAngerTarget = uuid;

        if (uuid != null) {
            this.f_19804_.m_135381_(DATA_DIG_TIME, 0);
        }
    }

    public int getDigTime() {
        return this.digTime;
    }

    /**
     * Reads the synced entry rather than the field, so it gives the same value on client and
     * server.
     */
    public int getDomestication() {
        return this.f_19804_.m_135370_(DATA_DOMESTICATION);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return getBreedOffspring(level, mob);
    }

    /**
     * Retaliation that stops once the boar is domesticated to 25 or more and that rallies nearby
     * mobs.
     */
    public class DomesticHurtByTargetGoal extends HurtByTargetGoal {
        private final Boar me;

        public DomesticHurtByTargetGoal(Boar entity, Class<?>... entityClass) {
            super(entity, entityClass);
            this.me = entity;
        }

        @Override
        public boolean m_8036_() {
            return me.getDomestication() < 25 && super.m_8036_();
        }

        /**
         * Each alerted boar targets the attacker, records it as its anger target, which also
         * cancels its dig, and starts a fresh anger timer. If the attacker is a player, that
         * boar's score drops by 10, floored at 0.
         */
        @Override
        protected void m_5766_(Mob other, LivingEntity target) {
            other.m_6710_(target);
            if (other instanceof Boar boar) {
                boar.m_6925_(target.m_20148_());
                boar.m_6825_();

                if (target instanceof Player) {
                    boar.domestication = Math.max(boar.domestication - 10, 0);
                    boar.f_19804_.m_135381_(DATA_DOMESTICATION, boar.domestication);
                }
            }
        }
    }

    /**
     * Steers a boar with a pending dig onto a truffle-growth block within about 8 blocks. valid
     * marks that the goal is running and that the last chosen target could be reached.
     */
    public class FindDiggableGoal extends Goal {
        private final Boar boar;
        private BlockPos pos;
        private boolean valid = false;

        public FindDiggableGoal(Boar boar) {
            this.boar = boar;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Flag.LOOK));
        }

        /**
         * With no pending dig it forgets any target and refuses. While running it keeps going.
         * Otherwise it samples up to 3 columns and starts the walk only when a truffle-growth
         * block has a path that reaches it.
         */
        @Override
        public boolean m_8036_() {
            if (this.boar.digTime <= 0) {
                if (this.pos != null) {
                    this.pos = null;
                }
                return false;
            }

            if (valid) {
                return true;
            }

            for (int t = 0; t < 3; t++) {
                pos = randomPos();
                if (pos != null && Boar.isValidBlock(boar.m_9236_().m_8055_(new BlockPos(pos)))) {
                    // Target is the center of the block above the truffle block, so the boar
                    // stands on top of it.
                    Vec3 dest = Vec3.m_82539_(pos.m_7494_());
                    Path path = boar.m_21573_().m_26524_(dest.f_82479_, dest.f_82480_, dest.f_82481_, 1);
                    if (path != null && path.m_77403_()) {
                        this.boar.m_21573_().m_26536_(path, 0.75f);
                        return true;
                    } else {
                        // The first truffle block found without a reachable path ends the search
                        // for this call.
                        return false;
                    }
                }
            }

            return false;
        };

        @Override
        public void m_8056_() {
            this.valid = true;
        }

        @Override
        public void m_8041_() {
            this.valid = false;
        }

        @Override
        public void m_8037_() {
            // Once navigation has finished without landing on a valid block, it picks a new column
            // and heads there. While still walking or already standing on one, it looks at the
            // current target.
            if (this.boar.m_21573_().m_26571_() && !this.boar.onValidBlock()) {
                for (int t = 0; t < 3; t++) {
                    pos = randomPos();
                    if (pos == null) {
                        valid = false;
                    } else if (!Boar.isValidBlock(boar.m_9236_().m_8055_(new BlockPos(pos)))) {
                        valid = false;
                    } else {
                        valid = true;
                    }
                }

                if (!valid) {
                    return;
                }
                
                Vec3 dest = Vec3.m_82539_(pos.m_7494_());
                boar.m_21573_().m_26519_(dest.f_82479_, dest.f_82480_, dest.f_82481_, 0.75f);
                // Success only when a path exists and reaches its end; otherwise the next step
                // samples again.
                valid = this.boar.m_21573_().m_26570_() != null && boar.m_21573_().m_26570_().m_77403_();
            } else if (pos != null) {
                this.boar.m_21563_().m_24964_(Vec3.m_82512_(pos));
            }
        }

        private BlockPos randomPos() {
            RandomSource random = this.boar.m_217043_();
            // Horizontal offsets run from -8 to +7 around the boar. The heightmap returns the
            // space above the column's top, so one step down gives the surface block itself.
            BlockPos blockPos = this.boar.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.boar.m_20183_().m_7918_(-8 + random.m_188503_(16), 0, -8 + random.m_188503_(16)));
            return blockPos.m_7495_();
        }
    }

    /**
     * Charge that starts at a fraction of full speed and builds up while moving. With 1.3 and 0.5
     * from m_8099_ it starts at 0.65 and rises 0.01 per tick to 1.3, which takes 65 moving ticks.
     */
    public class MeleeChargeGoal extends MeleeAttackGoal {
        private final double initialSpeedModifier;
        private final double fullSpeed;
        public MeleeChargeGoal(PathfinderMob mob, double speed, double initialSpeed, boolean followingTargetEvenIfNotSeen) {
            super(mob, speed * initialSpeed, followingTargetEvenIfNotSeen);
            this.initialSpeedModifier = initialSpeed;
            this.fullSpeed = speed;
        }

        /**
         * Babies never charge; they use BabyPanicGoal instead.
         */
        @Override
        public boolean m_8036_() {
            return !this.f_25540_.m_6162_() && super.m_8036_();
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            // Each new charge restarts at the reduced speed.
            this.f_25541_ = this.fullSpeed * this.initialSpeedModifier;
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            // Horizontal speed squared above 0.0001 counts as moving: it ramps up by 0.01 toward
            // full speed. Otherwise it falls by 0.04 toward the starting fraction, so stalls
            // quickly lose the built-up charge.
            this.f_25541_ = this.f_25540_.m_20184_().m_165925_() > 0.0001 ? Math.min(f_25541_ + 0.01, this.fullSpeed) : Math.max(f_25541_ - 0.04, this.fullSpeed * this.initialSpeedModifier);
        }
    }

    public class BabyPanicGoal extends PanicGoal {

        public BabyPanicGoal(PathfinderMob mob, double speed) {
            super(mob, speed);
        }

        /**
         * Only babies panic; adults answer damage through MeleeChargeGoal.
         */
        @Override
        public boolean m_8036_() {
            return this.f_25684_.m_6162_() && super.m_8036_();
        }
    }
}
