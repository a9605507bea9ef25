package unnamed;

public interface Request {
}
