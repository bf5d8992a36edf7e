/*
 * Holds per-entity drift and cosmic-burning state and sends it to clients. Drift is bounded by
 * modifiers kept in three indexes (by id, by operation, and a saved permanent subset), with
 * minimum and maximum caching the modifiers that currently bound it. tick counts down burning,
 * lowers drift while decay is on and syncs when dirty. getDrifting also adds or removes the area
 * modifier as the entity enters or leaves a drifting position, so reading it changes state.
 */
package ca.midenex.headintheclouds.capabilities.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.level.IDrifting;
import ca.midenex.headintheclouds.init.HITCFluidTypes;
import ca.midenex.headintheclouds.network.packets.clientbound.DriftingPacket;
import ca.midenex.headintheclouds.registry.EntityEvents;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.util.T;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.ObjectArraySet;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

public class EntityHandler implements IEntityData {
    /**
     * A floor of 0.7 that getDrifting adds when the entity enters a drifting position and removes
     * when it leaves. getDrifting checks for this id first because addModifier throws on a
     * duplicate id.
     */
    public final IDrifter.Modifier PERMADRIFT_MODIFIER = new IDrifter.Modifier(0.7F, IDrifter.Modifier.Operation.MIN, IDrifter.Modifier.OverrideMode.GREATER_ONLY, "biome drifting");

    protected float driftAmount = 0F;
    /**
     * While true, tick lowers driftAmount by 0.001 per call until it hits 0, then turns itself
     * off; starting from 0.7 that takes about 700 ticks.
     */
    protected boolean driftDecay = false;

    //modifiers
    protected final Map<IDrifter.Modifier.Operation, Set<IDrifter.Modifier>> modifiersByOperation = Maps.newEnumMap(IDrifter.Modifier.Operation.class);
    /**
     * addModifier and removeModifier keep these indexes and modifiersByOperation in step;
     * serialize writes only permanentModifiers.
     */
    protected final Map<UUID, IDrifter.Modifier> modifierById = new Object2ObjectArrayMap<>();
    protected final Set<IDrifter.Modifier> permanentModifiers = new ObjectArraySet<>();

    /**
     * minimum becomes non-null on the first addModifier, because canReplaceMin accepts anything
     * while it is null, and removeModifier can set either back to null. A null minimum reads as 0
     * and a null maximum as 1.
     */
    protected IDrifter.Modifier minimum, maximum;

    private boolean inLocal = false;
    private boolean dirty = true;

    private boolean isBurning = false;
    private boolean clientsideBurning = false;
    private boolean wasInNebulousFluid = false;
    /**
     * Ticks left on timed burning. At 0 there is no countdown, so burning set by
     * setBurning(boolean) does not expire through tickBurning.
     */
    private int burnTime = 0;

    protected final Entity me;

    public EntityHandler(Entity me) {
        this.me = me;
    }

    public void setBurning(boolean value) {
        isBurning = value;
    }

    /**
     * Syncs only when the value changes and me.m_9236_().f_46443_ is false; in every other case it
     * just stores the value.
     */
    public void setBurningAndSync(boolean value) {
        if (isBurning != value) {
            if (!me.m_9236_().f_46443_) {
                isBurning = value;
                syncWithServer();
                return;
            }
        }

        isBurning = value;
    }

    public boolean isBurning() {
        return isBurning;
    }

    public boolean clientsideBurning() {
        return clientsideBurning;
    }

    public boolean visuallyBurning() {
        return clientsideBurning || isBurning;
    }

    public void setBurning(int time) {
        this.isBurning = time > 0;
        this.burnTime = time;
    }

    /**
     * For example, after setBurning(3) burning stays on for two calls and ends on the third.
     */
    public void tickBurning() {
        if (burnTime <= 0) {
            return;
        }

        burnTime--;
        if (burnTime == 0) {
            isBurning = false;
        }
    }

    public int getBurnTime() {
        return burnTime;
    }

    public void tick() {
        if (wasInNebulousFluid && !me.isInFluidType(HITCFluidTypes.NEBULOUS_FLUID.get())) {
            wasInNebulousFluid = false;
        }

        tickBurning();

        if (driftDecay) {
            // A value just above zero can go negative here, as 0.0005 becomes -0.0005; it is
            // snapped to 0 and decay stops.
            float drifting = getDriftingRaw();
            if (drifting > 0F)
                drifting -= 0.001F;
            if (drifting <= 0F) {
                drifting = 0F;
                setDriftDecaying(false);
            }
            setDrifting(drifting, IDrifter.DriftingSetType.DECAY);
        }

        if (dirty)
            syncWithServer();
    }

    public boolean isDriftDecaying() {
        return driftDecay;
    }

    public void setDriftDecaying(boolean value) {
        if (value != driftDecay)
            dirty = true;
        driftDecay = value;
    }

