package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;

public class CraftingTest {
   @BeforeClass
   public static void bootstrap() {
      GameBootstrap.initialize();
   }

   /** Fills the crafting table's grid, row by row, with one of each item named (null for empty). */
   private static void lay(CraftingTableMenu menu, Object... cells) {
      for (int i = 0; i < 9; ++i) {
         Object cell = i < cells.length ? cells[i] : null;
         menu.getSlot(1 + i).putStack(cell == null ? null : cell instanceof ItemStack ? (ItemStack) cell : new ItemStack((Block) cell));
      }
   }

   private static Block result(CraftingTableMenu menu) {
      ItemStack stack = menu.getSlot(0).getStack();
      return stack == null ? null : stack.getItemFunction();
   }

   /** Four planks of any wood, anywhere in the grid, make a crafting table; each take uses one of each. */
   @Test
   public void shapedRecipeFillsTheResultAndTakingItUsesTheIngredients() throws Exception {
      PlayerEntity player = ContainerTest.shellPlayer();
      CraftingTableMenu menu = new CraftingTableMenu(player.inventory, null, BlockPos.ORIGIN);
      ItemStack birch = new ItemStack(CoreRegistry.planks, 2, 2);
      lay(menu, null, null, null, null, birch.copy(), birch.copy(), null, birch.copy(), birch.copy());
      assertSame(Block.getByKey(CoreRegistry.craftingTable), result(menu));

      menu.clickItem(0, 0, 0, player);
      menu.clickItem(0, 0, 0, player);
      assertEquals(2, player.inventory.getCursorItem().count);
      assertNull(menu.getSlot(5).getStack());
      assertNull(result(menu));
   }

   @Test
   public void shapedRecipeMatchesMirroredButNotOutOfShape() throws Exception {
      CraftingTableMenu menu = new CraftingTableMenu(ContainerTest.shellPlayer().inventory, null, BlockPos.ORIGIN);
      Block planks = Block.getByKey(CoreRegistry.planks);
      lay(menu, planks, null, null, planks, planks, null, planks, planks, planks);
      Block stairs = Block.getByKey(CoreRegistry.oakStairs);
      assertSame(stairs, result(menu));
      lay(menu, null, null, planks, null, planks, planks, planks, planks, planks);
      assertSame(stairs, result(menu));
      lay(menu, planks, null, null, null, planks, null, null, null, planks);
      assertNull(result(menu));
   }

   @Test
   public void shapelessRecipeTakesItsIngredientsInAnySlotAndNothingMore() throws Exception {
      CraftingTableMenu menu = new CraftingTableMenu(ContainerTest.shellPlayer().inventory, null, BlockPos.ORIGIN);
      lay(menu, null, Items.paper, null, Items.leather, null, null, Items.paper, null, Items.paper);
      assertSame(Items.book, result(menu));
      menu.getSlot(1).putStack(new ItemStack(Items.stick));
      assertNull(result(menu));
      menu.getSlot(1).putStack(null);
      menu.getSlot(2).putStack(null);
      assertNull(result(menu));
   }

   /** Milk buckets give their empty buckets back to the grid when the cake is taken. */
   @Test
   public void takingTheResultLeavesWhatTheRecipeGivesBack() throws Exception {
      PlayerEntity player = ContainerTest.shellPlayer();
      CraftingTableMenu menu = new CraftingTableMenu(player.inventory, null, BlockPos.ORIGIN);
      lay(menu, Items.milkBucket, Items.milkBucket, Items.milkBucket, Items.sugar, Items.egg, Items.sugar, Items.wheat, Items.wheat, Items.wheat);
      assertSame(Items.cake, result(menu));
      menu.clickItem(0, 0, 0, player);
      assertSame(Items.cake, player.inventory.getCursorItem().getItemFunction());
      for (int slot = 1; slot <= 3; ++slot) {
         assertSame(Items.bucket, menu.getSlot(slot).getStack().getItemFunction());
      }
      assertNull(menu.getSlot(5).getStack());
      assertNull(result(menu));
   }

   /** A lapis block splits into nine lapis lazuli (dye 4), which make it back; stone brick and vine make mossy stone brick (1). */
   @Test
   public void lapisAndMossyStoneBrickRecipesGiveTheirOwnItems() throws Exception {
      PlayerEntity player = ContainerTest.shellPlayer();
      CraftingTableMenu menu = new CraftingTableMenu(player.inventory, null, BlockPos.ORIGIN);
      lay(menu, Block.getByKey(CoreRegistry.LAPIS_BLOCK));
      ItemStack lapis = menu.getSlot(0).getStack();
      assertSame(Items.dye, lapis.getItemFunction());
      assertEquals(9, lapis.count);
      assertEquals(4, lapis.getDamage());
      Object[] nine = new Object[9];
      java.util.Arrays.fill(nine, new ItemStack(Items.dye, 1, 4));
      lay(menu, nine);
      assertSame(Block.getByKey(CoreRegistry.LAPIS_BLOCK), result(menu));
      lay(menu, Block.getByKey(CoreRegistry.stoneBrick), Block.getByKey(CoreRegistry.vine));
      assertSame(Block.getByKey(CoreRegistry.stoneBrick), result(menu));
      assertEquals(1, menu.getSlot(0).getStack().getDamage());
   }
}
