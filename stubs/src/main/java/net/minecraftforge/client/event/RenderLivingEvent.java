// Stand-in for Forge's RenderLivingEvent: only what this mod calls. Posted around drawing a living entity.
package net.minecraftforge.client.event;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class RenderLivingEvent<T extends LivingEntity, M extends EntityModel<T>> extends Event {
    /**
     * Typed LivingEntity here, not T as in Forge, and no renderer or pose stack is kept.
     */
    private final LivingEntity entity;

    public RenderLivingEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    @Cancelable
    public static class Pre<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M> {
        public Pre(LivingEntity entity) {
            super(entity);
        }
    }
}
