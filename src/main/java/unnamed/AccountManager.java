package unnamed;

public class AccountManager {
}
