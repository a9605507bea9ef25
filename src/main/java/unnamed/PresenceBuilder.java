package unnamed;

public class PresenceBuilder {
}
