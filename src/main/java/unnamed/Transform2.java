package unnamed;

public class Transform2 {
}
