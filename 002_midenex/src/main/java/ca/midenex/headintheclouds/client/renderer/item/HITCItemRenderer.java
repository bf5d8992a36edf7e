/*
 * Draws this mod's custom-modelled items and some of its block items through one shared renderer,
 * and supplies first-person arm poses for the hammer, cannon and mortar. The item render picks a
 * branch by item, applies its own pose changes, and draws one baked model, choosing a variant from
 * the stack's state such as disruptor mode, overclock enchantment, heat or jetdash. Outside
 * callers write per-frame state into this instance before the item is drawn: the main arm, the
 * prongsword zap flags and the hammer ready/swing progress. The render reads that state and clears
 * the one-shot parts, so each set-up affects at most one draw. The knife model is re-baked
 * whenever resources reload.
 */
package ca.midenex.headintheclouds.client.renderer.item;

import ca.midenex.headintheclouds.capabilities.entity.IPlayerData;
import ca.midenex.headintheclouds.client.model.armor.JetpackModel;
import ca.midenex.headintheclouds.client.model.entity.knife.BaseKnifeModel;
import ca.midenex.headintheclouds.client.model.item.HadeanHammerModel;
import ca.midenex.headintheclouds.client.model.item.MeteorMortarModel;
import ca.midenex.headintheclouds.client.model.item.ProngswordModel;
import ca.midenex.headintheclouds.client.model.item.ScrapShieldModel;
import ca.midenex.headintheclouds.client.model.item.ScrapshotCannonDisruptorModel;
import ca.midenex.headintheclouds.client.model.item.ScrapshotCannonModel;
import ca.midenex.headintheclouds.client.model.item.ValleniteShieldModel;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCEnchantments;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.world.block.CelestialGemBlock;
import ca.midenex.headintheclouds.world.block.decoration.HITCChestBlock;
import ca.midenex.headintheclouds.world.block.decoration.HITCTrappedChestBlock;
import ca.midenex.headintheclouds.world.block.entity.CelestialGemBlockEntity;
import ca.midenex.headintheclouds.world.block.entity.HITCChestBlockEntity;
import ca.midenex.headintheclouds.world.item.equipment.HadeanHammerItem;
import ca.midenex.headintheclouds.world.item.equipment.JetpackItem;
import ca.midenex.headintheclouds.world.item.equipment.MeteorMortarItem;
import ca.midenex.headintheclouds.world.item.equipment.ScrapshotCannonItem;
import ca.midenex.headintheclouds.world.item.equipment.ValleniteShieldItem;
import ca.midenex.headintheclouds.world.item.extension.HeatedItem;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.registries.RegistryObject;

public class HITCItemRenderer extends BlockEntityWithoutLevelRenderer
{
	/**
	 * Declared before hitcBEWLR so it is already set when that instance's constructor calls bake.
	 */
	protected static final Minecraft minecraft = Minecraft.m_91087_();
	/**
	 * Single shared instance; creating it bakes every model below, so the model layers must
	 * already be available when this class is first loaded.
	 */
	public static final HITCItemRenderer hitcBEWLR = new HITCItemRenderer();
	/**
	 * Not final because the resource reload hook replaces it with a freshly baked model.
	 */
	private BaseKnifeModel knifeModel;
	private final ValleniteShieldModel valleniteShieldModel;
	private final ProngswordModel prongswordModel;
	private final ScrapshotCannonModel scrapshotDefault;
	private final ScrapshotCannonDisruptorModel scrapshotDisruptor;
	private final ScrapShieldModel scrapShieldModel;
	public final JetpackModel jetpackModel;
	private final MeteorMortarModel meteorMortar;
	private final HadeanHammerModel hadeanHammerDefault;
	private final HadeanHammerModel hadeanHammerOverclocked;

	/**
	 * Placeholder block entity at the origin, used only to draw the celestial gem block as an
	 * item; it is never placed in a level.
	 */
	private static final CelestialGemBlockEntity celestialGemBlock = new CelestialGemBlockEntity(BlockPos.f_121853_, HITCBlocks.CELESTIAL_GEM_BLOCK.get().m_49966_());
	
