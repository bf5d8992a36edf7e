// Stand-in for Forge's RegisterNamedRenderTypesEvent: only what this mod calls. Names a block and entity render type pair, in the host's table.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.eventbus.api.Event;

public class RegisterNamedRenderTypesEvent extends Event {
    public record RenderTypes(RenderType block, RenderType entity) {
    }

    private final Map<String, RenderTypes> renderTypes;

    public RegisterNamedRenderTypesEvent(Map<String, RenderTypes> renderTypes) {
        this.renderTypes = renderTypes;
    }

    public void register(String name, RenderType blockRenderType, RenderType entityRenderType) {
        if (renderTypes.putIfAbsent(name, new RenderTypes(blockRenderType, entityRenderType)) != null) {
            throw new IllegalStateException("Duplicate render type name " + name);
        }
    }
}
