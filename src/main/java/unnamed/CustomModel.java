package unnamed;

public class CustomModel {
}
