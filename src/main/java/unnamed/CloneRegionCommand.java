/*
 * Copies a box of blocks to another position, optionally clearing the source, skipping air, or
 * copying only one block type. complete suggests three coordinate triples, then mode keywords,
 * then block names. execute parses two source corners and a destination position, and checks size,
 * overlap, height range and loading. It then sorts matching blocks into three lists by kind,
 * overwrites the targets with barriers, places the states, reloads saved block-entity data,
 * notifies neighbors and shifts scheduled ticks by the same offset. The number of successful
 * placements becomes the success stat and the reported result.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.LinkedList;
import java.util.List;

public class CloneRegionCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return StringPool.strings[0x67b & ~0x7c86];
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        // Arguments 1-3, 4-6 and 7-9 complete as positions starting at index 0, 3 and 6. The tenth
        // and eleventh arguments get three keywords each. The twelfth gets block registry names
        // only when args[9] is the keyword that execute treats as a single-block filter, and
        // anything else returns null.
        return args.length > 0 && args.length <= 3 ? this.getTabCompletePos(args, 0, pos) :
                (args.length > 3 && args.length <= 6 ? this.getTabCompletePos(args, 3, pos) :
                        (args.length > 6 && args.length <= 9 ? this.getTabCompletePos(args, 6, pos) :
                                (args.length == 10 ? this.getMatchingArgs(args, StringTable5.strings[0x22fa & ~0x7c86], StringTableE.strings[0x1cbf & ~0x7fca], StringPool.strings[0x27f & 0x23fe]) :
                                        (args.length == 11 ? this.getMatchingArgs(args, Strings3.strings[0x23ef & 0x1ff], ErrorStrings.strings[~0x7c64 & 0x169a], StringPool.strings[0x227e & 0x5e7d]) :
                                                (args.length == 12 && StringPool.strings[0x22fe & ~0x6481].equals(args[9]) ?
                                                        this.getMatchingNames(args, Block2.REGISTRY.keySet()) :
                                                        null)))));
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return StringPool.strings[0x42fa & ~0x5c81];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        if (args.length < 9) {
            throw new SyntaxCommandException(StringPool.strings[0x4b7a & 0x67a]);
        } else {
            // Sets the success stat to 0 first, so any exception thrown below leaves it at 0.
            sender.addStat(CommandEvent.SUCCESS_COUNT, 0);
            BlockPos blockPos = parsePos(sender, args, 0, false);
            BlockPos blockPos2 = parsePos(sender, args, 3, false);
            BlockPos blockPos3 = parsePos(sender, args, 6, false);
            BlockBox structureBoundingBox = new BlockBox(blockPos, blockPos2);
            // The destination box spans from the third position to that position plus the source
            // box's dimensions.
            BlockBox structureBoundingBox2 = new BlockBox(blockPos3, blockPos3.add2(structureBoundingBox.getDimensions()));
            // Volume counts every source block: 32 x 32 x 32 = 32768 passes the limit, while 33 x
            // 32 x 32 = 33792 throws with both numbers.
            int i = structureBoundingBox.getXSize() * structureBoundingBox.getYSize() * structureBoundingBox.getZSize();
            if (i > 32768) {
                throw new CommandExecutionException(StringPool.strings[0x4a7b & 0x27b], new Object[]{i, 32768});
            } else {
                boolean clearSource = false;
                Block2 block = null;
                int l = -1;
                // Overlapping boxes are rejected unless args[10] is one of two keywords. This
                // check runs before the mode in args[9] is parsed.
                if ((args.length < 11 || !args[10].equals(ErrorStrings.strings[0x329a & 0x79a]) && !args[10].equals(StringPool.strings[0x627c & 0x27c])) && structureBoundingBox.intersects(structureBoundingBox2)) {
                    throw new CommandExecutionException(StringPool.strings[0x12fd & 0x277d]);
                } else {
                    // The keyword that sets clearSource is the same StringPool entry as the second
                    // overlap-permitting keyword, so a clearing copy may overlap its source.
                    if (args.length >= 11 && args[10].equals(StringPool.strings[0xa7c & 0x2fd])) {
                        clearSource = true;
                    }

                    if (structureBoundingBox.minY >= 0 && structureBoundingBox.maxY < 256 && structureBoundingBox2.minY >= 0 && structureBoundingBox2.maxY < 256) {
                        World world = sender.getPlayer();
                        if (world.isAreaLoaded(structureBoundingBox) && world.isAreaLoaded(structureBoundingBox2)) {
                            boolean skipAir = false;
                            if (args.length >= 10) {
                                // args[9] selects one of two modes; any other value leaves both
                                // skipAir and the block filter off.
                                if (args[9].equals(StringTableE.strings[~0x5fca & 0x4bb5])) {
                                    skipAir = true;
                                } else if (args[9].equals(StringPool.strings[0x16fe & 0x227f])) {
                                    // The filter mode needs a block name in args[11]. args[12], if
                                    // present, must be 0 to 15 and narrows the match further;
                                    // otherwise l stays -1 and any state of that block matches.
                                    if (args.length < 12) {
                                        throw new SyntaxCommandException(StringPool.strings[0x6e7b & 0x27a]);
                                    }

                                    block = getBlock(sender, args[11]);
                                    if (args.length >= 13) {
                                        l = parseIntInRange(args[12], 0, 15);
                                    }
                                }
                            }

                            // list collects blocks without a block entity that are full or
                            // top-solid, list2 collects blocks with a block entity plus their
                            // saved tag, and list3 collects the rest. deque holds the same source
                            // positions, with list3 positions pushed to the front.
                            List<PlacedBlock> list = Lists.newArrayList();
                            List<PlacedBlock> list2 = Lists.newArrayList();
                            List<PlacedBlock> list3 = Lists.newArrayList();
                            LinkedList<BlockPos> deque = Lists.newLinkedList();
                            // Offset from the source minimum corner to the destination minimum
                            // corner. For example, source min (10, 64, 10) and destination min
                            // (20, 70, 10) give (10, 6, 0), so (12, 65, 10) copies to (22, 71,
                            // 10).
                            BlockPos vec3i = new BlockPos(structureBoundingBox2.minX - structureBoundingBox.minX, structureBoundingBox2.minY - structureBoundingBox.minY, structureBoundingBox2.minZ - structureBoundingBox.minZ);

                            for (int z = structureBoundingBox.minZ; z <= structureBoundingBox.maxZ; ++z) {
                                for (int y = structureBoundingBox.minY; y <= structureBoundingBox.maxY; ++y) {
                                    for (int x = structureBoundingBox.minX; x <= structureBoundingBox.maxX; ++x) {
                                        BlockPos blockPos4 = new BlockPos(x, y, z);
                                        BlockPos blockPos5 = blockPos4.add2(vec3i);
                                        BlockState blockStateImpl = world.getBlockState(blockPos4);
                                        // A block is kept if skipAir is off or it is not air. When
                                        // a filter block is set, it must also be that block, and
                                        // either l is negative or getExpDrop for the state equals
                                        // l.
                                        if ((!skipAir || blockStateImpl.getBlock() != CoreRegistry.AIR) && (block == null || blockStateImpl.getBlock() == block && (l < 0 || blockStateImpl.getBlock().getExpDrop(blockStateImpl) == l))) {
                                            BlockEntityBase blockEntity = world.getBlockEntity(blockPos4);
                                            CompoundTag nbtTagCompound;
                                            // Block-entity data is saved into a fresh tag here,
                                            // before anything at the source or destination is
                                            // overwritten.
                                            if (blockEntity != null) {
                                                nbtTagCompound = new CompoundTag();
                                                blockEntity.save(nbtTagCompound);
                                                list2.add(new PlacedBlock(blockPos5, blockStateImpl, nbtTagCompound));
                                                deque.addLast(blockPos4);
                                            } else if (!blockStateImpl.getBlock().isFullBlockFlag() && !blockStateImpl.getBlock().isTopSolid()) {
                                                list3.add(new PlacedBlock(blockPos5, blockStateImpl, null));
                                                deque.addFirst(blockPos4);
                                            } else {
                                                list.add(new PlacedBlock(blockPos5, blockStateImpl, null));
                                                deque.addLast(blockPos4);
                                            }
                                        }
                                    }
                                }
                            }

                            // clear the source region: barriers first, then air
                            if (clearSource) {
                                // Containers are emptied before their block becomes a barrier, so
                                // no contents remain when it is overwritten. Both passes use deque
                                // order, with list3 positions first.
                                for (BlockPos blockPos6 : deque) {
                                    BlockEntityBase blockEntity2 = world.getBlockEntity(blockPos6);
                                    if (blockEntity2 instanceof Container) {
                                        ((Container) blockEntity2).clear();
                                    }

                                    world.setBlockState(blockPos6, CoreRegistry.BARRIER.getDefaultState(), 2);
                                }

                                for (BlockPos blockPos7 : deque) {
                                    world.setBlockState(blockPos7, CoreRegistry.AIR.getDefaultState(), 3);
                                }
                            }

                            // Placement order is list, then list2, then list3: full or top-solid
                            // blocks go down first, block-entity blocks next, and the other blocks
                            // last.
                            List<PlacedBlock> list4 = Lists.newArrayList();
                            list4.addAll(list);
                            list4.addAll(list2);
                            list4.addAll(list3);
                            // Lists.reverse returns a reversed view of list4, not a copy, so it
                            // visits list3 entries first.
                            List<PlacedBlock> list5 = Lists.reverse(list4);

                            // Every destination position is emptied of container contents and set
                            // to a barrier, in reverse placement order, before any copied state is
                            // written.
                            for (PlacedBlock cachedBlockInfo : list5) {
                                BlockEntityBase blockEntity3 = world.getBlockEntity(cachedBlockInfo.position);
                                if (blockEntity3 instanceof Container) {
                                    ((Container) blockEntity3).clear();
                                }

                                world.setBlockState(cachedBlockInfo.position, CoreRegistry.BARRIER.getDefaultState(), 2);
                            }

                            int placedCount = 0;

                            // placedCount counts only positions where setBlockState returns true,
                            // so it can be lower than the number of collected blocks.
                            for (PlacedBlock cachedBlockInfo2 : list4) {
                                if (world.setBlockState(cachedBlockInfo2.position, cachedBlockInfo2.state, 2)) {
                                    ++placedCount;
                                }
                            }

                            // restore block entity data at the destination coordinates
                            for (PlacedBlock cachedBlockInfo3 : list2) {
                                // The saved tag's three coordinate keys are overwritten with the
                                // destination X, Y and Z before load. After that, the state is set
                                // again for each block-entity entry.
                                BlockEntityBase blockEntity4 = world.getBlockEntity(cachedBlockInfo3.position);
                                if (cachedBlockInfo3.tileEntity != null && blockEntity4 != null) {
                                    cachedBlockInfo3.tileEntity.putInt(Strings3.strings[0x2153 & ~0x7da8], cachedBlockInfo3.position.getX());
                                    cachedBlockInfo3.tileEntity.putInt(Strings3.strings[0x355 & 0x5055], cachedBlockInfo3.position.getY());
                                    cachedBlockInfo3.tileEntity.putInt(Strings3.strings[~0x5e88 & 0x57], cachedBlockInfo3.position.getZ());
                                    blockEntity4.load(cachedBlockInfo3.tileEntity);
                                    blockEntity4.onLoad();
                                }

                                world.setBlockState(cachedBlockInfo3.position, cachedBlockInfo3.state, 2);
                            }

                            // Neighbor notifications run only after every block and entity is in
                            // place, again in reversed order.
                            for (PlacedBlock cachedBlockInfo4 : list5) {
                                world.notifyNeighborsOfStateChange(cachedBlockInfo4.position, cachedBlockInfo4.state.getBlock());
                            }

                            // move pending block updates along with the copied region
                            List<ScheduledTick> list6 = world.getScheduledTicks(structureBoundingBox, false);
                            // Each tick fetched for the source box that lies inside it is
                            // rescheduled at the same offset. The delay is the scheduled time
                            // minus the current game time, e.g. 1005 - 1000 = 5, cast to int;
                            // priority is kept.
                            if (list6 != null) {
                                for (ScheduledTick nextTickListEntry : list6) {
                                    if (structureBoundingBox.contains(nextTickListEntry.pos)) {
                                        BlockPos blockPos8 = nextTickListEntry.pos.add2(vec3i);
                                        world.scheduleBlockUpdate(blockPos8, nextTickListEntry.getBlock(), (int) (nextTickListEntry.time - world.getWorldInfo().getGameTime()), nextTickListEntry.priority);
                                    }
                                }
                            }

                            // Zero successful placements is a failure, even when blocks were
                            // collected.
                            if (placedCount <= 0) {
                                throw new CommandExecutionException(StringPool.strings[0x12ff & 0x67f]);
                            } else {
                                sender.addStat(CommandEvent.SUCCESS_COUNT, placedCount);
                                notifyOperators(sender, this, StringPool.strings[0x4284 & 0xb89], placedCount);
                            }
                        } else {
                            throw new CommandExecutionException(StringPool.strings[0x389 & ~0x7d4a]);
                        }
                    } else {
                        throw new CommandExecutionException(StringPool.strings[0x2691 & 0x4ac5]);
                    }
                }
            }
        }
    }
}
