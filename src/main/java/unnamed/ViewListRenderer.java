/*
 * Caches drawing in one OpenGL display list and replays it shifted by the player's movement since
 * capture. Each frame, update or prepareToRender records sneaking and tick timing. When
 * shouldRebuild is true, the caller must bracket drawing with beginCapture and finishCapture, and
 * render then translates and calls the list. The methods from prepareToRender down only forward to
 * these under other names.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ViewListRenderer {

    private final int listId;
    private int ticks;
    private double lastX;
    private double lastZ;
    private boolean sneaking = false;
    private int startTick = 0;
    private final Minecraft game;
    private double lastY = 0.0;
    /**
     * False until finishCapture runs; invalidate or a change in sneaking sets it back to false.
     */
    private boolean captured = false;
    private float partialTicks;

    public void finishCapture() {
        GL11.glEndList();

        this.startTick = this.ticks;
        this.lastX = this.game.getPlayer().prevPosX;
        this.lastY = this.game.getPlayer().prevPosY;
        this.lastZ = this.game.getPlayer().prevPosZ;
        this.captured = true;

        GlState.resetState();
    }

    public void render() {
        Entity player = this.game.getPlayer();
        double renderX = player.prevPosX + (player.posX - player.prevPosX) * this.partialTicks;
        double renderY = player.prevPosY + (player.posY - player.prevPosY) * this.partialTicks;
        double renderZ = player.prevPosZ + (player.posZ - player.prevPosZ) * this.partialTicks;

        // Shift the captured list by the movement since capture plus a slow drift along X
        double ticksSinceStart = this.ticks - this.startTick + this.partialTicks;
        // For example, 10 ticks after capture with partialTicks 0.5 and no movement, dx is 10.5 *
        // 0.03 = 0.315.
        float dx = (float) (renderX - this.lastX + ticksSinceStart * 0.03);
        float dy = (float) (renderY - this.lastY);
        float dz = (float) (renderZ - this.lastZ);

        GlState.pushMatrix();
        if (this.sneaking) {
            // While sneaking, the horizontal shift is cut to a twelfth and the vertical shift is
            // kept whole.
            GlState.translate(-dx / 12.0F, -dy, -dz / 12.0F);
        } else {
            GlState.translate(-dx, -dy, -dz);
        }
        GlState.callList(this.listId);
        GlState.popMatrix();
        GlState.resetState();
    }

    public void beginCapture() {
        // Mode 4864 is GL_COMPILE, so commands are stored in the list without being drawn now.
        GL11.glNewList(this.listId, 4864);
    }

    public void invalidate() {
        this.captured = false;
    }

    public boolean shouldRebuild() {
        if (!this.captured) {
            return true;
        }

        // A capture 20 or more ticks old is always rebuilt.
        if (this.ticks >= this.startTick + 20) {
            return true;
        }

        Entity player = this.game.getPlayer();
        // The list is also rebuilt when eye height crosses 128 + mouseSensitivity * 128 between
        // capture and the last tick; with a value of 0.5 the line sits at 192.
        boolean wasWide = lastY + player.getEyeHeight() < 128.0 + this.game.gameOptions.mouseSensitivity * 128.0F;
        boolean isWide = player.prevPosY + player.getEyeHeight() < 128.0 + this.game.gameOptions.mouseSensitivity * 128.0F;
        return wasWide != isWide;
    }

    public ViewListRenderer(Minecraft game) {
        this.game = game;
        this.listId = BufferAllocator.generateDisplayLists(1);
    }

    public void update(boolean sneaking, int ticks, float partialTicks) {
        // A change in sneaking drops the capture, so the next shouldRebuild returns true.
        if (this.sneaking != sneaking) {
            this.captured = false;
        }

        this.sneaking = sneaking;
        this.ticks = ticks;
        this.partialTicks = partialTicks;
    }

    public void prepareToRender(boolean sneaking, int ticks, float partialTicks) {
        this.update(sneaking, ticks, partialTicks);
    }

    public boolean shouldUpdateGlList() {
        return this.shouldRebuild();
    }

    public void startUpdateGlList() {
        this.beginCapture();
    }

    public void endUpdateGlList() {
        this.finishCapture();
    }

    public void renderGlList() {
        this.render();
    }

    public void reset() {
        this.invalidate();
    }
}
