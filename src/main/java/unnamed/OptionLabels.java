package unnamed;

public class OptionLabels {
}
