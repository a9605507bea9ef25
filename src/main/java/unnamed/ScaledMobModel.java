package unnamed;

public class ScaledMobModel {
}
