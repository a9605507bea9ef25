package unnamed;

public enum EntryTier {
}
