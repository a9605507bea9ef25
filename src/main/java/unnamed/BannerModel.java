package unnamed;

public class BannerModel {
}
