/*
 * Maps each parent cell to a concrete biome id. The cell is read as a climate code 1 to 4 with an
 * optional variant marker in bits 8-11. Values that isValidBiome accepts, and the mushroom-island
 * id, pass through. Codes 1 to 3 with a marker get a fixed special biome, and otherwise a random
 * entry from that climate's pool. The constructor picks the pools and, for customized worlds only,
 * parses generator options whose fixedBiome, when non-negative, replaces every cell.
 */
package unnamed;

public class BiomeLayer extends Layer {

    /**
     * Warm pool: desert fills three of six entries, so nextInt(6) gives desert 3/6, savanna 2/6
     * and plains 1/6. Legacy worlds replace this array in the constructor, so it is the only pool
     * that is not final.
     */
    private Biome[] biomePoolA = { Biome.biomeDesert, Biome.biomeDesert, Biome.biomeDesert, Biome.biomeSavanna, Biome.biomeSavanna, Biome.biomePlains };
    private final Biome[] biomePoolB;
    private final Biome[] biomePoolC;
    private final Biome[] biomePoolD;
    private final GeneratorSettings sampler;

    {
        biomePoolB = new Biome[] { Biome.biomeForest, Biome.biomeRoofedForest, Biome.biomeExtremeHills, Biome.biomePlains,
                Biome.biomeBirchForest, Biome.biomeSwampland };
        biomePoolC = new Biome[] { Biome.biomeForest, Biome.biomeExtremeHills, Biome.biomeTaiga, Biome.biomePlains};
        // Cold pool: ice plains fills three of four entries and cold taiga one.
        biomePoolD = new Biome[] { Biome.biomeIcePlains, Biome.biomeIcePlains, Biome.biomeIcePlains, Biome.biomeColdTaiga};
    }

    public BiomeLayer(long seed, Layer parent, WorldKind worldKind, String generatorOptions) {

        super(seed);
        this.parent = parent;

        if (worldKind == WorldKind.LEGACY) {

            // The legacy warm pool has six different biomes, one each, so each has odds 1/6.
            this.biomePoolA = new Biome[] { Biome.biomeDesert, Biome.biomeForest, Biome.biomeExtremeHills, Biome.biomeSwampland,
                    Biome.biomePlains, Biome.biomeTaiga };
            this.sampler = null;

        } else if (worldKind == WorldKind.CUSTOMIZED) {

            // Only customized worlds carry settings, so only they can force a single biome through
            // fixedBiome.
            this.sampler = GeneratorSettingsBuilder.parse(generatorOptions).build();

        } else {

            this.sampler = null;
        }
    }

    @Override
    public int[] generate(int x, int z, int width, int length) {

        int[] parentIds = this.parent.generate(x, z, width, length);
        int[] result = IntArrays.allocate(width * length);
        for (int i = 0; i < length; ++i) {

            for (int j = 0; j < width; ++j) {

                this.initPosition(j + x, i + z);
                int biome = parentIds[j + i * width];
                // bits 8-11 carry a variant marker, the remaining bits the climate or biome id
                int variant = (biome & 3840) >> 8;
                // Clearing bits 8-11 leaves the base code; e.g. 0x302 gives variant 3 and code 2,
                // which then takes the jungle branch.
                biome &= ~0xf00;

                // This is checked first, so a fixed biome wins even over cells that isValidBiome
                // would keep.
                if (this.sampler != null && this.sampler.fixedBiome >= 0) {

                    result[j + i * width] = this.sampler.fixedBiome;

                } else if (isValidBiome(biome)) {

                    result[j + i * width] = biome;

                } else if (biome == Biome.biomeMushroomIsland.biomeId) {

                    result[j + i * width] = biome;

                } else if (biome == 1) {

                    if (variant > 0) {

                        // Warm cells with a marker become mesa plateau with odds 1/3 and the other
                        // plateau with odds 2/3.
                        if (this.nextInt(3) == 0) {

                            result[j + i * width] = Biome.biomeMesaPlateau.biomeId;

                        } else {

                            result[j + i * width] = Biome.biomeMesaPlateauF.biomeId;

                        }

                    } else {

                        result[j + i * width] = this.biomePoolA[this.nextInt(this.biomePoolA.length)].biomeId;
                    }

                } else if (biome == 2) {

                    if (variant > 0) {

                        result[j + i * width] = Biome.biomeJungle.biomeId;

                    } else {

                        result[j + i * width] = this.biomePoolB[this.nextInt(this.biomePoolB.length)].biomeId;
                    }

                } else if (biome == 3) {

                    if (variant > 0) {

                        result[j + i * width] = Biome.biomeMegaTaiga.biomeId;

                    } else {

                        result[j + i * width] = this.biomePoolC[this.nextInt(this.biomePoolC.length)].biomeId;
                    }

                } else if (biome == 4) {

                    // Code 4 has no variant branch: the marker is dropped and an entry from the
                    // cold pool is chosen.
                    result[j + i * width] = this.biomePoolD[this.nextInt(this.biomePoolD.length)].biomeId;

                } else {

                    // Any other value that is neither valid nor 1 to 4 becomes mushroom island.
                    result[j + i * width] = Biome.biomeMushroomIsland.biomeId;
                }
            }
        }

        return result;
    }
}
