package unnamed;

public class ItemFrameModel {
}
