package unnamed;

import java.util.concurrent.Callable;

class LaunchModeCallable implements Callable {
	
	
	final Minecraft owner;
	
	public Object call() {
		return this.getLaunchMode();
	}
	
	public String getLaunchMode() {
		// Picks one of two fixed strings, depending on the options' useNativeFullscreen flag (saved under the useVbo key).
		return this.owner.options.useNativeFullscreen ? t.q[0x2ff & 0x2f7] : t.q[0x42db & ~0x7524];
	}
	
	LaunchModeCallable(Minecraft client) {
		this.owner = client;
	}
}
