/*
 * Stores block states for a 16 by 256 by 16 volume as short ids in one flat array, converting
 * through Block2.STATE_ID_MAP on each read and write.
 */
package unnamed;

public class ChunkBlockStorage {

   private final short[] states = new short[65536];
   private final BlockState defaultState = Blocks.AIR.getDefaultState();


   public void setState(int x, int y, int z, BlockState state) {
      // y fills bits 0 to 7, z bits 8 to 11 and x bits 12 to 15, so x 1, y 3, z 2 gives 4611; a
      // coordinate outside its range spills into the neighbouring bits.
      this.setStateIndex(x << 12 | z << 8 | y, state);
   }

   public BlockState getState(int x, int y, int z) {
      return this.getStateIndex(x << 12 | z << 8 | y);
   }

   public BlockState getStateIndex(int index) {
      if (index >= 0 && index < this.states.length) {
         BlockState state = (BlockState)Block2.STATE_ID_MAP.get(this.states[index]);

         // An id with no mapped state reads back as the air default state.
         return state != null ? state : this.defaultState;
      } else {
         throw new IndexOutOfBoundsException(StringTableO.strings[0xdc & 0x229b]);
      }
   }

   public void setStateIndex(int index, BlockState state) {
      if (index >= 0 && index < this.states.length) {
         this.states[index] = (short)Block2.STATE_ID_MAP.getId(state);
      } else {
         throw new IndexOutOfBoundsException(StringTableO.strings[0x50f9 & ~0x5567]);
      }
   }
}
