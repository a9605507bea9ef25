package unnamed;

/**
 * AbstractTypedBlock subtype that reports itself as single height.
 */
public class NonCollidingBlockA extends AbstractTypedBlock {
	
	@Override
	public boolean isDoubleHeight(){
		return false;
	}
	
}
