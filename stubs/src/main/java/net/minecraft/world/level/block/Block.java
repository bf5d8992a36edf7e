// Stand-in for Minecraft's Block: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.extensions.common.IClientBlockExtensions;
import net.minecraftforge.common.extensions.IForgeBlock;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike, IForgeBlock {
    private static final List<BlockState> STATE_IDS = new ArrayList<>();

    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.m_61101_(BlockState::new);
        synchronized (STATE_IDS) {
            STATE_IDS.addAll(f_49792_.m_61056_());
        }
        m_49959_(f_49792_.m_61090_());
    }

    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0)));
    }

    public static int m_49956_(@Nullable BlockState state) {
        if (state == null) {
            return 0;
        }
        synchronized (STATE_IDS) {
            return Math.max(STATE_IDS.indexOf(state), 0);
        }
    }

    public static boolean m_49918_(VoxelShape shape, Direction face) {
        if (shape.m_83281_()) {
            return false;
        }
        // The check uses the bounding box alone, so a multi-box shape whose outer bounds reach and
        // span the face counts as full even with gaps. Minecraft compares the real face outline
        // with a full square.
        AABB box = shape.m_83215_();
        return switch (face.m_122434_()) {
            case X -> box.f_82289_ <= 0 && box.f_82292_ >= 1 && box.f_82290_ <= 0 && box.f_82293_ >= 1
                    && (face == Direction.WEST ? box.f_82288_ <= 0 : box.f_82291_ >= 1);
            case Y -> box.f_82288_ <= 0 && box.f_82291_ >= 1 && box.f_82290_ <= 0 && box.f_82293_ >= 1
                    && (face == Direction.DOWN ? box.f_82289_ <= 0 : box.f_82292_ >= 1);
            case Z -> box.f_82288_ <= 0 && box.f_82291_ >= 1 && box.f_82289_ <= 0 && box.f_82292_ >= 1
                    && (face == Direction.NORTH ? box.f_82290_ <= 0 : box.f_82293_ >= 1);
        };
    }

    public static boolean m_49863_(LevelReader level, BlockPos pos, Direction face) {
        BlockState state = level.m_8055_(pos);
        return state.m_60659_(level, pos, face, SupportType.CENTER);
    }

    public static boolean m_152444_(BlockState state, BlockGetter level, BlockPos pos, Direction face, BlockPos neighborPos) {
        BlockState neighbor = level.m_8055_(neighborPos);
        if (state.m_60734_().m_6104_(state, neighbor, face)) {
            return false;
        }
        // The face is hidden only when an occluding neighbor's bounds fill the whole shared face.
        // Minecraft tests this block's own face outline against the neighbor's, so a smaller face
        // can be hidden there.
        return !(neighbor.m_60815_() && m_49918_(neighbor.m_60812_(level, neighborPos), face.m_122424_()));
    }

    public static BlockState m_49897_(BlockState oldState, BlockState newState, LevelAccessor level, BlockPos pos) {
        // oldState is ignored and the whole new collision box is used: a full block at y 64 lifts
        // an entity at y 64.3 by 0.7, to 65.001. Minecraft pushes entities only through the part
        // the old shape lacked.
        VoxelShape added = newState.m_60812_(level, pos);
        if (added.m_83281_()) {
            return newState;
        }
        AABB box = added.m_83215_().m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        double top = box.f_82292_;
        for (Entity entity : level.m_45933_(null, box)) {
            double lift = top - entity.m_20186_();
            if (lift > 0) {
                entity.m_6021_(entity.m_20185_(), entity.m_20186_() + lift + 0.001, entity.m_20189_());
            }
        }
        return newState;
    }

    public static List<ItemStack> m_49869_(BlockState state, ServerLevel level, BlockPos pos, @Nullable BlockEntity blockEntity) {
        return drops(state, level, pos, null, ItemStack.f_41583_);
    }

    private static List<ItemStack> drops(BlockState state, ServerLevel level, BlockPos pos, @Nullable Entity entity, ItemStack tool) {
        Map<LootContextParam<?>, Object> params = new HashMap<>(Map.of(LootContextParams.f_81461_, state, LootContextParams.f_81460_, Vec3.m_82512_(pos), LootContextParams.f_81463_, tool));
        if (entity != null) params.put(LootContextParams.f_81455_, entity);
        return level.m_7654_().m_278653_().m_278676_(state.m_60734_().m_60589_()).m_287195_(new LootContext(level, level.f_46441_, params));
    }

    public static void m_49881_(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
        if (level instanceof ServerLevel serverLevel) {
            drops(state, serverLevel, pos, entity, tool).forEach(stack -> m_49840_(level, pos, stack));
        }
    }

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (!level.f_46443_ && !stack.m_41619_()) {
            // The item always spawns at the block center, with no random spread, no pickup delay
            // and no check of the block-drop game rule; Minecraft's version applies all three.
            ItemEntity entity = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
            level.m_7967_(entity);
        }
    }

    public static void m_152435_(Level level, BlockPos pos, Direction face, ItemStack stack) {
        if (!level.f_46443_ && !stack.m_41619_()) {
            double x = pos.m_123341_() + 0.5 + face.m_122429_() * 0.75;
            double y = pos.m_123342_() + 0.5 + face.m_122430_() * 0.75;
            double z = pos.m_123343_() + 0.5 + face.m_122431_() * 0.75;
            level.m_7967_(new ItemEntity(level, x, y, z, stack));
        }
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    public StateDefinition<Block, BlockState> m_49965_() {
        return f_49792_;
    }

    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    public boolean m_6724_(BlockState state) {
        return m_49967_();
    }

    public boolean m_49967_() {
        return f_60438_;
    }

    public float m_49958_() {
        return friction;
    }

    public float m_7325_() {
        return f_60444_;
    }

    public float m_49961_() {
        return f_60448_;
    }

    public float m_142627_() {
        // This is fixed at 1.0 here, while Minecraft returns the jump factor from the block's
        // properties.
        return 1.0F;
    }

    public boolean m_48673_(BlockState state) {
        return !state.m_280296_() && !state.m_278721_();
    }

    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return !m_49918_(state.m_60808_(level, pos), Direction.DOWN) && state.m_60819_().m_76178_();
    }

    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }

    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        entity.m_142535_(fallDistance, 1.0F, level.m_269111_().m_268989_());
    }

    public void m_5548_(BlockGetter level, Entity entity) {
        entity.m_20256_(entity.m_20184_().m_82542_(1.0, 0.0, 1.0));
    }

    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
    }

    public void initializeClient(Consumer<IClientBlockExtensions> consumer) {
    }

    protected void m_142387_(Level level, Player player, BlockPos pos, BlockState state) {
    }

    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
    }

    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    public void m_6786_(LevelAccessor level, BlockPos pos, BlockState state) {
    }

    public void m_7592_(Level level, BlockPos pos, Explosion explosion) {
    }

    public void m_141997_(BlockState state, Level level, BlockPos pos, Biome.Precipitation precipitation) {
    }

    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(this);
    }

    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
    }

    @Override
    public Item m_5456_() {
        for (ResourceLocation key : ForgeRegistries.ITEMS.getKeys()) {
            if (ForgeRegistries.ITEMS.getValue(key) instanceof BlockItem blockItem && blockItem.m_40614_() == this) {
                return blockItem;
            }
        }
        return Items.f_41852_;
    }

    @Override
    public String toString() {
        // This shows the class name instead of the registry id that Minecraft shows.
        return "Block{" + getClass().getSimpleName() + "}";
    }
}
