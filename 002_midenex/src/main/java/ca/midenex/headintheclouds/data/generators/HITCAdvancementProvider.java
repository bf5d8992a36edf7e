/*
 * Declares the mod's advancement trees for data generation by handing two generators, one per tab,
 * to Forge's advancement provider. The provider calls each generator's generate method with a
 * saver that records every advancement built. A shared base class turns short names into
 * translation keys and advancement ids under the tab's own prefix, so an entry named "root" in the
 * stratos tab becomes "head_in_the_clouds:stratos/root". In each generate method the root is built
 * first, and every later entry takes an already saved Advancement as its parent. That is why
 * parents are kept in local variables and why the calls must run top to bottom.
 */
package ca.midenex.headintheclouds.data.generators;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.data.advancements.criterion.CelestizenPredicate;
import ca.midenex.headintheclouds.data.advancements.criterion.GenericSubPredicate;
import ca.midenex.headintheclouds.data.advancements.criterion.ThrownKnifePredicate;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.worldgen.HITCBiomes;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.headintheclouds.registry.HITCTags;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.FrameType;
import net.minecraft.advancements.RequirementsStrategy;
import net.minecraft.advancements.critereon.ChangeDimensionTrigger;
import net.minecraft.advancements.critereon.ConsumeItemTrigger;
import net.minecraft.advancements.critereon.DamageSourcePredicate;
import net.minecraft.advancements.critereon.EnterBlockTrigger;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.EntityTypePredicate;
import net.minecraft.advancements.critereon.ImpossibleTrigger;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.ItemUsedOnLocationTrigger;
import net.minecraft.advancements.critereon.KilledTrigger;
import net.minecraft.advancements.critereon.LocationPredicate;
import net.minecraft.advancements.critereon.MinMaxBounds;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.advancements.critereon.TagPredicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.ForgeAdvancementProvider;

/**
 * Holds no state of its own; the advancements come from the two Tab generators passed to the Forge
 * base class.
 */
public class HITCAdvancementProvider extends ForgeAdvancementProvider {

    public HITCAdvancementProvider(
            PackOutput output,
            CompletableFuture<HolderLookup.Provider> registries,
            ExistingFileHelper existingFileHelper
    ) {
        // The list is fixed at construction, Stratos then Challenge, so a new tab only takes
        // effect once its generator is added to this list.
        super(output, registries, existingFileHelper, List.of(new Stratos(), new Challenge()));
    }

    /**
     * Supplies tab-scoped key and id helpers to both generators; subclasses give only the prefix
     * and the generate body.
     */
    private static abstract class Tab implements AdvancementGenerator {
        /**
         * Used both as a segment of every translation key and as the folder of every advancement
         * id in the tab, so changing it renames both.
         */
        private final String prefix;

        public Tab(String prefix){
            this.prefix = prefix;
        }

        /**
         * Builds "advancements.<prefix>.<path>"; for example, "interference.title" in the
         * challenge tab becomes "advancements.challenge.interference.title", and the language
         * entries must use that same key.
         */
        protected MutableComponent translatable(String path){
            return Component.m_237115_("advancements." + prefix + "." + path);
        }

        /**
         * Builds the string id under the hardcoded namespace; for example, prefix("root") in the
         * challenge tab gives "head_in_the_clouds:challenge/root". Two entries in one tab with the
         * same name would get the same id.
         */
        protected String prefix(String path){
            return "head_in_the_clouds:" + prefix + "/" + path;
        }
    }

    /**
     * Static on the outer class so both tabs share it; it resolves texture paths and reward ids
     * through HITCMod.prefix, unlike Tab.prefix, which builds its string itself.
     */
    protected static ResourceLocation location(String path){
        return HITCMod.prefix(path);
    }

    /**
     * Builds the "stratos" tab: a root plus a tree of tasks, goals and challenges whose parents
     * are chosen by the Advancement passed to each builder call.
     */
    private static class Stratos extends Tab {

        public Stratos(){
            super("stratos");
        }

