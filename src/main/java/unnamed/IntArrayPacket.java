/*
 * Sends a list of ints to a ClientPacketHandler as a VarInt count followed by one VarInt per
 * value.
 */
package unnamed;

import java.util.Arrays;

public class IntArrayPacket implements PacketHandler 
{
   private int[] values;

   @Override
   public void setPacketListener(PacketBuffer buffer) 
   {
      buffer.writeVarInt(this.values.length);

      for(int i = 0; i < this.values.length; ++i) {
         buffer.writeVarInt(this.values[i]);
      }

   }

   public IntArrayPacket(int ... values) 
   {
      this.values = values;
   }

   public int[] getValues() 
   {
      return this.values;
   }

   public void visit(ClientPacketHandler handler) 
   {
      handler.visit(this);
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) 
   {
      int count = buffer.readVarInt();
      if (count < 0) {
         throw new IllegalArgumentException("Negative array length: " + count);
      }

      // Capacity starts at the count or 16, whichever is smaller, and doubles as values are read,
      // capped at the count; for a count of 40 it goes 16, 32, 40. A large declared count
      // therefore allocates memory only as values actually arrive.
      int[] read = new int[Math.min(count, 16)];

      for(int i = 0; i < count; ++i) {
         if (i == read.length) {
            // The doubling is done in long so it cannot overflow int before the cap applies.
            read = Arrays.copyOf(read, (int)Math.min((long)count, read.length * 2L));
         }

         read[i] = buffer.readVarInt();
      }

      this.values = read;

   }

   public IntArrayPacket() 
   {
   }

   @Override
   public void sendPacket(Visitor visitor) {
      this.visit((ClientPacketHandler)visitor);
   }
}
