package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

/** Maps, books, item frames and a villager's trades, used by a player who joined a world. */
public class HeldItemsTest {
   /** The packets of a type the server sends to the player from now on. */
   private static <T> List<T> capture(LanServer server, ServerPlayer host, Class<T> type) throws Exception {
      List<T> sent = new CopyOnWriteArrayList<T>();
      IntegratedServers.onServer(server, () -> new PlayerConnection(server, host.connection.networkManager, host) {
         public void sendPacket(PacketHandler packet) {
            if (type.isInstance(packet)) {
               sent.add(type.cast(packet));
            }
            super.sendPacket(packet);
         }
      });
      return sent;
   }

   /**
    * An empty map used in hand becomes a filled map in the inventory; held, it draws the area
    * around the player into its colours, which go to the player as map data.
    */
   @Test
   public void anEmptyMapUsedBecomesAFilledMapThatDrawsTheArea() throws Exception {
      LanServer server = IntegratedServers.start("maps", 6L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         assertEquals(1, IntegratedServers.run(server, server, "give Host map 2"));
         ItemStack map = IntegratedServers.onServer(server, () -> {
            host.interactionManager.useItem(host, host.world, host.inventory.getCurrentItem());
            host.inventory.currentItem = 1;
            host.inventory.tickSlots();
            return host.inventory.getStackInSlot(1);
         });
         assertEquals(ItemRegistry.filledMap, map.getItemFunction());
         MapData data = ItemRegistry.filledMap.getMapData(map, host.world);
         int drawn = 0;
         for (byte colour : data.colors) {
            drawn += colour != 0 ? 1 : 0;
         }
         assertTrue(drawn > 1000);
         assertTrue(IntegratedServers.onServer(server, () -> ItemRegistry.filledMap.createPacket(map, host.world, host)) instanceof ChunkDataPacket);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * A book signed as the book screen sends it becomes a written book with its title, author and
    * pages; used, it keeps its pages and opens for reading on the client.
    */
   @Test
   public void aSignedBookIsWrittenAndOpensForReading() throws Exception {
      LanServer server = IntegratedServers.start("books", 7L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         List<CustomPayloadPacket> opened = capture(server, host, CustomPayloadPacket.class);
         assertEquals(1, IntegratedServers.run(server, server, "give Host writable_book"));
         ItemStack signed = new ItemStack(Items.WRITTEN_BOOK, 1);
         TagList pages = new TagList();
         pages.add(new TagString(NodeAdapter.toJson(new TextNode("Page one"))));
         pages.add(new TagString(NodeAdapter.toJson(new TextNode("Page two"))));
         signed.setTagValue(KeyTableQ.strings[21486 & ~29717], pages);
         signed.setTagValue(KeyTableQ.strings[17382 & ~21531], new TagString("Title"));
         signed.setTagValue(KeyTableQ.strings[20453 & ~31762], new TagString("Host"));
         PacketBuffer data = new PacketBuffer(Unpooled.buffer());
         data.writeItemStack(signed);
         ItemStack book = IntegratedServers.onServer(server, () -> {
            // As the connection hands it on, which lets go of the payload after the handler.
            new PluginMessage(LookupStrings3.strings[494 & ~13400], data).accept(host.connection);
            ItemStack held = host.inventory.getCurrentItem();
            host.interactionManager.useItem(host, host.world, held);
            return held;
         });
         assertEquals(Items.WRITTEN_BOOK, book.getItemFunction());
         assertEquals("Title", book.getTag().getString(KeyTableQ.strings[17382 & ~21531]));
         assertEquals("Host", book.getTag().getString(KeyTableQ.strings[20453 & ~31762]));
         assertEquals("Page two", NodeAdapter.fromJson(book.getTag().getList(KeyTableQ.strings[21486 & ~29717], 8).getString(1)).getUnformattedText());
         assertEquals(1, opened.size());
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * Items and item frames reach the players who see them as the objects they are: a frame hung
    * on a wall by a right click stays in the block before it, where it is drawn from afar, and the
    * map put in it sends its contents.
    */
   @Test
   public void itemsAndFramedMapsReachThePlayer() throws Exception {
      LanServer server = IntegratedServers.start("frames", 8L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         List<PacketHandler> sent = capture(server, host, PacketHandler.class);
         int x = (int) Math.floor(host.posX), y = (int) Math.floor(host.posY) + 1, z = (int) Math.floor(host.posZ);
         BlockPos wall = new BlockPos(x, y, z + 3);
         assertEquals(1, IntegratedServers.run(server, server, "setblock " + x + " " + y + " " + (z + 3) + " stone"));
         ItemHolderEntity hung = IntegratedServers.onServer(server, () -> {
            host.inventory.slots[host.inventory.currentItem] = new ItemStack(ItemRegistry.itemFrame, 1, 0);
            host.connection.handle(new ShadedBox(wall, Direction.NORTH.getIndex(), host.inventory.getCurrentItem(), 0.5F, 0.5F, 0.0F));
            ItemHolderEntity placed = SelectorParser.parseEntities(server, "@e[type=ItemFrame]", ItemHolderEntity.class).get(0);
            host.inventory.slots[host.inventory.currentItem] = new ItemStack(ItemRegistry.filledMap, 1, 0);
            host.connection.handle(new ObjectSpawnPacket(placed, SpawnMode.INTERACT));
            return placed;
         });
         assertEquals(ItemRegistry.filledMap, hung.getHeldItem().getItemFunction());
         assertEquals(wall.north(), hung.getPosition());
         hung.renderDistanceWeight = 0.06D; // as the world renderer sets it for a frame
         assertTrue(hung.isWithinDistance(hung.posX, hung.posY, hung.posZ - 16.0D));
         assertEquals(1, IntegratedServers.run(server, server, "summon Item " + x + " " + y + " " + z + " {Item:{id:stone,Count:1}}"));
         // a hung frame first checks its wall on its 100th tick
         for (int end = IntegratedServers.after(server, 6); IntegratedServers.before(server, end); ) {
            Thread.sleep(50L);
         }
         assertEquals(1, IntegratedServers.onServer(server, () -> SelectorParser.parseEntities(server, "@e[type=ItemFrame]", Entity.class).size()).intValue());
         boolean item = false, frame = false, map = false;
         for (PacketHandler packet : sent) {
            item |= packet instanceof EntityMovePacket && ((EntityMovePacket) packet).getType() == 2;
            frame |= packet instanceof EntityMovePacket && ((EntityMovePacket) packet).getType() == 71 && ((EntityMovePacket) packet).getExtra() == Direction.NORTH.getHorizontalIndex();
            map |= packet instanceof ChunkDataPacket;
         }
         assertTrue(item && frame && map);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * A villager reaches the player who sees it; used, it opens its trades; taking the offer pays
    * for it and counts a use.
    */
   @Test
   public void aVillagerTradeIsMade() throws Exception {
      LanServer server = IntegratedServers.start("trades", 9L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         List<SpawnMobPacket> spawned = capture(server, host, SpawnMobPacket.class);
         String at = (int) host.posX + " " + (int) host.posY + " " + (int) host.posZ;
         assertEquals(1, IntegratedServers.run(server, server, "summon Villager " + at + " {NoAI:1b}"));
         int end = IntegratedServers.after(server, 5);
         while (spawned.stream().noneMatch(packet -> packet.getType() == 120)) {
            assertTrue("the villager was not sent", IntegratedServers.before(server, end));
            Thread.sleep(50L);
         }
         Trade trade = IntegratedServers.onServer(server, () -> {
            VillagerEntity villager = SelectorParser.parseEntities(server, "@e[type=Villager]", VillagerEntity.class).get(0);
            villager.interact(host);
            FurnaceContainer menu = (FurnaceContainer) host.moveHelperActive;
            Trade offer = villager.getTradeList(host).get(0);
            menu.getSlot(0).putStack(offer.getBuyItem().copy());
            if (offer.hasSecondBuyItem()) {
               menu.getSlot(1).putStack(offer.getSecondBuyItem().copy());
            }
            menu.clickItem(2, 0, 1, host);
            return offer;
         });
         assertEquals(1, trade.getUses());
         assertTrue(host.inventory.containsStack(trade.getSellItem()));
      } finally {
         IntegratedServers.stop(server);
      }
   }
}
