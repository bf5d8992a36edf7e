/*
 * Tests IDrifter.Modifier in three ways. A save followed by load keeps the amount, operation, name
 * and priority, and gives a modifier equal to the original. Load returns null for a tag with an
 * altered operation value and for an empty tag. The override mode decides canDecay and
 * canIncrease.
 */
package ca.midenex.headintheclouds.capabilities.entity;

import static org.junit.jupiter.api.Assertions.*;

import ca.midenex.headintheclouds.capabilities.entity.IDrifter.Modifier;
import ca.midenex.headintheclouds.capabilities.entity.IDrifter.Modifier.Operation;
import ca.midenex.headintheclouds.capabilities.entity.IDrifter.Modifier.OverrideMode;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

class IDrifterTest {

    @Test
    void modifierSurvivesSaveAndLoadWithItsPriority() {
        Modifier modifier = new Modifier(0.6f, 5, Operation.MIN, OverrideMode.FULL_OVERRIDE, "descent");
        Modifier loaded = Modifier.load(modifier.save());
        assertEquals(modifier, loaded);
        assertEquals(0.6f, loaded.getAmount());
        assertEquals(Operation.MIN, loaded.getOperation());
        assertEquals("descent", loaded.getName());
        assertEquals(5, loaded.getPriority());
        assertTrue(loaded.canDecay());
        assertTrue(loaded.canIncrease());
        // A fresh modifier built from the same five arguments is not equal, yet the loaded one is,
        // so equality rests on something save writes and load restores rather than on these
        // values.
        assertNotEquals(modifier, new Modifier(0.6f, 5, Operation.MIN, OverrideMode.FULL_OVERRIDE, "descent"));
    }

    @Test
    void modifierWithUnknownValuesDoesNotLoad() {
        CompoundTag tag = new Modifier(1f, Operation.SET, OverrideMode.NO_OVERRIDE, "boots").save();
        tag.m_128405_("Operation", 2);
        // Load gives null, not a default modifier, both for the altered tag and for an empty one.
        assertNull(Modifier.load(tag));
        assertNull(Modifier.load(new CompoundTag()));
    }

    @Test
    void overrideModesDecideDecayAndIncrease() {
        // GREATER_ONLY allows increase but not decay, and NO_OVERRIDE forbids increase;
        // FULL_OVERRIDE, in the first test, allows both.
        assertFalse(new Modifier(0f, Operation.SET, OverrideMode.GREATER_ONLY, "a").canDecay());
        assertTrue(new Modifier(0f, Operation.SET, OverrideMode.GREATER_ONLY, "a").canIncrease());
        assertFalse(new Modifier(0f, Operation.SET, OverrideMode.NO_OVERRIDE, "b").canIncrease());
    }
}
