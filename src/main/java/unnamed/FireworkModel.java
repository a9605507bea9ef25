package unnamed;

public class FireworkModel {
}