	private static final Set<RegistryObject<Block>> CHEST_BLOCKS = Set.of(
		HITCBlocks.BLOSSIE_CHEST,
		HITCBlocks.TRAPPED_BLOSSIE_CHEST,
		HITCBlocks.WISP_WILLOW_CHEST,
		HITCBlocks.TRAPPED_WISP_WILLOW_CHEST,
		HITCBlocks.MIDNIGHT_MANGROVE_CHEST,
		HITCBlocks.TRAPPED_MIDNIGHT_MANGROVE_CHEST,
		HITCBlocks.THUNDER_FIR_CHEST,
		HITCBlocks.TRAPPED_THUNDER_FIR_CHEST
	);
	/**
	 * Built once at class load by resolving each registry entry, so every block in CHEST_BLOCKS
	 * must be registered before this class loads; each block maps to its own placeholder chest
	 * entity.
	 */
	private static final Map<Block, ChestBlockEntity> CHESTS = CHEST_BLOCKS.stream()
		.collect(Collectors.toMap(Supplier::get, chestRegistryObject ->
			new HITCChestBlockEntity(BlockPos.f_121853_, chestRegistryObject.get().m_49966_())));
			
	@SuppressWarnings("deprecation")
	protected HITCItemRenderer()
	{
		super(Minecraft.m_91087_().m_167982_(), minecraft.m_167973_());
		
		this.knifeModel = BaseKnifeModel.create(bake(BaseKnifeModel.LAYER_LOCATION));
		this.valleniteShieldModel = new ValleniteShieldModel(bake(ValleniteShieldModel.LAYER_LOCATION));
		this.prongswordModel = new ProngswordModel(bake(ProngswordModel.LAYER_LOCATION));
		this.scrapshotDefault = new ScrapshotCannonModel(bake(ScrapshotCannonModel.LAYER_LOCATION));
		this.scrapshotDisruptor = new ScrapshotCannonDisruptorModel(bake(ScrapshotCannonDisruptorModel.LAYER_LOCATION));
		this.scrapShieldModel = new ScrapShieldModel(bake(ScrapShieldModel.LAYER_LOCATION));
		this.jetpackModel = new JetpackModel(bake(JetpackModel.LAYER_LOCATION));
		this.meteorMortar = new MeteorMortarModel(bake(MeteorMortarModel.LAYER_LOCATION));
		this.hadeanHammerDefault = new HadeanHammerModel(bake(HadeanHammerModel.LOCATION_STOCK), "stock");
		this.hadeanHammerOverclocked = new HadeanHammerModel(bake(HadeanHammerModel.LOCATION_OVERCLOCKED), "overclocked");
		// Registering this renderer as a reload listener is what makes m_6213_ run, and the
		// "IfNotPresent" form keeps a second registration of the same instance from being added.
		if (minecraft.m_91098_() instanceof ReloadableResourceManager reloadManager)
		{
			reloadManager.registerReloadListenerIfNotPresent(this); 
		}
	}

	private ModelPart bake(ModelLayerLocation location)
	{
		return minecraft.m_167973_().m_171103_(location);
	}

	@Override
	public void m_6213_(ResourceManager manager)
	{
		super.m_6213_(manager);
		// Only the knife is rebuilt here; the other models keep the parts baked in the
		// constructor.
		this.knifeModel = BaseKnifeModel.create(bake(BaseKnifeModel.LAYER_LOCATION));
	}

