/*
 * Returns a fixed label from a shared key table, both from getLabel and from call.
 */
package unnamed;

import java.util.concurrent.Callable;

class ConstantDetailsCallable implements Callable {
    final GameClient owner;

    ConstantDetailsCallable(GameClient minecraft) {
        this.owner = minecraft;
    }

    public String getLabel() {
        return KeyConstants.keys[0x398 & 0x535c];
    }

    @Override
    public Object call() {
        return getLabel();
    }
}
