package unnamed;

/**
 * Holds one static final reference per block, each fetched from Block2.REGISTRY by key while this
 * class is initialized. That initialization is the only lookup pass, so the first access to any
 * field must come after Bootstrap2.initialize has registered the blocks.
 */
public class CoreRegistry {

    /**
     * Each field below is assigned exactly once in the static block. A new field needs a matching
     * lookup line there, because a static final must be definitely assigned or the class does not
     * compile.
     */
    public static final Block2 blockBem;
    public static final Block2 blockBga;
    public static final MyceliumSpreadBlock blockBgz;
    public static final Block2 blockBgM;
    public static final Block2 blockBhI;
    public static final Block2 blockBfQ;
    public static final Block2 blockBfT;
    public static final Block2 blockBgk;
    /**
     * blockBfU and blockBeo share the RedstoneWire type but read different table indices. Swapping
     * their index expressions swaps which registry entry each field holds.
     */
    public static final RedstoneWire blockBfU;
    /**
     * blockBfn and blockBhi are both SpreadingBlock but read from different tables, IdNames and
     * BlockNames.
     */
    public static final SpreadingBlock blockBfn;
    public static final RedstoneWire blockBeo;
    public static final SpreadingBlock blockBhi;
    public static final VariantBlockItem blockBgV;
    public static final Block2 blockBgN;
    public static final Block2 blockBeX;
    public static final Block2 blockBfg;
    public static final Block2 blockBfm;
    public static final Block2 blockBfS;
    public static final Block2 blockBfj;
    /**
     * The two BlockLeaves2 fields come from RegistryNames and KeyNames. Each cast is checked on
     * its own.
     */
    public static final BlockLeaves2 blockBgD;
    public static final BlockLeaves2 blockBeq;
    public static final Block2 blockBhG;
    public static final Block2 blockBee;
    public static final Block2 blockBge;
    public static final Block2 blockBhu;
    public static final Block2 blockBfX;
    public static final Block2 blockBhR;
    public static final Block2 blockBez;
    public static final Block2 blockBeT;
    public static final Block2 blockBgY;
    public static final Block2 blockBeR;
    public static final FlowerBlock blockBey;
    public static final Block2 blockBed;
    public static final GrowingStalkBlock blockBeZ;
    public static final ShearableBlock blockBfi;
    public static final FlowerBlock blockBhO;
    public static final TallGrassBlock blockBgs;
    public static final Block2 blockBgW;
    public static final DeadBushBlock blockBhb;
    public static final PlantBlockBase blockBgf;
    public static final PlantBlockBase blockBgd;
    public static final PressurePlateBlock blockBfz;
    public static final PressurePlateBlock blockBfG;
    public static final Block2 blockBeu;
    public static final Block2 blockBeF;
    /**
     * Six fields here are typed AbstractDoubleHeightBlock: blockBgU, blockBgt, blockBfo, blockBfH,
     * blockBgK and blockBgy. Only their index expressions tell them apart.
     */
    public static final AbstractDoubleHeightBlock blockBgU;
    public static final AbstractDoubleHeightBlock blockBgt;
    public static final Block2 blockBgn;
    /**
     * Bootstrap2.registerHandlers uses this field as a dispenser key. CompletionHandler compares
     * it with ==, so it must be the very instance the world keeps in its block states.
     */
    public static final Block2 explosiveBlock;
    public static final Block2 blockBeQ;
    public static final Block2 blockBfb;
    public static final Block2 blockBhc;
    public static final Block2 blockBgb;
    /**
     * CompletionHandler places this block's default state when flint and steel is dispensed into
     * air.
     */
    public static final FireBlock fireBlock;
    public static final Block2 blockBgr;
    public static final Block2 blockBgu;
    public static final CactusBlock blockBgp;
    public static final PowerDustBlock blockBfc;
    public static final Block2 blockBhn;
    public static final Block2 blockBei;
    public static final Block2 blockBfu;
    public static final Block2 blockBeI;
    public static final Block2 blockBhw;
    public static final Block2 blockBgg;
    public static final Block2 blockBeY;
    public static final Block2 blockBeW;
    public static final Block2 blockBfF;
    public static final Block2 blockBeB;
    public static final Block2 blockBeL;
    public static final Block2 blockBgX;
    public static final Block2 blockBfe;
    public static final Block2 blockBgZ;
    public static final Block2 blockBfv;
    public static final Block2 blockBho;
    public static final Block2 blockBgj;
    public static final Block2 blockBew;
    public static final Block2 blockBhr;
    public static final Block2 blockBgx;
    public static final Block2 blockBfk;
    public static final Block2 blockBeN;
    public static final Block2 blockBfP;
    public static final Block2 blockBhx;
    public static final Block2 blockBhA;
    public static final Block2 blockBgw;
    public static final Block2 blockBgA;
    public static final Block2 blockBhs;
    public static final Block2 blockBfR;
    public static final Block2 blockBhm;
    public static final SugarCaneBlock blockBhM;
    public static final Block2 blockBfr;
    public static final StalkBlock stalkBlock;
    public static final Block2 blockBfa;
    public static final Block2 blockBeV;
    public static final Block2 blockBfD;
    public static final Block2 blockBgB;
    public static final Block2 blockBef;
    public static final Block2 blockBeh;
    public static final Block2 blockBhd;
    /**
     * Bootstrap2.registerHandlers maps the item for this block to BlockPlaceDispenseBehavior.
     */
    public static final Block2 placeableBlock;
    public static final Block2 blockBeJ;
    public static final Block2 blockBes;
    public static final Block2 blockBhJ;
    public static final PortalBlock blockBgC;
    public static final Block2 blockBgT;
    public static final Block2 blockBfJ;
    /**
     * redstoneRepeater and blockBgS are both BlockRedstoneRepeater, read from two different
     * KeyNames indices.
     */
    public static final BlockRedstoneRepeater redstoneRepeater;
    public static final BlockRedstoneRepeater blockBgS;
    public static final Block2 blockBex;
    public static final Block2 blockBfK;
    public static final Block2 blockBej;
    public static final Block2 blockBeC;
    public static final Block2 blockBeO;
    public static final Block2 blockBec;
    public static final Block2 blockBff;
    public static final Block2 blockBgH;
    public static final Block2 blockBfq;
    public static final Block2 blockBhy;
    public static final Block2 blockBfy;
    public static final Block2 blockBfh;
    public static final Block2 blockBhg;
    public static final Block2 blockBev;
    public static final Block2 blockBfN;
    public static final Block2 blockBha;
    public static final Block2 blockBhe;
    public static final Block2 blockBfw;
    public static final Block2 blockBhf;
    public static final DirtSpreadBlock blockBfZ;
    public static final Block2 blockBht;
    public static final Block2 blockBhp;
    public static final Block2 blockBhL;
    public static final Block2 blockBhh;
    public static final Block2 blockBgc;
    public static final Block2 blockBfY;
    public static final Block2 blockBhC;
    public static final BeaconBlock blockBgv;
    public static final Block2 blockBhj;
    public static final Block2 blockBfl;
    public static final Block2 blockBel;
    public static final Block2 blockBhQ;
    public static final Block2 blockBgJ;
    public static final Block2 blockBeg;
    public static final AbstractDoubleHeightBlock blockBfo;
    public static final AbstractDoubleHeightBlock blockBfH;
    public static final Block2 blockBgl;
    public static final Block2 blockBft;
    public static final Block2 blockBgi;
    public static final Block2 blockBeP;
    public static final TripwireHookBlock blockBhz;
    public static final Block2 blockBeE;
    public static final Block2 blockBgo;
    public static final Block2 blockBfs;
    public static final Block2 blockBfC;
    public static final Block2 blockBfx;
    public static final Block2 blockBfI;
    public static final TileEntityBlock blockBgP;
    public static final Block2 blockBhK;
    public static final Block2 blockBhB;
    public static final Block2 blockBfA;
    public static final Block2 blockBeM;
    public static final Block2 blockBfp;
    public static final WitherSkullBlock blockBek;
    public static final Block2 blockBep;
    public static final Block2 blockBfM;
    public static final Block2 blockBfL;
    public static final Block2 blockBgR;
    /**
     * The ComparatorBlock pair and the DaylightDetectorBlock pair below likewise differ only in
     * the index each one reads.
     */
    public static final ComparatorBlock blockBgh;
    public static final ComparatorBlock blockBeA;
    public static final DaylightDetectorBlock blockBhF;
    public static final DaylightDetectorBlock blockBhE;
    public static final Block2 blockBgq;
    public static final Block2 blockBhl;
    public static final HopperBlock blockBhv;
    public static final Block2 blockBfd;
    public static final Block2 blockBgm;
    public static final Block2 blockBhq;
    public static final Block2 blockBhN;
    public static final Block2 blockBeD;
    public static final Block2 blockBgE;
    public static final Block2 blockBgO;
    public static final Block2 blockBgL;
    public static final Block2 blockBgQ;
    public static final Block2 blockBfV;
    public static final Block2 blockBeH;
    public static final Block2 blockBhH;
    public static final Block2 blockBfW;
    public static final Block2 blockBgF;
    public static final Block2 blockBhD;
    public static final BedBlock blockBgG;
    public static final StainedGlassBlock stainedGlass;
    public static final StainedGlassPaneBlock stainedGlassPane;
    public static final Block2 blockBhP;
    public static final Block2 blockBfB;
    public static final Block2 blockBeS;
    public static final Block2 blockBhk;
    public static final Block2 blockBfE;
    public static final Block2 blockBfO;
    public static final AbstractDoubleHeightBlock blockBgK;
    public static final AbstractDoubleHeightBlock blockBgy;

