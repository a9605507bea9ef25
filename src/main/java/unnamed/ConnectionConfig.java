package unnamed;

/**
 * The direction packets travel: decoders and encoders look packet ids up in one of the first two.
 * DEFAULT marks a connection that the client itself opens.
 */
public enum ConnectionConfig {
   SERVERBOUND,
   CLIENTBOUND,
   DEFAULT;
}
