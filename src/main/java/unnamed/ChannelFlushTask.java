package unnamed;

import java.util.concurrent.Callable;

/**
 * Run on the main thread after a kick, so the closed connection is dealt with there.
 */
class ChannelFlushTask implements Callable<Object> {
   final PlayerConnection connection;

   ChannelFlushTask(PlayerConnection connection) {
      this.connection = connection;
   }

   @Override
   public Object call() {
      this.connection.networkManager.handleClose();
      return null;
   }
}
