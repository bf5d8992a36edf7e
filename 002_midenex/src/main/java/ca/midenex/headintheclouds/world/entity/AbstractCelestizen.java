/*
 * Defines a base flying mob that can be bound to a MeteorFall as its guard and that drives a beam
 * attack of a subclass-chosen type B. On the server, setBeamTarget, beamFireEvent and beamCutEvent
 * write a single synced integer. On the client, m_7350_ reads that integer and turns it into
 * start, fire or cut calls on a locally created beam. The guarding, spawnedByMeteor and passive
 * flags are set by register, the meteor callbacks and NBT loading, and they decide whether the mob
 * defends, reports attackers or ascends. Nested goals add ascending, keeping near a target,
 * alerting other celestizens and dropping targets that ask for mercy.
 */
package ca.midenex.headintheclouds.world.entity;

import ca.midenex.headintheclouds.capabilities.entity.IPlayerData;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCMobTypes;
import ca.midenex.headintheclouds.server.level.ServerMeteorHandler;
import ca.midenex.headintheclouds.world.entity.ai.control.CelestialMoveControl;
import ca.midenex.headintheclouds.world.level.attack.AbstractBeamAttack;
import ca.midenex.headintheclouds.world.meteors.IMeteorGuard;
import ca.midenex.headintheclouds.world.meteors.MeteorFall;
import ca.midenex.util.R;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.util.AirAndWaterRandomPos;
import net.minecraft.world.entity.ai.util.AirRandomPos;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Base class for celestial mobs that can guard meteors and attack with a beam.
 * @see ca.midenex.headintheclouds.world.entity.ai.control.CelestialMoveControl
 */
public abstract class AbstractCelestizen<B extends AbstractBeamAttack> extends PathfinderMob implements Enemy, IMeteorGuard {
    //region Attributes
    protected static final float FLYING_SPEED = 0.04F; // Movement speed set on construction.
    //endregion
    
    //region EntityDataAccessors
    protected static final EntityDataAccessor<Boolean> DATA_FLAG_HAS_METEOR = SynchedEntityData.m_135353_(AbstractCelestizen.class, EntityDataSerializers.f_135035_);
    /**
     * Carries the beam protocol: 0 means no target, -1 means fire, -2 means cut, and any other
     * value is the target's entity id.
     */
    protected static final EntityDataAccessor<Integer> DATA_ID_BEAM_TARGET = SynchedEntityData.m_135353_(AbstractCelestizen.class, EntityDataSerializers.f_135028_);
    //endregion
    
    //region Fields
    @Nullable
    protected B beamAttack;
    /**
     * True only while bound to a live meteor; register, NBT loading, the meteor callbacks and
     * m_6667_ are the places that change it.
     */
    protected boolean guardingMeteor = false;
    /**
     * Set by register and restored from NBT, and never cleared here; together with guardingMeteor
     * it drives both passive and shouldAscend.
     */
    protected boolean spawnedByMeteor = false;
    /**
     * Once set, it is never cleared here. StayNearTargetGoal refuses to run for a passive
     * celestizen.
     */
    protected boolean passive = false;
    /**
     * Set by anger(Player) and by EnragedByTargetGoal alerts, and cleared by m_8024_ on peaceful
     * difficulty.
     */
    protected boolean angry = false;
    @Nullable
    protected MeteorFall meteor;
    //endregion
    
    //region Constructors
    public AbstractCelestizen(EntityType<? extends AbstractCelestizen<B>> type, Level lvl, int speed) {
        super(type, lvl);
        
        // Replaces the default move control so the given speed reaches CelestialMoveControl; the
        // last argument is passed as true.
        this.f_21342_ = new CelestialMoveControl(this, speed, true);
        this.m_147244_(false);
        this.m_7910_(FLYING_SPEED);
    }
    //endregion
    
    //region Goals
    @Override
    protected void m_8099_(){
        // Keeps the parent's goals and adds AscendGoal at priority 1.
        super.m_8099_();
        this.f_21345_.m_25352_(1, new AscendGoal<>(this));
    }
    
