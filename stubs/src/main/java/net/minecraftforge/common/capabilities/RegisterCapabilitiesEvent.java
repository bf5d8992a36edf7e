// Stand-in for Forge's RegisterCapabilitiesEvent: only what this mod calls. Posted on the mod bus; makes sure a capability exists for each type.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    public <T> void register(Class<T> type) {
        CapabilityManager.get(type.getName());
    }
}
