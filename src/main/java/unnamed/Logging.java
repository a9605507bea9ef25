package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background work: a pool of daemon threads for tasks off the game thread, and a free local
 * port for opening a world to the network.
 */
public class Logging {
   public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactoryBuilder().setDaemon(true).setNameFormat("Background %d").build());

   /** A port that was free a moment ago: the system picks it for a socket that is closed again. */
   public static int findFreePort() throws IOException {
      try (ServerSocket socket = new ServerSocket(0)) {
         return socket.getLocalPort();
      }
   }
}
