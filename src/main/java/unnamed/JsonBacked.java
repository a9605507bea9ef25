package unnamed;

public abstract class JsonBacked {
}
