package unnamed;

/** What a player list packet changes. */
public enum ActionType {
   ADD_PLAYER,
   UPDATE_GAME_MODE,
   UPDATE_LATENCY,
   UPDATE_DISPLAY_NAME,
   REMOVE_PLAYER;

   /** The list's periodic resend (PlayerList.tick): the players' latency, the one field nothing else sends. */
   public static final ActionType UPDATE_ALL = UPDATE_LATENCY;
}
