package unnamed;

public class MenuBlurHandler {
}