	@Override
	public void m_108829_(ItemStack stack, ItemDisplayContext transform, PoseStack pose, MultiBufferSource buffers, int light, int packedOverlay)
	{
		if (stack.m_150930_(HITCItems.CELESTIAL_GEM_KNIFE.get()))
		{
			pose.m_85836_();
			pose.m_85841_(1, -1, -1);
			// ORing 0xF0 into the packed light sets the block-light bits to their maximum, so the
			// knife draws fully lit even in darkness: light 0 becomes 0xF0.
			VertexConsumer vertexConsumer = ItemRenderer.m_115222_(buffers, knifeModel.m_103119_(knifeModel.getTexture()), false, stack.m_41790_());
			knifeModel.m_7695_(pose, vertexConsumer, 0xF0 | light, packedOverlay, 1, 1, 1, 1);
			pose.m_85849_();
		}
		else if (stack.m_150930_(HITCItems.VALLENITE_SHIELD.get()))
		{
			pose.m_85836_();
			pose.m_85841_(1, -1, -1);
			valleniteShieldModel.renderToBuffer(pose, buffers, stack.m_41790_(), light, packedOverlay, 1, 1, 1, 1, ValleniteShieldItem.isActive(stack));
			pose.m_85849_();
		}
		else if (stack.m_150930_(HITCItems.SCRAP_SHIELD.get()))
		{
			pose.m_85836_();
			pose.m_85841_(1, -1, -1);
			VertexConsumer vertexConsumer = ItemRenderer.m_115222_(buffers, scrapShieldModel.m_103119_(scrapShieldModel.getTexture()), false, stack.m_41790_());
			scrapShieldModel.m_7695_(pose, vertexConsumer, light, packedOverlay, 1, 1, 1, 1);
			pose.m_85849_();
		}
		else if (stack.m_150930_(HITCItems.PRONGSWORD.get()))
		{
			pose.m_85836_();
			pose.m_85841_(1, -1, -1);
			if (transform.m_269069_())
			{
				// With Java precedence this reads fpProngCanZap && ((transform ==
				// FIRST_PERSON_RIGHT_HAND) == (mainArm == RIGHT)), so the aura shows only on the
				// main-arm hand: left-hand context with a left main arm gives false == false,
				// which is true.
				boolean hasAura = fpProngCanZap && transform == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND == (mainArm == HumanoidArm.RIGHT);
				// The last float is an animation time built from a renderer tick count plus the
				// partial tick, scaled by 0.01.
				prongswordModel.renderToBuffer(pose, buffers, stack.m_41790_(), light, packedOverlay, 1, 1, 1, 1, HeatedItem.getHeatProgress(stack), (minecraft.f_91063_.f_109065_ + minecraft.getPartialTick()) * 0.01f, hasAura);
				if (hasAura)
				{
					// Clearing the flag after one aura draw means the caller must set it again
					// before every frame it wants the aura.
					fpProngCanZap = false;
				}
			}
			else
			{
				// Same hand-versus-main-arm check as the other branch, but it consumes the
				// third-person flag so the two views don't clear each other's request.
				boolean hasAura = tpProngCanZap && transform == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND == (mainArm == HumanoidArm.RIGHT);
				prongswordModel.renderToBuffer(pose, buffers, stack.m_41790_(), light, packedOverlay, 1, 1, 1, 1, HeatedItem.getHeatProgress(stack), (minecraft.f_91063_.f_109065_ + minecraft.getPartialTick()) * 0.01f, hasAura);
				if (hasAura)
				{
					tpProngCanZap = false;
				}
			}
			pose.m_85849_();
		}
		else if (stack.m_150930_(HITCItems.SCRAPSHOT_CANNON.get()))
		{
			pose.m_85836_();
			pose.m_85841_(1, -1, -1);
			if (ScrapshotCannonItem.isDisruptor(stack))
			{
				scrapshotDisruptor.renderToBuffer(pose, buffers, stack.m_41790_(), light, packedOverlay, 1, 1, 1, 1, HeatedItem.getHeatProgress(stack));
			}
			else
			{
				scrapshotDefault.renderToBuffer(pose, buffers, stack.m_41790_(), light, packedOverlay, 1, 1, 1, 1, HeatedItem.getHeatProgress(stack));
			}
			pose.m_85849_();
		}
		else if (stack.m_150930_(HITCItems.METEOR_MORTAR.get()))
		{
			pose.m_85836_();
			pose.m_85841_(1, -1, -1);
			meteorMortar.renderToBuffer(pose, buffers, stack.m_41790_(), light, packedOverlay, 1, 1, 1, 1, HeatedItem.getHeatProgress(stack));
			pose.m_85849_();
		}
		else if (stack.m_150930_(HITCItems.HADEAN_HAMMER.get()))
		{
			pose.m_85836_();
			// Only the two third-person hand contexts count as backward; they keep a positive z
			// factor and also get the ready and swing adjustments.
			boolean backward = transform == ItemDisplayContext.THIRD_PERSON_LEFT_HAND || transform == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
			pose.m_85841_(1, -1, backward ? 1 : -1);

			if (backward)
			{
				applyHammerReadyTransform(pose);
				applyHammerSwingTransform(pose);
			}
			// Any level of the overclock enchantment switches to the overclocked model, which was
			// baked from its own layer.
			if (stack.getEnchantmentLevel(HITCEnchantments.HEATED_OVERCLOCK.get()) > 0)
			{
				hadeanHammerOverclocked.renderToBuffer(pose, buffers, stack.m_41790_(), light, packedOverlay, 1, 1, 1, 1, HeatedItem.getHeatProgress(stack));
			}
			else
			{
				hadeanHammerDefault.renderToBuffer(pose, buffers, stack.m_41790_(), light, packedOverlay, 1, 1, 1, 1, HeatedItem.getHeatProgress(stack));
			}
			pose.m_85849_();
		}
		else if (stack.m_150930_(HITCItems.JETPACK.get()))
		{
			pose.m_85836_();
			pose.m_85841_(1, -1, -1);

			// The model is shared by every jetpack stack, so wing visibility is set on each draw
			// rather than left from the previous stack.
			jetpackModel.getWings().f_104207_ = !JetpackItem.isJetdash(stack);
			jetpackModel.renderToBuffer(pose, buffers, stack.m_41790_(), light, packedOverlay, 1, 1, 1, 1, HeatedItem.getHeatProgress(stack));

			pose.m_85849_();
		}
		else if (stack.m_41720_() instanceof BlockItem blockItem)
		{
			Block block = blockItem.m_40614_();
			BlockEntity tileEntity = null;

			if (block instanceof CelestialGemBlock)
			{
				tileEntity = celestialGemBlock;
			}

			// Chest blocks overwrite the gem choice; a chest block that has no entry in CHESTS
			// yields null and falls through to the early return.
			if (block instanceof HITCChestBlock
					|| block instanceof HITCTrappedChestBlock)
			{
				tileEntity = CHESTS.get(block);
			}

			// Block items without a placeholder entity draw nothing here.
			if (tileEntity == null)
			{
				return;
			}
			Minecraft.m_91087_().m_167982_().m_112272_(tileEntity, pose, buffers, light, packedOverlay);
		}
	}

