// Stand-in for Minecraft's Entity: only what this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.fluids.FluidType;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static int nextId;
    protected static final EntityDataAccessor<Byte> f_19805_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135027_);
    private static final int FLAG_ONFIRE = 0;
    private static final int FLAG_SHIFT_KEY_DOWN = 1;
    private static final int FLAG_SPRINTING = 3;
    private static final int FLAG_SWIMMING = 4;
    private static final int FLAG_INVISIBLE = 5;

    private final EntityType<?> type;
    public Level f_19853_;
    private int id = ++nextId;
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    public int f_19802_;
    public float f_19789_;
    public boolean f_19812_;
    public boolean f_19862_;
    public boolean f_19864_;
    public boolean f_19794_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    public float f_19859_;
    public float f_19860_;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = new Vec3(0.0, 0.0, 0.0);
    private AABB bb;
    private float width;
    private float height;
    private boolean onGround;
    private boolean noGravity;
    private boolean silent;
    private boolean invulnerable;
    private boolean wasTouchingWater;
    private int remainingFireTicks;
    private int airSupply = 300;
    private Pose pose = Pose.STANDING;
    private Component customName;
    private boolean customNameVisible;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private RemovalReason removalReason;
    protected int f_19831_;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.f_19853_ = level;
        this.width = type.getWidth();
        this.height = type.getHeight();
        this.f_19804_ = new SynchedEntityData(this);
        this.f_19804_.m_135372_(f_19805_, (byte) 0);
        this.m_8097_();
        this.m_6034_(0.0, 0.0, 0.0);
    }

    protected void m_8097_() {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    protected void m_7380_(CompoundTag tag) {
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        // Saves the position as separate X, Y and Z doubles. Minecraft writes one Pos list plus
        // motion, rotation, fire, air and more, so tags do not carry over between the two.
        tag.m_128347_("X", this.x);
        tag.m_128347_("Y", this.y);
        tag.m_128347_("Z", this.z);
        tag.m_128362_("UUID", this.uuid);
        tag.m_128365_("ForgeCaps", this.serializeCaps());
        this.m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        this.m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        this.uuid = tag.m_128342_("UUID");
        this.deserializeCaps(tag.m_128469_("ForgeCaps"));
        this.m_7378_(tag);
    }

    public Level m_9236_() {
        return this.f_19853_;
    }

    public MinecraftServer m_20194_() {
        return this.f_19853_.m_7654_();
    }

    public EntityType<?> m_6095_() {
        return this.type;
    }

    public int m_19879_() {
        return this.id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID m_20148_() {
        return this.uuid;
    }

    public SynchedEntityData m_20088_() {
        return this.f_19804_;
    }

    public RandomSource m_217043_() {
        return this.f_19796_;
    }

    public DamageSources m_269291_() {
        return this.f_19853_.m_269111_();
    }

    public Component m_5446_() {
        return this.customName != null ? this.customName : Component.m_237115_(this.type.getDescriptionId());
    }

    public boolean m_8077_() {
        return this.customName != null;
    }

    public Component m_7770_() {
        return this.customName;
    }

    public void m_6593_(Component name) {
        this.customName = name;
    }

    public boolean m_20151_() {
        return this.customNameVisible;
    }

    public void m_20340_(boolean visible) {
        this.customNameVisible = visible;
    }

    public double m_20185_() {
        return this.x;
    }

    public double m_20186_() {
        return this.y;
    }

    public double m_20189_() {
        return this.z;
    }

    public int m_146903_() {
        return Mth.m_14107_(this.x);
    }

    public int m_146904_() {
        return Mth.m_14107_(this.y);
    }

    public int m_146907_() {
        return Mth.m_14107_(this.z);
    }

    public double m_20227_(double scale) {
        return this.y + this.height * scale;
    }

    public double m_20188_() {
        return this.y + this.m_20192_();
    }

    public float m_20192_() {
        return this.height * 0.85F;
    }

    public double m_20208_(double scale) {
        return this.x + this.width * (2.0 * this.f_19796_.m_188500_() - 1.0) * scale;
    }

    public double m_20187_() {
        return this.m_20227_(this.f_19796_.m_188500_());
    }

    public double m_20262_(double scale) {
        return this.z + this.width * (2.0 * this.f_19796_.m_188500_() - 1.0) * scale;
    }

    public Vec3 m_20182_() {
        return new Vec3(this.x, this.y, this.z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(this.x, this.y, this.z);
    }

    public BlockPos m_20097_() {
        return BlockPos.m_274561_(this.x, this.y - 0.2, this.z);
    }

    public BlockPos m_20099_() {
        return BlockPos.m_274561_(this.x, this.bb.f_82289_ - 0.5, this.z);
    }

    public BlockState m_20075_() {
        return this.f_19853_.m_8055_(this.m_20097_());
    }

    public Vec3 m_146892_() {
        return new Vec3(this.x, this.m_20188_(), this.z);
    }

    public Vec3 m_20299_(float partialTick) {
        return new Vec3(Mth.m_14139_(partialTick, this.f_19854_, this.x), Mth.m_14139_(partialTick, this.f_19855_, this.y) + this.m_20192_(), Mth.m_14139_(partialTick, this.f_19856_, this.z));
    }

    public Vec3 m_20318_(float partialTick) {
        return new Vec3(Mth.m_14139_(partialTick, this.f_19854_, this.x), Mth.m_14139_(partialTick, this.f_19855_, this.y), Mth.m_14139_(partialTick, this.f_19856_, this.z));
    }

    public Vec3 m_213870_() {
        return this.m_20182_();
    }

    public void m_6034_(double x, double y, double z) {
        this.m_20343_(x, y, z);
        float halfWidth = this.width / 2.0F;
        this.bb = new AABB(x - halfWidth, y, z - halfWidth, x + halfWidth, y + this.height, z + halfWidth);
    }

    public void m_146884_(Vec3 pos) {
        this.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public final void m_20343_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_142098_(double x, double y, double z) {
        this.m_7678_(x, y, z, this.yRot, this.xRot);
    }

    public void m_20248_(double x, double y, double z) {
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
        this.f_19790_ = x;
        this.f_19791_ = y;
        this.f_19792_ = z;
    }

    public void m_20219_(Vec3 pos) {
        this.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, this.yRot, this.xRot);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.m_6034_(x, y, z);
        this.m_20248_(x, y, z);
        this.m_146922_(yRot);
        this.m_146926_(xRot);
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
    }

    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        this.m_6034_(x, y, z);
        this.m_146922_(yRot);
        this.m_146926_(xRot);
    }

    public void m_20314_(double x, double y, double z) {
        this.m_6034_(x, y, z);
    }

    public void m_20359_(Entity entity) {
        this.m_7678_(entity.x, entity.y, entity.z, entity.yRot, entity.xRot);
    }

    public void m_20361_(Entity entity) {
        // Copies only these fields, while Minecraft copies through a full save and load of the
        // other entity, so subclass data carries over too.
        this.m_20359_(entity);
        this.deltaMovement = entity.deltaMovement;
        this.customName = entity.customName;
        this.customNameVisible = entity.customNameVisible;
        this.uuid = entity.uuid;
        this.noGravity = entity.noGravity;
        this.silent = entity.silent;
        this.invulnerable = entity.invulnerable;
        this.remainingFireTicks = entity.remainingFireTicks;
        this.airSupply = entity.airSupply;
        this.deserializeCaps(entity.serializeCaps());
    }

    public float m_146908_() {
        return this.yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return this.xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public float m_5675_(float partialTick) {
        return partialTick == 1.0F ? this.yRot : Mth.m_14179_(partialTick, this.f_19859_, this.yRot);
    }

    public float m_6113_() {
        return 0.0F;
    }

    public Vec3 m_20154_() {
        return this.calculateViewVector(this.xRot, this.yRot);
    }

    public Vec3 m_20156_() {
        return this.calculateViewVector(this.xRot, this.yRot);
    }

    public Vec3 m_20252_(float partialTick) {
        float xRot = partialTick == 1.0F ? this.xRot : Mth.m_14179_(partialTick, this.f_19860_, this.xRot);
        float yRot = partialTick == 1.0F ? this.yRot : Mth.m_14179_(partialTick, this.f_19859_, this.yRot);
        return this.calculateViewVector(xRot, yRot);
    }

    private Vec3 calculateViewVector(float xRot, float yRot) {
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        float cosYaw = Mth.m_14089_(yaw);
        float sinYaw = Mth.m_14031_(yaw);
        float cosPitch = Mth.m_14089_(pitch);
        float sinPitch = Mth.m_14031_(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    public Vec3 m_20184_() {
        return this.deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.m_20256_(new Vec3(x, y, z));
    }

    public void m_5997_(double x, double y, double z) {
        this.m_20256_(this.deltaMovement.m_82520_(x, y, z));
        this.f_19812_ = true;
    }

    public void m_6478_(MoverType type, Vec3 movement) {
        this.move(type, movement);
    }

    /**
     * Checks only the block at the destination and snaps onto its top. Minecraft's move resolves
     * collisions along the whole bounding box, steps up ledges and applies block speed factors.
     */
    public void move(MoverType type, Vec3 movement) {
        double newY = this.y + movement.f_82480_;
        BlockPos feet = BlockPos.m_274561_(this.x + movement.f_82479_, newY, this.z + movement.f_82481_);
        boolean landed = movement.f_82480_ < 0.0 && !this.f_19853_.m_8055_(feet).m_60795_();
        if (landed) {
            newY = feet.m_123342_() + 1;
            BlockState below = this.f_19853_.m_8055_(feet);
            if (this.f_19789_ > 0.0F && !this.f_19853_.f_46443_) {
                below.m_60734_().m_142072_(this.f_19853_, below, feet, this, this.f_19789_);
            }
            below.m_60734_().m_5548_(this.f_19853_, this);
            this.f_19789_ = 0.0F;
        } else if (movement.f_82480_ < 0.0) {
            this.f_19789_ -= (float) movement.f_82480_;
        }
        if (movement.f_82480_ != 0.0) {
            this.m_6853_(landed);
        }
        this.m_6034_(this.x + movement.f_82479_, newY, this.z + movement.f_82481_);
        if (this.onGround && !this.f_19853_.f_46443_) {
            BlockPos below = this.m_20097_();
            BlockState state = this.f_19853_.m_8055_(below);
            if (!state.m_60795_()) {
                state.m_60734_().m_141947_(this.f_19853_, below, state, this);
            }
        }
        this.m_20101_();
    }

    public AABB m_20191_() {
        return this.bb;
    }

    public final void m_20011_(AABB bb) {
        this.bb = bb;
    }

    public void m_6210_() {
        this.width = this.type.getWidth();
        this.height = this.type.getHeight();
        this.m_6034_(this.x, this.y, this.z);
    }

    public float m_20205_() {
        return this.width;
    }

    public float m_20206_() {
        return this.height;
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20238_(Vec3 pos) {
        return this.m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public double m_20280_(Entity entity) {
        return this.m_20275_(entity.x, entity.y, entity.z);
    }

    public boolean m_20096_() {
        return this.onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
        this.f_19864_ = onGround;
    }

    public boolean m_20068_() {
        return this.noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean m_20067_() {
        return this.silent;
    }

    public boolean m_20147_() {
        return this.invulnerable;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean m_6673_(DamageSource source) {
        // Here lightning or any source with a causing entity gets through invulnerability.
        // Minecraft lets through only its bypass tag or a creative player, and also shields
        // fire-immune entities from fire damage.
        return this.m_213877_() || this.invulnerable && !source.m_276093_(DamageTypes.f_268671_) && source.m_7639_() == null;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_6673_(source)) {
            return false;
        }
        this.m_5834_();
        return false;
    }

    protected void m_5834_() {
        this.f_19812_ = true;
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6084_() {
        return !this.m_213877_();
    }

    public boolean m_20145_() {
        return this.getSharedFlag(FLAG_INVISIBLE);
    }

    public boolean m_20142_() {
        return this.getSharedFlag(FLAG_SPRINTING);
    }

    public boolean m_6069_() {
        return this.getSharedFlag(FLAG_SWIMMING);
    }

    public boolean m_6144_() {
        return this.getSharedFlag(FLAG_SHIFT_KEY_DOWN);
    }

    public boolean m_6047_() {
        // Minecraft answers from the crouching pose, not from the shift-key flag.
        return this.m_6144_();
    }

    public void m_20260_(boolean down) {
        this.setSharedFlag(FLAG_SHIFT_KEY_DOWN, down);
    }

    protected boolean m_20291_(int flag) {
        return this.getSharedFlag(flag);
    }

    private boolean getSharedFlag(int flag) {
        return (this.f_19804_.m_135370_(f_19805_) & 1 << flag) != 0;
    }

    public void setSharedFlagOnFire(boolean onFire) {
        this.setSharedFlag(FLAG_ONFIRE, onFire);
    }

    protected void setSharedFlag(int flag, boolean set) {
        byte flags = this.f_19804_.m_135370_(f_19805_);
        this.f_19804_.m_135381_(f_19805_, (byte) (set ? flags | 1 << flag : flags & ~(1 << flag)));
    }

    public boolean m_20069_() {
        return this.wasTouchingWater;
    }

    public boolean m_20072_() {
        return this.f_19853_.m_6425_(this.m_20183_()).m_205070_(FluidTags.f_13132_);
    }

    public boolean m_5842_() {
        return this.m_204029_(FluidTags.f_13131_);
    }

    public boolean m_204029_(TagKey<Fluid> fluid) {
        return this.f_19853_.m_6425_(BlockPos.m_274561_(this.x, this.m_20188_(), this.z)).m_205070_(fluid);
    }

    public boolean m_5825_() {
        return this.type.fireImmune();
    }

    public boolean m_6060_() {
        return !this.m_5825_() && (this.remainingFireTicks > 0 || this.getSharedFlag(FLAG_ONFIRE));
    }

    public void m_20254_(int seconds) {
        // Minecraft first shortens the burn for living entities by their fire protection. Here
        // every entity gets seconds times 20 ticks, so 8 seconds gives 160.
        int ticks = seconds * 20;
        if (this.remainingFireTicks < ticks) {
            this.remainingFireTicks = ticks;
        }
        this.setSharedFlag(FLAG_ONFIRE, this.remainingFireTicks > 0);
    }

    public void m_20095_() {
        this.remainingFireTicks = 0;
        this.setSharedFlag(FLAG_ONFIRE, false);
    }

    public int m_20146_() {
        return this.airSupply;
    }

    public void m_20301_(int air) {
        this.airSupply = air;
    }

    public void m_20124_(Pose pose) {
        this.pose = pose;
    }

    public boolean m_20159_() {
        return this.vehicle != null;
    }

    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle || vehicle == this || !force && (!this.m_7341_(vehicle) || !vehicle.m_7310_(this))) {
            return false;
        }
        // Unlike in Minecraft, an entity already riding is not dismounted first, so its old
        // vehicle keeps it listed, and riding loops are not refused.
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public boolean m_20365_(Entity entity) {
        return this.vehicle != null && this.vehicle == entity.vehicle;
    }

    public Team m_5647_() {
        // Always null here, while Minecraft looks up the entity's scoreboard team, so the alliance
        // checks below fail unless a subclass overrides this.
        return null;
    }

    public boolean m_7307_(Entity entity) {
        return this.m_20031_(entity.m_5647_());
    }

    public boolean m_20031_(Team team) {
        return team != null && this.m_5647_() == team;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!this.silent) {
            this.f_19853_.m_6263_(null, this.x, this.y, this.z, sound, this.m_5720_(), volume, pitch);
        }
    }

    public void m_216990_(SoundEvent sound) {
        this.m_5496_(sound, 1.0F, 1.0F);
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public void m_146850_(GameEvent event) {
        this.m_146852_(event, this);
    }

    public void m_146852_(GameEvent event, Entity entity) {
        this.f_19853_.m_220400_(entity, event, this.m_20182_());
    }

    public ItemEntity m_19998_(ItemLike item) {
        return this.m_19983_(new ItemStack(item));
    }

    public ItemEntity m_19983_(ItemStack stack) {
        if (this.f_19853_.f_46443_ || stack.m_41619_()) {
            return null;
        }
        // Minecraft also sets the default pickup delay. Under Forge, while capture is on, it
        // collects the item into captured drops instead of spawning it.
        ItemEntity entity = new ItemEntity(this.f_19853_, this.x, this.y, this.z, stack);
        this.f_19853_.m_7967_(entity);
        return entity;
    }

    public void m_7822_(byte event) {
    }

    public void m_7350_(EntityDataAccessor<?> key) {
        this.onSyncedDataUpdated(key);
    }

    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
    }

    public void m_19970_(LivingEntity attacker, Entity target) {
    }

    public boolean m_6000_(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        // Uses a fixed 4096-block reach, while Minecraft scales it as 64 times the bounding box's
        // average edge times the view scale.
        return dx * dx + dy * dy + dz * dz < 4096.0 * 4096.0;
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this, 0);
    }

    public void m_141965_(ClientboundAddEntityPacket packet) {
    }

    protected MovementEmission m_142319_() {
        return MovementEmission.ALL;
    }

    public void m_8119_() {
        this.tick();
    }

    public void tick() {
        this.m_6075_();
    }

    protected void updateSwimming() {
    }

    protected void walkingStepSound(BlockPos pos, BlockState state) {
    }

    protected void playEntityOnFireExtinguishedSound() {
    }

    public void m_6075_() {
        this.f_19854_ = this.x;
        this.f_19855_ = this.y;
        this.f_19856_ = this.z;
        this.f_19859_ = this.yRot;
        this.f_19860_ = this.xRot;
        this.f_19797_++;
        FluidState fluid = this.f_19853_.m_6425_(this.m_20183_());
        // Looks only at the fluid in the entity's block. Minecraft tests fluid across the bounding
        // box and pushes the entity with the flow.
        this.wasTouchingWater = fluid.m_205070_(FluidTags.f_13131_) || fluid.m_76152_() == Fluids.f_76193_;
        if (this.wasTouchingWater) {
            this.m_20095_();
            this.f_19789_ = 0.0F;
        }
        // Only counts the fire down: there is no burn damage, and fire-immune entities keep their
        // ticks. Minecraft deals 1 damage every 20 ticks and drains fire-immune entities by 4
        // ticks per tick.
        if (this.remainingFireTicks > 0 && !this.m_5825_()) {
            this.remainingFireTicks--;
            this.setSharedFlagOnFire(this.remainingFireTicks > 0);
        }
        if (this.y < this.f_19853_.m_141937_() - 64) {
            this.m_6088_();
        }
    }

    protected void m_6088_() {
        this.m_146870_();
    }

    protected void m_20101_() {
        AABB box = this.bb;
        int minX = Mth.m_14107_(box.f_82288_ + 1.0E-7);
        int minY = Mth.m_14107_(box.f_82289_ + 1.0E-7);
        int minZ = Mth.m_14107_(box.f_82290_ + 1.0E-7);
        int maxX = Mth.m_14107_(box.f_82291_ - 1.0E-7);
        int maxY = Mth.m_14107_(box.f_82292_ - 1.0E-7);
        int maxZ = Mth.m_14107_(box.f_82293_ - 1.0E-7);
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = this.f_19853_.m_8055_(pos);
                    if (!state.m_60795_()) {
                        state.m_60734_().m_7892_(state, this.f_19853_, pos, this);
                    }
                }
            }
        }
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public void m_183634_() {
        this.f_19789_ = 0.0F;
    }

    public boolean m_20161_() {
        return this.m_6144_();
    }

    public boolean m_20162_() {
        return this.m_6144_();
    }

    public void m_7601_(BlockState state, Vec3 motionMultiplier) {
        this.f_19789_ = 0.0F;
        // Scales motion once, right away, while Minecraft stores the multiplier, applies it on the
        // next move, then clears it.
        this.deltaMovement = new Vec3(this.deltaMovement.f_82479_ * motionMultiplier.f_82479_, this.deltaMovement.f_82480_ * motionMultiplier.f_82480_, this.deltaMovement.f_82481_ * motionMultiplier.f_82481_);
    }

    public void m_6021_(double x, double y, double z) {
        this.m_7678_(x, y, z, this.yRot, this.xRot);
    }

    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        if (!(this.f_19853_ instanceof ServerLevel current) || this.m_213877_()) {
            return null;
        }
        if (teleporter.getPortalInfo(this, destination, level -> new PortalInfo(this.m_20182_(), this.m_20184_(), this.yRot, this.xRot)) == null) {
            return null;
        }
        Vec3 position = this.m_20182_();
        Entity moved = teleporter.placeEntity(this, current, destination, this.yRot, spawnPortal -> {
            Entity copy = this.type.m_20615_(destination);
            if (copy != null) {
                copy.m_20361_(this);
                copy.m_20219_(position);
                destination.m_143334_(copy);
            }
            return copy;
        });
        if (moved != this) {
            this.m_142687_(RemovalReason.CHANGED_DIMENSION);
        }
        return moved;
    }

    public static Vec3 m_198894_(Entity entity, Vec3 movement, AABB box, Level level, List<?> shapes) {
        // Returns the movement unclipped, while Minecraft shortens it against the world's
        // collision shapes and the given ones.
        return movement;
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    protected boolean m_7310_(Entity passenger) {
        return this.passengers.isEmpty();
    }

    public SlotAccess m_141942_(int slot) {
        return SlotAccess.NULL;
    }

    public void m_6123_(Player player) {
    }

    public void onAddedToWorld() {
    }

    public void m_6452_(ServerPlayer player) {
    }

    public void m_6457_(ServerPlayer player) {
    }

    protected boolean m_7341_(Entity vehicle) {
        return !this.m_6144_();
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    protected void m_5841_() {
    }

    public boolean m_6097_() {
        return true;
    }

    public float m_6143_() {
        return 0.0F;
    }

    public boolean m_142391_() {
        return false;
    }

    public ItemStack m_142340_() {
        return ItemStack.f_41583_;
    }

    public void m_5993_(Entity killed, int score, DamageSource source) {
    }

    public boolean isInFluidType(FluidType type) {
        FluidState fluid = this.f_19853_.m_6425_(this.m_20183_());
        return fluid.getFluidType() == type;
    }

    public void m_8038_(ServerLevel level, LightningBolt bolt) {
        // Minecraft first adds one fire tick and sets 8 seconds of fire only if that makes zero.
        // It also takes the damage from the bolt instead of a fixed 5.
        this.m_20254_(8);
        this.m_6469_(this.m_269291_().lightningBolt(), 5.0F);
    }

    public boolean m_213877_() {
        return this.removalReason != null;
    }

    public void m_142687_(RemovalReason reason) {
        // Only records the reason, while Minecraft also ejects passengers, dismounts a destroyed
        // entity and tells the level to stop tracking it.
        if (this.removalReason == null) {
            this.removalReason = reason;
        }
    }

    public void m_146870_() {
        this.m_142687_(RemovalReason.DISCARDED);
    }

    public void m_146867_() {
        this.removalReason = null;
    }

    public enum RemovalReason {
        KILLED(true),
        DISCARDED(true),
        CHANGED_DIMENSION(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) {
            this.destroy = destroy;
        }

        public boolean m_146965_() {
            return this.destroy;
        }
    }

    public enum MovementEmission {
        NONE,
        ALL
    }
}
