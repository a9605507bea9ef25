/*
 * Turns the sneak and sprint keys into optional toggles and shows a label for the player's
 * movement state. onLoad does its work only while no screen is open. It times each press of either
 * bound key, and a release within 300 ms flips that key's toggle. It then forces the key bindings
 * from the toggles, refreshes the movement input and picks currentLabel, which getText returns and
 * formatText wraps with charTable text.
 */
package unnamed;

public class SneakSprintToggle extends ShadowedLabel {
  public boolean leftToggled;
  public String idleLabel;
  public boolean leftHeld;
  public String pressedLabel;
  private final ElementBuilder enabledToggle;
  public String menuLabel;
  public boolean rightToggled;
  public String backLabel;
  public boolean rightHeld;
  public String modeLabel;
  public long leftPressTime;
  public String toggledLabel;
  private final ElementBuilder rightButton;
  public long rightPressTime;
  public String altLabel;
  public String secondaryLabel;
  public String rightLabel;
  public String currentLabel;
  private final ElementBuilder leftButton;

  @Override
  public Object getFallbackText() {
     return StringPool.strings[0x69ED & 0x5B9 & (0x478E & 0x3D9C)];
  }

  @Override
  public void onLoad() {
     if (game.currentScreen == null) {
        int sprintKeyCode = game.settings.keyBindSprint.getKeyCode();
        int sneakKeyCode = game.settings.keyBindSneak.getKeyCode();
        boolean sprintDown = KeyUtil.isKeyDown(sprintKeyCode);
        boolean sneakDown = KeyUtil.isKeyDown(sneakKeyCode);
        // The sneak side acts only when leftButton is on, showHud is off and the game is focused;
        // the sprint side below does not check focus. A press records its time and the release
        // measures it: a key pressed at 1000 ms and released at 1250 ms toggles, but a release at
        // 1400 ms does not.
        if (this.leftButton.getBoolValue() && !game.player.abilities.showHud && game.focused) {
           if (sneakDown && !this.leftHeld) {
              this.leftPressTime = System.currentTimeMillis();
              this.leftHeld = (0x2461 & ~0x6568) != 0;
           } else if (!sneakDown && this.leftHeld) {
              // a short press toggles
              if (System.currentTimeMillis() - this.leftPressTime < (0x3004933CL & 0xC3175FAD81DB052EL)) {
                 this.leftToggled = !this.leftToggled ? (0x285 & 0x801) != 0 : (0xA0 & ~0x74FD) != 0;
              }

              // Cleared on every release, short or long, so the next press starts a new timing.
              this.leftHeld = (0x108 & 0x234) != 0;
           }
        }

        if (this.rightButton.getBoolValue() && !game.player.abilities.showHud) {
           if (sprintDown && !this.rightHeld) {
              this.rightPressTime = System.currentTimeMillis();
              this.rightHeld = (0x1021 & 0x705) != 0;
           } else if (!sprintDown && this.rightHeld) {
              // Uses the same 300 ms threshold as the sneak key.
              if (System.currentTimeMillis() - this.rightPressTime < (0x269013CL & 0xBB4B4E5FD500072FL)) {
                 this.rightToggled = !this.rightToggled ? (~0x77F4 & 0x235) != 0 : (0xE01 & 0x1182) != 0;
              }

              this.rightHeld = (0x20CB & 0x30) != 0;
           }
        }

        MovementInput input = game.player.input;
        if (this.leftButton.getBoolValue() && !game.player.abilities.showHud) {
           // Sneak is set pressed while the key is physically down or the toggle is on, and
           // released otherwise. With leftButton on, this overrides the binding on each call.
           KeyBinding.setPressed(sneakKeyCode, !sneakDown && !this.leftToggled ? (0x1C0 & ~0x1FF6) != 0 : (~0x51FE & 0x93) != 0);
        }

        if (this.rightButton.getBoolValue() && this.rightToggled) {
           // With sprint toggled, the sprint binding is pressed only while forward input is
           // positive, so standing still or moving backward releases it.
           KeyBinding.setPressed(sprintKeyCode, input.forward > 0.0F ? (0x2407 & 0x4231) != 0 : (~0x3DB5 & 0x104) != 0);
        }

        // Placed after the setPressed calls, so any state it reads from the key bindings includes
        // the forced values.
        if (this.leftButton.getBoolValue() || this.rightButton.getBoolValue()) {
           input.updateInput();
        }

        if (game.currentScreen instanceof DragSelectScreen) {
           this.currentLabel = this.modeLabel;
        } else if (game.player.abilities.showHud) {
           this.currentLabel = sneakDown ? this.altLabel : this.menuLabel;
        } else if (game.player.isRiding()) {
           this.currentLabel = this.backLabel;
        } else if (game.player.isSneaking() || this.leftToggled) {
           if (this.leftToggled) {
              this.currentLabel = this.toggledLabel;
           } else {
              this.currentLabel = this.secondaryLabel;
           }
        } else if (game.player.isSprinting() || this.rightToggled) {
           if (this.rightToggled) {
              this.currentLabel = this.rightLabel;
           } else if (sprintDown) {
              this.currentLabel = this.pressedLabel;
           } else {
              this.currentLabel = this.idleLabel;
           }
        } else {
           this.currentLabel = null;
        }
     }
  }

