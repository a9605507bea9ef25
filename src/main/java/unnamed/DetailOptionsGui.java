/*
 * Builds an options screen with one slider per FloatOption in two columns, plus two buttons.
 * Button 199 starts an OptionsTaskThread, and button 200 saves the game settings and returns to
 * the parent screen. The title and off text are translated in initGui, before any slider is
 * created.
 */
package unnamed;

public class DetailOptionsGui extends ScreenBase
{
  private final ScreenBase parentScreen;
  protected String titleText = KeyTableR.strings[0x2dd & 0x36be];
  final GameOptions2 settings;
  private String offText;

  @Override
  public void drawScreen(int mouseX, int mouseY, float partialTicks)
  {
    renderBackground();
    drawCenteredString(fontRenderer, titleText, width / 2, 15, 16777215);
    super.drawScreen(mouseX, mouseY, partialTicks);
  }

  protected String getDisplayString(FloatOption option)
  {
    float value = settings.getFloatOption(option);
    // The value is shown as a truncated percentage followed by a table suffix, so 0.35 gives 35
    // and 0.999 gives 99. Exactly 0 shows offText instead.
    return value == 0.0F ? offText : (int)(value * 100.0F) + StringTable5.strings[0x4aff & 0xfd];
  }

  @Override
  public void initGui()
  {
    int position = 0;
    titleText = I18n.translate(KeyTableR.strings[~0x7162 & 0x2df]);
    offText = I18n.translate(StringTableE.strings[0x83 & 0x4186]);
    FloatOption[] options = FloatOption.values();
    int count = options.length;
    buttons.add(new VolumeSlider(this, FloatOption.FIRST_OPTION.getLabel(), width / 2 - 155 + position % 2 * 160, height / 6 - 12 + 24 * (position >> 1), FloatOption.FIRST_OPTION, true));
    // the first option takes a whole row
    position += 2;

    for (int i = 0; i < count; ++i)
    {
      FloatOption option = options[i];

      // FIRST_OPTION was already added above, so it is skipped here.
      if (option != FloatOption.FIRST_OPTION)
      {
        // position % 2 picks the column, left at width / 2 - 155 or 160 pixels further right, and
        // position >> 1 picks the row, 24 pixels apart. Position 3 gives the right column of row
        // 1.
        buttons.add(new VolumeSlider(this, option.getLabel(), width / 2 - 155 + position % 2 * 160, height / 6 - 12 + 24 * (position >> 1), option, false));
        ++position;
      }
    }

    buttons.add(new ButtonWidget2(199, width / 2 - 100, height / 6 + 120, KeyTableR.strings[0x6abe & 0x69f]));
    buttons.add(new ButtonWidget2(200, width / 2 - 100, height / 6 + 168, I18n.translate(KeyTableQ.strings[0x4046 & 0x2046])));
  }

  @Override
  protected void buttonClicked(ButtonWidget2 button)
  {
    // Clicks on disabled buttons are ignored.
    if (button.enabled)
    {
      if (button.buttonId == 199)
      {
        new OptionsTaskThread(mc, this).start();
      }

      if (button.buttonId == 200)
      {
        mc.gameSettings.saveOptions();
        mc.displayGuiScreen(parentScreen);
      }
    }
  }

  public DetailOptionsGui(ScreenBase parent, GameOptions2 gameSettings)
  {
    parentScreen = parent;
    settings = gameSettings;
  }
}
