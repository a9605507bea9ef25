package unnamed;

public class EntryStrings {
}
