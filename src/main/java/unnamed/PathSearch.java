/*
 * Walks the world from a start position along a travel direction, collecting traversable positions
 * into path and stopping positions whose block has map color index 1 into terminals. search resets
 * both lists and calls explore on the first step. explore extends path with a sideways run of
 * SPECIAL_BLOCK positions and a forward walk, and checkAllPerpendicular re-enters explore from
 * each SPECIAL_BLOCK entry. Every branch refuses to let path grow past 12 entries, and hitting
 * that limit makes the search fail.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class PathSearch {
	
	
	private final List<BlockPos> path = Lists.newArrayList();
	private final BlockPos start;
	private final World world;
	private final Direction direction;
	private final BlockPos firstStep;
	private final List<BlockPos> terminals = Lists.newArrayList();
	
	
	/**
	 * Positions that are empty, not traversable, the start itself or already in path need no work
	 * and succeed. The counter obstacles counts entries about to be added, and every check against
	 * 12 uses it plus path.size(), so path never exceeds 12.
	 */
	private boolean explore(BlockPos blockpos) {
		Block2 block2 = this.world.getBlockState(blockpos).getBlock();
		int obstacles = 0;
		
		if (block2.getMaterial() == Material.EMPTY) {
			return true;
		} else if (!PathUtil.canTraverse(block2, this.world, blockpos, this.direction, false)) {
			return true;
		} else if (blockpos.equals(this.start)) {
			return true;
		} else if (this.path.contains(blockpos)) {
			return true;
		} else if (++obstacles + this.path.size() > 12) {
			return false;
		} else {
			// Extends a run sideways along direction.rotate() while the blocks are SPECIAL_BLOCK,
			// ending at an empty, non-traversable or start position.
			while (block2 == Blocks.SPECIAL_BLOCK) {
				BlockPos blockpos2 = blockpos.offset(this.direction.rotate(), obstacles);
				block2 = this.world.getBlockState(blockpos2).getBlock();
				
				if (block2.getMaterial() == Material.EMPTY) {
					break;
				}
				
				if (!PathUtil.canTraverse(block2, this.world, blockpos2, this.direction, false)) {
					break;
				}
				
				if (blockpos2.equals(this.start)) {
					break;
				}
				
				++obstacles;
				
				if (obstacles + this.path.size() > 12) {
					return false;
				}
			}
			
			// Adds the sideways run farthest first, so pos itself is the last entry added.
			for (int i = obstacles - 1; i >= 0; --i) {
				this.path.add(blockpos.offset(this.direction.rotate(), i));
			}
			
			int counter = 1;
			
			// Steps forward from pos one position at a time. Reaching a position already in path
			// moves the newly added trailing entries in front of it and checks its SPECIAL_BLOCK
			// entries. Otherwise an empty block or a terminal succeeds, while a blocked position,
			// the start or a full path fails.
			while (true) {
				BlockPos blockpos3 = blockpos.offset(this.direction, counter);
				int i = this.path.indexOf(blockpos3);
				
				if (i > -1) {
					this.rotatePath(obstacles, i);
					
					for (int ii = 0; ii <= i + obstacles; ++ii) {
						BlockPos blockpos2 = this.path.get(ii);
						
						if (this.world.getBlockState(blockpos2).getBlock() == Blocks.SPECIAL_BLOCK && !this.checkAllPerpendicular(blockpos2)) {
							return false;
						}
					}
					
					return true;
				}
				
				block2 = this.world.getBlockState(blockpos3).getBlock();
				
				if (block2.getMaterial() == Material.EMPTY) {
					return true;
				}
				
				if (!PathUtil.canTraverse(block2, this.world, blockpos3, this.direction, true)) {
					return false;
				}
				
				if (blockpos3.equals(this.start)) {
					return false;
				}
				
				if (block2.getMapColorIndex() == 1) {
					this.terminals.add(blockpos3);
					return true;
				}
				
				if (this.path.size() >= 12) {
					return false;
				}
				
				this.path.add(blockpos3);
				++obstacles;
				++counter;
			}
		}
	}
	
	/**
	 * Moves the last offset entries so they begin at index i, keeping every other order. Example:
	 * [A,B,C,D,E] with offset 2 and i 1 becomes [A,D,E,B,C]. subList needs 0 <= i <= size -
	 * offset.
	 */
	private void rotatePath(int offset, int i) {
		List<BlockPos> copy1 = Lists.newArrayList();
		List<BlockPos> copy2 = Lists.newArrayList();
		List<BlockPos> copy3 = Lists.newArrayList();
		copy1.addAll(this.path.subList(0, i));
		copy2.addAll(this.path.subList(this.path.size() - offset, this.path.size()));
		copy3.addAll(this.path.subList(i, this.path.size() - offset));
		this.path.clear();
		this.path.addAll(copy1);
		this.path.addAll(copy2);
		this.path.addAll(copy3);
	}
	
	/**
	 * Two calls on one instance give independent results, because both lists are cleared first.
	 * The loop reads path.size() each pass, so entries added by nested explore calls are checked
	 * too.
	 */
	public boolean search() {
		this.path.clear();
		this.terminals.clear();
		Block2 block2 = this.world.getBlockState(this.firstStep).getBlock();
		
		if (!PathUtil.canTraverse(block2, this.world, this.firstStep, this.direction, false)) {
			if (block2.getMapColorIndex() != 1) {
				return false;
			}
			
			this.terminals.add(this.firstStep);
			return true;
		}
		
		if (!this.explore(this.firstStep)) {
			return false;
		}
		
		for (int i = 0; i < this.path.size(); ++i) {
			BlockPos blockpos = this.path.get(i);
			
			if (this.world.getBlockState(blockpos).getBlock() == Blocks.SPECIAL_BLOCK && !this.checkAllPerpendicular(blockpos)) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * With flag set, the search travels along enumfacing from the adjacent position; otherwise it
	 * travels along enumfacing.rotate() and starts two steps out along enumfacing.
	 */
	public PathSearch(World world, BlockPos blockpos, Direction enumfacing, boolean flag) {
		this.world = world;
		this.start = blockpos;
		
		if (flag) {
			this.direction = enumfacing;
			this.firstStep = blockpos.offset(enumfacing);
		} else {
			this.direction = enumfacing.rotate();
			this.firstStep = blockpos.offset(enumfacing, 2);
		}
	}
	
	/**
	 * Returns the live list, which the next search call clears and refills.
	 */
	public List<BlockPos> getPath() {
		return this.path;
	}
	
	public List<BlockPos> getTerminals() {
		return this.terminals;
	}
	
	/**
	 * Explores the neighbor in each direction whose axis differs from the travel axis, failing on
	 * the first neighbor that fails.
	 */
	private boolean checkAllPerpendicular(BlockPos blockpos) {
		for (Direction enumfacing : Direction.values()) {
			if (enumfacing.getAxis() != this.direction.getAxis() && !this.explore(blockpos.offset(enumfacing))) {
				return false;
			}
		}
		
		return true;
	}
}
