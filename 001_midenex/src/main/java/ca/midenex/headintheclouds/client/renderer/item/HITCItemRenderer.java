/*
 * Draws custom item models and block-entity items through one shared instance, hitcBEWLR. The
 * celestial gem knife and the vallenite shield get their own models. Item forms of the celestial
 * gem block and three chest blocks are drawn by passing a prebuilt, shared block entity to
 * m_112272_ on the object from m_167982_(). Because the knife model is rebuilt in m_6213_, the
 * constructor registers the renderer as a reload listener.
 */
package ca.midenex.headintheclouds.client.renderer.item;

import ca.midenex.headintheclouds.client.model.entity.knife.BaseKnifeModel;
import ca.midenex.headintheclouds.client.model.item.ValleniteShieldModel;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.world.block.CelestialGemBlock;
import ca.midenex.headintheclouds.world.block.HITCChestBlock;
import ca.midenex.headintheclouds.world.block.entity.CelestialGemBlockEntity;
import ca.midenex.headintheclouds.world.block.entity.HITCChestBlockEntity;
import ca.midenex.headintheclouds.world.item.ValleniteShieldItem;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class HITCItemRenderer extends BlockEntityWithoutLevelRenderer {
    protected static final Minecraft minecraft = Minecraft.m_91087_();
    /**
     * This initialiser runs before the static block below, so the constructor must not touch the
     * gem or chest block entities, which are still null at that point.
     */
    public static final HITCItemRenderer hitcBEWLR = new HITCItemRenderer();

    /**
     * This field is not final because m_6213_ replaces it, whereas valleniteShieldModel keeps the
     * instance made in the constructor.
     */
    private BaseKnifeModel knifeModel;
    private final ValleniteShieldModel valleniteShieldModel;

    /**
     * There is one shared block entity per block, built with the block's m_49966_() state at
     * BlockPos.f_121853_; every matching item stack reuses the same instance.
     */
    private static final CelestialGemBlockEntity celestialGemBlock;
    private static final HITCChestBlockEntity blossieChest;
    private static final HITCChestBlockEntity wispWillowChest;
    private static final HITCChestBlockEntity midnightMangroveChest;
    private static final Map<Block, HITCChestBlockEntity> CHESTS;
    static {
        celestialGemBlock = new CelestialGemBlockEntity(BlockPos.f_121853_, HITCBlocks.CELESTIAL_GEM_BLOCK.get().m_49966_());
        blossieChest = new HITCChestBlockEntity(BlockPos.f_121853_, HITCBlocks.BLOSSIE_CHEST.get().m_49966_());
        wispWillowChest = new HITCChestBlockEntity(BlockPos.f_121853_, HITCBlocks.WISP_WILLOW_CHEST.get().m_49966_());
        midnightMangroveChest = new HITCChestBlockEntity(BlockPos.f_121853_, HITCBlocks.MIDNIGHT_MANGROVE_CHEST.get().m_49966_());
        // Map.of rejects duplicate or null keys, so the three get() results must be distinct,
        // non-null blocks or class initialisation fails.
        CHESTS = Map.of(HITCBlocks.BLOSSIE_CHEST.get(), blossieChest, HITCBlocks.WISP_WILLOW_CHEST.get(), wispWillowChest, HITCBlocks.MIDNIGHT_MANGROVE_CHEST.get(), midnightMangroveChest);
    }

    protected HITCItemRenderer() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
        this.knifeModel= BaseKnifeModel.create(Minecraft.m_91087_().m_167973_().m_171103_(BaseKnifeModel.LAYER_LOCATION));
        this.valleniteShieldModel = new ValleniteShieldModel(Minecraft.m_91087_().m_167973_().m_171103_(ValleniteShieldModel.LAYER_LOCATION));
        // Only a ReloadableResourceManager takes the registration; any other manager type leaves
        // the renderer unregistered.
        if (minecraft.m_91098_() instanceof ReloadableResourceManager reloadManager) {
            reloadManager.registerReloadListenerIfNotPresent(this);
        }
    }

    @Override
    public void m_6213_(ResourceManager resourceManager) {
        super.m_6213_(resourceManager);
        knifeModel = BaseKnifeModel.create(Minecraft.m_91087_().m_167973_().m_171103_(BaseKnifeModel.LAYER_LOCATION));
    }

    @Override
    public void m_108829_(ItemStack itemStack, ItemTransforms.TransformType transform, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        if (itemStack.m_150930_(HITCItems.CELESTIAL_GEM_KNIFE.get())) {
            pose.m_85836_();
            // Scaling by (1, -1, -1) flips the Y and Z axes before drawing. The push before it and
            // the pop after it keep that flip from leaking into the caller's pose.
            pose.m_85841_(1.0F, -1.0F, -1.0F);
            VertexConsumer vertexconsumer1 = ItemRenderer.m_115222_(buffers, knifeModel.m_103119_(knifeModel.getTexture()), false, itemStack.m_41790_());
            // ORing 0xF0 into light sets those bits whatever light value arrives.
            knifeModel.m_7695_(pose, vertexconsumer1, 0xF0 | light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
            pose.m_85849_();
            return;
        }
        if (itemStack.m_150930_(HITCItems.VALLENITE_SHIELD.get())) {
            pose.m_85836_();
            pose.m_85841_(1.0F, -1.0F, -1.0F);
            // Unlike the knife branch, the shield model receives the buffer source directly,
            // together with ValleniteShieldItem.isActive(itemStack).
            valleniteShieldModel.renderToBuffer(pose, buffers, itemStack.m_41790_(), light, overlay, 1.0F, 1.0F, 1.0F, 1.0F, ValleniteShieldItem.isActive(itemStack));
            pose.m_85849_();
            return;
        }
        if (itemStack.m_41720_() instanceof BlockItem bi) {
            Block block = bi.m_40614_();
            BlockEntity tileEntity = null;
            if (block instanceof CelestialGemBlock) {
                tileEntity = celestialGemBlock;
            }
            if (block instanceof HITCChestBlock) {
                // A chest block that is not one of the three map keys gets null here and is
                // skipped by the check below. Items that are neither block items nor the two
                // handled items draw nothing.
                tileEntity = CHESTS.get(block);
            }
            if (tileEntity == null) return;
            minecraft.m_91087_().m_167982_().m_112272_(tileEntity, pose, buffers, light, overlay);
        }
    }
}
