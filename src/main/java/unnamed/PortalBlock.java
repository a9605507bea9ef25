/*
 * Portal block whose state holds a horizontal AXIS, either X or Z. trySpawnPortal and
 * neighborChanged both measure the surrounding obsidian frame with PortalSize. The first fills a
 * valid empty frame; the second turns this block into air once the frame breaks or is no longer
 * full of portal blocks. findBestPortal uses the same measurement to build a PatternMatch and
 * picks the ShapeType whose pattern finds the fewest non-empty blocks. Random ticks may create an
 * entity below, and display ticks play a sound and show particles.
 */
package unnamed;

import com.google.common.cache.LoadingCache;

import java.util.Random;

public class PortalBlock extends TranslucentBlock {
    public static final PropertyEnum<Axis> AXIS = PropertyEnum.create(
            StringTable5.strings[0x857 & 0x6cf], Axis.class, new Axis[]{Axis.X, Axis.Z});

    @Override
    public BlockState getStateFromMeta(final int i) {
        // Only bits 0 and 1 are read: meta 2 or 6 gives Z and anything else gives X, which matches
        // axisToMeta writing 2 for Z and 1 for X.
        return this.getDefaultState().withProperty(AXIS, (i & 3) == 2 ? Axis.Z : Axis.X);
    }

    @Override
    public void onEntityCollidedWithBlock(final World world, final BlockPos blockpos, final BlockState blockstate, final Entity entity) {
        if (entity.ridingEntity == null && entity.riddenByEntity == null)
            entity.setInPortal(blockpos);
    }

    @Override
    public boolean isTopSolid() {
        return false;
    }

    public boolean trySpawnPortal(final World world, final BlockPos blockpos) {
        PortalSize blockportal$size = new PortalSize(world, blockpos, Axis.X);
        // obsidianCount counts the portal blocks already in the frame, so a frame is filled only
        // when it holds none; X is tried before Z.
        if (blockportal$size.isValid() && blockportal$size.obsidianCount == 0) {
            blockportal$size.placePortalBlocks();
            return true;
        } else {
            PortalSize blockportal$size1 = new PortalSize(world, blockpos, Axis.Z);
            if (blockportal$size1.isValid() && blockportal$size1.obsidianCount == 0) {
                blockportal$size1.placePortalBlocks();
                return true;
            } else return false;
        }
    }

    @Override
    public RenderPass getRenderPass() {
        return RenderPass.CUTOUT;
    }

