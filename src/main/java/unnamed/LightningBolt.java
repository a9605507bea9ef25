/*
 * A short-lived lightning entity. Its constructor may set fire at and around the strike point on
 * the server. onUpdate counts flashTicks down and restrikes until remainingStrikes runs out, then
 * removes the bolt. Thunder sounds play on the first tick. While flashTicks is non-negative, the
 * bolt hits nearby entities on the server or adds a weather effect on the client.
 */
package unnamed;

import java.util.List;

public class LightningBolt extends AbstractWeatherEntity {
	/** Declares which state the lightning bolt is in. */
	private int flashTicks;
	/** Random seed, renewed with every strike. */
	public long randomSeed;
	/** How many more times the bolt strikes before it is removed. */
	private int remainingStrikes;

	public LightningBolt(World worldIn, double x, double y, double z) {
		super(worldIn);
		this.setLocationAndAngles(x, y, z, 0.0F, 0.0F);
		// Starting at 2 makes the sounds in onUpdate play on the first tick only, because
		// restrikes reset the counter to 1, never 2.
		this.flashTicks = 2;
		this.randomSeed = this.rand.nextLong();
		// Gives 1 to 3 restrikes, since nextInt(3) yields 0 to 2.
		this.remainingStrikes = this.rand.nextInt(3) + 1;
		BlockPos pos = new BlockPos(this);


		// Fire is placed only on the server, only when a game rule read from the string table is
		// on, only on normal or hard difficulty, and only while the area within 10 blocks of pos
		// is loaded.
		if (!worldIn.isRemote && worldIn.getWorldInfo().getGameRuleBooleanValue(ErrorStrings.strings[0x5343 & ~0x7cbd]) && (worldIn.getDifficulty() == Difficulty.NORMAL || worldIn.getDifficulty() == Difficulty.HARD) && worldIn.isAreaLoaded(pos, 10)) {
			if (worldIn.getBlockState(pos).getBlock().getMaterial() == Material.EMPTY && CoreRegistry.fire.canPlaceBlockAt(worldIn, pos)) {
				worldIn.setBlockState(pos, CoreRegistry.fire.getDefaultState());
			}

			// Makes four tries at a random neighbouring cell, with each offset in -1..1. A try
			// whose cell is not empty or cannot hold fire places nothing.
			for (int i = 0; i < 4; ++i) {
				BlockPos nearbyPos = pos.offset(this.rand.nextInt(3) - 1, this.rand.nextInt(3) - 1, this.rand.nextInt(3) - 1);

				if (worldIn.getBlockState(nearbyPos).getBlock().getMaterial() == Material.EMPTY && CoreRegistry.fire.canPlaceBlockAt(worldIn, nearbyPos)) {
					worldIn.setBlockState(nearbyPos, CoreRegistry.fire.getDefaultState());
				}
			}
		}
	}

	@Override
	protected void readEntityFromNBT(CompoundTag tag) {
	}

	@Override
	public void onUpdate() {
		super.onUpdate();

		if (this.flashTicks == 2) {
			this.world.playSound(this.posX, this.posY, this.posZ, Strings2.strings[0x109e & 0x10b],
					10000.0F, 0.8F + this.rand.nextFloat() * 0.2F);
			this.world.playSound(this.posX, this.posY, this.posZ, ErrorStrings.strings[0x58f1 & 0xb1], 2.0F,
					0.5F + this.rand.nextFloat() * 0.2F);
		}

		--this.flashTicks;

		// Once below zero, each tick either removes the bolt (no strikes left) or may restrike
		// with growing odds. At -1 only a nextInt result of 0 passes; at -10 every draw passes.
		if (this.flashTicks < 0) {
			if (this.remainingStrikes == 0) {
				this.setDead();
			} else if (this.flashTicks < -this.rand.nextInt(10)) {
				--this.remainingStrikes;
				this.flashTicks = 1;
				this.randomSeed = this.rand.nextLong();
				BlockPos pos = new BlockPos(this);

				// Restrikes repeat only the centre fire, without the difficulty check and without
				// the neighbouring tries.
				if (!this.world.isRemote && this.world.getWorldInfo().getGameRuleBooleanValue(ErrorStrings.strings[~0x6cbd & 0xf72]) && this.world.isAreaLoaded(pos, 10) && this.world.getBlockState(pos).getBlock().getMaterial() == Material.EMPTY && CoreRegistry.fire.canPlaceBlockAt(this.world, pos)) {
					this.world.setBlockState(pos, CoreRegistry.fire.getDefaultState());
				}
			}
		}

		// After the constructor or a restrike, this holds for two ticks (counter values 1 and 0).
		if (this.flashTicks >= 0) {
			if (this.world.isRemote) {
				this.world.addWeatherEffect(2);
			} else {
				double range = 3.0D;
				// The box reaches range beyond the bolt on each side and 6 + range above it, so
				// entities up to 9 blocks above are hit.
				List entities = this.world.<Entity>getEntitiesWithinAABBExcludingEntity(this, new BoundingBox(this.posX - range, this.posY - range, this.posZ - range, this.posX + range, this.posY + 6.0D + range, this.posZ + range));

				for (int i = 0; i < entities.size(); ++i) {
					((Entity) entities.get(i)).onStruckByLightning(this);
				}
			}
		}
	}

	@Override
	protected void entityInit() {
	}

	@Override
	protected void writeEntityToNBT(CompoundTag tag) {
	}
}
