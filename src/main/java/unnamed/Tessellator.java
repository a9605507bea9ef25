package unnamed;

public class Tessellator {
}
