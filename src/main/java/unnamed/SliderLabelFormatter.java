package unnamed;

/** Builds the text a slider shows for its value. */
public interface SliderLabelFormatter {
   String formatLabel(int id, String label, float value);
}
