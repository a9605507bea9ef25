package unnamed;

public class EmptyRenderList {
}
