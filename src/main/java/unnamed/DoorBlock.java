/*
 * Two-block sleeping block whose lower and upper halves lie along the MATERIAL direction; only the
 * upper half stores the occupied flag (POWERED_PROPERTY). A right-click resolves to the upper
 * half. Outside the overworld or in the hell biome, it blows up both halves. Otherwise, it turns
 * players away while another player matches the spot, and asks the player to sleep there, setting
 * the flag on success. A neighbour change clears a half whose partner is missing, and only the
 * lower half drops the item. Metadata holds the facing plus 8 for the upper half and 4 for an
 * occupied upper half.
 */
package unnamed;

import java.util.Random;

public class DoorBlock extends AbstractMaterialBlock {
    public static final PropertyEnum<DoorHalf> HALF_PROPERTY = PropertyEnum.create(StringPool.strings[625], DoorHalf.class);
    public static final PropertyBool POWERED_PROPERTY = PropertyBool.create(StringPool.strings[626]);

    public DoorBlock() {
        super(Material.FLAMMABLE_CLOTH);
        this.setDefaultState(stateContainer.getDefaultState()
                .withProperty(HALF_PROPERTY, DoorHalf.LOWER)
                .withProperty(POWERED_PROPERTY, Boolean.FALSE));
        // Both halves use the same shape, 0.5625 tall.
        setHalfShape();
    }

    /**
     * A spot qualifies when the block below is solid and neither the spot nor the block above has
     * primary material.
     */
    protected static boolean isValidSupport(World world, BlockPos pos) {
        return World.isSolidBlock(world, pos.down())
                && !world.getBlockState(pos).getBlock().getMaterial().isPrimary()
                && !world.getBlockState(pos.up()).getBlock().getMaterial().isPrimary();
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldView blockAccess, BlockPos pos) {
        setHalfShape();
    }

