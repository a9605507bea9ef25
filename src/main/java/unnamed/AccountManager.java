package unnamed;

/**
 * The client's own account module: the player counts as signed in once the launch gave a session
 * with an account id and an access token, and as logged in while the module is also switched on.
 */
public class AccountManager extends GameEntry {
   public AccountManager() {
      super("Account");
      this.setSelected(true);
   }

   public boolean isSignedIn() {
      Session session = this.game.getSession();
      return session != null && session.getProfile().getId() != null && session.getAccessToken() != null
         && !session.getAccessToken().isEmpty() && !"0".equals(session.getAccessToken());
   }

   public boolean isLoggedIn() {
      return this.isSelected() && this.isSignedIn();
   }

   /** Signed in, and a player is in a world to act for. */
   public boolean isReady() {
      return this.isLoggedIn() && this.game.player != null;
   }
}
