package unnamed;

/** The client status requests. */
public enum ModeKind {
   PERFORM_RESPAWN,
   REQUEST_STATS,
   OPEN_INVENTORY
}
