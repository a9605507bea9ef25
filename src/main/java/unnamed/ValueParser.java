/*
 * Turns one parsed text value into a typed Tag by trying number patterns in a fixed order, then a
 * boolean check, then a bracketed integer list, and finally a string. The first matching pattern
 * wins. A number that matches but does not fit its type throws NumberFormatException, and the
 * catch turns the value into a TagString. toTag rewrites the text field on some paths, so a call
 * changes this object's state.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.util.regex.Pattern;

class ValueParser extends ParsedValue {
   protected String text;
   private static final Pattern doubleSuffixPattern;
   private static final Pattern floatPattern;
   private static final Pattern bytePattern;
   private static final Pattern longPattern;
   private static final Pattern shortPattern;
   private static final Pattern intPattern;
   private static final Pattern doublePattern;
   private static final Splitter commaSplitter;

   static {
      // Compiled once for all instances, since toTag matches against them on every call.
      doubleSuffixPattern = Pattern.compile(r.q[0x182 & ~0x6e79]);
      floatPattern = Pattern.compile(r.q[0x387 & ~0x7e7c]);
      bytePattern = Pattern.compile(r.q[~0x7c23 & 0x69a7]);
      longPattern = Pattern.compile(r.q[0x18d & 0x4795]);
      shortPattern = Pattern.compile(r.q[~0x5c48 & 0x586]);
      intPattern = Pattern.compile(r.q[0x5c7 & ~0x4e58]);
      doublePattern = Pattern.compile(r.q[0x38c & 0x5599]);
      commaSplitter = Splitter.on(',').omitEmptyStrings();
   }

   @Override
   public Tag toTag() {
      try {
         // The first five patterns drop the last character before parsing, so a four-character
         // match parses only its first three.
         if (doubleSuffixPattern.matcher(text).matches())
            return new TagDouble(Double.parseDouble(text.substring(0, text.length() - 1)));
         if (floatPattern.matcher(text).matches())
            return new TagFloat(Float.parseFloat(text.substring(0, text.length() - 1)));
         // For example, a byte-pattern match whose number part is 300 overflows Byte.parseByte and
         // ends up as a TagString.
         if (bytePattern.matcher(text).matches())
            return new ByteTag(Byte.parseByte(text.substring(0, text.length() - 1)));
         if (longPattern.matcher(text).matches())
            return new TagLong(Long.parseLong(text.substring(0, text.length() - 1)));
         if (shortPattern.matcher(text).matches())
            return new TagShort(Short.parseShort(text.substring(0, text.length() - 1)));
         // Int and plain double matches are parsed whole, with nothing stripped.
         if (intPattern.matcher(text).matches())
            return new TagInt(Integer.parseInt(text));
         if (doublePattern.matcher(text).matches())
            return new TagDouble(Double.parseDouble(text));
         // The byte is 1 only when text equals true ignoring case, per Boolean.parseBoolean, and 0
         // for the other accepted spelling.
         if (text.equalsIgnoreCase(w.q[0x1ee & 0x236e]) || text.equalsIgnoreCase(w.q[0x96a & 0x117b]))
            return new ByteTag((byte) (Boolean.parseBoolean(text) ? 1 : 0));
      } catch (NumberFormatException e) {
         text = text.replaceAll(r.q[0x418d & 0xd93], w.q[0x2b7a & 0x146b]);
         return new TagString(text);
      }
      if (text.startsWith(w.q[0x129e & 0x20fe]) && text.endsWith(q.q[0x2b1a & 0x34e])) {
         String inner = text.substring(1, text.length() - 1);
         // Empty pieces are dropped, so the inner text 1, 2,,3 gives the parts 1, " 2" and 3,
         // which are trimmed below into [1, 2, 3]; empty inner text gives an empty array.
         String[] parts = Iterables.toArray(commaSplitter.split(inner), String.class);

         try {
            int i = 0;
            int[] values = new int[parts.length];
            while (i < parts.length) {
               values[i] = Integer.parseInt(parts[i].trim());
               ++i;
            }

            return new TagIntArray(values);
         } catch (NumberFormatException e) {
            return new TagString(text);
         }
      } else {
         // One character is removed from each end, and only when both ends match.
         if (text.startsWith(w.q[~0x7915 & 0x506a]) && text.endsWith(w.q[0x6a & ~0x5f95]))
            text = text.substring(1, text.length() - 1);
         text = text.replaceAll(r.q[0x1585 & 0x69a9], w.q[0x6e & ~0x7f94]);
         StringBuilder stringBuilder = new StringBuilder();

         // Collapse doubled backslashes into single ones
         for (int i = 0; i < text.length(); ++i) {
            // The length guard stops charAt(i + 1) from running past a trailing backslash. Three
            // backslashes in a row become two, since the first pair collapses and the third is
            // copied.
            if (i < text.length() - 1 && text.charAt(i) == '\\' && text.charAt(i + 1) == '\\') {
               stringBuilder.append('\\');
               ++i;
            } else {
               stringBuilder.append(text.charAt(i));
            }
         }

         return new TagString(stringBuilder.toString());
      }
   }

   public ValueParser(String key, String value) {
      this.key = key;
      text = value;
   }
}
