package unnamed;

/**
 * Where an IPC connection stands.
 */
public enum ConnectionState2 {
   UNINITIALIZED,
   CONNECTED,
   DISCONNECTED;
}
