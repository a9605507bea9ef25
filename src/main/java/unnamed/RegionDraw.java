package unnamed;

public class RegionDraw {
}
