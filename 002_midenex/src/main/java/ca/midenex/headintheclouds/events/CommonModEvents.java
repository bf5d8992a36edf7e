/*
 * Wires the mod into the mod event bus for "head_in_the_clouds" and sets up its shared content.
 * Common setup queues the registry init calls onto the main thread, then registers every network
 * packet at once. Separate handlers give each mod entity its attribute set, add four mod
 * attributes to EntityType.f_20532_, and set ground spawn rules for two mobs. Other handlers
 * register the capability interfaces, fill the two mod creative tabs from HITCItems.TAB_CONTENTS,
 * and offer optional client resource packs found under "optional/" in the mod file.
 */
package ca.midenex.headintheclouds.events;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.entity.ICosmicBurner;
import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.capabilities.entity.ILiving;
import ca.midenex.headintheclouds.capabilities.entity.IStratosTraveller;
import ca.midenex.headintheclouds.capabilities.item.IHeated;
import ca.midenex.headintheclouds.capabilities.item.IScrapshot;
import ca.midenex.headintheclouds.capabilities.item.IShield;
import ca.midenex.headintheclouds.capabilities.level.IDrifting;
import ca.midenex.headintheclouds.capabilities.level.IMeteors;
import ca.midenex.headintheclouds.compat.HITCCompat;
import ca.midenex.headintheclouds.init.HITCAdvancements;
import ca.midenex.headintheclouds.init.HITCAttributes;
import ca.midenex.headintheclouds.init.HITCCreativeTabs;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCGameEvents;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.network.packets.HITCPacket;
import ca.midenex.headintheclouds.network.packets.clientbound.DriftingPacket;
import ca.midenex.headintheclouds.network.packets.clientbound.HITCBlockEventPacket;
import ca.midenex.headintheclouds.network.packets.clientbound.HITCBossEventPacket;
import ca.midenex.headintheclouds.network.packets.clientbound.HITCEntityEventPacket;
import ca.midenex.headintheclouds.network.packets.clientbound.HITCWorldEventPacket;
import ca.midenex.headintheclouds.network.packets.clientbound.MeteorPacket;
import ca.midenex.headintheclouds.network.packets.clientbound.PaintingPacket;
import ca.midenex.headintheclouds.network.packets.clientbound.ShoveProjectilePacket;
import ca.midenex.headintheclouds.network.packets.clientbound.TakeHeatDropPacket;
import ca.midenex.headintheclouds.network.packets.serverbound.JetdashPacket;
import ca.midenex.headintheclouds.network.packets.serverbound.JetpackPacket;
import ca.midenex.headintheclouds.network.packets.serverbound.PreferencesPacket;
import ca.midenex.headintheclouds.registry.HITCCauldronInteraction;
import ca.midenex.headintheclouds.registry.HITCCompostables;
import ca.midenex.headintheclouds.registry.HITCDispenserBehaviours;
import ca.midenex.headintheclouds.registry.HITCPottables;
import ca.midenex.headintheclouds.world.block.soil.EcoBlock;
import ca.midenex.headintheclouds.world.entity.Celestizen;
import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;
import ca.midenex.headintheclouds.world.entity.animal.Boar;
import ca.midenex.headintheclouds.world.entity.enemy.CaeruliteScrapGolem;
import ca.midenex.headintheclouds.world.entity.enemy.FalseProphet;
import ca.midenex.util.World;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegistryObject;
import net.minecraftforge.resource.PathPackResources;

