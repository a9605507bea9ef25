package unnamed;

public class Version2 {
}
