// Stand-in for Minecraft's BlockBehaviour: only what this mod calls.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableMap;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.SupportType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockBehaviour {
    protected final boolean f_60443_;
    protected final boolean f_60438_;
    protected final float f_60448_;
    protected final float f_60444_;
    protected final float friction;
    protected final Properties f_60439_;

    public BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
        this.f_60443_ = properties.hasCollision;
        this.f_60438_ = properties.isRandomlyTicking;
        this.f_60448_ = properties.speedFactor;
        this.f_60444_ = properties.explosionResistance;
        this.friction = properties.friction;
    }

    public ResourceLocation m_60589_() {
        // A block with no id has no loot table (the game's own blocks have none loaded here).
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(f_60439_.lootTableSupplier != null ? f_60439_.lootTableSupplier.get() : (Block) this);
        return f_60439_.noLootTable || id == null ? new ResourceLocation("empty") : id.m_246208_("blocks/");
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return f_60443_ ? m_5940_(state, level, pos, context) : Shapes.m_83040_();
    }

    public VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return m_5939_(state, level, pos, context);
    }

    /**
     * Always empty in this stub; Minecraft returns the state's own shape from m_5940_, so there
     * blocks occlude by that shape.
     */
    public VoxelShape m_6079_(BlockState state, BlockGetter level, BlockPos pos) {
        return Shapes.m_83040_();
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        m_213897_(state, level, pos, random);
    }

    public boolean m_6724_(BlockState state) {
        return f_60438_;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.m_60734_() instanceof EntityBlock && !newState.m_60713_(state.m_60734_())) {
            level.m_46747_(pos);
        }
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
    }

    public void m_5581_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
    }

    public FluidState m_5888_(BlockState state) {
        return Fluids.f_76191_.m_76145_();
    }

    /**
     * Tests canOcclude plus a full collision box from m_60838_; Minecraft returns 15 for
     * solid-render states, which it judges from the occlusion shape rather than the collision
     * shape.
     */
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        if (f_60439_.canOcclude && state.m_60838_(level, pos)) {
            return 15;
        }
        return state.m_60631_(level, pos) ? 0 : 1;
    }

    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        return switch (type) {
            case LAND -> !state.m_60838_(level, pos);
            // Compares the fluid type with one constant; Minecraft tests the fluid against the
            // water tag, so any fluid in that tag counts.
            case WATER -> level.m_6425_(pos).m_76152_() == Fluids.f_76193_;
            case AIR -> !state.m_60838_(level, pos);
        };
    }

    public boolean m_6864_(BlockState state, BlockPlaceContext context) {
        return state.m_247087_() && (context.m_43722_().m_41619_() || !context.m_43722_().m_150930_(state.m_60734_().m_5456_()));
    }

    public boolean m_6104_(BlockState state, BlockState neighborState, Direction direction) {
        return false;
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state;
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state;
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public boolean m_7278_(BlockState state) {
        return false;
    }

    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        return 0;
    }

    public boolean m_7899_(BlockState state) {
        return false;
    }

    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    public void m_213646_(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {
    }

    public boolean m_7923_(BlockState state) {
        return false;
    }

    /**
     * Judged by the collision box here; Minecraft checks that the occlusion shape fills the whole
     * cube.
     */
    public boolean m_222958_(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_60838_(level, pos);
    }

    public enum OffsetType {
        NONE,
        XZ,
        XYZ
    }

    @FunctionalInterface
    public interface StatePredicate {
        boolean m_61035_(BlockState state, BlockGetter level, BlockPos pos);
    }

    @FunctionalInterface
    public interface StateArgumentPredicate<A> {
        boolean m_61030_(BlockState state, BlockGetter level, BlockPos pos, A argument);
    }

    public static class Properties {
        /**
         * Defaults to null; Minecraft's default gives MapColor.NONE.
         */
        Function<BlockState, MapColor> mapColor = state -> null;
        boolean hasCollision = true;
        SoundType soundType = SoundType.f_56742_;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        float explosionResistance;
        float destroyTime;
        boolean requiresCorrectToolForDrops;
        boolean isRandomlyTicking;
        float friction = 0.6F;
        float speedFactor = 1.0F;
        boolean canOcclude = true;
        boolean noLootTable;
        boolean ignitedByLava;
        boolean liquid;
        boolean forceSolidOn;
        boolean replaceable;
        boolean spawnParticlesOnBreak = true;
        Supplier<? extends Block> lootTableSupplier;
        PushReaction pushReaction = PushReaction.NORMAL;
        NoteBlockInstrument instrument = NoteBlockInstrument.HARP;
        OffsetType offsetType = OffsetType.NONE;
        /**
         * Always true here; Minecraft's default also requires a sturdy top face and light emission
         * under 14.
         */
        StateArgumentPredicate<EntityType<?>> isValidSpawn = (state, level, pos, type) -> true;
        StatePredicate isRedstoneConductor = (state, level, pos) -> state.m_60838_(level, pos);
        /**
         * Minecraft's default for this and for isViewBlocking also requires m_280555_; here only
         * the full-box test counts.
         */
        StatePredicate isSuffocating = (state, level, pos) -> state.m_60838_(level, pos);
        StatePredicate isViewBlocking = (state, level, pos) -> state.m_60838_(level, pos);
        StatePredicate emissiveRendering = (state, level, pos) -> false;

        private Properties() {
        }

        public static Properties m_284310_() {
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties from = block.f_60439_;
            Properties properties = new Properties();
            properties.mapColor = from.mapColor;
            properties.hasCollision = from.hasCollision;
            properties.soundType = from.soundType;
            properties.lightEmission = from.lightEmission;
            properties.explosionResistance = from.explosionResistance;
            properties.destroyTime = from.destroyTime;
            properties.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            properties.isRandomlyTicking = from.isRandomlyTicking;
            properties.friction = from.friction;
            properties.speedFactor = from.speedFactor;
            properties.canOcclude = from.canOcclude;
            properties.ignitedByLava = from.ignitedByLava;
            properties.liquid = from.liquid;
            properties.forceSolidOn = from.forceSolidOn;
            properties.replaceable = from.replaceable;
            properties.pushReaction = from.pushReaction;
            properties.instrument = from.instrument;
            properties.offsetType = from.offsetType;
            properties.isValidSpawn = from.isValidSpawn;
            properties.isRedstoneConductor = from.isRedstoneConductor;
            properties.isSuffocating = from.isSuffocating;
            properties.isViewBlocking = from.isViewBlocking;
            properties.emissiveRendering = from.emissiveRendering;
            return properties;
        }

        public Properties m_284180_(MapColor color) {
            this.mapColor = state -> color;
            return this;
        }

        public Properties m_284495_(Function<BlockState, MapColor> color) {
            this.mapColor = color;
            return this;
        }

        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        public Properties m_60911_(float friction) {
            this.friction = friction;
            return this;
        }

        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60966_() {
            return m_60978_(0.0F);
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties m_155956_(float explosionResistance) {
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60977_() {
            this.isRandomlyTicking = true;
            return this;
        }

        public Properties m_222994_() {
            this.noLootTable = true;
            return this;
        }

        public Properties m_278183_() {
            this.ignitedByLava = true;
            return this;
        }

        public Properties m_278788_() {
            this.liquid = true;
            return this;
        }

        public Properties m_280606_() {
            this.forceSolidOn = true;
            return this;
        }

        public Properties m_278166_(PushReaction pushReaction) {
            this.pushReaction = pushReaction;
            return this;
        }

        public Properties m_60988_() {
            this.spawnParticlesOnBreak = false;
            return this;
        }

        public Properties lootFrom(Supplier<? extends Block> blockIn) {
            this.lootTableSupplier = blockIn;
            return this;
        }

        public Properties m_60999_() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties m_280170_() {
            this.replaceable = true;
            return this;
        }

        public Properties m_280658_(NoteBlockInstrument instrument) {
            this.instrument = instrument;
            return this;
        }

        public Properties m_222979_(OffsetType offsetType) {
            this.offsetType = offsetType;
            return this;
        }

        public Properties m_60922_(StateArgumentPredicate<EntityType<?>> isValidSpawn) {
            this.isValidSpawn = isValidSpawn;
            return this;
        }

        public Properties m_60960_(StatePredicate isRedstoneConductor) {
            this.isRedstoneConductor = isRedstoneConductor;
            return this;
        }

        public Properties m_60924_(StatePredicate isSuffocating) {
            this.isSuffocating = isSuffocating;
            return this;
        }

        public Properties m_60971_(StatePredicate isViewBlocking) {
            this.isViewBlocking = isViewBlocking;
            return this;
        }

        public Properties m_60991_(StatePredicate emissiveRendering) {
            this.emissiveRendering = emissiveRendering;
            return this;
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, ImmutableMap<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        protected abstract BlockState asState();

        public Block m_60734_() {
            return f_61112_;
        }

        public boolean m_60713_(Block block) {
            return f_61112_ == block;
        }

        public boolean m_204336_(TagKey<Block> tag) {
            return ForgeRegistries.BLOCKS.tags().getTag(tag).stream().anyMatch(block -> block == f_61112_);
        }

        public boolean m_60795_() {
            return f_61112_ instanceof AirBlock;
        }

        public boolean m_60815_() {
            return f_61112_.f_60439_.canOcclude;
        }

        public SoundType m_60827_() {
            return f_61112_.f_60439_.soundType;
        }

        public boolean m_247087_() {
            return f_61112_.f_60439_.replaceable;
        }

        /**
         * Uses only the collision and liquid flags; Minecraft requires m_280296_ and also excludes
         * cobwebs and bamboo saplings.
         */
        public boolean m_280555_() {
            return f_61112_.f_60439_.hasCollision && !f_61112_.f_60439_.liquid;
        }

        public boolean m_278721_() {
            return f_61112_.f_60439_.liquid;
        }

        public boolean m_280296_() {
            if (f_61112_.f_60439_.forceSolidOn) {
                return true;
            }
            VoxelShape shape = f_61112_.m_5939_(asState(), EmptyBlockGetter.INSTANCE, BlockPos.f_121853_, CollisionContext.m_82749_());
            if (shape.m_83281_()) {
                return false;
            }
            AABB box = shape.m_83215_();
            return box.m_82309_() >= 0.7291666666666666 || box.f_82292_ - box.f_82289_ >= 1.0;
        }

        public float m_60800_(BlockGetter level, BlockPos pos) {
            return f_61112_.f_60439_.destroyTime;
        }

        public boolean m_60631_(BlockGetter level, BlockPos pos) {
            return f_61112_.m_7420_(asState(), level, pos);
        }

        public int m_60739_(BlockGetter level, BlockPos pos) {
            return f_61112_.m_7753_(asState(), level, pos);
        }

        public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
            return f_61112_.m_5940_(asState(), level, pos, CollisionContext.m_82749_());
        }

        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
            return f_61112_.m_5939_(asState(), level, pos, CollisionContext.m_82749_());
        }

        /**
         * Only the bounding box is compared, so a stair-like shape whose box spans the cube counts
         * as full here; Minecraft requires the shape itself to fill the cube.
         */
        public boolean m_60838_(BlockGetter level, BlockPos pos) {
            VoxelShape shape = m_60812_(level, pos);
            if (shape.m_83281_()) {
                return false;
            }
            AABB box = shape.m_83215_();
            return box.f_82288_ <= 0 && box.f_82289_ <= 0 && box.f_82290_ <= 0 && box.f_82291_ >= 1 && box.f_82292_ >= 1 && box.f_82293_ >= 1;
        }

        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction direction) {
            return m_60659_(level, pos, direction, SupportType.FULL);
        }

        public boolean m_60659_(BlockGetter level, BlockPos pos, Direction direction, SupportType type) {
            return type.m_5588_(asState(), level, pos, direction);
        }

        public boolean m_60710_(LevelReader level, BlockPos pos) {
            return f_61112_.m_7898_(asState(), level, pos);
        }

        public int m_60746_(BlockGetter level, BlockPos pos, Direction direction) {
            return f_61112_.m_6378_(asState(), level, pos, direction);
        }

        public void m_222967_(ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {
            f_61112_.m_213646_(asState(), level, pos, tool, dropExperience);
        }

        public FluidState m_60819_() {
            return f_61112_.m_5888_(asState());
        }

        public boolean m_60629_(BlockPlaceContext context) {
            return f_61112_.m_6864_(asState(), context);
        }

        public BlockState m_60717_(Rotation rotation) {
            return f_61112_.m_6843_(asState(), rotation);
        }

        public Vec3 m_60824_(BlockGetter level, BlockPos pos) {
            OffsetType type = f_61112_.f_60439_.offsetType;
            if (type == OffsetType.NONE) {
                return Vec3.f_82478_;
            }
            // The x term is multiplied as a long; Minecraft multiplies x by 3129871 as an int
            // first, which overflows for x of 687 or more (or -687 or less), since 686 * 3129871 =
            // 2147091506 is the last product under 2^31, so offsets there differ. Minecraft also
            // clamps the horizontal offset to each block's maximum and scales y by each block's
            // maximum vertical offset, where this stub uses a fixed 0.2.
            long seed = (pos.m_123341_() * 3129871L) ^ pos.m_123343_() * 116129781L;
            seed = seed * seed * 42317861L + seed * 11L;
            double x = (((seed >> 16) & 15L) / 15.0F - 0.5) * 0.5;
            double z = (((seed >> 24) & 15L) / 15.0F - 0.5) * 0.5;
            double y = type == OffsetType.XYZ ? (((seed >> 20) & 15L) / 15.0F - 1.0) * 0.2 : 0.0;
            return new Vec3(x, y, z);
        }
    }
}