    /**
     * Scans two 3x3 squares at pos's height, the first centred on pos and the second shifted one
     * step against the facing. Returns the valid spot reached after skipping count earlier ones,
     * or null. Example: count 1 skips the first valid spot and returns the second. The squares
     * overlap, so a spot inside both can be counted twice.
     */
    public static BlockPos findSafeSpot(World world, BlockPos pos, int count) {
        Direction oppositeFacing = world.getBlockState(pos).getValue(MATERIAL);

        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();

        for (int range = 0; range <= 1; range++) {

            int i = x - oppositeFacing.getStepX() * range - 1;
            int j = z - oppositeFacing.getStepZ() * range - 1;
            int k = i + 2;
            int l = j + 2;

            for (int x1 = i; x1 <= k; x1++) {
                for (int z1 = j; z1 <= l; z1++) {
                    BlockPos pos1 = new BlockPos(x1, y, z1);
                    if (isValidSupport(world, pos1)) {
                        if (count <= 0) {
                            return pos1;
                        }
                        --count;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState state, Block2 block) {
        Direction facing = state.getValue(MATERIAL);

        // The upper half expects its partner one step against the facing, and the lower half
        // expects it one step along the facing.
        if (state.getValue(HALF_PROPERTY) == DoorHalf.UPPER) {
            if (world.getBlockState(pos.offset(facing.getOpposite())).getBlock() != this) {
                world.setBlockToAir(pos);
            }
        } else {
            if (world.getBlockState(pos.offset(facing)).getBlock() != this) {
                world.setBlockToAir(pos);

                // Only the lower half drops, and only on the server, so a broken pair yields one
                // item.
                if (!world.isRemote) {
                    this.dropBlock(world, pos, state, 0);
                }
            }
        }
    }

    @Override
    public void onFallenUpon(World world, BlockPos pos, BlockState state, float fallDistance, int unused) {
        // Only the lower half passes the landing to the base class, with the multiplier forced to
        // 0.
        if (state.getValue(HALF_PROPERTY) == DoorHalf.LOWER) {
            super.onFallenUpon(world, pos, state, fallDistance, 0);
        }
    }

    @Override
    public int getMapColorIndex() {
        return 1;
    }

    @Override
    public Block getPickBlock(World unused, BlockPos unused1) {
        return ItemRegistry.DOOR;
    }

    /**
     * Returns a spectator-like player whose bedPosition equals pos; this serves as the check for
     * whether another player occupies the spot.
     */
    private PlayerEntity findOtherHalf(World world, BlockPos pos) {
        for (PlayerEntity player : world.playerEntities) {
            if (player.isSpectatorLike() && player.bedPosition.equals(pos)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player,
                                    Direction unused, float defX, float defY, float defZ) {

        if (world.isRemote) {
            return true;
        }

        // A click on the lower half moves to the upper half. If the upper half is missing, the
        // click is still reported as handled.
        if (state.getValue(HALF_PROPERTY) != DoorHalf.UPPER) {
            pos = pos.offset(state.getValue(MATERIAL));
            state = world.getBlockState(pos);

            if (state.getBlock() != this) {
                return true;
            }
        }

        // Both halves are cleared before the explosion of strength 5 at the block centre, so
        // nothing is left to drop or use.
        if (!world.dimension.isOverworld() || world.getBiome(pos) == Biome.biomeHell) {
            world.setBlockToAir(pos);
            BlockPos offset = pos.offset(state.getValue(MATERIAL).getOpposite());

            if (world.getBlockState(offset).getBlock() == this) {
                world.setBlockToAir(offset);
            }

            world.createExplosion(null, pos.getX() + 0.5d, pos.getY() + 0.5d,
                    pos.getZ() + 0.5d, 5.0F, true, true);
            return true;
        }

        // The flag may be stale. With no matching player it is cleared here, and the sleep attempt
        // goes ahead.
        if (state.getValue(POWERED_PROPERTY)) {
            if (this.findOtherHalf(world, pos) != null) {
                player.sendMessage(new FormattedText(StringPool.strings[622]));
                return true;
            }

            state = state.withProperty(POWERED_PROPERTY, Boolean.FALSE);
            world.setBlockState(pos, state, 4);
        }

        SleepResult sleepResult = player.trySleep(pos);

        if (sleepResult == SleepResult.OK) {
            // The flag is written only on the upper half, which getActualState later mirrors onto
            // the lower half.
            world.setBlockState(pos, state.withProperty(POWERED_PROPERTY, Boolean.TRUE), 4);
            return true;
        }

        if (sleepResult == SleepResult.NOT_POSSIBLE_NOW) {
            player.sendMessage(new FormattedText(StringPool.strings[623]));
        } else if (sleepResult == SleepResult.NOT_SAFE) {
            player.sendMessage(new FormattedText(StringPool.strings[624]));
        }

        return true;
    }

    @Override
    public Block getItemDropped(BlockState state, Random unused, int unused1) {
        // The upper half drops nothing, which avoids a second item.
        return state.getValue(HALF_PROPERTY) == DoorHalf.UPPER
                ? null
                : ItemRegistry.DOOR;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isTopSolid() {
        return false;
    }

    private void setHalfShape() {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5625F, 1.0F);
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, MATERIAL, HALF_PROPERTY, POWERED_PROPERTY);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        Direction dir = Direction.getFromMeta(meta);

        // Example: meta 13 (8|4|1) gives the upper half, occupied, facing
        // Direction.getFromMeta(13). Meta 2 gives the lower half with the default flag.
        return (meta & 8) > 0
                ? getDefaultState().withProperty(HALF_PROPERTY, DoorHalf.UPPER)
                .withProperty(MATERIAL, dir)
                .withProperty(POWERED_PROPERTY, (meta & 4) > 0)
                : getDefaultState()
                .withProperty(HALF_PROPERTY, DoorHalf.LOWER)
                .withProperty(MATERIAL, dir);
    }

    @Override
    public int getExpDrop(BlockState state) {
        int res = 0;
        // Example: an occupied upper half with horizontal index 1 gives 1|8|4 = 13. A lower half
        // stores only the index.
        res = res | state.getValue(MATERIAL).getHorizontalIndex();
        if (state.getValue(HALF_PROPERTY) == DoorHalf.UPPER) {
            res |= 8;
            if (state.getValue(POWERED_PROPERTY)) {
                res |= 4;
            }
        }

        return res;
    }

    @Override
    public BlockState getActualState(BlockState state, WorldView blockAccess, BlockPos pos) {
        // The lower half copies the occupied flag from the upper half, so both report the same
        // value.
        if (state.getValue(HALF_PROPERTY) == DoorHalf.LOWER) {
            BlockState upperState = blockAccess.getBlockState(pos.offset(state.getValue(MATERIAL)));

            if (upperState.getBlock() == this) {
                state = state.withProperty(POWERED_PROPERTY, upperState.getValue(POWERED_PROPERTY));
            }
        }

        return state;
    }

    @Override
    public RenderPass getRenderPass() {
        return RenderPass.BLOCK_ENTITY;
    }

    @Override
    public void onBlockHarvested(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        // In creative mode, breaking the upper half also clears the lower half without a drop.
        if (player.abilities.creativeMode && state.getValue(HALF_PROPERTY) == DoorHalf.UPPER) {
            BlockPos below = pos.offset(state.getValue(MATERIAL).getOpposite());

            if (world.getBlockState(below).getBlock() == this) {
                world.setBlockToAir(below);
            }
        }
    }
}
