/*
 * Accounter whose accountBytes does nothing, so reads through it never reach NbtAccounter's limit
 * check.
 */
package unnamed;

final class UnlimitedNbtAccounter extends NbtAccounter {
   UnlimitedNbtAccounter(long limit) {
      super(limit);
   }

   @Override
   public void accountBytes(long bytes) {
   }
}
