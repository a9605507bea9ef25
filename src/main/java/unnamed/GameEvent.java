/*
 * Event holding the GameClient it was created with, exposed by getGame.
 */
package unnamed;

public class GameEvent extends Event {
    private final GameClient game;

    public GameClient getGame() {
        return this.game;
    }

    public GameEvent(GameClient game) {
        this.game = game;
    }
}
