/*
 * Holds one keyed setting whose value comes from a fixed array, tracked as an index into parallel
 * value and description arrays. The constructor demands equal array lengths and an in-range
 * default. setIndex and setByValue fall back to the default on bad input, while cycleNext wraps to
 * the first value. loadFrom reads the value stored under the key in a Properties object.
 */
package unnamed;

import java.util.Properties;

import org.apache.commons.lang3.ArrayUtils;

public class CyclicOption {
   private final String key;
   private final String[] values;
   private final String[] descriptions;
   private final int defaultIndex;
   private int index;

   public void setIndex(int index) {
      this.index = index;
      if(this.index < 0 || this.index >= this.values.length) {
         this.index = this.defaultIndex;
      }

   }

   public String getDescription() {
      return this.descriptions[this.index];
   }

   @Override
   public String toString() {
      return Strings3.strings[0x44 & ~0x7aff] + this.key + Strings3.strings[0x497 & 0x816] + this.getValue() + Strings3.strings[~0x40d6 & 0x31c] + DisplayManager.joinObjects(this.values) + ConstantStrings.strings[~0x3e28 & 0x9d5] + this.index;
   }

   public int getIndex() {
      return this.index;
   }

   /**
    * A null or unlisted value, for which indexOf gives -1, restores the default and returns false.
    * With duplicate values, the first match wins.
    */
   public boolean setByValue(String value) {
      if(value == null) {
         this.index = this.defaultIndex;
         return false;
      } else {
         this.index = ArrayUtils.indexOf(this.values, value);
         if(this.index >= 0 && this.index < this.values.length) {
            return true;
         } else {
            this.index = this.defaultIndex;
            return false;
         }
      }
   }

   public CyclicOption(String key, String[] values, String[] descriptions, int defaultIndex) {
      this.key = key;
      this.values = values;
      this.descriptions = descriptions;
      this.defaultIndex = defaultIndex;
      if(values.length != descriptions.length) {
         throw new IllegalArgumentException(ConstantStrings.strings[0x11df & 0x25d2] + values.length + ConstantStrings.strings[0x41d3 & ~0x4e08] + descriptions.length);
      } else if(defaultIndex >= 0 && defaultIndex < values.length) {
         this.index = defaultIndex;
      } else {
         throw new IllegalArgumentException(ConstantStrings.strings[0x5d6 & ~0x5c03] + defaultIndex);
      }
   }

   public void loadFrom(Properties properties) {
      // Resetting first means a missing key or null Properties leaves the default rather than the
      // previous value.
      this.resetToDefault();
      if(properties != null) {
         String value = properties.getProperty(this.key);
         if(value != null) {
            this.setByValue(value);
         }
      }

   }

   public void resetToDefault() {
      this.index = this.defaultIndex;
   }

   public void cycleNext() {
      // From the last index, for example 2 of three values, this wraps to 0, not to the default.
      ++this.index;
      if(this.index < 0 || this.index >= this.values.length) {
         this.index = 0;
      }

   }

   public String getValue() {
      return this.values[this.index];
   }
}
