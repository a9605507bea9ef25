package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.netty.buffer.Unpooled;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

public class NbtTest {
   private static CompoundTag everyKind() {
      CompoundTag root = new CompoundTag();
      root.putByte("byte", (byte) -7);
      root.putShort("short", (short) 30000);
      root.putInt("int", 123456789);
      root.putLong("long", 1L << 40);
      root.putFloat("float", 1.5F);
      root.putDouble("double", -2.25);
      root.putByteArray("bytes", new byte[] {1, 2, 3});
      root.putString("string", "héllo");
      root.putIntArray("ints", new int[] {4, -5, 6});
      CompoundTag inner = new CompoundTag();
      inner.putString("id", "stone");
      TagList list = new TagList();
      list.add(inner);
      list.add(new CompoundTag());
      root.put("list", list);
      root.put("compound", inner.copy());
      return root;
   }

   private static CompoundTag viaGzip(CompoundTag tag) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      CompressedNbtIo.writeCompressed(tag, out);
      return CompressedNbtIo.readCompressed(new ByteArrayInputStream(out.toByteArray()));
   }

   private static byte[] raw(CompoundTag tag) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      CompressedNbtIo.write(tag, new DataOutputStream(out));
      return out.toByteArray();
   }

   /** Level data is saved through the gzip stream writer and read back whole. */
   @Test
   public void everyTagKindSurvivesTheCompressedSaveFormat() throws IOException {
      CompoundTag saved = everyKind();
      CompoundTag read = viaGzip(saved);
      assertEquals(saved, read);
      assertEquals(123456789, read.getInt("int"));
      assertEquals("stone", read.getList("list", 10).getCompound(0).getString("id"));
   }

   @Test
   public void listKeepsOneElementTypeAndReadersAskForIt() throws IOException {
      TagList list = new TagList();
      list.add(new TagString("a"));
      list.add(new TagInt(1));
      list.add(new TagEnd());
      assertEquals(1, list.size());
      assertEquals(8, list.getElementType());

      CompoundTag root = new CompoundTag();
      root.put("names", list);
      root.put("empty", new TagList());
      CompoundTag read = viaGzip(root);
      assertEquals("a", read.getList("names", 8).getString(0));
      // asked for another element type, the reader gets a new empty list
      assertEquals(0, read.getList("names", 10).size());
      assertEquals(0, read.getList("empty", 10).size());
      assertEquals(0, read.getList("missing", 8).size());
   }

   @Test
   public void listOfEndTagsWithElementsIsRejected() throws IOException {
      CompoundTag root = new CompoundTag();
      root.put("l", new TagList());
      byte[] bytes = raw(root);
      // the empty list is written as type 0, count 0 just before the compound's end byte
      bytes[bytes.length - 2] = 1;
      try {
         CompressedNbtIo.read(new DataInputStream(new ByteArrayInputStream(bytes)));
         fail("a list of end tags with elements was read");
      } catch (RuntimeException expected) {
      }
   }

   /** Tags from the network are read with a 2 MB budget; an oversized one is refused. */
   @Test
   public void packetTagOverTheSizeBudgetIsRefused() {
      CompoundTag small = everyKind();
      PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
      buffer.writeCompoundTag(small).writeCompoundTag(null);
      assertEquals(small, buffer.readCompoundTag());
      assertNull(buffer.readCompoundTag());

      CompoundTag big = new CompoundTag();
      big.putByteArray("data", new byte[3 * 1024 * 1024]);
      buffer.writeCompoundTag(big);
      try {
         buffer.readCompoundTag();
         fail("a 3 MB tag was read from a packet");
      } catch (RuntimeException expected) {
      }
   }

   @Test
   public void nestingDeeperThan512IsRefused() throws IOException {
      CompoundTag root = new CompoundTag();
      CompoundTag tag = root;
      for (int i = 0; i < 600; i++) {
         CompoundTag child = new CompoundTag();
         tag.put("c", child);
         tag = child;
      }
      try {
         viaGzip(root);
         fail("a 600 deep tag was read");
      } catch (RuntimeException expected) {
      }
   }

   @Test
   public void rootMustBeACompound() throws IOException {
      try {
         CompressedNbtIo.read(new DataInputStream(new ByteArrayInputStream(new byte[] {0})));
         fail("an end tag was read as a root");
      } catch (Exception expected) {
         assertTrue(expected instanceof IOException);
      }
   }

   @Test
   public void mergeJoinsNestedCompoundsAndCopiesTheRest() {
      CompoundTag target = new CompoundTag();
      CompoundTag display = new CompoundTag();
      display.putString("Name", "old");
      display.putInt("color", 3);
      target.put("display", display);

      CompoundTag source = new CompoundTag();
      CompoundTag newDisplay = new CompoundTag();
      newDisplay.putString("Name", "new");
      source.put("display", newDisplay);
      TagList lore = new TagList();
      lore.add(new TagString("x"));
      source.put("lore", lore);

      target.merge(source);
      assertSame(display, target.getCompound("display"));
      assertEquals("new", display.getString("Name"));
      assertEquals(3, display.getInt("color"));
      assertEquals(lore, target.get("lore"));
      lore.add(new TagString("y"));
      assertEquals(1, target.getList("lore", 8).size());
   }
}
