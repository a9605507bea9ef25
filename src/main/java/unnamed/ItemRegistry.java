/*
 * Resolves a fixed set of registry entries into public static final fields in a single pass, so
 * other code can read them like constants. The static initializer first requires GameBootstrap to
 * report that it has run. Then, for each field, it takes a name from one of several string tables,
 * turns it into a ResourceLocation through lookupItem, and queries Block.registry. Entries with a
 * narrower type are downcast as they are stored. The only state is the fields themselves, written
 * once under the JVM's class-initialization lock and final afterwards, and a failure anywhere in
 * the block leaves the whole class unusable.
 */
package unnamed;

/**
 * Holds one shared reference per registry entry, resolved once when this class is first
 * initialized. Any access to a field here triggers that initialization. Reference types are never
 * inlined as compile-time constants, so the check against GameBootstrap always runs before any caller
 * sees a value.
 */
public class ItemRegistry extends Items {
	/**
	 * Every field here is a blank final, so the language forces the static block to assign each
	 * one exactly once; a field added without an assignment, or assigned twice, fails to compile.
	 * Declaration order is unrelated to the order of assignment below. Static fields that this
	 * class only inherits from Items are outside all of this: reading one, even written as
	 * ItemRegistry.name, initializes only Items and skips the bootstrap check in this class.
	 */
	public static final Block block1;
	public static final Block block2;
	public static final Block block3;
	public static final Block block4;
	public static final Block block5;
	public static final Block block6;
	public static final Block block7;
	public static final Block block8;
	/**
	 * Typed narrower than Block, like every ItemArmor field, so the static block stores it through
	 * a cast. The compiler accepts the cast, but only the run time checks it, since lookupItem is
	 * declared to return Block. Changing the declared type here means changing that cast with it.
	 */
	public static final ItemArmor plant1;
	public static final ItemArmor plant2;
	public static final Block block9;
	public static final Block block10;
	public static final Block block11;
	/**
	 * Like the ItemArmor fields, this field and the other singly typed ones (boat, variantBlock,
	 * waterPlant, use, enchant, thrown, bow) are cast from lookupItem's Block result. Each cast
	 * has to name the field's declared type or a subtype of it, or the assignment does not
	 * compile.
	 */
	public static final FilledMapItem mapItem;
	public static final Block block12;
	public static final ItemArmor plant3;
	public static final Block block13;
	public static final Block block14;
	public static final Block block15;
	public static final Block block16;
	public static final Block block17;
	public static final Block block18;
	public static final Block block19;
	public static final Block block20;
	public static final Block block21;
	public static final Block block22;
	public static final Block block23;
	public static final Block block24;
	public static final Block block25;
	public static final Block block26;
	public static final Block block27;
	public static final ItemArmor plant4;
	public static final Block block28;
	public static final Block block29;
	public static final Block block30;
	public static final Block block31;
	public static final Block block32;
	public static final Block block33;
	public static final Block block34;
	public static final Block block35;
	public static final Block block36;
	public static final Block block37;
	public static final ItemArmor plant5;
	public static final Block block38;
	public static final Block block39;
	public static final Block block40;
	public static final Block block41;
	public static final Block block42;
	public static final Block block43;
	public static final Block block44;
	public static final Block block45;
	public static final Block block46;
	public static final ItemArmor plant6;
	public static final ArmorStandItem boat;
	public static final Block block47;
	public static final Block block48;
	public static final Block block49;
	public static final Block block50;
	public static final Block block51;
	public static final Block block52;
	public static final Block block53;
	public static final Block block54;
	public static final Block block55;
	public static final Block block56;
	public static final Block block57;
	public static final Block block58;
	public static final Block block59;
	public static final ItemArmor plant7;
	public static final Block block60;
	public static final Block block61;
	public static final Block block62;
	public static final Block block63;
	public static final Block block64;
	public static final Block block65;
	public static final Block block66;
	public static final Block block67;
	public static final Block block68;
	public static final Block block69;
	public static final Block block70;
	public static final Block block71;
	public static final Block block72;
	public static final Block block73;
	public static final Block block74;
	public static final Block block75;
	public static final Block block76;
	public static final Block block77;
	public static final ItemArmor plant8;
	public static final Block block78;
	public static final ItemArmor plant9;
	public static final PotionItem variantBlock;
	public static final Block block79;
	public static final Block block80;
	public static final Block block81;
	public static final Block block82;
	public static final Block block83;
	public static final Block block84;
	public static final Block block85;
	public static final Block block86;
	public static final ItemArmor plant10;
	public static final Block block87;
	public static final Block block88;
	public static final Block block89;
	public static final Block block90;
	public static final Block block91;
	public static final ItemArmor plant11;
	public static final Block block92;
	public static final Block block93;
	public static final Block block94;
	public static final Block block95;
	public static final Block block96;
	public static final ShearsItem waterPlant;
	public static final Block block97;
	public static final EmptyMapItem use;
	public static final Block block98;
	public static final Block block99;
	public static final Block block100;
	public static final Block block101;
	public static final Block block102;
	public static final Block block103;
	public static final Block block104;
	public static final ItemArmor plant12;
	public static final Block block105;
	public static final Block block106;
	public static final Block block107;
	public static final Block block108;
	public static final Block block109;
	public static final Block block110;
	public static final EnchantedBookBlock enchant;
	public static final Block block111;
	public static final Block block112;
	public static final Block block113;
	public static final ItemArmor plant13;
	public static final ItemArmor plant14;
	public static final Block block114;
	public static final Block block115;
	public static final ItemArmor plant15;
	public static final ItemArmor plant16;
	public static final Block block116;
	public static final Block block117;
	public static final Block block118;
	public static final ItemArmor plant17;
	public static final Block block119;
	public static final FishingRodItem thrown;
	public static final Block block120;
	public static final Block block121;
	public static final Block block122;
	public static final Block block123;
	public static final Block block124;
	public static final Block block125;
	public static final Block block126;
	public static final Block block127;
	public static final Block block128;
	public static final Block block129;
	public static final Block block130;
	public static final ItemArmor plant18;
	public static final Block block131;
	public static final Block block132;
	public static final Block block133;
	public static final Block block134;
	public static final Block block135;
	public static final Block block136;
	public static final Block block137;
	public static final Block block138;
	public static final Block block139;
	public static final Block block140;
	public static final Block block141;
	public static final Block block142;
	public static final ItemArmor plant19;
	public static final Block block143;
	public static final Block block144;
	public static final Block block145;
	public static final Block block146;
	public static final Block block147;
	public static final ItemArmor plant20;
	public static final Block block148;
	public static final Block block149;
	public static final Block block150;
	public static final Block block151;
	public static final ItemBow bow;
	public static final Block block152;
	public static final Block block153;
	public static final Block block154;
	public static final Block block155;
	public static final Block block156;
	public static final Block block157;
	public static final Block block158;
	public static final Block block159;

