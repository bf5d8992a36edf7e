/*
 * Builds the dimension's terrain and climate density functions at data-generation time and
 * registers each one under a HITCDensityFunctions key. generate first stores the bootstrap
 * context, the density-function lookup and the noise lookup in static fields. The private helpers
 * read those fields, so they work only after generate has assigned them. Each registered function
 * comes back wrapped in a HolderHolder, and later definitions are built from those wrappers. The
 * monolith toggle feeds MONOLITHS, which then shapes weirdness, continentalness, continent density
 * and the ore vein toggle, so the order of the steps follows these dependencies.
 */
package ca.midenex.headintheclouds.data.worldgen;

import ca.midenex.headintheclouds.init.worldgen.HITCDensityFunctions;
import ca.midenex.headintheclouds.init.worldgen.HITCNoises;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.synth.BlendedNoise;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class HITCDensityFunctionProvider {
    /**
     * Key for "y" in the default namespace; it is never registered here, only looked up through
     * vanilla() for the ore vein ridges.
     */
    private static final ResourceKey<DensityFunction> Y = createKey("y");

    //get existing registry
    private static HolderGetter<DensityFunction> vanilla;

    /**
     * Noise lookup read by noise(); it stays null until generate runs.
     */
    private static HolderGetter<NormalNoise.NoiseParameters> noises;

    /**
     * Context that register() writes into; it is set at the start of each generate call.
     */
    private static BootstapContext<DensityFunction> ctx;
    
    /**
     * The three fields must be assigned before any helper call, because noise(), vanilla() and
     * register() dereference them.
     */
    public static void generate(BootstapContext<DensityFunction> context) {
        ctx = context;
        vanilla = ctx.m_255420_(Registries.f_257040_);
        noises = ctx.m_255420_(Registries.f_256865_);

        //Monolith toggle: a steep 0..1 step driven by the toggle noise
        DensityFunction monolithToggle = register(HITCDensityFunctions.MONOLITH_TOGGLE, mul(100d, add(-0.98d, noise(HITCNoises.MONOLITH_TOGGLE, 1d, 1d).m_208229_())).m_208220_(0d, 1d));

        //Monoliths: These define the presence and strength of monoliths across the world.
        DensityFunction monoliths = register(HITCDensityFunctions.MONOLITHS,
                DensityFunctions.m_208363_(
                        monolithToggle,
                        DensityFunctions.m_208293_(
                                max(0d, mul(1.3d, noise(HITCNoises.PERIDOTITE, 1d, 1d))),
                                max(0d, mul(1.25d, noise(HITCNoises.GABBRO, 1d, 1d)))
                        )
				));

        //Weirdness
        DensityFunction weirdness = register(HITCDensityFunctions.WEIRDNESS,
                DensityFunctions.m_208287_(
                        DensityFunctions.m_208266_(0, 256, 0.0, 1.0),
                        0.64D,
                        2D,
                        add(-1.34d, mul(2d, noise(HITCNoises.WEIRDNESS, 0.08d, 0.2d))),
						mul(16.0D, max(0.0D, add(-0.9D, monoliths)))
				));

        //Temperature
        register(HITCDensityFunctions.TEMPERATURE, DensityFunctions.m_208293_(
                mul(0.75D, noise(HITCNoises.TEMPERATURE, 0.2D, 0.2D)),
                mul(0.25D, noise(HITCNoises.TEMPERATURE, 0.8D, 0.2D))
        ));

        //Humidity
        register(HITCDensityFunctions.HUMIDITY, mul(2d, noise(HITCNoises.HUMIDITY, 0.1, 0.01)));

        //Erosion
        register(HITCDensityFunctions.EROSION, mul(2d, noise(HITCNoises.EROSION, 0.8d, 2d)));

        //Continents
        DensityFunction base3DNoise = register(HITCDensityFunctions.BASE_3D_NOISE, BlendedNoise.m_230477_(0.25d, 0.125d, 80.0d, 160.0d, 8.0d));
        // BASE_3D_NOISE is reused below, through mul with 1.5 here and 1.4 in DRIFTS_DENSITY. The
        // offset 23.1375 also recurs in DRIFTS_DENSITY, and the -23.203125 and ±0.234375 pair
        // recurs in both CONTINENTALNESS and ISLAND_DENSITY, so retuning one of these offsets
        // means checking the others.
        DensityFunction continents = register(HITCDensityFunctions.CONTINENTS,
            add(23.1375d,
                DensityFunctions.m_208293_(
                        noise(HITCNoises.CONTINENTALNESS, 2D, 2D),
                        mul(1.5d, base3DNoise))
            )
        );
        
        // Builds the same monolith-gated structure around continents as CONTINENT_DENSITY, but
        // with its own numbers: bounds 56 to 900 rather than 600, monolith bounds 0.85 rather than
        // 1.1, and mul 2.6 rather than 1.0 plus 2.8, followed by an outer mul with 0.64.
        register(HITCDensityFunctions.CONTINENTALNESS, DensityFunctions.m_208389_(
                mul(0.64d,
                        DensityFunctions.m_208281_(
                                DensityFunctions.m_208389_(
                                        add(0.234375D, DensityFunctions.m_208363_(
                                                DensityFunctions.m_208266_(4, 32, 0.0, 1.0),
                                                add(-23.203125, DensityFunctions.m_208363_(
                                                        DensityFunctions.m_208293_(
                                                                DensityFunctions.m_208266_(56, 900, 1.0, 0.0),
                                                                mul(0.01d, DensityFunctions.m_208287_(monoliths, 0.85d, 20d, mul(2.6d, monoliths), constant(0d)))
                                                        ),
                                                        continents
                                                ))
                                        ))
                                ))
                )
        ));
        
        // ISLAND_DENSITY combines this with DRIFTS_DENSITY through m_208382_, so its shape sets
        // the continental side of the islands.
        DensityFunction continentDensity = register(HITCDensityFunctions.CONTINENT_DENSITY, 
                DensityFunctions.m_208363_(
                    DensityFunctions.m_208293_(
                        DensityFunctions.m_208266_(56, 600, 1.0, 0.0),
                        mul(0.02d, DensityFunctions.m_208287_(monoliths, 1.1d, 20d, add(1.0d, mul(2.8d, monoliths)), constant(0d)))
                    ),
                    continents
                )
        );
        
        // Mixes DRIFTS_BULK and DRIFTS_TEXTURE, both sampled at xzScale 10 and yScale 20; the bulk
        // term passes through m_208229_ and mul with -2 before the sum goes through mul with 4 and
        // add with 1.3.
        DensityFunction driftsIslands = register(HITCDensityFunctions.DRIFTS_ISLANDS, add(1.3D,
            mul(4D, DensityFunctions.m_208293_(
            mul(-2D, noise(HITCNoises.DRIFTS_BULK, 10D, 20D).m_208229_()),
            noise(HITCNoises.DRIFTS_TEXTURE, 10D, 20D)
            ))
        ));
        
        //Debris drifts density: fades in from y 180 to 220, then out again up to 250
        DensityFunction driftsDensity = register(HITCDensityFunctions.DRIFTS_DENSITY, 
            DensityFunctions.m_208363_( 
                max(0d, mul(1d, weirdness)),
                DensityFunctions.m_208363_(
                    add(23.1375d, mul(25d, DensityFunctions.m_208293_(driftsIslands, mul(1.4d, base3DNoise)))),
                    DensityFunctions.m_208363_(DensityFunctions.m_208266_(180, 220, 0.0, 1.0), DensityFunctions.m_208266_(220, 250, 1.0, 0.0))
                )
            )
        );
        
        //Islands: the denser of continents and drifts
        register(HITCDensityFunctions.ISLAND_DENSITY, 
            add(-0.234375D,
                DensityFunctions.m_208363_( 
                    DensityFunctions.m_208266_(4, 34, 0.0, 1.0),
                    add(-23.203125, DensityFunctions.m_208382_(continentDensity, driftsDensity))
                )
            )
        );
        
        //Ore veins
        register(HITCDensityFunctions.VEIN_GAP, noise(HITCNoises.ORE_GAP, 1d, 1d));
        // The two branches match except for ORE_VEIN_A versus ORE_VEIN_B. Each takes vanilla(Y)
        // with bounds 0 and 256, giving the vein noise in one branch and constant 0 in the other.
        // The branches meet in m_208382_ before the -0.08 offset, so the Y key must resolve or
        // generation fails here.
        register(HITCDensityFunctions.VEIN_RIDGED, 
            add(
                -0.07999999821186066D,
                DensityFunctions.m_208382_(
                    DensityFunctions.m_208281_(DensityFunctions.m_208287_(new DensityFunctions.HolderHolder(vanilla(Y)), 0d, 256d, noise(HITCNoises.ORE_VEIN_A, 4D, 4D), constant(0d))).m_208229_(),
                    DensityFunctions.m_208281_(DensityFunctions.m_208287_(new DensityFunctions.HolderHolder(vanilla(Y)), 0d, 256d, noise(HITCNoises.ORE_VEIN_B, 4D, 4D), constant(0d))).m_208229_()
                )
            )
        );
        // Reads MONOLITHS with bounds 1.1 and 10, choosing constant -1.2 in one branch and 0.8 in
        // the other, and combines that with the ORE_VEININESS noise passed through add with 1 and
        // mul with 0.5.
        register(HITCDensityFunctions.VEIN_TOGGLE, 
            DensityFunctions.m_208363_(
                DensityFunctions.m_208287_(
                    monoliths,
                    1.1D, 10D,
                    constant(-1.2D),
                    constant(0.8D)
                ),
                mul(0.5, add(1D, noise(HITCNoises.ORE_VEININESS, 1.5d, 1.5d)))
            )
        );
    }
    
    private static final DensityFunction constant(double d) {
        return DensityFunctions.m_208264_(d);
    }
    /**
     * The arithmetic helpers wrap the scalar with constant() and pass it as the second operand,
     * with f first.
     */
    private static final DensityFunction mul(double c, DensityFunction f) {
        return DensityFunctions.m_208363_(f, constant(c));
    }
    private static final DensityFunction add(double c, DensityFunction f) {
        return DensityFunctions.m_208293_(f, constant(c));
    }
    private static final DensityFunction max(double c, DensityFunction f) {
        return DensityFunctions.m_208382_(f, constant(c));
    }
    /**
     * Resolves the key through the noises field, so it needs generate to have run and the key to
     * exist in that lookup.
     */
    private static final DensityFunction noise(ResourceKey<NormalNoise.NoiseParameters> theNoise, double xzScale, double yScale) {
        return DensityFunctions.m_208368_(noises.m_255043_(theNoise), xzScale, yScale);
    }
    /**
     * Unwraps the lookup result with get() and no fallback, so the key must already be present.
     */
    private static final Holder<DensityFunction> vanilla(ResourceKey<DensityFunction> key) {
        return vanilla.m_254902_(key).get();
    }
    
    private static ResourceKey<DensityFunction> createKey(String path)
    {
        // Uses the default namespace, not the mod's own, which is why vanilla() and not register()
        // handles Y.
        return ResourceKey.m_135785_(Registries.f_257040_, ResourceLocation.withDefaultNamespace(path));
    }
    
    /**
     * Returns a HolderHolder around the registered holder, so functions built from the return
     * value refer to the registered entry through that holder.
     */
    private static DensityFunction register(ResourceKey<DensityFunction> densityFunction, DensityFunction newFunc)
    {
        return new DensityFunctions.HolderHolder(ctx.m_255272_(densityFunction, newFunc));
    }
}
