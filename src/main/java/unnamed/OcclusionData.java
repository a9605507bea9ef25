package unnamed;

public class OcclusionData {
}
