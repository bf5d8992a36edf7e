/*
 * Moves an entity into a destination level and picks where it lands. getSpawnPos tries a dream
 * anchor point of interest near entryPos, then the entryPos column, then six random nearby
 * columns, with checkColumn judging each column. If all of these fail, placeEntity uses the
 * entity's own x and z at y 71 and lays a 5×5 cloud pad under it. Players are moved in place and
 * granted advancement criteria, while other entities are replaced by a new copy in the destination
 * level.
 */
package ca.midenex.headintheclouds.world.teleporter;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCPoiTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.block.decoration.DreamAnchorBlock;

import java.util.Optional;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.registries.RegistryObject;

public class StratosTeleporter implements ITeleporter {

    /**
     * Chunk ticket type keyed by BlockPos and ordered with Vec3i.compareTo; getSpawnPos adds one
     * at the entry chunk before it reads points of interest and heightmaps there.
     */
    public static final TicketType<BlockPos> STRATOS_ENTRY = TicketType.m_9465_("stratos_entry", Vec3i::compareTo, 300);
    private static final RegistryObject<Block> CLOUD = HITCBlocks.CLOUD;
    /**
     * Used only for the point-of-interest lookup; the ticket and the column checks in getSpawnPos
     * use its level parameter instead, which placeEntity sets to destLevel.
     */
    private final ServerLevel level;
    private final BlockPos entryPos;

    public StratosTeleporter(ServerLevel worldServer, BlockPos entryPos) {
        level = worldServer;
        this.entryPos = entryPos;
    }

    private Vec3 getSpawnPos(Entity entity, ServerLevel level, RandomSource random) {
        // Ticket with radius argument 3 around the entry chunk, keyed by entryPos, added before
        // the lookups below read that area.
        level.m_7726_().m_8387_(STRATOS_ENTRY, new ChunkPos(this.entryPos), 3, this.entryPos);

        PoiManager poimanager = this.level.m_8904_();
        poimanager.m_27056_(this.level, this.entryPos, 256);
        // Matches any dream anchor point of interest, occupied or not (Occupancy.ANY), searched
        // from entryPos with radius 256.
        Optional<BlockPos> anchor = poimanager.m_27192_(
                p -> p.m_203565_(HITCPoiTypes.DREAM_ANCHOR.getKey()),
                this.entryPos,
                256,
                PoiManager.Occupancy.ANY
        );
        if(anchor.isPresent()) {
            // An anchor only counts if DreamAnchorBlock finds a standing spot for it; otherwise
            // the search falls through to the column checks below.
            Optional<Vec3> anchorPos = DreamAnchorBlock.findStandUpPosition(EntityType.f_20532_, level, anchor.get());
            if (anchorPos.isPresent()) {
                if (entity instanceof ServerPlayer) {
                    ServerPlayer player = (ServerPlayer) entity;
                    Advancement adv = player.f_8924_.m_129889_().m_136041_(HITCMod.prefix("stratos/use_dream_anchor"));
                    AdvancementProgress ap = player.m_8960_().m_135996_(adv);
                    if (!ap.m_8193_()) {  // only award if not yet completed
                        player.m_8960_().m_135988_(adv, "use_dream_anchor");
                    }
                }
                return anchorPos.get();
            }
        }

        BlockPos fallbackPos = checkColumn(this.entryPos, level); // just check the column at the entry pos
        if(fallbackPos != null) return Vec3.m_82539_(fallbackPos);

        for(int t = 0; t < 6; t++) { // try a few random nearby columns
            // Each try keeps entryPos's y, so the ozone test in checkColumn looks at that height
            // in the shifted column; the first column that passes wins.
            BlockPos pos = checkColumn(this.entryPos.m_7918_(random.m_216332_(-16, 16), 0, random.m_216332_(-16, 16)), level);
            if(pos != null) return Vec3.m_82539_(pos);
        }

        return null;

    }

