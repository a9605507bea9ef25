package unnamed;

/**
 * Packets arrive on the network thread; handlers that touch the world must run on the main one.
 */
public class PacketValidator {
   /**
    * Off the main thread, the packet is queued to be handled there again and the current handling
    * stops with the silent exception the connection ignores.
    */
   public static <T extends Visitor> void validate(final PacketHandler<T> packet, final T handler, TaskExecutor executor) {
      if (!executor.isIdle()) {
         executor.submitTask(() -> {
            packet.sendPacket(handler);
            return null;
         });
         throw SilentException.INSTANCE;
      }
   }
}
