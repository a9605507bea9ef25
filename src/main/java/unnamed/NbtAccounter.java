package unnamed;

public class NbtAccounter {
   private final long limit;
   private long bytesRead;
   public static final NbtAccounter UNLIMITED = new UnlimitedNbtAccounter(0L);

   public NbtAccounter(long limit) {
      this.limit = limit;
   }

   // The amount is given in bits and counted in bytes
   public void accountBytes(long bytes) {
      bytesRead += bytes / 8L;
      // The limit is checked after adding, so the call that crosses it throws and reports the new
      // total.
      if (bytesRead > limit) {
         throw new RuntimeException(r.q[0xef4 & ~0x5d0b] + bytesRead + r.q[~0x6c0a & 0x42fd] + limit);
      }
   }
}
