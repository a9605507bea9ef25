/*
 * Populates an area of a world with block clusters and surface features, using one Random and one
 * generator settings object per decorate call. decorate stores the world, random and origin in
 * fields, builds the cluster features from the settings, then runs generateFeatures, which calls
 * placeGroundFeatures before the surface passes. Every placement helper reads those fields, so the
 * helpers work only while decorate is running. level and random are cleared afterwards, and a
 * non-null level on entry makes decorate throw rather than overlap an unfinished call.
 */
package unnamed;

import java.util.Random;

public class ChunkDecorator {
	protected Feature dirtGen;
	protected Feature gravelGen;
	protected Feature graniteGen;
	protected Feature coalGen;
	protected Feature ironGen;
	protected Feature cactusGen;
	/**
	 * Enables the 50 common and 20 rare SpringFeature attempts at the end of generateFeatures. The
	 * constructor sets it to true.
	 */
	public boolean generateDungeons;
	protected Feature goldGen;
	protected Feature redstoneGen;
	protected int mushroomsPerChunk;
	protected Feature clayPatch;
	protected Feature sandPatch;
	protected Feature lapisGen;
	/**
	 * Drives the flowerGen disk attempts, not sand. sandClayPerChunk drives grassGen, and
	 * gravelPerChunk drives clayPatch.
	 */
	protected int sandPerChunk;
	protected int sandClayPerChunk;
	protected int bigMushroomsPerChunk;
	protected int cactiPerChunk;
	protected int deadBushPerChunk;
	protected Random random;
	protected World level;
	protected PlantFeature springGen;
	protected Feature treeGen;
	/**
	 * Origin position of the area being decorated, set by decorate. Every placement is an offset
	 * from it.
	 */
	protected BlockPos world;
	/**
	 * Base count of tree attempts. The constructor leaves it at 0, so by default a tree is tried
	 * only on the 1-in-10 bonus roll.
	 */
	protected int treesPerChunk;
	protected int gravelPerChunk;
	protected Feature diamondGen;
	protected Feature mushroomGen;
	protected GeneratorSettings biomeSettings;
	protected Feature reedGen;
	protected int flowersPerChunk;
	protected Feature bigMushroomGen;
	protected Feature melonGen;
	protected Feature pumpkinGen;
	protected int grassPerChunk;
	protected int waterlilyPerChunk;
	protected int reedsPerChunk;
	protected Feature flowerGen;
	protected Feature grassGen;

	/**
	 * Only the surface features and some counts are set here. The cluster features depend on the
	 * parsed settings and are rebuilt in each decorate call.
	 */
	public ChunkDecorator() {
		this.grassGen = new DiskFeature(4);
		this.flowerGen = new DiskFeature(CoreRegistry.flowerBlock, 7);
		this.clayPatch = new DiskFeature(CoreRegistry.patchBlock, 6);
		this.springGen = new PlantFeature(CoreRegistry.springBlock, FlowerType.DANDELION);
		this.pumpkinGen = new PlantPatchFeature(CoreRegistry.pumpkinBlock);
		this.mushroomGen = new PlantPatchFeature(CoreRegistry.mushroomBlock);
		this.bigMushroomGen = new BigMushroomFeature();
		this.melonGen = new MelonFeature();
		this.cactusGen = new CactusFeature();
		this.treeGen = new TreeFeature();
		this.flowersPerChunk = 2;
		this.grassPerChunk = 1;
		this.gravelPerChunk = 1;
		this.sandPerChunk = 3;
		this.sandClayPerChunk = 1;
		this.generateDungeons = true;
	}

	// Places the feature i times at heights spread around i2 by up to j2 in either direction
	protected void generateAroundCenter(int i, Feature feature, int i2, int j2) {
		for (int l2 = 0; l2 < i; ++l2) {
			// Summing two draws from [0, j2) gives a triangular spread. With i2=16 and j2=8, y
			// runs from 8 to 22 and is most likely 15. j2 must be positive or nextInt throws.
			BlockPos position = this.world.offset(this.random.nextInt(0x10), this.random.nextInt(j2) + this.random.nextInt(j2) + i2 - j2, this.random.nextInt(0x10));
			feature.generate(this.level, this.random, position);
		}
	}

