package unnamed;

public class FireworkDispenseBehavior {
}
