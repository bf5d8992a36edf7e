// Stand-in for Minecraft's CommandSourceStack: only what this mod calls.
package net.minecraft.commands;

import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final CommandSource source;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    @Nullable
    private final Entity entity;

    public CommandSourceStack(CommandSource source, Vec3 position, ServerLevel level, int permissionLevel, String textName,
                              Component displayName, MinecraftServer server, @Nullable Entity entity) {
        this.source = source;
        this.position = position;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public Vec3 m_81371_() {
        return position;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    @Nullable
    public Entity m_81373_() {
        return entity;
    }

    /**
     * Always sends and ignores broadcastToAdmins, where Minecraft skips silent sources or ones not
     * accepting success and may relay the message to operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        source.m_213846_(message.get());
    }

    /**
     * Always sends, where Minecraft skips silent sources and ones not accepting failures.
     */
    public void m_81352_(Component message) {
        source.m_213846_(message.m_6881_().m_130940_(ChatFormatting.RED));
    }
}
