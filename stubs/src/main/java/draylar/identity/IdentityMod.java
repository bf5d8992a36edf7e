// Stand-in for Identity's mod class: what it does each player tick. The entity a player has taken as identity follows the player and runs its tick handler (IdentityTickHandlers).
package draylar.identity;

import draylar.identity.api.IdentityTickHandlers;
import draylar.identity.api.PlayerIdentity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("identity")
public class IdentityMod {
    public IdentityMod(FMLJavaModLoadingContext context) {
        MinecraftForge.EVENT_BUS.addListener((TickEvent.PlayerTickEvent event) -> {
            LivingEntity identity = PlayerIdentity.getIdentity(event.player);
            if (event.phase != TickEvent.Phase.END || identity == null) return;
            identity.m_146884_(event.player.m_20182_());
            IdentityTickHandlers.tick(event.player, identity);
        });
    }
}
