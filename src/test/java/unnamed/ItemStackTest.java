package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

public class ItemStackTest {
   @BeforeClass
   public static void bootstrap() {
      GameBootstrap.initialize();
   }

   /** Each item stands once in the registry under its id and name; a block's item shares both with its block. */
   @Test
   public void everyItemIsRegisteredOnceWithItsIdAndName() {
      Set<Block> seen = Collections.newSetFromMap(new IdentityHashMap<Block, Boolean>());
      for (Block item : Block.registry) {
         assertTrue("registered twice: " + item, seen.add(item));
         ResourceLocation name = Block.registry.getKey(item);
         assertSame(name.toString(), item, Block.fromString(name.toString()));
         assertSame(name.toString(), item, Block.getById(Block.getRawId(item)));
      }
      assertEquals(Block.registry.getKeys().size(), seen.size());
      for (Block2 block : Block2.REGISTRY) {
         Block item = Block.getByKey(block);
         if (item != null) {
            assertEquals(Block2.getIdFromBlock(block), Block.getRawId(item));
            assertEquals(Block2.REGISTRY.getByName(block), Block.registry.getKey(item));
         }
      }
      assertSame(Items.stick, Block.fromString("280"));
      assertNull(Block.fromString("no_such_item"));
   }

   /** Every item's stack saves and loads back with count, damage, name and enchantment. */
   @Test
   public void everyItemStackSurvivesItsSaveFormat() {
      for (Block item : Block.registry) {
         ItemStack stack = new ItemStack(item, 5, 3);
         stack.setCustomName("Kept");
         stack.addEnchantment(Enchantment.UNBREAKING, 2);
         ItemStack read = ItemStack.fromTag(stack.save(new CompoundTag()));
         String name = Block.registry.getKey(item).toString();
         assertTrue(name, ItemStack.isSame(stack, read));
         assertEquals(name, "Kept", read.getName());
         assertEquals(name, 2, EnchantmentHelper.getEnchantmentLevel(Enchantment.UNBREAKING.id, read));
      }
   }

   /** Tools carry their enchantments as a list, books as stored enchantments; both read back as one map. */
   @Test
   public void enchantmentsOfToolsAndBooksReadBackAsAMap() {
      Map<Integer, Integer> levels = new LinkedHashMap<Integer, Integer>();
      levels.put(Enchantment.SHARPNESS.id, 3);
      levels.put(Enchantment.UNBREAKING.id, 2);
      for (Block item : new Block[] {Items.diamondSword, Items.enchantedBook}) {
         ItemStack stack = new ItemStack(item);
         EnchantmentHelper.applyEnchantments(levels, stack);
         assertEquals(levels, EnchantmentHelper.getEnchantmentMap(ItemStack.fromTag(stack.save(new CompoundTag()))));
      }
      ItemStack book = Items.ENCHANTED_BOOK.createStack(new EnchantmentInstance(Enchantment.EFFICIENCY, 4));
      Items.ENCHANTED_BOOK.addEnchantment(book, new EnchantmentInstance(Enchantment.EFFICIENCY, 2));
      assertEquals(Collections.singletonMap(Enchantment.EFFICIENCY.id, 4), EnchantmentHelper.getEnchantmentMap(book));
   }

   /** Older saves name the item by its numeric id; a negative damage loads as 0; an unknown name loads as nothing. */
   @Test
   public void loadingTakesOldNumericIdsClampsDamageAndRefusesUnknownItems() {
      CompoundTag saved = new ItemStack(Items.diamond, 2, 0).save(new CompoundTag());
      String idKey = null;
      String damageKey = null;
      for (String key : saved.getAllKeys()) {
         if (saved.getTagType(key) == 8) {
            idKey = key;
         } else if (saved.getTagType(key) == 2) {
            damageKey = key;
         }
      }
      CompoundTag unknown = (CompoundTag) saved.copy();
      saved.putShort(idKey, (short) Block.getRawId(Items.diamond));
      saved.putShort(damageKey, (short) -4);
      ItemStack diamonds = ItemStack.fromTag(saved);
      assertSame(Items.diamond, diamonds.getItemFunction());
      assertEquals(2, diamonds.count);
      assertEquals(0, diamonds.getDamage());
      assertFalse(diamonds.hasTag());

      unknown.putString(idKey, "no_such_item");
      assertNull(ItemStack.fromTag(unknown));
   }

