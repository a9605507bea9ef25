package unnamed;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.ByteBufProcessor;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * A ByteBuf over another one, adding the forms packets are written in: VarInts, length-prefixed
 * UTF-8 strings, block positions, UUIDs, enums, NBT, item stacks and chat text.
 */
public class PacketBuffer extends ByteBuf {
   private final ByteBuf buf;

   public PacketBuffer(ByteBuf buf) {
      this.buf = buf;
   }

   /**
    * Bytes a VarInt of this value takes: 7 bits a byte, 1 to 5 bytes.
    */
   public static int getVarIntSize(int value) {
      for (int size = 1; size < 5; ++size) {
         if ((value & -1 << size * 7) == 0) {
            return size;
         }
      }
      return 5;
   }

   public int readVarInt() {
      int value = 0;
      int size = 0;
      byte b;
      do {
         b = this.readByte();
         value |= (b & 127) << size++ * 7;
         if (size > 5) {
            throw new RuntimeException("VarInt too big");
         }
      } while ((b & 128) == 128);
      return value;
   }

   public PacketBuffer writeVarInt(int value) {
      while ((value & -128) != 0) {
         this.writeByte(value & 127 | 128);
         value >>>= 7;
      }
      this.writeByte(value);
      return this;
   }

   public long readVarLong() {
      long value = 0L;
      int size = 0;
      byte b;
      do {
         b = this.readByte();
         value |= (long) (b & 127) << size++ * 7;
         if (size > 10) {
            throw new RuntimeException("VarLong too big");
         }
      } while ((b & 128) == 128);
      return value;
   }

   public PacketBuffer writeVarLong(long value) {
      while ((value & -128L) != 0L) {
         this.writeByte((int) (value & 127L) | 128);
         value >>>= 7;
      }
      this.writeByte((int) value);
      return this;
   }