	public void decorate(World world, Random random, Biome biome, BlockPos position) {
		// A non-null level means a decoration is already in progress on this instance. A nested or
		// concurrent call therefore fails with a RuntimeException whose message comes from
		// KeyTable.
		if (this.level != null) {
			throw new RuntimeException(KeyTable.entries[0x23d4 & 0x7f2]);
		} else {
			this.level = world;
			String s = world.getWorldInfo().getWorldVersionName();
			// Settings come from the world's version name when present, otherwise from a fixed
			// KeyTable entry, and are parsed again on every call.
			if (s != null) {
				this.biomeSettings = GeneratorSettingsBuilder.parse(s).build();
			} else {
				this.biomeSettings = GeneratorSettingsBuilder.parse(KeyTable.entries[~0x7fc3 & 0x10c3]).build();
			}

			this.random = random;
			this.world = position;
			// The cluster features are rebuilt each call because their sizes come from the
			// settings just parsed. coalGen, goldGen and ironGen place the diorite, granite and
			// andesite stone variants respectively.
			this.dirtGen = new ClusterFeature(CoreRegistry.dirtBlock.getDefaultState(), this.biomeSettings.dirtSize);
			this.sandPatch = new ClusterFeature(CoreRegistry.patchBlock.getDefaultState(), this.biomeSettings.sandPatchSize);
			this.coalGen = new ClusterFeature(CoreRegistry.stone.getDefaultState().withProperty(StoneBlock.VARIANT, StoneType.DIORITE), this.biomeSettings.coalSize);
			this.goldGen = new ClusterFeature(CoreRegistry.stone.getDefaultState().withProperty(StoneBlock.VARIANT, StoneType.GRANITE), this.biomeSettings.goldSize);
			this.ironGen = new ClusterFeature(CoreRegistry.stone.getDefaultState().withProperty(StoneBlock.VARIANT, StoneType.ANDESITE), this.biomeSettings.ironSize);
			this.diamondGen = new ClusterFeature(CoreRegistry.diamondOre.getDefaultState(), this.biomeSettings.diamondSize);
			this.reedGen = new ClusterFeature(CoreRegistry.reedBlock.getDefaultState(), this.biomeSettings.reedSize);
			this.redstoneGen = new ClusterFeature(CoreRegistry.redstoneOre.getDefaultState(), this.biomeSettings.redstoneSize);
			this.lapisGen = new ClusterFeature(CoreRegistry.lapisOre.getDefaultState(), this.biomeSettings.lapisSize);
			this.graniteGen = new ClusterFeature(CoreRegistry.graniteBlock.getDefaultState(), this.biomeSettings.graniteSize);
			this.gravelGen = new ClusterFeature(CoreRegistry.gravelBlock.getDefaultState(), this.biomeSettings.gravelSize);
			this.generateFeatures(biome);
			// Clearing level lets the next decorate call pass the guard, and dropping random stops
			// the instance from holding on to the caller's generator.
			this.level = null;
			this.random = null;
		}
	}

	// Places the feature i times at heights between i2 and j2
	protected void generateInRange(int i, Feature feature, int i2, int j2) {
		// Reversed bounds are swapped, and equal bounds are widened by one so nextInt gets a
		// positive bound. For example, 255 and 255 become 254 and 255, which gives y = 254 every
		// time.
		if (j2 < i2) {
			int k2 = i2;
			i2 = j2;
			j2 = k2;
		} else if (j2 == i2) {
			if (i2 < 255) {
				++j2;
			} else {
				--i2;
			}
		}

		for (int l2 = 0; l2 < i; ++l2) {
			// y lies in [i2, j2) and x and z lie 0 to 15 from the origin. A count i of 0 or less
			// places nothing.
			BlockPos position = this.world.offset(this.random.nextInt(0x10), this.random.nextInt(j2 - i2) + i2, this.random.nextInt(0x10));
			feature.generate(this.level, this.random, position);
		}

	}

