package unnamed;

/**
 * AbstractColoredBlock subtype that reports itself as single height.
 */
public class NonCollidingBlockB extends AbstractColoredBlock {

	@Override
	public boolean isDoubleHeight(){
		return false;
	}
	
}
