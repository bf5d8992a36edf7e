/*
 * Places a hanging painting whose picture is a variant from the mod's own registry, stored as an
 * integer id in synced entity data and converted through VARIANT_IDS by getVariant and setVariant.
 * create gathers candidates from the stratos tag plus, for a given player, the paintings listed in
 * their capability. It drops those that fail m_7088_ at the spot, keeps only the largest by
 * variantArea, and picks one through Util.m_214676_. Saving writes the variant's registry name and
 * a facing byte, and loading reads them back.
 */
package ca.midenex.headintheclouds.world.entity.misc;

import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCPaintingVariants;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCTags;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.IdMap;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class HITCPainting extends HangingEntity
{
	// Holder id map backed by the forge defaulted registry wrapper
	public static final IdMap<Holder<PaintingVariant>> VARIANT_IDS = ((Registry<PaintingVariant>) HITCPaintingVariants.REGISTRY.get().getSlaveMap(new ResourceLocation("forge", "registry_defaulted_wrapper"), null)).m_206115_();

	private static final TagKey<PaintingVariant> TAG_STRATOS_PAINTINGS = HITCTags.PLACEABLE_STRATOS;

	private static final EntityDataAccessor<Integer> DATA_PAINTING_VARIANT_ID = SynchedEntityData.m_135353_(HITCPainting.class, EntityDataSerializers.f_135028_);

	private static final ResourceKey<PaintingVariant> DEFAULT_VARIANT = HITCPaintingVariants.GLIMMER.getKey();

	protected static Holder.Reference<PaintingVariant> getDefaultVariant()
	{
		return HITCPaintingVariants.REGISTRY.get().getDelegateOrThrow(DEFAULT_VARIANT);
	}

	public HITCPainting(EntityType<? extends HITCPainting> type, Level level)
	{
		super(type, level);
	}

	protected HITCPainting(Level level, BlockPos pos)
	{
		super(HITCEntities.HITC_PAINTING.get(), level);
		this.f_31698_ = pos;
	}

	@Override
	protected void m_8097_()
	{
		// Defines the synced slot with the default variant's id, so getVariant has a value before
		// any setVariant call.
		this.f_19804_.m_135372_(DATA_PAINTING_VARIANT_ID, VARIANT_IDS.m_7447_(getDefaultVariant()));

	}

	@Override
	public void m_7378_(CompoundTag compoundTag)
	{
		ResourceKey<PaintingVariant> resourcekey = ResourceKey.m_135785_(HITCPaintingVariants.REGISTRY_DEFERRED.getRegistryKey(), ResourceLocation.m_135820_(compoundTag.m_128461_("variant")));
		// A name with no matching entry falls back to the default variant through orElseGet.
		setVariant(HITCPaintingVariants.REGISTRY.get().getDelegate(resourcekey).orElseGet(HITCPainting::getDefaultVariant));
		this.f_31699_ = Direction.m_122407_(compoundTag.m_128445_("facing"));
		super.m_7378_(compoundTag);
		// Runs after both the variant and the facing are set, so any use m_6022_ makes of m_7076_
		// or m_7068_ sees the loaded variant.
		m_6022_(this.f_31699_);
	}

	@Override
	public void m_7380_(CompoundTag compoundTag)
	{
		// A holder without a key is saved under DEFAULT_VARIANT's name, so loading always has a
		// name to look up.
		compoundTag.m_128359_("variant", this.getVariant().m_203543_().orElse(DEFAULT_VARIANT).m_135782_().toString());
		// m_7378_ reads this byte back with Direction.m_122407_.
		compoundTag.m_128344_("facing", (byte)this.f_31699_.m_122416_());
		super.m_7380_(compoundTag);
	}

	@Override
	public void m_7350_(EntityDataAccessor<?> entityDataAccessor)
	{
		// Only a change to the variant slot calls m_7087_; other keys are ignored here and are not
		// passed on to super.
		if (DATA_PAINTING_VARIANT_ID.equals(entityDataAccessor))
		{
			this.m_7087_();
		}
	}

	protected void setVariant(Holder<PaintingVariant> variant)
	{
		this.f_19804_.m_135381_(DATA_PAINTING_VARIANT_ID, VARIANT_IDS.m_7447_(variant));
	}

	public Holder<PaintingVariant> getVariant()
	{
		return VARIANT_IDS.m_7942_(this.f_19804_.m_135370_(DATA_PAINTING_VARIANT_ID));
	}

	public static Optional<HITCPainting> create(@Nullable ServerPlayer player, Level level, BlockPos pos, Direction direction)
	{
		HITCPainting painting = new HITCPainting(level, pos);
		List<Holder<PaintingVariant>> list = new ArrayList<>();
		// getDelegateOrThrow throws for any tag entry that has no registered holder.
		HITCPaintingVariants.REGISTRY.get().tags().getTag(TAG_STRATOS_PAINTINGS).forEach(variant -> list.add(HITCPaintingVariants.REGISTRY.get().getDelegateOrThrow(variant)));
		// A placing player may also get the paintings unlocked for them.
		if (player != null) player.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(cap -> cap.getAllPaintings().stream().map(HITCPaintingVariants.REGISTRY.get()::getDelegateOrThrow).filter(variant -> !list.contains(variant)).forEach(list::add));
		if (list.isEmpty())
		{
			return Optional.empty();
		}
		else
		{
			// The direction is set before the trial loop, so each candidate is tested at the
			// requested facing.
			painting.m_6022_(direction);
			// Each candidate is set on the painting in turn and removed when m_7088_ returns
			// false. The painting keeps the last variant tried until a final one is chosen.
			list.removeIf((variant) -> {
				painting.setVariant(variant);

				return !painting.m_7088_();
			});
			if (list.isEmpty())
			{
				return Optional.empty();
			}
			else
			{
				// For example, areas of 16, 32 and 32 give a bestArea of 32, and only the two 32
				// variants survive. orElse(0) matters only for an empty stream, which the check
				// above rules out.
				int bestArea = list.stream().mapToInt(HITCPainting::variantArea).max().orElse(0);
				list.removeIf((variant) -> variantArea(variant) < bestArea);
				// Random pick among the equally large variants, using the entity's f_19796_.
				Optional<Holder<PaintingVariant>> optional = Util.m_214676_(list, painting.f_19796_);
				if (optional.isEmpty())
				{
					return Optional.empty();
				}
				else
				{
					painting.setVariant(optional.get());
					// Repeated because the last variant tried in removeIf may differ from the
					// chosen one.
					painting.m_6022_(direction);

					return Optional.of(painting);
				}
			}
		}
	}

	protected static int variantArea(Holder<PaintingVariant> variant)
	{
		// The product of the variant's two dimensions; the two values are also what m_7076_ and
		// m_7068_ return.
		return variant.m_203334_().m_218908_() * variant.m_203334_().m_218909_();
	}


	public HITCPainting(Level level, BlockPos pos, Direction direction, Holder<PaintingVariant> variant)
	{
		this(level, pos);
		this.setVariant(variant);
		// The variant is set before m_6022_, matching the order used in create and in loading.
		this.m_6022_(direction);
	}

	@Override
	public int m_7076_()
	{
		return this.getVariant().m_203334_().m_218908_();
	}

	@Override
	public int m_7068_()
	{
		return this.getVariant().m_203334_().m_218909_();
	}

	// Event handling
	@Override
	public void m_5553_(@Nullable Entity entity)
	{
		// When this GameRules flag is false, nothing happens: no sound and no item.
		if (this.m_9236_().m_46469_().m_46207_(GameRules.f_46137_))
		{
			this.m_5496_(SoundEvents.f_12175_, 1.0F, 1.0F);
			// A player whose f_35937_ ability flag is set still hears the sound but gets no item.
			if (entity instanceof Player player && player.m_150110_().f_35937_)
			{
				return;
			}

			this.m_19998_(HITCItems.HITC_PAINTING.get());
		}

	}

	@Override
	public void m_7084_()
	{
		this.m_5496_(SoundEvents.f_12176_, 1.0F, 1.0F);
	}

	@Override
	public void m_7678_(double x, double y, double z, float yRot, float xRot)
	{
		// Only the position is applied; both rotation arguments are ignored.
		this.m_6034_(x, y, z);
	}

	@Override
	public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport)
	{
		// Steps, teleport and rotation are ignored, so the entity jumps straight to the given
		// position.
		this.m_6034_(x, y, z);
	}

	@Override
	public Vec3 m_213870_()
	{
		return Vec3.m_82528_(this.f_31698_);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_()
	{
		// The packet carries the facing as m_122411_, which the client turns back into a Direction
		// in m_141965_.
		return new ClientboundAddEntityPacket(this, this.f_31699_.m_122411_(), this.m_31748_());
	}

	@Override
	public void m_141965_(ClientboundAddEntityPacket packet)
	{
		super.m_141965_(packet);
		// The facing is rebuilt from the packet's data with Direction.m_122376_ after super has
		// applied the rest.
		this.m_6022_(Direction.m_122376_(packet.m_131509_()));
	}

	// Item stuff

	@Override
	public ItemStack m_142340_()
	{
		// A new stack each call, with no variant stored on it.
		return new ItemStack(HITCItems.HITC_PAINTING.get());
	}
}
