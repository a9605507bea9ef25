package unnamed;

/**
 * Where a server-side login stands, from the first packet to the player joining.
 */
enum LoginState {
   START,
   KEY_SENT,
   AUTHENTICATED,
   PENDING,
   JOINING,
   ACCEPTED;
}