    /**
     * Defines the meteor flag and beam target data accessors.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        
        // The beam id starts at 0, which the client reads as no target.
        this.f_19804_.m_135372_(DATA_FLAG_HAS_METEOR, this.guardingMeteor);
        this.f_19804_.m_135372_(DATA_ID_BEAM_TARGET, 0);
    }
    
    @Override
    public boolean m_6779_(LivingEntity entity) {
        // A player whose mercy request is pending is never a valid target, so target goals release
        // them.
        return super.m_6779_(entity) && !this.m_7307_(entity) && !this.isRequestingMercy(entity);
    }
    //endregion
    
    //region Entity Data Methods
    
    @Override
    public void m_7350_(EntityDataAccessor<?> data) {
        super.m_7350_(data);
        
        // Beam updates are handled only where the f_46443_ flag is set, because beamStart,
        // beamFire and beamCut are client-only.
        if(!this.m_9236_().f_46443_) return;
        
        if(DATA_ID_BEAM_TARGET.equals(data)){
            LivingEntity lastTarget = this.beamAttack == null ? null : this.beamAttack.getTarget();
            
            int id = this.f_19804_.m_135370_(DATA_ID_BEAM_TARGET);
            // Resolves the id to a living entity. An id of 0, or an entity that is missing or not
            // living, gives null.
            LivingEntity newTarget = id != 0 && this.m_9236_().m_6815_(id) instanceof LivingEntity living ? living : null;
            
            // A signal is acted on only when the resolved entity differs from the beam's current
            // target, so writing the same id twice does nothing.
            if(lastTarget != newTarget){
                this.beamAttack = this.getOrCreateBeam(newTarget);
                
                // -1 and -2 are the fire and cut signals, any other value is the target's id.
                if(id == -1){
                    this.beamFire();
                } else if(id == -2){
                    this.beamCut();
                } else {
                    // Passing null here clears the local beam target without starting it.
                    this.beamAttack.setTarget(newTarget);
                    if(newTarget != null) this.beamStart();
                }
            }
        }
    }
    //endregion
    
    //region Visual Effects
    
    /**
     * Handle the poof particle and fireball events.
     * @param code the event code.
     */
    @Override
    public void m_7822_(byte code){
        // Code 60 shows only the particles and skips the parent handler. Any other code goes to
        // the parent first, and 64 also plays the fireball sound.
        if (code == 60) {
            this.makePoofParticles();
        } else {
            super.m_7822_(code);
            
            switch (code){
                case 64:
                    this.fireballSound(this.m_9236_());
                    break;
            }
        }
    }
    
    /**
     * Generate a bunch of poof particles.
     */
    private void makePoofParticles() {
        // Twenty particles spawn at random points within the mob's bounds, each with a random
        // velocity scaled by 0.02 on every axis.
        for(int i = 0; i < 20; ++i) {
            double d0 = this.f_19796_.m_188583_() * 0.02D;
            double d1 = this.f_19796_.m_188583_() * 0.02D;
            double d2 = this.f_19796_.m_188583_() * 0.02D;
            
            this.m_9236_().m_7106_(HITCParticleTypes.COSMIC_FLAME.get(), this.m_20208_(1.0D), this.m_20187_(), this.m_20262_(1.0D), d0, d1, d2);
        }
    }
    
    /**
     * Send a fireball event to the clients.
     */
    public void fireballEvent(){
        // Broadcasts event code 64, which m_7822_ on clients turns into fireballSound.
        this.m_9236_().m_7605_(this, (byte) 64);
    }
    
    /**
     * Fire the beam at the target.
     */
    protected void beamFireEvent(LivingEntity target){
        // The target argument is ignored; only the -1 fire signal is written.
        this.f_19804_.m_135381_(AbstractCelestizen.DATA_ID_BEAM_TARGET, -1);
    }
    
    /**
     * Cut off the beam the target.
     */
    protected void beamCutEvent(){
        this.f_19804_.m_135381_(AbstractCelestizen.DATA_ID_BEAM_TARGET, -2);
    }
    
    /**
     * Get or create the beam attack.
     * @param target the current attack target.
     * @return the beam attack or null.
     */
    protected B getOrCreateBeam(LivingEntity target){
        // Reuses an existing beam, so the target passed in matters only the first time the beam is
        // created.
        return this.beamAttack == null ? this.createBeam(target) : this.beamAttack;
    }
    
    /**
     * Instantiate the beam attack.
     * @param target the beam target.
     * @return the new beam attack.
     */
    abstract protected B createBeam(LivingEntity target);
    
    /**
     * Get the sound to play for the fireball attack.
     * @return the sound event.
     */
    abstract protected SoundEvent getFireballSound();
    
