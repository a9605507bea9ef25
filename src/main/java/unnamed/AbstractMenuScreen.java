/*
 * Base for settings menus built from ElementBuilder entries. initGui puts a column of navigation
 * icon buttons at the left of a content box centred on screen, and subclasses call addEntity to
 * turn each setting into a widget whose callback writes edits back into the builder. Navigation
 * goes through setTarget, which records the destination so onGuiClosed can decide whether
 * ConfigScreen.savedScroll is reset. drawScreen clears active while a colour panel handle is held.
 */
package unnamed;

import java.awt.Color;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractMenuScreen extends ComponentScreen {
   protected final ScreenBase homeTarget;
   /**
    * Last destination given to setTarget and read by onGuiClosed; null until navigation happens.
    */
   private ScreenBase target;
   protected ScaledResolution widgets;

   /**
    * Records the target before displaying it, so that onGuiClosed already sees the destination if
    * it runs during the switch.
    */
   protected void setTarget(ScreenBase target) {
      this.target = target;
      this.mc.displayScreen(target);
   }

   @Override
   public void onGuiClosed() {
      super.onGuiClosed();
      // Resets the saved scroll unless the move goes to homeTarget; when a home is set, moving to
      // another AbstractMenuScreen also keeps it. Closing with the close button (target null)
      // while a home is set resets it.
      if ((this.target == null || !(this.target instanceof AbstractMenuScreen) || this.target == this.homeTarget || this.homeTarget == null) && this.target != this.homeTarget) {
         ConfigScreen.savedScroll = 0;
      }

   }

   @Override
   public void initGui() {
      super.initGui();
      this.widgets = new ScaledResolution(this.mc);
      // The button column spans 16 pixels from the content box's left edge, beside
      // drawBackground's panel, which starts 18 pixels in. The home button's flag is true only
      // when homeTarget is set, and the list button's flag is false inside a SimpleListScreen. The
      // END button with the empty action gets false.
      this.panels.add((new Layout(this.width / 2 - this.getContentWidth() / 2, this.height / 2 - this.getContentHeight() / 2, this.width / 2 - this.getContentWidth() / 2 + 16, this.height / 2 + this.getContentHeight() / 2, 3, 14, Orientation.VERTICAL)).setOffsets(1, 1).placeNext(new IconButton(14, 14, StringTable5.strings[641], (button) -> this.setTarget(null)), Flow.START).placeNext(new IconButton(14, 14, StringTable5.strings[642], (button) -> this.setTarget(this.homeTarget)), Flow.START, this.homeTarget != null).placeNext(new IconButton(14, 14, StringTable5.strings[643], (button) -> {
      }), Flow.END, false).placeNext(new IconButton(14, 14, StringTable5.strings[644], (button) -> this.setTarget(new SimpleListScreen(this))), Flow.END, !(this instanceof SimpleListScreen)).placeNext(new IconButton(14, 14, StringTable5.strings[645], (button) -> this.setTarget(new DragSelectScreen(this))), Flow.END));
   }

   /**
    * Builders without values become a section label placed 7 pixels to the left. Others get a
    * widget chosen by type, whose callback turns the widget state into the builder's value.
    */
   protected void addEntity(ElementBuilder builder, int x, int y) {
      if (builder.hasValues()) {
         Widget2 widget = null;
         switch(builder.getType()) {
         case COLOR:
            // Expanding adds 37 to the content height and moves later rows down 34; collapsing
            // undoes both, so expand and collapse calls must alternate for the layout to return to
            // its start.
            widget = new ColorPanel(x + 1, y + 1, 10, 10, this.getContentWidth() - 100, 0, builder, (panel, expanded) -> {
               if (expanded) {
                  this.adjustContentHeight(37);
               } else {
                  this.adjustContentHeight(-37);
               }

               // shift every setting row below the panel by the panel's height change
               AtomicBoolean afterPanel = new AtomicBoolean(false);
               // Rows move only when they follow the panel in components, so that list must keep
               // on-screen row order.
               this.components.forEach((other) -> {
                  if ((other instanceof SettingComponent || other instanceof TextLabel) && (other == panel || afterPanel.get())) {
                     afterPanel.set(true);
                     if (other != panel) {
                        other.posY += expanded ? 34 : -34;
                     }
                  }
               });
            }, (setting, component) -> setting.setValue(new RainbowEffect(RenderHelper.withAlpha(((ColorPanel)component).color, ((ColorPanel)component).sliderPos), ((ColorPanel)component).checkBox.checked, (int)((ColorPanel)component).slider.value)), this);
            break;
         case BOOLEAN:
            widget = new SettingCheckBox(x + 1, y + 1, 10, 10, builder, (setting, component) -> {
               builder.setValue(Boolean.valueOf(!builder.getBoolValue()));
            }, this);
            break;
         case INTEGER:
            widget = new RangeSliderComponent(x + 1, y + 4, 75, 5, builder.getFloatAt(0), builder.getFloatAt(1), builder.getFloatAt(2), builder.getIntValue(), builder, (setting, component) -> {
               builder.setValue((Object)Integer.valueOf((int)SineLookup.lerpQuantized(((RangeSliderComponent)component).value, builder.getFloatAt(0), builder.getFloatAt(1), builder.getFloatAt(2))));
            }, this);
            widget.setOffsetX((int)HudManager.font.getStringWidth(builder.getKey()) + 6);
            break;
         case FLOAT:
            widget = new RangeSliderComponent(x + 1, y + 4, 75, 5, builder.getFloatAt(0), builder.getFloatAt(1), builder.getFloatAt(2), builder.getFloat(), builder, (setting, component) -> {
               builder.setValue((Object)Float.valueOf(SineLookup.lerpQuantized(((RangeSliderComponent)component).value, builder.getFloatAt(0), builder.getFloatAt(1), builder.getFloatAt(2))));
            }, this);
            widget.setOffsetX((int)HudManager.font.getStringWidth(builder.getKey()) + 6);
            break;
         case KEYBIND:
            widget = new KeybindButton(x + 1, y + 1, 10, 10, builder, (setting, component) -> {
               builder.setValue((Object)new CooldownTimer(((KeybindButton)component).keyCode));
            }, this);
            widget.setOffsetX((int)(HudManager.font.getStringWidth(builder.getKey()) + 1.8857144F * 2.121212F));
            break;
         case MODE:
            widget = new ListSelector(x + 1, y + 1, this.getContentWidth() - 145, 100, 10, builder.getIntValue(), builder, (setting, component) -> {
               builder.setValue((Object)Integer.valueOf(((ListSelector)component).index));
            }, this);
            break;
         default:
            break;
         }

         // Types without a case add nothing, not even a label.
         if (widget == null) {
            return;
         }

         this.components.add(widget);
      } else {
         this.components.add(new TextLabel(x - 7, y + 3, 0, 10, builder.getKey(), true));
      }

   }

   @Override
   public void drawBackground() {
      RenderHelper.drawRect(0.0F, 0.0F, this.width, this.height, (new Color(0, 0, 0, 125)).getRGB());
      RenderHelper.drawRoundedRectFilled(this.width / 2 - this.getContentWidth() / 2 + 18, this.height / 2 - this.getContentHeight() / 2, this.width / 2 + this.getContentWidth() / 2, this.height / 2 + this.getContentHeight() / 2, 0.65656567F * 7.6153846F, (new Color(0, 0, 0, 140)).getRGB());
      if (this.mc.client.getSettings().showIcon.getBoolValue()) {
         SpriteDrawer.drawIcon(this.mc, this.width, this.height);
      }

   }

   /**
    * Two thirds of the width but at least 356: width 480 gives 320, which is raised to 356, while
    * 900 gives 600.
    */
   protected int getContentWidth() {
      return Math.max(356, this.width - this.width / 3);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      super.drawScreen(mouseX, mouseY, partialTicks);
      // active stays true when there are no colour panels, since noneMatch on an empty stream is
      // true.
      this.active = this.components.stream().filter((widget) -> {
         return widget instanceof ColorPanel;
      }).noneMatch((widget) -> {
         ColorPanel panel = (ColorPanel)widget;
         return panel.line.pressed || panel.curve.pressed || panel.point.pressed;
      });
   }

   public AbstractMenuScreen(ScreenBase homeTarget) {
      this.homeTarget = homeTarget;
   }

   protected int getContentHeight() {
      return this.height - this.height / 3;
   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) {
      // escape leaves the menu unless a keybind button is waiting for a key
      if (keyCode == 1 && (this.components.stream().noneMatch((widget) -> {
         return widget instanceof KeybindButton;
      }) || this.components.stream().filter((widget) -> {
         return widget instanceof KeybindButton;
      }).noneMatch((widget) -> {
         return ((KeybindButton)widget).listening;
      }))) {
         this.setTarget(this.homeTarget);
         if (this.mc.currentScreen == null) {
            this.mc.setIngameFocus();
         }

      } else {
         // Escape while a keybind button is listening reaches the superclass handler instead of
         // leaving the menu.
         super.keyTyped(typedChar, keyCode);
      }
   }
}