	protected void generateFeatures(Biome biome) {
		// Ground clusters go first because the passes below look up surface or top positions,
		// which depend on blocks already placed. Every pass also draws from the same Random, so
		// reordering or adding a pass changes all later placements for a given seed.
		this.placeGroundFeatures();

		for (int i = 0; i < this.sandPerChunk; ++i) {
			// Surface passes offset x and z by 8, so they span 8 to 23 blocks from the origin
			// instead of the 0 to 15 used by the ground clusters.
			int j = this.random.nextInt(0x10) + 8;
			int k = this.random.nextInt(0x10) + 8;
			this.flowerGen.generate(this.level, this.random, this.level.getSurfacePosition(this.world.offset(j, 0, k)));
		}

		for (int l = 0; l < this.sandClayPerChunk; ++l) {
			int i1 = this.random.nextInt(0x10) + 8;
			int j1 = this.random.nextInt(0x10) + 8;
			this.grassGen.generate(this.level, this.random, this.level.getSurfacePosition(this.world.offset(i1, 0, j1)));
		}

		for (int k2 = 0; k2 < this.gravelPerChunk; ++k2) {
			int l2 = this.random.nextInt(0x10) + 8;
			int i3 = this.random.nextInt(0x10) + 8;
			this.clayPatch.generate(this.level, this.random, this.level.getSurfacePosition(this.world.offset(l2, 0, i3)));
		}

		int maxY;

		int j3 = this.treesPerChunk;
		if (this.random.nextInt(10) == 0) {
			++j3;
		}

		for (int k3 = 0; k3 < j3; ++k3) {
			int l3 = this.random.nextInt(0x10) + 8;
			int i4 = this.random.nextInt(0x10) + 8;
			// The biome picks a holder for each attempt, and finish runs only when generate
			// reports success.
			SpawnHolder variantTreeHolder = biome.pickSpawnHolder(this.random);
			variantTreeHolder.prepare();
			BlockPos blockpos = this.level.getTopPosition(this.world.offset(l3, 0, i4));
			if (variantTreeHolder.generate(this.level, this.random, blockpos)) {
				variantTreeHolder.finish(this.level, this.random, blockpos);
			}
		}

		for (int j4 = 0; j4 < this.bigMushroomsPerChunk; ++j4) {
			int k4 = this.random.nextInt(0x10) + 8;
			int l4 = this.random.nextInt(0x10) + 8;
			this.bigMushroomGen.generate(this.level, this.random, this.level.getTopPosition(this.world.offset(k4, 0, l4)));
		}

		for (int j4 = 0; j4 < this.flowersPerChunk; ++j4) {
			int k4 = this.random.nextInt(0x10) + 8;
			int l4 = this.random.nextInt(0x10) + 8;
			// Flower heights are drawn below the top height plus 32. The maxY check avoids the
			// exception nextInt throws on a non-positive bound.
			maxY = this.level.getTopPosition(this.world.offset(k4, 0, l4)).getY() + 32;
			if (maxY > 0) {
				int i5 = this.random.nextInt(maxY);
				BlockPos blockpos1 = this.world.offset(k4, i5, l4);
				FlowerType plantType = biome.pickTempType(this.random, blockpos1);
				PlantBlockBase plant = plantType.getGroup().getBlock();
				// Plant types whose block has EMPTY material are skipped. springGen is
				// reconfigured with the chosen plant before each placement.
				if (plant.getMaterial() != Material.EMPTY) {
					this.springGen.setPlant(plant, plantType);
					this.springGen.generate(this.level, this.random, blockpos1);
				}
			}
		}

		for (int j4 = 0; j4 < this.grassPerChunk; ++j4) {
			int k4 = this.random.nextInt(0x10) + 8;
			int l4 = this.random.nextInt(0x10) + 8;
			// The later passes use twice the top height as the bound, so a top at y 64 gives
			// heights 0 to 127.
			maxY = this.level.getTopPosition(this.world.offset(k4, 0, l4)).getY() * 2;
			if (maxY > 0) {
				int i5 = this.random.nextInt(maxY);
				biome.createTree(this.random).generate(this.level, this.random, this.world.offset(k4, i5, l4));
			}
		}

		for (int j4 = 0; j4 < this.deadBushPerChunk; ++j4) {
			int k4 = this.random.nextInt(0x10) + 8;
			int l4 = this.random.nextInt(0x10) + 8;
			maxY = this.level.getTopPosition(this.world.offset(k4, 0, l4)).getY() * 2;
			if (maxY > 0) {
				int i5 = this.random.nextInt(maxY);
				new BlockClusterFeature().generate(this.level, this.random, this.world.offset(k4, i5, l4));
			}
		}

		for (int j4 = 0; j4 < this.waterlilyPerChunk; ++j4) {
			int k4 = this.random.nextInt(0x10) + 8;
			int l4 = this.random.nextInt(0x10) + 8;
			maxY = this.level.getTopPosition(this.world.offset(k4, 0, l4)).getY() * 2;
			if (maxY > 0) {
				int i5 = this.random.nextInt(maxY);

				// move down while the block below is replaceable
				BlockPos blockpos2;
				// The walk stops at y 0 at the latest, so treeGen gets a position resting on a
				// non-replaceable block or at y 0. This pass is driven by waterlilyPerChunk.
				for (blockpos2 = this.world.offset(k4, i5, l4); blockpos2.getY() > 0 && this.level.isReplaceable(blockpos2.down()); blockpos2 = blockpos2.down()) {
					;
				}

				this.treeGen.generate(this.level, this.random, blockpos2);
			}
		}

		for (int j4 = 0; j4 < this.mushroomsPerChunk; ++j4) {
			// Each mushroomsPerChunk iteration tries pumpkinGen at the top position with chance 1
			// in 4 and mushroomGen at a random height with chance 1 in 8. One more of each is
			// tried after the loop, whatever the count.
			if (this.random.nextInt(4) == 0) {
				int k4 = this.random.nextInt(0x10) + 8;
				int l4 = this.random.nextInt(0x10) + 8;
				BlockPos blockpos3 = this.level.getTopPosition(this.world.offset(k4, 0, l4));
				this.pumpkinGen.generate(this.level, this.random, blockpos3);
			}

			if (this.random.nextInt(8) == 0) {
				int k4 = this.random.nextInt(0x10) + 8;
				int l4 = this.random.nextInt(0x10) + 8;
				maxY = this.level.getTopPosition(this.world.offset(k4, 0, l4)).getY() * 2;
				if (maxY > 0) {
					int i5 = this.random.nextInt(maxY);
					BlockPos blockpos4 = this.world.offset(k4, i5, l4);
					this.mushroomGen.generate(this.level, this.random, blockpos4);
				}
			}
		}

		if (this.random.nextInt(4) == 0) {
			int j4 = this.random.nextInt(0x10) + 8;
			int k4 = this.random.nextInt(0x10) + 8;
			maxY = this.level.getTopPosition(this.world.offset(j4, 0, k4)).getY() * 2;
			if (maxY > 0) {
				int i5 = this.random.nextInt(maxY);
				this.pumpkinGen.generate(this.level, this.random, this.world.offset(j4, i5, k4));
			}
		}

		if (this.random.nextInt(8) == 0) {
			int j4 = this.random.nextInt(0x10) + 8;
			int k4 = this.random.nextInt(0x10) + 8;
			maxY = this.level.getTopPosition(this.world.offset(j4, 0, k4)).getY() * 2;
			if (maxY > 0) {
				int i5 = this.random.nextInt(maxY);
				this.mushroomGen.generate(this.level, this.random, this.world.offset(j4, i5, k4));
			}
		}

		// reedsPerChunk sets the number of melonGen attempts.
		for (int j4 = 0; j4 < this.reedsPerChunk; ++j4) {
			int k4 = this.random.nextInt(0x10) + 8;
			int l4 = this.random.nextInt(0x10) + 8;
			maxY = this.level.getTopPosition(this.world.offset(k4, 0, l4)).getY() * 2;
			if (maxY > 0) {
				int i5 = this.random.nextInt(maxY);
				this.melonGen.generate(this.level, this.random, this.world.offset(k4, i5, l4));
			}
		}

		// Ten more melon attempts run regardless of reedsPerChunk.
		for (int j4 = 0; j4 < 10; ++j4) {
			int k4 = this.random.nextInt(0x10) + 8;
			int l4 = this.random.nextInt(0x10) + 8;
			maxY = this.level.getTopPosition(this.world.offset(k4, 0, l4)).getY() * 2;
			if (maxY > 0) {
				int i5 = this.random.nextInt(maxY);
				this.melonGen.generate(this.level, this.random, this.world.offset(k4, i5, l4));
			}
		}

		// A RareFeature attempt happens one time in 32.
		if (this.random.nextInt(32) == 0) {
			int j4 = this.random.nextInt(0x10) + 8;
			int k4 = this.random.nextInt(0x10) + 8;
			maxY = this.level.getTopPosition(this.world.offset(j4, 0, k4)).getY() * 2;
			if (maxY > 0) {
				int i5 = this.random.nextInt(maxY);
				new RareFeature().generate(this.level, this.random, this.world.offset(j4, i5, k4));
			}
		}

		for (int j4 = 0; j4 < this.cactiPerChunk; ++j4) {
			int k4 = this.random.nextInt(0x10) + 8;
			int l4 = this.random.nextInt(0x10) + 8;
			maxY = this.level.getTopPosition(this.world.offset(k4, 0, l4)).getY() * 2;
			if (maxY > 0) {
				int i5 = this.random.nextInt(maxY);
				this.cactusGen.generate(this.level, this.random, this.world.offset(k4, i5, l4));
			}
		}

		if (this.generateDungeons) {
			// Common springs: k5 is 8 to 255 and y is drawn below it, so heights lean toward the
			// bottom of the range.
			for (int j4 = 0; j4 < 50; ++j4) {
				int k4 = this.random.nextInt(0x10) + 8;
				int l4 = this.random.nextInt(0x10) + 8;
				int k5 = this.random.nextInt(248) + 8;
				if (k5 > 0) {
					int j6 = this.random.nextInt(k5);
					BlockPos blockpos5 = this.world.offset(k4, j6, l4);
					new SpringFeature(CoreRegistry.commonSpringBlock).generate(this.level, this.random, blockpos5);
				}
			}

			for (int j4 = 0; j4 < 20; ++j4) {
				int k4 = this.random.nextInt(0x10) + 8;
				int l4 = this.random.nextInt(0x10) + 8;
				// Rare springs nest three draws: outer is 8 to 247, inner is 8 to outer+7, and y
				// is 0 to inner-1. This biases them even more strongly toward low heights.
				int outer = this.random.nextInt(240) + 8;
				int inner = this.random.nextInt(outer) + 8;
				int y = this.random.nextInt(inner);
				BlockPos blockpos6 = this.world.offset(k4, y, l4);
				new SpringFeature(CoreRegistry.rareSpringBlock).generate(this.level, this.random, blockpos6);
			}
		}

	}

