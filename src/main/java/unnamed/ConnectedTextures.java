/*
 * Swaps the sprite on a block face quad for a tile chosen by loaded connection rules, so a face
 * can change with its neighbours, its position or a hash. reload clears the shared static tables
 * and fills them through loadRuleFiles, filing each rule both by the sprites it matches and by
 * block ids. At render time retexture calls resolveTile, which asks resolveTileForLayer for the
 * first rule that applies. matchRule filters a rule by metadata, face, height and bounds, then
 * dispatches on the rule's format type to one of the pick methods. A chosen tile is applied by
 * copying the quad with its UVs moved into the new sprite, and each copy is cached per target tile
 * until the next reload.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class ConnectedTextures {

	/**
	 * Rules filed by the atlas index of each sprite they match (see indexByMatchIcons). A slot is
	 * null when no rule names that sprite, and the whole array is null when loading found no rules
	 * or reload did not load any.
	 */
	private static AtlasSource[][] tileRules = (AtlasSource[][]) null;
	/**
	 * One identity map per atlas tile index, from a source quad to its copy remapped onto that
	 * tile. reload sizes it and drops it each time, so cached quads never outlive the rules that
	 * produced them.
	 */
	private static Map[] remapCache = (Map[]) null;
	/**
	 * Compared by identity in neighborMatches, so air never counts as a connecting neighbour.
	 */
	public static final BlockState airState = CoreRegistry.airBlock.getDefaultState();
	/**
	 * Tile forced onto pane faces whose neighbour across the face is the same state; reload sets
	 * it from the tile map.
	 */
	private static Sprite fallbackIcon = null;
	/**
	 * Rules filed by the block ids in their ranges (see indexByTileIds) and looked up with the
	 * bake context's index; null when empty or not loaded.
	 */
	private static AtlasSource[][] layerRules = (AtlasSource[][]) null;
	// set when a tile produced by one rule is also matched by a rule, so resolution is repeated
	private static boolean repeatPass = false;

	/**
	 * Picks one of four tiles along an axis. Here side carries the rotation that matchRule passes
	 * in, and originId carries the face index. Rotation 0 compares the blocks below and above, 1
	 * south and north, and 2 west and east. Faces that lie on that axis return null, so the next
	 * rule is tried. For example, rotation 0 on face 2 with a match only above yields tile 0.
	 */
	private static Sprite pickDirectionalTile(AtlasSource entry, WorldView world, BlockState state, BlockPos pos, int side, int originId, Sprite original, int unused) {
		boolean flagA = false;
		boolean flagB = false;
		switch (side) {
			case 0:
				if (originId != 1 && originId != 0) {
					flagA = neighborMatches(entry, world, state, pos.down(), originId, original);
					flagB = neighborMatches(entry, world, state, pos.up(), originId, original);
					break;
				} else {
					return null;
				}
			case 1:
				if (originId != 3 && originId != 2) {
					flagA = neighborMatches(entry, world, state, pos.south(), originId, original);
					flagB = neighborMatches(entry, world, state, pos.north(), originId, original);
					break;
				} else {
					return null;
				}
			case 2:
				if (originId != 5 && originId != 4) {
					flagA = neighborMatches(entry, world, state, pos.west(), originId, original);
					flagB = neighborMatches(entry, world, state, pos.east(), originId, original);
					break;
				} else {
					return null;
				}
			// An unknown rotation leaves both flags false, so tile 3 is returned.
			default:
				break;
		}
		int slot;
		if (flagA) {
			if (flagB) {
				slot = 1;
			} else {
				slot = 2;
			}
		} else if (flagB) {
			slot = 0;
		} else {
			slot = 3;
		}
		return entry.spriteFrames[slot];
	}

	/**
	 * Copies a rule table into a list of mutable lists and keeps null slots in place, so
	 * loadRuleFiles can append new rules after the ones already loaded; a null table gives an
	 * empty list.
	 */
	private static List copyRuleLists(AtlasSource[][] src) {
		List list = new ArrayList();
		if (src != null) {
			for (int i = 0; i < src.length; i++) {
				AtlasSource[] sources = src[i];
				ArrayList arrayList = null;
				if (sources != null) {
					arrayList = new ArrayList(Arrays.asList(sources));
				}
				list.add(arrayList);
			}
		}
		return list;
	}

	/**
	 * Turns the lists back into a table of the same length; null lists stay null slots, which
	 * resolveTileForLayer skips.
	 */
	private static AtlasSource[][] toRuleArray(List lists) {
		AtlasSource[][] result = new AtlasSource[lists.size()][];
		for (int i = 0; i < lists.size(); i++) {
			List list = (List) lists.get(i);
			if (list != null) {
				result[i] = (AtlasSource[]) list.toArray(new AtlasSource[0]);
			}
		}
		return result;
	}

	/**
	 * Files the rule under every block id named by its ranges. A negative id is logged and
	 * skipped, and a rule with no ranges is filed nowhere in this table.
	 */
	private static void indexByTileIds(AtlasSource entry, List list) {
		if (entry.ranges != null) {
			for (int i = 0; i < entry.ranges.length; i++) {
				int tileId = entry.ranges[i].getBlockId();
				if (tileId < 0) {
					DisplayManager.logWarning(w.q[0x2b1d & ~0x6d09] + tileId);
				} else {
					addToListAt(entry, list, tileId);
				}
			}
		}
	}

	/**
	 * Chooses a tile from a width-by-height grid laid over the world, so neighbouring blocks show
	 * adjacent parts of one larger picture. Top and bottom faces map x and z. Side faces map a
	 * horizontal coordinate and minus y, and on faces 2 and 5 the -1 shifts the mirrored axis by
	 * one block. A lone tile skips the arithmetic.
	 */
	private static Sprite pickPositionalTile(AtlasSource entry, BlockPos pos, int index) {
		if (entry.spriteFrames.length == 1) {
			return entry.spriteFrames[0];
		}
		int x = pos.getX();
		int y = pos.getY();
		int z = pos.getZ();
		int u = 0;
		int v = 0;
		switch (index) {
			case 0:
			case 1:
				u = x;
				v = z;
				break;
			case 2:
				u = (-x) - 1;
				v = -y;
				break;
			case 3:
				u = x;
				v = -y;
				break;
			case 4:
				u = z;
				v = -y;
				break;
			case 5:
				u = (-z) - 1;
				v = -y;
				break;
			default:
				break;
		}
		// Java's remainder keeps the sign of the dividend, so negative coordinates are wrapped
		// back into range: with width 3 and u = -1, -1 % 3 is -1, and adding 3 gives column 2.
		int col = u % entry.width;
		int row = v % entry.height;
		if (col < 0) {
			col += entry.width;
		}
		if (row < 0) {
			row += entry.height;
		}
		// Row-major index: in a grid 3 wide, row 1, column 2 is tile 5.
		int tileIndex = (row * entry.width) + col;
		Sprite tile = entry.spriteFrames[tileIndex];
		return tile;
	}

	/**
	 * Finds the sprite a neighbour shows on a given face, using the renderer's cached model for
	 * the neighbour's actual state. Face-specific quads are checked first, then general quads
	 * whose facing matches. It returns null when there is no cached model or no quad on that face.
	 */
	private static Sprite lookupSideTile(WorldView world, BlockPos pos, BlockState state, int sideIndex) {
		BlockState actual = state.getBlock().getActualState(state, world, pos);
		ModelVariant model = Minecraft.getRenderer().getBlockRenderer().getModelCache().getCachedModel(actual);
		if (model == null) {
			return null;
		}
		Direction layer = layerFromIndex(sideIndex);
		List quads = model.getFaceQuads(layer);
		if (!quads.isEmpty()) {
			// Only the first face quad's sprite is read.
			FaceQuad quad = (FaceQuad) quads.get(0);
			return quad.getSprite();
		}
		for (FaceQuad quad : model.getQuads()) {
			if (quad.getFacing() == layer) {
				return quad.getSprite();
			}
		}
		return null;
	}

	/**
	 * Builds a new quad on the target sprite. The vertex data is cloned so the source quad keeps
	 * its UVs, each of the four vertices has its UV moved by transformUvs, and the tint index and
	 * facing are carried over.
	 */
	private static FaceQuad remapQuad(FaceQuad quad, Sprite toSprite) {
		int[] data = quad.getVertexData().clone();
		Sprite fromSprite = quad.getSprite();
		for (int vertexIndex = 0; vertexIndex < 4; vertexIndex++) {
			transformUvs(data, vertexIndex, fromSprite, toSprite);
		}
		return new FaceQuad(data, quad.getTintIndex(), quad.getFacing(), toSprite);
	}

	/**
	 * Files the rule under the atlas index of each sprite it matches, which gives the table that
	 * resolveTileForLayer looks up by the original sprite's index; sprites with a negative index
	 * are logged and skipped.
	 */
	private static void indexByMatchIcons(AtlasSource entry, List list) {
		if (entry.sprites != null) {
			for (int i = 0; i < entry.sprites.length; i++) {
				Sprite icon = entry.sprites[i];
				if (!(icon instanceof Sprite)) {
					DisplayManager.logWarning(w.q[0x4a10 & ~0x7deb] + icon + w.q[0x1219 & 0x2351] + icon.getName3());
				} else {
					int iconIndex = icon.getIndex();
					if (iconIndex < 0) {
						DisplayManager.logWarning(w.q[~0x74a9 & 0x212] + iconIndex + w.q[0x3793 & 0x4253] + icon.getName3());
					} else {
						addToListAt(entry, list, iconIndex);
					}
				}
			}
		}
	}


	/**
	 * Decides whether one rule applies to this face and, if so, returns its tile; null means try
	 * the next rule. The metadata gives the index checked by isValidAt. For the two special block
	 * kinds it also gives a rotation in quarter turns, which turns the face back into the block's
	 * own frame before the face mask test. The rule must then accept the block's y and its bounds
	 * before the format type selects a pick method.
	 */
	private static Sprite matchRule(AtlasSource entry, WorldView world, AbstractBlockState state, BlockPos pos, int side, Sprite original, BakeContext unused) {
		int quarterTurns = 0;
		int originId = state.getMetadata();
		int sideIndex = originId;
		Block2 block = state.getBlock();
		// For this block kind, bits 2 and 3 of the metadata hold the rotation. When
		// containsSpriteCount() is at most 3, those bits are dropped so every rotation of one
		// variant checks the same index; for example, metadata 6 becomes 2.
		if (block instanceof BaseTypedBlock) {
			quarterTurns = decodeRotation(originId);
			if (entry.containsSpriteCount() <= 3) {
				sideIndex = originId & 3;
			}
		}
		// Here the rotation comes from the whole metadata via decodeFacing, and when the count is
		// at most 2, indexes above 2 fold onto 2.
		if (block instanceof QuartzBlock) {
			quarterTurns = decodeFacing(originId);
			if (entry.containsSpriteCount() <= 2 && sideIndex > 2) {
				sideIndex = 2;
			}
		}
		int blockId = state.getBlockId();
		if (!entry.isValidAt(blockId, sideIndex)) {
			return null;
		}
		// A face mask of 63 has all six face bits set and needs no test, and a negative face also
		// skips it. Otherwise the rotated face's bit must be set; for example, face 3 needs bit
		// value 8.
		if (side >= 0 && entry.flagBits != 63) {
			int localSide = side;
			if (quarterTurns != 0) {
				localSide = remapDirection(side, quarterTurns);
			}
			if (((1 << localSide) & entry.flagBits) == 0) {
				return null;
			}
		}
		// The y range is inclusive at both ends.
		int blockY = pos.getY();
		if (blockY < entry.startIndex || blockY > entry.pageSize) {
			return null;
		}
		// Rules without bounds accept every position; otherwise the value from getWorldBorder(pos)
		// must pass containsBound.
		if (entry.bounds != null && !entry.containsBound(world.getWorldBorder(pos))) {
			return null;
		}
		// The two ints after pos differ between formats. The corner mask, random and positional
		// pickers get the face, while the axis-based pickers get the rotation first and the face
		// second.
		switch (entry.formatType) {
			case 1:
				return pickCornerMaskTile(entry, world, state, pos, side, original, originId, unused);
			case 2:
				return pickEdgeTile(entry, world, state, pos, quarterTurns, side, original, originId);
			case 3:
				return pickSingleEdgeTile(entry, world, state, pos, quarterTurns, side, original, originId);
			case 4:
				return pickRandomTile(entry, pos, side);
			case 5:
				return pickPositionalTile(entry, pos, side);
			case 6:
				return pickDirectionalTile(entry, world, state, pos, quarterTurns, side, original, originId);
			case 7:
				return defaultTile(entry);
			case 8:
				return pickCornerTile(entry, world, state, pos, quarterTurns, side, original, originId);
			case 9:
				return pickFallbackTile(entry, world, state, pos, quarterTurns, side, original, originId);
			default:
				return null;
		}
	}



	/**
	 * Reports whether any sprite that some rule matches is also a tile that some rule outputs,
	 * across both tables. If so, a replaced tile could itself be replaced, which sets repeatPass.
	 * Both tables must be non-null, as they are right after loadRuleFiles rebuilds them.
	 */
	private static boolean hasOverlappingTiles() {
		List list = new ArrayList();
		for (int i = 0; i < tileRules.length; i++) {
			AtlasSource[] rules = tileRules[i];
			if (rules != null) {
				list.addAll(Arrays.asList(rules));
			}
		}
		for (int i = 0; i < layerRules.length; i++) {
			AtlasSource[] rules = layerRules[i];
			if (rules != null) {
				list.addAll(Arrays.asList(rules));
			}
		}
		AtlasSource[] allRules = (AtlasSource[]) list.toArray(new AtlasSource[0]);
		Set matchIcons = new HashSet();
		Set tiles = new HashSet();
		for (int i = 0; i < allRules.length; i++) {
			AtlasSource ct = allRules[i];
			if (ct.sprites != null) {
				matchIcons.addAll(Arrays.asList(ct.sprites));
			}
			if (ct.spriteFrames != null) {
				tiles.addAll(Arrays.asList(ct.spriteFrames));
			}
		}
		// Keeps only sprites present in both sets; since sets are compared, duplicates and rule
		// order do not matter.
		matchIcons.retainAll(tiles);
		return !matchIcons.isEmpty();
	}

	/**
	 * For format 8, tries the edge picker first. When that gives null, the original, or tile 3 (no
	 * connection), it falls back to the directional picker and shifts tiles 0, 1 and 2 to 4, 5 and
	 * 6, so the two pickers use separate tiles. A directional result of 3 or null is left as is.
	 */
	private static Sprite pickCornerTile(AtlasSource entry, WorldView world, BlockState state, BlockPos pos, int side, int originId, Sprite original, int unused) {
		Sprite[] tiles = entry.spriteFrames;
		Sprite result = pickEdgeTile(entry, world, state, pos, side, originId, original, unused);
		if (result == null || result == original || result == tiles[3]) {
			result = pickDirectionalTile(entry, world, state, pos, side, originId, original, unused);
			result = result == tiles[0] ? tiles[4] : result == tiles[1] ? tiles[5] : result == tiles[2] ? tiles[6] : result;
		}
		return result;
	}

	/**
	 * For format 1, builds a tile index from the four face neighbours in the face's plane and
	 * writes them into the context's reusable flag array, which needs at least four slots. The
	 * first table maps each neighbour pattern to an index from 0 to 39, such as 26 for all four.
	 * With fancy graphics the array is overwritten with flags that are true where a diagonal
	 * neighbour does not match, and the index is refined with them, reaching up to 46.
	 */
	private static Sprite pickCornerMaskTile(AtlasSource entry, WorldView world, BlockState state, BlockPos pos, int side, Sprite original, int unused, BakeContext ctx) {
		boolean[] flags = ctx.getFlags();
		switch (side) {
			case 0:
				flags[0] = neighborMatches(entry, world, state, pos.west(), side, original);
				flags[1] = neighborMatches(entry, world, state, pos.east(), side, original);
				flags[2] = neighborMatches(entry, world, state, pos.north(), side, original);
				flags[3] = neighborMatches(entry, world, state, pos.south(), side, original);
				break;
			case 1:
				flags[0] = neighborMatches(entry, world, state, pos.west(), side, original);
				flags[1] = neighborMatches(entry, world, state, pos.east(), side, original);
				flags[2] = neighborMatches(entry, world, state, pos.south(), side, original);
				flags[3] = neighborMatches(entry, world, state, pos.north(), side, original);
				break;
			case 2:
				flags[0] = neighborMatches(entry, world, state, pos.east(), side, original);
				flags[1] = neighborMatches(entry, world, state, pos.west(), side, original);
				flags[2] = neighborMatches(entry, world, state, pos.down(), side, original);
				flags[3] = neighborMatches(entry, world, state, pos.up(), side, original);
				break;
			case 3:
				flags[0] = neighborMatches(entry, world, state, pos.west(), side, original);
				flags[1] = neighborMatches(entry, world, state, pos.east(), side, original);
				flags[2] = neighborMatches(entry, world, state, pos.down(), side, original);
				flags[3] = neighborMatches(entry, world, state, pos.up(), side, original);
				break;
			case 4:
				flags[0] = neighborMatches(entry, world, state, pos.north(), side, original);
				flags[1] = neighborMatches(entry, world, state, pos.south(), side, original);
				flags[2] = neighborMatches(entry, world, state, pos.down(), side, original);
				flags[3] = neighborMatches(entry, world, state, pos.up(), side, original);
				break;
			case 5:
				flags[0] = neighborMatches(entry, world, state, pos.south(), side, original);
				flags[1] = neighborMatches(entry, world, state, pos.north(), side, original);
				flags[2] = neighborMatches(entry, world, state, pos.down(), side, original);
				flags[3] = neighborMatches(entry, world, state, pos.up(), side, original);
				break;
			default:
				break;
		}
		// Each of the sixteen neighbour patterns has its own index, and no matching neighbour
		// leaves 0; for example, a match only on flags[1] and flags[2] gives 13.
		int maskIndex = 0;
		if (flags[0] & (!flags[1]) & (!flags[2]) & (!flags[3])) {
			maskIndex = 3;
		} else if ((!flags[0]) & flags[1] & (!flags[2]) & (!flags[3])) {
			maskIndex = 1;
		} else if ((!flags[0]) & (!flags[1]) & flags[2] & (!flags[3])) {
			maskIndex = 12;
		} else if ((!flags[0]) & (!flags[1]) & (!flags[2]) & flags[3]) {
			maskIndex = 36;
		} else if (flags[0] & flags[1] & (!flags[2]) & (!flags[3])) {
			maskIndex = 2;
		} else if ((!flags[0]) & (!flags[1]) & flags[2] & flags[3]) {
			maskIndex = 24;
		} else if (flags[0] & (!flags[1]) & flags[2] & (!flags[3])) {
			maskIndex = 15;
		} else if (flags[0] & (!flags[1]) & (!flags[2]) & flags[3]) {
			maskIndex = 39;
		} else if ((!flags[0]) & flags[1] & flags[2] & (!flags[3])) {
			maskIndex = 13;
		} else if ((!flags[0]) & flags[1] & (!flags[2]) & flags[3]) {
			maskIndex = 37;
		} else if ((!flags[0]) & flags[1] & flags[2] & flags[3]) {
			maskIndex = 25;
		} else if (flags[0] & (!flags[1]) & flags[2] & flags[3]) {
			maskIndex = 27;
		} else if (flags[0] & flags[1] & (!flags[2]) & flags[3]) {
			maskIndex = 38;
		} else if (flags[0] & flags[1] & flags[2] & (!flags[3])) {
			maskIndex = 14;
		} else if (flags[0] & flags[1] & flags[2] & flags[3]) {
			maskIndex = 26;
		}
		// An isolated face (index 0) and fast graphics both skip the diagonal checks.
		if (maskIndex == 0) {
			return entry.spriteFrames[maskIndex];
		} else if (!DisplayManager.isFancyGraphics()) {
			return entry.spriteFrames[maskIndex];
		} else {
			// with fancy graphics the diagonal neighbours refine the tile choice
			switch (side) {
				case 0:
					flags[0] = !neighborMatches(entry, world, state, pos.east().north(), side, original);
					flags[1] = !neighborMatches(entry, world, state, pos.west().north(), side, original);
					flags[2] = !neighborMatches(entry, world, state, pos.east().south(), side, original);
					flags[3] = !neighborMatches(entry, world, state, pos.west().south(), side, original);
					break;
				case 1:
					flags[0] = !neighborMatches(entry, world, state, pos.east().south(), side, original);
					flags[1] = !neighborMatches(entry, world, state, pos.west().south(), side, original);
					flags[2] = !neighborMatches(entry, world, state, pos.east().north(), side, original);
					flags[3] = !neighborMatches(entry, world, state, pos.west().north(), side, original);
					break;
				case 2:
					flags[0] = !neighborMatches(entry, world, state, pos.west().down(), side, original);
					flags[1] = !neighborMatches(entry, world, state, pos.east().down(), side, original);
					flags[2] = !neighborMatches(entry, world, state, pos.west().up(), side, original);
					flags[3] = !neighborMatches(entry, world, state, pos.east().up(), side, original);
					break;
				case 3:
					flags[0] = !neighborMatches(entry, world, state, pos.east().down(), side, original);
					flags[1] = !neighborMatches(entry, world, state, pos.west().down(), side, original);
					flags[2] = !neighborMatches(entry, world, state, pos.east().up(), side, original);
					flags[3] = !neighborMatches(entry, world, state, pos.west().up(), side, original);
					break;
				case 4:
					flags[0] = !neighborMatches(entry, world, state, pos.down().south(), side, original);
					flags[1] = !neighborMatches(entry, world, state, pos.down().north(), side, original);
					flags[2] = !neighborMatches(entry, world, state, pos.up().south(), side, original);
					flags[3] = !neighborMatches(entry, world, state, pos.up().north(), side, original);
					break;
				case 5:
					flags[0] = !neighborMatches(entry, world, state, pos.down().north(), side, original);
					flags[1] = !neighborMatches(entry, world, state, pos.down().south(), side, original);
					flags[2] = !neighborMatches(entry, world, state, pos.up().north(), side, original);
					flags[3] = !neighborMatches(entry, world, state, pos.up().south(), side, original);
					break;
				default:
					break;
			}
			// Earlier tests win, so for index 14 the case with both corners open (7) is tested
			// before the single-corner cases 31 and 29. Example: all four neighbours match (26)
			// and no diagonal matches, so all flags are true and the index becomes 46.
			if (maskIndex == 13 && flags[0]) {
				maskIndex = 4;
			} else if (maskIndex == 15 && flags[1]) {
				maskIndex = 5;
			} else if (maskIndex == 37 && flags[2]) {
				maskIndex = 16;
			} else if (maskIndex == 39 && flags[3]) {
				maskIndex = 17;
			} else if (maskIndex == 14 && flags[0] && flags[1]) {
				maskIndex = 7;
			} else if (maskIndex == 25 && flags[0] && flags[2]) {
				maskIndex = 6;
			} else if (maskIndex == 27 && flags[3] && flags[1]) {
				maskIndex = 19;
			} else if (maskIndex == 38 && flags[3] && flags[2]) {
				maskIndex = 18;
			} else if (maskIndex == 14 && !flags[0] && flags[1]) {
				maskIndex = 31;
			} else if (maskIndex == 25 && flags[0]) {
				maskIndex = 30;
			} else if (maskIndex == 27 && !flags[3] && flags[1]) {
				maskIndex = 41;
			} else if (maskIndex == 38 && flags[3]) {
				maskIndex = 40;
			} else if (maskIndex == 14 && flags[0]) {
				maskIndex = 29;
			} else if (maskIndex == 25 && flags[2]) {
				maskIndex = 28;
			} else if (maskIndex == 27 && flags[3]) {
				maskIndex = 43;
			} else if (maskIndex == 38 && flags[2]) {
				maskIndex = 42;
			} else if (maskIndex == 26 && flags[0] && flags[1] && flags[2] && flags[3]) {
				maskIndex = 46;
			} else if (maskIndex == 26 && !flags[0] && flags[1] && flags[2] && flags[3]) {
				maskIndex = 9;
			} else if (maskIndex == 26 && flags[0] && !flags[1] && flags[2] && flags[3]) {
				maskIndex = 21;
			} else if (maskIndex == 26 && flags[0] && flags[1] && !flags[2] && flags[3]) {
				maskIndex = 8;
			} else if (maskIndex == 26 && flags[0] && flags[1] && flags[2]) {
				maskIndex = 20;
			} else if (maskIndex == 26 && flags[0] && flags[1]) {
				maskIndex = 11;
			} else if (maskIndex == 26 && !flags[0] && !flags[1] && flags[2] && flags[3]) {
				maskIndex = 22;
			} else if (maskIndex == 26 && !flags[0] && flags[1] && !flags[2] && flags[3]) {
				maskIndex = 23;
			} else if (maskIndex == 26 && flags[0] && flags[2]) {
				maskIndex = 10;
			} else if (maskIndex == 26 && flags[0] && flags[3]) {
				maskIndex = 34;
			} else if (maskIndex == 26 && !flags[0] && flags[1] && flags[2]) {
				maskIndex = 35;
			} else if (maskIndex == 26 && flags[0]) {
				maskIndex = 32;
			} else if (maskIndex == 26 && flags[1]) {
				maskIndex = 33;
			} else if (maskIndex == 26 && flags[2]) {
				maskIndex = 44;
			} else if (maskIndex == 26 && flags[3]) {
				maskIndex = 45;
			}
			return entry.spriteFrames[maskIndex];
		}
	}

	/**
	 * For format 4, picks a tile from a hash of the position and a face group. Rounding the face
	 * down to a multiple of mode makes the faces in one group share a choice; for example, with
	 * mode 2, faces 2 and 3 both hash with 2. Clearing the sign bit keeps the later remainder
	 * non-negative.
	 */
	private static Sprite pickRandomTile(AtlasSource entry, BlockPos pos, int side) {
		if (entry.spriteFrames.length == 1) {
			return entry.spriteFrames[0];
		}
		int masked = DisplayManager.hashWithObject(pos, (side / entry.mode) * entry.mode) & Integer.MAX_VALUE;
		int selectedIndex = 0;
		// With weights, the hash is reduced into the total weight and the first cumulative bound
		// above it wins. For example, bounds 2, 5 and 6 with a total of 6 and a reduced value of 3
		// select tile 1. If no bound is above the value, tile 0 is kept.
		if (entry.frameDurations != null) {
			int target = masked % entry.totalDuration;
			int[] bounds = entry.cumulativeOffsets;
			for (int k = 0; k < bounds.length; k++) {
				if (target < bounds[k]) {
					selectedIndex = k;
					break;
				}
			}
		} else {
			selectedIndex = masked % entry.spriteFrames.length;
		}
		return entry.spriteFrames[selectedIndex];
	}

	/**
	 * Turns a world face into the block's own frame for the face mask test in matchRule. Two
	 * quarter turns map 0 to 4, 1 to 5, 4 to 1 and 5 to 0. One quarter turn maps 0 to 2, 1 to 3, 2
	 * to 1 and 3 to 0. Other faces and rotations pass through.
	 */
	private static int remapDirection(int side, int quarterTurns) {
		switch (quarterTurns) {
			case 2:
				switch (side) {
					case 0:
						return 4;
					case 1:
						return 5;
					case 4:
						return 1;
					case 5:
						return 0;
					default:
						return side;
				}
			case 1:
				switch (side) {
					case 0:
						return 2;
					case 1:
						return 3;
					case 2:
						return 1;
					case 3:
						return 0;
					default:
						return side;
				}
			default:
				return side;
		}
	}

	/**
	 * Collects the resource paths to search for rule files: a shared base plus entries added only
	 * when the matching isMainRenderable check passes. Each of the sixteen variant suffixes that
	 * passes adds two paths that embed both its position in the array and the suffix itself. The
	 * result keeps the order of these checks.
	 */
	private static String[] buildTexturePaths() {
		List paths = new ArrayList();
		String base = w.q[0x329d & 0x217];
		if (DisplayManager.isMainRenderable(new NamespacedId(w.q[~0x5d69 & 0x356]))) {
			paths.add(base + w.q[0x217 & ~0x7de8]);
			paths.add(base + w.q[0x3dc & ~0x35c6]);
		}
		if (DisplayManager.isMainRenderable(new NamespacedId(w.q[~0x71c6 & 0x621b]))) {
			paths.add(base + w.q[~0x7d45 & 0x21e]);
		}
		if (DisplayManager.isMainRenderable(new NamespacedId(w.q[0x21b & 0x17bb]))) {
			paths.add(base + w.q[0x21e & ~0x1423]);
		}
		String[] variants = {w.q[0x31d & 0x121d], w.q[0x421e & 0x3f7e], w.q[0x2b9f & 0x425f], w.q[~0x3d9e & 0x1724],
				w.q[~0x6554 & 0x361], w.q[0x627 & ~0x7d0d], w.q[0x226f & 0x5a23], w.q[~0x6889 & 0xaa5],
				w.q[0x265 & ~0x5cd8], w.q[0x6237 & 0x1aa6], w.q[~0x1498 & 0x2bf], w.q[0x73b & 0x52e8],
				w.q[0x629 & ~0x7d86], w.q[0x22a & ~0x2c94], w.q[0x66b & 0x2a2f], w.q[~0x2153 & 0x23c]};
		for (int index = 0; index < variants.length; index++) {
			String suffix = variants[index];
			if (DisplayManager.isMainRenderable(new NamespacedId(w.q[0x2e2d & 0x2ad] + suffix + q.q[0x484c & 0x240e]))) {
				paths.add(base + index + w.q[0x12be & ~0x58d1] + suffix + w.q[0x32f & 0x26ef] + suffix + w.q[0x4f1d & ~0x4df0]);
				paths.add(base + index + w.q[0x322e & ~0x7d91] + suffix + w.q[0xa34 & 0x43f2] + suffix + w.q[0x6b0d & 0x23f]);
			}
		}
		return (String[]) paths.toArray(new String[0]);
	}

	/**
	 * Returns the quad remapped onto target, reusing a copy made earlier for the same source quad
	 * instance. The map is keyed by identity, so an equal but distinct quad gets its own copy.
	 * Before reload sizes the cache, or for a tile index outside it, the quad comes back
	 * unchanged.
	 */
	private static FaceQuad cacheRemappedQuad(Sprite target, FaceQuad quad) {
		if (remapCache == null) {
			return quad;
		}
		int tileIndex = target.getIndex();
		if (tileIndex < 0 || tileIndex >= remapCache.length) {
			return quad;
		}
		Map slot = remapCache[tileIndex];
		if (slot == null) {
			slot = new IdentityHashMap(1);
			remapCache[tileIndex] = slot;
		}
		FaceQuad stored = (FaceQuad) slot.get(quad);
		if (stored == null) {
			stored = remapQuad(quad, target);
			slot.put(quad, stored);
		}
		return stored;
	}

	/**
	 * Reads the rotation from metadata bits 2 and 3: value 1 gives two quarter turns, value 2
	 * gives one, and 0 or 3 give none. Example: metadata 9 is 1001 in binary, bits 2 and 3 hold 2,
	 * so the result is 1.
	 */
	private static int decodeRotation(int originId) {
		switch ((originId & 12) >> 2) {
			case 1:
				return 2;
			case 2:
				return 1;
		}
		return 0;
	}

	/**
	 * Decides whether a neighbour connects to the face, and the very same state object always
	 * does. Source type 2 connects when the neighbour, not null and not air, shows the original
	 * sprite on the given face. Type 3 connects any non-air neighbour of the same material, and
	 * any other type connects only identical states.
	 */
	private static boolean neighborMatches(AtlasSource entry, WorldView world, BlockState state, BlockPos pos, int side, Sprite original) {
		BlockState neighbor = world.getBlockState(pos);
		if (state == neighbor) {
			return true;
		} else if (entry.sourceType == 2) {
			if (neighbor == null) {
				return false;
			} else if (neighbor == airState) {
				return false;
			} else {
				Sprite tile = lookupSideTile(world, pos, neighbor, side);
				return tile == original;
			}
		} else {
			return entry.sourceType == 3 && neighbor != null && neighbor != airState && neighbor.getBlock().getMaterial() == state.getBlock().getMaterial();
		}
	}

	/**
	 * Runs the full lookup once. When repeatPass is set and the tile changed, it reapplies rules
	 * to the result up to three more times without the layerRules table, stopping early once a
	 * pass returns its input. Example: A goes to B, B goes to C and C stays C, so C is returned
	 * after two extra passes. The cap also bounds the work when rules form a cycle.
	 */
	private static Sprite resolveTile(WorldView world, BlockState state, BlockPos pos, Direction facing, Sprite original, BakeContext unused) {
		Sprite resolved = resolveTileForLayer(world, state, pos, facing, original, true, unused);
		if (!repeatPass) {
			return resolved;
		} else if (resolved == original) {
			return resolved;
		} else {
			Sprite result = resolved;
			for (int pass = 0; pass < 3; pass++) {
				Sprite passResolved = resolveTileForLayer(world, state, pos, facing, result, false, unused);
				if (passResolved == result) {
					break;
				}
				result = passResolved;
			}
			return result;
		}
	}

	/**
	 * Maps the face indexes used by the rules to directions; index 1 and any value outside 0 to 5
	 * give UP.
	 */
	private static Direction layerFromIndex(int index) {
		switch (index) {
			case 0:
				return Direction.DOWN;
			case 2:
				return Direction.NORTH;
			case 3:
				return Direction.SOUTH;
			case 4:
				return Direction.WEST;
			case 5:
				return Direction.EAST;
			default:
				return Direction.UP;
		}
	}

	/**
	 * Inverse of layerFromIndex; a null facing gives -1, which matchRule treats as no face, so it
	 * skips the face mask test.
	 */
	public static int layerToIndex(Direction facing) {
		if (facing == null) {
			return -1;
		}
		switch (facing) {
			case DOWN:
				return 0;
			case UP:
				return 1;
			case EAST:
				return 5;
			case WEST:
				return 4;
			case NORTH:
				return 2;
			case SOUTH:
				return 3;
			default:
				return -1;
		}
	}

	/**
	 * Entry point for one quad: returns the quad itself when nothing changes, otherwise a cached
	 * copy on the new tile. It is synchronized because the rule tables, the remap cache and
	 * repeatPass are shared static state.
	 */
	public static synchronized FaceQuad retexture(WorldView world, BlockState state, BlockPos pos, FaceQuad quad, BakeContext ctx) {
		Sprite original = quad.getSprite();
		// A quad with no sprite cannot be remapped, so it passes through.
		if (original == null) {
			return quad;
		} else {
			Block2 block = state.getBlock();
			Direction facing = quad.getFacing();
			// Pane faces whose sprite name has the checked prefix, and whose neighbour across the
			// face is the same state, take fallbackIcon directly without consulting the rules.
			if (block instanceof PaneBlock2 && original.getName3().startsWith(w.q[0x28b & 0x162e]) && world.getBlockState(pos.offset(quad.getFacing())) == state) {
				original = fallbackIcon;
				return cacheRemappedQuad(original, quad);
			} else {
				Sprite resolved = resolveTile(world, state, pos, facing, original, ctx);
				return resolved == original ? quad : cacheRemappedQuad(resolved, quad);
			}
		}
	}

	/**
	 * Rebuilds all rule state for a new tile map. Everything is cleared first, so when
	 * isConnectedEnabled is false the tables stay null and resolveTileForLayer returns sprites
	 * unchanged. Packs are read from the last index down to the first, with the default pack last.
	 * Because each load appends behind existing rules and lookups take the first match, packs
	 * loaded earlier take priority.
	 */
	public static void reload(TileMap map) {
		layerRules = (AtlasSource[][]) null;
		tileRules = (AtlasSource[][]) null;
		remapCache = (Map[]) null;
		if (DisplayManager.isConnectedEnabled()) {
			ResourcePack[] all = DisplayManager.getAllRenderables();
			for (int i = all.length - 1; i >= 0; i--) {
				ResourcePack pack = all[i];
				loadRuleFiles(map, pack);
			}
			ResourcePack defaultPack = DisplayManager.getDefaultPack();
			loadRuleFiles(map, defaultPack);
			fallbackIcon = map.getOrCreateTile(new NamespacedId(w.q[0xa0b & 0x568b]));
			// One slot more than getNextIndex(), so indexes up to that value fit.
			remapCache = new Map[map.getNextIndex() + 1];
			// Empty tables become null so that lookups skip them.
			if (layerRules.length <= 0) {
				layerRules = (AtlasSource[][]) null;
			}
			if (tileRules.length <= 0) {
				tileRules = (AtlasSource[][]) null;
			}
		}
	}

	/**
	 * For format 2, as in pickDirectionalTile, side carries the rotation and originId the face.
	 * The two neighbours are those beside the face within its plane, at right angles to the axis,
	 * in a per-face order. Faces lying on the axis return null. Both neighbours matching gives
	 * tile 1, only a gives 2, only b gives 0 and neither gives 3; a face with no case, such as -1,
	 * also ends at 3.
	 */
	private static Sprite pickEdgeTile(AtlasSource entry, WorldView world, BlockState state, BlockPos pos, int side, int originId, Sprite original, int unused) {
		boolean a = false;
		boolean b = false;
		switch (side) {
			case 0:
				switch (originId) {
					case 0:
					case 1:
						return null;
					case 2:
						a = neighborMatches(entry, world, state, pos.east(), originId, original);
						b = neighborMatches(entry, world, state, pos.west(), originId, original);
						break;
					case 3:
						a = neighborMatches(entry, world, state, pos.west(), originId, original);
						b = neighborMatches(entry, world, state, pos.east(), originId, original);
						break;
					case 4:
						a = neighborMatches(entry, world, state, pos.north(), originId, original);
						b = neighborMatches(entry, world, state, pos.south(), originId, original);
						break;
					case 5:
						a = neighborMatches(entry, world, state, pos.south(), originId, original);
						b = neighborMatches(entry, world, state, pos.north(), originId, original);
						break;
				}
				break;
			case 1:
				switch (originId) {
					case 0:
					case 1:
						a = neighborMatches(entry, world, state, pos.west(), originId, original);
						b = neighborMatches(entry, world, state, pos.east(), originId, original);
						break;
					case 2:
					case 3:
						return null;
					case 4:
						a = neighborMatches(entry, world, state, pos.down(), originId, original);
						b = neighborMatches(entry, world, state, pos.up(), originId, original);
						break;
					case 5:
						a = neighborMatches(entry, world, state, pos.up(), originId, original);
						b = neighborMatches(entry, world, state, pos.down(), originId, original);
						break;
				}
				break;
			case 2:
				switch (originId) {
					case 0:
					case 1:
						a = neighborMatches(entry, world, state, pos.north(), originId, original);
						b = neighborMatches(entry, world, state, pos.south(), originId, original);
						break;
					case 2:
						a = neighborMatches(entry, world, state, pos.down(), originId, original);
						b = neighborMatches(entry, world, state, pos.up(), originId, original);
						break;
					case 3:
						a = neighborMatches(entry, world, state, pos.up(), originId, original);
						b = neighborMatches(entry, world, state, pos.down(), originId, original);
						break;
					case 4:
					case 5:
						return null;
				}
				break;
			default:
				break;
		}
		int slot = 3;
		if (a) {
			if (b) {
				slot = 1;
			} else {
				slot = 2;
			}
		} else if (b) {
			slot = 0;
		}
		return entry.spriteFrames[slot];
	}

	/**
	 * For format 7, always the first tile, with no neighbour test.
	 */
	private static Sprite defaultTile(AtlasSource entry) {
		return entry.spriteFrames[0];
	}

	/**
	 * Looks up rules in two tables and returns the first non-null result, or else the original.
	 * The first table is indexed by the original sprite's atlas index and keeps rules whose
	 * containsIndex accepts the block id. The second is used only when allowLayerMatches is true;
	 * it is indexed by the context's index and keeps rules whose sprites contain the original.
	 * Rules in a slot are tried in load order, and states that are not AbstractBlockState are
	 * never retextured.
	 */
	public static Sprite resolveTileForLayer(WorldView world, BlockState state, BlockPos pos, Direction facing, Sprite original, boolean allowLayerMatches, BakeContext ctx) {
		if (!(state instanceof AbstractBlockState)) {
			return original;
		} else {
			AbstractBlockState glassState = (AbstractBlockState) state;
			if (tileRules != null) {
				int slot = original.getIndex();
				if (slot >= 0 && slot < tileRules.length) {
					AtlasSource[] rules = tileRules[slot];
					if (rules != null) {
						int side = layerToIndex(facing);
						for (int i = 0; i < rules.length; i++) {
							AtlasSource entry = rules[i];
							if (entry != null && entry.containsIndex(glassState.getBlockId())) {
								Sprite result = matchRule(entry, world, glassState, pos, side, original, ctx);
								if (result != null) {
									return result;
								}
							}
						}
					}
				}
			}
			if (layerRules != null && allowLayerMatches) {
				int slot = ctx.getIndex();
				if (slot >= 0 && slot < layerRules.length) {
					AtlasSource[] rules = layerRules[slot];
					if (rules != null) {
						int side = layerToIndex(facing);
						for (int i = 0; i < rules.length; i++) {
							AtlasSource entry = rules[i];
							if (entry != null && entry.containsSprite(original)) {
								Sprite result = matchRule(entry, world, glassState, pos, side, original, ctx);
								if (result != null) {
									return result;
								}
							}
						}
					}
				}
			}
			return original;
		}
	}

	/**
	 * For format 3, connects in one direction only, testing the neighbour above, to the south or
	 * to the east for rotation 0, 1 or 2. Tile 0 is returned only on a match; otherwise null lets
	 * the next rule decide, and faces on the axis also return null.
	 */
	private static Sprite pickSingleEdgeTile(AtlasSource entry, WorldView world, BlockState state, BlockPos pos, int side, int originId, Sprite original, int unused) {
		boolean a = false;
		switch (side) {
			case 0:
				if (originId != 1 && originId != 0) {
					a = neighborMatches(entry, world, state, pos.up(), originId, original);
					break;
				} else {
					return null;
				}
			case 1:
				if (originId != 3 && originId != 2) {
					a = neighborMatches(entry, world, state, pos.south(), originId, original);
					break;
				} else {
					return null;
				}
			case 2:
				if (originId != 5 && originId != 4) {
					a = neighborMatches(entry, world, state, pos.east(), originId, original);
					break;
				} else {
					return null;
				}
		}
		if (a) {
			return entry.spriteFrames[0];
		} else {
			return null;
		}
	}

	/**
	 * For format 9, the reverse of pickCornerTile: it tries the directional picker first, and when
	 * there is no connection it uses the edge picker with tiles 0 to 2 shifted to 4 to 6.
	 */
	private static Sprite pickFallbackTile(AtlasSource entry, WorldView world, BlockState state, BlockPos pos, int side, int originId, Sprite original, int unused) {
		Sprite[] tiles = entry.spriteFrames;
		Sprite result = pickDirectionalTile(entry, world, state, pos, side, originId, original, unused);
		if (result == null || result == original || result == tiles[3]) {
			result = pickEdgeTile(entry, world, state, pos, side, originId, original, unused);
			result = result == tiles[0] ? tiles[4] : result == tiles[1] ? tiles[5] : result == tiles[2] ? tiles[6] : result;
		}
		return result;
	}

	/**
	 * Rotation for the second special block kind, taken from the whole metadata: 3 gives two
	 * quarter turns, 4 gives one and anything else gives none.
	 */
	private static int decodeFacing(int originId) {
		switch (originId) {
			case 3:
				return 2;
			case 4:
				return 1;
		}
		return 0;
	}

	/**
	 * Appends the rule to the list at index, padding the outer list with nulls and creating the
	 * inner list on first use. Example: a list of size 2 with index 5 gains four nulls, then slot
	 * 5 gets a new list holding the rule. A rule filed twice under one index is added twice.
	 */
	private static void addToListAt(AtlasSource entry, List list, int index) {
		while (index >= list.size()) {
			list.add(null);
		}
		List existing = (List) list.get(index);
		if (existing == null) {
			existing = new ArrayList();
			list.set(index, existing);
		}
		existing.add(entry);
	}

	/**
	 * Adds one pack's rule files behind the rules already loaded. Found paths are sorted in String
	 * natural order, which fixes load order and so rule priority within a slot. Each file is
	 * parsed as properties, and only rules that pass validate are resolved against the map and
	 * filed in both tables. A missing file is logged and any other failure prints its stack trace;
	 * either way the loop moves on.
	 */
	public static void loadRuleFiles(TileMap map, ResourcePack pack) {
		String[] texturePaths = buildTexturePaths();
		String[] found = ResourceFinder.listSingle(pack, w.q[0x26c & 0x5a0c], w.q[0x26d & ~0x3cf2], texturePaths);
		Arrays.sort(found);
		List partialIcons = copyRuleLists(tileRules);
		List partialTiles = copyRuleLists(layerRules);
		for (int i = 0; i < found.length; i++) {
			String path = found[i];
			try (InputStream stream = pack.openStream(new NamespacedId(path))) {
				if (stream == null) {
					DisplayManager.logWarning(w.q[0x38f & 0x462e] + path);
				} else {
					Properties properties = new Properties();
					properties.load(stream);
					AtlasSource entry = new AtlasSource(properties, path);
					if (entry.validate(path)) {
						entry.resolve(map);
						indexByMatchIcons(entry, partialIcons);
						indexByTileIds(entry, partialTiles);
					}
				}
			} catch (FileNotFoundException e) {
				DisplayManager.logWarning(w.q[0x69e & 0x234e] + path);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The tables are replaced only after the loop, and repeatPass is recomputed over
		// everything loaded so far, including earlier packs.
		layerRules = toRuleArray(partialTiles);
		tileRules = toRuleArray(partialIcons);
		repeatPass = hasOverlappingTiles();
		DisplayManager.logInfo(w.q[0xa4f & ~0x5dc0] + repeatPass);
	}

	// moves a vertex's UV from the old sprite's area of the atlas into the new sprite's
	private static void transformUvs(int[] data, int vertexIndex, Sprite fromSprite, Sprite toSprite) {
		// Each vertex takes a quarter of the array, with its UV pair at ints 4 and 5. Example: 28
		// ints give 7 per vertex, so vertex 2 starts at 14, with u at 18 and v at 19.
		int vertexSize = data.length / 4;
		int vertexStart = vertexSize * vertexIndex;
		float u = Float.intBitsToFloat(data[vertexStart + 4]);
		float v = Float.intBitsToFloat(data[vertexStart + 4 + 1]);
		// The UV is first expressed relative to the old sprite's frame, then mapped to the same
		// relative spot in the new sprite, so the face keeps its texture placement.
		double frameU = fromSprite.toFrameU(u);
		double frameV = fromSprite.toFrameV(v);
		data[vertexStart + 4] = Float.floatToRawIntBits(toSprite.lerpU(frameU));
		data[vertexStart + 4 + 1] = Float.floatToRawIntBits(toSprite.lerpV(frameV));
	}
}