   /** What travels in a click packet: id, count, damage and tag, or nothing for an empty hand. */
   @Test
   public void stackCrossesThePacketBuffer() {
      ItemStack sword = new ItemStack(Items.diamondSword, 1, 17);
      sword.addEnchantment(Enchantment.SHARPNESS, 3);
      PacketBuffer buffer = new PacketBuffer(io.netty.buffer.Unpooled.buffer());
      buffer.writeItemStack(sword).writeItemStack(null);
      assertTrue(ItemStack.isSame(sword, buffer.readItemStack()));
      assertNull(buffer.readItemStack());
   }

   @Test
   public void splitAndCopyKeepTheirOwnTags() {
      ItemStack stack = new ItemStack(Items.diamond, 10);
      stack.setCustomName("Shared");
      ItemStack part = stack.split(4);
      assertEquals(6, stack.count);
      assertEquals(4, part.count);
      assertEquals("Shared", part.getName());
      part.setCustomName("Own");
      assertEquals("Shared", stack.getName());
      assertTrue(stack.isSameItem(part));
      assertFalse(ItemStack.isSameTag(stack, part));
      ItemStack copy = stack.copy();
      assertTrue(ItemStack.isSame(stack, copy));
      copy.count = 7;
      assertFalse(ItemStack.isSame(stack, copy));
      assertTrue(ItemStack.isSameNullable(stack, copy));
   }

   /** Clearing the anvil's name field takes the custom name off: the stack shows its own name again. */
   @Test
   public void removingTheCustomNameShowsTheItemsOwnName() {
      ItemStack stack = new ItemStack(Items.diamond);
      String own = stack.getName();
      stack.setCustomName("Named");
      assertEquals("Named", stack.getName());
      stack.removeCustomName();
      assertFalse(stack.hasCustomName());
      assertEquals(own, stack.getName());
   }

   /**
    * The table offers each enchantment for the item that its readers read and for no other: fall
    * and water walking (2, 8) for boots, the underwater fog and mining (5, 6) for the helmet, the
    * mob's knockback and the fire of a hit (19, 20) for the sword, silk touch (33) for the pickaxe,
    * the arrow's fire and infinity (50, 51) for the bow.
    */
   @Test
   public void enchantmentsAreOfferedForTheItemsThatReadThem() {
      Block[][] items = {{Items.diamondBoots, Items.diamondSword}, {Items.diamondHelmet, Items.diamondSword}, {Items.diamondSword, Items.bow}, {Items.diamondPickaxe, Items.diamondHelmet}, {Items.bow, Items.diamondSword}};
      int[][] ids = {{2, 8}, {5, 6}, {19, 20}, {33}, {50, 51}};
      for (int c = 0; c < ids.length; ++c) {
         for (int id : ids[c]) {
            boolean offered = false;
            for (int enchantability = 1; enchantability <= 50; ++enchantability) {
               Map<Integer, EnchantmentInstance> right = EnchantmentHelper.getEnchantmentsForLevel(enchantability, new ItemStack(items[c][0]));
               Map<Integer, EnchantmentInstance> wrong = EnchantmentHelper.getEnchantmentsForLevel(enchantability, new ItemStack(items[c][1]));
               offered |= right != null && right.containsKey(id);
               assertFalse("id " + id + " on " + items[c][1], wrong != null && wrong.containsKey(id));
            }
            assertTrue("id " + id + " on " + items[c][0], offered);
         }
      }
   }

   /** No two registered enchantments show one name: the loot bonus is named after its item, the bow's knockback and the sword's fire have their own. */
   @Test
   public void everyEnchantmentHasItsOwnName() {
      Set<String> names = new HashSet<String>();
      for (Enchantment enchantment : Enchantment.ALL) {
         assertTrue(enchantment.id + " " + enchantment.getDescription(), names.add(enchantment.getDescription()));
      }
   }

   /** A tool wears by its material's uses: a diamond sword takes 1561 hits, a wooden pickaxe breaks within 60. */
   @Test
   public void toolsWearByTheirMaterialsUses() {
      java.util.Random random = new java.util.Random(1L);
      ItemStack sword = new ItemStack(Items.diamondSword);
      for (int i = 0; i < 1561; ++i) {
         assertFalse(sword.hurtAndBreak(1, random));
      }
      assertTrue(sword.hurtAndBreak(1, random));
      ItemStack pickaxe = new ItemStack(Items.woodenPickaxe);
      int uses = 0;
      while (!pickaxe.hurtAndBreak(1, random) && uses < 100) {
         ++uses;
      }
      assertEquals(59, uses);
   }
}
