package unnamed;

/**
 * Where an IPC connection stands.
 */
public enum TransportState {
   UNINITIALIZED,
   CONNECTED,
   DISCONNECTED;
}