   /**
    * A VarInt byte count, then the UTF-8 bytes; more than maxLength characters (or 4 bytes a
    * character) is refused.
    */
   public String readString(int maxLength) {
      int length = this.readVarInt();
      if (length > maxLength * 4) {
         throw new DecoderException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 4 + ")");
      } else if (length < 0) {
         throw new DecoderException("The received encoded string buffer length is less than zero! Weird string!");
      }
      byte[] bytes = new byte[length];
      this.readBytes(bytes);
      String text = new String(bytes, Charsets.UTF_8);
      if (text.length() > maxLength) {
         throw new DecoderException("The received string length is longer than maximum allowed (" + length + " > " + maxLength + ")");
      }
      return text;
   }

   public PacketBuffer writeString(String text) {
      byte[] bytes = text.getBytes(Charsets.UTF_8);
      if (bytes.length > 32767) {
         throw new EncoderException("String too big (was " + bytes.length + " bytes encoded, max " + 32767 + ")");
      }
      this.writeVarInt(bytes.length);
      this.writeBytes(bytes);
      return this;
   }

   public byte[] readByteArray() {
      byte[] bytes = new byte[this.readVarInt()];
      this.readBytes(bytes);
      return bytes;
   }

   public PacketBuffer writeByteArray(byte[] bytes) {
      this.writeVarInt(bytes.length);
      this.writeBytes(bytes);
      return this;
   }

   /**
    * x and z take 26 bits each and y 12, packed into one long.
    */
   public BlockPos readBlockPos() {
      long packed = this.readLong();
      return new BlockPos((int) (packed >> 38), (int) (packed << 26 >> 52), (int) (packed << 38 >> 38));
   }

   public PacketBuffer writeBlockPos(BlockPos pos) {
      this.writeLong(((long) pos.getX() & 0x3FFFFFFL) << 38 | ((long) pos.getY() & 0xFFFL) << 26 | (long) pos.getZ() & 0x3FFFFFFL);
      return this;
   }

   public UUID readUuid() {
      return new UUID(this.readLong(), this.readLong());
   }

   public PacketBuffer writeUuid(UUID uuid) {
      this.writeLong(uuid.getMostSignificantBits());
      this.writeLong(uuid.getLeastSignificantBits());
      return this;
   }

   public <T extends Enum<T>> T readEnum(Class<T> type) {
      return type.getEnumConstants()[this.readVarInt()];
   }

   public PacketBuffer writeEnum(Enum<?> value) {
      return this.writeVarInt(value.ordinal());
   }

   public <T extends Enum<T>> T readEnumValue(Class<T> type) {
      return this.readEnum(type);
   }

   public PacketBuffer writeEnumValue(Enum<?> value) {
      return this.writeEnum(value);
   }

   /**
    * A single 0 byte stands for no tag; otherwise the tag as written to a file, read with a 2 MB
    * limit.
    */
   public CompoundTag readCompoundTag() {
      int start = this.readerIndex();
      if (this.readByte() == 0) {
         return null;
      }
      this.readerIndex(start);
      return CompressedNbtIo.read(new ByteBufInputStream(this), new NbtAccounter(2097152L));
   }

   public PacketBuffer writeCompoundTag(CompoundTag tag) {
      if (tag == null) {
         this.writeByte(0);
      } else {
         try {
            CompressedNbtIo.write(tag, new ByteBufOutputStream(this));
         } catch (IOException e) {
            throw new EncoderException(e);
         }
      }
      return this;
   }

   public CompoundTag readCompound() {
      return this.readCompoundTag();
   }

   public PacketBuffer writeCompound(CompoundTag tag) {
      return this.writeCompoundTag(tag);
   }

   /**
    * Item id as a short (-1 for no stack), then count, damage and tag.
    */
   public ItemStack readItemStack() {
      short id = this.readShort();
      if (id < 0) {
         return null;
      }
      byte count = this.readByte();
      short damage = this.readShort();
      ItemStack stack = new ItemStack(Block.getById(id), count, damage);
      stack.setTag(this.readCompoundTag());
      return stack;
   }

   public PacketBuffer writeItemStack(ItemStack stack) {
      if (stack == null) {
         this.writeShort(-1);
      } else {
         this.writeShort(Block.getRawId(stack.getItemFunction()));
         this.writeByte(stack.count);
         this.writeShort(stack.getDamage());
         this.writeCompoundTag(stack.getTag());
      }
      return this;
   }

   public TreeNode readTextComponent() {
      return NodeAdapter.fromJson(this.readString(32767));
   }

   public PacketBuffer writeTextComponent(TreeNode text) {
      return this.writeString(NodeAdapter.toJson(text));
   }

   public TreeNode readTreeNode() {
      return this.readTextComponent();
   }

   public PacketBuffer writeTreeNode(TreeNode text) {
      return this.writeTextComponent(text);
   }

   @Override
   public int refCnt() {
      return this.buf.refCnt();
   }

   @Override
   public boolean release() {
      return this.buf.release();
   }

   @Override
   public boolean release(int decrement) {
      return this.buf.release(decrement);
   }

   // Everything below hands the call to the wrapped buffer.
   @Override public int capacity() { return this.buf.capacity(); }
   @Override public ByteBuf capacity(int a) { this.buf.capacity(a); return this; }
   @Override public int maxCapacity() { return this.buf.maxCapacity(); }
   @Override public ByteBufAllocator alloc() { return this.buf.alloc(); }
   @Override public ByteOrder order() { return this.buf.order(); }
   @Override public ByteBuf order(ByteOrder a) { return this.buf.order(a); }
   @Override public ByteBuf unwrap() { return this.buf.unwrap(); }
   @Override public boolean isDirect() { return this.buf.isDirect(); }
   @Override public int readerIndex() { return this.buf.readerIndex(); }
   @Override public ByteBuf readerIndex(int a) { this.buf.readerIndex(a); return this; }
   @Override public int writerIndex() { return this.buf.writerIndex(); }
   @Override public ByteBuf writerIndex(int a) { this.buf.writerIndex(a); return this; }
   @Override public ByteBuf setIndex(int a, int b) { this.buf.setIndex(a, b); return this; }
   @Override public int readableBytes() { return this.buf.readableBytes(); }
   @Override public int writableBytes() { return this.buf.writableBytes(); }
   @Override public int maxWritableBytes() { return this.buf.maxWritableBytes(); }
   @Override public boolean isReadable() { return this.buf.isReadable(); }
   @Override public boolean isReadable(int a) { return this.buf.isReadable(a); }
   @Override public boolean isWritable() { return this.buf.isWritable(); }
   @Override public boolean isWritable(int a) { return this.buf.isWritable(a); }
   @Override public ByteBuf clear() { this.buf.clear(); return this; }
   @Override public ByteBuf markReaderIndex() { this.buf.markReaderIndex(); return this; }
   @Override public ByteBuf resetReaderIndex() { this.buf.resetReaderIndex(); return this; }
   @Override public ByteBuf markWriterIndex() { this.buf.markWriterIndex(); return this; }
   @Override public ByteBuf resetWriterIndex() { this.buf.resetWriterIndex(); return this; }
   @Override public ByteBuf discardReadBytes() { this.buf.discardReadBytes(); return this; }
   @Override public ByteBuf discardSomeReadBytes() { this.buf.discardSomeReadBytes(); return this; }
   @Override public ByteBuf ensureWritable(int a) { this.buf.ensureWritable(a); return this; }
   @Override public int ensureWritable(int a, boolean b) { return this.buf.ensureWritable(a, b); }
   @Override public boolean getBoolean(int a) { return this.buf.getBoolean(a); }
   @Override public byte getByte(int a) { return this.buf.getByte(a); }
   @Override public short getUnsignedByte(int a) { return this.buf.getUnsignedByte(a); }
   @Override public short getShort(int a) { return this.buf.getShort(a); }
   @Override public int getUnsignedShort(int a) { return this.buf.getUnsignedShort(a); }
   @Override public int getMedium(int a) { return this.buf.getMedium(a); }
   @Override public int getUnsignedMedium(int a) { return this.buf.getUnsignedMedium(a); }
   @Override public int getInt(int a) { return this.buf.getInt(a); }
   @Override public long getUnsignedInt(int a) { return this.buf.getUnsignedInt(a); }
   @Override public long getLong(int a) { return this.buf.getLong(a); }
   @Override public char getChar(int a) { return this.buf.getChar(a); }
   @Override public float getFloat(int a) { return this.buf.getFloat(a); }
   @Override public double getDouble(int a) { return this.buf.getDouble(a); }
   @Override public ByteBuf getBytes(int a, ByteBuf b) { this.buf.getBytes(a, b); return this; }
   @Override public ByteBuf getBytes(int a, ByteBuf b, int c) { this.buf.getBytes(a, b, c); return this; }
   @Override public ByteBuf getBytes(int a, ByteBuf b, int c, int d) { this.buf.getBytes(a, b, c, d); return this; }
   @Override public ByteBuf getBytes(int a, byte[] b) { this.buf.getBytes(a, b); return this; }
   @Override public ByteBuf getBytes(int a, byte[] b, int c, int d) { this.buf.getBytes(a, b, c, d); return this; }
   @Override public ByteBuf getBytes(int a, ByteBuffer b) { this.buf.getBytes(a, b); return this; }
   @Override public ByteBuf getBytes(int a, OutputStream b, int c) throws IOException { this.buf.getBytes(a, b, c); return this; }
   @Override public int getBytes(int a, GatheringByteChannel b, int c) throws IOException { return this.buf.getBytes(a, b, c); }
   @Override public ByteBuf setBoolean(int a, boolean b) { this.buf.setBoolean(a, b); return this; }
   @Override public ByteBuf setByte(int a, int b) { this.buf.setByte(a, b); return this; }
   @Override public ByteBuf setShort(int a, int b) { this.buf.setShort(a, b); return this; }
   @Override public ByteBuf setMedium(int a, int b) { this.buf.setMedium(a, b); return this; }
   @Override public ByteBuf setInt(int a, int b) { this.buf.setInt(a, b); return this; }
   @Override public ByteBuf setLong(int a, long b) { this.buf.setLong(a, b); return this; }
   @Override public ByteBuf setChar(int a, int b) { this.buf.setChar(a, b); return this; }
   @Override public ByteBuf setFloat(int a, float b) { this.buf.setFloat(a, b); return this; }
   @Override public ByteBuf setDouble(int a, double b) { this.buf.setDouble(a, b); return this; }
   @Override public ByteBuf setBytes(int a, ByteBuf b) { this.buf.setBytes(a, b); return this; }
   @Override public ByteBuf setBytes(int a, ByteBuf b, int c) { this.buf.setBytes(a, b, c); return this; }
   @Override public ByteBuf setBytes(int a, ByteBuf b, int c, int d) { this.buf.setBytes(a, b, c, d); return this; }
   @Override public ByteBuf setBytes(int a, byte[] b) { this.buf.setBytes(a, b); return this; }
   @Override public ByteBuf setBytes(int a, byte[] b, int c, int d) { this.buf.setBytes(a, b, c, d); return this; }
   @Override public ByteBuf setBytes(int a, ByteBuffer b) { this.buf.setBytes(a, b); return this; }
   @Override public int setBytes(int a, InputStream b, int c) throws IOException { return this.buf.setBytes(a, b, c); }
   @Override public int setBytes(int a, ScatteringByteChannel b, int c) throws IOException { return this.buf.setBytes(a, b, c); }
   @Override public ByteBuf setZero(int a, int b) { this.buf.setZero(a, b); return this; }
   @Override public boolean readBoolean() { return this.buf.readBoolean(); }
   @Override public byte readByte() { return this.buf.readByte(); }
   @Override public short readUnsignedByte() { return this.buf.readUnsignedByte(); }
   @Override public short readShort() { return this.buf.readShort(); }
   @Override public int readUnsignedShort() { return this.buf.readUnsignedShort(); }
   @Override public int readMedium() { return this.buf.readMedium(); }
   @Override public int readUnsignedMedium() { return this.buf.readUnsignedMedium(); }
   @Override public int readInt() { return this.buf.readInt(); }
   @Override public long readUnsignedInt() { return this.buf.readUnsignedInt(); }
   @Override public long readLong() { return this.buf.readLong(); }
   @Override public char readChar() { return this.buf.readChar(); }
   @Override public float readFloat() { return this.buf.readFloat(); }
   @Override public double readDouble() { return this.buf.readDouble(); }
   @Override public ByteBuf readBytes(int a) { return this.buf.readBytes(a); }
   @Override public ByteBuf readSlice(int a) { return this.buf.readSlice(a); }
   @Override public ByteBuf readBytes(ByteBuf a) { this.buf.readBytes(a); return this; }
   @Override public ByteBuf readBytes(ByteBuf a, int b) { this.buf.readBytes(a, b); return this; }
   @Override public ByteBuf readBytes(ByteBuf a, int b, int c) { this.buf.readBytes(a, b, c); return this; }
   @Override public ByteBuf readBytes(byte[] a) { this.buf.readBytes(a); return this; }
   @Override public ByteBuf readBytes(byte[] a, int b, int c) { this.buf.readBytes(a, b, c); return this; }
   @Override public ByteBuf readBytes(ByteBuffer a) { this.buf.readBytes(a); return this; }
   @Override public ByteBuf readBytes(OutputStream a, int b) throws IOException { this.buf.readBytes(a, b); return this; }
   @Override public int readBytes(GatheringByteChannel a, int b) throws IOException { return this.buf.readBytes(a, b); }
   @Override public ByteBuf skipBytes(int a) { this.buf.skipBytes(a); return this; }
   @Override public ByteBuf writeBoolean(boolean a) { this.buf.writeBoolean(a); return this; }
   @Override public ByteBuf writeByte(int a) { this.buf.writeByte(a); return this; }
   @Override public ByteBuf writeShort(int a) { this.buf.writeShort(a); return this; }
   @Override public ByteBuf writeMedium(int a) { this.buf.writeMedium(a); return this; }
   @Override public ByteBuf writeInt(int a) { this.buf.writeInt(a); return this; }
   @Override public ByteBuf writeLong(long a) { this.buf.writeLong(a); return this; }
   @Override public ByteBuf writeChar(int a) { this.buf.writeChar(a); return this; }
   @Override public ByteBuf writeFloat(float a) { this.buf.writeFloat(a); return this; }
   @Override public ByteBuf writeDouble(double a) { this.buf.writeDouble(a); return this; }
   @Override public ByteBuf writeBytes(ByteBuf a) { this.buf.writeBytes(a); return this; }
   @Override public ByteBuf writeBytes(ByteBuf a, int b) { this.buf.writeBytes(a, b); return this; }
   @Override public ByteBuf writeBytes(ByteBuf a, int b, int c) { this.buf.writeBytes(a, b, c); return this; }
   @Override public ByteBuf writeBytes(byte[] a) { this.buf.writeBytes(a); return this; }
   @Override public ByteBuf writeBytes(byte[] a, int b, int c) { this.buf.writeBytes(a, b, c); return this; }
   @Override public ByteBuf writeBytes(ByteBuffer a) { this.buf.writeBytes(a); return this; }
   @Override public int writeBytes(InputStream a, int b) throws IOException { return this.buf.writeBytes(a, b); }
   @Override public int writeBytes(ScatteringByteChannel a, int b) throws IOException { return this.buf.writeBytes(a, b); }
   @Override public ByteBuf writeZero(int a) { this.buf.writeZero(a); return this; }
   @Override public int indexOf(int a, int b, byte c) { return this.buf.indexOf(a, b, c); }
   @Override public int bytesBefore(byte a) { return this.buf.bytesBefore(a); }
   @Override public int bytesBefore(int a, byte b) { return this.buf.bytesBefore(a, b); }
   @Override public int bytesBefore(int a, int b, byte c) { return this.buf.bytesBefore(a, b, c); }
   @Override public int forEachByte(ByteBufProcessor a) { return this.buf.forEachByte(a); }
   @Override public int forEachByte(int a, int b, ByteBufProcessor c) { return this.buf.forEachByte(a, b, c); }
   @Override public int forEachByteDesc(ByteBufProcessor a) { return this.buf.forEachByteDesc(a); }
   @Override public int forEachByteDesc(int a, int b, ByteBufProcessor c) { return this.buf.forEachByteDesc(a, b, c); }
   @Override public ByteBuf copy() { return this.buf.copy(); }
   @Override public ByteBuf copy(int a, int b) { return this.buf.copy(a, b); }
   @Override public ByteBuf slice() { return this.buf.slice(); }
   @Override public ByteBuf slice(int a, int b) { return this.buf.slice(a, b); }
   @Override public ByteBuf duplicate() { return this.buf.duplicate(); }
   @Override public int nioBufferCount() { return this.buf.nioBufferCount(); }
   @Override public ByteBuffer nioBuffer() { return this.buf.nioBuffer(); }
   @Override public ByteBuffer nioBuffer(int a, int b) { return this.buf.nioBuffer(a, b); }
   @Override public ByteBuffer internalNioBuffer(int a, int b) { return this.buf.internalNioBuffer(a, b); }
   @Override public ByteBuffer[] nioBuffers() { return this.buf.nioBuffers(); }
   @Override public ByteBuffer[] nioBuffers(int a, int b) { return this.buf.nioBuffers(a, b); }
   @Override public boolean hasArray() { return this.buf.hasArray(); }
   @Override public byte[] array() { return this.buf.array(); }
   @Override public int arrayOffset() { return this.buf.arrayOffset(); }
   @Override public boolean hasMemoryAddress() { return this.buf.hasMemoryAddress(); }
   @Override public long memoryAddress() { return this.buf.memoryAddress(); }
   @Override public String toString(Charset a) { return this.buf.toString(a); }
   @Override public String toString(int a, int b, Charset c) { return this.buf.toString(a, b, c); }
   @Override public int hashCode() { return this.buf.hashCode(); }
   @Override public boolean equals(Object a) { return this.buf.equals(a); }
   @Override public int compareTo(ByteBuf a) { return this.buf.compareTo(a); }
   @Override public String toString() { return this.buf.toString(); }
   @Override public ByteBuf retain(int a) { this.buf.retain(a); return this; }
   @Override public ByteBuf retain() { this.buf.retain(); return this; }
}
