/*
 * Setting element that, before storing a new value through the parent setter, clears the
 * renderer's cache when both the renderer and its cache exist.
 */
package unnamed;

class ResetCacheTask extends ElementBuilder {
    final GeneralSettings owner3;

    @Override
    public ElementBuilder setValue(Object value) {
        if (this.owner3.game.renderer != null && this.owner3.game.renderer.cache != null) {
            this.owner3.game.renderer.cache.clear();
        }

        return super.setValue(value);
    }

    ResetCacheTask(GeneralSettings owner, GameEntry game, String name) {
        super(game, name);
        this.owner3 = owner;
    }
}
