package unnamed;

public class SpeedDisplay {
}
