package unnamed;

public class FrameSplitter {
}
