package unnamed;

/**
 * An option that takes one of a fixed list of values: the labels name them, the alternative
 * labels are the values as they are stored.
 */
public abstract class ListOption {
   private final String[] labels;
   private final String[] values;
   private int index;

   protected ListOption(String name, String[] labels, String[] values, int index) {
      this.labels = labels;
      this.values = values;
      this.index = index;
   }

   public int getIndex() {
      return this.index;
   }

   public String getDescription() {
      return this.labels[this.index];
   }

   /** Selects the entry stored as value; false when no entry has it. */
   public boolean setByValue(String value) {
      for (int i = 0; i < this.values.length; ++i) {
         if (this.values[i].equals(value)) {
            this.index = i;
            return true;
         }
      }

      return false;
   }
}