    public boolean isDrifted() {
        return getDriftingRaw() > 0F || IDrifting.isDriftingAt(me.m_9236_(), me.m_20183_()) || me.m_9236_().getCapability(HITCCapabilities.LEVEL_DRIFTING).filter(IDrifting::isDrifted).isPresent();
    }

    /**
     * With f_46443_ true, only the raw amount counts. Otherwise a raw amount above the threshold
     * returns true, a maximum that cannot increase and sits below the threshold returns false, and
     * failing both the level capability decides.
     */
    public boolean isUnfettered() {
        if (me.m_9236_().f_46443_) {
            return getDriftingRaw() > IDrifting.UNFETTERED_THRESHOLD;
        }

        if (getDriftingRaw() > IDrifting.UNFETTERED_THRESHOLD) {
            return true;
        }

        if (maximum != null && !maximum.canIncrease() && maximum.getAmount() < IDrifting.UNFETTERED_THRESHOLD) {
            return false;
        }

        return me.m_9236_().getCapability(HITCCapabilities.LEVEL_DRIFTING).filter(IDrifting::isUnfettered).isPresent();
    }

    /**
     * type.setter may store something other than value. dirty is raised only when the stored
     * amount really changed, so repeated equal sets cause no sync.
     */
    public void setDrifting(float value, IDrifter.DriftingSetType type) {
        if (driftAmount == value)
            return;

        float oldAmount = driftAmount;
        driftAmount = type.setter.apply(this, value);

        if (driftAmount == oldAmount)
            return;

        dirty = true;
    }

    /**
     * Returns the effective drift. It is the raw value with f_46443_ true and 0 when me.m_5833_()
     * is true. Otherwise, after updating the area modifier on entry or exit, it combines
     * driftAmount with the level's drifting level and caps the result by a fixed maximum or 1. For
     * example, driftAmount 0.3 with level 0.5 and no maximum gives min(max(0.5, 0.3), 1) = 0.5.
     */
    public float getDrifting() {
        if (me.m_9236_().f_46443_)
            return getDriftingRaw();
        if (me.m_5833_())
            return 0F;

        boolean local = IDrifting.isDriftingAt(me.m_9236_(), me.m_20183_());
        if (local) {
            if (!inLocal) {
                if (getModifier(PERMADRIFT_MODIFIER.getId()) == null)
                    addTransientModifier(PERMADRIFT_MODIFIER, IDrifter.DriftingSetType.ENVIRONMENT);

                // On entry, drift above the 0.7 floor starts decaying; at or below it, decay is
                // switched off.
                setDriftDecaying(driftAmount > 0.7F);
            }
        } else if (inLocal) {
            removeModifier(PERMADRIFT_MODIFIER);
            setDriftDecaying(true);
        }
        inLocal = local;

        Optional<IDrifting> world = me.m_9236_().getCapability(HITCCapabilities.LEVEL_DRIFTING).resolve();

        float max = maximum != null && !maximum.canIncrease() ? maximum.getAmount() : 1F;
        if (world.isEmpty()) {
            return Math.min(driftAmount, max);
        }

        float worldDrifting = world.get().getDriftingLevel();
        if (worldDrifting == 0F) {
            return Math.min(driftAmount, max);
        }

        // This replaces dirty outright. It stays set while the level's value differs from the
        // stored one, so the entity keeps syncing, and it clears once the two match.
        dirty = worldDrifting != driftAmount;
        return Math.min(Math.max(worldDrifting, driftAmount), max);
    }

    public float getDriftingRaw() {
        return driftAmount;
    }

    /**
     * Saves the effective value from getDrifting rather than driftAmount, so saving can add or
     * remove the area modifier. Transient modifiers are not written.
     */
    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();

        float drifting = getDrifting();
        tag.m_128350_("DriftingAmount", drifting);
        tag.m_128379_("Drifted", drifting > 0F);
        tag.m_128379_("CosmicBurning", isBurning);
        tag.m_128379_("VisuallyCosmicBurning", clientsideBurning);

        if (!permanentModifiers.isEmpty()) {
            ListTag list = new ListTag();
            for (IDrifter.Modifier modifier : permanentModifiers) {
                list.add(modifier.save());
            }
            tag.m_128365_("Modifiers", list);
        }

