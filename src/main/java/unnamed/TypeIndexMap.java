/*
 * Maps each ComponentType ordinal to a case number from 1 to 7 for the write switches in
 * VertexBatch. Types left out keep 0, which matches no case there, so a write for such an element
 * stores nothing but still advances to the next element.
 */
package unnamed;

final class TypeIndexMap {
   static final int[] indexByType = new int[ComponentType.values().length];

   static {
      // Each entry is guarded: if a constant is absent at run time, the NoSuchFieldError is
      // swallowed and that slot stays 0.
      try {
         indexByType[ComponentType.FLOAT.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         indexByType[ComponentType.UINT.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         indexByType[ComponentType.INT.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         indexByType[ComponentType.USHORT.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         indexByType[ComponentType.SHORT.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         indexByType[ComponentType.UBYTE.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         indexByType[ComponentType.BYTE.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {
      }

   }
}
