// Stand-in for Forge's LivingConversionEvent: only what this mod calls. Posted before (DENY stops it) and after an entity turns into another.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingConversionEvent extends LivingEvent {
    public LivingConversionEvent(LivingEntity entity) {
        super(entity);
    }

    @Event.HasResult
    public static class Pre extends LivingConversionEvent {
        public Pre(LivingEntity entity) {
            super(entity);
        }
    }

    public static class Post extends LivingConversionEvent {
        public Post(LivingEntity entity) {
            super(entity);
        }
    }
}
