package unnamed;

public enum EntryCategory {
}
