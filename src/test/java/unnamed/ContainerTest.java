package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.netty.buffer.Unpooled;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class ContainerTest {
   /** A player whose constructor never ran: the menus read only its inventory and abilities. */
   static class ShellPlayer extends PlayerEntity {
      ShellPlayer() {
         super(null, null);
      }

      @Override
      public boolean isSpectator() {
         return false;
      }
   }

   /** A font whose constructor never ran: what is drawn is kept with its colour, the shadowed text alone. */
   static class ShadowTextFont extends FontRenderer {
      List<String> drawn;

      ShadowTextFont() {
         super(null, null);
      }

      @Override
      public int renderString(String text, float x, float y, int color, boolean shadow) {
         if (shadow) {
            this.drawn.add(text + " " + color);
         }
         return 0;
      }
   }

   @BeforeClass
   public static void bootstrap() {
      GameBootstrap.initialize();
   }

   /** Building a player needs a world and the running client; the menus need neither. */
   static PlayerEntity shellPlayer() throws Exception {
      Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
      unsafe.setAccessible(true);
      PlayerEntity player = (PlayerEntity) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(ShellPlayer.class);
      player.inventory = new PlayerInventory(player);
      player.abilities = new GameSettings();
      return player;
   }

   private static ItemStack click(AbstractContainerMenu menu, PlayerEntity player, int slot, int button, int mode) {
      return menu.clickItem(slot, button, mode, player);
   }

   /** The click travels as the client sends it; the server applies it and agrees with the client's stack. */
   @Test
   public void serverAppliesAClickPacketToThePlayerInventory() throws Exception {
      PlayerEntity player = shellPlayer();
      PlayerInventoryContainer menu = new PlayerInventoryContainer(player.inventory, true, player);
      player.inventory.setItem(0, new ItemStack(Items.stick, 10));
      PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
      new MultiFieldRecord(menu.windowId, 36, 0, 0, new ItemStack(Items.stick, 10), (short) 1).setPacketListener(buffer);
      MultiFieldRecord packet = new MultiFieldRecord();
      packet.handleIncoming(buffer);

      final List<Integer> sent = new ArrayList<Integer>();
      menu.addListener(new ContainerListener() {
         public void sendAllItems(AbstractContainerMenu menu, List<ItemStack> items) {
         }

         public void sendSlot(AbstractContainerMenu menu, int slot, ItemStack stack) {
            sent.add(slot);
         }

         public void sendData(AbstractContainerMenu menu, int id, int value) {
         }

         public void sendContainer(AbstractContainerMenu menu, Container container) {
         }
      });
      sent.clear();

      ItemStack result = menu.clickItem(packet.getValue(), packet.getCount(), packet.getRank(), player);
      assertTrue(ItemStack.isSame(packet.getTexture(), result));
      assertNull(player.inventory.getItem(0));
      assertEquals(10, player.inventory.getCursorItem().count);
      menu.broadcastChanges();
      assertEquals(Arrays.asList(36), sent);

      click(menu, player, 9, 1, 0);
      assertEquals(1, player.inventory.getItem(9).count);
      assertEquals(9, player.inventory.getCursorItem().count);
   }

   @Test
   public void clicksPickUpHalvesMergeToTheStackLimitAndSwap() throws Exception {
      PlayerEntity player = shellPlayer();
      PlayerInventoryContainer menu = new PlayerInventoryContainer(player.inventory, true, player);
      PlayerInventory inventory = player.inventory;
      inventory.setItem(9, new ItemStack(Items.enderPearl, 13));
      click(menu, player, 9, 1, 0);
      assertEquals(7, inventory.getCursorItem().count);
      assertEquals(6, inventory.getItem(9).count);

      inventory.setItem(10, new ItemStack(Items.enderPearl, 12));
      click(menu, player, 10, 0, 0);
      assertEquals(16, inventory.getItem(10).count);
      assertEquals(3, inventory.getCursorItem().count);

      inventory.setItem(11, new ItemStack(Items.diamond, 5));
      click(menu, player, 11, 0, 0);
      assertSame(Items.enderPearl, inventory.getItem(11).getItemFunction());
      assertSame(Items.diamond, inventory.getCursorItem().getItemFunction());

      click(menu, player, 12, 0, 0);
      inventory.setCursorItem(new ItemStack(Items.enderPearl, 1));
      click(menu, player, 30, 0, 6);
      assertEquals(16, inventory.getCursorItem().count);
      assertNull(inventory.getItem(9));
   }

   @Test
   public void shiftClickMovesAcrossTheChestFillingAlikeStacksFirst() throws Exception {
      PlayerEntity player = shellPlayer();
      SimpleContainer chest = new SimpleContainer("Chest", false, 27);
      ChestMenu menu = new ChestMenu(player.inventory, chest, player);
      chest.setItem(0, new ItemStack(Items.stick, 40));
      player.inventory.setItem(0, new ItemStack(Items.stick, 50));
      click(menu, player, 0, 0, 1);
      assertNull(chest.getItem(0));
      assertEquals(64, player.inventory.getItem(0).count);
      assertEquals(26, player.inventory.getItem(8).count);

      click(menu, player, 27 + 27, 0, 1);
      assertEquals(64, chest.getItem(0).count);
      assertNull(player.inventory.getItem(0));
   }

   @Test
   public void dragSpreadsTheCursorOverTheSlotsAndKeepsTheRest() throws Exception {
      PlayerEntity player = shellPlayer();
      SimpleContainer chest = new SimpleContainer("Chest", false, 27);
      ChestMenu menu = new ChestMenu(player.inventory, chest, player);
      for (int mode = 0; mode < 2; ++mode) {
         player.inventory.setCursorItem(new ItemStack(Items.stick, 10));
         click(menu, player, -999, AbstractContainerMenu.getDragTypeFor(0, mode), 5);
         for (int slot = 1; slot <= 3; ++slot) {
            click(menu, player, slot + 3 * mode, AbstractContainerMenu.getDragTypeFor(1, mode), 5);
         }
         click(menu, player, -999, AbstractContainerMenu.getDragTypeFor(2, mode), 5);
         assertEquals(mode == 0 ? 1 : 7, player.inventory.getCursorItem().count);
      }
      assertEquals(3, chest.getItem(1).count);
      assertEquals(3, chest.getItem(3).count);
      assertEquals(1, chest.getItem(4).count);
      assertEquals(1, chest.getItem(6).count);
   }

   @Test
   public void hotbarKeySwapsTheSlotWithThatHotbarSlot() throws Exception {
      PlayerEntity player = shellPlayer();
      PlayerInventoryContainer menu = new PlayerInventoryContainer(player.inventory, true, player);
      player.inventory.setItem(9, new ItemStack(Items.diamond, 3));
      player.inventory.setItem(2, new ItemStack(Items.coal, 7));
      click(menu, player, 9, 2, 2);
      assertSame(Items.coal, player.inventory.getItem(9).getItemFunction());
      assertSame(Items.diamond, player.inventory.getItem(2).getItemFunction());
   }

   @Test
   public void furnaceTakesOnlyFuelAsFuelAndNothingIntoItsResult() throws Exception {
      PlayerEntity player = shellPlayer();
      FurnaceBlockEntity furnace = new FurnaceBlockEntity();
      FurnaceMenu menu = new FurnaceMenu(player.inventory, furnace);
      player.inventory.setCursorItem(new ItemStack(CoreRegistry.cobblestone, 5));
      click(menu, player, 1, 0, 0);
      click(menu, player, 2, 0, 0);
      assertNull(furnace.getItem(1));
      assertNull(furnace.getItem(2));
      player.inventory.setCursorItem(new ItemStack(Items.bucket, 3));
      click(menu, player, 1, 0, 0);
      assertEquals(1, furnace.getItem(1).count);
      assertEquals(2, player.inventory.getCursorItem().count);

      furnace.setItem(1, null);
      player.inventory.setItem(9, new ItemStack(CoreRegistry.ironOre, 4));
      player.inventory.setItem(10, new ItemStack(Items.coal, 4));
      click(menu, player, 3, 0, 1);
      click(menu, player, 4, 0, 1);
      assertSame(Block.getByKey(CoreRegistry.ironOre), furnace.getItem(0).getItemFunction());
      assertSame(Items.coal, furnace.getItem(1).getItemFunction());
   }

   /** Raw meat, sand, clay and cactus go into the furnace on a shift-click and come out smelted. */
   @Test
   public void furnaceSmeltsMeatSandClayAndCactus() throws Exception {
      PlayerEntity player = shellPlayer();
      FurnaceBlockEntity furnace = new FurnaceBlockEntity();
      FurnaceMenu menu = new FurnaceMenu(player.inventory, furnace);
      ItemStack[][] smelted = {
         {new ItemStack(Items.beef), new ItemStack(Items.cookedBeef)},
         {new ItemStack(CoreRegistry.sand), new ItemStack(CoreRegistry.glass)},
         {new ItemStack(Items.clayBall), new ItemStack(Items.brick)},
         {new ItemStack(CoreRegistry.CACTUS), new ItemStack(Items.dye, 1, DyeColor.GREEN.getDyeDamage())}};
      for (ItemStack[] pair : smelted) {
         player.inventory.setItem(9, pair[0]);
         click(menu, player, 3, 0, 1);
         furnace.consumeIngredient();
         assertTrue(ItemStack.isSame(pair[1], furnace.getItem(2)));
         furnace.setItem(2, null);
      }
   }

   @Test
   public void brewingStandHoldsOneBottlePerSlot() throws Exception {
      PlayerEntity player = shellPlayer();
      BrewingStandBlockEntity stand = new BrewingStandBlockEntity();
      BrewingStandMenu menu = new BrewingStandMenu(player.inventory, stand);
      player.inventory.setCursorItem(new ItemStack(Items.stick, 3));
      click(menu, player, 0, 0, 0);
      assertNull(stand.getItem(0));
      player.inventory.setCursorItem(new ItemStack(Items.glassBottle, 3));
      click(menu, player, 0, 0, 0);
      assertEquals(1, stand.getItem(0).count);
      assertEquals(2, player.inventory.getCursorItem().count);
   }

   @Test
   public void pickedUpItemsFillAlikeStacksThenEmptySlots() throws Exception {
      PlayerInventory inventory = shellPlayer().inventory;
      inventory.setItem(0, new ItemStack(Items.enderPearl, 10));
      ItemStack named = new ItemStack(Items.enderPearl, 1);
      named.setCustomName("Other");
      inventory.setItem(1, named);
      ItemStack picked = new ItemStack(Items.enderPearl, 20);
      assertTrue(inventory.insertItem(picked));
      assertEquals(0, picked.count);
      assertEquals(16, inventory.getItem(0).count);
      assertEquals(1, inventory.getItem(1).count);
      assertEquals(14, inventory.getItem(2).count);

      for (int slot = 0; slot < 36; ++slot) {
         inventory.setItem(slot, new ItemStack(Items.diamondSword));
      }
      ItemStack more = new ItemStack(Items.stick, 5);
      assertFalse(inventory.insertItem(more));
      assertEquals(5, more.count);
   }

   /** The dispenser's screen lays its nine slots out three by three above the player's inventory. */
   @Test
   public void dispenserScreenShowsAThreeByThreeGrid() throws Exception {
      PlayerEntity player = shellPlayer();
      InventoryGui screen = new InventoryGui(player.inventory, new LocalMenu("minecraft:dispenser", new TextNode("Dispenser"), 9));
      Slot middle = screen.container.getSlot(4);
      assertEquals(80, middle.xPos);
      assertEquals(35, middle.yPos);
      assertEquals(84, screen.container.getSlot(9).yPos);
   }

   /** The anvil's screen says, in red, that a repair of cost 40 or more is too expensive, as updateResult gives no result then. */
   @Test
   public void anvilScreenCallsACostOfFortyTooExpensive() throws Exception {
      Minecraft mc = IntegratedServers.newClient("Tester");
      Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
      theUnsafe.setAccessible(true);
      sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
      mc.player = (ClientPlayer) unsafe.allocateInstance(ClientPlayer.class);
      mc.player.inventory = new PlayerInventory(mc.player);
      mc.player.abilities = new GameSettings();
      mc.player.foodLevel = 50;
      // the font sheet needs a window; what is drawn is kept with its colour
      ShadowTextFont font = (ShadowTextFont) unsafe.allocateInstance(ShadowTextFont.class);
      font.drawn = new ArrayList<>();
      mc.fontRenderer = font;
      mc.fontRenderer.setUnicodeFlag(true);
      AnvilScreen screen = new AnvilScreen(mc.player.inventory, null);
      screen.setWorldAndResolution(mc, 427, 240);
      ItemStack sword = new ItemStack(Items.ironSword, 1, 100);
      sword.setRepairCost(40);
      screen.container.getSlot(0).putStack(sword);
      screen.container.getSlot(1).putStack(new ItemStack(Items.ironIngot));
      screen.drawForeground(0, 0);
      assertEquals(Arrays.asList(I18n.translate(KeyConstants.strings[0x02a8]) + " 16736352"), font.drawn);
   }
}
