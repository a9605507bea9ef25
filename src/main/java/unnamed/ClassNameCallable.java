package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash report detail: the class of the packet that failed to send.
 */
class ClassNameCallable implements Callable<String> {
   final PacketHandler packet;

   ClassNameCallable(PlayerConnection connection, PacketHandler packet) {
      this.packet = packet;
   }

   @Override
   public String call() {
      return this.packet.getClass().getCanonicalName();
   }
}
