/*
 * Registers each block's item form and each standalone item into one shared registry, keyed by
 * both a numeric id and a ResourceLocation, and supplies default item behaviour that subclasses
 * override. registerAll fills the registry in a fixed order: first the block-backed entries
 * through register or registerDefault, then standalone entries through registerByName with
 * explicit ids. Every path ends in registerByKey. Only the block-backed path also records the
 * entry in byKey. The static lookups getById, fromString, getRawId and getByKey only see what has
 * already been registered, so they find nothing before registerAll runs. Instances are configured
 * through chained setters that each return this.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Serves as both the registry holder, through its static members, and the base item type. A plain
 * instance is a complete item with default behaviour, as the many new Block() entries in
 * registerAll show.
 */
public class Block
{
   /**
    * Read by isHidden, isDamageable, isWeapon and hasSubtypes, and changed only through setHidden.
    * In registerAll, only entries 349 and 350 set it to true.
    */
   protected boolean hidden;
   /**
    * Shared by every instance. registerByKey is the single place that writes to it, and getById,
    * getRawId and fromString read from it.
    */
   public static final RegistryMap<ResourceLocation, Block> registry = new RegistryMap<ResourceLocation, Block>();
   /**
    * Written only by register, so it holds only block-backed entries. Items added through
    * registerByName are in the registry but not in this map, and getByKey returns null for them.
    */
   private static final Map<Block2, Block> byKey = Maps.newHashMap();
   /**
    * Stays null unless setLabel runs. hasLabel is true only when getLabelText returns something
    * non-null.
    */
   private String label;
   /**
    * Appended to a fixed prefix in getUnlocalizedName and getTranslationKey. If setName was never
    * called, Java string concatenation appends the text null instead of failing.
    */
   private String name;
   /**
    * Defaults to 0 and can change only through setMaxDamage. While it is 0, isDamageable is false
    * and so is isSingleUse.
    */
   private int maxDamage;
   /**
    * Holds whatever setMaterial was given, including null. Entry 422 passes null explicitly, so
    * getMaterial returns null for it.
    */
   private CreativeTab material;
   /**
    * Starts false and can only be switched on by setEnabled. No method turns it back off.
    */
   protected boolean enabled;
   /**
    * Set to 64 by the constructor and replaced by setStackSize. isSingleUse compares it to 1
    * through getStackSize.
    */
   protected int stackSize;
   /**
    * Assigned once in the static initializer by parsing a UUID string. A malformed string would
    * throw during class initialization.
    */
   protected static final UUID uniqueId;
   /**
    * A single Random created in the static initializer and shared by all instances through this
    * protected static field.
    */
   protected static Random random;
   /**
    * Null unless setParent runs. In registerAll, entries 326, 327 and 335 point at the entry 325
    * instance.
    */
   private Block parent;
   
   /**
    * Setting 64 here means every entry starts at that stack size unless a chained setStackSize
    * call changes it, as entries 252, 282 and 283 do.
    */
   public Block() {
      this.stackSize = 64;
   }
   
