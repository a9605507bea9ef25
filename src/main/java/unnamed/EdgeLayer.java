/*
 * Adds transition biomes where unlike biomes meet, reading each cell and its four direct
 * neighbours from a parent grid padded by one cell on each side. Checks run in a fixed order.
 * Extreme hills become their edge unless every neighbour is temperature-compatible, and mesa
 * plateaus and mega taiga become mesa or taiga unless they are surrounded by the same biome.
 * Deserts next to ice plains become extreme hills plus, and swamps become plains beside desert,
 * cold taiga or ice plains, or jungle edge beside jungle. The first check that claims a cell
 * writes it, and all other cells copy the centre.
 */
package unnamed;

public class EdgeLayer extends Layer {

    public EdgeLayer(long seed, Layer parent) {
        super(seed);
        this.parent = parent;
    }

    @Override
    public int[] generate(int x, int z, int width, int length) {

        // The padded grid is width + 2 wide, so output (j, i) sits at index (j + 1) + (i + 1) *
        // (width + 2); e.g. width 3 puts output (0, 0) at index 6.
        int[] parentIds = this.parent.generate(x - 1, z - 1, width + 2, length + 2);
        int[] result = IntArrays.allocate(width * length);

        for (int i = 0; i < length; ++i) {

            for (int j = 0; j < width; ++j) {

                this.initPosition(j + x, i + z);

                int top = parentIds[1 + j + (i + 1 - 1) * (width + 2)];
                int right = parentIds[1 + j + 1 + (i + 1) * (width + 2)];
                int left = parentIds[1 + j - 1 + (i + 1) * (width + 2)];
                int bottom = parentIds[1 + j + (i + 1 + 1) * (width + 2)];
                int center = parentIds[j + 1 + (i + 1) * (width + 2)];

                // Each helper returns true only when the centre matches its target, and then it
                // writes the cell itself. The && chain stops at the first helper that claims the
                // cell, so the desert and swamp branches run only for unclaimed cells.
                if (!this.applyIfSurrounded(parentIds, result, j, i, width, center, Biome.biomeExtremeHills.biomeId, Biome.biomeExtremeHillsEdge.biomeId)
                        && !this.applyIfMatched(parentIds, result, j, i, width, center, Biome.biomeMesaPlateauF.biomeId, Biome.biomeMesa.biomeId)
                        && !this.applyIfMatched(parentIds, result, j, i, width, center, Biome.biomeMesaPlateau.biomeId, Biome.biomeMesa.biomeId)
                        && !this.applyIfMatched(parentIds, result, j, i, width, center, Biome.biomeMegaTaiga.biomeId, Biome.biomeTaiga.biomeId)) {
                    if (center == Biome.biomeDesert.biomeId) {

                        // A single ice plains neighbour is enough to turn the desert cell into
                        // extreme hills plus.
                        if (top != Biome.biomeIcePlains.biomeId && right != Biome.biomeIcePlains.biomeId && left != Biome.biomeIcePlains.biomeId
                                && bottom != Biome.biomeIcePlains.biomeId) {
                            result[j + i * width] = center;

                        } else {

                            result[j + i * width] = Biome.biomeExtremeHillsPlus.biomeId;
                        }

                    } else if (center == Biome.biomeSwampland.biomeId) {

                        // Cold and dry neighbours are tested before jungle, so a swamp that
                        // touches both desert and jungle becomes plains, not jungle edge.
                        if (top != Biome.biomeDesert.biomeId && right != Biome.biomeDesert.biomeId && left != Biome.biomeDesert.biomeId && bottom != Biome.biomeDesert.biomeId
                                && top != Biome.biomeColdTaiga.biomeId && right != Biome.biomeColdTaiga.biomeId && left != Biome.biomeColdTaiga.biomeId
                                && bottom != Biome.biomeColdTaiga.biomeId && top != Biome.biomeIcePlains.biomeId && right != Biome.biomeIcePlains.biomeId
                                && left != Biome.biomeIcePlains.biomeId && bottom != Biome.biomeIcePlains.biomeId) {
                            if (top != Biome.biomeJungle.biomeId && bottom != Biome.biomeJungle.biomeId && right != Biome.biomeJungle.biomeId
                                    && left != Biome.biomeJungle.biomeId) {
                                result[j + i * width] = center;
                            } else {

                                result[j + i * width] = Biome.biomeJungleEdge.biomeId;
                            }

                        } else {

                            result[j + i * width] = Biome.biomePlains.biomeId;
                        }

                    } else {

                        result[j + i * width] = center;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Matches the centre with isSameBiome, so related ids also count. A matching cell keeps its
     * value only if all four neighbours pass areCompatible, and otherwise gets the edge id. When
     * the centre does not match it writes nothing and returns false.
     */
    private boolean applyIfSurrounded(int[] grid, int[] srcA, int x, int z, int width, int srcX, int target, int edge) {

        if (!isSameBiome(srcX, target)) {

            return false;

        } else {

            int biome1 = grid[x + 1 + (z + 1 - 1) * (width + 2)];
            int biome2 = grid[x + 1 + 1 + (z + 1) * (width + 2)];
            int biome3 = grid[x + 1 - 1 + (z + 1) * (width + 2)];
            int biome4 = grid[x + 1 + (z + 1 + 1) * (width + 2)];

            if (this.areCompatible(biome1, target) && this.areCompatible(biome2, target) && this.areCompatible(biome3, target) && this.areCompatible(biome4, target)) {

                srcA[x + z * width] = srcX;

            } else {

                srcA[x + z * width] = edge;
            }

            return true;
        }
    }

    /**
     * Like applyIfSurrounded, but the centre must equal targetX exactly, and neighbours must pass
     * isSameBiome with no temperature leniency.
     */
    private boolean applyIfMatched(int[] grid, int[] result, int x, int z, int width, int srcX, int targetX, int edge) {

        if (srcX != targetX) {

            return false;

        } else {

            int biome1 = grid[x + 1 + (z + 1 - 1) * (width + 2)];
            int biome2 = grid[x + 1 + 1 + (z + 1) * (width + 2)];
            int biome3 = grid[x + 1 - 1 + (z + 1) * (width + 2)];
            int biome4 = grid[x + 1 + (z + 1 + 1) * (width + 2)];

            if (isSameBiome(biome1, targetX) && isSameBiome(biome2, targetX) && isSameBiome(biome3, targetX) && isSameBiome(biome4, targetX)) {

                result[x + z * width] = srcX;

            } else {

                result[x + z * width] = edge;
            }

            return true;
        }
    }

    /**
     * True for the same biome, or when both ids resolve to biomes whose temperature categories are
     * equal or either one is NEUTRAL. An id for which getBiomeById gives null is compatible only
     * through isSameBiome.
     */
    private boolean areCompatible(int biomeA, int biomeB) {

        if (isSameBiome(biomeA, biomeB)) {

            return true;

        } else {

            Biome poolA = Biome.getBiomeById(biomeA);
            Biome poolB = Biome.getBiomeById(biomeB);

            if (poolA != null && poolB != null) {

                BiomeCategory category1 = poolA.getTempCategory();
                BiomeCategory category2 = poolB.getTempCategory();

                return category1 == category2 || category1 == BiomeCategory.NEUTRAL || category2 == BiomeCategory.NEUTRAL;

            } else {

                return false;
            }
        }
    }
}
