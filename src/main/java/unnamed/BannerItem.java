package unnamed;

public class BannerItem extends Block {
}
