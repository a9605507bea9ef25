package unnamed;

public class OptionSlider4 {
}