   /**
    * Registers all entries in one pass, and the call order is the insertion order into the
    * registry. The block-backed entries come first and take their ids and keys from Block2. The
    * rest use the literal ids 256 through 425, 427 through 431, and 2256 through 2267, each paired
    * with a string key. Running it twice would register every id and key again, with whatever
    * result RegistryMap gives for repeats.
    */
   public static void registerAll() {
      // In this pattern the same Block2 is passed twice, together with a function object, and the
      // display name is set through setUnlocalizedNameSelf rather than setName. Because it goes
      // through register, the entry also lands in byKey.
      register(Blocks.bga, new ColoredItemBlock(Blocks.bga, Blocks.bga, new ItemNameByStackFunction()).setUnlocalizedNameSelf(q.strings[0x6c4 & 0xa0f]));
      register(Blocks.bgz, new ItemMultiTexture(Blocks.bgz, false));
      register(Blocks.bgM, new ColoredItemBlock(Blocks.bgM, Blocks.bgM, new ItemNameByFoodFunction()).setUnlocalizedNameSelf(q.strings[~0x6d74 & 0x64f]));
      // Uses the plain ItemBlock wrapper. This is the most common case for blocks without custom
      // item behaviour.
      registerDefault(Blocks.bhI);
      register(Blocks.bfQ, new ColoredItemBlock(Blocks.bfQ, Blocks.bfQ, new ItemNameByDyeFunction()).setUnlocalizedNameSelf(r.strings[0x2b3f & 0x137f]));
      register(Blocks.bfT, new ColoredItemBlock(Blocks.bfT, Blocks.bfT, new ItemNameByWoolFunction()).setUnlocalizedNameSelf(r.strings[~0x7cbc & 0x4348]));
      registerDefault(Blocks.bgk);
      register(Blocks.bgV, new ColoredItemBlock(Blocks.bgV, Blocks.bgV, new ItemNameByPlantFunction()).setUnlocalizedNameSelf(q.strings[~0x7d85 & 0xa1e]));
      registerDefault(Blocks.bgN);
      registerDefault(Blocks.beX);
      registerDefault(Blocks.bfg);
      registerDefault(Blocks.bfm);
      register(Blocks.bfS, new ColoredItemBlock(Blocks.bfS, Blocks.bfS, new ItemNameByStoneFunction()).setUnlocalizedNameSelf(r.strings[0xf49 & 0x3e1]));
      register(Blocks.bfj, new ColoredItemBlock(Blocks.bfj, Blocks.bfj, new ItemNameByMetaOffsetFunction()).setUnlocalizedNameSelf(r.strings[0x343 & ~0x44ae]));
      register(Blocks.bgD, new LeavesItem(Blocks.bgD).setUnlocalizedNameSelf(r.strings[0x134a & 0x4fe6]));
      register(Blocks.beq, new LeavesItem(Blocks.beq).setUnlocalizedNameSelf(r.strings[0x347 & 0x7f7a]));
      register(Blocks.bhG, new ColoredItemBlock(Blocks.bhG, Blocks.bhG, new ItemNameByParityFunction()).setUnlocalizedNameSelf(q.strings[~0x1c9a & 0x1e34]));
      registerDefault(Blocks.bee);
      registerDefault(Blocks.bge);
      registerDefault(Blocks.bhu);
      registerDefault(Blocks.bfX);
      register(Blocks.bhR, new ColoredItemBlock(Blocks.bhR, Blocks.bhR, new ItemNameByOreFunction()).setUnlocalizedNameSelf(r.strings[0x17e3 & 0x357]));
      registerDefault(Blocks.bez);
      registerDefault(Blocks.bgY);
      registerDefault(Blocks.beR);
      // These blocks get FireSpreadItemBlock wrappers with no name setter chained, so their naming
      // comes from the wrapper's own code.
      register(Blocks.bey, new FireSpreadItemBlock(Blocks.bey));
      registerDefault(Blocks.bed);
      register(Blocks.beZ, new ItemMultiTexture(Blocks.beZ, true).setVariantNames(new String[] { r.strings[0x1344 & 0x4775], e.strings[0xa2b & 0x46ab], q.strings[~0x5dd1 & 0x6ae] }));
      registerDefault(Blocks.bfi);
      register(Blocks.bhO, new FireSpreadItemBlock(Blocks.bhO));
      register(Blocks.bgW, new ItemSlab(Blocks.bgW).setUnlocalizedNameSelf(r.strings[~0x6438 & 0x2765]));
      register(Blocks.bgf, new ColoredItemBlock(Blocks.bgf, Blocks.bgf, new ItemNameByPotionMapFunction()).setUnlocalizedNameSelf(r.strings[0x3e8d & ~0x7d30]));
      register(Blocks.bgd, new ColoredItemBlock(Blocks.bgd, Blocks.bgd, new ItemNameByPotionEffectFunction()).setUnlocalizedNameSelf(w.strings[~0x7f32 & 0x1ed]));
      registerDefault(Blocks.bfz);
      registerDefault(Blocks.bfG);
      registerDefault(Blocks.beu);
      registerDefault(Blocks.beF);
      // Unlike ColoredItemBlock, this wrapper takes a second, different Block2 as its third
      // argument.
      register(Blocks.bgt, new PropertyToggleItem(Blocks.bgt, Blocks.bgt, Blocks.bgU).setUnlocalizedNameSelf(r.strings[0x366 & 0x635f]));
      registerDefault(Blocks.bgn);
      registerDefault(Blocks.bgI);
      registerDefault(Blocks.beQ);
      registerDefault(Blocks.bfb);
      registerDefault(Blocks.bhc);
      registerDefault(Blocks.bgb);
      registerDefault(Blocks.bgr);
      registerDefault(Blocks.bgu);
      registerDefault(Blocks.bgp);
      registerDefault(Blocks.bhn);
      registerDefault(Blocks.bei);
      registerDefault(Blocks.bfu);
      registerDefault(Blocks.bhw);
      registerDefault(Blocks.bgg);
      registerDefault(Blocks.beY);
      registerDefault(Blocks.bfv);
      registerDefault(Blocks.bho);
      registerDefault(Blocks.bgj);
      registerDefault(Blocks.bhr);
      registerDefault(Blocks.bgx);
      registerDefault(Blocks.beN);
      registerDefault(Blocks.bfP);
      registerDefault(Blocks.bgw);
      registerDefault(Blocks.bgA);
      register(Blocks.bhs, new IncrementingItem(Blocks.bhs));
      registerDefault(Blocks.bfR);
      registerDefault(Blocks.bhm);
      registerDefault(Blocks.bhM);
      registerDefault(Blocks.bfr);
      registerDefault(Blocks.bfa);
      registerDefault(Blocks.beV);
      registerDefault(Blocks.bfD);
      registerDefault(Blocks.bgB);
      registerDefault(Blocks.bef);
      registerDefault(Blocks.beh);
      registerDefault(Blocks.bhd);
      registerDefault(Blocks.bet);
      registerDefault(Blocks.beJ);
      registerDefault(Blocks.bes);
      registerDefault(Blocks.bhJ);
      registerDefault(Blocks.bgT);
      registerDefault(Blocks.bex);
      register(Blocks.bfK, new ColoredItemBlock(Blocks.bfK, Blocks.bfK, new ItemNameByEntityFunction()).setUnlocalizedNameSelf(r.strings[~0x7828 & 0x347]));
      register(Blocks.bej, new ColoredItemBlock(Blocks.bej, Blocks.bej, new ItemNameByMaterialFunction()).setUnlocalizedNameSelf(r.strings[~0x3cb7 & 0x3e8]));
      registerDefault(Blocks.beC);
      registerDefault(Blocks.beO);
      registerDefault(Blocks.bec);
      registerDefault(Blocks.bff);
      registerDefault(Blocks.bgH);
      register(Blocks.bfy, new ItemMultiTexture(Blocks.bfy, false));
      registerDefault(Blocks.bfh);
      registerDefault(Blocks.bhg);
      registerDefault(Blocks.bev);
      registerDefault(Blocks.bfN);
      registerDefault(Blocks.bha);
      registerDefault(Blocks.bhe);
      registerDefault(Blocks.bfw);
      registerDefault(Blocks.bhf);
      registerDefault(Blocks.bfZ);
      register(Blocks.bht, new LilyPadItem(Blocks.bht));
      registerDefault(Blocks.bhp);
      registerDefault(Blocks.bhL);
      registerDefault(Blocks.bhh);
      registerDefault(Blocks.bfY);
      registerDefault(Blocks.bfl);
      registerDefault(Blocks.bel);
      registerDefault(Blocks.bhQ);
      registerDefault(Blocks.bgJ);
      register(Blocks.bfH, new PropertyToggleItem(Blocks.bfH, Blocks.bfH, Blocks.bfo).setUnlocalizedNameSelf(r.strings[0x349 & ~0x7890]));
      registerDefault(Blocks.bft);
      registerDefault(Blocks.bgi);
      registerDefault(Blocks.beP);
      registerDefault(Blocks.bhz);
      registerDefault(Blocks.bgo);
      registerDefault(Blocks.bfs);
      registerDefault(Blocks.bfC);
      registerDefault(Blocks.bfx);
      registerDefault(Blocks.bfI);
      registerDefault(Blocks.bgP);
      register(Blocks.bhK, new ColoredItemBlock(Blocks.bhK, Blocks.bhK, new ItemNameByBlockFunction()).setUnlocalizedNameSelf(r.strings[0x334a & 0x4bea]));
      registerDefault(Blocks.bfp);
      // The anvil wrapper is named through setUnlocalizedNameSelf from the e table, while most
      // neighbouring entries use the r table.
      register(Blocks.bep, new AnvilItem(Blocks.bep).setUnlocalizedNameSelf(e.strings[~0x7ee0 & 0x495b]));
      registerDefault(Blocks.bfM);
      registerDefault(Blocks.bfL);
      registerDefault(Blocks.bgR);
      registerDefault(Blocks.bhF);
      registerDefault(Blocks.bgq);
      registerDefault(Blocks.bhl);
      registerDefault(Blocks.bhv);
      // Here ColoredItemBlock receives a fixed array of three variant names instead of a naming
      // function object.
      register(Blocks.bfd, new ColoredItemBlock(Blocks.bfd, Blocks.bfd, new String[] { q.strings[0x494b & ~0x48f4], q.strings[0x37e0 & 0x9d1], q.strings[0x21c3 & 0x4dcf] }).setUnlocalizedNameSelf(r.strings[0x73cb & 0xf4b]));
      registerDefault(Blocks.bgm);
      registerDefault(Blocks.bhq);
      registerDefault(Blocks.bhN);
      register(Blocks.beD, new ItemSlab(Blocks.beD).setUnlocalizedNameSelf(r.strings[0x36c & ~0x70b2]));
      registerDefault(Blocks.bgE);
      registerDefault(Blocks.bgO);
      registerDefault(Blocks.bgL);
      register(Blocks.bgQ, new ItemSlab(Blocks.bgQ).setUnlocalizedNameSelf(r.strings[0xb4d & 0x3ef]));
      registerDefault(Blocks.bfV);
      registerDefault(Blocks.beH);
      registerDefault(Blocks.bhH);
      registerDefault(Blocks.bfW);
      registerDefault(Blocks.bgF);
      registerDefault(Blocks.bhD);
      register(Blocks.bgG, new ItemTintedBlock(Blocks.bgG, Blocks.bgG, new ItemNameByFluidFunction()).setUnlocalizedNameSelf(r.strings[0x13cf & 0x234e]));
      register(Blocks.beK, new ItemSlab(Blocks.beK).setUnlocalizedNameSelf(r.strings[0x13ff & 0x34f]));
      register(Blocks.beU, new ItemSlab(Blocks.beU).setUnlocalizedNameSelf(r.strings[~0x488e & 0xbd8]));
      register(Blocks.bhP, new ColoredItemBlock(Blocks.bhP, Blocks.bhP, new ItemNameByToolFunction()).setUnlocalizedNameSelf(q.strings[0x36d3 & 0x42b3]));
      registerDefault(Blocks.bfB);
      register(Blocks.bfE, new ColoredItemBlock(Blocks.bfE, Blocks.bfE, new ItemNameByArmorFunction()).setUnlocalizedNameSelf(r.strings[0x1b51 & 0x377]));
      registerDefault(Blocks.bfO);
      register(Blocks.bgy, new PropertyToggleItem(Blocks.bgy, Blocks.bgy, Blocks.bgK).setUnlocalizedNameSelf(r.strings[0x356 & 0x337a]));
      // From here on, each entry gets an explicit numeric id and string key. These entries go only
      // into the registry and never into byKey, so getByKey cannot find them.
      registerByName(256, e.strings[0x4369 & 0x2669], new ShovelItem(ToolMaterial.boA).setName(r.strings[0x2353 & 0x75f]));
      registerByName(257, e.strings[~0x4d15 & 0x66a], new PickaxeItem(ToolMaterial.boA).setName(r.strings[0x4bf5 & 0x2354]));
      registerByName(258, e.strings[0x26f & 0x52eb], new AxeItem(ToolMaterial.boA).setName(r.strings[0x23dd & 0x357]));
      registerByName(259, e.strings[0x626c & 0x127c], new IgniterItem().setName(r.strings[~0x78a0 & 0x63d6]));
      registerByName(260, e.strings[0x26f & ~0x7992], new FoodItem(4, 0.3f, false).setName(e.strings[0x2ef & 0x2a7d]));
      registerByName(261, q.strings[0x2ee & 0x23bc], new ItemBow().setName(q.strings[0x6be & 0x22ac]));
      // A bare Block with only a name and a creative tab. It keeps every default: stack size 64,
      // maxDamage 0, no label and no parent.
      registerByName(262, e.strings[0x325 & 0x711f], new Block().setName(e.strings[0x187 & 0x905]).setMaterial(CreativeTab.METAL_CATEGORY));
      registerByName(263, q.strings[~0x794d & 0x43f4], new ItemDoubleVariant().setName(q.strings[0x17b4 & 0xaf3]));
      registerByName(264, e.strings[0x426e & ~0x5891], new Block().setName(e.strings[~0x6d81 & 0x2ee]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(265, e.strings[~0x7890 & 0x12ef], new Block().setName(r.strings[~0x54a8 & 0x357]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(266, e.strings[0x33f8 & ~0x7d8b], new Block().setName(r.strings[0x53d9 & ~0x7885]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(267, e.strings[0x73f1 & ~0x718a], new SwordItem(ToolMaterial.boA).setName(r.strings[0x359 & 0x5379]));
      registerByName(268, e.strings[0x227a & ~0x6989], new SwordItem(ToolMaterial.boy).setName(r.strings[0x435a & ~0x6825]));
      registerByName(269, e.strings[0x537f & ~0x598c], new ShovelItem(ToolMaterial.boy).setName(r.strings[0x2f5b & ~0x2c80]));
      registerByName(270, e.strings[~0x7d82 & 0x1a76], new PickaxeItem(ToolMaterial.boy).setName(r.strings[~0x5ca3 & 0x35d]));
      registerByName(271, e.strings[0x2f75 & 0x275], new AxeItem(ToolMaterial.boy).setName(r.strings[0x635d & 0x37d]));
      registerByName(272, e.strings[0x527e & ~0x7109], new SwordItem(ToolMaterial.boz).setName(r.strings[0x1fde & 0x37e]));
      registerByName(273, e.strings[0x627f & 0xe77], new ShovelItem(ToolMaterial.boz).setName(r.strings[0x1b5f & 0x75f]));
      registerByName(274, e.strings[0xa78 & 0x13f9], new PickaxeItem(ToolMaterial.boz).setName(r.strings[~0x3499 & 0x1360]));
      registerByName(275, e.strings[0xef9 & 0x627d], new AxeItem(ToolMaterial.boz).setName(r.strings[0x1765 & ~0x741e]));
      registerByName(276, e.strings[~0x7805 & 0x127a], new SwordItem(ToolMaterial.boB).setName(r.strings[0x6be2 & 0x1767]));
      registerByName(277, e.strings[0x27b & ~0x3880], new ShovelItem(ToolMaterial.boB).setName(r.strings[0x276b & 0x363]));
      registerByName(278, e.strings[~0x6d83 & 0x427c], new PickaxeItem(ToolMaterial.boB).setName(r.strings[0x5b64 & 0x2764]));
      registerByName(279, e.strings[0x27f & 0x567d], new AxeItem(ToolMaterial.boB).setName(r.strings[~0x7c8a & 0x3ed]));
      registerByName(280, e.strings[~0x7d01 & 0xa7e], new Block().setEnabled().setName(e.strings[0x1bfe & ~0x7d81]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(281, e.strings[0x1a7f & 0x67f], new Block().setName(e.strings[0x67f & ~0x6d80]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(282, e.strings[0x2298 & 0x1ae1], new StewItem(6).setName(r.strings[~0x3499 & 0x3f7]));
      registerByName(283, e.strings[0x4681 & ~0x6c26], new SwordItem(ToolMaterial.boC).setName(r.strings[0x5be7 & ~0x7880]));
      registerByName(284, e.strings[0x3b8e & 0x42e2], new ShovelItem(ToolMaterial.boC).setName(r.strings[0x378 & 0x23e9]));
      registerByName(285, e.strings[0x2d3 & 0xb8f], new PickaxeItem(ToolMaterial.boC).setName(r.strings[0x1bfd & ~0x1894]));
      registerByName(286, e.strings[0x284 & 0x4e8e], new AxeItem(ToolMaterial.boC).setName(r.strings[0x36e & 0x13fb]));
      // This wraps an existing Block2 for placement but is registered by name, so byKey never maps
      // that block to this entry.
      registerByName(287, e.strings[0x287 & 0x5bb5], new SimpleBlockItem(Blocks.beE).setName(e.strings[0x295 & 0x2ef]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(288, e.strings[0x687 & ~0xc79], new Block().setName(e.strings[0x53c7 & 0x28e]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(289, e.strings[0x228f & 0x4bb7], new Block().setName(r.strings[~0x6494 & 0x36f]).setLabel(r.strings[0xf6c & 0x236d]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(290, e.strings[0x6288 & 0x2cc], new HoeItem(ToolMaterial.boy).setName(r.strings[0x136d & 0x6b6f]));
      registerByName(291, e.strings[0x3bcd & ~0x7d76], new HoeItem(ToolMaterial.boz).setName(r.strings[~0x6c90 & 0x237e]));
      registerByName(292, e.strings[0x28b & ~0x6825], new HoeItem(ToolMaterial.boA).setName(r.strings[~0x5c10 & 0xb6f]));
      registerByName(293, e.strings[0x2df & ~0x7d54], new HoeItem(ToolMaterial.boB).setName(r.strings[~0x6c0d & 0x378]));
      registerByName(294, e.strings[0x228c & 0xacd], new HoeItem(ToolMaterial.boC).setName(r.strings[0x1371 & ~0x5488]));
      registerByName(295, e.strings[~0x3542 & 0x12cf], new SeedItem(Blocks.beI, Blocks.bhw).setName(r.strings[0x4373 & ~0x7009]));
      registerByName(296, e.strings[0x468f & 0x2ade], new Block().setName(e.strings[0x7ee & ~0x7571]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(297, e.strings[0x42cf & 0x68f], new FoodItem(5, 0.6f, false).setName(e.strings[~0x3d30 & 0x2af]));
      // For the armor entries, the second argument runs 0 to 4 in step with the material (leather,
      // chain, iron, diamond, gold), and the third runs 0 to 3 within each material.
      registerByName(298, e.strings[0x2294 & 0x43b2], new ItemArmor(ArmorMaterial.LEATHER, 0, 0).setName(r.strings[0xb73 & 0x373]));
      registerByName(299, e.strings[0x29b & ~0x5d6e], new ItemArmor(ArmorMaterial.LEATHER, 0, 1).setName(r.strings[0x375 & 0xbfe]));
      registerByName(300, e.strings[0x32b2 & ~0x7d2c], new ItemArmor(ArmorMaterial.LEATHER, 0, 2).setName(r.strings[0x237d & ~0x7c8a]));
      registerByName(301, e.strings[~0x5d6c & 0xbb3], new ItemArmor(ArmorMaterial.LEATHER, 0, 3).setName(r.strings[0x377 & 0x5376]));
      registerByName(302, e.strings[~0x7569 & 0x13b4], new ItemArmor(ArmorMaterial.CHAIN, 1, 0).setName(r.strings[0x3f7 & 0x2b77]));
      registerByName(303, e.strings[~0x6948 & 0xbd5], new ItemArmor(ArmorMaterial.CHAIN, 1, 1).setName(r.strings[~0x7c85 & 0x13fc]));
      registerByName(304, e.strings[0x296 & 0x2be], new ItemArmor(ArmorMaterial.CHAIN, 1, 2).setName(r.strings[0x37d & ~0x6884]));
      registerByName(305, e.strings[0x1297 & 0x797], new ItemArmor(ArmorMaterial.CHAIN, 1, 3).setName(r.strings[0xb7a & 0x37e]));
      registerByName(306, e.strings[~0x6147 & 0x22d9], new ItemArmor(ArmorMaterial.IRON, 2, 0).setName(r.strings[0x37b & 0x277f]));
      registerByName(307, e.strings[0x2299 & 0x5b99], new ItemArmor(ArmorMaterial.IRON, 2, 1).setName(r.strings[0x77c & 0x637f]));
      registerByName(308, e.strings[0x2da & 0x1bbe], new ItemArmor(ArmorMaterial.IRON, 2, 2).setName(r.strings[0x137d & ~0x5c02]));
      registerByName(309, e.strings[0x43db & 0xa9f], new ItemArmor(ArmorMaterial.IRON, 2, 3).setName(r.strings[0x337e & 0x37e]));
      registerByName(310, e.strings[0x52bd & 0x22de], new ItemArmor(ArmorMaterial.DIAMOND, 3, 0).setName(r.strings[0x7ff & 0x37f]));
      registerByName(311, e.strings[0x469d & 0x12dd], new ItemArmor(ArmorMaterial.DIAMOND, 3, 1).setName(r.strings[0x791 & 0x3bec]));
      registerByName(312, e.strings[~0x2901 & 0x229e], new ItemArmor(ArmorMaterial.DIAMOND, 3, 2).setName(r.strings[0x3e9 & 0x1383]));
      registerByName(313, e.strings[0x129f & 0x469f], new ItemArmor(ArmorMaterial.DIAMOND, 3, 3).setName(r.strings[0x5382 & 0x38a]));
      registerByName(314, e.strings[0x6e0 & ~0x7455], new ItemArmor(ArmorMaterial.GOLD, 4, 0).setName(r.strings[0x1783 & ~0x3c34]));
      registerByName(315, e.strings[0x2e5 & 0x7b1], new ItemArmor(ArmorMaterial.GOLD, 4, 1).setName(r.strings[0x17b7 & 0x384]));
      registerByName(316, e.strings[0x6aa2 & ~0x7919], new ItemArmor(ArmorMaterial.GOLD, 4, 2).setName(r.strings[~0x7c5a & 0x78d]));
      registerByName(317, e.strings[0x43b3 & 0x3ae7], new ItemArmor(ArmorMaterial.GOLD, 4, 3).setName(r.strings[0x478e & 0x3f6]));
      registerByName(318, e.strings[0x43a4 & 0x2e6], new Block().setName(e.strings[0xaee & ~0x1d5a]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(319, e.strings[~0x651a & 0x2b5], new FoodItem(3, 0.3f, true).setName(r.strings[0x3bc7 & 0x38f]));
      registerByName(320, e.strings[0x6e6 & 0x2ba7], new FoodItem(8, 0.8f, true).setName(r.strings[0xbbb & 0x23c8]));
      registerByName(321, e.strings[0x2aa7 & ~0x7d48], new HangingItem(VariantEntity.class).setName(e.strings[0x2f7 & 0x43af]));
      // Subclass setters must come before setName in a chain, because setName returns Block and
      // the subclass methods would no longer be visible to the compiler after it.
      registerByName(322, e.strings[0x26f8 & 0x52a9], new GoldenAppleItem(4, 1.2f, false).setAlwaysEdible().setPotionEffect(MobEffect.regeneration.id, 5, 1, 1.0f).setName(r.strings[0x13a9 & 0x2789]));
      registerByName(323, e.strings[0x2f9 & 0x3a9], new SignItem().setName(e.strings[0x2bb & ~0x7556]));
      registerByName(324, r.strings[0x2b8e & ~0x7c75], new DoorItem(Blocks.bfF).setName(r.strings[~0x4c74 & 0x38f]));
      // The local is kept so that later entries can use this exact instance as their parent. Its
      // stack size is reduced from the default 64 to 16.
      final Block parent = new FluidBucketItem(Blocks.bem).setName(e.strings[0x12bf & ~0x7550]).setStackSize(16);
      // Registered under 325 immediately after construction, so the parent is already in the
      // registry before the entries that reference it.
      registerByName(325, e.strings[0x13bf & ~0x3550], parent);
      registerByName(326, e.strings[~0x7d4d & 0x22f8], new FluidBucketItem(Blocks.bfU).setName(r.strings[0x478d & 0x138c]).setParent(parent));
      registerByName(327, e.strings[0x42b5 & 0x1ef9], new FluidBucketItem(Blocks.beo).setName(r.strings[~0x7840 & 0x4b8d]).setParent(parent));
      registerByName(328, e.strings[~0x4d45 & 0x7b2], new MinecartItem(MinecartType.RIDEABLE).setName(e.strings[~0x7d4d & 0x2ef6]));
      registerByName(329, e.strings[0x2af3 & 0x46b7], new ItemSaddle().setName(e.strings[0x17bb & ~0x750c]));
      registerByName(330, e.strings[0x6b6 & 0x62f4], new DoorItem(Blocks.bfk).setName(r.strings[0x2baf & ~0x6c71]));
      registerByName(331, q.strings[0x77ef & 0xbbf], new RedstoneItem().setName(q.strings[~0x7c50 & 0xfaf]).setLabel(r.strings[0x338f & 0x3df]));
      registerByName(332, e.strings[0x12f5 & ~0x7d4a], new SnowballItem().setName(e.strings[0x43b5 & ~0x5d48]));
      registerByName(333, e.strings[0x6b6 & ~0x541], new ItemBoat().setName(e.strings[0x22b7 & 0x1eb6]));
      registerByName(334, e.strings[0x7f7 & ~0x3d40], new Block().setName(e.strings[0x4bf7 & ~0x6948]).setMaterial(CreativeTab.TOOL_CATEGORY));
      // This entry also shares the 325 instance as its parent, even though it is not a
      // FluidBucketItem.
      registerByName(335, e.strings[0x2bf & 0xeb8], new ItemDrink().setName(r.strings[0x53b0 & 0xb98]).setParent(parent));
      registerByName(336, e.strings[0x27b9 & 0x2f9], new Block().setName(e.strings[0x2f9 & 0x16b9]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(337, e.strings[0x6fb & 0x2ba], new Block().setName(e.strings[~0x5df5 & 0x129b]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(338, e.strings[0x32bf & 0x3bb], new SimpleBlockItem(Blocks.ben).setName(e.strings[~0x7d44 & 0x7bb]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(339, e.strings[0xbbc & 0x2fe], new Block().setName(e.strings[0x62bc & 0x17ff]).setMaterial(CreativeTab.PLANT_CATEGORY));
      registerByName(340, e.strings[0x42bd & 0xafd], new ItemSingle().setName(e.strings[~0x3c42 & 0x2bd]).setMaterial(CreativeTab.PLANT_CATEGORY));
      registerByName(341, e.strings[0x4abe & 0x17fe], new Block().setName(r.strings[0x1f99 & 0x3d1]).setMaterial(CreativeTab.PLANT_CATEGORY));
      registerByName(342, e.strings[0x62bf & 0xbff], new MinecartItem(MinecartType.CHEST).setName(r.strings[0x396 & ~0x2805]));
      registerByName(343, e.strings[0x2c0 & 0x13d8], new MinecartItem(MinecartType.FURNACE).setName(r.strings[0x43d7 & 0xb93]));
      registerByName(344, e.strings[0x12d1 & 0x26c5], new EggItem().setName(e.strings[0x4bf1 & 0x2cb]));
      registerByName(345, q.strings[0x20f7 & ~0x2581], new Block().setName(q.strings[0x227e & 0x9f7]).setMaterial(CreativeTab.ARMOR_CATEGORY));
      registerByName(346, q.strings[0x67ba & 0xab6], new FishingRodItem().setName(r.strings[0x53d4 & 0x396]));
      registerByName(347, q.strings[0x177 & 0x487f], new Block().setName(q.strings[0x77 & 0x6ef7]).setMaterial(CreativeTab.ARMOR_CATEGORY));
      registerByName(348, e.strings[0xafa & 0x63c3], new Block().setName(r.strings[0x395 & ~0x3822]).setLabel(r.strings[0x27d6 & ~0x6469]).setMaterial(CreativeTab.TOOL_CATEGORY));
      // setHidden is protected but reachable here because registerAll is inside Block. Making the
      // entry hidden makes isWeapon and hasSubtypes return true in the base class.
      registerByName(349, r.strings[0x13f7 & 0x4797], new FishItem(false).setName(r.strings[0x33df & 0x3b7]).setHidden(true));
      registerByName(350, r.strings[0x6bb8 & 0x399], new FishItem(true).setName(r.strings[0x43b7 & 0x797]).setHidden(true));
      registerByName(351, r.strings[0x399 & 0x43f9], new ItemDye().setName(r.strings[0x3ba & 0x39f]));
      registerByName(352, e.strings[0x32c3 & 0xff7], new Block().setName(e.strings[0x7c3 & 0x22e3]).setEnabled().setMaterial(CreativeTab.PLANT_CATEGORY));
      registerByName(353, e.strings[~0x513b & 0x53ec], new Block().setName(e.strings[0x2c6 & 0x42c4]).setLabel(r.strings[~0x7464 & 0x439b]).setMaterial(CreativeTab.TOOL_CATEGORY));
      // setStackSize(1) is chained before setName, which works because setStackSize is declared on
      // Block and returns Block.
      registerByName(354, e.strings[~0x6512 & 0x22c7], new SimpleBlockItem(Blocks.bfJ).setStackSize(1).setName(e.strings[0x2c7 & 0x22d5]).setMaterial(CreativeTab.FLORA_CATEGORY));
      registerByName(355, e.strings[0x2c6 & 0x46f6], new BedItem().setStackSize(1).setName(e.strings[0x22c6 & 0x3ce]));
      registerByName(356, e.strings[0x2c7 & 0x12c7], new SimpleBlockItem(Blocks.ber).setName(r.strings[~0x2c43 & 0x79d]).setMaterial(CreativeTab.FIRE_CATEGORY));
      registerByName(357, e.strings[0x4acd & 0x2e8], new FoodItem(2, 0.1f, false).setName(e.strings[0x6ca & 0x5ac8]));
      registerByName(358, r.strings[~0x7c22 & 0x739f], new FilledMapItem().setName(q.strings[~0x7809 & 0x49f1]));
      registerByName(359, e.strings[0xac9 & 0x13ef], new ShearsItem().setName(e.strings[0xee9 & 0x32df]));
      registerByName(360, e.strings[0x2cb & 0x43ca], new FoodItem(2, 0.3f, false).setName(e.strings[~0x6d24 & 0x6ca]));
      registerByName(361, e.strings[0x22cb & 0x12db], new SeedItem(Blocks.bfq, Blocks.bhw).setName(r.strings[~0x5c61 & 0xfbe]));
      registerByName(362, e.strings[0x2ec & 0x42cc], new SeedItem(Blocks.bhy, Blocks.bhw).setName(r.strings[0x39f & 0x33bf]));
      registerByName(363, e.strings[0x42ff & 0xecd], new FoodItem(3, 0.3f, true).setName(r.strings[0x3b0 & 0x43e8]));
      registerByName(364, e.strings[0x2ce & ~0x3100], new FoodItem(8, 0.8f, true).setName(r.strings[0x13f9 & 0x23a5]));
      // setPotionEffect is called on FoodItem before any Block setter narrows the chain's type to
      // Block.
      registerByName(365, e.strings[0x12df & ~0x3410], new FoodItem(2, 0.3f, true).setPotionEffect(MobEffect.hunger.id, 30, 0, 0.3f).setName(r.strings[0x13a6 & 0x23e2]));
      registerByName(366, e.strings[~0x5d0f & 0x52d1], new FoodItem(6, 0.6f, true).setName(r.strings[~0x701c & 0x3ab]));
      registerByName(367, e.strings[0x2da & 0x22dd], new FoodItem(4, 0.1f, true).setPotionEffect(MobEffect.hunger.id, 30, 0, 0.8f).setName(r.strings[0x3a6 & ~0x7c52]));
      registerByName(368, e.strings[~0x3d26 & 0x22d9], new EnderPearlItem().setName(r.strings[0x2fa5 & ~0x6c1a]));
      registerByName(369, e.strings[0x2ff & ~0x3d25], new Block().setName(r.strings[0x2bae & 0x53e6]).setMaterial(CreativeTab.TOOL_CATEGORY).setEnabled());
      registerByName(370, e.strings[0x52db & ~0x7924], new Block().setName(r.strings[0x2baf & 0x3a7]).setLabel(r.strings[~0x7c46 & 0x17a8]).setMaterial(CreativeTab.ENTITY_CATEGORY));
      registerByName(371, e.strings[0xadc & 0x2dc], new Block().setName(r.strings[~0x1c52 & 0xbbb]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(372, e.strings[0x2dd & 0x26fd], new SeedItem(Blocks.bgc, Blocks.bes).setName(r.strings[~0x7855 & 0x3ab]).setLabel(r.strings[0x13eb & ~0x7054]));
      registerByName(373, r.strings[0x3bc & 0x63ae], new PotionItem().setName(r.strings[~0x7c01 & 0x4fad]));
      registerByName(374, e.strings[0x12de & ~0x3821], new GlassBottleItem().setName(r.strings[0x2bfd & 0x43ad]));
      registerByName(375, e.strings[0x2ff & 0x4edf], new FoodItem(2, 0.8f, false).setPotionEffect(MobEffect.poison.id, 5, 0, 1.0f).setName(r.strings[0x47bf & 0x23ae]).setLabel(r.strings[0x3af & 0x6faf]));
      registerByName(376, e.strings[~0x5c1f & 0x56e4], new Block().setName(r.strings[~0x7c4f & 0x3b8]).setLabel(r.strings[~0x2842 & 0x23f1]).setMaterial(CreativeTab.ENTITY_CATEGORY));
      registerByName(377, e.strings[0x4ae9 & 0x3e1], new Block().setName(r.strings[0x7b2 & ~0x5c49]).setLabel(r.strings[0x17bb & ~0x1c4c]).setMaterial(CreativeTab.ENTITY_CATEGORY));
      registerByName(378, e.strings[0x26f2 & 0x2e6], new Block().setName(r.strings[0xbf5 & ~0x7841]).setLabel(r.strings[0x7b5 & 0x43b7]).setMaterial(CreativeTab.ENTITY_CATEGORY));
      registerByName(379, e.strings[~0x7518 & 0x63fb], new SimpleBlockItem(Blocks.bhC).setName(r.strings[~0x2849 & 0x3b6]).setMaterial(CreativeTab.ENTITY_CATEGORY));
      registerByName(380, e.strings[0x16ed & ~0x3d1b], new SimpleBlockItem(Blocks.bgv).setName(e.strings[0x3ec & 0x32e4]).setMaterial(CreativeTab.ENTITY_CATEGORY));
      registerByName(381, e.strings[~0x3112 & 0x12f5], new EnderEyeItem().setName(r.strings[0x13b7 & 0x3b7]));
      registerByName(382, e.strings[0x17ee & 0x22e6], new Block().setName(r.strings[0x3b8 & 0x43f8]).setLabel(r.strings[0x4bbb & ~0x4846]).setMaterial(CreativeTab.ENTITY_CATEGORY));
      registerByName(383, r.strings[~0x6c44 & 0xbbe], new SpawnEggItem().setName(r.strings[0x3bb & 0x6bbb]));
      registerByName(384, e.strings[0x2e7 & ~0x4918], new ExpBottleItem().setName(r.strings[0x2bfe & 0x57bc]));
      registerByName(385, e.strings[0x4ae8 & 0x23ed], new FireChargeItem().setName(e.strings[0x11b & 0x1ab]));
      registerByName(386, e.strings[0x52eb & ~0x5916], new WritableBookItem().setName(r.strings[~0x6c42 & 0x3bd]).setMaterial(CreativeTab.PLANT_CATEGORY));
      registerByName(387, e.strings[0x3393 & ~0x70ad], new ItemWrittenBook().setName(r.strings[0x43fe & 0x17be]).setStackSize(16));
      registerByName(388, e.strings[~0x6514 & 0x62ee], new Block().setName(e.strings[0x12eb & 0xafa]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(389, q.strings[0x6bff & 0x1ee], new HangingItem(ItemHolderEntity.class).setName(r.strings[0x2bbf & 0x13bf]));
      registerByName(390, e.strings[0x52eb & 0x26ff], new SimpleBlockItem(Blocks.bhB).setName(r.strings[0x2bc0 & 0x3da]).setMaterial(CreativeTab.WATER_CATEGORY));
      registerByName(391, e.strings[0x4aec & ~0x4c12], new BlockConverterItem(3, 0.6f, Blocks.bfA, Blocks.bhw).setName(r.strings[0xbd1 & 0x27cd]));
      registerByName(392, e.strings[0xafd & ~0x6d12], new BlockConverterItem(1, 0.3f, Blocks.beM, Blocks.bhw).setName(e.strings[~0x5d02 & 0x42ef]));
      registerByName(393, e.strings[~0x1d10 & 0x17ee], new FoodItem(5, 0.6f, false).setName(r.strings[0x37c2 & 0x3d3]));
      registerByName(394, e.strings[0x2ef & ~0x900], new FoodItem(2, 0.3f, false).setPotionEffect(MobEffect.poison.id, 5, 0, 0.6f).setName(r.strings[0x3c3 & ~0x7420]));
      registerByName(395, q.strings[~0x7e0e & 0x7ff0], new EmptyMapItem().setName(r.strings[0x3c5 & 0x57c4]));
      registerByName(396, e.strings[0x12f1 & 0x2af0], new FoodItem(6, 1.2f, false).setName(r.strings[0x3e7 & 0x27c5]).setLabel(r.strings[0x3d6 & 0x3c7]).setMaterial(CreativeTab.ENTITY_CATEGORY));
      registerByName(397, r.strings[0x4a8a & 0x6eb], new SkullItem().setName(r.strings[~0x3d41 & 0x22ca]));
      registerByName(398, e.strings[0x1ef9 & ~0x5d0a], new ItemCarrotOnStick().setName(r.strings[0x2bcf & ~0x7838]));
      registerByName(399, e.strings[0x43f7 & 0xef2], new FoilItem().setName(r.strings[0x23eb & 0xfc8]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(400, e.strings[0x2f3 & ~0x6d08], new FoodItem(8, 0.3f, false).setName(r.strings[0x47c9 & ~0x6c20]).setMaterial(CreativeTab.FLORA_CATEGORY));
      registerByName(401, e.strings[0x30f & 0x676f], new FireworkRocketItem().setName(e.strings[0x431f & ~0x6c10]));
      registerByName(402, e.strings[~0x350a & 0x2f6], new FireworkChargeItem().setName(r.strings[0x7ea & 0x3db]).setMaterial(CreativeTab.PLANT_CATEGORY));
      registerByName(403, r.strings[~0x6c34 & 0x2bcb], new EnchantedBookBlock().setStackSize(1).setName(r.strings[~0x7432 & 0x17ce]));
      registerByName(404, e.strings[0x42fd & 0x2af7], new SimpleBlockItem(Blocks.bgh).setName(e.strings[0x47f5 & ~0x6d0a]).setMaterial(CreativeTab.FIRE_CATEGORY));
      registerByName(405, e.strings[0x2fe & ~0x6d08], new Block().setName(e.strings[~0x3900 & 0xaf6]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(406, e.strings[0x37ff & 0xaf7], new Block().setName(r.strings[0x3ef & ~0x5c32]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(407, e.strings[0x2f8 & 0x4ef8], new MinecartItem(MinecartType.TNT).setName(r.strings[~0x5c31 & 0x47df]));
      registerByName(408, e.strings[~0x2d00 & 0x6f9], new MinecartItem(MinecartType.HOPPER).setName(r.strings[~0x3c20 & 0x3bcf]));
      registerByName(409, e.strings[0x30e & ~0x5ca2], new Block().setName(r.strings[0x1fd0 & ~0x3c0b]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(410, e.strings[0x130d & ~0x3040], new Block().setName(r.strings[0x7d7 & 0x4bf1]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(411, e.strings[~0x6508 & 0x2d9], new FoodItem(3, 0.3f, true).setName(r.strings[0x63f2 & ~0x6825]));
      registerByName(412, e.strings[0x72d2 & 0x2fb], new FoodItem(5, 0.6f, true).setName(r.strings[0xbdf & 0x13d3]));
      registerByName(413, e.strings[~0x7928 & 0x4aff], new StewItem(10).setName(r.strings[0x33ff & 0x3d4]));
      registerByName(414, e.strings[~0x3d28 & 0x1ad5], new Block().setName(r.strings[0x47f7 & 0xbd5]).setLabel(r.strings[0x7d6 & 0x3f6]).setMaterial(CreativeTab.ENTITY_CATEGORY));
      registerByName(415, e.strings[0x7d7 & ~0x5d01], new Block().setName(r.strings[0x43d7 & 0x7f7]).setMaterial(CreativeTab.TOOL_CATEGORY));
      registerByName(416, e.strings[0x12fe & ~0x7405], new ArmorStandItem().setName(r.strings[0x3f8 & 0x43db]).setStackSize(16));
      registerByName(417, e.strings[0x2aff & 0x3fb], new Block().setName(r.strings[0x43f9 & 0x23db]).setStackSize(1).setMaterial(CreativeTab.PLANT_CATEGORY));
      registerByName(418, e.strings[0x2fc & 0xbfe], new Block().setName(r.strings[0x13da & 0xbfa]).setStackSize(1).setMaterial(CreativeTab.PLANT_CATEGORY));
      registerByName(419, e.strings[0x46fd & 0x2ff], new Block().setName(r.strings[0x13db & 0x7db]).setStackSize(1).setMaterial(CreativeTab.PLANT_CATEGORY));
      registerByName(420, e.strings[0x7fe & 0x4afe], new LeadItem().setName(r.strings[0x3dc & 0x37fe]));
      registerByName(421, e.strings[~0x7900 & 0x2ff], new NameTagItem().setName(r.strings[0xbdd & ~0x3c22]));
      // Setting this entry hidden also forces isDamageable and isSingleUse to false for it.
      registerByName(422, e.strings[~0x7c67 & 0xb16], new MinecartItem(MinecartType.CONTROLLED).setName(r.strings[0x63fe & 0x13de]).setMaterial(null));
      registerByName(423, e.strings[0x2db & 0x6af7], new FoodItem(2, 0.3f, true).setName(r.strings[~0x7800 & 0x1bdf]));
      registerByName(424, e.strings[0x3afc & ~0x792a], new FoodItem(6, 0.8f, true).setName(r.strings[~0x2411 & 0x3e1]));
      // Named through setUnlocalizedNameSelf, so the name field set by setName stays unset unless
      // that method writes it.
      registerByName(425, r.strings[~0x740e & 0x77ef], new BannerItem().setUnlocalizedNameSelf(r.strings[0x3e1 & ~0x5c16]));
      // The door entries use ids 427 to 431, directly after 425.
      registerByName(427, e.strings[0x1eab & 0x22ee], new DoorItem(Blocks.beB).setName(r.strings[~0x7014 & 0x3e2]));
      registerByName(428, e.strings[0x2ab & 0x3aab], new DoorItem(Blocks.beL).setName(r.strings[0x23e3 & 0x3fb]));
      registerByName(429, e.strings[~0x7c12 & 0xeae], new DoorItem(Blocks.bgX).setName(r.strings[0xbe4 & ~0x1c1b]));
      registerByName(430, e.strings[0x23ad & ~0x6940], new DoorItem(Blocks.bfe).setName(r.strings[~0x7c08 & 0x3ed]));
      registerByName(431, e.strings[0x4eee & 0x22ae], new DoorItem(Blocks.bgZ).setName(r.strings[0xbe6 & 0x53fe]));
      // The record entries use ids 2256 through 2267. Each RecordItem also receives its own string
      // from the r table alongside its name.
      registerByName(2256, e.strings[0x382 & 0x3750], new RecordItem(r.strings[~0x3c18 & 0x7ff]).setName(r.strings[~0x7efe & 0x4183]));
      registerByName(2257, e.strings[0x34d & 0xb01], new RecordItem(r.strings[0x3e8 & 0x27e8]).setName(r.strings[~0x2efe & 0x909]));
      registerByName(2258, e.strings[0x342 & 0x2707], new RecordItem(r.strings[0x2be9 & ~0x7810]).setName(r.strings[0x3d81 & ~0x3eb6]));
      registerByName(2259, e.strings[~0x547c & 0x333], new RecordItem(r.strings[0x43ea & ~0x7411]).setName(r.strings[0x6563 & 0x1101]));
      registerByName(2260, e.strings[0x38c & 0x2707], new RecordItem(r.strings[0x53eb & 0x7ef]).setName(r.strings[0x4141 & ~0x4e5e]));
      registerByName(2261, e.strings[0x1305 & 0x327], new RecordItem(r.strings[0x3ec & ~0x3412]).setName(r.strings[0x129 & ~0x46fa]));
      registerByName(2262, e.strings[0x1b06 & ~0x3889], new RecordItem(r.strings[0x6bef & 0x7fd]).setName(r.strings[0x2ba1 & 0x454d]));
      registerByName(2263, e.strings[0x4b57 & ~0x78f8], new RecordItem(r.strings[0x2bfe & ~0x7c11]).setName(r.strings[0x141 & ~0x50fe]));
      registerByName(2264, e.strings[0xb48 & 0x431a], new RecordItem(r.strings[0x3ef & 0x3ef]).setName(r.strings[0x4183 & ~0x7ebe]));
      registerByName(2265, e.strings[0x7709 & 0xb09], new RecordItem(r.strings[0x43f0 & ~0x680f]).setName(r.strings[0x3509 & ~0x7e8a]));
      registerByName(2266, e.strings[0x137e & ~0x3c74], new RecordItem(r.strings[~0x7c0e & 0x33f5]).setName(r.strings[0x185 & 0x4373]));
      registerByName(2267, e.strings[0x23bb & 0x74f], new RecordItem(r.strings[0x3f2 & ~0x7405]).setName(r.strings[~0x78fe & 0x2971]));
   }
   
   /**
    * Returns the stored value unchanged. Whether the item counts as damageable is decided
    * separately by isDamageable.
    */
   public int getMaxDamage() {
      return this.maxDamage;
   }
   
   /**
    * A plain HashMap lookup, so it returns null for an unknown key or for any entry added through
    * registerByName.
    */
   public static Block getByKey(final Block2 key) {
      return Block.byKey.get(key);
   }
   
   /**
    * Replaces any earlier parent. Passing null makes hasParent false again.
    */
   public Block setParent(final Block parent) {
      this.parent = parent;
      return this;
   }
   
   /**
    * Only tests the reference, so a parent that was never registered still counts.
    */
   public boolean hasParent() {
      return this.parent != null;
   }
   
   /**
    * Wraps the string in a ResourceLocation and otherwise passes the id and entry straight through
    * to registerByKey, without touching byKey.
    */
   private static void registerByName(final int id, final String key, final Block block) {
      registerByKey(id, new ResourceLocation(key), block);
   }
   
   /**
    * Returns this so the call can sit anywhere in a registerAll chain.
    */
   public Block setName(final String name) {
      this.name = name;
      return this;
   }
   
   /**
    * Protected, so outside code cannot relabel an entry. registerAll calls it for entries such as
    * 289 and 298.
    */
   protected Block setLabel(final String label) {
      this.label = label;
      return this;
   }
   
   /**
    * Returns 0 for null without touching the registry. Otherwise it returns whatever id the
    * registry reports for that instance.
    */
   public static int getRawId(final Block block) {
      return (block == null) ? 0 : Block.registry.getId(block);
   }
   
   /**
    * The base version ignores the stack and returns the single per-entry label, which may be null.
    */
   public String getLabelText(final ItemStack stack) {
      return this.label;
   }
   
   /**
    * Accepts null, which registerAll passes for entry 422.
    */
   public Block setMaterial(final CreativeTab material) {
      this.material = material;
      return this;
   }
   
   /**
    * The base class answers false for every pair of stacks.
    */
   public boolean isSideSolid(final ItemStack stack, final ItemStack other) {
      return false;
   }
   
   public boolean isHidden() {
      return this.hidden;
   }
   
   /**
    * Always true in the base class, unlike isOpaque, which is always false.
    */
   public boolean isSolid() {
      return true;
   }
   
   /**
    * A neutral multiplier of 1.0 for every stack and block in the base class.
    */
   public float getBreakSpeed(final ItemStack stack, final Block2 block) {
      return 1.0f;
   }
   
   public boolean isEnabled() {
      return this.enabled;
   }
   
   /**
    * Goes through getLabelText rather than the field, so a subclass that overrides getLabelText
    * changes this result too.
    */
   public boolean hasLabel(final ItemStack stack) {
      return this.getLabelText(stack) != null;
   }
   
   /**
    * Reads the size through getStackSize and damageability through isDamageable, so overrides of
    * either method change the result.
    */
   public boolean isSingleUse(final ItemStack stack) {
      // True only for entries with a stack size of exactly 1 whose maxDamage is positive and which are
      // not hidden. Example: 354 and 355 set a stack size of 1 but never call setMaxDamage, so maxDamage
      // stays 0 and this is false for them.
      return this.getStackSize() == 1 && this.isDamageable();
   }
   
   /**
    * Protected and chainable. It sets the flag read by isHidden, isDamageable, isWeapon and
    * hasSubtypes.
    */
   protected Block setHidden(final boolean hidden) {
      this.hidden = hidden;
      return this;
   }
   
   /**
    * Returning false in the base class means no interaction is handled.
    */
   public boolean onInteract(final ItemStack stack, final World world, final Block2 block, final BlockPos pos, final AbstractLivingEntity other) {
      return false;
   }
   
   /**
    * A no-op in the base class.
    */
   public void onBlockEvent(final ItemStack stack, final World world, final PlayerEntity binding, final int type) {
   }
   
   /**
    * The only input is the stack's isUnbreakable flag. For example, an unbreakable stack gives
    * RARE and any other stack gives COMMON.
    */
   public Rarity getRenderLayer(final ItemStack item) {
      return item.isUnbreakable() ? Rarity.RARE : Rarity.COMMON;
   }
   
   /**
    * The base class returns false for every stack and entity pair.
    */
   public boolean canCollide(final ItemStack stack, final PlayerEntity binding, final AbstractLivingEntity entity) {
      return false;
   }
   
   /**
    * The base class returns false for every stack and entity pair.
    */
   public boolean canSustain(final ItemStack stack, final AbstractLivingEntity entity, final AbstractLivingEntity other) {
      return false;
   }
   
   /**
    * The base class reports NONE for every stack.
    */
   public UseAction getPistonBehavior(final ItemStack stack) {
      return UseAction.NONE;
   }
   
   /**
    * When getUnlocalizedName returns null, a fixed fallback string is used and no translation
    * happens. The base getUnlocalizedName can never return null, because concatenation always
    * produces a string, so the fallback only applies when a subclass override returns null.
    */
   public String getDisplayName(final ItemStack stack) {
      final String name = this.getUnlocalizedName(stack);
      return (name == null) ? q.strings[0x580 & 0x4024] : Localization.translateLocale(name);
   }
   
   /**
    * Mirrors getRenderLayer. The answer depends only on the stack's unbreakable flag.
    */
   public boolean isReplaceableBy(final ItemStack item) {
      return item.isUnbreakable();
   }
   
   /**
    * One-way: nothing in this class resets enabled to false.
    */
   public Block setEnabled() {
      this.enabled = true;
      return this;
   }
   
   /**
    * The base class handles no activation and returns false.
    */
   public boolean onBlockActivated(final ItemStack stack, final PlayerEntity binding, final World world, final BlockPos pos, final Direction facing, final float hitX, final float hitY, final float hitZ) {
      return false;
   }
   
   /**
    * Tries the name as a ResourceLocation first, and only if that finds nothing treats it as a
    * numeric id. For example, a registered key returns its entry directly, "300" returns
    * getById(300), and a text that is neither returns null.
    */
   public static Block fromString(final String name) {
      final Block key = Block.registry.get(new ResourceLocation(name));
      if (key == null) {
         try {
            // Reached only after the key lookup fails. Integer.parseInt throws
            // NumberFormatException for non-numeric text, which is caught below.
            return getById(Integer.parseInt(name));
         }
         catch (NumberFormatException ex) {
            // key is null on this branch, so this returns null.
            return key;
         }
      }
      return key;
   }
   
   /**
    * A hidden entry never counts as damageable, even with a positive maxDamage. This also keeps
    * hidden entries from ever being single-use.
    */
   public boolean isDamageable() {
      // Zero or a negative maxDamage counts as not damageable. For example, 250 with hidden false
      // gives true, while 250 with hidden true gives false.
      return this.maxDamage > 0 && !this.hidden;
   }
   
   /**
    * The base class returns the same stack object unchanged.
    */
   public ItemStack onUpdate(final ItemStack stack, final World world, final PlayerEntity binding) {
      return stack;
   }
   
   /**
    * May return null, either when setMaterial was never called or when it was passed null, as for
    * entry 422.
    */
   public CreativeTab getMaterial() {
      return this.material;
   }
   
   /**
    * Looks up by index in the registry. What happens for an unregistered id is up to
    * RegistryMap.getByIndex.
    */
   public static Block getById(final int id) {
      return Block.registry.getByIndex(id);
   }
   
   /**
    * Zero in the base class for every stack.
    */
   public int getFireSpreadSpeed(final ItemStack stack) {
      return 0;
   }
   
   public void onNeighborChange(final ItemStack stack, final World world, final Entity entity, final int x, final boolean facing) {
   }
   
   /**
    * The base class reports false.
    */
   public boolean isOpaque() {
      return false;
   }
   
   /**
    * The base class returns false for every tag.
    */
   public boolean canSurvive(final CompoundTag tag) {
      return false;
   }
   
   /**
    * The base class reports false.
    */
   public boolean isSpecial() {
      return false;
   }
   
   /**
    * Returns the shared instance itself, so entries 326, 327 and 335 all get the same 325 object.
    */
   public Block getParent() {
      return this.parent;
   }
   
   /**
    * Adds nothing to the list in the base class.
    */
   public void addInformation(final ItemStack stack, final PlayerEntity binding, final List<String> list, final boolean advanced) {
   }
   
   /**
    * 16777215 is 0xFFFFFF, meaning all 24 low bits are set. The base class ignores both the stack
    * and the layer.
    */
   public int getColor(final ItemStack stack, final int layer) {
      return 16777215;
   }
   
   /**
    * The base class returns false for every block.
    */
   public boolean isReplaceable(final Block2 block) {
      return false;
   }
   
   /**
    * Protected. registerAll itself never calls it, so entries there keep maxDamage 0 unless their
    * subclass code sets it.
    */
   protected Block setMaxDamage(final int maxDamage) {
      // The only setter for maxDamage. An entry that never calls it keeps maxDamage 0, so isDamageable stays
      // false.
      this.maxDamage = maxDamage;
      return this;
   }
   
   /**
    * The base class reports false.
    */
   public boolean isFlammable() {
      return false;
   }
   
   /**
    * A no-op in the base class.
    */
   public void onScheduledTick(final ItemStack stack, final World world, final PlayerEntity binding) {
   }
   
   /**
    * Stores the value as given, with no range check. A value of 1 makes isSingleUse depend only on
    * isDamageable.
    */
   public Block setStackSize(final int stack) {
      this.stackSize = stack;
      return this;
   }
   
   /**
    * Builds a new empty multimap on every call, so a caller can fill the result without affecting
    * other calls or instances.
    */
   public Multimap<String, AttributeModifier> getAttributeModifiers() {
      return HashMultimap.<String, AttributeModifier>create();
   }
   
   /**
    * Appends exactly one stack of the given block with count 1 and damage 0, ignoring the material
    * argument. The list must accept additions.
    */
   public void collectDrops(final Block block, final CreativeTab material, final List<ItemStack> stacks) {
      stacks.add(new ItemStack(block, 1, 0));
   }
   
   // Traces up to 5 units along the look direction, starting at the eye position.
   protected BlockTarget rayTrace(final World world, final PlayerEntity binding, final boolean entity) {
      // Pitch and yaw are in degrees. 0.017453292 is pi/180, the degrees-to-radians factor used in
      // the lines below.
      final float pitch = binding.rotationPitch;
      final float yaw = binding.rotationYaw;
      final double eyeX = binding.posX;
      // Only the height is offset to eye level. The x and z coordinates are the entity's own
      // position.
      final double eyeY = binding.posY + binding.getEyeHeight();
      final double eyeZ = binding.posZ;
      final Vector3d vec = new Vector3d(eyeX, eyeY, eyeZ);
      // Subtracting pi (3.1415927) turns the yaw so that yaw 0 points along positive z. At yaw 0,
      // cos(-pi) is -1 and sin(-pi) is about 0.
      final float yawBase = MathHelper.cos(-yaw * 0.017453292f - 3.1415927f);
      final float yawCos = MathHelper.sin(-yaw * 0.017453292f - 3.1415927f);
      // Scales the horizontal part of the direction by the pitch. At pitch 0 this is -1, and at
      // pitch 90 it is about 0, so looking straight down has no horizontal component.
      final float pitchAdjust = -MathHelper.cos(-pitch * 0.017453292f);
      // The vertical component of the direction. Pitch 90 gives -1, so the ray points straight
      // down.
      final float pitchBase = MathHelper.sin(-pitch * 0.017453292f);
      // Together with pitchBase, these form a unit vector, because sin squared plus cos squared is
      // 1. Worked example: at yaw 0 and pitch 0, lookOffsetX is 0 and lookOffsetY is (-1)(-1) = 1,
      // so the end point is the eye plus (0, 0, 5).
      final float lookOffsetX = yawCos * pitchAdjust;
      final float lookOffsetY = yawBase * pitchAdjust;
      final double reachDistance = 5.0;
      // The end point is the eye position plus 5 times the unit direction, passed to world.clip
      // with the entity flag and its negation.
      return world.clip(vec, vec.add(lookOffsetX * reachDistance, pitchBase * reachDistance, lookOffsetY * reachDistance), entity, !entity, false);
   }
   
   /**
    * The same concatenation pattern as getUnlocalizedName but with a different prefix string, and
    * it takes no stack.
    */
   public String getTranslationKey() {
      return r.strings[0xb3f & ~0x68c1] + this.name;
   }
   
   static {
      // Runs once when the class is initialized, before any static method such as registerAll can
      // be used.
      uniqueId = UUID.fromString(r.strings[0x3f3 & 0x17f3]);
      Block.random = new Random();
   }
   
   /**
    * The shortest path for block-backed entries: a plain ItemBlock, registered through register,
    * so it also reaches byKey.
    */
   private static void registerDefault(final Block2 block) {
      register(block, new ItemBlock(block));
   }
   
   /**
    * The base class ignores the stack, so every stack of this entry gets the same name. The result
    * is never null here.
    */
   public String getUnlocalizedName(final ItemStack item) {
      return r.strings[0x73be & 0x37e] + this.name;
   }
   
   public int getLightValue() {
      return 0;
   }
   
   /**
    * The id comes from Block2.q and the key from Block2.REGISTRY, so the item reuses the block's
    * id and key. The registry is written first and byKey second, so if the registry call throws,
    * byKey is left untouched.
    */
   protected static void register(final Block2 block, final Block item) {
      registerByKey(Block2.q(block), Block2.REGISTRY.getKey(block), item);
      // Maps the block to its item, which is how getByKey finds the item for a Block2 later. A
      // second registration of the same block would replace the earlier value in this HashMap.
      Block.byKey.put(block, item);
   }
   
   /**
    * The base class returns 0 for every id.
    */
   public int getSpreadChance(final int id) {
      return 0;
   }
   
   /**
    * The base class returns the same stack unchanged.
    */
   public ItemStack resolveState(final ItemStack stack, final World world, final PlayerEntity binding) {
      return stack;
   }
   
   public String getDescription(final ItemStack item) {
      // The display name, which getDisplayName may already have translated, is joined with a
      // suffix and translated again. The result is then prefixed and stripped of leading and
      // trailing whitespace by trim.
      return (q.strings[0x610 & 0x809] + Localization.translateLocale(this.getDisplayName(item) + w.strings[0x31de & 0x42fe])).trim();
   }
   
   /**
    * Returns the value set by the constructor (64) or by the last setStackSize call.
    */
   public int getStackSize() {
      return this.stackSize;
   }
   
   /**
    * The only place the shared registry is written. Every registration path in this class, whether
    * by block or by name, goes through here.
    */
   private static void registerByKey(final int id, final ResourceLocation key, final Block block) {
      Block.registry.register(id, key, block);
   }

   /** Whether stacks of this item send packets of their own each tick; see PacketProvidingItem. */
   public boolean hasPacket() {
      // The base class reports false.
      return false;
   }

   /**
    * Returns the hidden flag rather than a field of its own, so in the base class only hidden
    * entries such as 349 and 350 report true.
    */
   public boolean isWeapon() {
      return this.hidden;
   }

   /**
    * Also backed by the hidden flag, so it always matches isWeapon and isHidden in the base class.
    */
   public boolean hasSubtypes() {
      return this.hidden;
   }

   /**
    * Delegates to getColor, so overriding getColor changes this result as well. The base result is
    * 16777215.
    */
   public int getColorFromItemStack(final ItemStack stack, final int layer) {
      return this.getColor(stack, layer);
   }
}
