/*
 * Holds one character's glyph size in doubled text units and the GL texture it was drawn into;
 * bindTexture binds that id as GL_TEXTURE_2D (3553).
 */
package unnamed;

import org.lwjgl.opengl.GL11;

class Glyph {
    private final int textureId;
    final TextRenderer owner;
    public float height;
    public char character;
    public float width;

    public Glyph(TextRenderer owner, final char c, final float width, final float height, final int textureId) {
        this.owner = owner;
        this.character = c;
        this.width = width;
        this.height = height;
        this.textureId = textureId;
    }

    public void bindTexture() {
        GL11.glBindTexture(3553, textureId);
    }
}