    /**
     * Get the sound to play when mercy is offered to the player.
     * @return the sound event.
     */
    abstract protected SoundEvent getMercySound();
    //endregion
    
    //region Sounds & Beam Actions
    
    @OnlyIn(Dist.CLIENT)
    public void fireballSound(Level level){
        // Plays at three quarters of the mob's height with volume 2.0, under HOSTILE even though
        // m_5720_ reports NEUTRAL for the mob.
        level.m_7785_(this.m_20185_(), this.m_20227_(0.75D), this.m_20189_(), this.getFireballSound(), SoundSource.HOSTILE, 2.0F, R.t(this.f_19796_, 1.0F, 0.3F), false);
    }
    
    /**
     * Start the beam on the client. Ensure beamAttack is instantiated.
     */
    @OnlyIn(Dist.CLIENT)
    protected void beamStart(){
        // A fire or cut signal can arrive before any start, so each client action builds the beam
        // on demand with a null target.
        if(this.beamAttack == null) this.beamAttack = this.getOrCreateBeam(null);
        this.beamAttack.start();
    }
    
    /**
     * Fire the beam at the target. Ensure beamAttack is instantiated.
     */
    @OnlyIn(Dist.CLIENT)
    protected void beamFire(){
        if(this.beamAttack == null) this.beamAttack = this.getOrCreateBeam(null);
        this.beamAttack.stop();
    }
    
    /**
     * Cut off the beam the target. Ensure beamAttack is instantiated.
     */
    @OnlyIn(Dist.CLIENT)
    protected void beamCut(){
        if(this.beamAttack == null) this.beamAttack = this.getOrCreateBeam(null);
        this.beamAttack.cut();
    }
    //endregion
    
    //region Serialization
    
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        
        // The beam target's UUID is written only when a beam exists and has a target.
        if(this.beamAttack != null && this.beamAttack.getTarget() != null) tag.m_128362_("BeamTargetUUID", this.beamAttack.getTarget().m_20148_());
        
