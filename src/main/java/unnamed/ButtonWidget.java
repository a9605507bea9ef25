package unnamed;

/**
 * A server of the server list that the client's own settings bring along: it is shown with the
 * default icon and is not saved with the player's servers.
 */
public class ButtonWidget extends ServerData2 {
   public static final NamespacedId DEFAULT_ICON = new NamespacedId("textures/misc/unknown_server.png");

   public ButtonWidget(String address) {
      super(address, address, false);
   }
}