	/**
	 * Set by callers before rendering; the prongsword aura check compares it with the hand being
	 * drawn, and while it is null no hand matches.
	 */
	HumanoidArm mainArm;

	public void setMainArm(HumanoidArm mainArm)
	{
		this.mainArm = mainArm;
	}

	/**
	 * One-shot requests: set true by tpProngCanZap or fpProngCanZap and cleared by the next
	 * prongsword draw in the matching view that shows the aura.
	 */
	boolean tpProngCanZap = false;
	boolean fpProngCanZap = false;

	public void tpProngCanZap()
	{
		this.tpProngCanZap = true;
	}

	public void fpProngCanZap()
	{
		this.fpProngCanZap = true;
	}

	/**
	 * Written by the prepare methods and consumed by the apply methods, which reset progress to 0
	 * and the arm to null after one use.
	 */
	float hammerReadyProgress;
	HumanoidArm hammerReadyArm;

	float hammerSwingProgress;
	HumanoidArm hammerSwingArm;

	public void prepareHammerReadyingTransform(float progress, HumanoidArm arm)
	{
		this.hammerReadyProgress = progress;
		this.hammerReadyArm = arm;
	}

	public void prepareHammerSwingingTransform(float progress, HumanoidArm arm)
	{
		this.hammerSwingProgress = progress;
		this.hammerSwingArm = arm;
	}

	private void applyHammerReadyTransform(PoseStack poseStack)
	{
		// Zero progress or no arm means nothing was prepared since the last draw.
		if (this.hammerReadyProgress == 0 || this.hammerReadyArm == null)
		{
			return;
		}

		// At full progress the model turns -27.5 degrees, with the sign reversed for the left arm,
		// and rises by 7/16 of a block; half progress gives -13.75 degrees and 0.21875.
		poseStack.m_252781_(Axis.f_252436_.m_252977_(-27.5F * this.hammerReadyProgress * (this.hammerReadyArm == HumanoidArm.RIGHT ? 1 : -1)));
		poseStack.m_252880_(0, this.hammerReadyProgress * 7.0F / 16.0F, 0);

		// Reset so the pose is applied only once per prepare call and does not carry over to later
		// draws.
		this.prepareHammerReadyingTransform(0, null);
	}

