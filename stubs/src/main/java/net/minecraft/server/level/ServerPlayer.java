// Stand-in for Minecraft's ServerPlayer: only what this mod calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Either;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerGamePacketListenerImpl f_8906_;
    private final GameProfile profile;
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private ResourceKey<Level> respawnDimension = Level.f_46428_;
    @Nullable
    private BlockPos respawnPosition;
    /**
     * Neither flag is ever set, so m_7500_ and m_5833_ always give false here; in Minecraft both
     * follow the player's game mode.
     */
    private boolean creative;
    private boolean spectator;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, level.m_220360_(), 0.0F, profile);
        this.f_8924_ = server;
        this.profile = profile;
        this.f_8906_ = new ServerGamePacketListenerImpl(new Connection(), this);
    }

    public GameProfile profile() {
        return profile;
    }

    @Override
    public boolean m_7500_() {
        return creative;
    }

    @Override
    public boolean m_5833_() {
        return spectator;
    }

    public PlayerAdvancements m_8960_() {
        return advancements;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public void m_284127_(ServerLevel level) {
        this.f_19853_ = level;
        host.Client.sendLevelChange(this);
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        boolean otherLevel = level != m_9236_();
        if (otherLevel) {
            m_284127_(level);
            level.m_8817_(this);
        }
        m_7678_(x, y, z, yRot, xRot);
        f_8906_.m_9953_();
        if (otherLevel) MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, level.m_46472_()));
    }

    /** The player moves itself (the teleporter puts it in place); once in the other level, the change is announced, as Forge does. */
    @Override
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        Level from = m_9236_();
        Entity moved = super.changeDimension(destination, teleporter);
        if (m_9236_() != from) MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, m_9236_().m_46472_()));
        return moved;
    }

    @Nullable
    public BlockPos m_8961_() {
        return respawnPosition;
    }

    public ResourceKey<Level> m_8963_() {
        return respawnDimension;
    }

    /**
     * The angle, forced and sendMessage arguments are ignored here; Minecraft also stores the
     * angle and the forced flag and can message the player.
     */
    public void m_9158_(ResourceKey<Level> dimension, @Nullable BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        if (pos == null) {
            this.respawnPosition = null;
            this.respawnDimension = Level.f_46428_;
        } else {
            this.respawnPosition = pos;
            this.respawnDimension = dimension;
        }
    }

    /**
     * Always succeeds here, with no distance, time or obstruction checks; Minecraft's version can
     * return a sleeping problem instead.
     */
    public Either<Player.BedSleepingProblem, Unit> startSleepInBed(BlockPos pos) {
        this.startSleeping(pos);
        return Either.right(Unit.INSTANCE);
    }
}
