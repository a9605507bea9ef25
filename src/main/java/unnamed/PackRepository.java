package unnamed;

public class PackRepository {
}