	private void applyHammerSwingTransform(PoseStack poseStack)
	{
		if (this.hammerSwingProgress == 0 || this.hammerSwingArm == null)
		{
			return;
		}

		// Holds the full offset for the first quarter of the swing, then fades it to zero by the
		// halfway point: progress 0.25 gives 1, 0.375 gives 0.5, and 0.5 or more gives 0.
		float sProgress = 1 - Mth.m_14036_(this.hammerSwingProgress * 4 - 1, 0, 1);
		poseStack.m_252781_(Axis.f_252436_.m_252977_(-27.5F * sProgress * (this.hammerSwingArm == HumanoidArm.RIGHT ? 1 : -1)));
		poseStack.m_252880_(0, sProgress * 7.0F / 16.0F, 0);

		this.prepareHammerSwingingTransform(0, null);
	}

	@SuppressWarnings("resource")
	public boolean applyHammerArmTransform(HadeanHammerItem hammer, PoseStack poseStack, LocalPlayer player, HumanoidArm arm, InteractionHand hand, ItemStack stack, float partialTick, float equipProcess, float swingProcess)
	{
		boolean readying = player.m_21211_() == stack;
		boolean swinging = player.getCapability(HITCCapabilities.PLAYER_DATA).filter(IPlayerData::isSwingingHammer).isPresent();
		if (readying || swinging)
		{
			float rotation = swinging ? hammer.swingingRotation(player, stack, partialTick) : readying ? hammer.readyingRotation(player, stack, partialTick) : 0;
			boolean isRight = arm == HumanoidArm.RIGHT;
			int dir = isRight ? 1 : -1;

			// The bob offsets come from equipProcess; at 0 all three are 0, and at 0.25 the square
			// root 0.5 gives x = -0.4 and y = 0.
			float offsetX = -0.4F * Mth.m_14031_(Mth.m_14116_(equipProcess) * (float) Math.PI);
			float offsetY = 0.2F * Mth.m_14031_(Mth.m_14116_(equipProcess) * ((float) Math.PI * 2F));
			float offsetZ = -0.2F * Mth.m_14031_(equipProcess * (float) Math.PI);
			poseStack.m_85837_((double) ((float) dir * offsetX), (double) offsetY, (double) offsetZ);
			// Called with zero equip and swing values here, so the hand sits at its base position
			// and the hammer's own rotation supplies the motion.
			applyItemArmTransform(poseStack, arm, 0);
			applyItemArmAttackTransform(poseStack, arm, 0);

			if (rotation > 0)
			{
				if (swinging)
				{
					// The swing value is clamped to the range -1 to 1 and then scaled to 90: a
					// rotation of 0.1 gives 0.25 - 0.6 = -0.35, so prog = -31.5.
					float prog = Mth.m_14036_(0.25F - rotation * 6, -1, 1) * 90.0f;
					poseStack.m_85837_(0, Math.cos(prog) * -0.3, Math.sin(prog) * 0.5);
					if (player.getCapability(HITCCapabilities.PLAYER_DATA).filter(IPlayerData::wasHammerOverclocked).isPresent())
					{
						// This extra push peaks halfway through, where the sine of a rotation of
						// 0.5 is 1, giving -0.2 on y and -0.5 on z.
						float addition = (float) Math.sin(rotation * Math.PI);
						poseStack.m_252880_(0, addition * -0.2F, addition * -0.5F);
					}
					poseStack.m_252781_(Axis.f_252529_.m_252977_(prog));
				}
				else
				{
					// Counts the ticks left after a 16-tick margin; it is only non-negative late
					// in the charge, and the z pull then grows over four ticks: a chargeLength of
					// 2 with a partialTick of 0 gives 0.5, so z shifts by -0.1.
					int chargeLength = hammer.m_8105_(stack) - 16 - player.f_20936_;
					if (hammer.isOverclocked(stack) && chargeLength >= 0)
					{
						poseStack.m_85837_(0, 0, -0.2 * Mth.m_14036_((chargeLength + partialTick) * 0.25f, 0, 1));
					}
					// Readying tilts the hammer by 22.5 degrees per unit of rotation, for example
					// 45 degrees at a rotation of 2.
					poseStack.m_252781_(Axis.f_252529_.m_252977_(rotation * 22.5F));
				}
			}
			return true;
		}
		return false;
	}