    static {
        // The block registry is only filled once the bootstrap has run.
        if (!Bootstrap2.isInitialized()) {
            // An exception here aborts class initialization. The JVM wraps it in
            // ExceptionInInitializerError, and every later use of this class fails with
            // NoClassDefFoundError, even after bootstrap completes. Bootstrap2.initialize sets its
            // flag before registering anything, so an access made from inside
            // Block2.registerBlocks would pass this check and run the lookups before that call
            // finishes.
            throw new RuntimeException(StringTable3.strings[0x74 & 0x647c]);
        }
        // Each index is a constant integer expression folded at compile time. It selects an entry
        // in one of five string tables: RegistryNames, ResourceNames, BlockNames, KeyNames or
        // IdNames. Changing either operand or the table silently rebinds the field to another key.
        blockBem = lookupBlock(RegistryNames.strings[0x42e9 & 0xbf6]);
        // The lookups run top to bottom and none reads another field. Their order only decides
        // which failure stops initialization first.
        blockBga = lookupBlock(ResourceNames.strings[0x21e & ~0x4d9a]);
        // The cast checks the runtime type of the registered object, and a mismatch throws
        // ClassCastException, failing the whole class. A null result passes the cast and leaves
        // the field null.
        blockBgz = (MyceliumSpreadBlock)lookupBlock(BlockNames.strings[0x36b & 0x2bb]);
        blockBgM = lookupBlock(ResourceNames.strings[0xa0b & 0x17ef]);
        blockBhI = lookupBlock(BlockNames.strings[~0x5da2 & 0x12ad]);
        blockBfQ = lookupBlock(KeyNames.strings[0x46a8 & ~0x7f17]);
        blockBfT = lookupBlock(RegistryNames.strings[0x674a & ~0x74bb]);
        blockBgk = lookupBlock(BlockNames.strings[0x6b7 & 0x345]);
        blockBfU = (RedstoneWire)lookupBlock(KeyNames.strings[0xbb & 0x16a9]);
        blockBfn = (SpreadingBlock)lookupBlock(IdNames.strings[0x22bc & ~0x7f46]);
        blockBeo = (RedstoneWire)lookupBlock(KeyNames.strings[0xba & 0x1aa]);
        blockBhi = (SpreadingBlock)lookupBlock(BlockNames.strings[0x2015 & ~0x7ef6]);
        // The object registered under this key must be a VariantBlockItem, or this cast fails the
        // class.
        blockBgV = (VariantBlockItem)lookupBlock(ResourceNames.strings[0x31a & 0x6bb]);
        blockBgN = lookupBlock(BlockNames.strings[0x76c & 0x22c]);
        blockBeX = lookupBlock(BlockNames.strings[~0x78d4 & 0x426a]);
        blockBfg = lookupBlock(BlockNames.strings[0x46fc & ~0x7dcb]);
        blockBfm = lookupBlock(BlockNames.strings[0xa0f & 0x21c]);
        blockBfS = lookupBlock(RegistryNames.strings[0x4341 & 0xb65]);
        blockBfj = lookupBlock(KeyNames.strings[0x10f & 0x513f]);
        blockBgD = (BlockLeaves2)lookupBlock(RegistryNames.strings[0x3c3 & 0x4b6e]);
        blockBeq = (BlockLeaves2)lookupBlock(KeyNames.strings[0x1dbf & 0x30e]);
        blockBhG = lookupBlock(ResourceNames.strings[~0x759b & 0x23a6]);
        blockBee = lookupBlock(ResourceNames.strings[0x6077 & 0x47b]);
        blockBge = lookupBlock(BlockNames.strings[0x239 & ~0x3c82]);
        blockBhu = lookupBlock(BlockNames.strings[~0x7d47 & 0xa38]);
        blockBfX = lookupBlock(BlockNames.strings[0x3e34 & ~0x7dea]);
        blockBhR = lookupBlock(ResourceNames.strings[~0x3581 & 0x3626]);
        blockBez = lookupBlock(BlockNames.strings[0x276 & 0xac4]);
        blockBeT = lookupBlock(BlockNames.strings[~0x7929 & 0x12c6]);
        blockBgY = lookupBlock(BlockNames.strings[0x4239 & 0x3228]);
        blockBeR = lookupBlock(BlockNames.strings[0x525b & ~0x78ce]);
        blockBey = (FlowerBlock)lookupBlock(BlockNames.strings[0x1278 & 0x22d9]);
        blockBed = lookupBlock(BlockNames.strings[~0x449c & 0x663]);
        blockBeZ = (GrowingStalkBlock)lookupBlock(KeyNames.strings[~0x7f4b & 0x40f4]);
        blockBfi = (ShearableBlock)lookupBlock(KeyNames.strings[0x2cb5 & ~0x7f4a]);
        blockBhO = (FlowerBlock)lookupBlock(BlockNames.strings[0x22ca & ~0x7583]);
        blockBgs = (TallGrassBlock)lookupBlock(KeyNames.strings[0x2b7 & 0x49b7]);
        blockBgW = lookupBlock(KeyNames.strings[0x50b8 & 0x4bd]);
        blockBhb = (DeadBushBlock)lookupBlock(KeyNames.strings[~0x7646 & 0x40bf]);
        blockBgf = (PlantBlockBase)lookupBlock(KeyNames.strings[~0x6545 & 0x20fa]);
        blockBgd = (PlantBlockBase)lookupBlock(KeyNames.strings[0x3bc & 0x48bd]);
        blockBfz = (PressurePlateBlock)lookupBlock(BlockNames.strings[0x32d & 0x420b]);
        blockBfG = (PressurePlateBlock)lookupBlock(BlockNames.strings[0x6a51 & ~0x6986]);
        blockBeu = lookupBlock(BlockNames.strings[0x5b2d & 0x2a9]);
        blockBeF = lookupBlock(BlockNames.strings[0x2233 & 0x16bf]);
        blockBgU = (AbstractDoubleHeightBlock)lookupBlock(KeyNames.strings[0x40c1 & 0xd5]);
        blockBgt = (AbstractDoubleHeightBlock)lookupBlock(ResourceNames.strings[0x433f & 0xa3f]);
        blockBgn = lookupBlock(BlockNames.strings[0x47d7 & ~0x55d0]);
        // Bootstrap2 and CompletionHandler both read this field, so it must resolve for dispensers
        // to work.
        explosiveBlock = lookupBlock(BlockNames.strings[~0x7da2 & 0x625d]);
        blockBeQ = lookupBlock(IdNames.strings[0x722 & ~0x7ccd]);
        blockBfb = lookupBlock(BlockNames.strings[0x233f & 0x46fe]);
        blockBhc = lookupBlock(BlockNames.strings[0x1e6f & 0x2246]);
        blockBgb = lookupBlock(BlockNames.strings[0x425e & 0x77e]);
        fireBlock = (FireBlock) lookupBlock(BlockNames.strings[0x29f9 & 0x41f3]);
        blockBgr = lookupBlock(BlockNames.strings[0x7335 & ~0x70ee]);
        blockBgu = lookupBlock(BlockNames.strings[~0x74b2 & 0x6e5]);
        blockBgp = (CactusBlock)lookupBlock(BlockNames.strings[~0x6519 & 0x67e]);
        blockBfc = (PowerDustBlock)lookupBlock(KeyNames.strings[0x70cc & 0x9e4]);
        blockBhn = lookupBlock(BlockNames.strings[~0x75e8 & 0x2653]);
        blockBei = lookupBlock(BlockNames.strings[0x356 & ~0x4ded]);
        blockBfu = lookupBlock(BlockNames.strings[0xa1e & 0x30e]);
        blockBeI = lookupBlock(BlockNames.strings[0x138f & 0x229e]);
        blockBhw = lookupBlock(KeyNames.strings[0x8cb & 0x25ee]);
        blockBgg = lookupBlock(BlockNames.strings[0x6a5 & 0x126f]);
        blockBeY = lookupBlock(KeyNames.strings[0x48db & ~0x7f34]);
        blockBeW = lookupBlock(KeyNames.strings[0x48ec & ~0x5f33]);
        blockBfF = lookupBlock(RegistryNames.strings[0x138a & 0x43ab]);
        blockBeB = lookupBlock(BlockNames.strings[0x43aa & ~0x7955]);
        blockBeL = lookupBlock(BlockNames.strings[0x12bf & ~0x7d54]);
        blockBgX = lookupBlock(BlockNames.strings[~0x7953 & 0x62ac]);
        blockBfe = lookupBlock(BlockNames.strings[~0x7452 & 0x46ad]);
        blockBgZ = lookupBlock(BlockNames.strings[0x42fe & ~0x4950]);
        blockBfv = lookupBlock(IdNames.strings[0xab6 & ~0x3a09]);
        blockBho = lookupBlock(BlockNames.strings[~0x58a3 & 0x124c]);
        blockBgj = lookupBlock(BlockNames.strings[0x427d & ~0x5da3]);
        blockBew = lookupBlock(KeyNames.strings[0x5cf & 0x8ee]);
        blockBhr = lookupBlock(BlockNames.strings[~0x2d85 & 0xabe]);
        blockBgx = lookupBlock(BlockNames.strings[~0x6984 & 0x425b]);
        blockBfk = lookupBlock(BlockNames.strings[0x13b5 & 0x62b4]);
        blockBeN = lookupBlock(BlockNames.strings[~0x5d8a & 0x2e7]);
        blockBfP = lookupBlock(BlockNames.strings[~0x69a0 & 0x6bef]);
        blockBhx = lookupBlock(KeyNames.strings[~0x762d & 0x4d2]);
        blockBhA = lookupBlock(KeyNames.strings[~0x7f24 & 0x60d3]);
        blockBgw = lookupBlock(BlockNames.strings[0x4ad0 & ~0x59ad]);
        blockBgA = lookupBlock(BlockNames.strings[0x2da & 0x65a]);
        blockBhs = lookupBlock(BlockNames.strings[0x7655 & 0x35d]);
        blockBfR = lookupBlock(BlockNames.strings[0x2b7 & 0x4271]);
        blockBhm = lookupBlock(ResourceNames.strings[0x26c & 0x10fa]);
        blockBhM = (SugarCaneBlock)lookupBlock(IdNames.strings[0x38ff & 0x1db]);
        blockBfr = lookupBlock(BlockNames.strings[~0x3df0 & 0x25a]);
        stalkBlock = (StalkBlock)lookupBlock(BlockNames.strings[0x1abb & ~0x1d00]);
        blockBfa = lookupBlock(BlockNames.strings[0x4a36 & ~0x7dc1]);
        blockBeV = lookupBlock(KeyNames.strings[0x44de & ~0x7d29]);
        blockBfD = lookupBlock(BlockNames.strings[0x6a9f & 0x71b]);
        blockBgB = lookupBlock(BlockNames.strings[0x21c & 0xbbd]);
        blockBef = lookupBlock(BlockNames.strings[~0x1dc2 & 0xb5d]);
        blockBeh = lookupBlock(BlockNames.strings[0x221e & 0x121e]);
        blockBhd = lookupBlock(BlockNames.strings[0x3b1f & ~0x79e0]);
        placeableBlock = lookupBlock(BlockNames.strings[~0x5db6 & 0x5a4d]);
        blockBeJ = lookupBlock(BlockNames.strings[0x5640 & 0x3c0]);
        blockBes = lookupBlock(BlockNames.strings[0x3f6 & 0x3657]);
        blockBhJ = lookupBlock(BlockNames.strings[0x2667 & 0x3a7]);
        blockBgC = (PortalBlock)lookupBlock(ResourceNames.strings[0x12fe & 0x6073]);
        blockBgT = lookupBlock(BlockNames.strings[0x223c & ~0x7c43]);
        blockBfJ = lookupBlock(BlockNames.strings[0x3c5 & 0x2cd]);
        redstoneRepeater = (BlockRedstoneRepeater)lookupBlock(KeyNames.strings[0x10db & 0x44df]);
        blockBgS = (BlockRedstoneRepeater)lookupBlock(KeyNames.strings[0x8fc & ~0x3f21]);
        blockBex = lookupBlock(BlockNames.strings[0x135f & 0x2a5f]);
        blockBfK = lookupBlock(KeyNames.strings[~0x7721 & 0x44df]);
        blockBej = lookupBlock(ResourceNames.strings[0xa5d & ~0x5882]);
        blockBeC = lookupBlock(BlockNames.strings[0x33f & 0x1393]);
        blockBeO = lookupBlock(BlockNames.strings[~0x3ceb & 0xb54]);
        blockBec = lookupBlock(BlockNames.strings[0x2f6 & 0x23a]);
        blockBff = lookupBlock(BlockNames.strings[0xa66 & ~0x38d9]);
        blockBgH = lookupBlock(BlockNames.strings[0x63bd & ~0x7d80]);
        blockBfq = lookupBlock(KeyNames.strings[0xf7 & ~0x7e16]);
        blockBhy = lookupBlock(KeyNames.strings[0x9f3 & 0x20e3]);
        blockBfy = lookupBlock(BlockNames.strings[0x326f & ~0x759e]);
        blockBfh = lookupBlock(KeyNames.strings[0xec & 0x10e4]);
        blockBhg = lookupBlock(BlockNames.strings[0x2260 & 0x72b]);
        blockBev = lookupBlock(BlockNames.strings[0x423d & ~0x7d5e]);
        blockBfN = lookupBlock(BlockNames.strings[~0x3d89 & 0x1623]);
        blockBha = lookupBlock(BlockNames.strings[0x327 & 0xe7b]);
        blockBhe = lookupBlock(BlockNames.strings[0x2a24 & ~0x7c1b]);
        blockBfw = lookupBlock(BlockNames.strings[~0x7963 & 0x1a08]);
        blockBhf = lookupBlock(BlockNames.strings[0x259 & 0x46fb]);
        blockBfZ = (DirtSpreadBlock)lookupBlock(BlockNames.strings[0x2bf & ~0x7cc0]);
        blockBht = lookupBlock(BlockNames.strings[~0x6d95 & 0x26e2]);
        blockBhp = lookupBlock(BlockNames.strings[0x6341 & 0xac5]);
        blockBhL = lookupBlock(BlockNames.strings[0x252 & ~0x38bd]);
        blockBhh = lookupBlock(BlockNames.strings[~0x5c34 & 0x1257]);
        blockBgc = lookupBlock(BlockNames.strings[0xfdd & 0x2df]);
        blockBfY = lookupBlock(BlockNames.strings[0x321a & 0x638]);
        blockBhC = lookupBlock(BlockNames.strings[0x43f3 & 0x12e3]);
        blockBgv = (BeaconBlock)lookupBlock(BlockNames.strings[~0x7d0b & 0xae6]);
        blockBhj = lookupBlock(KeyNames.strings[0x12ee & 0x2cef]);
        blockBfl = lookupBlock(BlockNames.strings[~0x5d64 & 0x1279]);
        blockBel = lookupBlock(BlockNames.strings[0x425a & 0x21a]);
        blockBhQ = lookupBlock(BlockNames.strings[0x355 & 0x3335]);
        blockBgJ = lookupBlock(BlockNames.strings[0x734e & 0xaee]);
        blockBeg = lookupBlock(KeyNames.strings[0x10fb & ~0x5f08]);
        blockBfo = (AbstractDoubleHeightBlock)lookupBlock(KeyNames.strings[0x48fd & 0x11f4]);
        blockBfH = (AbstractDoubleHeightBlock)lookupBlock(KeyNames.strings[0x2fd & 0x54f5]);
        blockBgl = lookupBlock(KeyNames.strings[0x60f7 & 0x9f6]);
        blockBft = lookupBlock(BlockNames.strings[0x2252 & 0x5373]);
        blockBgi = lookupBlock(BlockNames.strings[0x1a17 & 0x427f]);
        blockBeP = lookupBlock(BlockNames.strings[0x637a & 0x1268]);
        blockBhz = (TripwireHookBlock)lookupBlock(BlockNames.strings[~0x5d99 & 0x1371]);
        blockBeE = lookupBlock(KeyNames.strings[0x28ff & 0x40fb]);
        blockBgo = lookupBlock(BlockNames.strings[~0x7de9 & 0x1696]);
        blockBfs = lookupBlock(BlockNames.strings[~0x1da8 & 0x27f]);
        blockBfC = lookupBlock(BlockNames.strings[~0x3df9 & 0x1616]);
        blockBfx = lookupBlock(BlockNames.strings[0x637 & ~0x65c0]);
        blockBfI = lookupBlock(BlockNames.strings[~0x3cf0 & 0x338e]);
        blockBgP = (TileEntityBlock)lookupBlock(BlockNames.strings[0x605 & 0x42ac]);
        blockBhK = lookupBlock(ResourceNames.strings[0x4a67 & 0x777]);
        blockBhB = lookupBlock(BlockNames.strings[0x2ef & 0x66fb]);
        blockBfA = lookupBlock(RegistryNames.strings[0x53f9 & 0x3c1]);
        blockBeM = lookupBlock(KeyNames.strings[~0x767c & 0x562]);
        blockBfp = lookupBlock(BlockNames.strings[0xee7 & ~0x2d83]);
        blockBek = (WitherSkullBlock)lookupBlock(RegistryNames.strings[0xa8a & 0x6ca]);
        blockBep = lookupBlock(BlockNames.strings[0x33b & 0x391f]);
        blockBfM = lookupBlock(BlockNames.strings[~0x7c98 & 0x22ff]);
        blockBfL = lookupBlock(BlockNames.strings[0x2fb & 0x433b]);
        blockBgR = lookupBlock(BlockNames.strings[~0x7cd0 & 0x322f]);
        blockBgh = (ComparatorBlock)lookupBlock(KeyNames.strings[0x27e7 & ~0x7ef9]);
        blockBeA = (ComparatorBlock)lookupBlock(KeyNames.strings[0x4347 & 0x1187]);
        blockBhF = (DaylightDetectorBlock)lookupBlock(BlockNames.strings[0x210 & 0x1f1a]);
        blockBhE = (DaylightDetectorBlock)lookupBlock(KeyNames.strings[0x11e & 0x27fd]);
        blockBgq = lookupBlock(BlockNames.strings[~0x7db2 & 0x24d]);
        blockBhl = lookupBlock(BlockNames.strings[0xb5b & 0x76ca]);
        blockBhv = (HopperBlock)lookupBlock(BlockNames.strings[~0x688c & 0x4a38]);
        blockBfd = lookupBlock(ResourceNames.strings[~0x1992 & 0x1b6c]);
        blockBgm = lookupBlock(BlockNames.strings[0xe6b & 0x24b]);
        blockBhq = lookupBlock(BlockNames.strings[0x4373 & ~0x51f8]);
        blockBhN = lookupBlock(BlockNames.strings[0x221f & ~0x74ca]);
        blockBeD = lookupBlock(KeyNames.strings[0x70f & 0x110b]);
        blockBgE = lookupBlock(BlockNames.strings[~0x7eea & 0x819]);
        blockBgO = lookupBlock(BlockNames.strings[~0x190a & 0x1335]);
        blockBgL = lookupBlock(BlockNames.strings[0x233f & 0x122e]);
        blockBgQ = lookupBlock(KeyNames.strings[~0x7aa8 & 0x115]);
        blockBfV = lookupBlock(BlockNames.strings[0x526d & 0x22d]);
        blockBeH = lookupBlock(BlockNames.strings[0x235b & 0x420f]);
        blockBhH = lookupBlock(BlockNames.strings[~0x7d98 & 0x2647]);
        blockBfW = lookupBlock(BlockNames.strings[0x2342 & ~0x75e5]);
        blockBgF = lookupBlock(BlockNames.strings[0xa0f & ~0x1990]);
        blockBhD = lookupBlock(BlockNames.strings[0x24d & ~0x6fe0]);
        blockBgG = (BedBlock)lookupBlock(KeyNames.strings[0x1199 & 0xd19]);
        stainedGlass = (StainedGlassBlock)lookupBlock(KeyNames.strings[0x40df & 0xdd]);
        stainedGlassPane = (StainedGlassPaneBlock)lookupBlock(KeyNames.strings[~0x6ad0 & 0x18c]);
        blockBhP = lookupBlock(ResourceNames.strings[~0x486c & 0x2db]);
        blockBfB = lookupBlock(BlockNames.strings[~0x6da2 & 0xad4]);
        blockBeS = lookupBlock(KeyNames.strings[~0x7ce5 & 0x415a]);
        blockBhk = lookupBlock(KeyNames.strings[~0x6ea0 & 0x411b]);
        blockBfE = lookupBlock(ResourceNames.strings[0x1329 & 0x4639]);
        blockBfO = lookupBlock(BlockNames.strings[0x277 & 0xb53]);
        blockBgK = (AbstractDoubleHeightBlock)lookupBlock(KeyNames.strings[0x55e & ~0x5440]);
        blockBgy = (AbstractDoubleHeightBlock)lookupBlock(KeyNames.strings[0x215f & 0x11f]);
    }

    /**
     * Builds a new ResourceLocation on every call, 198 times during class initialization. Whatever
     * the registry returns for the key is stored as is, and nothing here checks it.
     */
    private static Block2 lookupBlock(String key) {
        return Block2.REGISTRY.get(new ResourceLocation(key));
    }

}
