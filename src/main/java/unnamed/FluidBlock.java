/*
 * Shared behaviour for liquid blocks whose kind is chosen by their material, FIRE_LIKE or
 * METAL_LIKE, with a level kept in the AGE property from 0 to 15. getVisibleAge and getAgeFraction
 * read levels 8 and up as level 0, while computeFlow also checks the raw value to add a downward
 * push. computeFlow compares this block's visible level with its horizontal neighbours to build a
 * flow vector. modifyAcceleration adds that vector to entities, and getFlowAngle turns it into an
 * angle. trySpawnBlock runs on placement, on neighbour changes and through canSurvive and
 * isValidPosition; for METAL_LIKE it may replace the block when a FIRE_LIKE block touches it.
 */
package unnamed;

import java.util.Random;

public abstract class FluidBlock extends Block2
{
	/**
	 * Level property with values 0 to 15; createStateContainer registers it and getStateFromMeta
	 * writes meta into it unchanged.
	 */
	public static final Preferences AGE = Preferences.create(LookupStrings3.strings[~0x1f04 & 0x17fb], 0, 15);
	
	
	
	@Override
	public int getPackedLight(final WorldView worldView, final BlockPos pos)
	{
		final int worldA = worldView.getLightFor(pos, 0);
		final int worldB = worldView.getLightFor(pos.up(), 0);
		
		// keep the brighter of both halves from this block and the block above
		final int lowHere = worldA & 0xFF;
		final int lowAbove = worldB & 0xFF;
		final int highHere = worldA >> 16 & 0xFF;
		final int highAbove = worldB >> 16 & 0xFF;
		// Each 8-bit field is maxed separately, so here 0x00F00030 and above 0x00200050 give
		// 0x00F00050.
		return (lowHere > lowAbove ? lowHere : lowAbove) | (highHere > highAbove ? highHere : highAbove) << 16;
	}
	
	/**
	 * Scans the 3x3 square at the same height, the centre included, and returns true on the first
	 * block that has another material and is not flagged as a full block.
	 */
	public boolean hasOpenNeighbor(final WorldView worldView, final BlockPos pos)
	{
		for(int i = -1; i <= 1; ++i)
			for(int j = -1; j <= 1; ++j)
			{
				final Block2 block = worldView.getBlockState(pos.offset(i, 0, j)).getBlock();
				
				if(block.getMaterial() != this.material && !block.isFullBlockFlag()) return true;
			}
		
		return false;
	}
	
	/**
	 * Levels 8 and up count as 0, so 0 gives 1/9, 7 gives 8/9 and 8 gives 1/9 again; -1 from
	 * getAge gives 0.
	 */
	public static float getAgeFraction(int age)
	{
		if(age >= 8) age = 0;
		
		return (age + 1) / 9f;
	}
	
