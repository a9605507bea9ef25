package unnamed;

public class PromotionClient {
}
