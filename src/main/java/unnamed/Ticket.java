package unnamed;

/**
 * The user behind a presence-service join request or join event.
 */
public class Ticket {
    private final String name;

    public Ticket(String name, String discriminator, long id, String avatar) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
