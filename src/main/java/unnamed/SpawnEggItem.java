package unnamed;

public class SpawnEggItem extends Block {
}
