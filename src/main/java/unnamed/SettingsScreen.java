/*
 * Shows a settings screen with a theme list on the left, a right-hand column of mode buttons and
 * three buttons along the bottom. Clicks write static fields on Formatter and call its apply or
 * reload methods. The theme list is created in initGui, so drawing and mouse handling depend on
 * initGui having run first. refreshCooldown limits how often the list rereads its themes, and
 * exiting records that the exit button already saved so that onGuiClosed does not save again.
 */
package unnamed;

import java.awt.Desktop;
import java.io.File;
import java.util.Iterator;

public class SettingsScreen extends ScreenBase {
   protected String title;
   /**
    * The screen that the exit button shows again.
    */
   protected final ScreenBase parentScreen;
   private ThemeList themeList;
   /**
    * Decremented once per updateScreen. Starting at -1 makes the first draw refresh the list at
    * once.
    */
   private int refreshCooldown;
   private static final float[] scaleSteps;
   private static final float[] fractionSteps;
   private static final String[] labelsScale;
   private static final String[] fractionLabels;
   /**
    * Set only by the exit button, which saves before leaving.
    */
   private boolean exiting;

   public static String formatScale(float value) {
      return pickLabel(value, scaleSteps, labelsScale);
   }

   public Minecraft getMinecraft() {
      return this.mc;
   }

   public static int detectOperatingSystem() {
      String osName = System.getProperty(Strings3.strings[0xdd & ~0x4702]).toLowerCase();
      // Tests the lowercased OS name against six fragments in order and returns the code of the
      // first hit. Two pairs of fragments share codes 3 and 4, and 0 means no match.
      return osName.contains(StringTable4.strings[0x4f3 & 0x43df])?1:(osName.contains(StringTable4.strings[0xd4 & 0x3fc])?2:(osName.contains(StringTable4.strings[0x10f5 & ~0x7228])?3:(osName.contains(StringTable4.strings[0x60d6 & 0x2f6])?3:(osName.contains(StringTable4.strings[0xed7 & ~0x7e00])?4:(osName.contains(StringTable4.strings[0x11f8 & 0x4ed8])?4:0)))));
   }

