/*
 * Wires the mod into Forge's mod-bus lifecycle through static handlers that Forge finds by the
 * class annotation. Common setup queues the compostable, pottable, block, advancement and
 * dispenser initialisers onto the main thread, then registers every network message. The other
 * handlers do the following: supply default attributes for three custom entity types, add the air
 * speed attribute to one vanilla entity type, set the boar's spawn placement, register six
 * capability interfaces, add a painting-variant tag provider during data generation, and offer two
 * optional client resource packs bundled inside the mod file.
 */
package ca.midenex.headintheclouds.events;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.entity.ICosmicBurner;
import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.capabilities.entity.ILiving;
import ca.midenex.headintheclouds.capabilities.entity.IStratosTraveller;
import ca.midenex.headintheclouds.capabilities.level.IDrifting;
import ca.midenex.headintheclouds.capabilities.level.IMeteors;
import ca.midenex.headintheclouds.data.tag.HITCPaintingVariantTagProvider;
import ca.midenex.headintheclouds.init.HITCAdvancements;
import ca.midenex.headintheclouds.init.HITCAttributes;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.network.packets.ClientboundCosmicBurnUpdatePacket;
import ca.midenex.headintheclouds.network.packets.ClientboundDriftingUpdatePacket;
import ca.midenex.headintheclouds.network.packets.ClientboundHITCEventPacket;
import ca.midenex.headintheclouds.network.packets.DreamyEffectPacket;
import ca.midenex.headintheclouds.network.packets.HITCBossEventPacket;
import ca.midenex.headintheclouds.network.packets.MeteorPacket;
import ca.midenex.headintheclouds.registry.HITCCompostables;
import ca.midenex.headintheclouds.registry.HITCDispenserBehaviours;
import ca.midenex.headintheclouds.registry.HITCPottables;
import ca.midenex.headintheclouds.world.block.EcoBlock;
import ca.midenex.headintheclouds.world.entity.Boar;
import ca.midenex.headintheclouds.world.entity.Celestizen;
import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.data.DataGenerator;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.resource.PathPackResources;