        @Override
        public void generate(HolderLookup.Provider registries, Consumer<Advancement> saver, ExistingFileHelper existingFileHelper){
            // The root is the only entry here with a background texture and with its three display
            // flags all false; children pass null for the background and true for the first flag.
            // Its single criterion is built from the STRATOS key, and its rewards builder collects
            // two ids, cobbled_stratostone and redstone_compass_needle, before it is built.
            Advancement root = Advancement.Builder.m_138353_()
                .m_138371_(
                    HITCBlocks.FALLEN_STAR.get(),
                    translatable("root.title"),
                    translatable("root.description"),
                    location("textures/screens/sky.png"),
                    FrameType.TASK,
                    false,
                    false,
                    false
                )
                .m_138386_("entered_stratos", ChangeDimensionTrigger.TriggerInstance.m_19782_(HITCResourceKeys.STRATOS))
                .m_138356_(AdvancementRewards.Builder.m_10009_(location("cobbled_stratostone")).m_10011_(location("redstone_compass_needle")).m_10004_())
                .m_138389_(saver, prefix("root"))
            ;

            // The return value is dropped because nothing hangs under this entry. Its one
            // criterion, "jumped", is built from the STRATOS key, and the requirement list names
            // only that criterion.
            buildTask(
                "water_bucket_clutch",
                Blocks.f_50028_,
                false,
                true,
                FrameType.TASK,
                builder -> builder
                    .m_138386_("jumped", ChangeDimensionTrigger.TriggerInstance.m_147563_(HITCResourceKeys.STRATOS))
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("jumped"))),
                root,
                saver
            );

