/*
 * Builds a stair room that slopes along its depth. createStairRoom fits a 5 by 14 by 10 box
 * starting seven blocks below the entry height. addComponentParts builds it slice by slice along
 * local z from 0 to 9, and each slice gets its own floor and ceiling height. addChildren attaches
 * one side child.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StairRoom extends RoomPiece {
	public StairRoom(int length, Random rand, BlockBox box, Direction facing) {
		super(length);
		orientation = facing;
		boundingBox = box;
	}

	public StairRoom() {
	}

	@Override
	public boolean addComponentParts(World world, Random randomIn, BlockBox sbb) {
		// Stair data is rotated to the room's orientation, so all steps face the same way in the
		// world.
		int i = rotateData(CoreRegistry.STAIRS_BLOCK, 2);

		for (int j = 0; j <= 9; ++j) {
			// The floor top k drops one per slice until it reaches 1, and the ceiling l is capped
			// at 13. Slice 0 gives k 7 and l 13; slice 3 gives 4 and 11; slice 6 gives 1 and 8;
			// slice 9 gives 1 and 6.
			int k = Math.max(1, 7 - j);
			int l = Math.min(Math.max(k + 5, 14 - j), 13);
			int i1 = j;
			fillHollow(world, sbb, 0, 0, j, 4, k, j, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
			fillHollow(world, sbb, 1, k + 1, j, 3, l - 1, j, CoreRegistry.AIR.getDefaultState(), CoreRegistry.AIR.getDefaultState(), false);
			// Steps go only in slices 0 to 6, where the floor still descends; later slices stay
			// flat.
			if (j <= 6) {
				setBlockState(world, CoreRegistry.STAIRS_BLOCK.withData(i), 1, k + 1, j, sbb);
				setBlockState(world, CoreRegistry.STAIRS_BLOCK.withData(i), 2, k + 1, j, sbb);
				setBlockState(world, CoreRegistry.STAIRS_BLOCK.withData(i), 3, k + 1, j, sbb);
			}

			fillHollow(world, sbb, 0, l, j, 4, l, j, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
			fillHollow(world, sbb, 0, k + 1, j, 0, l - 1, j, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
			fillHollow(world, sbb, 4, k + 1, j, 4, l - 1, j, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
			// Only even slices get windows, two blocks high, just above the step.
			if ((j & 1) == 0) {
				fillHollow(world, sbb, 0, k + 2, j, 0, k + 3, j, CoreRegistry.WINDOW_BLOCK.getDefaultState(), CoreRegistry.WINDOW_BLOCK.getDefaultState(), false);
				fillHollow(world, sbb, 4, k + 2, j, 4, k + 3, j, CoreRegistry.WINDOW_BLOCK.getDefaultState(), CoreRegistry.WINDOW_BLOCK.getDefaultState(), false);
			}

			// Each slice gets a foundation under all five columns, starting one below the room's
			// base.
			for (int j1 = 0; j1 <= 4; ++j1)
				fillColumnDown(world, CoreRegistry.WALL_BLOCK.getDefaultState(), j1, -1, i1, sbb);
		}

		return true;
	}

	public static StairRoom createStairRoom(List<StructurePiece> components, Random rand, int x, int y, int z, Direction orientation, int length) {
		BlockBox mutableboundingbox = BlockBox.createRotatedBox(x, y, z, -1, -7, 0, 5, 14, 10, orientation);
		return isValidBounds(mutableboundingbox) && StructurePiece.findIntersecting(components, mutableboundingbox) == null ? new StairRoom(length, rand, mutableboundingbox, orientation) : null;
	}

	@Override
	public void addChildren(StructurePiece componentIn, List<StructurePiece> listIn, Random rand) {
		addSideChild((RoomStart) componentIn, listIn, rand, 1, 0, true);
	}
}
