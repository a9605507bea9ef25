/*
 * World settings for dimension 0 that keep every WorldProvider default and supply only the two
 * names.
 */
package unnamed;

public class OverworldProvider extends WorldProvider {
   @Override
   public String getInternalName() {
      return Strings3.strings[~0x5f6e & 0x4804];
   }

   @Override
   public String getSaveFolderName() {
      return StringTable4.strings[0x12f7 & 0x6677];
   }
}