@Mod.EventBusSubscriber(modid = "head_in_the_clouds", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonModEvents {

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {

        // enqueueWork runs the lambda on the main thread after the parallel setup phase, so
        // initialisers that change shared game state do not race other mods' setup code. One
        // example is the advancement sub-predicate map.
        event.enqueueWork(() -> {

            HITCCompostables.init();
            HITCPottables.init();
            EcoBlock.init();
            HITCAdvancements.init();
            HITCDispenserBehaviours.init();
        });

        // Runs outside the queued work, so messages are registered at once on the setup thread
        // rather than waiting for the main-thread queue.
        registerMessages();
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each custom entity type needs its default attribute set supplied here, taken from the
        // entity class's own createAttributes, so a new mob type needs a matching put.
        event.put(HITCEntities.CELESTIZEN.get(), Celestizen.createAttributes().m_22265_());
        event.put(HITCEntities.GREATER_CELESTIZEN.get(), GreaterCelestizen.createAttributes().m_22265_());
        event.put(HITCEntities.BLOSSIE_BOAR.get(), Boar.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeModificationEvent event) {
        // The has check stops the attribute being added twice if another handler already attached
        // it. The 0.02 given here matches the default declared on AIR_SPEED itself.
        if (!event.has(EntityType.f_20532_, (Attribute) HITCAttributes.AIR_SPEED.get()))
            event.add(EntityType.f_20532_, (Attribute) HITCAttributes.AIR_SPEED.get(), 0.02);
    }

    @SubscribeEvent
    public static void registerPlacements(SpawnPlacementRegisterEvent event) {
        // REPLACE overrides any placement already registered for the boar type. Ground spawns are
        // checked with Animal::m_218104_ against the MOTION_BLOCKING_NO_LEAVES heightmap.
        event.register(HITCEntities.BLOSSIE_BOAR.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::m_218104_, SpawnPlacementRegisterEvent.Operation.REPLACE);
    }

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The first three interfaces come from the entity capability package and the last three
        // from the level capability package. Each must be registered here to be usable as a
        // capability type.
        event.register(ICosmicBurner.class);
        event.register(IDrifter.class);
        event.register(IStratosTraveller.class);

        event.register(ILiving.class);
        event.register(IDrifting.class);
        event.register(IMeteors.class);
    }

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {

        DataGenerator generator = event.getGenerator();
        ExistingFileHelper eFH = event.getExistingFileHelper();

        // event.includeServer() is passed as the flag for the provider, so painting variant tags
        // are generated only when the data run includes server data.
        generator.m_236039_(event.includeServer(), new HITCPaintingVariantTagProvider(generator, eFH));
    }

    @SubscribeEvent
    public static void addPackFinders(AddPackFindersEvent event) {

        try {
            // Packs are offered only for client resources, so a scan for server data packs adds
            // nothing.
            if (event.getPackType() == PackType.CLIENT_RESOURCES) {

                addPack("legacy_textures", "HITC Legacy Assets", event);
                addHiddenPack("fools_day", "HITC Fools Day Assets", event);
            }
        }
        catch (IOException e) {
            // An unreadable pack is wrapped unchecked and rethrown, so an I/O failure here stops
            // pack discovery instead of silently dropping the pack.
            throw new RuntimeException(e);
        }
    }
    
    private static void addPack(String location, String name, AddPackFindersEvent event) throws IOException {

        // Resolves optional/<location> inside the mod's own file, e.g. optional/legacy_textures.
        // The pack resources are then named after the mod file name joined by a colon to that
        // path.
        Path resourcePath = ModList.get().getModFileById("head_in_the_clouds").getFile().findResource("optional/" + location);
        PathPackResources pack = new PathPackResources(ModList.get().getModFileById("head_in_the_clouds").getFile().getFileName() + ":" + resourcePath, resourcePath);

        // When this metadata section is null the pack is not offered at all, so a folder without
        // usable metadata is skipped without error.
        PackMetadataSection metadataSection = pack.m_5550_(PackMetadataSection.f_10366_);

        if (metadataSection != null) {

            event.addRepositorySource((consumer, factory) -> {
                // The pack id becomes builtin/head_in_the_clouds/<location>, e.g.
                // builtin/head_in_the_clouds/legacy_textures. The display name is the literal name
                // string and the pack sits at Position.TOP. The trailing false is the only
                // argument that differs from addHiddenPack's call.
                consumer.accept(factory.create(
                        "builtin/head_in_the_clouds/" + location,
                        Component.m_237113_(name),
                        false,
                        () -> pack,
                        metadataSection,
                        Pack.Position.TOP,
                        PackSource.f_10528_,
                        false));
            });
        }

        pack.close();
    }

    // Same as addPack, but the pack is hidden from the pack selection screen
    private static void addHiddenPack(String location, String name, AddPackFindersEvent event) throws IOException {

        // Resolves and opens the folder exactly as addPack does; "fools_day" gives the id
        // builtin/head_in_the_clouds/fools_day.
        Path resourcePath = ModList.get().getModFileById("head_in_the_clouds").getFile().findResource("optional/" + location);
        PathPackResources pack = new PathPackResources(ModList.get().getModFileById("head_in_the_clouds").getFile().getFileName() + ":" + resourcePath, resourcePath);

        PackMetadataSection metadataSection = pack.m_5550_(PackMetadataSection.f_10366_);

        if (metadataSection != null) {

            event.addRepositorySource((consumer, factory) -> {
                // The final argument is true here, the one difference from addPack's call.
                consumer.accept(factory.create(
                        "builtin/head_in_the_clouds/" + location,
                        Component.m_237113_(name),
                        false,
                        () -> pack,
                        metadataSection,
                        Pack.Position.TOP,
                        PackSource.f_10528_,
                        true));
            });
        }

        pack.close();
    }

    public static void registerMessages() {
        // Each message class is registered with its encoder m_5779_, its decode method and a
        // handler. The four meteor messages are nested Add, Remove, Update and FallSound classes
        // that all share MeteorPacket::handle.
        HITCMod.addNetworkMessage(MeteorPacket.Add.class, MeteorPacket.Add::m_5779_, MeteorPacket.Add::decode, MeteorPacket::handle);
        HITCMod.addNetworkMessage(MeteorPacket.Remove.class, MeteorPacket.Remove::m_5779_, MeteorPacket.Remove::decode, MeteorPacket::handle);
        HITCMod.addNetworkMessage(MeteorPacket.Update.class, MeteorPacket.Update::m_5779_, MeteorPacket.Update::decode, MeteorPacket::handle);
        HITCMod.addNetworkMessage(MeteorPacket.FallSound.class, MeteorPacket.FallSound::m_5779_, MeteorPacket.FallSound::decode, MeteorPacket::handle);
        HITCMod.addNetworkMessage(DreamyEffectPacket.class, DreamyEffectPacket::m_5779_, DreamyEffectPacket::decode, DreamyEffectPacket::handle);
        HITCMod.addNetworkMessage(HITCBossEventPacket.class, HITCBossEventPacket::m_5779_, HITCBossEventPacket::decode, HITCBossEventPacket::handle);
        HITCMod.addNetworkMessage(ClientboundHITCEventPacket.class, ClientboundHITCEventPacket::m_5779_, ClientboundHITCEventPacket::decode, ClientboundHITCEventPacket::handle);

        HITCMod.addNetworkMessage(ClientboundCosmicBurnUpdatePacket.class, ClientboundCosmicBurnUpdatePacket::m_5779_, ClientboundCosmicBurnUpdatePacket::decode, ClientboundCosmicBurnUpdatePacket::handle);
        HITCMod.addNetworkMessage(ClientboundDriftingUpdatePacket.class, ClientboundDriftingUpdatePacket::m_5779_, ClientboundDriftingUpdatePacket::decode, ClientboundDriftingUpdatePacket::handle);
    }
}
