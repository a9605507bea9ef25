package unnamed;

public class ProfileCallback {
}
