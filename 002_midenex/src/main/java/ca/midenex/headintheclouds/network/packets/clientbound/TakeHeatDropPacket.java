/*
 * Plays the client-side effect of a player picking up an entity. It looks up the picked entity and
 * the collector by id, plays a sound only for a HeatDrop, spawns an ItemPickupParticle from the
 * entity to the collector, and then discards the entity locally unless it is an ExperienceOrb. The
 * three ints are written by m_130130_ and read back by m_130242_ in the same order: item id,
 * player id, then amount.
 */
package ca.midenex.headintheclouds.network.packets.clientbound;

import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.network.packets.HITCClientboundPacket;
import ca.midenex.headintheclouds.world.entity.misc.HeatDrop;
import ca.midenex.util.R;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ItemPickupParticle;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class TakeHeatDropPacket implements HITCClientboundPacket {

    private final int itemId;
    private final int playerId;
    private final int amount;

    public TakeHeatDropPacket(int item, int player, int amount) {
        itemId   = item;
        playerId = player;
        this.amount = amount;
    }

    public TakeHeatDropPacket(FriendlyByteBuf buffer) {
        itemId   = buffer.m_130242_();
        playerId = buffer.m_130242_();
        amount   = buffer.m_130242_();
    }

    @Override
    public void m_5779_(FriendlyByteBuf buffer) {
        buffer.m_130130_(itemId);
        buffer.m_130130_(playerId);
        buffer.m_130130_(amount);
    }

    /**
     * Marked client-only, because it uses Minecraft, the client level and the particle engine.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    @SuppressWarnings("resource")
    public void handlePacket() {
        Minecraft mc = Minecraft.m_91087_();

        Entity e = mc.f_91073_.m_6815_(getItemId());
        // If this id resolves to an entity, that entity is cast to LivingEntity.
        LivingEntity player = (LivingEntity)mc.f_91073_.m_6815_(getPlayerId());

        // When no entity has the player id, the effect targets mc.f_91074_ instead.
        if(player == null)
            player = mc.f_91074_;

        // If the picked entity is not in the client level, no sound, particle or removal happens.
        if(e != null) {
            
            // Only HeatDrop entities get the sound, played at the entity's position at volume 0.2,
            // with a pitch from R.t given the level's random source, 0.9 and 0.35.
            if(e instanceof HeatDrop) 
                mc.f_91073_.m_7785_(e.m_20185_(), e.m_20186_(), e.m_20189_(), HITCSounds.ENTITY_HEAT_DROP.get(), 
                                    SoundSource.PLAYERS, 0.2f, R.t(mc.f_91073_.f_46441_, 0.9f, 0.35f), false);

            // The particle is built from e while it is still in the level; the removal comes after
            // it.
            mc.f_91061_.m_107344_(new ItemPickupParticle(mc.m_91290_(), mc.m_91269_(), mc.f_91073_, e, player));
            
            // ExperienceOrb entities are not removed by this packet; all other picked entities are
            // discarded from the client level by id.
            if(!(e instanceof ExperienceOrb))
                mc.f_91073_.m_171642_(getItemId(), Entity.RemovalReason.DISCARDED);
        }
    }
    
    public int getItemId() {
        return itemId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getAmount() {
        return amount;
    }
}
