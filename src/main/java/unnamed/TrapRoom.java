/*
 * Defines a small walled room whose shell mirrors SpawnerRoom's along local x, and which may place
 * one extra feature through placeNextRoom. createRoom fits a 5 by 7 by 5 box into the layout, and
 * the constructor gives trapPending a one-in-three chance. addComponentParts consumes trapPending
 * when its anchor block lies in the clip box. trapPending is saved and loaded with the piece.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TrapRoom extends RoomPiece {
	/**
	 * Cleared after placement, so the feature is placed at most once across all clip boxes passed
	 * to addComponentParts.
	 */
	private boolean trapPending;

	@Override
	public void addChildren(StructurePiece componentIn, List<StructurePiece> listIn, Random rand) {
		// Attaches a single child at the back, where SpawnerRoom attaches at the front.
		addBackChild((RoomStart) componentIn, listIn, rand, 0, 1, true);
	}

	@Override
	protected void writeAdditional(CompoundTag tagCompound) {
		super.writeAdditional(tagCompound);
		// The key must resolve to the same table entry that readAdditional uses.
		tagCompound.putBoolean(ConstantStrings.strings[~0x2112 & 0x2fe], trapPending);
	}

	public TrapRoom() {
	}

	public TrapRoom(int length, Random rand, BlockBox box, Direction facing) {
		super(length);
		orientation = facing;
		boundingBox = box;
		// nextInt(3) == 0 gives trapPending a one-in-three chance.
		trapPending = rand.nextInt(3) == 0;
	}

	@Override
	public boolean addComponentParts(World world, Random randomIn, BlockBox sbb) {
		fillHollow(world, sbb, 0, 0, 0, 4, 1, 4, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 0, 2, 0, 4, 5, 4, CoreRegistry.AIR.getDefaultState(), CoreRegistry.AIR.getDefaultState(), false);
		// The window wall here is at local x 0, and the back wall at z 4 spans x 1 to 4, mirroring
		// SpawnerRoom.
		fillHollow(world, sbb, 0, 2, 0, 0, 5, 4, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 0, 3, 1, 0, 4, 1, CoreRegistry.WINDOW_BLOCK.getDefaultState(), CoreRegistry.WINDOW_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 0, 3, 3, 0, 4, 3, CoreRegistry.WINDOW_BLOCK.getDefaultState(), CoreRegistry.WINDOW_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 4, 2, 0, 4, 5, 0, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 1, 2, 4, 4, 5, 4, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 1, 3, 4, 1, 4, 4, CoreRegistry.WINDOW_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 3, 3, 4, 3, 4, 4, CoreRegistry.WINDOW_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		// Only the clip box containing local (1, 2, 3) places the feature. The value 2 +
		// nextInt(4) runs from 2 to 5.
		if (trapPending && sbb.contains(new BlockPos(transformX(1, 3), transformY(2), transformZ(1, 3)))) {
			trapPending = false;
			placeNextRoom(world, sbb, randomIn, 1, 2, 3, nextDirection, 2 + randomIn.nextInt(4));
		}

		fillHollow(world, sbb, 0, 6, 0, 4, 6, 4, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);

		// Fills a wall column downward from one block below the floor under each of the 25 floor
		// cells.
		for (int i = 0; i <= 4; ++i)
			for (int j = 0; j <= 4; ++j)
				fillColumnDown(world, CoreRegistry.WALL_BLOCK.getDefaultState(), i, -1, j, sbb);

		return true;
	}

	public static TrapRoom createRoom(List<StructurePiece> components, Random rand, int x, int y, int z, Direction orientation, int length) {
		BlockBox mutableboundingbox = BlockBox.createRotatedBox(x, y, z, -1, 0, 0, 5, 7, 5, orientation);
		return isValidBounds(mutableboundingbox) && StructurePiece.findIntersecting(components, mutableboundingbox) == null ? new TrapRoom(length, rand, mutableboundingbox, orientation) : null;
	}

	@Override
	protected void readAdditional(CompoundTag tagCompound) {
		super.readAdditional(tagCompound);
		trapPending = tagCompound.getBoolean(ConstantStrings.strings[0x2afe & ~0x3d12]);
	}
}
