package unnamed;

public interface SliderLabelFormatter {
}
