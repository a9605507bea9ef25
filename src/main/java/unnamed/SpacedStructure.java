/*
 * Splits the world into square cells of spacing chunks and allows one candidate start chunk per
 * cell, at a random offset. That chunk starts an AssembledStart only if its biome is in the
 * allowed list.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SpacedStructure extends StructureGenerator {

	private int size;
	private int spacing = 32;
	private final int separation = 32 / 4;

	public static final List<Biome> biomes = Arrays.asList(new Biome[] { Biome.biomePlains, Biome.biomeDesert, Biome.biomeSavanna });

	@Override
	protected boolean isStartChunk(int origX, int origZ) {

		int x = origX;
		int z = origZ;
		
	      // Shifting negative values makes the division below round down: chunk -1 with spacing 32
	      // becomes -32, which gives cell -1 rather than 0.
	      if (origX < 0)
	      {
	    	  origX -= this.spacing - 1;
	      }

	      if (origZ < 0)
	      {
	    	  origZ -= this.spacing - 1;
	      }

	      int i = origX / this.spacing;
	      int j = origZ / this.spacing;
	      Random random = this.world.setRandomSeed(i, j, 10387312);
	      origX = i * this.spacing;
	      origZ = j * this.spacing;
	      // Offsets run from 0 to spacing - separation - 1, so with the defaults the candidate
	      // falls in the first 24 chunks of its 32-chunk cell.
	      origX += random.nextInt(this.spacing - this.separation);
	      origZ += random.nextInt(this.spacing - this.separation);

	      if (x == origX && z == origZ)
	      {
	        boolean flag = this.world.getBiomeSource().allBiomesIn(x * 16 + 8, z * 16 + 8, 0, biomes);

	        if (flag)
	        {
	          return true;
	        }
		}

		return false;
	}

	@Override
	protected StartBase createStart(int origX, int origZ) {
	    return new AssembledStart(this.world, this.random, origX, origZ, this.size);
	}

	@Override
	public String getName() {
		
		return ConstantStrings.strings[0x1338 & 0x7bb];
	}

	public SpacedStructure()
	{
	}

	public SpacedStructure(Map<String, String> par1Map)
	{
		this();

		for (Map.Entry<String, String> entry : par1Map.entrySet()) {

			if((entry.getKey()).equals(StringTable5.strings[0x4d3f & 0x27b])) {
				
				this.size = MathHelper.parseIntWithDefault(entry.getValue(), this.size, 0);

			} else if (entry.getKey().equals(StringTable5.strings[~0x7f3e & 0x5e1])) {
				
				// nextInt above needs spacing - separation to be positive, which means a spacing
				// of at least separation + 1 = 9.
				this.spacing = MathHelper.parseIntWithDefault(entry.getValue(), this.spacing, separation + 1);
			}
		}
	}
}