    public PortalBlock() {
        super(Material.PLANT_LIKE, false);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(AXIS, Axis.X));
        this.setRandomTicks(true);
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, AXIS);
    }

    @Override
    public Block getItemBlock(final World world, final BlockPos blockpos) {
        return null;
    }

    @Override
    public boolean isSideSolid(final WorldView blockaccess, final BlockPos blockpos, final Direction enumfacing) {
        // When the queried block is this one, only sides along its axis can pass: X allows NORTH
        // and SOUTH, and Z allows WEST and EAST.
        Axis enumfacing$axis = null;
        final BlockState iblockstate = blockaccess.getBlockState(blockpos);
        if (blockaccess.getBlockState(blockpos).getBlock() == this) {
            enumfacing$axis = iblockstate.getValue(AXIS);
            if (enumfacing$axis == null)
                return false;
            if (enumfacing$axis == Axis.Z && enumfacing != Direction.WEST && enumfacing != Direction.EAST)
                return false;
            if (enumfacing$axis == Axis.X && enumfacing != Direction.NORTH && enumfacing != Direction.SOUTH)
                return false;
        }
        // Each flag is true when the next block that way is a portal but the block two steps away
        // is not.
        final boolean flag = blockaccess.getBlockState(blockpos.west()).getBlock() == this && blockaccess.getBlockState(blockpos.west(2)).getBlock() != this;
        final boolean flag2 = blockaccess.getBlockState(blockpos.east()).getBlock() == this && blockaccess.getBlockState(blockpos.east(2)).getBlock() != this;
        final boolean flag3 = blockaccess.getBlockState(blockpos.north()).getBlock() == this && blockaccess.getBlockState(blockpos.north(2)).getBlock() != this;
        final boolean flag4 = blockaccess.getBlockState(blockpos.south()).getBlock() == this && blockaccess.getBlockState(blockpos.south(2)).getBlock() != this;
        // East and west count as solid when there is a run on the x line or the axis is X, and
        // north and south likewise on the z line or axis Z; up and down always give false.
        final boolean flag5 = flag || flag2 || enumfacing$axis == Axis.X;
        final boolean flag6 = flag3 || flag4 || enumfacing$axis == Axis.Z;
        return (flag5 && enumfacing == Direction.EAST) || (flag5 && enumfacing == Direction.WEST) || (flag6 && enumfacing == Direction.SOUTH) || (flag6 && enumfacing == Direction.NORTH);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(final World world, final BlockPos blockpos, final BlockState blockstate) {
        return null;
    }

    @Override
    public void updateTick(final World world, BlockPos blockpos, final BlockState blockstate, final Random random) {
        super.updateTick(world, blockpos, blockstate, random);
        // Runs only where hostiles can spawn and the game rule is on; nextInt(2000) below the
        // difficulty factor gives odds of factor in 2000, for example 3 in 2000 for a factor of 3.
        if (world.provider.canSpawnHostiles() && world.getGameRules().getBoolean(Strings3.strings[~0x780d & 0xba6]) && random.nextInt(2000) < world.getDifficulty().getDifficultyFactor()) {
            int i;
            // walk down to the first solid block below the portal
            for (i = blockpos.getY(); !World.isSolidAt(world, blockpos) && blockpos.getY() > 0; blockpos = blockpos.down())
            ;
            // i keeps the starting Y, so the height check is on where the scan began; the entity
            // is placed 1.1 above the block the loop reached, centred on x and z, and only when
            // the block above is not fully opaque.
            if (i > 0 && !world.getBlockState(blockpos.up()).getBlock().isFullyOpaque()) {
                Entity entity = EntityRegistry.createEntityById(world, 57, (double) blockpos.getX() + 0.5, (double) blockpos.getY() + 1.1, (double) blockpos.getZ() + 0.5);
                if (entity != null)
                    entity.portalCooldown = entity.getPortalCooldown();
            }
        }
    }

    @Override
    public void neighborChanged(final World world, final BlockPos blockpos, final BlockState blockstate, final Block2 block) {
        // The frame is measured again on the block's own axis; the block becomes air if the frame
        // is invalid or holds fewer portal blocks than height times width, for example 5 portals
        // in a 2 by 3 interior.
        final Axis enumfacing$axis = blockstate.getValue(AXIS);
        if (enumfacing$axis == Axis.X) {
            PortalSize blockportal$size = new PortalSize(world, blockpos, Axis.X);
            if (!blockportal$size.isValid() || blockportal$size.obsidianCount < blockportal$size.height * blockportal$size.width)
                world.setBlockState(blockpos, Blocks.AIR.getDefaultState());
        } else if (enumfacing$axis == Axis.Z) {
            PortalSize blockportal$size = new PortalSize(world, blockpos, Axis.Z);
            if (!blockportal$size.isValid() || blockportal$size.obsidianCount < blockportal$size.height * blockportal$size.width)
                world.setBlockState(blockpos, Blocks.AIR.getDefaultState());
        }
    }

    public PatternMatch findBestPortal(final World world, final BlockPos blockpos) {
        // The axis given to the match is the other one: Z while the X measurement is valid, and X
        // after falling back to Z.
        Axis enumfacing$axis = Axis.Z;
        PortalSize blockportal$size = new PortalSize(world, blockpos, Axis.X);
        final LoadingCache<BlockPos, LazyBlockState> loadingcache = PatternMatcher.createCache(world, true);
        if (!blockportal$size.isValid()) {
            enumfacing$axis = Axis.X;
            blockportal$size = new PortalSize(world, blockpos, Axis.Z);
        }
        if (!blockportal$size.isValid())
            return new PatternMatch(blockpos, Direction.NORTH, Direction.NONE, loadingcache, 1, 1);
        final int[] aint = new int[ShapeType.values().length];
        // blockpos2 is the frame's bottomLeft raised by width minus 1; a ShapeType equal to the
        // shape of the rotated positiveDir is anchored there, and any other is anchored height
        // minus 1 further along positiveDir.
        final Direction enumfacing = blockportal$size.positiveDir.rotate();
        final BlockPos blockpos2 = blockportal$size.bottomLeft.up(blockportal$size.getWidth() - 1);
        for (ShapeType enumfacing$shapeType : ShapeType.values()) {
            final PatternMatch blockportalshape = new PatternMatch(
                    enumfacing.getShape() == enumfacing$shapeType ? blockpos2 : blockpos2.offset(blockportal$size.positiveDir, blockportal$size.getHeight() - 1),
                    Direction.fromShapeAndAxis(enumfacing$shapeType, enumfacing$axis), Direction.NONE, loadingcache, blockportal$size.getHeight(), blockportal$size.getWidth());
            // For this shape, counts the cells at layer 1 of the pattern whose state is present
            // and not EMPTY.
            for (int j = 0; j < blockportal$size.getHeight(); ++j)
                for (int k = 0; k < blockportal$size.getWidth(); ++k) {
                    final LazyBlockState worldobjectpatternmatchhelper$lazyblockstate = blockportalshape.getBlockAt(j, k, 1);
                    if (worldobjectpatternmatchhelper$lazyblockstate.getState() != null && worldobjectpatternmatchhelper$lazyblockstate.getState().getBlock().getMaterial() != Material.EMPTY)
                        ++aint[enumfacing$shapeType.ordinal()];
                }
        }
        // Strict less-than keeps DEFAULT on ties; otherwise the earliest ShapeType with the lowest
        // count wins.
        ShapeType enumfacing$shapeType2 = ShapeType.DEFAULT;
        for (ShapeType enumfacing$shapeType3 : ShapeType.values())
            if (aint[enumfacing$shapeType3.ordinal()] < aint[enumfacing$shapeType2.ordinal()])
                enumfacing$shapeType2 = enumfacing$shapeType3;

        return new PatternMatch(
                enumfacing.getShape() == enumfacing$shapeType2 ? blockpos2 : blockpos2.offset(blockportal$size.positiveDir, blockportal$size.getHeight() - 1),
                Direction.fromShapeAndAxis(enumfacing$shapeType2, enumfacing$axis), Direction.NONE, loadingcache, blockportal$size.getHeight(), blockportal$size.getWidth());
    }

    @Override
    public void setBlockBoundsBasedOnState(final WorldView blockaccess, final BlockPos blockpos) {
        final Axis enumfacing$axis = blockaccess.getBlockState(blockpos).getValue(AXIS);
        // The axis side spans the full block and the other side runs from 0.375 to 0.625, so X
        // gives x 0 to 1 and z 0.375 to 0.625, and Z gives the reverse.
        float f = 0.125f;
        float f2 = 0.125f;
        if (enumfacing$axis == Axis.X)
            f = 0.5f;
        if (enumfacing$axis == Axis.Z)
            f2 = 0.5f;
        this.setBlockBounds(0.5f - f, 0.0f, 0.5f - f2, 0.5f + f, 1.0f, 0.5f + f2);
    }

    @Override
    public int quantityDropped(final Random random) {
        return 0;
    }

    public static int axisToMeta(final Axis axis) {
        // X is 1, Z is 2 and anything else is 0; getExpDrop returns this as the state's meta.
        return (axis == Axis.X) ? 1 : ((axis == Axis.Z) ? 2 : 0);
    }

    @Override
    public int getExpDrop(final BlockState blockstate) {
        return axisToMeta(blockstate.getValue(AXIS));
    }

    @Override
    public void randomDisplayTick(final World world, final BlockPos blockpos, final BlockState blockstate, final Random random) {
        // The sound plays on one display tick in 100, with a pitch between 0.8 and 1.2.
        if (random.nextInt(100) == 0)
            world.playSound((double) blockpos.getX() + 0.5, (double) blockpos.getY() + 0.5, (double) blockpos.getZ() + 0.5, StringTable5.strings[0x4cc7 & ~0x7c91],
                    0.5f, random.nextFloat() * 0.4f + 0.8f, false);
        for (int i = 0; i < 4; ++i) {
            double d0 = blockpos.getX() + random.nextFloat();
            final double d2 = blockpos.getY() + random.nextFloat();
            double d3 = blockpos.getZ() + random.nextFloat();
            double d4 = (random.nextFloat() - 0.5) * 0.5;
            final double d5 = (random.nextFloat() - 0.5) * 0.5;
            double d6 = (random.nextFloat() - 0.5) * 0.5;
            // j is -1 or +1 and picks a side: with no portal to the west or east, particles start
            // 0.25 off centre on x and move along x toward j at a speed up to 2; otherwise the
            // same happens on z.
            final int j = random.nextInt(2) * 2 - 1;
            if (world.getBlockState(blockpos.west()).getBlock() != this && world.getBlockState(blockpos.east()).getBlock() != this) {
                d0 = blockpos.getX() + 0.5 + 0.25 * j;
                d4 = random.nextFloat() * 2.0f * j;
            } else {
                d3 = blockpos.getZ() + 0.5 + 0.25 * j;
                d6 = random.nextFloat() * 2.0f * j;
            }
            world.spawnParticle(ParticleType.PORTAL, d0, d2, d3, d4, d5, d6, new int[0]);
        }
    }

    public PatternMatch findPatternMatch(final World world, final BlockPos blockpos) {
        return this.findBestPortal(world, blockpos);
    }
}
