/*
 * Input bindings that register themselves globally when they are built: the constructor adds each
 * one to the ALL list, the code-to-binding index and the name set. Raw key events arrive as codes
 * through setPressed and incrementPressCount and reach a binding through the index, and consumers
 * then poll isPressed or consumePress. After setKeyCode changes a code, rebuildIndex must run, or
 * events keep going to the old code.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

import org.lwjgl.input.Keyboard;

public class KeyBinding implements Comparable {
   public static final List<KeyBinding> ALL = Lists.newArrayList();
   private final String translationKey;
   private static final Set<String> names = Sets.newHashSet();
   private int keyCode;
   private int pressCount;
   private boolean pressed;
   /**
    * One binding per code: when two bindings share a code, the later put replaces the earlier one.
    */
   private static final IntHashMap<KeyBinding> byKeyCode = new IntHashMap<>();
   private final String category;
   private final int defaultKeyCode;

   public static void resetAllPresses() {
      for (KeyBinding key : ALL) {
         key.reset();
      }
   }

   public void setKeyCode(int keyCode) {
      this.keyCode = keyCode;
   }

   public boolean isPressed() {
      return this.pressed;
   }

   public static void incrementPressCount(int keyCode) {
      // Code 0 is ignored, so bindings left on 0 never collect presses.
      if (keyCode != 0) {
         KeyBinding key = byKeyCode.get(keyCode);
         if (key != null) {
            key.pressCount++;
         }

      }
   }

   public static void setPressed(int keyCode, boolean pressed) {
      if (keyCode != 0) {
         KeyBinding key = byKeyCode.get(keyCode);
         if (key != null) {
            key.pressed = pressed;
         }

      }
   }

   public static Set<String> getNames() {
      return names;
   }

   private void reset() {
      this.pressCount = 0;
      this.pressed = false;
   }

   public boolean consumePress() {
      // Each counted press is handed out once, e.g. after two increments the calls return true,
      // true, then false.
      if (this.pressCount == 0) {
         return false;
      } else {
         this.pressCount--;
         return true;
      }
   }

   public static void updateAllPressed() {
      for (KeyBinding key : ALL) {
         int keyCode = key.keyCode;
         // Only codes 0 to 255 are polled from the keyboard; a binding with any other code keeps
         // its pressed state unchanged.
         if (keyCode >= 0 && keyCode <= 255) {
            setPressed(keyCode, Keyboard.isKeyDown(keyCode));
         }
      }
   }

   public int getKeyCode() {
      return this.keyCode;
   }

   public int compareToKey(KeyBinding binding) {
      // Sorts by translated name first and by translated category only on a tie.
      int result = I18n.translate(this.translationKey).compareTo(I18n.translate(binding.translationKey));
      if (result == 0) {
         result = I18n.translate(this.category).compareTo(I18n.translate(binding.category));
      }

      return result;
   }

   public static void rebuildIndex() {
      // The index is rebuilt from ALL in list order, so for a shared code the binding that comes
      // later in ALL wins.
      byKeyCode.clear();

      for (KeyBinding key : ALL) {
         byKeyCode.put(key.keyCode, key);
      }

   }

   public int getDefaultKeyCode() {
      return this.defaultKeyCode;
   }

   @Override
   public int compareTo(Object obj) {
      return this.compareToKey((KeyBinding) obj);
   }

   public String getCategory() {
      return this.category;
   }

   public String getTranslationKey() {
      return this.translationKey;
   }

   public KeyBinding(String category, int keyCode, String translationKey) {
      this.category = category;
      this.keyCode = keyCode;
      this.defaultKeyCode = keyCode;
      this.translationKey = translationKey;
      ALL.add(this);
      // Registration happens here, so every new binding is reachable by its initial code at once.
      byKeyCode.put(keyCode, this);
      names.add(translationKey);
   }

   // The names other classes call the above by.
   public boolean isKeyDown() {
      return this.isPressed();
   }

   public String getKeyDescription() {
      return this.getCategory();
   }

   public int getCode() {
      return this.keyCode;
   }
}
