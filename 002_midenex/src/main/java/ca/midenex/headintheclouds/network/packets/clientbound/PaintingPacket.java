/*
 * Sends a list of painting variant ids to the client, which looks each one up in the mod's
 * painting registry and shows or updates a toast for every variant it finds.
 */
package ca.midenex.headintheclouds.network.packets.clientbound;

import ca.midenex.headintheclouds.client.gui.components.toasts.PaintingToast;
import ca.midenex.headintheclouds.init.HITCPaintingVariants;
import ca.midenex.headintheclouds.network.packets.HITCClientboundPacket;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraftforge.registries.IForgeRegistry;

public class PaintingPacket implements HITCClientboundPacket {
    private final List<ResourceLocation> paintings;

    public PaintingPacket(Collection<ResourceLocation> paintings) {
        // Takes an immutable copy, so later changes to the caller's collection do not change what
        // gets sent.
        this.paintings = ImmutableList.copyOf(paintings);
    }

    public PaintingPacket(FriendlyByteBuf bytes) {
        // Reads back the list that m_5779_ writes with m_236828_, one resource location per
        // element, in the same order.
        this.paintings = bytes.m_236845_((b) -> b.m_130281_());
    }

    public void m_5779_(FriendlyByteBuf bytes) {
        bytes.m_236828_(this.paintings, (b, r) -> b.m_130085_(r));
    }

    public void handlePacket() {
        Minecraft mc = Minecraft.m_91087_();
        IForgeRegistry<PaintingVariant> reg = HITCPaintingVariants.REGISTRY.get();
        // If the registry supplier yields null, the packet is dropped and no toasts are shown.
        if (reg == null) {
            return;
        }
        
        for (ResourceLocation resourcelocation : getPaintings()) {
            PaintingVariant value = reg.getValue(resourcelocation);
            // Ids the registry does not know are skipped without error: with three ids and one
            // unknown, two toasts are added or updated.
            if (value != null) {
                PaintingToast.addOrUpdate(mc.m_91300_(), value);
            }
        }
    }

    public List<ResourceLocation> getPaintings() {
        return this.paintings;
    }
}
