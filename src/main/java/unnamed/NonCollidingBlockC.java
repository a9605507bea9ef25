package unnamed;

/**
 * DoublePlantBlock subtype that reports itself as single height.
 */
public class NonCollidingBlockC extends DoublePlantBlock {
	
	@Override
	public boolean isDoubleHeight(){
		return false;
	}
	
}
