package unnamed;

public enum TrackType {
   CREDITS
}
