// Stand-in for Minecraft's ImpossibleTrigger: only what this mod calls. Its criteria are only ever granted by code.
package net.minecraft.advancements.critereon;

public class ImpossibleTrigger {
    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        public TriggerInstance() {
            super("impossible");
        }
    }
}
