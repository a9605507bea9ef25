package unnamed;

public class DisplayFrame {
}
