/*
 * Defines a mob's drifting state as a float bounded by prioritized modifiers, and the rules for
 * writing that value. Each setDrifting call names a DriftingSetType. Its setter function receives
 * the drifter and the requested value and returns the value to store, consulting getMaximum and
 * getMinimum and possibly removing the minimum modifier. Modifiers carry an amount, priority,
 * Operation and OverrideMode. They are identified solely by their UUID and round-trip through a
 * CompoundTag via save and load.
 */
package ca.midenex.headintheclouds.capabilities.entity;

import ca.midenex.util.T;

import com.mojang.logging.LogUtils;

import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

import org.slf4j.Logger;

public interface IDrifter {
    boolean isDrifted();
    boolean isUnfettered();
    float getDrifting();
    float getDriftingRaw();
    void setDrifting(float amount, DriftingSetType setType);
    
    /**
     * Uses DIRECT, whose setter returns the input unchanged, so no minimum or maximum modifier
     * bounds the value.
     */
    default void setDrifting(float amount) {
        setDrifting(amount, DriftingSetType.DIRECT);
    }

    boolean isDriftDecaying();
    void setDriftDecaying(boolean decaying);

    Set<Modifier> getModifiers(Modifier.Operation operation);
    Set<Modifier> getModifiers();
    Modifier getModifier(UUID id);

    void addTransientModifier(Modifier modifier, DriftingSetType setType);
    void addPermanentModifier(Modifier modifier, DriftingSetType setType);

    void removeModifier(Modifier modifier);

    void tick();


    Modifier getMinimum();
    Modifier getMaximum();

    public static enum DriftingSetType {
        /**
         * The maximum is checked first, so a value above the maximum never reaches the minimum
         * check. Example: with a maximum of 5 in GREATER_ONLY mode, an input of 7 is kept as 7;
         * with NO_OVERRIDE it is clamped to 5.
         */
        ENVIRONMENT((c, in) -> {
            var max = c.getMaximum();
            if (max != null && in > max.getAmount()) {

                if (max.canIncrease()) {
                    return in;
                }

                return max.getAmount();
            }
            
            var min = c.getMinimum();
            if (min != null && in < min.getAmount()) {
                
                // Only FULL_OVERRIDE reports canDecay, so a lower input removes that minimum
                // modifier and is accepted; the other modes clamp the input up to the minimum
                // amount.
                if (min.canDecay()) {
                    c.removeModifier(min);
                    return in;
                }
                return min.getAmount();
            }
            return in;
        }), 
        
        /**
         * Checks only the minimum, so values above any maximum pass through untouched.
         */
        DECAY((c, in) -> {
            var min = c.getMinimum();
            if (min != null && in < min.getAmount()) {
                
                if (min.canDecay()) {
                    c.removeModifier(min);
                    return in;
                }
                // A minimum that cannot be removed also switches decay off, so the drifter stops
                // decaying once it lands on that floor.
                c.setDriftDecaying(false);
                return min.getAmount();
            }
            return in;
        }),

        /**
         * Uses the no-argument constructor, which installs an identity setter.
         */
        DIRECT;
        
        /**
         * Called as setter.apply(drifter, requested) and returns the value to store; it may change
         * the drifter by removing its minimum modifier or turning decay off.
         */
        public final BiFunction<IDrifter, Float, Float> setter;

        DriftingSetType(BiFunction<IDrifter, Float, Float> setter) {
            this.setter = setter;
        }

        DriftingSetType() {
            this.setter = (e, in) -> in;
        }
    }

    public static class Modifier {
        private static final Logger LOGGER = LogUtils.getLogger();

        /**
         * The removesModifier flag backs Modifier.canDecay, while canIncrease is true for every
         * mode except NO_OVERRIDE.
         */
        public static enum OverrideMode {
            GREATER_ONLY(0, false), FULL_OVERRIDE(1, true), NO_OVERRIDE(2, false);

            /**
             * fromValue indexes this array directly, which works only while each stored value
             * equals the constant's declaration position.
             */
            private static final OverrideMode[] MODES = values();

            private final int value;
            private final boolean removesModifier;
            
            private OverrideMode(int value, boolean removesModifier) {
                this.value = value;
                this.removesModifier = removesModifier;
            }

            public int toValue() { return this.value; }
            public static OverrideMode fromValue(int value) {
                if (value >= 0 && value < MODES.length) {
                    return MODES[value];
                } else {
                    throw new IllegalArgumentException("No operation with value " + value);
                }
            }

            public boolean removesModifier() { return this.removesModifier; }
        }

        public static enum Operation {
            /**Sets drifting equal to the amount specified*/
            SET(0), 
            /**Minimum amount */
            MIN(1);

