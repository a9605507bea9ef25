/*
 * Builds a 9 by 7 by 9 room with a full-height hall at the front and a raised rear floor with
 * window walls. createTower checks the rotated box against the layout. addComponentParts places
 * walls, windows and a foundation in local coordinates. addChildren tries both a front and a back
 * child.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TowerRoom extends RoomPiece {
	public TowerRoom(int length, Random rand, BlockBox box, Direction facing) {
		super(length);
		orientation = facing;
		boundingBox = box;
	}

	public TowerRoom() {
	}

	@Override
	public boolean addComponentParts(World world, Random randomIn, BlockBox sbb) {
		// Walls in the floor, clears the interior, then roofs only z 0 to 5, so the rear strip
		// past z 5 has no ceiling layer at y 6.
		fillHollow(world, sbb, 0, 0, 0, 8, 1, 8, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 0, 2, 0, 8, 5, 8, CoreRegistry.AIR.getDefaultState(), CoreRegistry.AIR.getDefaultState(), false);
		fillHollow(world, sbb, 0, 6, 0, 8, 6, 5, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		// The two front wall segments leave a gap from x 3 to x 5.
		fillHollow(world, sbb, 0, 2, 0, 2, 5, 0, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 6, 2, 0, 8, 5, 0, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 1, 3, 0, 1, 4, 0, CoreRegistry.WINDOW_BLOCK.getDefaultState(), CoreRegistry.WINDOW_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 7, 3, 0, 7, 4, 0, CoreRegistry.WINDOW_BLOCK.getDefaultState(), CoreRegistry.WINDOW_BLOCK.getDefaultState(), false);
		// Adds a raised floor at y 2 over z 4 to 8, then cuts two openings at z 4 back down to y
		// 1.
		fillHollow(world, sbb, 0, 2, 4, 8, 2, 8, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 1, 1, 4, 2, 2, 4, CoreRegistry.AIR.getDefaultState(), CoreRegistry.AIR.getDefaultState(), false);
		fillHollow(world, sbb, 6, 1, 4, 7, 2, 4, CoreRegistry.AIR.getDefaultState(), CoreRegistry.AIR.getDefaultState(), false);
		fillHollow(world, sbb, 0, 3, 8, 8, 3, 8, CoreRegistry.WINDOW_BLOCK.getDefaultState(), CoreRegistry.WINDOW_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 0, 3, 6, 0, 3, 7, CoreRegistry.WINDOW_BLOCK.getDefaultState(), CoreRegistry.WINDOW_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 8, 3, 6, 8, 3, 7, CoreRegistry.WINDOW_BLOCK.getDefaultState(), CoreRegistry.WINDOW_BLOCK.getDefaultState(), false);
		// Side walls and a partition at z 4 to 5 separate the hall from the rear; the partition
		// has windows at x 1 and x 7.
		fillHollow(world, sbb, 0, 3, 4, 0, 5, 5, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 8, 3, 4, 8, 5, 5, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 1, 3, 5, 2, 5, 5, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 6, 3, 5, 7, 5, 5, CoreRegistry.WALL_BLOCK.getDefaultState(), CoreRegistry.WALL_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 1, 4, 5, 1, 5, 5, CoreRegistry.WINDOW_BLOCK.getDefaultState(), CoreRegistry.WINDOW_BLOCK.getDefaultState(), false);
		fillHollow(world, sbb, 7, 4, 5, 7, 5, 5, CoreRegistry.WINDOW_BLOCK.getDefaultState(), CoreRegistry.WINDOW_BLOCK.getDefaultState(), false);

		// The foundation covers all nine x columns but only rows z 0 to 5.
		for (int i = 0; i <= 5; ++i)
			for (int j = 0; j <= 8; ++j)
				fillColumnDown(world, CoreRegistry.WALL_BLOCK.getDefaultState(), j, -1, i, sbb);

		return true;
	}

	public static TowerRoom createTower(List<StructurePiece> components, Random rand, int x, int y, int z, Direction orientation, int length) {
		// In local coordinates, offset -3 puts the entry point at the fourth of the nine columns.
		BlockBox mutableboundingbox = BlockBox.createRotatedBox(x, y, z, -3, 0, 0, 9, 7, 9, orientation);
		return isValidBounds(mutableboundingbox) && StructurePiece.findIntersecting(components, mutableboundingbox) == null ? new TowerRoom(length, rand, mutableboundingbox, orientation) : null;
	}

	@Override
	public void addChildren(StructurePiece componentIn, List<StructurePiece> listIn, Random rand) {
		int i = 1;
		// Both children get offset 5 instead of 1 when facing WEST or NORTH; for example, SOUTH
		// passes 1 and NORTH passes 5.
		if (orientation == Direction.WEST || orientation == Direction.NORTH) i = 5;
		// nextInt(8) > 0 is true for 7 of 8 values, so each of the two independent rolls passes
		// true with a seven-in-eight chance.
		addFrontChild((RoomStart) componentIn, listIn, rand, 0, i, rand.nextInt(8) > 0);
		addBackChild((RoomStart) componentIn, listIn, rand, 0, i, rand.nextInt(8) > 0);
	}
}
