package unnamed;

public class RichPresenceThread {
}
