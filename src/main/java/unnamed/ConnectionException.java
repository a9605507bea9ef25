package unnamed;

/**
 * No chat client could be reached over IPC.
 */
public class ConnectionException extends RuntimeException {
   public ConnectionException(String message) {
      super(message);
   }
}
