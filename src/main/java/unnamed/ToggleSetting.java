/*
 * A boolean setting whose setValue restarts the client's Pinger watchdog before storing the value.
 */
package unnamed;

class ToggleSetting extends ElementBuilder {

    final GeneralSettings outer;

    @Override
    public ElementBuilder setValue(Object value) {
        // Unboxing throws NullPointerException for null, and the cast throws ClassCastException
        // for a value that is not a Boolean.
        boolean flag = (Boolean) value;

        // Any watchdog is closed first, so true replaces it with a freshly started Pinger and
        // false leaves the closed one in the field.
        if (outer.game.client.watchdog != null) {
            this.outer.game.client.watchdog.close();
        }

        if (flag) {
            this.outer.game.client.watchdog = new Pinger(this.outer.game.client);
            this.outer.game.client.watchdog.start();
        }

        return super.setValue(value);
    }

    ToggleSetting(GeneralSettings outer, GameEntry game, String title) {
        super(game, title);
        this.outer = outer;
    }
}
