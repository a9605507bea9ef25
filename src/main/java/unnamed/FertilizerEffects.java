package unnamed;

public class FertilizerEffects {
}