            private static final Operation[] OPERATIONS = values();

            private final int value;
            
            private Operation(int value) {
                this.value = value;
            }

            public int toValue() { return this.value; }
            /**
             * Same index lookup as OverrideMode.fromValue; a saved value outside 0..1 throws,
             * which Modifier.load turns into a null result.
             */
            public static Operation fromValue(int value) {
                if (value >= 0 && value < OPERATIONS.length) {
                    return OPERATIONS[value];
                } else {
                    throw new IllegalArgumentException("No operation with value " + value);
                }
            }
        }

        /**A float value, representing the drifting value to set.
         * It is also used as a minimum drifting amount. */
        private final float amount;
        private final int priority;
        private final Operation operation;
        private final OverrideMode overrideMode;
        /**
         * Evaluated on every getName, toString and save, so the Supplier constructor lets the name
         * be produced when it is read.
         */
        private final Supplier<String> nameGetter;
        private final UUID id;

        public Modifier(float amount, int priority, Operation mode, OverrideMode overrideMode, UUID uuid, Supplier<String> nameGetter) {
            this.amount = amount;
            this.priority = priority;
            this.operation = mode;
            this.overrideMode = overrideMode;
            this.nameGetter = nameGetter;
            this.id = uuid;
        }

        /**
         * The id comes from Mth.m_216261_ over a fresh RandomSource.m_216343_, so modifiers built
         * this way are told apart by that id rather than by their arguments.
         */
        public Modifier(float amount, int priority, Operation mode, OverrideMode overrideMode, String name) {
            this(amount, priority, mode, overrideMode, Mth.m_216261_(RandomSource.m_216343_()), () -> name);
        }
        public Modifier(float amount, Operation mode, OverrideMode overrideMode, String name) {
            this(amount, 0, mode, overrideMode, Mth.m_216261_(RandomSource.m_216343_()), () -> name);
        }
        public Modifier(float amount, int priority, Operation mode, OverrideMode overrideMode, UUID uuid, String name) {
            this(amount, priority, mode, overrideMode, uuid, () -> name);
        }

        public float getAmount() { return this.amount; }
        public int getPriority() { return this.priority; }
        public Operation getOperation() { return this.operation; }
        public boolean canDecay() { return this.overrideMode.removesModifier(); }
        public boolean canIncrease() { return this.overrideMode != OverrideMode.NO_OVERRIDE; }
        
        public UUID getId() { return this.id; }
        public String getName() { return this.nameGetter.get(); }       

        /**
         * Compares ids only, so Sets and hash lookups treat two modifiers with the same UUID as
         * one, whatever their amount, priority or mode.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (obj != null && this.getClass() == obj.getClass()) {
                Modifier modifier = (Modifier)obj;
                return Objects.equals(this.id, modifier.id);
            } else {
                return false;
            }
        }
        public int hashCode() {
            return this.id.hashCode();
        }

        @Override
        public String toString() {
            return "DriftingModifier{" +
                "amount=" + amount +
                ", operation=" + operation +
                ", priority=" + priority +
                ", name='" + this.nameGetter.get() + '\'' +
                ", id=" + id +
                '}';
        }

        /**
         * Load falls back to a priority of 0 when it is absent.
         */
        public CompoundTag save() {
            var nbt = new CompoundTag();

            // The name is resolved through the supplier here, so the stored name is its value at
            // save time.
            nbt.m_128359_("Name", this.getName());
            nbt.m_128350_("Amount", this.amount);
            nbt.m_128405_("Priority", this.priority);
            nbt.m_128405_("OverrideMode", this.overrideMode.toValue());
            nbt.m_128405_("Operation", this.operation.toValue());
            nbt.m_128362_("UUID", this.id);
            
            return nbt;
        }

        /**
         * Reads each field back from the keys written by save; any exception thrown in the try
         * block, such as an out-of-range Operation or OverrideMode value, is logged as a warning
         * and yields null, so callers must handle a null result.
         */
        @Nullable
        public static Modifier load(CompoundTag tag) {
            try {
                var uuid = tag.m_128342_("UUID");
                return new Modifier(
                    tag.m_128457_("Amount"), 
                    T.i(tag, "Priority", 0), 
                    Operation.fromValue(tag.m_128451_("Operation")), 
                    OverrideMode.fromValue(tag.m_128451_("OverrideMode")), 
                    uuid, 
                    tag.m_128461_("Name")
                );
            } catch (Exception t) {
                LOGGER.warn("Unable to create drifting modifier: {}", t.getMessage());
            }
            return null;
        }
    }
}
