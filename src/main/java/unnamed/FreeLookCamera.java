/*
 * Lets the camera look around in third person without turning the player. updateState reads the
 * free look key each tick, holding or toggling. On activation it copies the player's yaw and pitch
 * into swingX and swingY and forces a third-person view, saving the old view so it can be
 * restored. While active, updateSway turns mouse motion into the swing angles instead of player
 * rotation, and the adjust methods give the renderer those angles in place of the real ones.
 */
package unnamed;

import org.lwjgl.opengl.Display;

public class FreeLookCamera {
    private float swingX;
    private boolean active;
    private float swingY;
    /**
     * The thirdPersonView value from before activation, written back when free look ends.
     */
    private int savedValue;
    private final Minecraft game;
    /**
     * Key state from the previous updateState, used to find press and release edges.
     */
    private boolean wasPressed;
    public final FreeLookModule settings;

    public float adjustX(float viewX) {
        return this.active ? this.swingX : viewX;
    }

    public boolean updateSway() {
        // Returning false while active tells the caller not to apply mouse motion to the player;
        // otherwise focus decides.
        if (this.active && this.game.options.thirdPersonView != 0) {
            if ((this.game.inGameHasFocus && Display.isActive())) {
                this.game.mouseHelper.updateMouse();
                // Mouse sensitivity curve: s = value * 0.6 + 0.2, then s cubed times 8. A value of
                // 0.5 gives s 0.5 and a factor of 1, so a deltaX of 10 moves swingX by 1.5 degrees
                // after the 0.15 step.
                float base = this.game.options.masterVolume * (1.7142857f * 0.35000002f) + 1.6f * 0.125f;
                float scaled = base * base * base * (14.315789f * 0.5588235f);
                float deltaX = this.game.mouseHelper.deltaX * scaled;
                float deltaY = -(float) this.game.mouseHelper.deltaY * scaled;
                // smoothSetting reverses the horizontal direction, and animateSetting reverses the
                // vertical one.
                this.swingX += deltaX * (8.2f * 0.018292684f) * (this.settings.smoothSetting.isEnabled()
                        ? -1
                        : 1);
                this.swingY += deltaY * (0.012f * 12.5f) * (this.settings.animateSetting.isEnabled()
                        ? -1
                        : (0x41d0 ^ 0x41d1));
                // Keep the pitch within -90..90 degrees.
                if (this.swingY > 720.0f * 0.125f) {
                    this.swingY = 4.8f * 18.75f;
                }
                if (this.swingY < 1.5714285f * -57.272728f) {
                    this.swingY = -19.852942f * 4.5333333f;
                }
                // Set to true so the world renderer rebuilds after the view moved.
                this.game.worldRenderer.needsRebuild = (0x62a ^ 0x233) != 0;
            }
            return false;
        }
        return this.game.inGameHasFocus;
    }

    public boolean isActive() {
        return this.active;
    }

    public FreeLookCamera(Minecraft game) {
        this.active = false;
        this.wasPressed = false;
        this.game = game;
        this.settings = game.modules.getModule(FreeLookModule.class);
    }

    public void updateState() {
        // While the module is off nothing changes, so active keeps its last value.
        if (!this.settings.isEnabled()) {
            return;
        }
        // A press edge reads the player's rotation, so the player must be present then.
        boolean pressed = this.game.options.freelookKey.isKeyDown();
        // invertSetting selects toggle mode, in which each new press flips active.
        if (this.settings.invertSetting.isEnabled()) {
            if (pressed) {
                if (!this.wasPressed) {
                    this.wasPressed = (0x736 ^ 0x737) != 0;
                    if (!this.active) {
                        this.swingX = this.game.player.rotationYaw;
                        this.swingY = this.game.player.rotationPitch;
                        this.savedValue = this.game.options.thirdPersonView;
                        // First person (0) becomes view 1, so free look always shows the player
                        // from outside; any other view is kept.
                        this.game.options.thirdPersonView = this.savedValue == 0
                                ? 1
                                : this.savedValue;
                    } else {
                        this.game.options.thirdPersonView = this.savedValue;
                        this.game.worldRenderer.needsRebuild = (0xd226 ^ 0xd227) != 0;
                    }
                    // This evaluates to !active, flipping the state after the branch above.
                    this.active = !this.active && (0x21 ^ 0x12) != 0;
                }
            } else if (this.wasPressed) {
                this.wasPressed = (0xf834 ^ 0xf834) != 0;
            }
            // Toggle mode returns here and skips the first-person check below.
            return;
        }
        // Hold mode: the press edge starts free look and the release edge restores the saved view.
        if (pressed) {
            if (!this.wasPressed) {
                this.wasPressed = true;
                this.swingX = this.game.player.rotationYaw;
                this.swingY = this.game.player.rotationPitch;
                this.savedValue = this.game.options.thirdPersonView;
                this.game.options.thirdPersonView = this.savedValue == 0 ? 1 : this.savedValue;
            }
        } else if (this.wasPressed) {
            this.wasPressed = false;
            this.game.options.thirdPersonView = this.savedValue;
            this.game.worldRenderer.needsRebuild = (0x528e ^ 0x4bbf) != 0;
        }
        this.active = pressed;
        // If the view has been set back to first person while the key is held, free look turns
        // off.
        if (this.active && this.game.options.thirdPersonView == 0) {
            this.active = false;
        }
    }

    public float adjustY(float viewY) {
        return this.active ? this.swingY : viewY;
    }

    // The names the renderers and the client call the above by.
    public float getCameraYaw(float yaw) {
        return this.adjustX(yaw);
    }

    public float getCameraPitch(float pitch) {
        return this.adjustY(pitch);
    }

    public boolean allowsMouseInput() {
        return this.updateSway();
    }

    public boolean isThirdPersonView() {
        return this.isActive();
    }

    public void cameraSwayUpdate() {
        this.updateState();
    }

    public float getYaw(float yaw) {
        return this.adjustX(yaw);
    }

    public float getPitch(float pitch) {
        return this.adjustY(pitch);
    }

    public float adjustYaw(float yaw) {
        return this.adjustX(yaw);
    }

    public float adjustPitch(float pitch) {
        return this.adjustY(pitch);
    }

    public float getYawOffset(float yaw) {
        return this.adjustX(yaw);
    }

    public float getPitchOffset(float pitch) {
        return this.adjustY(pitch);
    }

    public boolean isFrontView() {
        return this.isActive();
    }

    /** Whether the free look module is switched on. */
    public boolean isEnabled() {
        return this.settings.isEnabled();
    }
}
