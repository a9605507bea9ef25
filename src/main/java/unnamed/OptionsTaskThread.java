package unnamed;

public class OptionsTaskThread {
}
