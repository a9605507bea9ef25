package unnamed;

/** What a player list packet changes. */
public enum ActionType {
   ADD_PLAYER,
   UPDATE_GAME_MODE,
   UPDATE_LATENCY,
   UPDATE_DISPLAY_NAME,
   REMOVE_PLAYER,
   UPDATE_ALL
}