@Mod.EventBusSubscriber(modid = "head_in_the_clouds", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonModEvents {
    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        // enqueueWork runs the block on the main thread after the parallel setup phase, so these
        // init calls do not change shared vanilla tables from several threads at once.
        event.enqueueWork(() -> {
            HITCCompostables.init();
            HITCPottables.init();
            EcoBlock.init();
            HITCAdvancements.init();
            HITCDispenserBehaviours.init();
            HITCCauldronInteraction.init();
            // The cast through Object lets the field be passed as an Object2IntOpenHashMap
            // whatever its declared type is, so HITCGameEvents.init can write into it; at run time
            // it throws ClassCastException if the object is not that map class.
            HITCGameEvents.init((Object2IntOpenHashMap) (Object) VibrationSystem.f_279561_);
        });

        // This call is outside the queued block, so it runs straight away, before the queued init
        // calls.
        registerMessages();
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(HITCEntities.CELESTIZEN.get(), Celestizen.createAttributes().m_22265_());
        event.put(HITCEntities.GREATER_CELESTIZEN.get(), GreaterCelestizen.createAttributes().m_22265_());
        event.put(HITCEntities.BLOSSIE_BOAR.get(), Boar.createAttributes().m_22265_());
        event.put(HITCEntities.CAERULITE_SCRAP_GOLEM.get(), CaeruliteScrapGolem.createAttributes().m_22265_());
        event.put(HITCEntities.FALSE_PROPHET.get(), FalseProphet.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeModificationEvent event) {
        if (!event.has(EntityType.f_20532_, HITCAttributes.AIR_CONTROL.get())) {
            event.add(EntityType.f_20532_, HITCAttributes.AIR_CONTROL.get(), 2.5);
        }

        if (!event.has(EntityType.f_20532_, HITCAttributes.COSMIC_FIREBALL_DAMAGE.get())) {
            event.add(EntityType.f_20532_, HITCAttributes.COSMIC_FIREBALL_DAMAGE.get(), 0);
        }

        if (!event.has(EntityType.f_20532_, HITCAttributes.DUSTER_SHOT_DAMAGE.get())) {
            event.add(EntityType.f_20532_, HITCAttributes.DUSTER_SHOT_DAMAGE.get(), 18);
        }

        if (!event.has(EntityType.f_20532_, HITCAttributes.THRUST.get())) {
            event.add(EntityType.f_20532_, HITCAttributes.THRUST.get(), 0);
        }
    }

    @SubscribeEvent
    public static void registerPlacements(SpawnPlacementRegisterEvent event) {
        event.register(HITCEntities.BLOSSIE_BOAR.get(), SpawnPlacements.Type.ON_GROUND,
                World.CONTINENTAL_NO_LEAVES, Animal::m_218104_, SpawnPlacementRegisterEvent.Operation.REPLACE);

        event.register(HITCEntities.FALSE_PROPHET.get(), SpawnPlacements.Type.ON_GROUND,
                World.CONTINENTAL_NO_LEAVES, Monster::m_219019_, SpawnPlacementRegisterEvent.Operation.REPLACE);
    }

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(ICosmicBurner.class);
        event.register(IDrifter.class);
        event.register(IStratosTraveller.class);
        event.register(ILiving.class);

        event.register(IDrifting.class);
        event.register(IMeteors.class);

        event.register(IHeated.class);
        event.register(IScrapshot.class);
        event.register(IShield.class);
    }

    @SuppressWarnings("deprecation")
    @SubscribeEvent
    public static void buildCreativeModeTab(final BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == HITCCreativeTabs.BLOCKS.getKey() || event.getTabKey() == HITCCreativeTabs.ITEMS.getKey()) {
            event.m_246601_(HITCItems.TAB_CONTENTS.get(event.getTabKey()).stream().map(RegistryObject::get)
                    .map(ItemStack::new).toList());
        }
    }

    @SuppressWarnings("deprecation")
    @SubscribeEvent
    public static void addPackFinders(AddPackFindersEvent event) {
        try {
            if (event.getPackType() == PackType.CLIENT_RESOURCES) {
                addPack("legacy_textures", "HITC Legacy Assets", event);
                addPack("spawn_eggs", "HITC Spawn Egg Textures", event);
                addHiddenPack("fools_day", "HITC Fools Day Assets", event, false);
                addHiddenPack("quark_compat", "Quark Compatibility", event, HITCCompat.QUARK.loaded());
            }
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Opens optional/<location> inside the mod file as a PathPackResources named
     * "<fileName>:<path>", then reads its metadata section. A source is registered only if that
     * metadata is present, so a folder without it is skipped silently. For example, "spawn_eggs"
     * yields the pack id builtin/head_in_the_clouds/spawn_eggs, placed at Position.TOP with false
     * as its flag.
     */
    private static void addPack(String location, String name, AddPackFindersEvent event) throws IOException {
        final Path resourcePath = ModList.get().getModFileById("head_in_the_clouds").getFile().findResource("optional/" + location);
        final PathPackResources pack = new PathPackResources(ModList.get().getModFileById("head_in_the_clouds").getFile().getFileName() + ":" + resourcePath, true, resourcePath);
        PackMetadataSection metadataSection = pack.m_5550_(PackMetadataSection.f_243696_);

        if (metadataSection != null) {
            event.addRepositorySource(new RepositorySource() {
                @Override
                public void m_7686_(Consumer<Pack> consumer) {
                    // The supplier ignores the id it is given and returns the one pack object
                    // opened above.
                    consumer.accept(Pack.m_245429_("builtin/head_in_the_clouds/" + location,
                            Component.m_237113_(name), false, (packId) -> {
                                return pack;
                            }, PackType.CLIENT_RESOURCES, Pack.Position.TOP, PackSource.f_10528_));
                }
            });
        }
        pack.close();
    }

    /**
     * Follows the same steps as addPack. The only difference is that the caller's required flag is
     * passed where addPack passes a fixed false.
     */
    private static void addHiddenPack(String location, String name, AddPackFindersEvent event, boolean required) throws IOException {
        final Path resourcePath = ModList.get().getModFileById("head_in_the_clouds").getFile().findResource("optional/" + location);
        final PathPackResources pack = new PathPackResources(ModList.get().getModFileById("head_in_the_clouds").getFile().getFileName() + ":" + resourcePath, true, resourcePath);
        PackMetadataSection metadataSection = pack.m_5550_(PackMetadataSection.f_243696_);

        if (metadataSection != null) {
            event.addRepositorySource(new RepositorySource() {
                @Override
                public void m_7686_(Consumer<Pack> consumer) {
                    consumer.accept(Pack.m_245429_("builtin/head_in_the_clouds/" + location,
                            Component.m_237113_(name), required, (packId) -> {
                                return pack;
                            }, PackType.CLIENT_RESOURCES, Pack.Position.TOP, PackSource.f_10528_));
                }
            });
        }
        pack.close();
    }

    /**
     * Each packet class is paired with its constructor that takes a FriendlyByteBuf. The list
     * mixes classes from the clientbound and serverbound packages, and a new packet type needs its
     * own addPacket line here.
     */
    public static void registerMessages() {
        addPacket(MeteorPacket.Add.class, MeteorPacket.Add::new);
        addPacket(MeteorPacket.Remove.class, MeteorPacket.Remove::new);
        addPacket(MeteorPacket.Update.class, MeteorPacket.Update::new);
        addPacket(MeteorPacket.FallSound.class, MeteorPacket.FallSound::new);

        addPacket(HITCWorldEventPacket.class, HITCWorldEventPacket::new);
        addPacket(HITCBossEventPacket.class, HITCBossEventPacket::new);
        addPacket(HITCBlockEventPacket.class, HITCBlockEventPacket::new);
        addPacket(HITCEntityEventPacket.class, HITCEntityEventPacket::new);

        addPacket(JetdashPacket.class, JetdashPacket::new);

        addPacket(JetpackPacket.class, JetpackPacket::new);

        addPacket(PreferencesPacket.class, PreferencesPacket::new);

        addPacket(DriftingPacket.class, DriftingPacket::new);

        addPacket(TakeHeatDropPacket.class, TakeHeatDropPacket::new);
        addPacket(PaintingPacket.class, PaintingPacket::new);
        addPacket(ShoveProjectilePacket.class, ShoveProjectilePacket::new);
    }

    @SuppressWarnings("deprecation")
    private static <C extends PacketListener, T extends HITCPacket<C>> void addPacket(Class<T> clss, Function<FriendlyByteBuf, T> ctor) {
        HITCMod.addNetworkMessage(clss, Packet::m_5779_, ctor, HITCPacket::handle);
    }
}
