package unnamed;

import java.util.Map;

/**
 * A profile: each of its values names a set of values for other settings. Selecting a profile sets
 * them; selectDefault shows the profile that matches the settings as they stand.
 */
public class GroupedSetting extends Setting {
   private final Map<String, Map<Setting, String>> profiles;

   public GroupedSetting(String name, String help, Map<String, Map<Setting, String>> profiles, String defaultValue) {
      super(name, help, defaultValue, profiles.keySet().toArray(new String[0]), defaultValue);
      this.profiles = profiles;
   }

   public void selectDefault() {
      for (Map.Entry<String, Map<Setting, String>> profile : this.profiles.entrySet()) {
         boolean matches = true;
         for (Map.Entry<Setting, String> option : profile.getValue().entrySet()) {
            matches &= option.getKey().getValue().equals(option.getValue());
         }
         if (matches) {
            super.setValue(profile.getKey());
            return;
         }
      }
   }

   private void apply() {
      Map<Setting, String> options = this.profiles.get(this.getValue());
      if (options != null) {
         options.forEach(Setting::setValue);
      }
   }

   @Override
   public void selectNext() {
      super.selectNext();
      this.apply();
   }

   @Override
   public void selectPrevious() {
      super.selectPrevious();
      this.apply();
   }

   @Override
   public void resetValue() {
      super.resetValue();
      this.apply();
   }
}
