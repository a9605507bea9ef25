package unnamed;

import java.util.concurrent.Callable;

class ResourceInfoCallable implements Callable {
    final GameClient owner;

    ResourceInfoCallable(GameClient minecraft) {
        this.owner = minecraft;
    }

    public String getNetworkInfo() {
        // Stats are read only while the network manager is active; otherwise a fixed string is
        // returned.
        return this.owner.networkManager.active ? this.owner.networkManager.getStats() : KeyConstants.keys[~0x78e0 & 0x43ff];
    }

    @Override
    public Object call() {
        return getNetworkInfo();
    }
}
