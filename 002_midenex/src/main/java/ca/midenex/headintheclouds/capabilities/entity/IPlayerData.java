/*
 * Declares per-player state for owned paintings, the worn jetpack with its jetdash and boost
 * actions, arm raising, mercy requests and hammer swings. It is saved as a CompoundTag and copied
 * to a recreated player through IPersistentCapability. The painting methods report what changed
 * either as a boolean or as a count.
 */
package ca.midenex.headintheclouds.capabilities.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.IPersistentCapability;
import ca.midenex.headintheclouds.capabilities.ISavedCapability;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public interface IPlayerData extends ISavedCapability<CompoundTag>, IPersistentCapability<Player> {

    public static final String PREF_MERCY_COUNT = "M";
    public static final String PREF_RAISE_ARMS = "A";


    public static final ResourceLocation LOCATION = HITCMod.prefix("player_data");
    /**Gives paintings to the player, and returns if it gave them any paintings*/
    public boolean givePainting(ResourceLocation painting);
    /**Gives paintings to the player, and returns the number of paintings given*/
    public int givePaintings(List<ResourceLocation> painting);
    /**
     * Mirrors the give methods: the boolean and int results report whether, and how many,
     * paintings were removed.
     */
    public boolean revokePainting(ResourceLocation painting);
    public int revokePaintings(List<ResourceLocation> paintings);
    public int revokeAllPaintings();
    public boolean hasPainting(ResourceLocation painting);
    
    public List<PaintingVariant> getAllPaintings();

    public ItemStack getWornJetpack();
    public void setWornJetpack(ItemStack stack);

    public void startJetdash(boolean raisingArms);
    public void cancelJetdash(boolean cooldown);

    public void startBoost();
    public void cancelBoost();
    
    public boolean isDashing();
    public boolean canDash();

    @OnlyIn(Dist.CLIENT)
    public boolean canBoost();
    public boolean isBoosting();

    public boolean raiseArms();
    public void setRaiseArms(boolean raise);

    /**
     * The flag tells the implementation whether this is the end phase of the tick.
     */
    public void tick(boolean isEnd);

    public boolean isRequestingMercy();
    public void acceptMercyRequest();

    public void trySync(CompoundTag toSync);

    public void setSkipJetdashCooldown(boolean skip);
    public boolean shouldSkipJetdashCooldown();

    public void startSwingingHammer(ItemStack stack, boolean modified);
    public void stopSwingingHammer();
    public boolean isSwingingHammer();
    public int hammerSwingTime();
    /**
     * partialTicks is the fraction of a tick between frames, so the progress can be interpolated
     * smoothly rather than stepping once per tick.
     */
    public float hammerSwingProgress(float partialTicks);
    public boolean wasHammerOverclocked();
}