	private void applyItemArmAttackTransform(PoseStack poseStack, HumanoidArm hand, float swingProcess)
	{
		// dir mirrors every yaw and roll for the left arm so both hands use the same code.
		int dir = hand == HumanoidArm.RIGHT ? 1 : -1;
		float swingSin = Mth.m_14031_(swingProcess * swingProcess * (float) Math.PI);
		poseStack.m_252781_(Axis.f_252436_.m_252977_((float) dir * (45.0F + swingSin * -20.0F)));
		float swingSqrtSin = Mth.m_14031_(Mth.m_14116_(swingProcess) * (float) Math.PI);
		poseStack.m_252781_(Axis.f_252403_.m_252977_((float) dir * swingSqrtSin * -20.0F));
		poseStack.m_252781_(Axis.f_252529_.m_252977_(swingSqrtSin * -80.0F));
		poseStack.m_252781_(Axis.f_252436_.m_252977_((float) dir * -45.0F));
	}

	private void applyItemArmTransform(PoseStack poseStack, HumanoidArm hand, float equipProcess)
	{
		int dir = hand == HumanoidArm.RIGHT ? 1 : -1;
		// Base hand position: 0.56 to the arm's side, 0.52 down and 0.72 forward; each unit of
		// equipProcess lowers it by a further 0.6.
		poseStack.m_85837_((double) ((float) dir * 0.56F), (double) (-0.52F + equipProcess * -0.6F), -0.72F);
	}

	public boolean applyScrapshotTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, InteractionHand hand, ItemStack itemInHand, float equipProcess, float partialTick, float swingProcess)
	{
		// Only when the cannon is held threateningly does this method pose the arm and return
		// true; otherwise the pose stack is left as it was.
		boolean sCannonThreat = ScrapshotCannonItem.holdThreateningly(player, hand, itemInHand);
		if (sCannonThreat)
		{
			boolean isRight = arm == HumanoidArm.RIGHT;
			int dir = isRight ? 1 : -1;
			
			// Unlike the hammer, the bob here is driven by swingProcess, and the same value also
			// feeds the attack transform below.
			float offsetX = -0.4F * Mth.m_14031_(Mth.m_14116_(swingProcess) * (float) Math.PI);
			float offsetY = 0.2F * Mth.m_14031_(Mth.m_14116_(swingProcess) * ((float) Math.PI * 2F));
			float offsetZ = -0.2F * Mth.m_14031_(swingProcess * (float) Math.PI);
			poseStack.m_85837_((double) ((float) dir * offsetX), (double) offsetY, (double) offsetZ);
			applyItemArmTransform(poseStack, arm, equipProcess);
			applyItemArmAttackTransform(poseStack, arm, swingProcess);

			// After the standard hand pose, shifts 0.641864 toward the body's centre and turns 10
			// degrees inward, mirrored for the left arm.
			poseStack.m_85837_((double) ((float) dir * -0.641864F), 0.0D, 0.0D);
			poseStack.m_252781_(Axis.f_252436_.m_252977_((float) dir * 10.0F));

			return true;
		}
		return false;
	}

	public boolean applyMortarTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, InteractionHand hand, ItemStack itemInHand, float equipProcess, float partialTick, float swingProcess)
	{
		// Same posing as the cannon, gated by the mortar's own hold check.
		boolean mortarThreat = MeteorMortarItem.holdThreateningly(player, hand, itemInHand);
		if (mortarThreat)
		{
			boolean isRight = arm == HumanoidArm.RIGHT;
			int dir = isRight ? 1 : -1;
			
			float offsetX = -0.4F * Mth.m_14031_(Mth.m_14116_(swingProcess) * (float) Math.PI);
			float offsetY = 0.2F * Mth.m_14031_(Mth.m_14116_(swingProcess) * ((float) Math.PI * 2F));
			float offsetZ = -0.2F * Mth.m_14031_(swingProcess * (float) Math.PI);
			poseStack.m_85837_((double) ((float) dir * offsetX), (double) offsetY, (double) offsetZ);
			applyItemArmTransform(poseStack, arm, equipProcess);
			applyItemArmAttackTransform(poseStack, arm, swingProcess);

			poseStack.m_85837_((double) ((float) dir * -0.641864F), 0.0D, 0.0D);
			poseStack.m_252781_(Axis.f_252436_.m_252977_((float) dir * 10.0F));

			return true;
		}
		return false;
	}
}
