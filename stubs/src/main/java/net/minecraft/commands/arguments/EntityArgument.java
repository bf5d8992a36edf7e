// Stand-in for Minecraft's EntityArgument: only what this mod calls. Reads @a, @p, @r, @s, @e, a player name or a UUID.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    private static final SimpleCommandExceptionType NO_ENTITIES = new SimpleCommandExceptionType(() -> "No entity was found");
    private static final SimpleCommandExceptionType NO_PLAYERS = new SimpleCommandExceptionType(() -> "No player was found");
    private static final SimpleCommandExceptionType TOO_MANY = new SimpleCommandExceptionType(() -> "Only one entity is allowed, but the provided selector allows more than one");
    private static final SimpleCommandExceptionType ONLY_PLAYERS = new SimpleCommandExceptionType(() -> "Only players may be affected by this command, but the provided selector includes entities");
    private static final SimpleCommandExceptionType INVALID = new SimpleCommandExceptionType(() -> "Invalid name or UUID");

    private final boolean single;
    private final boolean playersOnly;

    private EntityArgument(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    public static EntityArgument m_91449_() {
        return new EntityArgument(true, false);
    }

    public static EntityArgument m_91460_() {
        return new EntityArgument(false, false);
    }

    public static EntityArgument m_91470_() {
        return new EntityArgument(false, true);
    }

    public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<Entity> found = context.getArgument(name, Selector.class).find(context.getSource());
        if (found.isEmpty()) throw NO_ENTITIES.create();
        if (found.size() > 1) throw TOO_MANY.create();
        return found.get(0);
    }

    public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<Entity> found = context.getArgument(name, Selector.class).find(context.getSource());
        if (found.isEmpty()) throw NO_ENTITIES.create();
        return found;
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : context.getArgument(name, Selector.class).find(context.getSource())) {
            if (entity instanceof ServerPlayer player) players.add(player);
        }
        if (players.isEmpty()) throw NO_PLAYERS.create();
        return players;
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String token;
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            // Only the single character after @ is read, so bracketed options such as @e[limit=1]
            // are left unparsed and fail, unlike Minecraft, which accepts them; this also makes @a
            // and @e always fail in a single-entity argument.
            token = "@" + (reader.canRead() ? reader.read() : "");
            if (!List.of("@a", "@p", "@r", "@s", "@e").contains(token)) {
                reader.setCursor(start);
                throw INVALID.createWithContext(reader);
            }
        } else {
            token = reader.readUnquotedString();
            if (token.isEmpty()) throw INVALID.createWithContext(reader);
        }
        boolean many = token.equals("@a") || token.equals("@e");
        if (single && many) {
            reader.setCursor(start);
            throw TOO_MANY.createWithContext(reader);
        }
        if (playersOnly && token.equals("@e")) {
            reader.setCursor(start);
            throw ONLY_PLAYERS.createWithContext(reader);
        }
        return new Selector(token, playersOnly);
    }

    public record Selector(String token, boolean playersOnly) {
        List<Entity> find(CommandSourceStack source) {
            MinecraftServer server = source.m_81377_();
            List<ServerPlayer> players = server.m_6846_().m_11314_();
            List<Entity> out = new ArrayList<>();
            switch (token) {
                case "@a" -> out.addAll(players);
                case "@s" -> {
                    Entity self = source.m_81373_();
                    if (self != null && (!playersOnly || self instanceof ServerPlayer)) out.add(self);
                }
                case "@p" -> source.m_81372_().m_6907_().stream()
                        .min(Comparator.comparingDouble(player -> player.m_20238_(source.m_81371_())))
                        .ifPresent(out::add);
                case "@r" -> {
                    if (!players.isEmpty()) out.add(players.get(source.m_81372_().f_46441_.m_188503_(players.size())));
                }
                case "@e" -> {
                    for (ServerLevel level : server.m_129785_()) out.addAll(level.entities());
                }
                default -> {
                    for (ServerPlayer player : players) {
                        if (player.profile().getName().equalsIgnoreCase(token)) out.add(player);
                    }
                    // A UUID is tried only when no player name matches and the argument allows
                    // non-players, so a player's UUID is never resolved in a players-only
                    // argument, unlike Minecraft, which looks the player up by UUID.
                    if (out.isEmpty() && !playersOnly) {
                        UUID uuid = parseUuid(token);
                        for (ServerLevel level : server.m_129785_()) {
                            Entity entity = uuid == null ? null : level.m_8791_(uuid);
                            if (entity != null) out.add(entity);
                        }
                    }
                }
            }
            return out;
        }

        private static UUID parseUuid(String token) {
            try {
                return UUID.fromString(token);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }
}
