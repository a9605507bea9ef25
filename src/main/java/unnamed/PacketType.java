package unnamed;

/**
 * The kind of an IPC frame; the ordinal is the opcode written before it.
 */
public enum PacketType {
   HANDSHAKE,
   MESSAGE,
   CLOSE,
   PING,
   PONG;
}
