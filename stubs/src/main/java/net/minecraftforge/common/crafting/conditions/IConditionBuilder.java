// Stand-in for Forge's IConditionBuilder: only what this mod calls.
package net.minecraftforge.common.crafting.conditions;

public interface IConditionBuilder {
}
