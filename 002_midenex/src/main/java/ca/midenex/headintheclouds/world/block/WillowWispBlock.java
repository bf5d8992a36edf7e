/*
 * Defines wisp blocks that show themselves through positional particles. Animate ticks and distant
 * ticks build a WispOptions from the block's variant and its PERSISTENT flag, and hand it to
 * ParticleManager. Taking the wisp with an item, or destroying it on the client, asks
 * ParticleManager to remove that particle again. WispVariant names each kind of wisp, is
 * serialised by its name, and derives a particle texture path from that name. The block has one
 * boolean state, set at placement, and a fixed centred box shape.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.ParticleManager;
import ca.midenex.headintheclouds.world.particles.WispOptions;
import ca.midenex.util.R;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientBlockExtensions;
import net.minecraftforge.common.IExtensibleEnum;

public class WillowWispBlock extends Block implements DistantTickingBlock
{

    /**
     * A variant's name is the key for both byName and CODEC. Two constants sharing a name would
     * make the FROM_NAME collector throw when the enum initialises.
     */
    public static enum WispVariant implements StringRepresentable, IExtensibleEnum 
    {
        LANTERN("lantern"), SOUL("soul"), COSMIC("cosmic"), WILLOW("willow"), CUPRIC("cupric");

        public static Codec<WispVariant> CODEC = IExtensibleEnum.createCodecForExtensibleEnum(WispVariant::values, WispVariant::byName);

        public final ResourceLocation location;

        private final String name;

        /**
         * This map is built from the declared constants; init puts any later ones into the same
         * map.
         */
        private static Map<String, WillowWispBlock.WispVariant> FROM_NAME = Stream.of(values()).collect(Collectors.toMap(WillowWispBlock.WispVariant::m_7912_, Function.identity()));

        /**
         * Forge's extensible-enum support is meant to replace this body when the enum is extended.
         * Reached as written, it always throws.
         */
        public static WispVariant create(String name, String inventoryName) 
        {
            throw new IllegalStateException("Enum not extended");
        }

        /**
         * Registers this constant under its name so that byName can find it. A clashing name
         * overwrites the earlier entry.
         */
        public void init() 
        {
            FROM_NAME.put(name, this);
        }

        WispVariant(String name) 
        {
            this.name = name;
            // For example, COSMIC gets textures/particle/wisp/cosmic.png, passed through
            // HITCMod.prefix.
            location = HITCMod.prefix("textures/particle/wisp/" + name + ".png");
        }

        @Override
        public String m_7912_() 
        {
            return name;
        }

        /**
         * Returns null for any name not in FROM_NAME, including an added variant whose init has
         * not run.
         */
        public static WispVariant byName(String name) 
        {
            return FROM_NAME.get(name);
        }
        
    }

    /**
     * A wisp with this flag spawns its particle on every animate tick; without it the particle
     * only appears by chance.
     */
    public static final BooleanProperty PERSISTENT = BlockStateProperties.f_61447_;
    /**
     * A 10-unit cube inset 3 units from every face, so the wisp fills the middle of its block
     * space.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(3.0, 3.0, 3.0, 13.0, 13.0, 13.0);

    public final WispVariant variant;

    public WillowWispBlock(Properties properties, WispVariant variant) 
    {
        super(properties);
        this.variant = variant;
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(PERSISTENT, false));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context)
    {
        // PERSISTENT is the negation of m_7078_, so a placement where m_7078_ is true gives a wisp
        // whose particle shows only by chance.
        return this.m_49966_().m_61124_(PERSISTENT, !context.m_7078_());
    }
    
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext extra)
    {
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos position, Player player, InteractionHand hand, BlockHitResult hitResult)
    {
        // Only a stack matching Items.f_42590_ takes the wisp; any other item falls through to the
        // inherited interaction.
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_150930_(Items.f_42590_))
        {
            // Unless the f_35937_ flag is set, one item is spent and a single stack of this
            // block's item is given through m_36356_. When that call returns false, m_36176_ takes
            // the stack instead.
            if (!player.m_150110_().f_35937_)
            {
                stack.m_41774_(1);
                ItemStack result = new ItemStack(this.m_5456_(), 1);
                if (!player.m_36356_(result))
                    player.m_36176_(result, false);
            }

            level.m_7785_(
                position.m_123341_(), position.m_123342_(), position.m_123343_(), 
                SoundEvents.f_11770_, SoundSource.BLOCKS, 0.5f, R.t(level.f_46441_, 0.1f), false);
            level.m_7731_(position, Blocks.f_50016_.m_49966_(), 11);
            level.m_142346_(player, GameEvent.f_157794_, position);
            
            // tryRemove exists only in the client distribution, so it has to stay behind this
            // f_46443_ check.
            if (level.f_46443_)
                this.tryRemove(position);

            // The interaction result is derived from the same flag that guards tryRemove.
            return InteractionResult.m_19078_(level.f_46443_);
        }

        return super.m_6227_(state, level, position, player, hand, hitResult);
    }

    @OnlyIn(Dist.CLIENT)
    protected void tryRemove(BlockPos pos)
    {
        ParticleManager.tryRemovePositional(pos.m_7949_());
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos position, RandomSource source)
    {
        super.m_214162_(state, level, position, source);
        // Persistent wisps re-add their particle on every call. Others do so only when a roll
        // bounded by 3000 comes up zero, which is about once in 3000 calls.
        if (state.m_61143_(PERSISTENT) || source.m_188503_(3000) == 0)
            ParticleManager.tryAddPositional(level, new WispOptions(variant, state.m_61143_(PERSISTENT), false), position, state.m_60824_(level, position));
    }

    @Override
    public void distantAnimateTick(Level level, BlockState state, BlockPos position, RandomSource source)
    {
        // There is no chance roll here: every distant tick requests the particle, with the last
        // option set to true.
        ParticleManager.tryAddPositional(level, new WispOptions(variant, state.m_61143_(PERSISTENT), true), position, state.m_60824_(level, position));
    }

    @Override
    public void initializeClient(Consumer<IClientBlockExtensions> consumer)
    {
        // Forge treats true from these hooks as handled, so the default hit and destroy particles
        // are not spawned.
        consumer.accept(new IClientBlockExtensions()
        {
            @Override
            public boolean addHitEffects(BlockState state, Level level, HitResult target, ParticleEngine manager)
            {
                return true;
            }

            @Override
            public boolean addDestroyEffects(BlockState state, Level level, BlockPos position, ParticleEngine manager)
            {
                tryRemove(position.m_7949_());
                System.out.print(f_60438_);
                return true;
            }
        });
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        super.m_7926_(builder);
        // The Block constructor collects properties before this class's constructor runs, so PERSISTENT must be
        // added here.
        builder.m_61104_(PERSISTENT);
    }

}