        tag.m_128379_("SpawnedByMeteor", this.spawnedByMeteor);
        tag.m_128379_("GuardingMeteor", this.guardingMeteor);
        // The meteor id is stored only for an active guard with a meteor, and loading relies on it
        // to rebind.
        if(this.guardingMeteor && this.meteor != null) tag.m_128405_("MeteorId", this.meteor.getID());
    }
    
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        
        // Each key is checked for its tag type first, so saves that lack a key keep the field
        // defaults.
        if(tag.m_128425_("SpawnedByMeteor", Tag.TAG_BYTE)){
            this.spawnedByMeteor = tag.m_128471_("SpawnedByMeteor");
        }
        
        if(tag.m_128425_("GuardingMeteor", Tag.TAG_BYTE)){
            this.guardingMeteor = tag.m_128471_("GuardingMeteor");
            // Guarding survives loading only if a MeteorId is present and the level's meteor
            // handler still knows that id; otherwise the flag is cleared.
            if(this.guardingMeteor && tag.m_128425_("MeteorId", Tag.TAG_INT)){
                this.m_9236_().getCapability(HITCCapabilities.LEVEL_METEORS).cast().ifPresent(handler -> {
                    this.meteor = ((ServerMeteorHandler) handler).get(tag.m_128451_("MeteorId"));
                    if(this.meteor != null){
                        // Registers this entity again as the meteor's active guard so the meteor
                        // can reach it after a reload.
                        this.meteor.setActiveGuard(this);
                    } else {
                        this.guardingMeteor = false;
                    }
                });
            } else {
                this.guardingMeteor = false;
            }
        }
        
        // A meteor-spawned mob whose meteor is gone becomes passive. For example, if
        // SpawnedByMeteor is true but the meteor id can no longer be resolved, guarding becomes
        // false, passive becomes true, and shouldAscend then returns true.
        if(this.spawnedByMeteor && !this.guardingMeteor) this.passive = true;
    }
    //endregion
    
    //region Setters & Getters
    
    /**
     * Set the beam attack target.
     *
     * @param entity the beam target.
     */
    public void setBeamTarget(LivingEntity entity) {
        // Only the server writes the synced id; clients get the result through m_7350_.
        if(this.m_9236_().f_46443_) return;
        
        if (entity == null) {
            // A null entity sends the -2 cut signal rather than 0 and clears the server-side beam
            // target.
            this.beamCutEvent();
            if(this.beamAttack != null) this.beamAttack.setTarget(null);
            return;
        }
        
        // Writes the id first, so clients learn of the new target even when the beam was created
        // earlier.
        this.f_19804_.m_135381_(AbstractCelestizen.DATA_ID_BEAM_TARGET, entity.m_19879_());
        if(this.beamAttack == null){
            this.beamAttack = this.getOrCreateBeam(entity);
        } else {
            this.beamAttack.setTarget(entity);
        }
    }
    
    /**
     * Get the beam attack. Can be null if not yet instantiated.
     *
     * @return the beam attack.
     */
    @Nullable
    public B getBeamAttack() {
        return this.beamAttack;
    }
    
    @Override
    public void register(MeteorFall meteor, ServerLevel lvl){
        // Binding marks the mob as both meteor-spawned and guarding, so it is not passive and
        // shouldAscend is false.
        this.meteor = meteor;
        this.guardingMeteor = true;
        this.spawnedByMeteor = true;
    }
    
    @Override
    public boolean m_8023_() {
        // Guards count as persistent while bound, which also keeps AscendGoal from running.
        return super.m_8023_() || this.isGuardingMeteor();
    }
    
    @Override
    public void onMeteorDespawn() {
        // Both meteor callbacks reduce the mob to a passive ex-guard with no meteor, which makes
        // shouldAscend true.
        this.guardingMeteor = false;
        this.passive = true;
        this.meteor = null;
    }

    @Override
    public void onMeteorDisassembled() {
        this.guardingMeteor = false;
        this.passive = true;
        this.meteor = null;
    }

    @Override
    public void m_6667_(DamageSource source) {
        // Clears guarding before the parent runs, so the later removal step skips
        // removeActiveGuard and the meteor is told only through onDeath.
        this.guardingMeteor = false;
        this.unbind();
        super.m_6667_(source);
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason){
        super.m_142687_(reason);
        // Unregisters as the meteor's active guard for any removal reason while still guarding.
        if(this.guardingMeteor){
            this.meteor.removeActiveGuard(this);
        }
    }

    protected void unbind(){
        // Reports this guard's UUID to the meteor, doing nothing if no meteor is bound.
        if(this.meteor != null) this.meteor.onDeath(this.m_9236_(), this.getGuardUUID());
    }

    @Override
    public boolean onLoadAfterMeteorDespawn() {
        // Always true: this guard accepts being loaded after its meteor has despawned.
        return true;
    }

    @Override
    public final MeteorFall getMeteor() {
        return this.meteor;
    }

    @Override
    public Entity getEntity() {
        return this;
    }

    @Override
    public UUID getGuardUUID(){
        return super.m_20148_();
    }

    @Override
    public Optional<BlockPos> getMeteorPos() {
        MeteorFall meteor = this.getMeteor();
        if(meteor == null) return Optional.empty();
        // Returns empty when no meteor is bound; otherwise returns the meteor's landing position.
        return Optional.of(meteor.getLandingPos());
    }

    @Override
    public boolean isGuardingMeteor() {
        return this.guardingMeteor;
    }
    
    @Override
    public boolean canSpawn(Level level, BlockPos pos) {
        // Spawning depends only on the level's m_45784_ check for this entity.
        return level.m_45784_(this);
    }
    
    @Override
    public MobType m_6336_() {
        return HITCMobTypes.CELESTIAL;
    }
    
    @Override
    public boolean m_6149_(){
        return true;
    }
    
    protected boolean m_6125_() {
        return true;
    }
    
    protected boolean m_8028_(){
        return false;
    }
    
    @Override
    public SoundSource m_5720_() {
        // Category used for the mob's own sounds; fireballSound passes HOSTILE explicitly.
        return SoundSource.NEUTRAL;
    }

    /**
     * Celestizens take no damage caused by other Celestizens.
     */
    @Override
    public boolean m_6673_(DamageSource damage) {
        // Immune to damage whose m_7639_ entity is another celestizen. Damage attributed to itself
        // still goes through the parent check.
        return super.m_6673_(damage) || damage.m_7639_() instanceof AbstractCelestizen && damage.m_7639_() != this;
    }

    public boolean m_21536_(){
        return false;
    }

    /**
     * Angers nearby guards.
     * @param level the level.
     * @param pos the position of where the player broke the block.
     * @param state the block state left at pos.
     * @param player the player attacking the monuments.
     */
    public static void angerNearbyGuards(Level level, BlockPos pos, BlockState state, Player player){
        // Collects every celestizen within the player's bounding box grown by 7 blocks on each
        // side.
        List<AbstractCelestizen> list = level.m_45976_(AbstractCelestizen.class, player.m_20191_().m_82400_(7));

        // A guard is angered only if it has no current target, may attack the player, is guarding,
        // passes m_142582_ for the player and owns the broken block.
        list.stream()
                .filter(AbstractCelestizen::canAnger)
                .filter(celestizen -> celestizen.m_6779_(player)
                        && celestizen.isGuardingMeteor()
                        && celestizen.m_142582_(player)
                        && celestizen.getMeteor().isPartOfMeteor(pos, state)
                ).forEach(celestizen -> {
                    // When game rule f_46127_ is on, each guard chooses its own nearby player
                    // through anger(); otherwise it targets the breaking player directly.
                    if(level.m_46469_().m_46207_(GameRules.f_46127_)){
                        celestizen.anger();
                    } else {
                        celestizen.anger(player);
                    }
                });
    }

    protected void anger(){
        // Looks up a player within range 7. The guard stays calm if none is found or the player
        // cannot be attacked.
        Player player = this.m_9236_().m_45930_(this, 7);
        if(player != null && this.m_6779_(player)){
            this.anger(player);
            return;
        }
    }



    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Anger cannot outlast peaceful difficulty; stopBeingAngry is an empty hook here for
        // subclasses.
        if (this.angry && this.m_9236_().m_46791_() == Difficulty.PEACEFUL){
            this.angry = false;
            this.stopBeingAngry();
        }
    }

    @Override
    public void m_8107_() {
        if (this.beamAttack != null) {
            // The beam is advanced before the parent's tick, on whichever side has a beam
            // instance.
            this.beamAttack.innerTick();
        }

        super.m_8107_();
    }

    protected void stopBeingAngry(){

    }

    @Override
    public boolean m_6469_(DamageSource damage, float amount){
        // Only guards record attackers, because remember calls getMeteor without a null check.
        if(this.isGuardingMeteor()) this.remember(damage);

        return super.m_6469_(damage, amount);
    }

    protected void remember(DamageSource damage){
        Entity whoIsResponsibleForThis;

        // When m_269014_ is true the m_7639_ entity is taken as responsible; otherwise the m_7640_
        // entity is.
        if (damage.m_269014_()) {
            whoIsResponsibleForThis = damage.m_7639_();
        } else {
            whoIsResponsibleForThis = damage.m_7640_();
        }

        // Other meteor guards and targets that cannot be attacked are never added as meteor
        // attackers.
        if (!(whoIsResponsibleForThis instanceof IMeteorGuard) && whoIsResponsibleForThis instanceof LivingEntity livingAttacker && this.m_6779_(livingAttacker)) {
            this.getMeteor().tryAddAttacker(livingAttacker);
        }
    }

    @Override
    public void notifyOfAttacker(LivingEntity attacker){
        // Switches to the reported attacker only when there is no target or the current one can no
        // longer be attacked.
        if(this.m_5448_() == null || !this.m_6779_(this.m_5448_())) {
            this.m_6710_(attacker);
        }
    }

    public LivingEntity getTargetRequestingMercy(@Nullable LivingEntity target){
        if(target == null){
            // With no argument the current target is checked instead; null means no one is asking
            // for mercy.
            target = this.m_5448_();
            if(target == null) return null;
        }

        return this.isRequestingMercy(target) ? target : null;
    }

    public boolean isRequestingMercy(@Nullable LivingEntity target){
        if(target == null || target.m_21224_()) return false;

        // Mercy counts if the target's brain holds this entity in memory f_26383_, or otherwise if
        // its PLAYER_DATA capability reports a request. Dead targets never count.
        if(target.m_6274_() != null && target.m_6274_().m_21874_(MemoryModuleType.f_26383_) && target.m_6274_().m_21952_(MemoryModuleType.f_26383_).filter(this::equals).isPresent()){
            return true;
        } else return target.getCapability(HITCCapabilities.PLAYER_DATA).filter(IPlayerData::isRequestingMercy).isPresent();
    }

    public boolean shouldAscend() {
        // True only for a meteor-spawned mob that no longer guards, such as one loaded after its
        // meteor vanished.
        return this.spawnedByMeteor && !this.guardingMeteor;
    }
    //endregion

    //region Modifiers
    protected void anger(Player player){
        this.angry = true;
        this.m_6710_(player);
        // Needs a bound meteor; the callers in this class reach it only while guarding.
        this.meteor.addAttacker(player);
    }

    public boolean canAnger(){
        // Only a celestizen without a current target can be angered by angerNearbyGuards.
        return this.m_5448_() == null;
    }

    public int m_8085_(){
        return 180;
    }
    //endregion

    //region Custom Goals
    public class AscendGoal<E extends AbstractCelestizen<B>> extends Goal {
        /**
         * The mob driven by this goal. The goal is an inner class, so it is also tied to the
         * enclosing instance used at construction.
         */
        private final E celestial;

        /**
         * Move to a random air position in the direction of the given position.
         * @param pos the position to move towards.
         */
        void pathfindRandomlyTowards(BlockPos pos) {
            Vec3 targetCenter = Vec3.m_82539_(pos);
            int yOffset = 0;
            BlockPos origin = celestial.m_20183_();
            // Vertical gap in whole blocks from the mob's block to the target's centre.
            int dy = (int)targetCenter.f_82480_ - origin.m_123342_();
            if(dy > 2) {
                yOffset = 0;
            }

            int horizontalRange = 6;
            int verticalRange = 13;
            int distance = origin.m_123333_(pos);
            // Close targets shrink the horizontal search: a distance of 10 gives a range of 5, and
            // a distance of 1 gives 0.
            if (distance < 15) {
                horizontalRange = distance / 2;
            }

            // Picks an air position within the ranges, aimed at the target centre and limited to
            // an angle of PI/10 (18 degrees).
            Vec3 randomPos = AirRandomPos.m_148387_(celestial, horizontalRange, verticalRange, yOffset, targetCenter, (float) Math.PI / 10F);
            if (randomPos != null) {
                // Sets the navigation speed to 0.5, then moves toward the chosen point with a
                // speed modifier of 1.0.
                celestial.m_21573_().m_26529_(0.5F);
                celestial.m_21573_().m_26519_(randomPos.f_82479_, randomPos.f_82480_, randomPos.f_82481_, 1.0D);
            }
        }

        public AscendGoal(E celestial) {
            this.celestial = celestial;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public void m_8056_() {
            super.m_8056_();

            // Sets the speed modifier to 0.6, then m_21567_ with Math.min(0.2F, 0.39F), which is
            // always 0.2F.
            celestial.m_21573_().m_26517_(0.6);
            celestial.m_21567_(Math.min(0.2F, 0.39F));
        }

        @Override
        public void m_8041_() {
            super.m_8041_();

            // Ending the goal halts the current navigation with both stop calls.
            celestial.m_21573_().m_26573_();
            celestial.m_21573_().m_26566_();
        }
        
        @Override
        public void m_8037_() {
            super.m_8037_();

            if(celestial.isGuardingMeteor()) return;

            // Keeps applying 0.2F each tick, but not once the mob has become a guard again.
            celestial.m_21567_(Math.min(0.2F, 0.39F));
        }
        
        @Override
        public boolean m_8036_() {
            // Runs only for a meteor-spawned ex-guard that is not persistent, while m_21532_ and
            // m_8077_ are both false.
            return !celestial.m_21532_() && !celestial.m_8023_() && !celestial.m_8077_() && celestial.shouldAscend();
        }
    }

    public class StayNearTargetGoal extends MoveTowardsTargetGoal {
        public StayNearTargetGoal(PathfinderMob mob, double speedModifier, float within){
            super(mob, speedModifier, within);
        }

        public boolean m_8036_() {
            // Passive celestizens never close in on a target.
            if(this.f_25638_ instanceof AbstractCelestizen celestial && celestial.passive) return false;

            this.f_25639_ = this.f_25638_.m_5448_();
            if (this.f_25639_ != null && this.f_25638_.m_6779_(this.f_25639_)) {
                // Fails once the target is farther than the within distance; the squared values
                // are compared, so within 8 gives a limit of 64.
                if (this.f_25639_.m_20280_(this.f_25638_) > (double)(this.f_25644_ * this.f_25644_)) {
                    return false;
                } else {
                    Vec3 look = this.f_25639_.m_20182_().m_82546_(this.f_25638_.m_20182_());
                    // Looks for an air or water spot within 16 blocks horizontally and 7
                    // vertically, toward the target and inside a PI/2 angle, with the vertical gap
                    // to the target as the offset.
                    Vec3 pos = AirAndWaterRandomPos.m_148357_(this.f_25638_, 16, 7, (int) look.f_82480_, look.f_82479_, look.f_82481_, Math.PI / 2);
                    if (pos == null) {
                        return false;
                    } else {
                        // Stores the chosen spot as the wanted position for the parent goal's
                        // movement.
                        this.f_25640_ = pos.f_82479_;
                        this.f_25641_ = pos.f_82480_;
                        this.f_25642_ = pos.f_82481_;
                        return true;
                    }
                }
            } else {
                return false;
            }
        }
    }

    public class EnragedByTargetGoal extends HurtByTargetGoal {
        public EnragedByTargetGoal(AbstractCelestizen<B> me, Class<?>... ignored) {
            super(me, ignored);
        }

        @Override
        protected void m_5766_(Mob friend, LivingEntity foe) {
            super.m_5766_(friend, foe);

            // Any celestizen that gets alerted also becomes angry, so m_8024_ can later calm it on
            // peaceful difficulty.
            if(friend instanceof AbstractCelestizen angryFriend) {
                angryFriend.angry = true;
            }
        }

        protected void m_26047_() {
            double range = this.m_7623_();
            // Searches only for celestizens, in a box reaching the follow range horizontally and
            // 10 blocks up and down.
            AABB aabb = AABB.m_82333_(this.f_26135_.m_20182_()).m_82377_(range, 10.0D, range);
            List<AbstractCelestizen> list = this.f_26135_.m_9236_().m_6443_(AbstractCelestizen.class, aabb, EntitySelector.f_20408_);
            Iterator<AbstractCelestizen> iterator = list.iterator();
            while(iterator.hasNext()) {
                Mob mob = iterator.next();
                // Skips itself, mobs that already have a target, and mobs allied with the
                // attacker; the owner check applies only when this mob is a TamableAnimal.
                if (this.f_26135_ != mob && mob.m_5448_() == null && (!(this.f_26135_ instanceof TamableAnimal) || ((TamableAnimal)this.f_26135_).m_269323_() == ((TamableAnimal)mob).m_269323_()) && !mob.m_7307_(this.f_26135_.m_21188_())) {
                    if (this.f_26036_ != null) {
                        boolean flag = false;
                        for(Class<?> ignoredClass : this.f_26036_) {
                            // Ignored classes must match the mob's exact class; subclasses are not
                            // excluded.
                            if (mob.getClass() == ignoredClass) {
                                flag = true;
                                break;
                            }
                        }

                        if (flag) {
                            continue;
                        }
                    }

                    this.m_5766_(mob, this.f_26135_.m_21188_());
                }
            }

        }

        @Override
        public boolean m_8045_() {
            // A target asking for mercy ends the goal: the request is accepted, the mercy sound
            // plays, the meteor spares the target and the remembered target is cleared.
            LivingEntity target = AbstractCelestizen.this.getTargetRequestingMercy(this.f_26137_);
            if(target != null){
                target.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(IPlayerData::acceptMercyRequest);
                AbstractCelestizen.this.m_5496_(AbstractCelestizen.this.getMercySound(), AbstractCelestizen.this.m_6121_(), AbstractCelestizen.this.m_6100_());

                if(AbstractCelestizen.this.guardingMeteor){
                    AbstractCelestizen.this.meteor.spareAttacker(target);
                }
                this.f_26137_ = null;
                return false;
            }

            return super.m_8045_();
        }
    }

    public static class CelestizenMeteorAttackerTargetGoal<B extends AbstractBeamAttack> extends IMeteorGuard.NearestMeteorAttackerTargetGoal<AbstractCelestizen<B>> {
        public CelestizenMeteorAttackerTargetGoal(AbstractCelestizen<B> guard, boolean checkSight) {
            super(guard, checkSight);
        }

        @Override
        public boolean m_8045_() {
            // Same mercy handling as EnragedByTargetGoal, except that the remembered target field
            // is left as it is.
            LivingEntity target = guard.getTargetRequestingMercy(this.f_26137_);
            if(target != null){
                this.guard.m_5496_(this.guard.getMercySound(), this.guard.m_6121_(), this.guard.m_6100_());
                target.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(IPlayerData::acceptMercyRequest);

                if(this.guard.guardingMeteor){
                    this.guard.meteor.spareAttacker(target);
                }

                return false;
            }

            return super.m_8045_();
        }
    }
    //endregion
}
