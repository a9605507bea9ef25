package unnamed;

/**
 * The name the shader options of a fixed set of values extend: a CyclicOption, whose values are
 * the stored forms and whose descriptions are the labels shown.
 */
public abstract class ListOption extends CyclicOption {
   protected ListOption(String name, String[] values, String[] descriptions, int index) {
      super(name, values, descriptions, index);
   }
}
