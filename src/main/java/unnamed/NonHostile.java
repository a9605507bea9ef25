package unnamed;

public interface NonHostile {
}
