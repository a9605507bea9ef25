/*
 * Detects when a mob that has bumped into something has a DiodeBlock of Material.LEAF at head
 * height on or beside its ground path, and ends once the mob has walked past it. canStart sets
 * doorPos and doorBlock, start stores the mob's first horizontal offset to that block's centre in
 * dx and dz, and each tick compares the current offset with it.
 */
package unnamed;

public abstract class AbstractDoorGoal extends Goal
{
	protected Creature mob;
	protected DiodeBlock doorBlock;
	protected BlockPos doorPos = BlockPos.ORIGIN;
	boolean passedDoor;
	float dx;
	float dz;
	
	public AbstractDoorGoal(Creature mob)
	{
		this.mob = mob;
		
		// Navigation must be a GroundPathNavigator, because canStart casts to it without checking.
		if (!(mob.getNavigation() instanceof GroundPathNavigator))
			throw new IllegalArgumentException(StringTableE.q[0x51fb & ~0x5e07]);
	}
	
	@Override
	public boolean canContinue()
	{
		return !this.passedDoor;
	}
	
	@Override
	public boolean canStart()
	{
		if (!this.mob.collidedHorizontally)
			return false;
		else
		{
			GroundPathNavigator             navigation = (GroundPathNavigator)mob.getNavigation();
			PathResult path       = navigation.getPath();
			
			if (path == null || path.isFinished() || !navigation.canOpenDoors())
				return false;
			else
			{
				// Scans path nodes from the first up to one past the current index; index 3 on a
				// 10-node path checks nodes 0 to 4. The first node with a matching block one above
				// it, close enough to the mob, wins.
				for (int i = 0; i < Math.min(path.getIndex() + 2, path.getLength()); ++i) 
				{
					PathPoint point = path.getNode(i);
					this.doorPos = new BlockPos(point.x, point.y + 1, point.z);
					
					// Only horizontal distance counts, since the mob's own Y is used: 1.5 squared
					// is 2.25, so offsets of 0.5 and 1.2 (0.25 + 1.44 = 1.69) qualify.
					if (mob.getDistanceSq(this.doorPos.getX(), mob.posY, this.doorPos.getZ()) <= 1.5D * 1.5D) 
					{
						this.doorBlock = this.findDoor(this.doorPos);
						if (this.doorBlock != null)
							return true;
					}
				}
				
				// Fallback when no node matches: the block just above the mob's own position.
				this.doorPos = new BlockPos(mob).up();
				this.doorBlock = this.findDoor(this.doorPos);
				return (this.doorBlock != null);
			}
		}
	}
	
	@Override
	public void start()
	{
		this.passedDoor = false;
		this.dx = (float)((double)((float)this.doorPos.getX() + 0.5F) - mob.posX);
		this.dz = (float)((double)((float)this.doorPos.getZ() + 0.5F) - mob.posZ);
	}

	@Override
	public void tick()
	{
		float targetDiffX = (float)((double)((float)this.doorPos.getX() + 0.5F) - mob.posX);
		float targetDiffZ = (float)((double)((float)this.doorPos.getZ() + 0.5F) - mob.posZ);
		// Dot product of the starting and current offsets: a start of dx = 1, dz = 0 and a current
		// offset of -0.3, 0 give -0.3, so the mob is past the block centre.
		float isFleeing = this.dx * targetDiffX + this.dz * targetDiffZ;
		
		// the direction to the door flipped, so the mob walked through it
		if (isFleeing < 0.0F)
			this.passedDoor = true;
	}
	
	private DiodeBlock findDoor(BlockPos pos)
	{
		Block2 block = mob.world.getBlockState(pos).getBlock();
		// Only a DiodeBlock made of Material.LEAF counts. Anything else gives null.
		return (block instanceof DiodeBlock && block.getMaterial() == Material.LEAF) ? (DiodeBlock)block : null;
	}
}
