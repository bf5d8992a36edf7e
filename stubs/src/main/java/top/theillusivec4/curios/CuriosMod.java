// Stand-in for Curios's mod class: what it does each game tick and on the client. Every living entity's tick ticks its curios (CuriosApi) and syncs them to the entity's copy on the local client, whose player renderers get the curios layer (CuriosLayer).
package top.theillusivec4.curios;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.client.render.CuriosLayer;

@Mod("curios")
public class CuriosMod {
    public CuriosMod(FMLJavaModLoadingContext context) {
        MinecraftForge.EVENT_BUS.addListener((LivingEvent.LivingTickEvent event) -> {
            CuriosApi.tick(event.getEntity());
            if (FMLEnvironment.dist == Dist.CLIENT && !event.getEntity().m_9236_().f_46443_) syncToClient(event.getEntity());
        });
        if (FMLEnvironment.dist == Dist.CLIENT) context.getModEventBus().addListener(CuriosMod::addLayers);
    }

    private static void syncToClient(LivingEntity entity) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft == null || minecraft.f_91073_ == null || minecraft.f_91073_.m_46472_() != entity.m_9236_().m_46472_()) return;
        Entity copy = minecraft.f_91073_.m_6815_(entity.m_19879_());
        if (copy instanceof LivingEntity living && copy != entity) CuriosApi.sync(entity, living);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void addLayers(EntityRenderersEvent.AddLayers event) {
        for (String skin : event.getSkins()) {
            LivingEntityRenderer renderer = event.getSkin(skin);
            renderer.m_115326_(new CuriosLayer<>(renderer));
        }
    }
}
