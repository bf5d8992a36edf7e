// Stand-in for Minecraft's Mob: only what this mod calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Gives entities goal selectors, move, look and path controls, a target and an ambient-sound
 * timer. Its tick runs the AI only on the server and only when AI is enabled.
 */
public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected MoveControl f_21342_;
    protected LookControl f_21365_;
    protected PathNavigation navigation;
    protected int f_21364_;
    private final BodyRotationControl bodyRotationControl;
    private final Sensing sensing;
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
    private LivingEntity target;
    private boolean persistenceRequired;
    private boolean noAi;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21342_ = new MoveControl(this);
        this.f_21365_ = new LookControl(this);
        this.bodyRotationControl = this.m_7560_();
        this.navigation = this.m_6037_(level);
        this.sensing = new Sensing(this);
        if (level != null && !level.f_46443_) {
            this.m_8099_();
        }
    }

    @Override
    public int m_213860_() {
        return this.f_21364_;
    }

    /**
     * This stub adds only follow range, unlike the game, which also adds attack knockback.
     */
    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() {
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    protected BodyRotationControl m_7560_() {
        return new BodyRotationControl(this);
    }

    public PathNavigation m_21573_() {
        return this.navigation;
    }

    public MoveControl m_21566_() {
        return this.f_21342_;
    }

    public LookControl m_21563_() {
        return this.f_21365_;
    }

    public Sensing m_21574_() {
        return this.sensing;
    }

    public float m_21439_(BlockPathTypes type) {
        return this.pathfindingMalus.getOrDefault(type, type.m_77124_());
    }

    public void m_21441_(BlockPathTypes type, float malus) {
        this.pathfindingMalus.put(type, malus);
    }

    public Iterable<BlockPos> m_238383_() {
        AABB box = this.m_20191_();
        int y = (int) Math.floor(box.f_82289_ + 0.5);
        Set<BlockPos> corners = new LinkedHashSet<>();
        for (double x : new double[]{box.f_82288_, box.f_82291_}) {
            for (double z : new double[]{box.f_82290_, box.f_82293_}) {
                corners.add(new BlockPos((int) Math.floor(x), y, (int) Math.floor(z)));
            }
        }
        return corners;
    }

    public LivingEntity m_5448_() {
        return this.target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public boolean m_21532_() {
        return this.persistenceRequired;
    }

    public void m_21530_() {
        this.persistenceRequired = true;
    }

    public boolean m_8023_() {
        return false;
    }

    public boolean m_6785_(double distance) {
        return true;
    }

    public boolean m_21525_() {
        return this.noAi;
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    /**
     * This stub returns groupData untouched, unlike the game, which also applies a random
     * follow-range bonus and picks left-handedness.
     */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData groupData, CompoundTag tag) {
        return groupData;
    }

    public boolean m_6914_(LevelReader level) {
        return level.m_45556_(this.m_20191_()).allMatch(state -> state.m_60819_().m_76178_());
    }

    public boolean m_6573_(Player player) {
        return !(this instanceof Enemy);
    }

    public Vec3 m_7939_() {
        return new Vec3(0.0, this.m_20192_(), this.m_20205_() * 0.4F);
    }

    /**
     * This stub skips the leash, name-tag and spawn-egg handling that the game tries before
     * mobInteract.
     */
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!this.m_6084_()) {
            return InteractionResult.PASS;
        }
        return this.m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public int m_8100_() {
        return 80;
    }

    protected SoundEvent m_7515_() {
        return null;
    }

    public void m_8032_() {
        SoundEvent sound = this.m_7515_();
        if (sound != null) {
            this.m_5496_(sound, this.m_6121_(), this.m_6100_());
        }
    }

    /**
     * This stub deals only the attack-damage attribute, unlike the game, which adds enchantment
     * damage and knockback.
     */
    @Override
    public boolean m_7327_(Entity target) {
        super.m_7327_(target);
        AttributeInstance damage = this.m_21051_(Attributes.f_22281_);
        return target.m_6469_(this.m_269291_().mobAttack(this), damage == null ? 0.0F : (float) damage.m_22135_());
    }

    @Override
    public void m_7910_(float speed) {
        super.m_7910_(speed);
        this.m_21564_(speed);
    }

    protected void m_8024_() {
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (this.m_6084_() && this.f_19796_.m_188503_(1000) < this.ambientSoundTime++) {
            this.ambientSoundTime = -this.m_8100_();
            this.m_8032_();
        }
    }

    /**
     * Unlike the game, this stub never ticks sensing or the jump control.
     */
    @Override
    public void m_8107_() {
        if (!this.noAi && !this.m_9236_().f_46443_ && !this.m_6107_()) {
            this.f_21346_.tick();
            this.f_21345_.tick();
            this.navigation.m_7638_();
            this.m_8024_();
            this.f_21342_.m_8126_();
            this.f_21365_.tick();
        }
        super.m_8107_();
    }
}
