package unnamed;

/**
 * A server of the server list that the client's own settings bring along: it is shown with the
 * default icon and is not saved with the player's servers.
 */
public class BuiltInServerData extends ServerData2 {
   public static final NamespacedId DEFAULT_ICON = new NamespacedId("textures/misc/unknown_server.png");

   public BuiltInServerData(String address) {
      super(address, address, false);
   }
}
