package unnamed;

public enum LabelStyle {
   PRIMARY,
   SECONDARY
}
