package unnamed;

import java.util.Random;

/**
 * The common small tree: a straight trunk under four layers of leaves that shrink towards the
 * top, optionally hung with vines. Built with no states it grows oak.
 */
public class TreeFeature extends SpawnHolder {
    static final BlockState OAK_LOG = CoreRegistry.LOG.getDefaultState().withProperty(LogBlock.VARIANT, BlockVariant.OAK);
    static final BlockState OAK_LEAVES = CoreRegistry.LEAVES.getDefaultState().withProperty(RedstoneDiode.VARIANT, BlockVariant.OAK).withProperty(AbstractLeavesBlock.checkDecay, Boolean.FALSE);
    private final int minHeight;
    private final BlockState log;
    private final BlockState leaves;
    private final boolean vines;

    public TreeFeature() {
        this(false);
    }

    public TreeFeature(boolean notify) {
        this(notify, 4, OAK_LOG, OAK_LEAVES, false);
    }

    public TreeFeature(Block2 log) {
        this(false, 4, log.getDefaultState(), OAK_LEAVES, false);
    }

    public TreeFeature(boolean notify, int minHeight, BlockState log, BlockState leaves, boolean vines) {
        super(notify);
        this.minHeight = minHeight;
        this.log = log;
        this.leaves = leaves;
        this.vines = vines;
    }

    /** True when every block from the base up to the crown, widened at the crown, may be replaced. */
    static boolean hasRoom(SpawnHolder tree, World world, BlockPos pos, int height, int crownRadius, int crownStart) {
        if (pos.getY() < 1 || pos.getY() + height + 1 > 256) {
            return false;
        }
        for (int y = pos.getY(); y <= pos.getY() + height + 1; ++y) {
            int radius = y == pos.getY() ? 0 : (y >= pos.getY() + crownStart ? crownRadius : 1);
            for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x) {
                for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z) {
                    if (y >= 0 && y < 256 && !tree.canGrowInto(world.getBlockState(new BlockPos(x, y, z)).getBlock())) {
                        return false;
                    }
                }
            }
        }
        return isSoil(world.getBlockState(pos.down()).getBlock()) && pos.getY() < 256 - height - 1;
    }

    /** Places state unless the spot already holds something solid that is not leaves. */
    static void placeLeaves(SpawnHolder tree, World world, BlockPos pos, BlockState state) {
        Block2 block = world.getBlockState(pos).getBlock();
        if (block.getMaterial() == Material.EMPTY || block == CoreRegistry.LEAVES || block == CoreRegistry.LEAVES2 || block == CoreRegistry.VINE) {
            tree.setBlockAndNotifyAdequately(world, pos, state);
        }
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        int height = random.nextInt(3) + this.minHeight;
        if (!hasRoom(this, world, pos, height, 2, height - 2)) {
            return false;
        }
        this.setDirtAt(world, pos.down());
        for (int y = pos.getY() + height - 3; y <= pos.getY() + height; ++y) {
            int above = y - (pos.getY() + height);
            int radius = 1 - above / 2;
            for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x) {
                for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z) {
                    boolean corner = Math.abs(x - pos.getX()) == radius && Math.abs(z - pos.getZ()) == radius;
                    if (!corner || random.nextInt(2) != 0 && above != 0) {
                        placeLeaves(this, world, new BlockPos(x, y, z), this.leaves);
                    }
                }
            }
        }
        for (int y = 0; y < height; ++y) {
            if (this.canGrowInto(world.getBlockState(pos.up(y)).getBlock())) {
                this.setBlockAndNotifyAdequately(world, pos.up(y), this.log);
            }
        }
        if (this.vines) {
            for (int y = pos.getY() + height - 3; y <= pos.getY() + height; ++y) {
                for (Direction side : SIDES) {
                    BlockPos hang = new BlockPos(pos.getX(), y, pos.getZ()).offset(side, 2);
                    for (int i = 0; i < 4 && random.nextInt(4) == 0 && world.isAirBlock(hang); ++i) {
                        this.setBlockAndNotifyAdequately(world, hang, CoreRegistry.VINE.getDefaultState().withProperty(VineBlock.getFaceProperty(side.getOpposite()), true));
                        hang = hang.down();
                    }
                }
            }
        }
        return true;
    }
}
