package unnamed;

/**
 * Stand-in for the client's update check, which asked its maker's server for a newer release: no
 * outside host is asked, so this client always counts as current.
 */
public class ServerAddressEncryptor {

   public ServerAddressEncryptor(Minecraft context) {
   }
}
