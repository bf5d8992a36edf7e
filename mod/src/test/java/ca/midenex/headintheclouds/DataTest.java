/*
 * Checks that the mod's data-driven content is loaded on the shared server from TestServer.get:
 * block, dimension, biome and damage tags, damage sources, and the loot of a broken block, a
 * killed mob and two chest tables. Each test works at its own coordinates, 40, 60 and 80 on both x
 * and z. The results are read either directly or as the item entities found in a box around the
 * spot. The helpers around and drops build that box and list the items in it.
 */
package ca.midenex.headintheclouds;

import static org.junit.jupiter.api.Assertions.*;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.headintheclouds.registry.HITCTags;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;

import org.junit.jupiter.api.Test;

class DataTest {

    @Test
    void tagsAreBoundAtStart() {
        MinecraftServer server = TestServer.get();
        ServerLevel overworld = server.m_129783_();
        // A crop over serpentine soil may not grow; the tag comes from the mod's data files.
        BlockPos soil = new BlockPos(40, 64, 40);
        overworld.m_46597_(soil, HITCBlocks.SERPENTINE_GRASS.get().m_49966_());
        // With the default passed as true, a false result can only come from a handler denying
        // growth. So cattail must be refused over serpentine grass, while ophisweed must still be
        // let through on the same soil.
        assertFalse(ForgeHooks.onCropsGrowPre(overworld, soil.m_7494_(), HITCBlocks.CATTAIL_CROP.get().m_49966_(), true));
        assertTrue(ForgeHooks.onCropsGrowPre(overworld, soil.m_7494_(), HITCBlocks.OPHISWEED.get().m_49966_(), true));

        // The same tag is checked on two levels: the Stratos holder from m_204156_ must carry
        // HAS_METEORS and the overworld's must not, so a tag bound everywhere would fail.
        assertTrue(server.m_129880_(HITCResourceKeys.STRATOS).m_204156_().containsTag(HITCTags.HAS_METEORS));
        assertFalse(overworld.m_204156_().containsTag(HITCTags.HAS_METEORS));
        // A biome tag the mod's tag provider writes.
        assertTrue(server.m_129880_(HITCResourceKeys.STRATOS).m_204166_(BlockPos.f_121853_).containsTag(HITCTags.STRATOS_BIOMES));
    }

    @Test
    void damageSourcesResolve() {
        ServerLevel level = TestServer.get().m_129783_();
        DamageSource fire = HITCDamageSources.IN_COSMIC_FIRE.apply(level);
        assertTrue(fire.m_269533_(HITCTags.DAMAGE_COSMIC_FIRE));
        // A vanilla source is resolved through the same factory as a control; the source from
        // m_268989_ must report the id "fall".
        assertEquals("fall", level.m_269111_().m_268989_().m_19385_());
    }

    @Test
    void brokenBlocksAndKilledMobsDropTheirLoot() {
        ServerLevel level = TestServer.get().m_129783_();
        BlockPos pos = new BlockPos(60, 64, 60);
        // Serpentine grass without silk touch drops serpentine soil.
        level.m_46597_(pos, HITCBlocks.SERPENTINE_GRASS.get().m_49966_());
        level.m_46961_(pos, true);
        // The expected list holds exactly one element, so a second drop of any kind fails, as does
        // the grass dropping itself.
        assertEquals(List.of(HITCBlocks.SERPENTINE_SOIL.get().m_5456_()), drops(level, pos));

        // A boar drops 2 to 3 porkchops.
        var boar = HITCEntities.BLOSSIE_BOAR.get().m_20615_(level);
        BlockPos at = new BlockPos(80, 64, 80);
        boar.m_6034_(at.m_123341_(), at.m_123342_(), at.m_123343_());
        level.m_7967_(boar);
        // The assertions below need this 1000-point hit to kill the boar so that its loot drops;
        // the box from around(at) is then searched for item entities.
        boar.m_6469_(level.m_269111_().m_269063_(), 1000.0F);
        List<ItemEntity> porkchops = level.m_45976_(ItemEntity.class, around(at));
        // The whole roll must come as one stack, so a single entity whose count is 2 or 3 covers
        // every allowed outcome.
        assertEquals(1, porkchops.size());
        assertEquals(Items.f_42485_, porkchops.get(0).m_32055_().m_41720_());
        assertTrue(porkchops.get(0).m_32055_().m_41613_() >= 2 && porkchops.get(0).m_32055_().m_41613_() <= 3);
    }

    @Test
    void chestLootRolls() {
        MinecraftServer server = TestServer.get();
        ServerLevel level = server.m_129783_();
        // A fixed seed of 7 makes the 20 rolls, 10 per table, come out the same on every run, so a
        // failure repeats.
        RandomSource random = RandomSource.m_216335_(7L);
        for (String table : List.of("chests/floating_garden", "chests/sugar_shack_supplies")) {
            for (int i = 0; i < 10; i++) {
                // Each roll gets a fresh LootContext whose only parameter, f_81460_, is set to
                // Vec3.f_82478_. The drops are reduced to a set of item types, so only presence is
                // checked, not counts.
                Set<Item> loot = server.m_278653_().m_278676_(HITCMod.prefix(table))
                        .m_287195_(new LootContext(level, random, Map.of(LootContextParams.f_81460_, Vec3.f_82478_)))
                        .stream().map(ItemStack::m_41720_).collect(Collectors.toSet());
                // The star pool rolls 1 to 6 times, so every chest holds stardust or a fallen star.
                assertTrue(loot.contains(HITCItems.STARDUST.get()) || loot.contains(HITCItems.FALLEN_STAR.get()), table + ": " + loot);
            }
        }
    }

    /**
     * AABB corners from BlockPos are block corners. For pos 60 the box spans 58.0 to 63.0,
     * covering blocks 58 to 62, a 5 by 5 by 5 cube centred on pos.
     */
    private static AABB around(BlockPos pos) {
        return new AABB(pos.m_7918_(-2, -2, -2), pos.m_7918_(3, 3, 3));
    }

    private static List<Item> drops(ServerLevel level, BlockPos pos) {
        // Duplicates and scan order are kept, so comparing with List.of also checks how many items
        // dropped.
        return level.m_45976_(ItemEntity.class, around(pos)).stream().map(e -> e.m_32055_().m_41720_()).collect(Collectors.toList());
    }
}
