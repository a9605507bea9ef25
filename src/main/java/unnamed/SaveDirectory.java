package unnamed;

public abstract class SaveDirectory implements WorldDirectory {
}
