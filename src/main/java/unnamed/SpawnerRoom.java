/*
 * Defines a small walled room that may place one extra feature through placeNextRoom. createRoom
 * fits a 5 by 7 by 5 box into the layout, and the constructor gives trapPending a one-in-three
 * chance. addComponentParts builds the walls, windows, ceiling and foundation in local
 * coordinates, and it consumes trapPending the first time its anchor block falls inside the clip
 * box. trapPending is saved and loaded, so a reloaded room keeps that state.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SpawnerRoom extends RoomPiece {
	/**
	 * Cleared after placement, so the feature is placed at most once even though addComponentParts
	 * runs for several clip boxes.
	 */
	private boolean trapPending;

	@Override
	public void addChildren(StructurePiece componentIn, List<StructurePiece> listIn, Random rand) {
		addFrontChild((RoomStart) componentIn, listIn, rand, 0, 1, true);
	}

	public static SpawnerRoom createRoom(List<StructurePiece> components, Random rand, int x, int y, int z, Direction orientation, int length) {
		// The box starts one block to the side of the entry point, spans 5 wide, 7 high and 5
		// deep, and is rotated by orientation.
		BlockBox mutableboundingbox = BlockBox.createRotatedBox(x, y, z, -1, 0, 0, 5, 7, 5, orientation);
		return isValidBounds(mutableboundingbox) && StructurePiece.findIntersecting(components, mutableboundingbox) == null ? new SpawnerRoom(length, rand, mutableboundingbox, orientation) : null;
	}

	@Override
	public boolean addComponentParts(World world, Random randomIn, BlockBox sbb) {
		fillHollow(world, sbb, 0, 0, 0, 4, 1, 4, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 0, 2, 0, 4, 5, 4, CoreRegistry.AIR.getDefaultState(), CoreRegistry.AIR.getDefaultState(), false);
		// The wall at local x 4 gets window blocks at z 1 and z 3; the back wall at z 4 gets them
		// at x 1 and x 3.
		fillHollow(world, sbb, 4, 2, 0, 4, 5, 4, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 4, 3, 1, 4, 4, 1, CoreRegistry.WINDOW_BLOCK.getDefaultState(), CoreRegistry.WINDOW_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 4, 3, 3, 4, 4, 3, CoreRegistry.WINDOW_BLOCK.getDefaultState(), CoreRegistry.WINDOW_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 0, 2, 0, 0, 5, 0, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 0, 2, 4, 3, 5, 4, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 1, 3, 4, 1, 4, 4, CoreRegistry.WINDOW_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 3, 3, 4, 3, 4, 4, CoreRegistry.WINDOW_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		// Only the clip box containing local (3, 2, 3) places the feature. The value 2 +
		// nextInt(4) runs from 2 to 5.
		if (trapPending && sbb.contains(new BlockPos(transformX(3, 3), transformY(2), transformZ(3, 3)))) {
			trapPending = false;
			placeNextRoom(world, sbb, randomIn, 3, 2, 3, nextDirection, 2 + randomIn.nextInt(4));
		}

		fillHollow(world, sbb, 0, 6, 0, 4, 6, 4, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);

		// Fills a wall column downward from one block below the floor under each of the 25 floor
		// cells.
		for (int i = 0; i <= 4; ++i)
			for (int j = 0; j <= 4; ++j)
				fillColumnDown(world, CoreRegistry.WALL_BLOCK.getDefaultState(), i, -1, j, sbb);

		return true;
	}

	@Override
	protected void writeAdditional(CompoundTag tagCompound) {
		super.writeAdditional(tagCompound);
		// The key must resolve to the same table entry that readAdditional uses.
		tagCompound.putBoolean(ConstantStrings.strings[0x43fd & 0x6ee], trapPending);
	}

	@Override
	protected void readAdditional(CompoundTag tagCompound) {
		super.readAdditional(tagCompound);
		trapPending = tagCompound.getBoolean(ConstantStrings.strings[0x56ee & ~0x5413]);
	}

	public SpawnerRoom() {
	}

	public SpawnerRoom(int length, Random rand, BlockBox box, Direction facing) {
		super(length);
		orientation = facing;
		boundingBox = box;
		// nextInt(3) == 0 holds for one of three values, so one room in three starts with
		// trapPending set.
		trapPending = rand.nextInt(3) == 0;
	}
}
