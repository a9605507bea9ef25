package unnamed;

public enum FaceInfo {
}