        return tag;
    }

    /**
     * A missing key keeps the current value. Loaded modifiers go straight into the three indexes
     * without addModifier, so there is no duplicate check and no re-bounding of drift; entries
     * that load returns as null are skipped.
     */
    public void deserialize(CompoundTag tag) {
        if (tag.m_128425_("DriftingAmount", Tag.TAG_FLOAT)) {
            float amount = tag.m_128457_("DriftingAmount");

            setDrifting(amount);
        }

        this.isBurning = T.b(tag, "CosmicBurning", this.isBurning);
        boolean wasVisuallyBurning = this.clientsideBurning;
        this.clientsideBurning = T.b(tag, "VisuallyCosmicBurning", this.clientsideBurning);
        if (wasVisuallyBurning != this.clientsideBurning)
            this.dirty = true;

        if (tag.m_128425_("Modifiers", Tag.TAG_LIST)) {
            ListTag list = tag.m_128437_("Modifiers", Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); i++) {
                IDrifter.Modifier modifier = IDrifter.Modifier.load(list.m_128728_(i));

                if (modifier != null) {
                    modifierById.put(modifier.getId(), modifier);
                    this.getModifiers(modifier.getOperation()).add(modifier);
                    permanentModifiers.add(modifier);

                    if (canReplaceMin(modifier))
                        minimum = modifier;
                    if (canReplaceMax(modifier))
                        maximum = modifier;
                }
            }
        }
    }

    /**
     * Sends the effective drift to clients tracking me, and to me as well when it is a Player,
     * then sends the burning bits. With f_46443_ true it returns right after the dirty update.
     * dirty is kept while me.f_19797_ is 0, so tick sends again on the next call.
     */
    public void syncWithServer() {
        if (me.f_19797_ != 0)
            dirty = false;

        if (me.m_9236_().f_46443_)
            return;

        HITCMod.PACKET_HANDLER.send(
                (me instanceof Player ? PacketDistributor.TRACKING_ENTITY_AND_SELF : PacketDistributor.TRACKING_ENTITY).with(() -> me),
                new DriftingPacket(me, getDrifting())
        );

        // Drift above the minimum's amount, or above 0 when there is no minimum, turns decay on
        // after each sync; for example, 0.9 over the 0.7 floor.
        if (this.driftAmount > (this.getMinimum() != null ? this.getMinimum().getAmount() : 0F)) {
            this.setDriftDecaying(true);
        }

        // event 6 carries the burning state: bit 1 = clientside burning, bit 0 = burning
        EntityEvents.send(6, me, (clientsideBurning ? 2 : 0) + (isBurning ? 1 : 0));
    }

    //*** Modifiers ***
    @Override
    public Set<IDrifter.Modifier> getModifiers() {
        return ImmutableSet.copyOf(modifierById.values());
    }

    /**
     * The returned set is stored on first request and is live, so writing to it changes this
     * handler.
     */
    @Override
    public Set<IDrifter.Modifier> getModifiers(IDrifter.Modifier.Operation operation) {
        return modifiersByOperation.computeIfAbsent(operation, key -> Sets.newHashSet());
    }

    @Override
    public IDrifter.Modifier getModifier(UUID id) {
        return modifierById.get(id);
    }

    /**
     * A duplicate id throws IllegalArgumentException and leaves the indexes untouched. Otherwise
     * the modifier is indexed and may take over minimum or maximum. driftAmount is then passed
     * through Mth.m_14036_ with the minimum amount and the maximum amount or 1. minimum cannot be
     * null at that point, because canReplaceMin has just accepted this modifier or kept an
     * existing one.
     */
    private void addModifier(IDrifter.Modifier modifier, IDrifter.DriftingSetType setType) {
        dirty = true;

        IDrifter.Modifier originalModifier = modifierById.putIfAbsent(modifier.getId(), modifier);
        if (originalModifier != null)
            throw new IllegalArgumentException("Drifting modifier is already applied to entity!");

        this.getModifiers(modifier.getOperation()).add(modifier);

        if (canReplaceMin(modifier))
            minimum = modifier;
        if (canReplaceMax(modifier))
            maximum = modifier;

        this.setDrifting(Mth.m_14036_(this.driftAmount, minimum.getAmount(), Optional.ofNullable(maximum).map(IDrifter.Modifier::getAmount).orElse(1F)), setType);
    }

    /**
     * Takes the floor when there is none, when the new amount is larger and the current floor can
     * increase, or when its priority is higher. For example, a floor of 0.5 that can increase is
     * replaced by a new 0.7 at equal priority, but a floor that cannot increase is kept.
     */
    private boolean canReplaceMin(IDrifter.Modifier modifier) {
        return minimum == null ||
                (modifier.getAmount() > minimum.getAmount() && minimum.canIncrease()) ||
                modifier.getPriority() > minimum.getPriority();
    }

    /**
     * Only SET modifiers can cap drift. With a cap of 0.8, a new SET 0.6 replaces it, while a new
     * MIN 0.6 is ignored.
     */
    private boolean canReplaceMax(IDrifter.Modifier modifier) {
        return modifier.getOperation() == IDrifter.Modifier.Operation.SET && (maximum == null ||
                modifier.getAmount() < maximum.getAmount() ||
                modifier.getPriority() > maximum.getPriority());
    }

    @Override
    public void addTransientModifier(IDrifter.Modifier modifier, IDrifter.DriftingSetType setType) {
        addModifier(modifier, setType);
    }

    @Override
    public void addPermanentModifier(IDrifter.Modifier modifier, IDrifter.DriftingSetType setType) {
        addModifier(modifier, setType);
        permanentModifiers.add(modifier);
    }

    /**
     * Removes the modifier from all three indexes and recomputes the floor or cap if it held that
     * role. It then passes drift through Mth.m_14036_ with the new bounds (0 and 1 when absent)
     * under DIRECT. Removing an unknown modifier still marks dirty.
     */
    @Override
    public void removeModifier(IDrifter.Modifier modifier) {
        dirty = true;

        this.getModifiers(modifier.getOperation()).remove(modifier);
        this.modifierById.remove(modifier.getId());
        this.permanentModifiers.remove(modifier);

        if (modifier.equals(minimum)) {
            float minimum = 0F;
            int priority = 0;
            IDrifter.Modifier newMin = null;
            for (IDrifter.Modifier mod : modifierById.values()) {
                // The scan starts at amount 0 and priority 0, so modifiers without a positive
                // amount or with a negative priority are never picked. Losing the floor also turns
                // decay on.
                if (mod.getAmount() > minimum && mod.getPriority() >= priority) {
                    minimum = mod.getAmount();
                    priority = mod.getPriority();
                    newMin = mod;
                }
            }
            this.minimum = newMin;
            this.setDriftDecaying(true);
        }

        if (modifier.equals(maximum)) {
            float maximum = 1F;
            int priority = 0;
            IDrifter.Modifier newMax = null;
            for (IDrifter.Modifier mod : modifierById.values()) {
                if (mod.getAmount() < maximum && mod.getPriority() >= priority && mod.getOperation() == IDrifter.Modifier.Operation.SET) {
                    maximum = mod.getAmount();
                    priority = mod.getPriority();
                    newMax = mod;
                }
            }
            this.maximum = newMax;
        }

        this.setDrifting(
                Mth.m_14036_(
                        this.driftAmount,
                        Optional.ofNullable(this.minimum).map(IDrifter.Modifier::getAmount).orElse(0F),
                        Optional.ofNullable(this.maximum).map(IDrifter.Modifier::getAmount).orElse(1F)
                )
                , IDrifter.DriftingSetType.DIRECT);
    }

    public void removeModifier(UUID id) {
        IDrifter.Modifier modifier = this.getModifier(id);
        if (modifier != null) {
            removeModifier(modifier);
        }
    }

    /**
     * Returns false and removes nothing when the id is unknown or belongs to a transient modifier.
     */
    public boolean removePermanentModifier(UUID id) {
        IDrifter.Modifier modifier = this.getModifier(id);
        if (modifier != null && permanentModifiers.contains(modifier)) {
            removeModifier(modifier);
            return true;
        }

        return false;
    }

    /**
     * Loops over the copy returned by getModifiers, so removing entries during the loop is
     * allowed.
     */
    public void removeModifiers() {
        for (IDrifter.Modifier modifier : getModifiers()) {
            removeModifier(modifier);
        }
    }

    @Override
    public IDrifter.Modifier getMinimum() {
        return minimum;
    }

    @Override
    public IDrifter.Modifier getMaximum() {
        return maximum;
    }

    /**
     * Copies nothing after a death, so the new handler keeps its fresh state. Otherwise it copies
     * drift, decay, bounds, modifiers and burning from original's ENTITY_DATA, cast to
     * EntityHandler. The per-operation sets are put by reference, so both handlers then share
     * them. inLocal, dirty and wasInNebulousFluid are not copied.
     */
    @Override
    public void set(Entity original, boolean wasDeath) {
        if (wasDeath)
            return;

        original.getCapability(HITCCapabilities.ENTITY_DATA)
                .ifPresent(data -> {
                    IEntityData c = data;

                    EntityHandler other = (EntityHandler) c;

                    this.driftAmount = other.getDriftingRaw();
                    this.driftDecay = other.isDriftDecaying();

                    this.maximum = other.maximum;
                    this.minimum = other.minimum;

                    other.modifierById.forEach(this.modifierById::put);
                    other.modifiersByOperation.forEach(this.modifiersByOperation::put);
                    other.permanentModifiers.forEach(this.permanentModifiers::add);


                    this.isBurning = c.isBurning();
                    this.clientsideBurning = c.clientsideBurning();
                    this.burnTime = c.getBurnTime();
                });
    }

    public boolean wasInNebulousFluid() {
        return wasInNebulousFluid;
    }

    public void setInNebulousFluid(boolean value) {
        this.wasInNebulousFluid = value;
    }

    public void setVisuallyBurning(boolean isBurning) {
        clientsideBurning = isBurning;
    }
}
