package unnamed;

public class DownloadedTexture extends ResourceTexture {
}
