/*
 * Moves an entity into a destination level and chooses where it lands. placeEntity asks
 * getSpawnPos for a column; getSpawnPos tests the entity's own x and z with checkColumn, then up
 * to six random nearby columns. When every try fails, height 71 is used and placeCloud lays a
 * square of cloud blocks there. Players are moved directly and given any missing criteria of the
 * stratos/root advancement, while other entities are recreated in the destination.
 */
package ca.midenex.headintheclouds.world.teleporter;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCSounds;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings( "deprecation" )
public class StratosTeleporter implements ITeleporter
{
    /**
     * Ticket type keyed by BlockPos; getSpawnPos adds one for the entity's chunk in the
     * destination before any column is read.
     */
    public static final TicketType<BlockPos> STRATOS_ENTRY = TicketType.m_9465_( "stratos_entry", Vec3i::compareTo, 300 );
    private static final RegistryObject<Block> CLOUD = HITCBlocks.CLOUD;
    /**
     * Level passed to the constructor; getSpawnPos uses its point-of-interest manager rather than
     * the destination's.
     */
    private final ServerLevel level;

    public StratosTeleporter( ServerLevel worldServer, BlockPos entityEnterPos )
    {
        level = worldServer;
    }

    /**
     * Returns a landing position or null. At most seven checkColumn calls are made: one for
     * entityPos's own column, then six retries.
     */
    private BlockPos getSpawnPos( Entity entity, ServerLevel destLevel, BlockPos entityPos, RandomSource rand )
    {
        ServerChunkCache chunkManager = destLevel.m_7726_();
        // The ticket is added before any heightmap read in destLevel, with 3 and entityPos as its
        // last two arguments.
        chunkManager.m_8387_( STRATOS_ENTRY, new ChunkPos( entityPos ), 3, entityPos );
        PoiManager pointOfInterestManager = level.m_8904_();
        pointOfInterestManager.m_27056_( level, entityPos, 128 );
        BlockPos spawnPos = checkColumn( entityPos, destLevel );
        if ( spawnPos != null )
        {
            return spawnPos;
        }
        else
        {
            for ( int i = 0; i < 6; i++ )
            {
                // Each retry draws new x and z offsets between -16 and 16 from entityPos itself
                // and keeps y, so offsets never accumulate across retries.
                spawnPos = checkColumn( entityPos.m_7918_( rand.m_216332_( -16, 16 ), 0, rand.m_216332_( -16, 16 ) ), destLevel );
                if ( spawnPos != null )
                {
                    return spawnPos;
                }
            }

            return null;
        }
    }

