package unnamed;

/**
 * One step of the biome map: each layer reads its parent's ids over an area and writes its own.
 * Every cell draws from a generator seeded by the world seed, the layer's own salt and the cell's
 * position, so a cell gets the same value whatever area it is asked in.
 */
public abstract class Layer {
    private long worldSeed;
    protected Layer parent;
    private long positionSeed;
    protected long baseSeed;

    public Layer(long seed) {
        this.baseSeed = seed;
        this.baseSeed = this.baseSeed * (this.baseSeed * 6364136223846793005L + 1442695040888963407L) + seed;
        this.baseSeed = this.baseSeed * (this.baseSeed * 6364136223846793005L + 1442695040888963407L) + seed;
        this.baseSeed = this.baseSeed * (this.baseSeed * 6364136223846793005L + 1442695040888963407L) + seed;
    }

    public abstract int[] generate(int x, int z, int width, int length);

    /** Seeds this layer and, through its parents, the whole chain below it. */
    public void initWorldGenSeed(long seed) {
        this.worldSeed = seed;
        if (this.parent != null) {
            this.parent.initWorldGenSeed(seed);
        }
        this.worldSeed = this.worldSeed * (this.worldSeed * 6364136223846793005L + 1442695040888963407L) + this.baseSeed;
        this.worldSeed = this.worldSeed * (this.worldSeed * 6364136223846793005L + 1442695040888963407L) + this.baseSeed;
        this.worldSeed = this.worldSeed * (this.worldSeed * 6364136223846793005L + 1442695040888963407L) + this.baseSeed;
    }

    public void initPosition(long x, long z) {
        this.positionSeed = this.worldSeed;
        this.positionSeed = this.positionSeed * (this.positionSeed * 6364136223846793005L + 1442695040888963407L) + x;
        this.positionSeed = this.positionSeed * (this.positionSeed * 6364136223846793005L + 1442695040888963407L) + z;
        this.positionSeed = this.positionSeed * (this.positionSeed * 6364136223846793005L + 1442695040888963407L) + x;
        this.positionSeed = this.positionSeed * (this.positionSeed * 6364136223846793005L + 1442695040888963407L) + z;
    }

    protected int nextInt(int bound) {
        int i = (int) ((this.positionSeed >> 24) % (long) bound);
        if (i < 0) {
            i += bound;
        }
        this.positionSeed = this.positionSeed * (this.positionSeed * 6364136223846793005L + 1442695040888963407L) + this.worldSeed;
        return i;
    }

    /** Same id, or two biomes of one kind; the two mesa plateaus count as one. */
    protected static boolean isSameBiome(int a, int b) {
        if (a == b) {
            return true;
        } else if (a != Biome.biomeMesaPlateauF.biomeId && a != Biome.biomeMesaPlateau.biomeId) {
            Biome first = Biome.getBiomeById(a);
            Biome second = Biome.getBiomeById(b);
            return first != null && second != null && first.isSameBiomeType(second);
        } else {
            return b == Biome.biomeMesaPlateauF.biomeId || b == Biome.biomeMesaPlateau.biomeId;
        }
    }

    /** The oceans keep their id through the biome layer. */
    protected static boolean isValidBiome(int id) {
        return id == Biome.biomeOcean.biomeId || id == Biome.biomeDeepOcean.biomeId || id == Biome.biomeFrozenOcean.biomeId;
    }

    protected int selectRandom(int... values) {
        return values[this.nextInt(values.length)];
    }

    /** The value shared by most of the four, or a random one when there is no majority. */
    protected int selectModeOrRandom(int a, int b, int c, int d) {
        return b == c && c == d ? b : (a == b && a == c ? a : (a == b && a == d ? a : (a == c && a == d ? a
                : (a == b && c != d ? a : (a == c && b != d ? a : (a == d && b != c ? a : (b == c && a != d ? b
                : (b == d && a != c ? b : (c == d && a != b ? c : this.selectRandom(a, b, c, d))))))))));
    }

    /**
     * Builds the biome chain for a world kind: land and ocean, climates, biomes, hills and rivers.
     * [0] is read in 4-block cells and [1] per block; both are seeded with the world seed.
     */
    public static Layer[] createLayers(long seed, WorldKind kind, String options) {
        int biomeSize = kind == WorldKind.LARGE ? 6 : 4;
        int riverSize = 4;
        if (kind == WorldKind.CUSTOMIZED && options != null && options.length() > 0) {
            GeneratorSettings settings = GeneratorSettingsBuilder.parse(options).build();
            biomeSize = settings.biomeSize;
            riverSize = settings.riverSize;
        }
        Layer layer = new NoiseInitLayer(1L);
        layer = new WrapperLayer(2000L, layer);
        layer = new AddIslandLayer(1L, layer);
        layer = new WrapperLayer(2001L, layer);
        layer = new AddIslandLayer(2L, layer);
        layer = new Climate(2L, layer);
        layer = new SmoothLayer(2L, layer, LayerMode.EDGE);
        layer = new SmoothLayer(2L, layer, LayerMode.SMOOTH);
        layer = new SmoothLayer(3L, layer, LayerMode.VARIANT);
        layer = new WrapperLayer(2002L, layer);
        layer = new WrapperLayer(2003L, layer);
        layer = new ZoomFillLayer(4L, layer);
        Layer riverNoise = zoom(1000L, new RiverInit(100L, layer), 2);
        Layer biomes = new BiomeLayer(200L, zoom(1000L, layer, 0), kind, options);
        biomes = new EdgeLayer(1000L, zoom(1000L, biomes, 2));
        biomes = new ShoreLayer(1001L, new OverlayLayer(1000L, biomes, riverNoise));
        biomes = zoom(1000L, biomes, biomeSize);
        Layer rivers = new River(1L, zoom(1000L, riverNoise, riverSize));
        Layer mixed = new RiverMix(100L, biomes, rivers);
        Layer blocks = zoom(10L, mixed, 2);
        mixed.initWorldGenSeed(seed);
        blocks.initWorldGenSeed(seed);
        return new Layer[] {mixed, blocks};
    }

