package unnamed;

public class CameraInfo {
}