  @Override
  public boolean isSpecial() {
     // True only when enabledToggle is on and the superclass also returns true.
     return this.enabledToggle.getBoolValue() && super.isSpecial() ? (0x4441 & 0x101) != 0 : (~0x7FBF & 0xD32) != 0;
  }

  /**
   * Uses the same wrapping as the clock label: a nonzero tooltipStyle adds charTable[style - 1][0]
   * before the text and charTable[style - 1][1] after it.
   */
  @Override
  public String formatText(String text) {
     StringBuilder builder = new StringBuilder();
     int style = tooltipStyle.getIntValue();
     int enabled = style != 0 ? 0x891 & 0x2625 : 9 & 0x424;
     if (enabled != 0) {
        builder.append(charTable[style - (0x891 & 0x1029)][~0x7FD3 & 0xC0]);
     }

     builder.append(text);
     if (enabled != 0) {
        builder.append(charTable[style - (~0x7B96 & 0x4813)][0x1011 & 0x2049]);
     }

     return builder.toString();
  }

  /**
   * Null when no movement state matched in the last onLoad.
   */
  @Override
  public Object getText() {
     return this.currentLabel;
  }

  public SneakSprintToggle() {
     super(StringPool.strings[0x2F86 & 0x5C4 & (0x1BBF & 0x45BF)], 0x1A & 0x10B1);
     this.modeLabel = StringPool.strings[~0x422A & ~0x5660 & (0x9E5 & 0x35C7)];
     this.idleLabel = StringPool.strings[0x11C7 & ~0x7628 & (~0x7251 & ~0x4A59)];
     this.pressedLabel = StringPool.strings[0x3997 & 0x49DF & (~0x5E50 & 0x29FF)];
     this.rightLabel = StringPool.strings[~0x6A35 & 0x138A & (~0x7E61 & 0x29DC)];
     this.secondaryLabel = StringPool.strings[0x5A9 & 0x57AD & (0x7D9D & ~0x4442)];
     this.toggledLabel = StringPool.strings[~0x455 & 0x7DEE & (0x7CE & ~0x35)];
     this.menuLabel = StringPool.strings[~0x3A60 & ~0x6864 & (~0x4430 & 0x3FCF)];
     this.backLabel = ConstantStrings.strings[0x30E6 & 0xF7 & (~0x7710 & ~0x7718)];
     this.altLabel = StringPool.strings[0x73CC & 0x4BED & (0x75BF & ~0x4A30)];
     new ElementBuilder(this, StringPool.strings[0x73DD & 0x5BBD & (0x1DCF & 0x4FAF)]);
     // enabledToggle and rightButton start true and leftButton starts false, so by default only
     // the sprint side runs.
     this.enabledToggle = new ElementBuilder(this, StringPool.strings[0x1B8E & ~0x6811 & (0x61AE & 0xDAE)]).setBoolean((0x11 & 0x801) != 0);
     this.rightButton = new ElementBuilder(this, StringPool.strings[0x2395 & ~0x1A41 & (0x3BE6 & 0xDA7)]).setBoolean((0x31 & ~0x7AFE) != 0);
     this.leftButton = new ElementBuilder(this, StringPool.strings[~0x6A70 & 0x1FAF & (~0x7A00 & ~0x4E10)]).setBoolean((4 & ~0xFC6) != 0);
     textShadow.setBoolean((~0x375B & 0) != 0);
     // Style 1 makes formatText use charTable row 0. The label starts selected and without text
     // shadow.
     tooltipStyle.setValue(Integer.valueOf(0x853 & ~0x6CF6));
     this.setSelected((~0x6F96 & 0x6615) != 0);
     // Offsets the label from the default anchor by 4 and about -4.
     this.setPosition(new HudPosition(ScreenAnchor.DEFAULT, 0.4F * 10.0F, -7.3191485F * 0.54651165F));
  }
}
