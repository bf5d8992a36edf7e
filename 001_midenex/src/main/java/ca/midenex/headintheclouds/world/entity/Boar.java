/*
 * Runs a neutral animal mob that digs up truffles after being fed. Feeding it a delicacy sets a
 * dig countdown and raises a domestication score that is capped at 50. On the server the countdown
 * falls by one per call to m_8107_ while the mob stands on a truffle-tagged block, and it is reset
 * whenever the mob is off such a block. Truffle items drop when the count reaches 1.
 * FindDiggableGoal walks the mob to such blocks, and m_8119_ adds sounds and particles while it
 * digs. Domestication sets truffle yield, is passed on to offspring, falls when a player hurts the
 * mob, and blocks retaliation.
 */
package ca.midenex.headintheclouds.world.entity;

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

    /**
     * NBT keys under which m_7380_ and m_7378_ store the domestication score and the remaining dig
     * time.
     */
    private static final String TAG_DOMESTICATION = "Domestication";
    private static final String TAG_DIG_TIME = "DigTime";

    /**
     * Advancements that interaction grants: the first on any delicacy feed, the second on the feed
     * that first brings domestication to 50.
     */
    private static final ResourceLocation ADVANCEMENT_SWEETEN = new ResourceLocation("head_in_the_clouds", "stratos/sweeten_the_deal");
    private static final ResourceLocation ADVANCEMENT_BOARSNESS = new ResourceLocation("head_in_the_clouds", "stratos/boarsness_partners");

    // helpful constants
    private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(HITCItems.MOREL.get(), HITCItems.TRUFFLE.get());
    /**
     * Only these items start digging when fed. A blossie pear adds 1 domestication and the other
     * two add 10 each.
     */
    private static final Ingredient FOOD_DELICACY_ITEMS = Ingredient.m_43929_(
            HITCItems.BLOSSIE_PEAR.get(),
            HITCItems.CAERULITE_PEAR.get(),
            HITCItems.ENCHANTED_CAERULITE_PEAR.get()
    );
    /**
     * Blocks in this tag are the only ones the mob digs on and the only ones FindDiggableGoal
     * looks for.
     */
    private static final TagKey<Block> TRUFFLE_BLOCKS = HITCTags.GROWABLE_TRUFFLE;
    /**
     * Value the countdown starts from. Starting at 41, the drop comes after 40 decrements on a
     * valid block, when the count reaches 1, and one more call brings it to 0, which ends digging.
     */
    private static final int DIG_TIME_MAX = 41;

    // synchronised
    private static final EntityDataAccessor<Integer> DATA_REMAINING_ANGER_TIME = SynchedEntityData.m_135353_(Boar.class, EntityDataSerializers.f_135028_);
    /**
     * Synced copies of dig time and domestication. m_7350_ copies changes back into the plain
     * fields below.
     */
    private static final EntityDataAccessor<Integer> DATA_DIG_TIME = SynchedEntityData.m_135353_(Boar.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_DOMESTICATION = SynchedEntityData.m_135353_(Boar.class, EntityDataSerializers.f_135028_);

    // attacker memory
    private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);
    /**
     * Held only in memory here. m_7380_ and m_7378_ pass it to the NeutralMob helpers m_21678_ and
     * m_147285_.
     */
    @Nullable
    private UUID persistentAngerTarget;

    // actually synchronised, when set on the client
    private int domestication = 0;
    /**
     * Zero means the mob is not digging. Any positive value is a countdown toward the truffle
     * drop.
     */
    private int digTime = 0;

    public Boar(EntityType<? extends Boar> type, Level level) {
        super(type, level);
        // Replaces the default movement control with the mod's own.
        this.f_21342_ = new StratosMoveControl(this);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        // Ground navigation for this mob comes from the mod's own class.
        return new StratosGroundPathNavigation(this, level);
    }

    @Override
    protected void m_8099_() {
        // Goals run by priority, lowest number first. Panic for young mobs and the charging attack
        // share priority 1, and digging at 2 outranks breeding, tempting and wandering.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new Boar.BabyPanicGoal(this, 1.3D));
        this.f_21345_.m_25352_(1, new Boar.MeleeChargeGoal(this, 1.3D, 0.5D, true));
        this.f_21345_.m_25352_(2, new Boar.FindDiggableGoal(this));
        this.f_21345_.m_25352_(3, new BreedGoal(this, 1.0D));
        // Both the regular food and the delicacies tempt the mob.
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.merge(List.of(Boar.FOOD_ITEMS, Boar.FOOD_DELICACY_ITEMS)), false));
        this.f_21345_.m_25352_(5, new FollowParentGoal(this, 1.1D));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

        // Retaliation is listed ahead of the anger reset. The empty class array means no attacker
        // classes are excluded.
        this.f_21346_.m_25352_(0, (new Boar.DomesticHurtByTargetGoal(this)).m_26044_(new Class[0]));
        this.f_21346_.m_25352_(1, new ResetUniversalAngerTargetGoal<>(this, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Six base attributes are set here, including swim speed from Forge.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 24.0D)
                .m_22268_(Attributes.f_22279_, 0.27D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22277_, 24.0D)
                .m_22268_(Attributes.f_22278_, 0.3F)
                .m_22268_(ForgeMod.SWIM_SPEED.get(), 1.2D);
    }

    // sync only
    @Override
    public void m_7350_(EntityDataAccessor<?> dataEntry) {
        // Both the digging code and FindDiggableGoal read the plain fields. Copying synced values
        // into them here lets the client-side particle code in m_8119_ see the server's dig state.
        if (Boar.DATA_DIG_TIME.equals(dataEntry)) {
            this.digTime = (Integer) this.f_19804_.m_135370_(dataEntry);
        }

        if (dataEntry.equals(Boar.DATA_DOMESTICATION)) {
            this.domestication = (Integer) this.f_19804_.m_135370_(dataEntry);
        }

        super.m_7350_(dataEntry);
    }

    @Override
    public void m_21043_(LivingEntity target, boolean flag) {
        super.m_21043_(target, flag);
        // Scales the value of f_20924_ by 1.125 after the superclass has set it.
        this.f_20924_ *= 1.125F;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Each of the three synced integers starts at 0, so a new mob is calm, is not digging and
        // has no domestication.
        this.f_19804_.m_135372_(Boar.DATA_DIG_TIME, 0);
        this.f_19804_.m_135372_(Boar.DATA_REMAINING_ANGER_TIME, 0);
        this.f_19804_.m_135372_(Boar.DATA_DOMESTICATION, 0);
    }

    // also has truffle data
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Stores the anger state along with the mob's own two values.
        this.m_21678_(compound);

        compound.m_128405_(Boar.TAG_DOMESTICATION, this.domestication);
        compound.m_128405_(Boar.TAG_DIG_TIME, this.getDigTime());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);

        // Restores the anger state saved by m_21678_.
        this.m_147285_(this.f_19853_, compound);

        // Missing keys fall back to 0. The loaded values are then pushed into synced data so that
        // clients agree with the save.
        this.domestication = compound.m_128441_(Boar.TAG_DOMESTICATION) ? compound.m_128451_(Boar.TAG_DOMESTICATION) : 0;
        this.digTime = compound.m_128441_(Boar.TAG_DIG_TIME) ? compound.m_128451_(Boar.TAG_DIG_TIME) : 0;
        this.f_19804_.m_135381_(Boar.DATA_DOMESTICATION, this.domestication);
        this.f_19804_.m_135381_(Boar.DATA_DIG_TIME, this.digTime);
    }

    @Override
    protected SoundEvent m_7515_() {
        return HITCSounds.ENTITY_BLOSSIE_BOAR_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return HITCSounds.ENTITY_BLOSSIE_BOAR_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return HITCSounds.ENTITY_BLOSSIE_BOAR_DEATH.get();
    }

    @Override
    public float m_6100_() {
        // Scales the superclass value by 0.823, about 18% lower.
        return super.m_6100_() * 0.823F;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState iblockstate) {
        // Plays the same quiet step sound, at volume 0.15 and pitch 0.8, whatever the block.
        this.m_5496_(HITCSounds.ENTITY_BLOSSIE_BOAR_STEP.get(), 0.15F, 0.8F);
    };

    public boolean onValidBlock() {
        // Checks the block state returned by m_20075_.
        return Boar.isValidBlock(this.m_20075_());
    }

    public static boolean isValidBlock(BlockState state) {
        return state.m_204336_(Boar.TRUFFLE_BLOCKS);
    }

    // likely need to be split into logic (server) and visual (client) portions
    @Override
    public void m_8107_() {
        super.m_8107_();

        // The countdown runs only on the server. Clients learn the new values through synced data.
        if (this.f_19853_.f_46443_) {
            return;
        }

        this.m_21666_((ServerLevel) this.f_19853_, true);

        // While m_21660_ is true the countdown holds at its current value.
        if (this.m_21660_()) {
            return;
        }

        if (this.digTime == 0) {
            return;
        }

        // Stepping off a truffle block resets the count to the full 41. The countdown starts over
        // instead of pausing.
        if (!this.onValidBlock()) {
            this.digTime = Boar.DIG_TIME_MAX;
            this.f_19804_.m_135381_(Boar.DATA_DIG_TIME, this.digTime);
            return;
        }

        this.digTime--;
        this.f_19804_.m_135381_(Boar.DATA_DIG_TIME, this.digTime);

        // Drops happen at 1, not 0, so they come while digTime is still positive, and the next
        // call takes the count to 0.
        if (this.digTime == 1) {
            digUpTruffles();
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Runs on both sides. The sound roll happens on each side, and particles are spawned only
        // on the client.
        if (!this.m_6084_()) {
            return;
        }

        if (this.digTime == 0) {
            return;
        }

        final BlockState on = this.m_20075_();

        if (!Boar.isValidBlock(on)) {
            return;
        }

        // The roll takes one of 20 values, so the block's sound plays on about 1 call in 20.
        if (this.f_19796_.m_188503_(20) == 1) {
            this.m_5496_(on.m_60734_().getSoundType(on, this.f_19853_, this.m_20097_(), this).m_56778_(), 0.5F, 0.7F);
        }

        if (this.f_19853_.f_46443_) {
            // Half of the calls produce particles. Each time, 8 block particles appear within half
            // the mob's width of its centre, 0.2 above its feet.
            if (this.f_19796_.m_188501_() < 0.5F) {
                return;
            }
            for (int j = 0; j < 8; j++) {
                float f1 = (this.f_19796_.m_188501_() * 2.0F - 1.0F) * this.m_20205_() * 0.5F;
                float f2 = (this.f_19796_.m_188501_() * 2.0F - 1.0F) * this.m_20205_() * 0.5F;
                this.f_19853_.m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, on), this.m_20185_() + f1, this.m_20186_() + 0.2D, this.m_20189_() + f2, 0.1D, 0.2D, 0.1D);
            }
        }
    }

    /**
     * Turns domestication into a percent chance: 100 below 20, 100 + 5 per point from 20 to 49,
     * and 250 at 50. Each full 100 gives one truffle, and a random roll against the remainder may
     * add one more. At 30, chance is 150, giving 1 truffle plus a 50% roll for a second. At 50 it
     * is 2 plus a 50% roll.
     */
    private int getTruffleCount() {
        int chance = 100;
        if (this.domestication >= 50) {
            chance = 250;
        } else if (this.domestication >= 20) {
            chance += (this.domestication - 20) * 5;
        }

        int count = 0;
        while (chance >= 100) {
            count++;
            chance -= 100;
        }

        // Below 20 domestication the remainder is 0, so this extra roll can only add a truffle
        // when domestication is 20 or higher.
        if (this.f_19796_.m_216339_(0, 100) < chance) {
            count++;
        }

        return count;
    }

    // spawn those little diggies!
    private void digUpTruffles() {
        // pick a direction to spawn the item at
        double angle = this.f_19859_;
        // The stack holds getTruffleCount() truffles. It appears 0.75 blocks from the mob along
        // the direction given by cos and sin of the value read from f_19859_.
        ItemEntity itementity = new ItemEntity(this.f_19853_, this.m_20185_() + (Math.cos(angle) * 0.75D), this.m_20186_(), this.m_20189_() + (Math.sin(angle) * 0.75D), new ItemStack(HITCItems.TRUFFLE.get(), this.getTruffleCount()));
        double d0 = Math.cos(angle);
        double d1 = 1.6D;
        double d2 = Math.sin(angle);
        double d3 = 0.17D;
        // Velocity of 0.17 times the direction horizontally and 1.6 × 0.17 = 0.272 upward throws
        // the stack out and up.
        itementity.m_20334_(d0 * d3, d1 * d3, d2 * d3);
        this.f_19853_.m_7967_(itementity);
        this.m_5496_(SoundEvents.f_12019_, 1.0F, 0.7F);
    }

    // when the player interacts with us
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // only do this on the server, just in case
        if (this.f_19853_.f_46443_) {
            return super.m_6071_(player, hand);
        }

        // if not angered and not digging, then...
        if (!this.m_21660_() && this.f_19804_.m_135370_(Boar.DATA_DIG_TIME) == 0) {
            final ItemStack item = player.m_21120_(hand);

            // is foodstuff
            boolean flag = this.isDelicacyFood(item) && !this.m_6162_();

            // good foodstuff
            if (flag) {
                this.digTime = Boar.DIG_TIME_MAX;
                this.f_19804_.m_135381_(Boar.DATA_DIG_TIME, this.digTime);

                // Captured before the increase, so the second advancement goes only to the feed
                // that first reaches 50. For example, 45 + 10 is capped at 50 and grants it, while
                // a later feed at 50 does not.
                final boolean wasTamed = this.domestication == 50;

                // blossie pears add 1, other delicacies add 10, capped at 50
                this.domestication = Math.min(this.domestication + (item.m_41720_() == HITCItems.BLOSSIE_PEAR.get() ? 1 : 10), 50);

                if (player instanceof ServerPlayer serverPlayer) {
                    final PlayerAdvancements advancements = serverPlayer.m_8960_();

                    // Each advancement is granted only if the player's progress for it is not
                    // already done.
                    final Advancement SWEETEN = serverPlayer.f_8924_.m_129889_().m_136041_(Boar.ADVANCEMENT_SWEETEN);
                    if (!advancements.m_135996_(SWEETEN).m_8193_()) {
                        advancements.m_135988_(SWEETEN, "sweeten_the_deal");
                    }

                    if (!wasTamed && domestication == 50) {
                        final Advancement BOARSNESS = serverPlayer.f_8924_.m_129889_().m_136041_(Boar.ADVANCEMENT_BOARSNESS);
                        if (!advancements.m_135996_(BOARSNESS).m_8193_()) {
                            advancements.m_135988_(BOARSNESS, "boarsness_partners");
                        }
                    }
                }

                // Sent after the advancement checks. The field already holds the new score.
                this.f_19804_.m_135381_(Boar.DATA_DOMESTICATION, this.domestication);
                // The item is used up unless the player's f_35937_ ability flag is set.
                if (!player.m_150110_().f_35937_) {
                    item.m_41774_(1);
                }

                this.m_5496_(SoundEvents.f_11976_, 1.0F, 1.0F);
                return InteractionResult.SUCCESS;
            } else {
                // Regular food and everything else go to the superclass. Any result that does not
                // pass its m_19077_ check is reported as PASS.
                InteractionResult interactionresult = super.m_6071_(player, hand);
                if (!interactionresult.m_19077_()) {
                    return InteractionResult.PASS;
                } else {
                    return interactionresult;
                }
            }
        }

        return InteractionResult.FAIL;
    }

    // lose domestication when hurt by a player
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean flag = super.m_6469_(source, amount);
        // Only damage that super accepted, from a source whose m_7639_ entity is a Player, costs
        // 10 domestication, with 0 as the floor. For example, 5 becomes 0.
        if (flag && source.m_7639_() instanceof Player) {
            this.domestication = Math.max(this.domestication - 10, 0);
            this.f_19804_.m_135381_(Boar.DATA_DOMESTICATION, this.domestication);
        }
        return flag;
    }

    // makes it into a pigman if the boar gets struck by lightning
    @Override
    public void m_8038_(ServerLevel serverLevel, LightningBolt lightningBolt) {
        // Conversion needs a difficulty other than peaceful and approval from Forge's
        // canLivingConvert. Otherwise the superclass handles the strike.
        if (serverLevel.m_46791_() != Difficulty.PEACEFUL && ForgeEventFactory.canLivingConvert(this, EntityType.f_20531_, (timer) -> {
        })) {
            ZombifiedPiglin zombifiedpiglin = EntityType.f_20531_.m_20615_(serverLevel);
            zombifiedpiglin.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42420_));
            // Position, rotation, the m_21525_ and m_6162_ states and any custom name are copied
            // to the new mob before it is spawned.
            zombifiedpiglin.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
            zombifiedpiglin.m_21557_(this.m_21525_());
            zombifiedpiglin.m_6863_(this.m_6162_());
            if (this.m_8077_()) {
                zombifiedpiglin.m_6593_(this.m_7770_());
                zombifiedpiglin.m_20340_(this.m_20151_());
            }

            zombifiedpiglin.m_21530_();
            // Forge is told about the conversion before the new mob joins the level and before
            // this mob is removed.
            ForgeEventFactory.onLivingConvert(this, zombifiedpiglin);
            serverLevel.m_7967_(zombifiedpiglin);
            this.m_146870_();
        } else {
            super.m_8038_(serverLevel, lightningBolt);
        }
    }

    public Boar getBreedOffspring(ServerLevel serverLevel, AgeableMob spouse) {
        final Boar offspring = HITCEntities.BLOSSIE_BOAR.get().m_20615_(serverLevel);

        // Adds this mob's synced domestication to its spouse's when the spouse is a Boar, then
        // divides by 4 and truncates. For example, 50 and 30 give 80 / 4 = 20. A lone 50 with a
        // spouse that is not a Boar gives 12.
        float domestication = this.getDomestication();
        if (spouse instanceof Boar boarSpouse) {
            domestication += boarSpouse.getDomestication();
        }
        offspring.domestication = (int) (domestication / 4f);

        return offspring;
    }

    @Override
    public boolean m_6898_(ItemStack item) {
        // Only morels and truffles pass this check. The pears are handled separately by
        // isDelicacyFood.
        return Boar.FOOD_ITEMS.test(item);
    }

    public boolean isDelicacyFood(ItemStack item) {
        return Boar.FOOD_DELICACY_ITEMS.test(item);
    }

    // leash attachment offset
    @Override
    public Vec3 m_7939_() {
        // Offset scales with eye height and width: 0.6 × eye height up and 0.4 × width forward.
        return new Vec3(0, 0.6F * this.m_20192_(), this.m_20205_() * 0.4F);
    }

    // can't be leashed while angry
    @Override
    public boolean m_6573_(Player player) {
        return !this.m_21660_() && super.m_6573_(player);
    }

    // anger methods
    @Override
    public int m_6784_() {
        // Anger time is kept in synced data, so both sides read the same remaining value.
        return this.f_19804_.m_135370_(Boar.DATA_REMAINING_ANGER_TIME);
    }

    @Override
    public void m_7870_(int time) {
        this.f_19804_.m_135381_(Boar.DATA_REMAINING_ANGER_TIME, time);
    }

    @Override
    public void m_6825_() {
        // When m_6162_ is true no anger time is set, so such a mob never starts the countdown.
        if (this.m_6162_()) {
            return;
        }

        // Sets a fresh anger time drawn from PERSISTENT_ANGER_TIME.
        this.m_7870_(Boar.PERSISTENT_ANGER_TIME.m_214085_(this.f_19796_));
    }

    @Nullable
    @Override
    public UUID m_6120_() {
        return this.persistentAngerTarget;
    }

    @Override
    public void m_6925_(@Nullable UUID id) {
        this.persistentAngerTarget = id;
        // Any non-null target zeroes the synced dig time, which interaction checks before
        // accepting food.
        if (id != null) {
            this.f_19804_.m_135381_(Boar.DATA_DIG_TIME, 0);
        }
    }

    // custom methods
    public int getDigTime() {
        return this.digTime;
    }

    public int getDomestication() {
        // Reads the synced value rather than the field, so it works on either side.
        return this.f_19804_.m_135370_(Boar.DATA_DOMESTICATION);
    }

    // walks to truffle blocks to dig at
    public class FindDiggableGoal extends Goal {

        /**
         * The pos field holds the current truffle block. The valid field records whether a usable
         * destination is being followed.
         */
        private final Boar boar;
        private BlockPos pos;
        private boolean valid = false;

        public FindDiggableGoal(Boar boar) {
            this.boar = boar;
            // Claims both movement and looking, so goals needing either cannot run beside it.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        /**
         * Gives up and clears pos whenever the mob is not digging. Once started, it keeps running
         * while valid is set.
         */
        public boolean m_8036_() {
            // nil by default
            if (this.boar.digTime <= 0) {
                if (this.pos != null) {
                    this.pos = null;
                }
                return false;
            }

            // if we have valid pos already, continue executing
            if (this.valid) {
                return true;
            }

            // Tries up to 3 random surface spots. Spots that are not truffle blocks are skipped.
            for (int t = 0; t < 3; t++) {
                // get random position
                this.pos = this.randomPos();
                if (this.pos == null) {
                    continue;
                }

                // skip positions that aren't a valid block
                if (!Boar.isValidBlock(this.boar.f_19853_.m_8055_(new BlockPos(this.pos)))) {
                    continue;
                }

                Vec3 dest = Vec3.m_82539_(this.pos.m_7494_());
                Path path = this.boar.m_21573_().m_26524_(dest.f_82479_, dest.f_82480_, dest.f_82481_, 1);
                // A spot whose path is missing or fails m_77403_ ends this check with false
                // without trying the rest.
                if (path == null || !path.m_77403_()) {
                    return false;
                }

                // Aims at the block above the truffle block so that the mob stands on it, at 0.75
                // speed.
                this.boar.m_21573_().m_26536_(path, 0.75D);
                return true;
            }

            return false;
        }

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
            // done moving but not on a valid block
            if (this.boar.m_21573_().m_26571_() && !this.boar.onValidBlock()) {
                // get random position
                for (int t = 0; t < 3; t++) {
                    this.pos = this.randomPos();

                    // if position not found, or it's NOT a valid block, wait
                    if (this.pos == null) {
                        this.valid = false;
                    } else if (!Boar.isValidBlock(this.boar.f_19853_.m_8055_(new BlockPos(pos)))) {
                        this.valid = false;
                    } else {
                        this.valid = true;
                        break;
                    }
                }

                if (!this.valid) {
                    return;
                }

                Vec3 dest = Vec3.m_82539_(this.pos.m_7494_());

                this.boar.m_21573_().m_26519_(dest.f_82479_, dest.f_82480_, dest.f_82481_, 0.75D);
                // Keeps running only if the new path exists and passes m_77403_. Otherwise the
                // goal stops at its next check.
                this.valid = (this.boar.m_21573_().m_26570_() == null || !this.boar.m_21573_().m_26570_().m_77403_()) ? false : true;
            // at valid pos
            } else if (this.pos != null) {
                // While standing on a truffle block the mob keeps looking at it.
                this.boar.m_21563_().m_24964_(Vec3.m_82512_(this.pos));
            }
        }

        // Minecraft-like code to find randomised position scanning between (-8, 0, -8) and (7, 0, 7) from current boar pos
        private BlockPos randomPos() {
            RandomSource randomsource = this.boar.m_217043_();
            // Each offset is m_188503_(16) minus 8. The heightmap position is then lowered by one,
            // so the result is the top solid block itself, not the air above it.
            BlockPos blockpos = this.boar.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.boar.m_20183_().m_7918_(-8 + randomsource.m_188503_(16), 0, -8 + randomsource.m_188503_(16)));
            return blockpos.m_7495_();
        }
    }

    // charge at the target, power up to 2x
    public class MeleeChargeGoal extends MeleeAttackGoal {

        private final double initialSpeedModifier;
        private final double fullSpeed;

        public MeleeChargeGoal(PathfinderMob mob, double speedModifier, double initialSpeedModifier, boolean followingTargetEvenIfNotSeen) {
            // The attack starts at the product of both factors. With 1.3 and 0.5 that is 0.65, and
            // fullSpeed keeps 1.3 as the ceiling.
            super(mob, speedModifier * initialSpeedModifier, followingTargetEvenIfNotSeen);
            this.initialSpeedModifier = initialSpeedModifier;
            this.fullSpeed = speedModifier;
        }

        @Override
        public boolean m_8036_() {
            // Mobs for which m_6162_ is true never charge.
            return !this.f_25540_.m_6162_() && super.m_8036_();
        }

        @Override
        public void m_8056_() {
            super.m_8056_();

            // Every new attack resets to the starting speed, so a charge does not carry over from
            // the last target.
            this.f_25541_ = this.fullSpeed * this.initialSpeedModifier;
        }

        @Override
        public void m_8037_() {
            super.m_8037_();

            // While moving, speed rises by 0.01 per call up to full speed, so 0.65 reaches 1.3
            // after 65 calls. When the value from m_20184_().m_165925_() is at or below 0.0001,
            // speed drops by 0.04 per call back to the starting speed.
            this.f_25541_ = this.f_25540_.m_20184_().m_165925_() > 0.0001D ?
                    Math.min(this.f_25541_ + 0.01D, this.fullSpeed) :
                    Math.max(this.f_25541_ - 0.04D, this.fullSpeed * this.initialSpeedModifier);
        }
    }

    public class BabyPanicGoal extends PanicGoal {
        public BabyPanicGoal(PathfinderMob mob, double speed) {
            super(mob, speed);
        }

        @Override
        public boolean m_8036_() {
            // Panics only when m_6162_ is true. Other mobs rely on the charging goal.
            return this.f_25684_.m_6162_() && super.m_8036_();
        }
    }

    // only retaliates while not domesticated enough
    public class DomesticHurtByTargetGoal extends HurtByTargetGoal {

        public DomesticHurtByTargetGoal(PathfinderMob entity, Class<?>... entityClass) {
            super(entity, entityClass);
        }

        @Override
        public boolean m_8036_() {
            // Retaliates only while synced domestication is below 25. At 25 or more the mob does
            // not fight back.
            return this.f_26135_ instanceof Boar boar && (boar.getDomestication() < 25 && super.m_8036_());
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
        }
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        // Offspring creation goes through getBreedOffspring, so domestication is inherited.
        return this.getBreedOffspring(level, mob);
    }
}