            // Kept as the parent of sweet_as_the_night_sky; announce is false here, so completing
            // it posts nothing to chat.
            Advancement treetap = buildTask(
                "treetap_tip",
                HITCItems.TREETAP.get(),
                false,
                false,
                FrameType.TASK,
                builder -> builder
                    .m_138386_("placed_tap", ItemUsedOnLocationTrigger.TriggerInstance.m_286031_(HITCBlocks.TREETAP.get()))
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("placed_tap"))),
                root,
                saver
            );

            // Adds one criterion per candy item, and both names appear in the single list given to
            // f_15979_. Renaming a criterion means renaming it in that list too.
            buildTask(
                "sweet_as_the_night_sky",
                HITCItems.STAR_CANDIES.get(),
                false,
                true,
                FrameType.TASK,
                builder -> builder
                    .m_138386_("has_candy", InventoryChangeTrigger.TriggerInstance.m_43199_(HITCItems.STAR_CANDY.get()))
                    .m_138386_("has_candies", InventoryChangeTrigger.TriggerInstance.m_43199_(HITCItems.STAR_CANDIES.get()))
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("has_candy", "has_candies"))),
                treetap,
                saver
            );

            // The icon is stardust but the criterion checks for the fallen star item. This entry
            // is the parent of use_dreamulet, come_on_down and impact_avoidance.
            Advancement stardust = buildTask(
                "fallen_star_tip",
                HITCItems.STARDUST.get(),
                false,
                true,
                FrameType.GOAL,
                builder -> builder
                    .m_138386_("has_fallen_star", InventoryChangeTrigger.TriggerInstance.m_43199_(HITCItems.FALLEN_STAR.get()))
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("has_fallen_star"))),
                root,
                saver
            );

            // ImpossibleTrigger never completes by itself, so this entry is earned only through an
            // explicit grant, such as the advancement command. It is the parent of
            // use_dream_anchor.
            Advancement amulet = buildTask(
                "use_dreamulet",
                HITCItems.STARDUST_AMULET.get(),
                false,
                true,
                FrameType.TASK,
                builder -> builder
                    .m_138386_("use_dreamulet", new ImpossibleTrigger.TriggerInstance())
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("use_dreamulet"))),
                stardust,
                saver
            );

            buildTask(
                "use_dream_anchor",
                HITCItems.DREAM_ANCHOR.get(),
                false,
                true,
                FrameType.TASK,
                builder -> builder
                    .m_138386_("use_dream_anchor", new ImpossibleTrigger.TriggerInstance())
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("use_dream_anchor"))),
                amulet,
                saver
            );

            // Hidden is true, so the entry stays concealed in the screen until earned. It is the
            // parent of all_vallenite_armor.
            Advancement vallenite = buildTask(
                "get_vallenite",
                HITCItems.CELESTIAL_DEBRIS.get(),
                true,
                true,
                FrameType.GOAL,
                builder -> builder
                    .m_138386_("has_debris", InventoryChangeTrigger.TriggerInstance.m_43199_(HITCItems.CELESTIAL_DEBRIS.get()))
                    .m_138386_("has_scrap", InventoryChangeTrigger.TriggerInstance.m_43199_(HITCItems.CELESTIAL_SCRAP.get()))
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("has_debris", "has_scrap"))),
                root,
                saver
            );

            // Icon is the sapling while the criterion checks for the log; this entry is the parent
            // of both pear entries below.
            Advancement blossie = buildTask(
                "all_you_can_eat",
                HITCItems.BLOSSIE_SAPLING.get(),
                false,
                false,
                FrameType.GOAL,
                builder -> builder
                    .m_138386_("has_blossie", InventoryChangeTrigger.TriggerInstance.m_43199_(HITCItems.BLOSSIE_LOG.get()))
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("has_blossie"))),
                root,
                saver
            );

            // Two consume criteria, one for the plain pear and one for the enchanted pear, are
            // both listed in the requirement list.
            buildTask(
                "eat_caerulite_pear",
                HITCItems.CAERULITE_PEAR.get(),
                false,
                true,
                FrameType.TASK,
                builder -> builder
                    .m_138386_("eat_standard", ConsumeItemTrigger.TriggerInstance.m_23703_(HITCItems.CAERULITE_PEAR.get()))
                    .m_138386_("eat_enchanted", ConsumeItemTrigger.TriggerInstance.m_23703_(HITCItems.ENCHANTED_CAERULITE_PEAR.get()))
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("eat_standard", "eat_enchanted"))),
                blossie,
                saver
            );

            // Granted only by an explicit grant, through the impossible trigger, and kept as the
            // parent of the boarsness_partners challenge.
            Advancement boar = buildTask(
                "sweeten_the_deal",
                HITCItems.BLOSSIE_PEAR.get(),
                false,
                true,
                FrameType.TASK,
                builder -> builder
                    .m_138386_("sweeten_the_deal", new ImpossibleTrigger.TriggerInstance())
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("sweeten_the_deal"))),
                blossie,
                saver
            );

            buildTask(
                "boarsness_partners",
                HITCItems.ENCHANTED_CAERULITE_PEAR.get(),
                false,
                true,
                FrameType.CHALLENGE,
                builder -> builder
                    .m_138386_("boarsness_partners", new ImpossibleTrigger.TriggerInstance())
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("boarsness_partners"))),
                boar,
                saver
            );

            // Both criteria pass the same chestplate, leggings and boots and differ only in the
            // helmet, so either helmet variant can be matched by one of the two criteria.
            buildTask(
                "all_vallenite_armor",
                HITCItems.VALLENITE_CHESTPLATE.get(),
                false,
                true,
                FrameType.CHALLENGE,
                builder -> builder
                    .m_138386_("has_standard", InventoryChangeTrigger.TriggerInstance.m_43199_(
                        HITCItems.VALLENITE_HELMET.get(),
                        HITCItems.VALLENITE_CHESTPLATE.get(),
                        HITCItems.VALLENITE_LEGGINGS.get(),
                        HITCItems.VALLENITE_BOOTS.get()
                    ))
                    .m_138386_("has_horned", InventoryChangeTrigger.TriggerInstance.m_43199_(
                        HITCItems.HORNED_VALLENITE_HELMET.get(),
                        HITCItems.VALLENITE_CHESTPLATE.get(),
                        HITCItems.VALLENITE_LEGGINGS.get(),
                        HITCItems.VALLENITE_BOOTS.get()
                    ))
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("has_standard", "has_horned"))),
                vallenite,
                saver
            );

            // Impossible trigger again: the criterion "nothing_lol" has to be granted explicitly.
            // This hidden goal is the parent of i_can_see_my_house_from_here.
            Advancement unfettered = buildTask(
                "unfettered",
                HITCItems.COSMIC_LANTERN.get(),
                true,
                true,
                FrameType.GOAL,
                builder -> builder
                    .m_138386_("nothing_lol", new ImpossibleTrigger.TriggerInstance())
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("nothing_lol"))),
                root,
                saver
            );

            // One entity predicate carries both a location predicate built from the bound 320.0
            // and the drifting sub-predicate built from 0.9. Because they sit on the same
            // predicate, a single player check must satisfy both.
            buildTask(
                "i_can_see_my_house_from_here",
                Items.f_42402_,
                false,
                true,
                FrameType.CHALLENGE,
                builder -> builder
                    .m_138386_("be_drifted", PlayerTrigger.TriggerInstance.m_222633_(EntityPredicate.Builder.m_36633_()
                        .m_36650_(LocationPredicate.m_187442_(MinMaxBounds.Doubles.m_154804_(320.0)))
                        .m_218800_(GenericSubPredicate.withDrifting(MinMaxBounds.Doubles.m_154804_(0.9)))
                        .m_36662_()
                    ))
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("be_drifted"))),
                unfettered,
                saver
            );

            // Uses EnterBlockTrigger on the quick silt block; hidden and announced.
            buildTask(
                "touch_quicksilt",
                HITCItems.QUICK_SILT_BUCKET.get(),
                true,
                true,
                FrameType.TASK,
                builder -> builder
                    .m_138386_("touch_quicksilt", EnterBlockTrigger.TriggerInstance.m_31297_(HITCBlocks.QUICK_SILT.get()))
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("touch_quicksilt"))),
                root,
                saver
            );

            // Goes through buildHidden, so it has no display, but the criterion consumer still
            // attaches a reward built from painting/serpentine_barrens. The criterion is a
            // location predicate for the SERPENTINE_BARRENS biome key.
            buildHidden(
                "visit_serpentine_barrens",
                builder -> builder
                    .m_138386_("visit_serpentine_barrens", PlayerTrigger.TriggerInstance.m_222635_(LocationPredicate.m_52634_(HITCBiomes.SERPENTINE_BARRENS)))
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("visit_serpentine_barrens")))
                    .m_138354_(AdvancementRewards.Builder.m_144826_(location("painting/serpentine_barrens"))),
                root,
                saver
            );

            // Criterion names only need to be unique within one advancement, so this entry and
            // impact_avoidance can both use "placed_magnet".
            buildTask(
                "come_on_down",
                HITCItems.CAERULITE_MAGNET.get(),
                false,
                true,
                FrameType.TASK,
                builder -> builder
                    .m_138386_("placed_magnet", ItemUsedOnLocationTrigger.TriggerInstance.m_286031_(HITCBlocks.CAERULITE_MAGNET.get()))
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("placed_magnet"))),
                stardust,
                saver
            );

            buildTask(
                "impact_avoidance",
                HITCItems.COPPER_MAGNET.get(),
                false,
                true,
                FrameType.TASK,
                builder -> builder
                    .m_138386_("placed_magnet", ItemUsedOnLocationTrigger.TriggerInstance.m_286031_(HITCBlocks.COPPER_MAGNET.get()))
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("placed_magnet"))),
                stardust,
                saver
            );

            // The criterion matches any item in the HITCTags.COMPASS_NEEDLES tag rather than a
            // single item. The result is kept as the parent of the compass entry.
            Advancement needle = buildTask(
                "find_needle",
                HITCItems.COMPASS_NEEDLE_REDSTONE.get(),
                    false,
                    true,
                    FrameType.GOAL,
                    builder -> builder
                        .m_138386_("find_needle", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_().m_204145_(HITCTags.COMPASS_NEEDLES).m_45077_()))
                        .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("find_needle"))),
                root,
                saver
            );

            buildTask(
                "navigation_by_the_stars",
                HITCItems.CAERULITE_COMPASS.get(),
                false,
                true,
                FrameType.TASK,
                builder -> builder
                    .m_138386_("condition", InventoryChangeTrigger.TriggerInstance.m_43199_(HITCItems.CAERULITE_COMPASS.get()))
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("condition"))),
                needle,
                saver
            );

            // Hidden, announced, and reachable only through an explicit grant of the "break_core"
            // criterion.
            buildTask(
                "root_of_the_problem",
                HITCItems.DUSK_BRAMBLE_CORE.get(),
                true,
                true,
                FrameType.TASK,
                builder -> builder
                    .m_138386_("break_core", new ImpossibleTrigger.TriggerInstance())
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("break_core"))),
                root,
                saver
            );
        }

        /**
         * Creates a fresh builder, sets a display with a null background and the toast flag fixed
         * to true, and attaches the parent. It then lets the caller's consumer add criteria,
         * requirements and any rewards, and saves under prefix(name). The saved Advancement is
         * returned so it can be passed as root to later children.
         */
        private Advancement buildTask(
            String name,
            ItemLike display,
            boolean hidden,
            boolean announce,
            FrameType frame,
            Consumer<Advancement.Builder> criterion,
            Advancement root,
            Consumer<Advancement> tab
        ){
            // The display arguments run icon, title key, description key, background, frame, then
            // three booleans, matching the order root passes its three false values.
            var adv = Advancement.Builder.m_138353_()
                .m_138371_(
                    display,
                    translatable(name + ".title"),
                    translatable(name + ".description"),
                    null,
                    frame,
                    true,
                    announce,
                    hidden
                )
                .m_138398_(root)
            ;
            // The consumer acts on this same builder; whatever its chained calls return is
            // discarded, so everything must be applied to adv itself.
            criterion.accept(adv);
            // Saving goes through the tab's saver and must come last, after the consumer has added
            // criteria, so the saved advancement includes them.
            return adv.m_138389_(tab, prefix(name));
        }

        // Has no display, so it never shows up in the advancement screen
        private Advancement buildHidden(
            String name,
            Consumer<Advancement.Builder> criterion,
            Advancement root,
            Consumer<Advancement> tab
        ){
            // Only a parent is set, with no display; the consumer supplies everything else,
            // including rewards.
            var adv = Advancement.Builder.m_138353_().m_138398_(root);

            criterion.accept(adv);
            return adv.m_138389_(tab, prefix(name));
        }
    }

    /**
     * Builds the "challenge" tab. Unlike Stratos, its helpers derive the frame from the announce
     * flag instead of taking a frame argument.
     */
    private static class Challenge extends Tab {

        public Challenge(){
            super("challenge");
        }

        @Override
        public void generate(HolderLookup.Provider registries, Consumer<Advancement> saver, ExistingFileHelper existingFileHelper){
            // Two criteria, "die" and "kill", are each a KilledTrigger instance over an entity
            // predicate restricted by a location predicate built from the STRATOS key. Both names
            // are listed in one f_15979_ requirement list, and this root has no rewards.
            Advancement root = Advancement.Builder.m_138353_()
                .m_138371_(
                    HITCItems.VALLENITE_SWORD.get(),
                    translatable("root.title"),
                    translatable("root.description"),
                    location("textures/screens/night_sky.png"),
                    FrameType.TASK,
                    false,
                    false,
                    false
                )
                .m_138386_(
                    "die",
                    KilledTrigger.TriggerInstance.m_152116_(EntityPredicate.Builder.m_36633_()
                        .m_36650_(LocationPredicate.m_52638_(HITCResourceKeys.STRATOS))
                    )
                )
                .m_138386_(
                    "kill",
                    KilledTrigger.TriggerInstance.m_48134_(EntityPredicate.Builder.m_36633_()
                        .m_36650_(LocationPredicate.m_52638_(HITCResourceKeys.STRATOS))
                    )
                )
                .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("die", "kill")))
                .m_138389_(saver, prefix("root"))
            ;

            // Eight disc criteria are listed under f_15978_, unlike the f_15979_ lists used
            // elsewhere. The eight names in that list must match the eight criteria added above it
            // one for one.
            buildChallenge(
                "flora_of_the_stars",
                HITCItems.DISC_TETRAHEDRA.get(),
                false,
                true,
                builder -> builder
                    .m_138386_("has_falling_alongside_the_rain", InventoryChangeTrigger.TriggerInstance.m_43199_(HITCItems.DISC_FALLING_ALONGSIDE_THE_RAIN.get()))
                    .m_138386_("has_full_bloom_solstice", InventoryChangeTrigger.TriggerInstance.m_43199_(HITCItems.DISC_FULL_BLOOM_SOLSTICE.get()))
                    .m_138386_("has_laurentides", InventoryChangeTrigger.TriggerInstance.m_43199_(HITCItems.DISC_LAURENTIDES.get()))
                    .m_138386_("has_mountain_music", InventoryChangeTrigger.TriggerInstance.m_43199_(HITCItems.DISC_MOUNTAIN_MUSIC.get()))
                    .m_138386_("has_protostar_lullaby", InventoryChangeTrigger.TriggerInstance.m_43199_(HITCItems.DISC_PROTOSTAR_LULLABY.get()))
                    .m_138386_("has_sanctum", InventoryChangeTrigger.TriggerInstance.m_43199_(HITCItems.DISC_SANCTUM.get()))
                    .m_138386_("has_stella_proxima", InventoryChangeTrigger.TriggerInstance.m_43199_(HITCItems.DISC_STELLA_PROXIMA.get()))
                    .m_138386_("has_tetrahedra", InventoryChangeTrigger.TriggerInstance.m_43199_(HITCItems.DISC_TETRAHEDRA.get()))
                    .m_143951_(RequirementsStrategy.f_15978_.m_15985_(List.of("has_falling_alongside_the_rain",
                        "has_full_bloom_solstice", "has_laurentides", "has_mountain_music", "has_protostar_lullaby",
                        "has_sanctum", "has_stella_proxima", "has_tetrahedra"))),
                root,
                saver
            );

            // This helper takes no criterion consumer because it builds its criteria from the
            // BIOMES list itself; with announce true its frame is CHALLENGE.
            buildBiomeChallenge(
                "visit_all_sky_biomes",
                HITCItems.VALLENITE_BOOTS.get(),
                false,
                true,
                root,
                saver
            );

            // With hidden true and announce false, buildChallenge picks the TASK frame, so the
            // entry is concealed and silent. Kept as the parent of interference.
            Advancement celestizens = buildChallenge(
                "encounter_celestizen",
                HITCItems.CELESTIAL_RESPAWN_ANCHOR.get(),
                true,
                false,
                builder -> builder
                    .m_138386_("kill", KilledTrigger.TriggerInstance.m_48134_(EntityPredicate.Builder.m_36633_()
                        .m_36646_(EntityTypePredicate.m_37647_(HITCEntities.CELESTIZEN.get()))
                    ))
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("kill")))
                    .m_138354_(AdvancementRewards.Builder.m_144826_(location("painting/celestizens"))),
                root,
                saver
            );

            // Uses the same painting/celestizens reward id as encounter_celestizen, only for a
            // kill of the greater type.
            Advancement greaterCelestizen = buildChallenge(
                "encounter_greater_celestizen",
                HITCItems.HORNED_VALLENITE_HELMET.get(),
                true,
                false,
                builder -> builder
                    .m_138386_("kill", KilledTrigger.TriggerInstance.m_48134_(EntityPredicate.Builder.m_36633_()
                        .m_36646_(EntityTypePredicate.m_37647_(HITCEntities.GREATER_CELESTIZEN.get()))
                    ))
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("kill")))
                    .m_138354_(AdvancementRewards.Builder.m_144826_(location("painting/celestizens"))),
                root,
                saver
            );

            // Completed by holding the knife item; kept as the parent of both
            // a_hunters_best_friend and on_the_rebound.
            Advancement throwingKnife = buildChallenge(
                "encounter_throwing_knife",
                HITCItems.CELESTIAL_GEM_KNIFE.get(),
                true,
                false,
                builder -> builder
                    .m_138386_(
                        "has_knife",
                        InventoryChangeTrigger.TriggerInstance.m_43199_(HITCItems.CELESTIAL_GEM_KNIFE.get())
                    )
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("has_knife"))),
                root,
                saver
            );

            // The kill must match the CELESTIZEN entity type and
            // CelestizenPredicate.chargingBeam(true) on the same entity predicate, so both
            // conditions apply to the one killed entity.
            buildChallenge(
                "interference",
                HITCItems.COSMIC_FIRE_CHARGE.get(),
                false,
                true,
                builder -> builder
                    .m_138386_("get_kill", KilledTrigger.TriggerInstance.m_48134_(EntityPredicate.Builder.m_36633_()
                        .m_36646_(EntityTypePredicate.m_37647_(HITCEntities.CELESTIZEN.get()))
                        .m_218800_(CelestizenPredicate.chargingBeam(true))
                    ))
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("get_kill"))),
                celestizens,
                saver
            );

            // Earned only through an explicit grant, under the greater celestizen entry.
            buildChallenge(
                "yes_today_thank_you",
                HITCItems.VALLENITE_AXE.get(),
                false,
                true,
                builder -> builder
                    .m_138386_("trigger", new ImpossibleTrigger.TriggerInstance())
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("trigger"))),
                greaterCelestizen,
                saver
            );

            // Hidden and not announced, so the frame falls back to TASK; the criterion can only be
            // granted explicitly.
            buildChallenge(
                "procession_of_fools",
                HITCItems.BLINDNESS_SPORES.get(),
                true,
                false,
                builder -> builder
                    .m_138386_("followed", new ImpossibleTrigger.TriggerInstance())
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("followed"))),
                root,
                saver
            );

            // Uses buildGoal so that announce true gives a GOAL frame instead of CHALLENGE; the
            // icon is Items.f_42697_.
            buildGoal(
                "a_hunters_best_friend",
                Items.f_42697_,
                false,
                true,
                builder -> builder
                    .m_138386_("get_kill", new ImpossibleTrigger.TriggerInstance())
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("get_kill"))),
                throwingKnife,
                saver
            );

            // One KilledTrigger instance combines an entity predicate holding
            // ThrownKnifePredicate.hasBounced(3) with a damage source predicate that checks the
            // DamageTypeTags.f_268524_ tag.
            buildChallenge(
                "on_the_rebound",
                HITCItems.CELESTIAL_GEM_KNIFE.get(),
                false,
                true,
                builder -> builder
                    .m_138386_("get_kill", KilledTrigger.TriggerInstance.m_48136_(
                        EntityPredicate.Builder.m_36633_()
                            .m_218800_(ThrownKnifePredicate.hasBounced(3)),
                        DamageSourcePredicate.Builder.m_25471_()
                            .m_269507_(TagPredicate.m_269314_(DamageTypeTags.f_268524_))
                    ))
                    .m_143951_(RequirementsStrategy.f_15979_.m_15985_(List.of("get_kill"))),
                throwingKnife,
                saver
            );
        }

        /**
         * Works like Stratos.buildTask except that announce also sets the frame: true gives GOAL
         * and false gives TASK. For example, a_hunters_best_friend passes announce true and gets a
         * GOAL frame that is announced in chat.
         */
        private Advancement buildGoal(
            String name,
            ItemLike display,
            boolean hidden,
            boolean announce,
            Consumer<Advancement.Builder> criterion,
            Advancement root,
            Consumer<Advancement> tab
        ){
            // The toast flag is fixed to true here, just as in the other helpers.
            var adv = Advancement.Builder.m_138353_()
                .m_138371_(
                    display,
                    translatable(name + ".title"),
                    translatable(name + ".description"),
                    null,
                    announce ? FrameType.GOAL : FrameType.TASK,
                    true,
                    announce,
                    hidden
                )
                .m_138398_(root)
            ;

            // The consumer must add at least the criteria and requirements before the save on the
            // next line.
            criterion.accept(adv);
            return adv.m_138389_(tab, prefix(name));
        }

        /**
         * Same shape as buildGoal, but announce true gives CHALLENGE. For example,
         * encounter_throwing_knife passes hidden true and announce false and comes out as a
         * hidden, silent TASK.
         */
        private Advancement buildChallenge(
            String name,
            ItemLike display,
            boolean hidden,
            boolean announce,
            Consumer<Advancement.Builder> criterion,
            Advancement root,
            Consumer<Advancement> tab
        ){
            var adv = Advancement.Builder.m_138353_()
                .m_138371_(
                    display,
                    translatable(name + ".title"),
                    translatable(name + ".description"),
                    null,
                    announce ? FrameType.CHALLENGE : FrameType.TASK,
                    true,
                    announce,
                    hidden
                )
                .m_138398_(root)
            ;

            // The consumer runs after the parent is set and before the save, just as in the other
            // helpers.
            criterion.accept(adv);
            return adv.m_138389_(tab, prefix(name));
        }

        /**
         * Eleven biome keys; each becomes one criterion in buildBiomeChallenge, and the list order
         * sets both the order of the criteria and the order of the requirement list.
         */
        private static final List<ResourceKey<Biome>> BIOMES = List.of(
            HITCBiomes.BLOSSIE_WOODLAND,
            HITCBiomes.OLD_GROWTH_BLOSSIE_WOODLAND,
            HITCBiomes.WILLOW_WETLAND,
            HITCBiomes.MIDNIGHT_MIRE,
            HITCBiomes.MIDNIGHT_CRAGS,
            HITCBiomes.STONE_FOREST,
            HITCBiomes.SHIELD,
            HITCBiomes.UNDERSKIES,
            HITCBiomes.OPEN_SKIES,
            HITCBiomes.DEBRIS_DRIFTS,
            HITCBiomes.SERPENTINE_BARRENS
        );

        /**
         * Takes no criterion consumer; every criterion and the requirement list are generated from
         * BIOMES, and the frame follows announce as in buildChallenge.
         */
        private Advancement buildBiomeChallenge(
            String name,
            ItemLike display,
            boolean hidden,
            boolean announce,
            Advancement root,
            Consumer<Advancement> tab
        ){
            var adv = Advancement.Builder.m_138353_()
                .m_138371_(
                    display,
                    translatable(name + ".title"),
                    translatable(name + ".description"),
                    null,
                    announce ? FrameType.CHALLENGE : FrameType.TASK,
                    true,
                    announce,
                    hidden
                )
                .m_138398_(root)
            ;

            // Adds one PlayerTrigger criterion per biome, named "visited_" followed by a string
            // taken from the key's location. Two keys yielding the same string would produce the
            // same criterion name.
            for(var biome: BIOMES){
                adv.m_138386_(
                    "visited_" + biome.m_135782_().m_135815_(),
                    PlayerTrigger.TriggerInstance.m_222635_(LocationPredicate.m_52634_(biome))
                );
            }
            // The requirement names are built with the same expression as the criterion names
            // above; if either expression changes, the other must change with it so they still
            // match. The list is handed to f_15978_, just as the disc challenge is.
            adv.m_143951_(RequirementsStrategy.f_15978_.m_15985_(
                BIOMES.stream().map(b -> "visited_" + b.m_135782_().m_135815_()).toList()
            ));
            // Saved under the tab prefix like every other entry, for example
            // "head_in_the_clouds:challenge/visit_all_sky_biomes".
            return adv.m_138389_(tab, prefix(name));
        }
    }
}
