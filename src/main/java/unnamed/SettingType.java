package unnamed;

/** The kind of value an ElementBuilder holds. */
public enum SettingType {
   BOOLEAN,
   INTEGER,
   FLOAT,
   COLOR,
   MODE,
   TIMER,
   KEYBIND
}
