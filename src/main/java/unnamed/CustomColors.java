package unnamed;

public class CustomColors {
}
