package unnamed;

import com.google.common.base.Predicate;

import java.util.Random;

/**
 * Skull: a mob or player head on a wall or the floor; three wither skeleton skulls on a T of soul
 * sand make a wither.
 */
public class WitherSkullBlock extends AbstractAttachableBlock {
    public static final PropertyDirection facing = PropertyDirection.create("facing");
    public static final PropertyBool NODROP = PropertyBool.create("nodrop");
    private static final Predicate<LazyBlockState> IS_WITHER_SKULL = new Predicate<LazyBlockState>() {
        @Override
        public boolean apply(LazyBlockState cell) {
            return cell.getState() != null && cell.getState().getBlock() == CoreRegistry.skull && cell.getChunk() instanceof SkullTileEntity
                    && ((SkullTileEntity) cell.getChunk()).getSkullType() == 1;
        }
    };
    private PatternMatcher witherPattern;
    private PatternMatcher witherBasePattern;

    protected WitherSkullBlock() {
        super(Material.ROCK_PASSABLE);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(facing, Direction.NORTH).withProperty(NODROP, Boolean.FALSE));
        this.setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.5F, 0.75F);
    }

    @Override
    public boolean isTopSolid() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldView world, BlockPos pos) {
        switch (world.getBlockState(pos).getValue(facing)) {
            case NORTH:
                this.setBlockBounds(0.25F, 0.25F, 0.5F, 0.75F, 0.75F, 1.0F);
                break;
            case SOUTH:
                this.setBlockBounds(0.25F, 0.25F, 0.0F, 0.75F, 0.75F, 0.5F);
                break;
            case WEST:
                this.setBlockBounds(0.5F, 0.25F, 0.25F, 1.0F, 0.75F, 0.75F);
                break;
            case EAST:
                this.setBlockBounds(0.0F, 0.25F, 0.25F, 0.5F, 0.75F, 0.75F);
                break;
            default:
                this.setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.5F, 0.75F);
        }
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, BlockState state) {
        this.setBlockBoundsBasedOnState(world, pos);
        return super.getCollisionBox(world, pos, state);
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity placer) {
        return this.getDefaultState().withProperty(facing, placer.getHorizontalFacing()).withProperty(NODROP, Boolean.FALSE);
    }

    @Override
    public BlockEntityBase createChunk(World world, int meta) {
        return new SkullTileEntity();
    }

    @Override
    public int getDamageValue(World world, BlockPos pos) {
        BlockEntityBase blockEntity = world.getTileEntity(pos);
        return blockEntity instanceof SkullTileEntity ? ((SkullTileEntity) blockEntity).getSkullType() : super.getDamageValue(world, pos);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
    }

    @Override
    public void onBlockHarvested(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        if (player.abilities.creativeMode) {
            state = state.withProperty(NODROP, Boolean.TRUE);
            world.setBlockState(pos, state, 4);
        }
        super.onBlockHarvested(world, pos, state, player);
    }

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState state) {
        if (!world.isRemote) {
            if (!state.getValue(NODROP)) {
                BlockEntityBase blockEntity = world.getTileEntity(pos);
                if (blockEntity instanceof SkullTileEntity) {
                    SkullTileEntity skull = (SkullTileEntity) blockEntity;
                    ItemStack stack = new ItemStack(Items.skull, 1, this.getDamageValue(world, pos));
                    if (skull.getSkullType() == 3 && skull.getPlayerProfile() != null) {
                        CompoundTag tag = new CompoundTag();
                        CompoundTag owner = new CompoundTag();
                        owner.putString("Name", skull.getPlayerProfile().getName());
                        tag.put(ConstantStrings.strings[~0xf09 & 0x8ec], owner);
                        stack.setTag(tag);
                    }
                    spawnAsEntity(world, pos, stack);
                }
            }
            super.breakBlock(world, pos, state);
        }
    }

    @Override
    public Block getItemDropped(BlockState state, Random random, int fortune) {
        return Items.skull;
    }

    /** Whether a wither skeleton skull placed at pos would complete a wither pattern. */
    public boolean canSpawnWither(World world, BlockPos pos, ItemStack stack) {
        return stack.getDamage() == 1 && pos.getY() >= 2 && world.getDifficulty() != Difficulty.PEACEFUL && !world.isRemote
                && this.getWitherBasePattern().find(world, pos) != null;
    }

    /** With three wither skeleton skulls on a T of soul sand, replaces them with a wither. */
    public void spawnWither(World world, BlockPos pos, SkullTileEntity skull) {
        if (skull.getSkullType() != 1 || pos.getY() < 2 || world.getDifficulty() == Difficulty.PEACEFUL || world.isRemote) {
            return;
        }
        PatternMatcher pattern = this.getWitherPattern();
        PatternMatch match = pattern.find(world, pos);
        if (match == null) {
            return;
        }
        for (int x = 0; x < 3; ++x) {
            LazyBlockState cell = match.getBlockAt(x, 0, 0);
            world.setBlockState(cell.getPosition(), cell.getState().withProperty(NODROP, Boolean.TRUE), 2);
        }
        for (int x = 0; x < pattern.getWidth(); ++x) {
            for (int y = 0; y < pattern.getHeight(); ++y) {
                world.setBlockState(match.getBlockAt(x, y, 0).getPosition(), CoreRegistry.air.getDefaultState(), 2);
            }
        }
        BlockPos center = match.getBlockAt(1, 0, 0).getPosition();
        WitherBoss wither = new WitherBoss(world);
        BlockPos below = match.getBlockAt(1, 2, 0).getPosition();
        wither.setLocationAndAngles(below.getX() + 0.5D, below.getY() + 0.55D, below.getZ() + 0.5D,
                match.getFacing().getAxis() == Axis.X ? 0.0F : 90.0F, 0.0F);
        wither.renderYawOffset = match.getFacing().getAxis() == Axis.X ? 0.0F : 90.0F;
        wither.setInvulTimer(220);
        world.spawnEntity(wither);
        for (int i = 0; i < 120; ++i) {
            world.spawnParticle(ParticleType.SNOWBALL, center.getX() + world.rand.nextDouble(), center.getY() - 2 + world.rand.nextDouble() * 3.9D,
                    center.getZ() + world.rand.nextDouble(), 0.0D, 0.0D, 0.0D, new int[0]);
        }
        for (int x = 0; x < pattern.getWidth(); ++x) {
            for (int y = 0; y < pattern.getHeight(); ++y) {
                world.replaceBlock(match.getBlockAt(x, y, 0).getPosition(), CoreRegistry.air);
            }
        }
    }

    protected PatternMatcher getWitherPattern() {
        if (this.witherPattern == null) {
            this.witherPattern = PatternBuilder.start().row("^^^", "###", StringTable5.strings[0x133]).where('#', LazyBlockState.wrap(BlockStatePredicate.forBlock(CoreRegistry.soulSand)))
                    .where('^', IS_WITHER_SKULL).where('~', LazyBlockState.wrap(BlockStatePredicate.forBlock(CoreRegistry.air))).build();
        }
        return this.witherPattern;
    }

    protected PatternMatcher getWitherBasePattern() {
        if (this.witherBasePattern == null) {
            this.witherBasePattern = PatternBuilder.start().row(ConstantStrings.strings[0x21f], "###", StringTable5.strings[0x133]).where('#', LazyBlockState.wrap(BlockStatePredicate.forBlock(CoreRegistry.soulSand)))
                    .where('~', LazyBlockState.wrap(BlockStatePredicate.forBlock(CoreRegistry.air))).build();
        }
        return this.witherBasePattern;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(facing, Direction.byIndex(meta & 7)).withProperty(NODROP, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(facing).getIndex() | (state.getValue(NODROP) ? 8 : 0);
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, facing, NODROP);
    }
}
