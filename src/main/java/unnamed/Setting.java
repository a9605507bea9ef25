package unnamed;

import java.util.Arrays;

/**
 * An option of a shader pack: a name, the values it may take, its default and its current value.
 * The list screen cycles it through its values and shows it by its translated name.
 */
public abstract class Setting {
   private final String name;
   private final String help;
   private final String defaultValue;
   private String[] values;
   private String value;
   private boolean enabled = true;
   private boolean visible = true;

   protected Setting(String name, String help, String value, String[] values, String defaultValue) {
      this.name = name;
      this.help = help;
      this.value = value;
      this.values = values;
      this.defaultValue = defaultValue;
   }

   public String getName() {
      return this.name;
   }

   public String formatName() {
      return LanguageLoader.translateOrDefault("option." + this.name, this.name);
   }

   public String formatHelp() {
      return LanguageLoader.translateOrDefault("option." + this.name + ".comment", this.help);
   }

   /** The text shown for a value; a value of its own kind may override it. */
   public String describeValue(String val) {
      return LanguageLoader.translateOrDefault("value." + this.name + "." + val, val);
   }

   /** Text shown after the value, such as a unit; none by default. */
   public String formatArgument(String val) {
      return "";
   }

   public String getValue() {
      return this.value;
   }

   public void setValue(String value) {
      if (Arrays.asList(this.values).contains(value)) {
         this.value = value;
      }
   }

   public String getDefaultValue() {
      return this.defaultValue;
   }

   public String[] getSelectedValues() {
      return this.values;
   }

   public boolean isChanged() {
      return !this.value.equals(this.defaultValue);
   }

   public void resetValue() {
      this.value = this.defaultValue;
   }

   public void selectNext() {
      int index = Arrays.asList(this.values).indexOf(this.value);
      this.value = this.values[(index + 1) % this.values.length];
   }

   public void selectPrevious() {
      int index = Arrays.asList(this.values).indexOf(this.value);
      this.value = this.values[index <= 0 ? this.values.length - 1 : index - 1];
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public boolean isVisible() {
      return this.visible;
   }
}