    /**
     *
     * @param pos to test
     * @param level to test in
     * @return the surface position of the column, or null if its height is out of range or the block at pos is ozone
     */
    @Nullable
    private BlockPos checkColumn(BlockPos pos, ServerLevel level) {
        // Leaf-free height is tried first; accepted heights run from 5 to 253, so 4 or 254 fails.
        int height = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.m_123341_(), pos.m_123343_());
        if(height > 4 && height < 254 && !level.m_7433_(pos, state -> state.m_60713_(HITCBlocks.OZONE.get()))) return pos.m_175288_(height);
        // This second try counts leaves, so a column can still pass when leaves lift it into
        // range, e.g. a leaf-free height of 3 fails but a canopy giving 10 passes.
        height = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_());
        // The ozone test is the same in both tries and checks pos itself, not the surface, so
        // ozone at pos rejects the column outright.
        if(height > 4 && height < 254 && !level.m_7433_(pos, state -> state.m_60713_(HITCBlocks.OZONE.get()))) return pos.m_175288_(height);
        return null;
    }

    private void placeCloud(ServerLevel level, BlockPos pos, int radius) {
        BlockState cloud = CLOUD.get().m_49966_();
        BlockPos.MutableBlockPos it = pos.m_122032_().m_122184_(-radius, 0, -radius);
        for(int x = -radius; x <= radius; x++) {
            for(int z = -radius; z <= radius; z++) {
                if(level.m_8055_(it).m_60795_()) level.m_7731_(it, cloud, 3);
                it.m_122184_(0, 0 ,1);
            }

            // The inner loop moved z forward 2 * radius + 1 times (5 for radius 2), so this undoes
            // that and steps x by one.
            it.m_122184_(1, 0, -(2 * radius + 1)); // next row, back to the first z
        }
    }

    @Override
    public Entity placeEntity(Entity entity, ServerLevel currentLevel, ServerLevel destLevel, float yaw, Function<Boolean, Entity> repositionEntity) {
        Vec3 spawnPos = getSpawnPos(entity, destLevel, destLevel.f_46441_);

        if(spawnPos == null) {
            // Keeps the entity's x and z but sets y to 71; the radius-2 pad covers 25 positions
            // one block below.
            BlockPos blockPos = entity.m_20183_().m_175288_(71);
            spawnPos = Vec3.m_82539_(blockPos); // no suitable spot found, fall back to a fixed height
            placeCloud(destLevel, blockPos.m_7495_(), 2); // place a cloud pad under the player
        }

        if(entity instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) entity;
            player.m_284127_(destLevel);
            // spawnPos is applied twice: through the connection with the given yaw and pitch 0,
            // then on the entity itself after it joins destLevel.
            player.f_8906_.m_9774_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, yaw, 0);
            player.f_8906_.m_9953_();
            destLevel.m_8817_(player);
            entity.m_20219_(spawnPos);

            Advancement adv = player.f_8924_.m_129889_().m_136041_(HITCMod.prefix("stratos/root"));
            AdvancementProgress ap = player.m_8960_().m_135996_(adv);
            // If stratos/root is incomplete, awards every criterion name that ap.m_8219_() yields;
            // later arrivals skip this.
            if(!ap.m_8193_()) for(String s : ap.m_8219_()) player.m_8960_().m_135988_(adv, s);

            return entity;
        }

        // Other entities are rebuilt: a fresh instance of the same type is made in destLevel,
        // seeded from the old one, placed at spawnPos and added there; if creation gives null,
        // null is returned.
        Entity entityNew = entity.m_6095_().m_20615_(destLevel);

        if(entityNew != null) {
            entityNew.m_20361_(entity);
            entityNew.m_20219_(spawnPos);
            destLevel.m_143334_(entityNew);
        }

        return entityNew;
    }

    @Nullable
    @Override
    public PortalInfo getPortalInfo(Entity entity, ServerLevel server, Function<ServerLevel, PortalInfo> defaultPortalInfo) {
        // Built from the entity's own current position, motion and rotation fields, so the
        // defaultPortalInfo supplier is never used.
        return new PortalInfo(
                entity.m_20182_(),
                entity.m_20184_(),
                entity.f_19859_,
                entity.f_19860_
        );
    }

    @Override
    public boolean playTeleportSound(ServerPlayer player, ServerLevel sourceWorld, ServerLevel destWorld) {
        destWorld.m_5594_(
                null,
                player.m_20183_(),
                HITCSounds.ENTITY_DREAM_RIFT_TRAVEL.get(),
                SoundSource.AMBIENT,
                1f,
                1f
        );
        return false;
    }

}