   public SettingsScreen(ScreenBase parentScreen) {
      this.title = StringPool.strings[0x7039 & 0x30];
      this.refreshCooldown = -1;
      this.exiting = false;
      this.parentScreen = parentScreen;
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.themeList.drawScreen(mouseX, mouseY);
      // Refreshes at most once per 20 updates: after a refresh the cooldown rises by 20, and
      // updateScreen lowers it by one each tick.
      if(this.refreshCooldown <= 0) {
         this.themeList.refreshValues();
         this.refreshCooldown += 20;
      }

      this.drawCenteredString(this.fontRenderer, this.title + Strings3.strings[0x639f & ~0x7620], this.width / 2, 15, 16777215);
      String versionText = StringTable5.strings[0x1fd & 0x1ed] + Formatter.versionMajor + Strings3.strings[0xd1f & ~0x7ec1] + Formatter.versionMinor + Strings3.strings[~0x3cc1 & 0x151e] + Formatter.versionPatch;
      // Centers the version text when it is narrower than the width minus 5. Otherwise it is drawn
      // left-aligned at x 5.
      if(this.fontRenderer.getStringWidth(versionText) < this.width - 5) {
         this.drawCenteredString(this.fontRenderer, versionText, this.width / 2, this.height - 40, 8421504);
      } else {
         this.drawString(this.fontRenderer, versionText, 5, this.height - 40, 8421504);
      }

      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   public static String describeToggle(boolean enabled) {
      String languageCode = LanguageLoader.getLanguageCode();
      String fallbackLanguage = LanguageLoader.getFallbackLanguage();
      // Returns the current language code when enabled and the fallback language otherwise.
      return enabled?languageCode:fallbackLanguage;
   }

   public static String describeLevel(int level) {
      // Levels 2 and 4 have their own strings, and any other level gets the fallback language.
      return level == 2 ? StringTable2.strings[0x2a9 & 0xeab] : level == 4 ? StringTable2.strings[~0x5d55 & 0x4fea] : LanguageLoader.getFallbackLanguage();
   }

   @Override
   public void handleMouseInput() {
      super.handleMouseInput();
      // Mouse input reaches the theme list after the screen's own handling.
      this.themeList.handleMouseInput();
   }

   public void drawLabel(String text, int x, int y, int color) {
      this.drawCenteredString(this.fontRenderer, text, x, y, color);
   }

   public void updateButtonStates() {
      boolean sceneActive = DisplayManager.isSceneActive();
      Iterator iterator = this.buttons.iterator();

      while(iterator.hasNext()) {
         ButtonWidget2 button = (ButtonWidget2)iterator.next();
         // Every button follows whether a scene is active, except ids 201 and 202 and the one
         // whose id equals RESET's ordinal.
         if(button.buttonId != 201 && button.buttonId != 202 && button.buttonId != RenderStage.RESET.ordinal()) {
            button.enabled = sceneActive;
         }
      }

   }

   @Override
   public void onGuiClosed() {
      super.onGuiClosed();
      // The save is skipped when the exit button has already saved.
      if(!this.exiting) {
         Formatter.saveSettings();
      }

   }

   // Index of the first step not below the value, or the last step.
   public static int findIndex(float value, float[] steps) {
      // With the scale steps, 1.2 gives 3 (1.4142135), 5 gives the last index 4, and 0.1 gives 0.
      // Empty steps give -1.
      for(int i = 0; i < steps.length; ++i) {
         if(steps[i] >= value) {
            return i;
         }
      }

      return steps.length - 1;
   }

   public static String pickLabel(float value, float[] steps, String[] labels) {
      // The label array needs at least as many entries as the step array, since the index comes
      // from the steps.
      return labels[findIndex(value, steps)];
   }

   public static String formatFraction(float value) {
      return pickLabel(value, fractionSteps, fractionLabels);
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      // Disabled buttons do nothing.
      if(button.enabled) {
         if(button instanceof ModeButton) {
            ModeButton modeButton = (ModeButton)button;
            switch(modeButton.getMode()) {
            case RESET:
               Formatter.clearTextures();
               Formatter.reloadResources();
               break;
            case TOGGLE_FIRST:
               Formatter.smoothLighting = !Formatter.smoothLighting;
               this.mc.refreshDisplay();
               break;
            case TOGGLE_SECOND:
               Formatter.fancyClouds = !Formatter.fancyClouds;
               this.mc.refreshDisplay();
               break;
            case SCALE: {
               // An off-step value snaps first: 1.2 finds index 3, so a click moves to 2.0 and
               // skips 1.4142135. From 2.0 a click wraps to 0.5.
               float primaryScale = Formatter.primaryScale;
               float[] steps = scaleSteps;
               int index = findIndex(primaryScale, steps);
               // shift steps backwards, otherwise forwards; both wrap around
               if(isShiftKeyDown()) {
                  if(--index < 0) {
                     index = steps.length - 1;
                  }
               } else {
                  ++index;
                  if(index >= steps.length) {
                     index = 0;
                  }
               }

               Formatter.primaryScale = steps[index];
               Formatter.applyScaleChanges();
               break;
            }
            case FRACTION: {
               float secondaryScale = Formatter.secondaryScale;
               float[] steps = scaleSteps;
               int index = findIndex(secondaryScale, steps);
               if(isShiftKeyDown()) {
                  if(--index < 0) {
                     index = steps.length - 1;
                  }
               } else {
                  ++index;
                  if(index >= steps.length) {
                     index = 0;
                  }
               }

               Formatter.secondaryScale = steps[index];
               Formatter.applyFractionChanges();
               break;
            }
            case LABEL_SCALE: {
               // Cycles through 0.0625, 0.125 and 0.25 the same way, and no apply method is called
               // afterwards.
               float fraction = Formatter.fraction;
               float[] steps = fractionSteps;
               int index = findIndex(fraction, steps);
               if(isShiftKeyDown()) {
                  if(--index < 0) {
                     index = steps.length - 1;
                  }
               } else {
                  ++index;
                  if(index >= steps.length) {
                     index = 0;
                  }
               }

               Formatter.fraction = steps[index];
               break;
            }
            case TOGGLE_GRID:
               Formatter.gridEnabled = !Formatter.gridEnabled;
               break;
            case THEME:
               Formatter.themeOption.cycleNext();
               break;
            case SHADOW:
               Formatter.shadowOption.cycleNext();
               Formatter.applyShadowChange();
               this.mc.refreshDisplay();
               break;
            case DEBUG:
               Formatter.debugOverlay = !Formatter.debugOverlay;
               break;
            case MODE:
               // Cycles 0, 1, 2 and copies the index into both modeA and modeB before the label is
               // rebuilt.
               Formatter.modeIndex = (Formatter.modeIndex + 1) % 3;
               Formatter.modeA = Formatter.modeB = Formatter.modeIndex;
               button.displayString = StringTable2.strings[0x53ef & 0x2be] + Formatter.modeNames[Formatter.modeIndex];
               TextureUploader.applyTextureFilters();
               break;
            case FILTER:
               // The filter index alternates between 0 and 1.
               Formatter.filterIndex = (Formatter.filterIndex + 1) % 2;
               button.displayString = StringTable2.strings[0x22af & ~0x7910] + Formatter.filterNames[Formatter.filterIndex];
               TextureUploader.applyTextureFilters();
               break;
            case FILTER_SECOND:
               Formatter.secondFilterIndex = (Formatter.secondFilterIndex + 1) % 2;
               button.displayString = StringTable2.strings[~0x6d4a & 0x67b8] + Formatter.filterNames[Formatter.secondFilterIndex];
               TextureUploader.applyTextureFilters();
               break;
            case INVERT:
               Formatter.invertEnabled = !Formatter.invertEnabled;
               button.displayString = MessageConstants.strings[0xab1 & 0x23bb] + describeToggle(Formatter.invertEnabled);
               TextureUploader.applyTextureFilters();
               break;
            default:
               break;
            }

            // Runs after every mode case, the default included.
            modeButton.refreshName();
         } else {
            switch(button.buttonId) {
            case 201:
               try {
                  // Opens the config file in the run directory with the desktop's default handler.
                  // Any failure is printed and the screen stays open.
                  Desktop.getDesktop().browse((new File(this.mc.runDirectory, Formatter.configFileName)).toURI());
                  break;
               } catch (Throwable e) {
                  e.printStackTrace();
                  break;
               }
            case 202:
               new File(Formatter.outputDir, StringTable2.strings[0x2f2 & 0x62b3]);
               // exiting is set before the parent is shown, so onGuiClosed skips its own save if
               // it runs.
               Formatter.saveSettings();
               this.exiting = true;
               this.mc.displayScreen(this.parentScreen);
               break;
            case 203:
               // Builds the list screen from this screen and DisplayManager's settings and opens
               // it through the screen manager.
               SettingListScreen listScreen = new SettingListScreen(this, DisplayManager.getSettings());
               DisplayManager.getScreenManager().openScreen(listScreen);
               break;
            default:
               // Any other id is passed to the theme list.
               this.themeList.onActionButton(button);
               break;
            }
         }

      }
   }

   @Override
   public void initGui() {
      this.title = I18n.translate(StringTable2.strings[0x2af & ~0x7c54]);
      // Formatter is loaded before the theme list, whose constructor reads the theme names.
      if(Formatter.resourceCache == null) {
         Formatter.ensureLoaded();
      }

      int buttonWidth = 120;
      int buttonHeight = 20;
      // With a width of 400, the button column starts at x 270 and the list is 260 wide.
      int buttonX = this.width - buttonWidth - 10;
      int top = 30;
      int spacing = 20;
      int listWidth = this.width - buttonWidth - 20;
      this.themeList = new ThemeList(this, listWidth, this.height, top, this.height - 50, 16);
      this.themeList.setScrollKeys(7, 8);
      // The eight mode buttons stack at 20-pixel steps from y 30, the last at y 170.
      this.buttons.add(new ModeButton(RenderStage.RESET, buttonX, top, buttonWidth, buttonHeight));
      this.buttons.add(new ModeButton(RenderStage.TOGGLE_FIRST, buttonX, spacing + top, buttonWidth, buttonHeight));
      this.buttons.add(new ModeButton(RenderStage.TOGGLE_SECOND, buttonX, 2 * spacing + top, buttonWidth, buttonHeight));
      this.buttons.add(new ModeButton(RenderStage.SCALE, buttonX, 3 * spacing + top, buttonWidth, buttonHeight));
      this.buttons.add(new ModeButton(RenderStage.FRACTION, buttonX, 4 * spacing + top, buttonWidth, buttonHeight));
      this.buttons.add(new ModeButton(RenderStage.LABEL_SCALE, buttonX, 5 * spacing + top, buttonWidth, buttonHeight));
      this.buttons.add(new ModeButton(RenderStage.THEME, buttonX, 6 * spacing + top, buttonWidth, buttonHeight));
      this.buttons.add(new ModeButton(RenderStage.SHADOW, buttonX, 7 * spacing + top, buttonWidth, buttonHeight));
      // With a list width of 260 this is min(150, 120) = 120. The two buttons center on a quarter
      // and three quarters of the list, at x 5 and 135.
      int bottomButtonWidth = Math.min(150, listWidth / 2 - 10);
      this.buttons.add(new ButtonWidget2(201, listWidth / 4 - bottomButtonWidth / 2, this.height - 25, bottomButtonWidth, buttonHeight, LanguageLoader.translate(StringTable2.strings[0x3bd & ~0x2d51])));
      this.buttons.add(new ButtonWidget2(202, listWidth / 4 * 3 - bottomButtonWidth / 2, this.height - 25, bottomButtonWidth, buttonHeight, I18n.translate(Strings3.strings[~0x6921 & 0x46])));
      this.buttons.add(new ButtonWidget2(203, buttonX, this.height - 25, buttonWidth, buttonHeight, LanguageLoader.translate(StringTable2.strings[0x17ef & ~0x7d42])));
      // Scene-based enabling is applied as soon as the buttons exist.
      this.updateButtonStates();
   }

   @Override
   public void updateScreen() {
      super.updateScreen();
      --this.refreshCooldown;
   }

   static {
      // Scale steps grow by a factor of about 1.414 from 0.5 to 2.0, and fraction steps double
      // from 1/16 to 1/4. Each label array matches its step array entry for entry.
      scaleSteps = new float[]{0.5F, 0.70710677F, 1.0F, 1.4142135F, 2.0F};
      fractionSteps = new float[]{0.0625F, 0.125F, 0.25F};
      labelsScale = new String[]{StringTable2.strings[~0x6c44 & 0x2f3], StringTable2.strings[0x22b4 & ~0x7c40], StringTable2.strings[0x3abd & 0x3b5], StringTable2.strings[0x12f7 & 0x6b6], StringTable2.strings[~0x4540 & 0x2b7]};
      fractionLabels = new String[]{StringTable2.strings[0xab3 & 0x37f7], StringTable2.strings[0x23b7 & ~0x3102], StringTable2.strings[0x2bf & 0x67b7]};
   }
}
