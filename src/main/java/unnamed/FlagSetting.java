package unnamed;

/** An entry that opens the group of settings of its name on a screen of its own. */
public class FlagSetting extends Setting {
   public FlagSetting(String name, String help) {
      super(name, help, "", new String[]{""}, "");
   }
}
