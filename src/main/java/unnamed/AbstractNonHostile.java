/*
 * Base for passive creatures that may despawn and that refuse player interaction by returning
 * false.
 */
package unnamed;

public abstract class AbstractNonHostile extends Creature implements NonHostile {

	public AbstractNonHostile(World world){
		super(world);
	}
	
	@Override
	public boolean preventsDespawn(){
		return false;
	}
	
	@Override
	protected boolean interact(PlayerEntity player){
		return false;
	}

}
