/*
 * Runs HITCMod.onServerTick once per server tick through an instance handler.
 */
package ca.midenex.headintheclouds.events;

import ca.midenex.headintheclouds.HITCMod;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ServerModEvents {

    @SubscribeEvent
    public void tick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires at both START and END, so this check stops the hook running twice
        // per tick.
        if (event.phase == TickEvent.Phase.END)
            HITCMod.onServerTick();
    }
}
