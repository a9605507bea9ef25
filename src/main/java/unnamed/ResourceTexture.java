package unnamed;

public class ResourceTexture extends AbstractTexture {
}
