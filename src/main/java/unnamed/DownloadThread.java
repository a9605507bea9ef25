/*
 * Runs one HTTP fetch of a location on its own thread through the game's proxy and hands the bytes
 * to a resource acceptor. If an exception occurs, it passes null data for the same location
 * instead.
 */
package unnamed;

public class DownloadThread extends Thread {
   private final String location;
   private final ResourceAcceptor package_;

   public DownloadThread(String location, ResourceAcceptor package_) {
      this.location = location;
      this.package_ = package_;
   }

   @Override
   public void run() {
      try {
         byte[] data = HttpRequests.fetch(this.location, Minecraft.getInstance().getProxy());
         this.package_.accept(this.location, data);
      } catch (Exception e) {
         this.package_.accept(this.location, (byte[])null);
      }

   }

   public ResourceAcceptor getCallback() {
      return this.package_;
   }
}