	protected FluidBlock(final Material material)
	{
		super(material);
		
		this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FluidBlock.AGE, Integer.valueOf(0)));
		
		this.setBlockBounds(0f, 0f, 0f, 1f, 1f, 1f);
		
		this.setRandomTicks(true);
	}
	
	/**
	 * Returns -1 when the block at pos has a different material, so callers can tell "not this
	 * liquid" apart from level 0.
	 */
	protected int getAge(final WorldView worldView, final BlockPos pos)
	{
		return worldView.getBlockState(pos).getBlock().getMaterial() != this.material ? -1 : worldView.getBlockState(pos).getValue(FluidBlock.AGE)
			.intValue();
	}
	
	@Override
	public int getColorMultiplier(final WorldView worldView, final BlockPos pos, final int server)
	{
		// FIRE_LIKE takes the averaged biome colour; every other material gets white, which leaves
		// the texture untinted.
		return this.material == Material.FIRE_LIKE ? BiomeColors.averageRawColor(worldView, pos) : 0xFFFFFF;
	}
	
	protected int getVisibleAge(final WorldView worldView, final BlockPos pos)
	{
		final int age = this.getAge(worldView, pos);
		// The -1 for other materials passes through, and levels 8 to 15 become 0.
		return age >= 8 ? 0 : age;
	}
	
	@Override
	public int getRenderLayerCount()
	{
		return 1;
	}
	
	@Override
	public int getExpDrop(final BlockState vector)
	{
		return vector.getValue(FluidBlock.AGE).intValue();
	}
	
	@Override
	public boolean isSideSolid(final WorldView worldView, final BlockPos pos, final Direction face)
	{
		final Material material = worldView.getBlockState(pos).getBlock().getMaterial();
		// Never solid against a block of the same material; for another material the UP face
		// always counts, and other faces count only if the material is not UNSUPPORTING and the
		// base class agrees.
		return material != this.material && (face == Direction.UP || material != Material.UNSUPPORTING && super.isSideSolid(worldView, pos, face));
	}
	
	@Override
	public void onBlockAdded(final World world, final BlockPos pos, final BlockState vector)
	{
		// Placement and neighbour changes (below) both run the same mixing check, so contact is
		// caught from either side.
		this.trySpawnBlock(world, pos, vector);
	}
	
	protected void spawnSmokeEffect(final World world, final BlockPos pos)
	{
		final double d0 = pos.getX();
		final double d1 = pos.getY();
		final double d2 = pos.getZ();
		
		// The pitch is 2.6 plus a random value between -0.8 and 0.8, so it falls between 1.8 and
		// 3.4.
		world.playSoundEffect(d0 + 0.5D, d1 + 0.5D, d2 + 0.5D, StringTable2.strings[0x4f & 0x1069], 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);
		
		for(int i = 0; i < 8; ++i)
		{
			// Eight smoke puffs at random x and z inside the block, 1.2 above its base.
			world.spawnParticle(ParticleType.LARGE_SMOKE, d0 + Math.random(), d1 + 1.2D, d2 + Math.random(), 0D, 0D, 0D, new int[0]);
		}
	}
	
	@Override
	public int getTickRate(final World world)
	{
		// FIRE_LIKE ticks every 5; METAL_LIKE every 10 in a hell world and 30 elsewhere; any other
		// material gets 0.
		return this.material == Material.FIRE_LIKE ? 5 : this.material == Material.METAL_LIKE ? world.provider.isHellWorld() ? 10 : 30 : 0;
	}
	
	@Override
	public Block getItemDropped(final BlockState vector, final Random random, final int i)
	{
		return null;
	}
	
	@Override
	public Vector3d modifyAcceleration(final World world, final BlockPos pos, final Entity entity, final Vector3d vector4d)
	{
		// Adds the normalised flow from computeFlow, so the push has length 1 whenever there is
		// any flow.
		return vector4d.add(this.computeFlow(world, pos));
	}
	
	@Override
	public boolean canDisplace(final WorldView worldView, final BlockPos pos)
	{
		// Only METAL_LIKE reports that it cannot be displaced.
		return this.material != Material.METAL_LIKE;
	}
	
	@Override
	public void onNeighborBlockChange(final World world, final BlockPos pos, final BlockState vector, final Block2 neighborBlock)
	{
		this.trySpawnBlock(world, pos, vector);
	}
	
	@Override
	public BoundingBox getCollisionBoundingBox(final World world, final BlockPos pos, final BlockState vector)
	{
		return null;
	}
	
	@Override
	public int quantityDropped(final Random random)
	{
		return 0;
	}
	
	@Override
	public void randomDisplayTick(final World world, final BlockPos pos, final BlockState vector, final Random random)
	{
		double d0 = pos.getX();
		double d1 = pos.getY();
		double d2 = pos.getZ();
		
		if(this.material == Material.FIRE_LIKE)
		{
			final int i = vector.getValue(FluidBlock.AGE).intValue();
			
			// Levels 1 to 7 get a 1-in-64 sound; level 0 and levels 8 and up get a 1-in-10 drip
			// particle instead.
			if(i > 0 && i < 8)
			{
				if(random.nextInt(64) == 0) world.playSound(d0 + 0.5D, d1 + 0.5D, d2 + 0.5D, LookupStrings3.strings[0x22f & ~0x10c4], random.nextFloat() * 0.25F + 0.75F, random.nextFloat() * 1.0F + 0.5F, false);
			}
			else if(random.nextInt(10) == 0) world.spawnParticle(ParticleType.LAVA_DRIP, d0 + random.nextFloat(), d1 + random.nextFloat(), d2 + random.nextFloat(), 0D, 0D, 0D, new int[0]);
		}
		
		if(this.material == Material.METAL_LIKE)
		{
			// Ambient effects for METAL_LIKE only play when the block above has EMPTY material and
			// is not a full cube.
			if(world.getBlockState(pos.up()).getBlock().getMaterial() == Material.EMPTY && !world.getBlockState(pos.up()).getBlock().isFullCube())
			{
				if(random.nextInt(100) == 0)
				{
					d0 = pos.getX() + random.nextFloat();
					d1 = pos.getY() + this.maxY;
					d2 = pos.getZ() + random.nextFloat();
					world.spawnParticle(ParticleType.SUSPENDED, d0, d1, d2, 0D, 0D, 0D, new int[0]);
					// The particle and the first sound share one random point on the top surface,
					// at height maxY.
					world.playSound(d0, d1, d2, LookupStrings3.strings[~0x5dd2 & 0x533e], 0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
				}
				
				if(random.nextInt(200) == 0) world.playSound(pos.getX(), pos.getY(), pos.getZ(), LookupStrings3.strings[0x22f & ~0x2512], 0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
			}
		}
		
		// For either material, 1 in 10 ticks, a drop particle is shown 1.05 below the block if
		// liquid can drip through the block underneath and the block two below neither takes solid
		// placement nor is replaceable.
		if(random.nextInt(10) == 0 && World.canDripThrough(world, pos.down()))
		{
			final Material material = world.getBlockState(pos.downBy(2)).getBlock().getMaterial();
			
			if(!material.canPlaceSolid() && !material.isReplaceable())
			{
				d0 = pos.getX() + random.nextFloat();
				d1 = pos.getY() - 1.05D;
				d2 = pos.getZ() + random.nextFloat();
				
				if(this.material == Material.FIRE_LIKE)
				{
					world.spawnParticle(ParticleType.LAVA_DROP, d0, d1, d2, 0D, 0D, 0D, new int[0]);
				}
				else world.spawnParticle(ParticleType.WATER_DROP, d0, d1, d2, 0D, 0D, 0D, new int[0]);
			}
		}
	}
	
	@Override
	public boolean isTopSolid()
	{
		return false;
	}
	
	@Override
	public boolean isFullCube()
	{
		return false;
	}
	
	/**
	 * Returns true only when the block was replaced, which can only happen for METAL_LIKE. Any of
	 * the five faces other than DOWN touching a FIRE_LIKE block counts as contact. Level 0 becomes
	 * obsidian and levels 1 to 4 become cobblestone, each with smoke; level 5 and up, or no
	 * contact, leaves the block and returns false.
	 */
	public boolean trySpawnBlock(final World world, final BlockPos pos, final BlockState vector)
	{
		if(this.material == Material.METAL_LIKE)
		{
			boolean flag = false;
			
			for(final Direction face : Direction.values())
			{
				if(face != Direction.DOWN && world.getBlockState(pos.neighbor(face)).getBlock().getMaterial() == Material.FIRE_LIKE)
				{
					flag = true;
					break;
				}
			}
			
			if(flag)
			{
				final Integer integer = vector.getValue(FluidBlock.AGE);
				
				if(integer.intValue() == 0)
				{
					world.setState(pos, CoreRegistry.OBSIDIAN.getDefaultState());
					this.spawnSmokeEffect(world, pos);
					return true;
				}
				
				if(integer.intValue() <= 4)
				{
					world.setState(pos, CoreRegistry.COBBLESTONE.getDefaultState());
					this.spawnSmokeEffect(world, pos);
					return true;
				}
			}
			
			return false;
		}
		
		return false;
	}
	
	@Override
	public boolean canSpreadFrom(final BlockState vector, final boolean flag)
	{
		// True only when the flag is set and the level is exactly 0.
		return flag && vector.getValue(FluidBlock.AGE).intValue() == 0;
	}
	
	public static StillFluidBlock getFlowBlock(final Material material)
	{
		// Maps material to the still block; any other material throws instead of returning null.
		if(material == Material.FIRE_LIKE) return CoreRegistry.WATER;
		if(material == Material.METAL_LIKE) return CoreRegistry.LAVA;
		throw new IllegalArgumentException(LookupStrings3.strings[0x732e & 0xaaf]);
	}
	
	public static double getFlowAngle(final WorldView worldView, final BlockPos pos, final Material material)
	{
		final Vector3d vector = getFlowItem(material).computeFlow(worldView, pos);
		// -1000 marks "no horizontal flow"; otherwise the angle is shifted by a quarter turn, so
		// flow along +z gives 0 and flow along +x gives -pi/2.
		return vector.xCoord == 0d && vector.zCoord == 0d ? -1000d : MathHelper.atan2(vector.zCoord, vector.xCoord) - 1.5707963267948966D;
	}
	
	/**
	 * Each horizontal neighbour of the same liquid adds its direction times (its level minus this
	 * level). A neighbour that is neither this liquid nor solid-placeable uses the level of the
	 * block below it, with 8 added to the weight. For example, with this level 2 and liquid at
	 * level 0 below an open neighbour, the weight is 0-(2-8)=6. The y part stays 0 here because
	 * all neighbours share this height.
	 */
	protected Vector3d computeFlow(final WorldView worldView, final BlockPos pos)
	{
		Vector3d vector4d = new Vector3d(0d, 0d, 0d);
		final int i = this.getVisibleAge(worldView, pos);
		
		for(final Direction face : (Iterable<Direction>) FacingUtils.HORIZONTAL)
		{
			final BlockPos pos2 = pos.neighbor(face);
			int j = this.getVisibleAge(worldView, pos2);
			
			if(j < 0)
			{
				if(!worldView.getBlockState(pos2).getBlock().getMaterial().canPlaceSolid())
				{
					j = this.getVisibleAge(worldView, pos2.down());
					
					if(j >= 0)
					{
						final int k = j - (i - 8);
						vector4d = vector4d.add((pos2.getX() - pos.getX()) * k, (pos2.getY() - pos.getY()) * k, (pos2.getZ() - pos.getZ()) * k);
					}
				}
			}
			else
			{
				final int k = j - i;
				vector4d = vector4d.add((pos2.getX() - pos.getX()) * k, (pos2.getY() - pos.getY()) * k, (pos2.getZ() - pos.getZ()) * k);
			}
		}
		
		// Only for raw levels 8 and up: if any side, or the block above it, is solid toward that
		// face, the vector is normalised and pushed 6 down. The loop stops after the first match,
		// so the push is added once.
		if(worldView.getBlockState(pos).getValue(FluidBlock.AGE).intValue() >= 8)
		{
			for(final Object face : FacingUtils.HORIZONTAL)
			{
				final BlockPos pos2 = pos.neighbor((Direction) face);
				
				if(this.isSideSolid(worldView, pos2, (Direction) face) || this.isSideSolid(worldView, pos2.up(), (Direction) face))
				{
					vector4d = vector4d.normalize().add(0d, -6d, 0d);
					break;
				}
			}
		}
		
		// The final normalise gives a unit vector. The code does not guard the all-zero case.
		return vector4d.normalize();
	}
	
	@Override
	public BlockState getStateFromMeta(final int meta)
	{
		// Meta must lie in AGE's range 0 to 15.
		return this.getDefaultState().withProperty(FluidBlock.AGE, Integer.valueOf(meta));
	}
	
	@Override
	protected StateTable createStateContainer()
	{
		return new StateTable(this, new NamedItem[]
		{
			FluidBlock.AGE
		});
	}
	
	@Override
	public RenderPass getMaterialMapColor()
	{
		// FIRE_LIKE draws in the translucent pass; every other material draws in the solid pass.
		return this.material == Material.FIRE_LIKE ? RenderPass.TRANSLUCENT : RenderPass.SOLID;
	}
	
	/**
	 * Maps material to the flowing block used by getFlowAngle; any other material throws.
	 */
	public static FlowingFluidBlock getFlowItem(final Material justMaterial)
	{
		if(justMaterial == Material.FIRE_LIKE) return CoreRegistry.FLOWING_WATER;
		if(justMaterial == Material.METAL_LIKE) return CoreRegistry.FLOWING_LAVA;
		throw new IllegalArgumentException(LookupStrings3.strings[0x4b2e & 0x26e]);
	}
	
	@Override
	public boolean isSideValid(final WorldView worldView, final BlockPos pos, final Direction side)
	{
		// Same rule as isSideSolid but without the UNSUPPORTING check.
		return worldView.getBlockState(pos).getBlock().getMaterial() != this.material && (side == Direction.UP || super.isSideValid(worldView,
			pos, side));
	}

	/** The flowing and still liquids read the level and the mixing check under these names. */
	protected int getPower(final World world, final BlockPos pos)
	{
		// Gives -1 where the block at pos is another material.
		return this.getAge(world, pos);
	}

	/**
	 * This runs trySpawnBlock, so calling it can replace the block in the world; true means it was
	 * replaced.
	 */
	protected boolean canSurvive(final World world, final BlockPos pos, final BlockState state)
	{
		return this.trySpawnBlock(world, pos, state);
	}

	/**
	 * Same side effect as canSurvive: a true result means the block has already been turned into
	 * obsidian or cobblestone.
	 */
	protected boolean isValidPosition(final World world, final BlockPos pos, final BlockState state)
	{
		return this.trySpawnBlock(world, pos, state);
	}
}