    private static Layer zoom(long seed, Layer layer, int times) {
        for (int i = 0; i < times; ++i) {
            layer = new WrapperLayer(seed + i, layer);
        }
        return layer;
    }

    /** Land becomes warm (1) four times in six, cold (3) or frozen (4) otherwise. */
    private static class Climate extends Layer {
        Climate(long seed, Layer parent) {
            super(seed);
            this.parent = parent;
        }

        @Override
        public int[] generate(int x, int z, int width, int length) {
            int[] parentIds = this.parent.generate(x, z, width, length);
            int[] result = IntArrays.allocate(width * length);
            for (int i = 0; i < length; ++i) {
                for (int j = 0; j < width; ++j) {
                    this.initPosition(j + x, i + z);
                    int value = parentIds[j + i * width];
                    int roll = value == 0 ? 0 : this.nextInt(6);
                    result[j + i * width] = value == 0 ? 0 : (roll == 0 ? 4 : (roll == 1 ? 3 : 1));
                }
            }
            return result;
        }
    }

    /** Gives land a random large value; rivers run where neighbouring values differ. */
    private static class RiverInit extends Layer {
        RiverInit(long seed, Layer parent) {
            super(seed);
            this.parent = parent;
        }

        @Override
        public int[] generate(int x, int z, int width, int length) {
            int[] parentIds = this.parent.generate(x, z, width, length);
            int[] result = IntArrays.allocate(width * length);
            for (int i = 0; i < length; ++i) {
                for (int j = 0; j < width; ++j) {
                    this.initPosition(j + x, i + z);
                    result[j + i * width] = parentIds[j + i * width] > 0 ? this.nextInt(299999) + 2 : 0;
                }
            }
            return result;
        }
    }

    private static class River extends Layer {
        River(long seed, Layer parent) {
            super(seed);
            this.parent = parent;
        }

        private static int filter(int value) {
            return value >= 2 ? 2 + (value & 1) : value;
        }

        @Override
        public int[] generate(int x, int z, int width, int length) {
            int[] ids = this.parent.generate(x - 1, z - 1, width + 2, length + 2);
            int[] result = IntArrays.allocate(width * length);
            for (int i = 0; i < length; ++i) {
                for (int j = 0; j < width; ++j) {
                    int center = filter(ids[j + 1 + (i + 1) * (width + 2)]);
                    boolean same = center == filter(ids[j + i * (width + 2) + 1]) && center == filter(ids[j + 2 + (i + 1) * (width + 2)])
                            && center == filter(ids[j + (i + 1) * (width + 2)]) && center == filter(ids[j + 1 + (i + 2) * (width + 2)]);
                    result[j + i * width] = same ? -1 : Biome.biomeRiver.biomeId;
                }
            }
            return result;
        }
    }

    /** Lays the rivers over the biomes; oceans keep theirs and frozen land gets frozen rivers. */
    private static class RiverMix extends Layer {
        private final Layer rivers;

        RiverMix(long seed, Layer biomes, Layer rivers) {
            super(seed);
            this.parent = biomes;
            this.rivers = rivers;
        }

        @Override
        public void initWorldGenSeed(long seed) {
            this.rivers.initWorldGenSeed(seed);
            super.initWorldGenSeed(seed);
        }

        @Override
        public int[] generate(int x, int z, int width, int length) {
            int[] biomeIds = this.parent.generate(x, z, width, length);
            int[] riverIds = this.rivers.generate(x, z, width, length);
            int[] result = IntArrays.allocate(width * length);
            for (int i = 0; i < width * length; ++i) {
                int biome = biomeIds[i];
                if (isValidBiome(biome) || riverIds[i] != Biome.biomeRiver.biomeId) {
                    result[i] = biome;
                } else if (biome == Biome.biomeIcePlains.biomeId) {
                    result[i] = Biome.biomeFrozenRiver.biomeId;
                } else if (biome == Biome.biomeMushroomIsland.biomeId || biome == Biome.biomeMushroomIslandShore.biomeId) {
                    result[i] = Biome.biomeMushroomIslandShore.biomeId;
                } else {
                    result[i] = riverIds[i] & 255;
                }
            }
            return result;
        }
    }
}
