package unnamed;

/**
 * The user behind a presence-service join request or join event.
 */
public class Ticket {
    private final String name;
    private final String discriminator;
    private final long id;
    private final String avatar;

    public Ticket(String name, String discriminator, long id, String avatar) {
        this.name = name;
        this.discriminator = discriminator;
        this.id = id;
        this.avatar = avatar;
    }

    public String getName() {
        return this.name;
    }
}