    /**
     * Tries the no-leaves heightmap first, then the plain motion-blocking heightmap. A height of 1
     * or less, or an ozone match at entityPos, rejects that heightmap. Null is returned only when
     * both are rejected.
     */
    @Nullable
    private BlockPos checkColumn( BlockPos entityPos, ServerLevel destLevel )
    {
        int valueY = destLevel.m_6924_( Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, entityPos.m_123341_(), entityPos.m_123343_() );
        if ( valueY > 1 && !destLevel.m_7433_( entityPos, cond -> cond.m_60713_( HITCBlocks.OZONE.get() ) ) )
        {
            return entityPos.m_175288_( valueY );
        }
        else
        {
            valueY = destLevel.m_6924_( Heightmap.Types.MOTION_BLOCKING, entityPos.m_123341_(), entityPos.m_123343_() );
            if ( valueY > 1 && !destLevel.m_7433_( entityPos, cond -> cond.m_60713_( HITCBlocks.OZONE.get() ) ) )
            {
                return entityPos.m_175288_( valueY );
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Fills a square 2*distance+1 cells wide around atPos in x and z at atPos's height. The
     * cloud's default state is written with flag 3, but only into cells whose current state passes
     * the check; distance 2 gives a 5 by 5 square of 25 cells.
     */
    private void placeCloud( ServerLevel level, BlockPos atPos, int distance )
    {
        var cloudPart = CLOUD.get().m_49966_();
        // One mutable cursor walks the whole square, starting at the corner offset by -distance in
        // both x and z.
        var mu = atPos.m_122032_().m_122184_( -distance, 0, -distance );
        for ( int x = -distance; x <= distance; ++x )
        {
            for ( int z = -distance; z <= distance; ++z )
            {
                BlockState state = level.m_8055_( mu );
                if ( state.m_60795_() )
                {
                    level.m_7731_( mu, cloudPart, 3 );
                }

                mu.m_122184_( 0, 0, 1 );
            }

            // After the inner loop, z has advanced 2*distance+1 steps, so this rewinds z and moves
            // x by one. With distance 2, z runs from -2 to 3 and then returns to -2.
            mu.m_122184_( 1, 0, -( 2 * distance + 1 ) );
        }
    }

    @Override
    public Entity placeEntity( Entity entity, ServerLevel currentLevel, ServerLevel destLevel, float yaw, Function<Boolean, Entity> repositionEntity )
    {
        RandomSource rand = destLevel.f_46441_;
        BlockPos entityPos = entity.m_20183_();
        BlockPos spawnPos;
        spawnPos = getSpawnPos( entity, destLevel, entityPos, rand );
        // When no column is found, the fallback is height 71 at the entity's x and z, with a cloud
        // pad of distance 2 built next to that spot.
        if ( spawnPos == null )
        {
            spawnPos = entityPos.m_175288_( 71 );
            placeCloud( destLevel, spawnPos.m_7495_(), 2 );
        }
        else
        {
            spawnPos = spawnPos.m_7494_();
        }

        // Players are moved rather than recreated, and the same instance is returned.
        if ( entity instanceof ServerPlayer entityPlayerMP )
        {
            entityPlayerMP.m_143425_( destLevel );
            destLevel.m_8817_( entityPlayerMP );
            entity.m_20219_( Vec3.m_82539_( spawnPos ) );
            Advancement adv = entityPlayerMP.f_8924_.m_129889_().m_136041_( new ResourceLocation( "head_in_the_clouds", "stratos/root" ) );
            AdvancementProgress ap = entityPlayerMP.m_8960_().m_135996_( adv );
            // Only unfinished progress is touched; every remaining criterion is awarded, which
            // completes stratos/root on the first entry.
            if ( !ap.m_8193_() )
            {
                for ( String s : ap.m_8219_() )
                {
                    entityPlayerMP.m_8960_().m_135988_( adv, s );
                }
            }

            return entity;
        }

        // Other entities get a fresh instance of the same type in destLevel. If creation yields
        // null, null is returned and nothing is added.
        Entity entityNew = entity.m_6095_().m_20615_( destLevel );

        if ( entityNew != null )
        {
            entityNew.m_20361_( entity );
            entityNew.m_20219_( Vec3.m_82539_( spawnPos ) );
            destLevel.m_143334_( entityNew );
        }

        return entityNew;
    }

    @Override
    @Nullable
    public PortalInfo getPortalInfo( Entity entity, ServerLevel server, Function<ServerLevel, PortalInfo> defaultPortalInfo )
    {
        // Built only from the entity's current values, so defaultPortalInfo is not consulted.
        return new PortalInfo( entity.m_20182_(), entity.m_20184_(), entity.f_19859_, entity.f_19860_ );
    }

    /**
     * Plays the entry sound in the destination at the player's position, with volume and pitch of
     * 1, then returns false.
     */
    public boolean playTeleportSound( ServerPlayer player, ServerLevel sourceWorld, ServerLevel destWorld )
    {
        destWorld.m_5594_( null, player.m_20183_(), HITCSounds.PLAYER_ENTER_STRATOS.get(), SoundSource.AMBIENT, 1.0f, 1.0f );
        return false;
    }
}
