/*
 * Block that moves itself to a random empty spot nearby when clicked or activated, and falls when
 * the block under it passes canSpread. Neighbour changes and placement schedule a tick after
 * tickRate, which is 5, and the tick then runs the fall check. Falling spawns a falling-block
 * entity when allowed and when the area is loaded; otherwise the block is moved straight down at
 * once.
 */
package unnamed;

import java.util.Random;

public class DragonEggBlock extends Block2 {
	@Override
	public Block getPickBlock(World world, BlockPos pos) {
		return null;
	}
	
	@Override
	public boolean isFullCube() {
		return false;
	}
	
	private void teleportRandomly(World world, BlockPos pos) {
		BlockState state = world.getBlockState(pos);
		
		if (state.getBlock() != this) {
			return;
		}
		
		// Makes up to 1000 random tries. Each offset is the difference of two draws, so x and z
		// range from -15 to 15 and y from -7 to 7. The first target with EMPTY material wins, and
		// if none is found nothing happens.
		for (int i = 0; i < 1000; ++i) {
			BlockPos newPos = pos.add(world.rand.nextInt(16) - world.rand.nextInt(16), world.rand.nextInt(8) - world.rand.nextInt(8), world.rand.nextInt(16) - world.rand.nextInt(16));
			if (world.getBlockState(newPos).getBlock().material == Material.EMPTY) {
				if (world.isRemote) {
					// Clients only draw 128 teleport particles spread along the line from the
					// target back to pos, while the server does the move.
					for(int j = 0; j < 128; ++ j) {
						double progress = world.rand.nextDouble();
						float vx = (world.rand.nextFloat() - 0.5F) * 0.2F;
						float vy = (world.rand.nextFloat() - 0.5F) * 0.2F;
						float vz = (world.rand.nextFloat() - 0.5F) * 0.2F;
						double px = newPos.getX() + (pos.getX() - newPos.getX()) * progress + (world.rand.nextDouble() - 0.5D) * 1.0D + 0.5D;
						double py = newPos.getY() + (pos.getY() - newPos.getY()) * progress + world.rand.nextDouble() * 1.0D - 0.5D;
						double pz = newPos.getZ() + (pos.getZ() - newPos.getZ()) * progress + (world.rand.nextDouble() - 0.5D) * 1.0D + 0.5D;
						world.spawnParticle(ParticleType.TELEPORT, px, py, pz, vx, vy, vz, new int[0]);
					}
				} else {
					// Copies the current state to the target before clearing the old position.
					world.setBlockState(newPos, state, 2);
					world.setBlockToAir(pos);
				}
				break;
			}
		}
	}
	
	@Override
	public void updateTick(World worldIn, BlockPos pos, BlockState state, Random rand) {
		fallIfUnsupported(worldIn, pos);
	}
	
	@Override
	public boolean onBlockActivated(World worldIn, BlockPos pos, BlockState state, PlayerEntity playerIn, Direction side, float hitX, float hitY, float hitZ) {
		teleportRandomly(worldIn, pos);
		return true;
	}
	
	@Override
	public boolean isSideSolid(WorldView worldIn, BlockPos pos, Direction side) {
		return true;
	}
	
	@Override
	public boolean isTopSolid() {
		return false;
	}
	
	@Override
	public void neighborChanged(World worldIn, BlockPos pos, BlockState state, Block2 neighborBlock) {
		worldIn.scheduleUpdate(pos, this, this.tickRate(worldIn));
	}
	
	private void fallIfUnsupported(World world, BlockPos pos) {
		// Acts only when the block below passes canSpread and pos is not below 0.
		if (AbstractPressureBlock.canSpread(world, pos.down()) && pos.getY() >= 0) {
			int range = 32;
			// The entity path needs falling enabled and every block within 32 in each direction
			// loaded.
			if (!AbstractPressureBlock.disabled && world.isAreaLoaded(pos.add(-range, -range, -range), pos.add(range, range, range))) {
				world.spawnEntity(new FallingBlock(world, (float)pos.getX() + 0.5F, (float)pos.getY(), (float)pos.getZ() + 0.5F, getDefaultState()));
			} else {
				world.setBlockToAir(pos);
				BlockPos target;
				// Walks down while canSpread holds and y > 0. For example, if y 10 down to 5 pass
				// and y 4 does not, target stops at 4 and the block is set at 5. If the walk
				// reaches y 0, nothing is placed and the block stays removed.
				for (target = pos; AbstractPressureBlock.canSpread(world, target) && target.getY() > 0; target = target.down());
				if (target.getY() > 0) {
					world.setBlockState(target.up(), getDefaultState(), 2);
				}
			}
		}
	}
	
	@Override
	public void onBlockClicked(World world, BlockPos pos, PlayerEntity player) {
		teleportRandomly(world, pos);
	}
	
	public DragonEggBlock() {
		super(Material.DARK_FLOOR, MapColor.BLACK);
		this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 1.0F, 0.9375F);
	}
	
	@Override
	public int tickRate(World worldIn) {
		return 5;
	}
	
	@Override
	public void onBlockAdded(World world, BlockPos pos, BlockState state) {
		world.scheduleUpdate(pos, this, tickRate(world));
	}
}
