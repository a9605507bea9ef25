/*
 * Combines a parent biome grid with an overlay grid over the same padded area to place hills and
 * variants. When an overlay value v ≥ 2 has (v - 2) % 29 == 1, a biome below 128 becomes its +128
 * variant if one exists. Otherwise a 1/3 roll, or v with (v - 2) % 29 == 0, picks a hill
 * counterpart; in the second case that counterpart is also shifted to its +128 variant. A changed
 * biome is kept only when at least three of the four neighbours match the original.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OverlayLayer extends Layer {

    private final Layer overlay;

    private static final Logger logger = LogManager.getLogger();

    @Override
    public int[] generate(int x, int z, int width, int length) {

        // Both grids are fetched with the same border, so they share one indexing. Only the
        // parent's border cells are read, for the neighbour count.
        int[] parentIds = this.parent.generate(x - 1, z - 1, width + 2, length + 2);
        int[] overlayIds = this.overlay.generate(x - 1, z - 1, width + 2, length + 2);
        int[] result = IntArrays.allocate(width * length);

        for (int i = 0; i < length; ++i) {

            for (int j = 0; j < width; ++j) {

                this.initPosition(j + x, i + z);
                int biome = parentIds[(j + 1 + (i + 1) * (width + 2))];
                int overlayValue = overlayIds[(j + 1 + (i + 1) * (width + 2))];
                // overlay values picked this way turn the result into its variant (id + 128)
                boolean mutate = (overlayValue - 2) % 29 == 0;

                // Values above 255 are only logged, and the cell is still processed.
                if (biome > 255) {

                    logger.debug(y.q[0x8ed & ~0x5f98] + biome);
                }

                // mutate tests remainder 0 and this branch tests remainder 1, so they never both
                // apply; e.g. v = 3 gives 1 here, while v = 31 gives 0 and sets mutate.
                if (biome != 0 && overlayValue >= 2 && (overlayValue - 2) % 29 == 1 && biome < 128) {

                    if (Biome.getBiomeById(biome + 128) != null) {

                        result[(j + i * width)] = (biome + 128);

                    } else {

                        result[(j + i * width)] = biome;
                    }

                } else if (this.nextInt(3) != 0 && !mutate) {

                    result[(j + i * width)] = biome;

                } else {

                    int hillBiome = biome;

                    if (biome == Biome.biomeDesert.biomeId) {

                        hillBiome = Biome.biomeDesertHills.biomeId;

                    } else if (biome == Biome.biomeForest.biomeId) {

                        hillBiome = Biome.biomeForestHills.biomeId;

                    } else if (biome == Biome.biomeBirchForest.biomeId) {

                        hillBiome = Biome.biomeBirchForestHills.biomeId;

                    } else if (biome == Biome.biomeRoofedForest.biomeId) {

                        // Roofed forest maps to plains, not to a hills id.
                        hillBiome = Biome.biomePlains.biomeId;

                    } else if (biome == Biome.biomeTaiga.biomeId) {

                        hillBiome = Biome.biomeTaigaHills.biomeId;

                    } else if (biome == Biome.biomeMegaTaiga.biomeId) {

                        hillBiome = Biome.biomeMegaTaigaHills.biomeId;

                    } else if (biome == Biome.biomeColdTaiga.biomeId) {

                        hillBiome = Biome.biomeColdTaigaHills.biomeId;

                    } else if (biome == Biome.biomePlains.biomeId) {

                        if (this.nextInt(3) == 0) {

                            hillBiome = Biome.biomeForestHills.biomeId;

                        } else {

                            hillBiome = Biome.biomeForest.biomeId;
                        }

                    } else if (biome == Biome.biomeIcePlains.biomeId) {

                        hillBiome = Biome.biomeIceMountains.biomeId;

                    } else if (biome == Biome.biomeJungle.biomeId) {

                        hillBiome = Biome.biomeJungleHills.biomeId;

                    } else if (biome == Biome.biomeOcean.biomeId) {

                        hillBiome = Biome.biomeDeepOcean.biomeId;

                    } else if (biome == Biome.biomeExtremeHills.biomeId) {

                        hillBiome = Biome.biomeExtremeHillsPlus.biomeId;

                    } else if (biome == Biome.biomeSavanna.biomeId) {

                        hillBiome = Biome.biomeSavannaPlateau.biomeId;

                    } else if (isSameBiome(biome, Biome.biomeMesaPlateauF.biomeId)) {

                        hillBiome = Biome.biomeMesa.biomeId;

                    } else if (biome == Biome.biomeDeepOcean.biomeId && this.nextInt(3) == 0) {

                        if (this.nextInt(2) == 0) {

                            hillBiome = Biome.biomePlains.biomeId;

                        } else {

                            hillBiome = Biome.biomeForest.biomeId;
                        }
                    }

                    // With mutate, a counterpart that has no +128 variant falls back to the
                    // original biome, so the cell stays unchanged.
                    if (mutate && hillBiome != biome) {

                        if (Biome.getBiomeById(hillBiome + 128) != null) {

                            hillBiome += 128;

                        } else {

                            hillBiome = biome;
                        }
                    }

                    if (hillBiome == biome) {

                        result[(j + i * width)] = biome;

                    } else {

                        int top = parentIds[(j + 1 + (i + 1 - 1) * (width + 2))];
                        int right = parentIds[(j + 1 + 1 + (i + 1) * (width + 2))];
                        int left = parentIds[(j + 1 - 1 + (i + 1) * (width + 2))];
                        int bottom = parentIds[(j + 1 + (i + 1 + 1) * (width + 2))];
                        int sameNeighbors = 0;

                        if (isSameBiome(top, biome)) {

                            ++sameNeighbors;
                        }

                        if (isSameBiome(right, biome)) {

                            ++sameNeighbors;
                        }

                        if (isSameBiome(left, biome)) {

                            ++sameNeighbors;
                        }

                        if (isSameBiome(bottom, biome)) {

                            ++sameNeighbors;
                        }

                        // The neighbours are compared with the original biome, not the hill; e.g.
                        // three of four matches place the hill, and two keep the original.
                        if (sameNeighbors >= 3) {

                            result[(j + i * width)] = hillBiome;

                        } else {

                            result[(j + i * width)] = biome;
                        }
                    }
                }
            }
        }

        return result;
    }

    public OverlayLayer(long seed, Layer parent, Layer overlay) {
        super(seed);
        this.parent = parent;
        this.overlay = overlay;
    }
}
