package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The chat colours and styles. Each one is written into text as the section sign followed by its
 * code character. The aliases name the colour each kind of text is shown in.
 */
public enum ChatFormat {
   BLACK('0', 0),
   DARK_BLUE('1', 1),
   DARK_GREEN('2', 2),
   DARK_AQUA('3', 3),
   DARK_RED('4', 4),
   DARK_PURPLE('5', 5),
   GOLD('6', 6),
   GRAY('7', 7),
   DARK_GRAY('8', 8),
   BLUE('9', 9),
   GREEN('a', 10),
   AQUA('b', 11),
   RED('c', 12),
   LIGHT_PURPLE('d', 13),
   YELLOW('e', 14),
   WHITE('f', 15),
   OBFUSCATED('k', -1),
   BOLD('l', -1),
   STRIKETHROUGH('m', -1),
   UNDERLINE('n', -1),
   ITALIC('o', -1),
   RESET('r', -1);

   public static final ChatFormat ERROR = RED;
   public static final ChatFormat ERROR_COLOR = DARK_RED;
   public static final ChatFormat HEADER = GRAY;
   public static final ChatFormat HINT = GREEN;
   public static final ChatFormat LIST_ITEM = DARK_GRAY;
   public static final ChatFormat BULLET = DARK_PURPLE;
   public static final ChatFormat PREFIX = ITALIC;
   public static final ChatFormat SUFFIX = RESET;
   public static final ChatFormat POSITIVE = BLUE;
   public static final ChatFormat NEGATIVE = RED;
   public static final ChatFormat NORMAL = GRAY;
   public static final ChatFormat HIGHLIGHT = YELLOW;
   public static final ChatFormat ACCENT = GOLD;
   public static final ChatFormat VALUE = WHITE;
   public static final ChatFormat VALUE_COLOR = GRAY;
   public static final ChatFormat DIM_COLOR = DARK_GRAY;
   public static final ChatFormat prefix = GOLD;
   public static final ChatFormat colorPrimary = WHITE;
   public static final ChatFormat colorSecondary = GRAY;
   public static final ChatFormat colorLabel = YELLOW;
   public static final ChatFormat colorOk = GREEN;
   public static final ChatFormat colorWarn = YELLOW;
   public static final ChatFormat colorBad = RED;
   public static final ChatFormat colorSpectator = ITALIC;
   public static final ChatFormat WARNING = YELLOW;
   public static final ChatFormat STAT = GREEN;
   public static final ChatFormat ACHIEVEMENT = GREEN;
   public static final ChatFormat SPECIAL_ACHIEVEMENT = DARK_PURPLE;
   public static final ChatFormat TRUE_PREFIX = GREEN;
   public static final ChatFormat FALSE_PREFIX = RED;
   public static final ChatFormat formatPrimary = BOLD;
   public static final ChatFormat formatSecondary = BLUE;
   public static final ChatFormat formatContinuation = GRAY;
   public static final String sectionSign = "\u00a7";

   private static final Map<String, ChatFormat> BY_NAME = Maps.newHashMap();
   private static final Pattern FORMATTING_CODE = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");
   private final int colorIndex;
   private final String text;

   ChatFormat(char code, int colorIndex) {
      this.colorIndex = colorIndex;
      this.text = "\u00a7" + code;
   }

   static {
      for (ChatFormat format : values()) {
         BY_NAME.put(lowerName(format.name()), format);
      }
   }

   private static String lowerName(String name) {
      return name.toLowerCase().replaceAll("[^a-z]", "");
   }

   public int getIndex() {
      return this.colorIndex;
   }

   public int getColorIndex() {
      return this.colorIndex;
   }

   public boolean isStyle() {
      return this.colorIndex < 0 && this != RESET;
   }

   public boolean isColor() {
      return this.colorIndex >= 0;
   }

   public String getName() {
      return this.name().toLowerCase();
   }

   @Override
   public String toString() {
      return this.text;
   }

   /**
    * The text with every formatting code taken out, or null for null.
    */
   public static String stripFormatting(String text) {
      return text == null ? null : FORMATTING_CODE.matcher(text).replaceAll("");
   }

   public static String stripColor(String text) {
      return stripFormatting(text);
   }

   /**
    * The format by its name, any case, or null for an unknown one.
    */
   public static ChatFormat fromName(String name) {
      return name == null ? null : BY_NAME.get(lowerName(name));
   }

   public static ChatFormat getValueByName(String name) {
      return fromName(name);
   }

   /**
    * The colour with this index, RESET for -1, or null.
    */
   public static ChatFormat byId(int index) {
      if (index < 0) {
         return RESET;
      }
      for (ChatFormat format : values()) {
         if (format.colorIndex == index) {
            return format;
         }
      }
      return null;
   }

   /**
    * The names of the colours and/or the styles.
    */
   public static Collection<String> getValidValues(boolean colors, boolean styles) {
      List<String> names = Lists.newArrayList();
      for (ChatFormat format : values()) {
         if ((!format.isColor() || colors) && (!format.isStyle() || styles)) {
            names.add(format.getName());
         }
      }
      return names;
   }
}
