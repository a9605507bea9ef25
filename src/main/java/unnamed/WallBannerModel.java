package unnamed;

public class WallBannerModel extends BannerModel {
}
