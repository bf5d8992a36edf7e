/*
 * Makes the cosmic brazier work with Caverns and Chasms: it registers the block and its block item
 * under the caverns_and_chasms path, handles right-clicks that douse or light it, and sets its
 * render layer on the client. Each registry entry is a static field of a nested holder class, and
 * the constructor calls the holders' empty init methods so those classes load and their register
 * calls run when the module is built. registerForge adds one highest-priority RightClickBlock
 * listener that does nothing unless the clicked block is the cosmic brazier. The listener relies
 * on the static extinguish helper in CosmicBrazierBlock and writes the state that helper returns.
 */
package ca.midenex.headintheclouds.compat.caverns_and_chasms;

import ca.midenex.headintheclouds.compat.CompatModule;
import ca.midenex.headintheclouds.compat.caverns_and_chasms.block.CosmicBrazierBlock;
import ca.midenex.headintheclouds.init.HITCRegistries;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.util.Comment;

import com.teamabnormals.caverns_and_chasms.common.block.BrazierBlock;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.FireChargeItem;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.RegistryObject;

@Comment("I am aware that registering blocks and items conditionally is a bad practice. Thing is they weren't giving me any alternatives. Things like this usually rely on compatibility bridge mods, but that would mean making one for each other mod I want to connect with (annoying and tedious)")
public class CaCCompat implements CompatModule {

    /**
     * Holder class whose static field runs the block registration as soon as the class is loaded.
     */
    public static final class Blocks {
        /**
         * The block is built lazily by the supplier; the int function passed to m_60953_ ignores
         * its argument and always yields 15.
         */
        public static final RegistryObject<Block> COSMIC_BRAZIER = HITCRegistries.BLOCKS.register("caverns_and_chasms/cosmic_brazier", () -> new CosmicBrazierBlock(BlockBehaviour.Properties.m_284310_().m_60999_().m_60978_(3.5F).m_60918_(SoundType.f_56762_).m_60953_((light) -> 15).m_60955_()));

        /**
         * Deliberately empty: calling it forces the holder class to load, which is what runs the
         * register call above.
         */
        protected static void init(){
        }
    }

    public static final class Items {
        /**
         * The supplier calls Blocks.COSMIC_BRAZIER.get(), so it only works once the block entry
         * exists; the item uses the same path name as the block, in its own registry.
         */
        public static final RegistryObject<Item> COSMIC_BRAZIER = HITCRegistries.ITEMS.register("caverns_and_chasms/cosmic_brazier", () -> new BlockItem(Blocks.COSMIC_BRAZIER.get(), new Item.Properties().m_41487_(64)));

        protected static void init(){
        }
    }
    
    /**
     * Loads both holder classes, so their entries are queued when the module is constructed.
     */
    public CaCCompat(){
        Blocks.init();
        Items.init();
    }
    
    @Override
    public void registerForge(IEventBus bus){
        // HIGHEST priority runs this before listeners at lower priorities, and cancelling the
        // event below keeps the default block and item use from running afterwards.
        bus.addListener(EventPriority.HIGHEST, (PlayerInteractEvent.RightClickBlock event) -> {
            // Any other block returns at once, so normal right-clicks are untouched.
            if (event.getLevel().m_8055_(event.getPos()).m_60713_(Blocks.COSMIC_BRAZIER.get())){
                Player player = event.getEntity();
                BlockPos pos = event.getPos();
                Level level = event.getLevel();
                ItemStack stack = event.getItemStack();
                BlockState state = level.m_8055_(pos);
                RandomSource random = level.m_213780_();

                // Dousing: any stack that can do the shovel flatten action puts out a lit brazier.
                // extinguish builds the unlit state and spawns the client particles, while only
                // the server writes that state, plays the level event and takes one durability,
                // with the hand passed to the break callback.
                if (stack.canPerformAction(ToolActions.SHOVEL_FLATTEN) && state.m_61143_(BrazierBlock.LIT)) {
                    BlockState extinguishedState = CosmicBrazierBlock.extinguish(player, level, pos, state);
                    if (!level.m_5776_()) {
                        level.m_5898_(null, 1009, pos, 0);
                        level.m_7731_(pos, extinguishedState, 11);
                        stack.m_41622_(1, player, (entity) -> {
                            entity.m_21190_(event.getHand());
                        });
                    }
                    event.setCanceled(true);
                    // The result comes from the client-side flag, so each side reports its own
                    // outcome for the same click.
                    event.setCancellationResult(InteractionResult.m_19078_(level.m_5776_()));
                }

                // This check uses the state read before dousing, and it is a separate if rather
                // than an else; items other than flint and steel or a fire charge fall through
                // without cancelling the event.
                if (BrazierBlock.canBeLit(state)) {
                    if (stack.m_41720_() instanceof FlintAndSteelItem) {
                        // The sound plays on both sides with a null player.
                        level.m_5594_(null, pos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0F, random.m_188501_() * 0.4F + 0.8F);

                        if (!level.m_5776_()) {
                            // The server sets LIT to true on the current state, emits a game event
                            // with the player as its source and costs the lighter one durability.
                            level.m_7731_(pos, state.m_61124_(BrazierBlock.LIT, true), 11);
                            level.m_142346_(player, GameEvent.f_157792_, pos);
                            stack.m_41622_(1, player, (entity) -> {
                                entity.m_21190_(event.getHand());
                            });
                        }

                        event.setCanceled(true);
                        event.setCancellationResult(InteractionResult.m_19078_(level.m_5776_()));
                    }
                    else if (stack.m_41720_() instanceof FireChargeItem){
                        // This path uses the mod's own fire-charge sound; the pitch is centred on
                        // 1.0 because one random draw is subtracted from another before scaling by
                        // 0.2.
                        level.m_5594_(null, pos, HITCSounds.ITEM_COSMIC_FIRE_CHARGE.get(), SoundSource.BLOCKS, 1.0F, (random.m_188501_() - random.m_188501_()) * 0.2F + 1.0F);

                        if (!level.m_5776_()) {
                            level.m_7731_(pos, state.m_61124_(BrazierBlock.LIT, true), 11);
                            level.m_142346_(player, GameEvent.f_157792_, pos);
                            // One charge is used up unless the player's abilities flag f_35937_ is
                            // set.
                            if (!player.m_150110_().f_35937_) {
                                stack.m_41774_(1);
                            }
                        }

                        event.setCanceled(true);
                        event.setCancellationResult(InteractionResult.m_19078_(level.m_5776_()));
                    }
                }
            }
        });
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void setupClient(FMLClientSetupEvent event){
        //Set the render types for special blocks
        ItemBlockRenderTypes.setRenderLayer(Blocks.COSMIC_BRAZIER.get(), RenderType.m_110463_());
    }
}
