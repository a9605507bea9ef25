package unnamed;

public class FireChargeDispenseBehavior {
}
