/*
 * A settings element that toggles ImageOverlayRenderer but refuses to enable it when framebuffers
 * are unavailable, explaining why in chat if a player exists.
 */
package unnamed;

class OverlayToggleLabel extends ElementBuilder {
  final GeneralSettings settings;

  @Override
  public ElementBuilder setValue(Object value) {
    boolean val = (boolean)value;

    if (val && !GlCompat.isFramebufferEnabled()) {
      if (this.settings.game.player != null) {
        String alertMsg = KeyTableQ.strings[~0x4180 & 0x77bf & (0x296f & ~0x7490)] +
                ChatFormat.RED + KeyTableQ.strings[0x33ee & ~0x6801 & (0xbee & ~0x7401)] +
                ChatFormat.GRAY + KeyTableQ.strings[0x53ef & ~0x3410 & (0xfff & ~0x7000)] +
                ChatFormat.BOLD + ChatFormat.RESET + GlCompat.useFramebufferApi;
        this.settings.game.ingameGui.getChatGui().printChatMessage(new TextNode(ChatFormat.RED + KeyTableQ.strings[0x1bf1 & 0x73f6 & (~0x3c04 & ~0x380e)] + alertMsg));
      }

      // Both the local and the parameter are reset because value is what super.setValue stores;
      // resetting only val would leave the setting showing as on.
      val = false;
      value = false;
    }

    ImageOverlayRenderer.enabled = val;
    ImageOverlayRenderer.dirty = (0xf85 & ~0xffc) != 0;
    return super.setValue(value);
  }

  OverlayToggleLabel(GeneralSettings settings, GameEntry settings2, String s) {
    super(settings2, s);
    this.settings = settings;
  }
}