	static {
		// Lookups only work once the bootstrap has run
		if(!GameBootstrap.isInitialized()) throw new RuntimeException(StringTable2.strings[0x27b & ~0x3ea4]);
		// Each index is a constant expression built from int literals with & and ~, which the
		// compiler folds into one value. To change an entry, recompute the expression and make
		// sure it lands on the intended slot of the table named on that line. An index past the
		// end throws ArrayIndexOutOfBoundsException and aborts initialization just like the check
		// above. This first lookup also initializes the nested StringTable.
		block102 = lookupItem(StringTable.strings[0x4be9 & 0x269]);
		// Any unchecked exception from a lookup stops the block at that line. Fields already
		// assigned are lost with the class, because no code can reach them once initialization has
		// failed.
		block16 = lookupItem(StringTable.strings[0x26a & ~0x1d05]);
		block110 = lookupItem(StringTable.strings[0xa6f & ~0x6994]);
		block29 = lookupItem(StringTable.strings[0x127e & 0xb6d]);
		block63 = lookupItem(StringTable.strings[~0x3d82 & 0x26d]);
		// The cast is checked against whatever object Block.registry.get returns. A
		// ClassCastException here propagates out of the static block, so one wrongly typed entry
		// makes every field of this class unreachable, not just this one.
		bow = (ItemBow) lookupItem(AuxStringTable.strings[0x67ec & 0x1abc]);
		block83 = lookupItem(StringTable.strings[0x12d & 0x307]);
		// AuxStringTable, ExtraStringTable and the nested StringTable are separate arrays, so the
		// same index expression selects different names depending on which table a line uses.
		// Moving a line to another table changes which entry it resolves.
		block39 = lookupItem(AuxStringTable.strings[0x2b8 & 0x3b5]);
		block108 = lookupItem(StringTable.strings[0x23fe & ~0x7191]);
		block51 = lookupItem(StringTable.strings[~0x3d10 & 0x266f]);
		block22 = lookupItem(StringTable.strings[0x5671 & 0x370]);
		block4 = lookupItem(StringTable.strings[~0x7d8e & 0x1ef1]);
		block80 = lookupItem(StringTable.strings[0x1272 & ~0x7d0d]);
		block66 = lookupItem(StringTable.strings[0x2373 & ~0x6d8c]);
		block135 = lookupItem(StringTable.strings[0x437e & ~0x718b]);
		block1 = lookupItem(StringTable.strings[0x13ff & 0x2a75]);
		block116 = lookupItem(StringTable.strings[0x676 & ~0x6d08]);
		block18 = lookupItem(StringTable.strings[0x2277 & 0xa7f]);
		block126 = lookupItem(StringTable.strings[0x52f8 & 0x278]);
		block50 = lookupItem(StringTable.strings[0x3679 & ~0x7d84]);
		block53 = lookupItem(StringTable.strings[0x2fe & ~0x985]);
		block153 = lookupItem(StringTable.strings[~0x7d84 & 0x427f]);
		block70 = lookupItem(StringTable.strings[~0x3d82 & 0x27e]);
		block34 = lookupItem(StringTable.strings[~0x2d82 & 0xa7f]);
		block89 = lookupItem(StringTable.strings[0x67f & 0xa7e]);
		block62 = lookupItem(StringTable.strings[0x3ff & ~0x6d80]);
		block122 = lookupItem(StringTable.strings[0x2ba2 & 0x2d0]);
		block55 = lookupItem(StringTable.strings[0x6b1 & 0x6385]);
		block120 = lookupItem(StringTable.strings[0xe8b & ~0x7c69]);
		block28 = lookupItem(StringTable.strings[~0x7d68 & 0x2ab]);
		block134 = lookupItem(StringTable.strings[0x2f6 & 0x6a8c]);
		block11 = lookupItem(StringTable.strings[0x3a87 & ~0x3c72]);
		block90 = lookupItem(StringTable.strings[0x5a8f & 0x2a6]);
		block32 = lookupItem(StringTable.strings[~0x6c68 & 0x66c7]);
		block91 = lookupItem(StringTable.strings[~0x6c71 & 0xeb8]);
		block111 = lookupItem(StringTable.strings[~0x6d76 & 0x42eb]);
		block44 = lookupItem(StringTable.strings[0x22eb & 0x68a]);
		block24 = lookupItem(StringTable.strings[0x228f & ~0x6d04]);
		block8 = lookupItem(StringTable.strings[0x42dc & 0x3ac]);
		block60 = lookupItem(StringTable.strings[0x4aad & ~0x7830]);
		block33 = lookupItem(StringTable.strings[0x28e & 0x38e]);
		block76 = lookupItem(StringTable.strings[0x29f & ~0x7d70]);
		// The ItemArmor fields are grouped here but follow the same rules as the rest: one
		// assignment each, and a downcast that throws only on a non-null object of another type.
		plant12 = (ItemArmor) lookupItem(StringTable.strings[0x1398 & 0x4ad5]);
		plant11 = (ItemArmor) lookupItem(StringTable.strings[0x2b9 & 0x4695]);
		plant18 = (ItemArmor) lookupItem(StringTable.strings[0x293 & 0x292]);
		plant19 = (ItemArmor) lookupItem(StringTable.strings[0x29f & 0x32f3]);
		plant10 = (ItemArmor) lookupItem(StringTable.strings[0x129e & 0x7d5]);
		plant9 = (ItemArmor) lookupItem(StringTable.strings[0xe9f & 0x13b5]);
		plant7 = (ItemArmor) lookupItem(StringTable.strings[0x5eb6 & 0x2de]);
		plant1 = (ItemArmor) lookupItem(StringTable.strings[0x1ab7 & ~0x3d60]);
		plant3 = (ItemArmor) lookupItem(StringTable.strings[0x5a99 & 0x2da]);
		plant8 = (ItemArmor) lookupItem(StringTable.strings[0x4399 & 0x299]);
		plant15 = (ItemArmor) lookupItem(StringTable.strings[0x69b & ~0x3425]);
		plant2 = (ItemArmor) lookupItem(StringTable.strings[~0x6d24 & 0x429b]);
		plant17 = (ItemArmor) lookupItem(StringTable.strings[0x29c & 0x53dc]);
		plant20 = (ItemArmor) lookupItem(StringTable.strings[0x79d & 0x29d]);
		plant4 = (ItemArmor) lookupItem(StringTable.strings[0xe9e & 0x2de]);
		plant16 = (ItemArmor) lookupItem(StringTable.strings[~0x7560 & 0x429f]);
		plant13 = (ItemArmor) lookupItem(StringTable.strings[0x2f1 & ~0x755b]);
		plant5 = (ItemArmor) lookupItem(StringTable.strings[0x2a3 & 0x2a9]);
		plant14 = (ItemArmor) lookupItem(StringTable.strings[0x2ae & 0x52b2]);
		plant6 = (ItemArmor) lookupItem(StringTable.strings[0x3af & ~0x215c]);
		// If Block.registry.get yields null for a name, the field simply holds null. Nothing in
		// this class reports it, so the problem shows up later, wherever that field is
		// dereferenced.
		block36 = lookupItem(StringTable.strings[0x42ac & ~0x7d4a]);
		block12 = lookupItem(StringTable.strings[~0x958 & 0x3a5]);
		block128 = lookupItem(StringTable.strings[~0x3d19 & 0xab6]);
		block105 = lookupItem(StringTable.strings[0x23a7 & 0x46a7]);
		block148 = lookupItem(StringTable.strings[0x72e8 & ~0x7d52]);
		block56 = lookupItem(StringTable.strings[0x22b9 & 0x2eb]);
		block64 = lookupItem(ExtraStringTable.strings[~0x5425 & 0x138b]);
		block17 = lookupItem(StringTable.strings[0x12ea & 0x4fbb]);
		block119 = lookupItem(StringTable.strings[0x2eb & ~0x4c44]);
		block77 = lookupItem(StringTable.strings[0x2ec & 0x46ac]);
		block35 = lookupItem(StringTable.strings[0x22af & ~0x6502]);
		block154 = lookupItem(StringTable.strings[0x4abe & ~0x4c51]);
		block140 = lookupItem(StringTable.strings[~0x7550 & 0x22ef]);
		block124 = lookupItem(StringTable.strings[0x12f8 & 0x63b5]);
		block54 = lookupItem(StringTable.strings[~0x7d4e & 0x32b1]);
		block114 = lookupItem(StringTable.strings[0xbb2 & 0x2ba]);
		block156 = lookupItem(StringTable.strings[0x2b3 & 0x47f3]);
		block139 = lookupItem(StringTable.strings[0x2f4 & ~0x6d4a]);
		block142 = lookupItem(AuxStringTable.strings[0x3bf & ~0x3410]);
		block96 = lookupItem(StringTable.strings[~0x7548 & 0x53fd]);
		block138 = lookupItem(StringTable.strings[0x42b6 & 0xbb6]);
		block151 = lookupItem(StringTable.strings[0x1fb7 & ~0x7d48]);
		block19 = lookupItem(StringTable.strings[~0x5802 & 0x1ab8]);
		block159 = lookupItem(StringTable.strings[0xab9 & ~0x4806]);
		block75 = lookupItem(StringTable.strings[0x46bf & 0x3ba]);
		block48 = lookupItem(StringTable.strings[0x3bb & 0x2ebb]);
		block118 = lookupItem(StringTable.strings[~0x7503 & 0x3bc]);
		block14 = lookupItem(StringTable.strings[0x22bf & ~0x6d02]);
		block15 = lookupItem(StringTable.strings[0x12be & ~0x1c41]);
		block47 = lookupItem(StringTable.strings[0x22bf & ~0x2900]);
		block13 = lookupItem(StringTable.strings[0x26e0 & 0xbd0]);
		block107 = lookupItem(StringTable.strings[0x2bd9 & 0x2e5]);
		block129 = lookupItem(AuxStringTable.strings[~0x7f89 & 0x2876]);
		thrown = (FishingRodItem) lookupItem(AuxStringTable.strings[~0x6149 & 0x43b3]);
		block106 = lookupItem(AuxStringTable.strings[0x467f & ~0x7f08]);
		block49 = lookupItem(StringTable.strings[0xecb & ~0x7d0d]);
		block40 = lookupItem(ExtraStringTable.strings[0x13f7 & ~0x3c68]);
		block9 = lookupItem(ExtraStringTable.strings[0x3b8 & ~0x6c61]);
		block37 = lookupItem(ExtraStringTable.strings[~0x3c64 & 0xfb9]);
		block86 = lookupItem(StringTable.strings[0x43c3 & 0x22cb]);
		block158 = lookupItem(StringTable.strings[0x12c4 & 0x43c5]);
		block43 = lookupItem(StringTable.strings[0x2ef & 0x2c5]);
		block143 = lookupItem(StringTable.strings[0x43ee & 0x22d6]);
		block97 = lookupItem(StringTable.strings[0xac7 & 0x3f7]);
		block45 = lookupItem(StringTable.strings[0x2ad8 & ~0x7d37]);
		mapItem = (FilledMapItem) lookupItem(ExtraStringTable.strings[0x439f & 0xb9d]);
		waterPlant = (ShearsItem) lookupItem(StringTable.strings[0x26c9 & 0xbcb]);
		block145 = lookupItem(StringTable.strings[0x42cb & ~0x4531]);
		block155 = lookupItem(StringTable.strings[0x42cb & 0x1ecb]);
		block3 = lookupItem(StringTable.strings[~0x7d32 & 0x32de]);
		block26 = lookupItem(StringTable.strings[0x2cf & 0x16dd]);
		block101 = lookupItem(StringTable.strings[~0x7910 & 0x22ce]);
		block73 = lookupItem(StringTable.strings[~0x7d30 & 0x1fef]);
		block131 = lookupItem(StringTable.strings[~0x7c2b & 0x62da]);
		block41 = lookupItem(StringTable.strings[0x2d3 & 0x7f3]);
		block94 = lookupItem(StringTable.strings[0x43de & 0x26f4]);
		block5 = lookupItem(StringTable.strings[0x12dd & ~0x792e]);
		block87 = lookupItem(StringTable.strings[~0x6128 & 0x22d2]);
		block92 = lookupItem(StringTable.strings[0x3f7 & 0x2df]);
		block78 = lookupItem(StringTable.strings[0x43d5 & 0x2dd]);
		block127 = lookupItem(StringTable.strings[0x4fde & ~0x7d08]);
		block157 = lookupItem(StringTable.strings[0x2d8 & ~0x3506]);
		block115 = lookupItem(StringTable.strings[0x17df & ~0x7d26]);
		block117 = lookupItem(StringTable.strings[~0x3d21 & 0x2ada]);
		block88 = lookupItem(StringTable.strings[0x6db & 0x7adf]);
		block93 = lookupItem(StringTable.strings[0x6dc & 0x22dc]);
		block74 = lookupItem(StringTable.strings[0x2fd & ~0x7920]);
		variantBlock = (PotionItem) lookupItem(ExtraStringTable.strings[~0x7453 & 0x23ac]);
		block27 = lookupItem(StringTable.strings[0x42de & 0x6df]);
		block23 = lookupItem(StringTable.strings[0x17df & ~0x5d20]);
		block99 = lookupItem(StringTable.strings[~0x751f & 0x33fa]);
		block30 = lookupItem(StringTable.strings[~0x7d1e & 0x4af1]);
		block104 = lookupItem(StringTable.strings[0x42e2 & 0xafe]);
		block121 = lookupItem(StringTable.strings[0x13e3 & 0x26f7]);
		block95 = lookupItem(StringTable.strings[0x2f4 & 0xaee]);
		block100 = lookupItem(StringTable.strings[0x2e7 & ~0x551a]);
		block150 = lookupItem(StringTable.strings[~0x4519 & 0x42f7]);
		block7 = lookupItem(ExtraStringTable.strings[0x3ba & ~0x445]);
		block20 = lookupItem(StringTable.strings[~0x7918 & 0xaef]);
		block109 = lookupItem(StringTable.strings[~0x7d17 & 0x62ec]);
		block147 = lookupItem(StringTable.strings[0x72e9 & 0x2ed]);
		block85 = lookupItem(StringTable.strings[0x4312 & ~0x5c4d]);
		block25 = lookupItem(StringTable.strings[~0x5d11 & 0x6ea]);
		block67 = lookupItem(AuxStringTable.strings[0x9ee & 0x55ff]);
		block149 = lookupItem(StringTable.strings[0x17fb & 0x2aeb]);
		block144 = lookupItem(StringTable.strings[0x22ec & 0x42fe]);
		block10 = lookupItem(StringTable.strings[0x2ed & 0x2ed]);
		block82 = lookupItem(StringTable.strings[0xaef & 0x62ee]);
		block137 = lookupItem(StringTable.strings[0x3ef & ~0x3d00]);
		use = (EmptyMapItem) lookupItem(AuxStringTable.strings[0x15f0 & 0x63f0]);
		block46 = lookupItem(StringTable.strings[0x23f0 & 0x5afc]);
		block61 = lookupItem(ExtraStringTable.strings[0x76ca & 0x28f]);
		block79 = lookupItem(StringTable.strings[0x2ef1 & 0x3f9]);
		block133 = lookupItem(StringTable.strings[0x22f3 & 0x2f2]);
		block98 = lookupItem(StringTable.strings[0x22fb & 0x17f3]);
		block57 = lookupItem(StringTable.strings[0x5f0f & 0x34f]);
		block71 = lookupItem(StringTable.strings[0x2f4 & 0x36fc]);
		enchant = (EnchantedBookBlock) lookupItem(ExtraStringTable.strings[0x17cf & 0x3cb]);
		block21 = lookupItem(StringTable.strings[0x12f5 & 0x2f7]);
		block2 = lookupItem(StringTable.strings[0x42f7 & 0x23fe]);
		block113 = lookupItem(StringTable.strings[0x6af7 & 0x12ff]);
		block42 = lookupItem(StringTable.strings[0x6fb & ~0x6c07]);
		block38 = lookupItem(StringTable.strings[0x23fb & ~0x7506]);
		boat = (ArmorStandItem) lookupItem(StringTable.strings[0x13fa & ~0x3d01]);
		block152 = lookupItem(StringTable.strings[0x42fb & 0x1afb]);
		block31 = lookupItem(StringTable.strings[0x12fe & ~0x5003]);
		block69 = lookupItem(StringTable.strings[0xaff & 0x12fd]);
		block68 = lookupItem(StringTable.strings[0x12fe & 0x42fe]);
		block123 = lookupItem(StringTable.strings[0x42ff & 0x1bff]);
		block52 = lookupItem(StringTable.strings[~0x5ceb & 0x5f30]);
		block103 = lookupItem(StringTable.strings[0x270c & ~0x647d]);
		block130 = lookupItem(StringTable.strings[~0x34fe & 0x230b]);
		block125 = lookupItem(StringTable.strings[0x4b0b & ~0x7cd9]);
		block136 = lookupItem(StringTable.strings[0x6303 & ~0x7c88]);
		block58 = lookupItem(StringTable.strings[0x6386 & 0x325]);
		block59 = lookupItem(StringTable.strings[~0x74ea & 0x7325]);
		block6 = lookupItem(StringTable.strings[0x3307 & 0x4716]);
		block146 = lookupItem(StringTable.strings[0x4397 & 0x2307]);
		block84 = lookupItem(StringTable.strings[~0x78f5 & 0x4308]);
		block141 = lookupItem(StringTable.strings[0x5349 & 0x2b1d]);
		block132 = lookupItem(StringTable.strings[0x1f2a & ~0x7c35]);
		block72 = lookupItem(StringTable.strings[0x17eb & 0x6b1b]);
		block112 = lookupItem(StringTable.strings[0x1b4c & 0x38c]);
		block81 = lookupItem(StringTable.strings[0xb4f & 0x170d]);
		// Class initialization completes only after this last assignment. Threads that touched the
		// class meanwhile block until then, so none of them observes a partly filled set of
		// fields.
		block65 = lookupItem(ExtraStringTable.strings[0x63f9 & ~0x7c1e]);
	}
	
	/**
	 * Wraps a plain name in a ResourceLocation and asks the shared Block registry for it. The result
	 * is returned without any check, so what a missing name yields is decided entirely by
	 * Block.registry.get.
	 */
	private static Block lookupItem(String name) {
		// A fresh ResourceLocation is built for every call, and the registry is queried only while
		// the static block runs. Reading a field afterwards does no lookup at all. The name is
		// passed on unchanged, so any check on its form happens inside ResourceLocation, and an
		// exception from there would abort initialization like any other.
		return Block.registry.get(new ResourceLocation(name));
	}

	/**
	 * The item names this file reads as StringTable stand at these indices in StringTableE, so the
	 * name points there for this class (private, so subclasses keep the package's StringTable).
	 */
	private static final class StringTable {
		/**
		 * Copies the reference, not the array, so both names point at the same String[] object,
		 * and an element written through either is visible through the other. This nested class is
		 * initialized on its first use, the first StringTable lookup in the static block, and that
		 * read in turn initializes StringTableE if it has not been already.
		 */
		static final String[] strings = StringTableE.strings;
	}
}