	/**
	 * Relies on the cluster features built in decorate, so it must run inside a decorate call.
	 * Gravel alone uses the centred height spread instead of a minimum and maximum.
	 */
	protected void placeGroundFeatures() {
		this.generateInRange(this.biomeSettings.dirtCount, this.dirtGen, this.biomeSettings.dirtMinHeight, this.biomeSettings.dirtMaxHeight);
		this.generateInRange(this.biomeSettings.sandPatchCount, this.sandPatch, this.biomeSettings.sandPatchMinHeight, this.biomeSettings.sandPatchMaxHeight);
		this.generateInRange(this.biomeSettings.goldCount, this.goldGen, this.biomeSettings.goldMinHeight, this.biomeSettings.goldMaxHeight);
		this.generateInRange(this.biomeSettings.coalCount, this.coalGen, this.biomeSettings.coalMinHeight, this.biomeSettings.coalMaxHeight);
		this.generateInRange(this.biomeSettings.ironCount, this.ironGen, this.biomeSettings.ironMinHeight, this.biomeSettings.ironMaxHeight);
		this.generateInRange(this.biomeSettings.diamondCount, this.diamondGen, this.biomeSettings.diamondMinHeight, this.biomeSettings.diamondMaxHeight);
		this.generateInRange(this.biomeSettings.reedCount, this.reedGen, this.biomeSettings.reedMinHeight, this.biomeSettings.reedMaxHeight);
		this.generateInRange(this.biomeSettings.redstoneCount, this.redstoneGen, this.biomeSettings.redstoneMinHeight, this.biomeSettings.redstoneMaxHeight);
		this.generateInRange(this.biomeSettings.lapisCount, this.lapisGen, this.biomeSettings.lapisMinHeight, this.biomeSettings.lapisMaxHeight);
		this.generateInRange(this.biomeSettings.graniteCount, this.graniteGen, this.biomeSettings.graniteMinHeight, this.biomeSettings.graniteMaxHeight);
		this.generateAroundCenter(this.biomeSettings.gravelCount, this.gravelGen, this.biomeSettings.gravelCenterHeight, this.biomeSettings.gravelSpread);
	}
}
