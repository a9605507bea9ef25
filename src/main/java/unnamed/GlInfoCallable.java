/*
 * Callable that reports OpenGL's renderer, version and vendor strings, in that order, joined by
 * fixed separators.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.lwjgl.opengl.GL11;

class GlInfoCallable implements Callable {
	
	
	final GameClient owner;
	
	GlInfoCallable(GameClient client) {
		this.owner = client;
	}
	
	public Object call() {
		return this.getGlInfo();
	}
	
	public String getGlInfo() {
		// 7937, 7938 and 7936 are OpenGL's GL_RENDERER, GL_VERSION and GL_VENDOR; glGetString
		// needs a current GL context on the calling thread.
		return GL11.glGetString(7937) + i.q[0x52e8 & 0x2b9] + GL11.glGetString(7938) + q.q[0x439f & 0x211e] + GL11.glGetString(7936);
	}
}
