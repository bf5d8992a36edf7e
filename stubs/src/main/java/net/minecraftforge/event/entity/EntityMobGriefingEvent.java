// Stand-in for Forge's EntityMobGriefingEvent: only what this mod calls. ALLOW or DENY overrides the mob griefing game rule for one entity.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

@Event.HasResult
public class EntityMobGriefingEvent extends EntityEvent {
    public EntityMobGriefingEvent(Entity entity) {
        super(entity);
    }
}
