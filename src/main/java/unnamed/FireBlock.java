/*
 * Fire block with an age from 0 to 15 that burns neighbouring blocks and spreads into nearby air.
 * init fills two identity maps through setFireInfo: the flammabilities map feeds isFlammable and
 * the chance of spreading into air, and the encouragements map feeds the chance that tryIgnite
 * replaces a neighbour. randomTick, also reached through the Random overload of updateTick, ages
 * the fire and puts it out in rain or when it lacks fuel. It then calls tryIgnite on the six
 * neighbours, rolls spread over a 3×6×3 region and schedules another update. getActualState and
 * randomDisplayTick only shape the look, smoke and sound of fire that does not sit on solid or
 * flammable ground.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;

public class FireBlock extends Block2
{
    /**
     * age runs from 0 to 15 and is the only property getExpDrop packs; the other properties are
     * recomputed by getActualState.
     */
    public static final Preferences age;
    public static final PropertyBool odd;
    public static final PropertyBool alternate;
    public static final PropertyBool connectWest;
    public static final PropertyBool connectSouth;
    public static final PropertyBool connectEast;
    public static final PropertyBool connectNorth;
    public static final Preferences upperState;
    /**
     * Identity maps keyed by block instance; a block missing from a map counts as 0.
     */
    private final Map<Block2, Integer> encouragements;
    private final Map<Block2, Integer> flammabilities;
    
    /**
     * True when the block at pos has a positive flammabilities entry; air and unregistered blocks
     * give 0.
     */
    public boolean isFlammable(final WorldView worldIn, final BlockPos pos) {
        return this.getFlammability(worldIn.getBlockState(pos).getBlock()) > 0;
    }
    
    protected boolean isWaterNearby(final World world, final BlockPos blockPos) {
        // True when it rains at pos or at any of its four horizontal neighbours; randomTick
        // consults it only while world.isRaining() holds.
        return world.isRainingAt(blockPos) || world.isRainingAt(blockPos.west()) || world.isRainingAt(blockPos.east()) || world.isRainingAt(blockPos.north()) || world.isRainingAt(blockPos.south());
    }
    
    @Override
    public boolean canSpawnHere() {
        return false;
    }
    
    @Override
    public int quantityDropped(final Random random) {
        return 0;
    }
    
    @Override
    public boolean isTopSolid() {
        return false;
    }
    
    @Override
    public BoundingBox getCollisionBox(final World world, final BlockPos pos, final BlockState state) {
        // With no collision box, entities move into the fire's cell.
        return null;
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    @Override
    public int getExpDrop(final BlockState blockState) {
        // Packs only the age; getStateFromMeta reads it back.
        return blockState.getValue(FireBlock.age);
    }
    
    @Override
    public RenderPass getMaterialMapColor() {
        return RenderPass.CUTOUT;
    }
    
    @Override
    public boolean canPlaceBlockAt(final World worldIn, final BlockPos pos) {
        // Fire may stand on a top-solid block, or anywhere next to a flammable block, even in
        // mid-air.
        return World.hasSolidTop(worldIn, pos.down()) || this.hasFlammableNeighbor(worldIn, pos);
    }
    
    private boolean hasFlammableNeighbor(final World world, final BlockPos blockPos) {
        // Looks at the neighbour on each Direction side and returns at the first flammable one.
        for (final Direction enumFacing : Direction.values()) {
            if (this.isFlammable(world, blockPos.offset(enumFacing))) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public BlockState getActualState(final BlockState state, final WorldView worldIn, final BlockPos pos) {
        final int posX = pos.getX();
        final int posY = pos.getY();
        final int posZ = pos.getZ();
        // Unless the block below is top-solid or flammable, the four side flags are set from
        // whether the horizontal neighbours are flammable. upperState becomes 1 or 2 when the
        // block above is flammable, and the parity flags come from the coordinates. In the other
        // case the default state is returned, so the age is not carried into the rendered state.
        if (!World.hasSolidTop(worldIn, pos.down()) && !CoreRegistry.FIRE.isFlammable(worldIn, pos.down())) {
            // odd is the parity of x+y+z and alternate that of the halved coordinates: at (3, 4,
            // 5) the sum 12 gives odd false, and 1+2+2 = 5 gives alternate true. The & 1 keeps the
            // low bit for negative sums as well.
            final boolean flag = (posX + posY + posZ & 0x1) == 0x1;
            final boolean flag2 = (posX / 2 + posY / 2 + posZ / 2 & 0x1) == 0x1;
            int intValue = 0;
            if (this.isFlammable(worldIn, pos.up())) {
                intValue = (flag ? 1 : 2);
            }
            return state.withProperty(FireBlock.connectWest, this.isFlammable(worldIn, pos.north())).withProperty(FireBlock.connectSouth, this.isFlammable(worldIn, pos.east())).withProperty(FireBlock.connectEast, this.isFlammable(worldIn, pos.south())).withProperty(FireBlock.connectNorth, this.isFlammable(worldIn, pos.west())).withProperty(FireBlock.upperState, Integer.valueOf(intValue)).withProperty(FireBlock.alternate, flag2).withProperty(FireBlock.odd, flag);
        }
        return this.getDefaultState();
    }
    
    @Override
    public BlockState getStateFromMeta(final int meta) {
        // Age comes straight from meta; every other property keeps its default.
        return this.getDefaultState().withProperty(FireBlock.age, meta);
    }
    
    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, FireBlock.age, FireBlock.connectWest, FireBlock.connectSouth, FireBlock.connectEast, FireBlock.connectNorth, FireBlock.upperState, FireBlock.alternate, FireBlock.odd);
    }
    
    @Override
    public int tickRate(final World worldIn) {
        return 30;
    }
    
    /**
     * Rolls random.nextInt(encouragement) against the target's encouragements entry, so planks
     * (20) beside the fire with a side bound of 300 are hit with chance 20/300. On a hit the block
     * becomes fire of age+0 or age+1, capped at 15, when random.nextInt(age+10) < 5 and no rain
     * falls there; otherwise it becomes air. Older fire therefore leaves fire behind less often:
     * at age 0 the chance is 5/10, at age 15 it is 5/25.
     */
    private void tryIgnite(final World worldIn, final BlockPos pos, final int encouragement, final Random random, final int age) {
        final int encouragement2 = this.getEncouragement(worldIn.getBlockState(pos).getBlock());
        if (random.nextInt(encouragement) < encouragement2) {
            // The state is read before the block is replaced, so a TNT target is still recognised
            // and can be passed to onDestroyed with IGNITED set.
            final BlockState blockState = worldIn.getBlockState(pos);
            if (random.nextInt(age + 10) < 5 && !worldIn.isRainingAt(pos)) {
                // nextInt(5)/4 is 1 only when the roll is 4, so the age rises with chance 1/5.
                int newAge = age + random.nextInt(5) / 4;
                if (newAge > 15) {
                    newAge = 15;
                }
                worldIn.setBlockState(pos, this.getDefaultState().withProperty(FireBlock.age, newAge), 3);
            }
            else {
                worldIn.setBlockToAir(pos);
            }
            if (blockState.getBlock() == CoreRegistry.TNT) {
                CoreRegistry.TNT.onDestroyed(worldIn, pos, blockState.withProperty(ExplosiveBlock.IGNITED, Boolean.TRUE));
            }
        }
    }
    
    private int getMaxNeighborFlammability(final World worldIn, final BlockPos blockPos) {
        // Only air cells can catch spreading fire; for an air cell the result is the highest
        // flammabilities entry among its neighbours, or 0 when none of them burn.
        if (!worldIn.isAirBlock(blockPos)) {
            return 0;
        }
        int max = 0;
        for (final Direction enumFacing : Direction.values()) {
            max = Math.max(this.getFlammability(worldIn.getBlockState(blockPos.offset(enumFacing)).getBlock()), max);
        }
        return max;
    }
    
    @Override
    public boolean isSolidBlock() {
        return false;
    }
    
    protected FireBlock() {
        super(Material.AIR_LIKE);
        // Identity maps compare keys by reference, which fits one shared instance per block type.
        this.flammabilities = Maps.newIdentityHashMap();
        this.encouragements = Maps.newIdentityHashMap();
        this.setDefaultState(this.stateContainer.getBaseState().withProperty(FireBlock.age, 0).withProperty(FireBlock.alternate, Boolean.FALSE).withProperty(FireBlock.odd, Boolean.FALSE).withProperty(FireBlock.connectWest, Boolean.FALSE).withProperty(FireBlock.connectSouth, Boolean.FALSE).withProperty(FireBlock.connectEast, Boolean.FALSE).withProperty(FireBlock.connectNorth, Boolean.FALSE).withProperty(FireBlock.upperState, 0));
        // Random ticks drive aging and spreading through randomTick.
        this.setRandomTicks(true);
    }
    
    public static void init() {
        // setFireInfo's first number goes to flammabilities and its second to encouragements.
        // Leaves (30, 60) therefore weigh 30 when fire spreads into air next to them, and are
        // rolled against 60 when tryIgnite tries to replace them.
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.PLANKS, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.DOUBLE_WOODEN_SLAB, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.WOODEN_SLAB, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.OAK_FENCE_GATE, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.SPRUCE_FENCE_GATE, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.BIRCH_FENCE_GATE, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.JUNGLE_FENCE_GATE, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.DARK_OAK_FENCE_GATE, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.ACACIA_FENCE_GATE, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.OAK_FENCE, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.SPRUCE_FENCE, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.BIRCH_FENCE, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.JUNGLE_FENCE, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.DARK_OAK_FENCE, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.ACACIA_FENCE, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.OAK_STAIRS, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.BIRCH_STAIRS, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.SPRUCE_STAIRS, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.JUNGLE_STAIRS, 5, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.LOG, 5, 5);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.LOG2, 5, 5);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.LEAVES, 30, 60);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.LEAVES2, 30, 60);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.BOOKSHELF, 30, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.TNT, 15, 100);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.TALLGRASS, 60, 100);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.DOUBLE_PLANT, 60, 100);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.YELLOW_FLOWER, 60, 100);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.RED_FLOWER, 60, 100);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.DEADBUSH, 60, 100);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.WOOL, 30, 60);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.VINE, 15, 100);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.COAL_BLOCK, 5, 5);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.HAY_BLOCK, 60, 20);
        CoreRegistry.FIRE.setFireInfo(CoreRegistry.CARPET, 60, 20);
    }
    
    private int getFlammability(final Block2 blockIn) {
        final Integer value = this.flammabilities.get(blockIn);
        // A missing entry reads as 0, which isFlammable and getMaxNeighborFlammability treat as
        // not flammable; tryIgnite never replaces such a block, since nextInt never returns a
        // value below 0.
        return (value == null) ? 0 : value;
    }
    
    private int getEncouragement(final Block2 blockIn) {
        final Integer value = this.encouragements.get(blockIn);
        return (value == null) ? 0 : value;
    }
    
    public void setFireInfo(final Block2 blockIn, final int encouragement, final int flammability) {
        // A later call for the same block overwrites the earlier values.
        this.flammabilities.put(blockIn, encouragement);
        this.encouragements.put(blockIn, flammability);
    }
    
    @Override
    public void neighborChanged(final World world, final BlockPos blockPos, final BlockState blockState, final Block2 block) {
        // Removes the fire once it has neither a top-solid block below nor a flammable neighbour.
        if (!World.hasSolidTop(world, blockPos.down()) && !this.hasFlammableNeighbor(world, blockPos)) {
            world.setBlockToAir(blockPos);
        }
    }
    
    @Override
    public void updateTick(final World world, final BlockPos blockPos, final BlockState blockState) {
        // Unless the dimension id is above 0, the position is first offered to
        // PORTAL.trySpawnPortal. Only when no portal forms does the fire check its support, then
        // either removing itself or scheduling its next update 30 to 39 ticks ahead.
        if (world.provider.getDimensionId() > 0 || !CoreRegistry.PORTAL.trySpawnPortal(world, blockPos)) {
            if (!World.hasSolidTop(world, blockPos.down()) && !this.hasFlammableNeighbor(world, blockPos)) {
                world.setBlockToAir(blockPos);
            }
            else {
                world.scheduleUpdate(blockPos, this, this.tickRate(world) + world.rand.nextInt(10));
            }
        }
    }
    
    @Override
    public void randomDisplayTick(final World worldIn, final BlockPos pos, final BlockState state, final Random rand) {
        // One call in 24 plays a sound at the block centre with volume 1.0–2.0 and pitch 0.3–1.0.
        if (rand.nextInt(24) == 0) {
            worldIn.playSound(pos.getX() + 0.5f, pos.getY() + 0.5f, pos.getZ() + 0.5f, ConstantStrings.values[~0x7048 & 0x41be], 1.0f + rand.nextFloat(), rand.nextFloat() * 0.7f + 0.3f, false);
        }
        // Fire without solid or flammable ground emits two smoke particles within 0.1 of each face
        // that touches a flammable block; otherwise three particles rise from the upper half of
        // the cell. 0.10000000149011612 is the float 0.1 widened to double.
        if (!World.hasSolidTop(worldIn, pos.down()) && !CoreRegistry.FIRE.isFlammable(worldIn, pos.down())) {
            if (CoreRegistry.FIRE.isFlammable(worldIn, pos.west())) {
                for (int i = 0; i < 2; ++i) {
                    final double x = pos.getX() + rand.nextDouble() * 0.10000000149011612;
                    final double y = pos.getY() + rand.nextDouble();
                    final double z = pos.getZ() + rand.nextDouble();
                    worldIn.spawnParticle(ParticleType.LARGE_SMOKE, x, y, z, 0.0, 0.0, 0.0, new int[0]);
                }
            }
            if (CoreRegistry.FIRE.isFlammable(worldIn, pos.east())) {
                for (int j = 0; j < 2; ++j) {
                    final double x = pos.getX() + 1 - rand.nextDouble() * 0.10000000149011612;
                    final double y = pos.getY() + rand.nextDouble();
                    final double z = pos.getZ() + rand.nextDouble();
                    worldIn.spawnParticle(ParticleType.LARGE_SMOKE, x, y, z, 0.0, 0.0, 0.0, new int[0]);
                }
            }
            if (CoreRegistry.FIRE.isFlammable(worldIn, pos.north())) {
                for (int j = 0; j < 2; ++j) {
                    final double x = pos.getX() + rand.nextDouble();
                    final double y = pos.getY() + rand.nextDouble();
                    final double z = pos.getZ() + rand.nextDouble() * 0.10000000149011612;
                    worldIn.spawnParticle(ParticleType.LARGE_SMOKE, x, y, z, 0.0, 0.0, 0.0, new int[0]);
                }
            }
            if (CoreRegistry.FIRE.isFlammable(worldIn, pos.south())) {
                for (int j = 0; j < 2; ++j) {
                    final double x = pos.getX() + rand.nextDouble();
                    final double y = pos.getY() + rand.nextDouble();
                    final double z = pos.getZ() + 1 - rand.nextDouble() * 0.10000000149011612;
                    worldIn.spawnParticle(ParticleType.LARGE_SMOKE, x, y, z, 0.0, 0.0, 0.0, new int[0]);
                }
            }
            if (CoreRegistry.FIRE.isFlammable(worldIn, pos.up())) {
                for (int j = 0; j < 2; ++j) {
                    final double x = pos.getX() + rand.nextDouble();
                    final double y = pos.getY() + 1 - rand.nextDouble() * 0.10000000149011612;
                    final double z = pos.getZ() + rand.nextDouble();
                    worldIn.spawnParticle(ParticleType.LARGE_SMOKE, x, y, z, 0.0, 0.0, 0.0, new int[0]);
                }
            }
        }
        else {
            for (int k = 0; k < 3; ++k) {
                final double x = pos.getX() + rand.nextDouble();
                final double y = pos.getY() + rand.nextDouble() * 0.5 + 0.5;
                final double z = pos.getZ() + rand.nextDouble();
                worldIn.spawnParticle(ParticleType.LARGE_SMOKE, x, y, z, 0.0, 0.0, 0.0, new int[0]);
            }
        }
    }
    
    @Override
    public MapColor getMapColor(final BlockState blockState) {
        return MapColor.RED;
    }
    
    /** The ticks fire schedules for itself age it and put it out, as random ticks do. */
    @Override
    public void updateTick(final World world, final BlockPos pos, final BlockState state, final Random random) {
        this.randomTick(world, pos, state, random);
    }

    @Override
    public void randomTick(final World world, final BlockPos pos, BlockState state, final Random random) {
        // Nothing below happens unless the game rule named here is on.
        if (world.getGameRules().getBoolean(ErrorStrings.values[0xbcf & ~0x5cbd])) {
            if (!this.canPlaceBlockAt(world, pos)) {
                world.setBlockToAir(pos);
            }
            final Block2 block = world.getBlockState(pos.down()).getBlock();
            // Netherrack below, or bedrock below in a world whose provider is an EndProvider,
            // keeps the fire from dying of rain, lack of fuel or old age.
            boolean burnsForever = block == CoreRegistry.NETHERRACK;
            if (world.provider instanceof EndProvider && block == CoreRegistry.BEDROCK) {
                burnsForever = true;
            }
            if (!burnsForever && world.isRaining() && this.isWaterNearby(world, pos)) {
                world.setBlockToAir(pos);
            }
            else {
                final int intValue = state.getValue(FireBlock.age);
                if (intValue < 15) {
                    // nextInt(3)/2 is 1 only when the roll is 2, so the age rises by one with
                    // chance 1/3 and stops at 15. intValue keeps the age from before this step for
                    // every check below.
                    state = state.withProperty(FireBlock.age, intValue + random.nextInt(3) / 2);
                    world.setBlockState(pos, state, 4);
                }
                // The next update is always scheduled 30 to 39 ticks ahead once the rain check is
                // passed.
                world.scheduleUpdate(pos, this, this.tickRate(world) + random.nextInt(10));
                if (!burnsForever) {
                    // With no fuel, fire on top-solid ground survives only up to age 3, and fire
                    // without solid ground goes out at once; in both cases nothing spreads this
                    // tick.
                    if (!this.hasFlammableNeighbor(world, pos)) {
                        if (!World.hasSolidTop(world, pos.down()) || intValue > 3) {
                            world.setBlockToAir(pos);
                        }
                        return;
                    }
                    // A fully aged fire that does not sit on a flammable block burns out with
                    // chance 1 in 4 per tick.
                    if (!this.isFlammable(world, pos.down()) && intValue == 15 && random.nextInt(4) == 0) {
                        world.setBlockToAir(pos);
                        return;
                    }
                }
                // High humidity lowers each tryIgnite bound by 50, giving 250 for the four sides
                // and 200 for up and down, and it halves the spread chance below.
                final boolean highHumidity = world.isHighHumidity(pos);
                int humidityPenalty = 0;
                if (highHumidity) {
                    humidityPenalty = -50;
                }
                this.tryIgnite(world, pos.east(), 300 + humidityPenalty, random, intValue);
                this.tryIgnite(world, pos.west(), 300 + humidityPenalty, random, intValue);
                this.tryIgnite(world, pos.down(), 250 + humidityPenalty, random, intValue);
                this.tryIgnite(world, pos.up(), 250 + humidityPenalty, random, intValue);
                this.tryIgnite(world, pos.north(), 300 + humidityPenalty, random, intValue);
                this.tryIgnite(world, pos.south(), 300 + humidityPenalty, random, intValue);
                // Visits every cell with dx and dz from -1 to 1 and dy from -1 to 4, except the
                // fire's own cell. The roll bound is 100 up to one block above and grows by 100
                // for each level higher, reaching 400 at dy = 4.
                for (int i = -1; i <= 1; ++i) {
                    for (int j = -1; j <= 1; ++j) {
                        for (int k = -1; k <= 4; ++k) {
                            if (i != 0 || k != 0 || j != 0) {
                                int chanceBound = 100;
                                if (k > 1) {
                                    chanceBound += (k - 1) * 100;
                                }
                                final BlockPos add = pos.add(i, k, j);
                                final int maxNeighborFlammability = this.getMaxNeighborFlammability(world, add);
                                if (maxNeighborFlammability > 0) {
                                    // For leaves (weight 30) at difficulty id 2 and age 0: (30 +
                                    // 40 + 14) / 30 = 2 by integer division, so nextInt(100) <= 2
                                    // succeeds 3 times in 100, and at dy = 4 it succeeds 3 times
                                    // in 400. When the division gives 0, nothing spreads to that
                                    // cell.
                                    int spreadChance = (maxNeighborFlammability + 40 + world.getDifficulty().getId() * 7) / (intValue + 30);
                                    if (highHumidity) {
                                        spreadChance /= 2;
                                    }
                                    if (spreadChance > 0 && random.nextInt(chanceBound) <= spreadChance) {
                                        // Spread into a cell is blocked only while it rains and
                                        // rain falls on that cell or its horizontal neighbours;
                                        // the new fire gets age+0 or age+1, capped at 15, as in
                                        // tryIgnite.
                                        if (!world.isRaining() || !this.isWaterNearby(world, add)) {
                                            int newAge = intValue + random.nextInt(5) / 4;
                                            if (newAge > 15) {
                                                newAge = 15;
                                            }
                                            world.setBlockState(add, state.withProperty(FireBlock.age, newAge), 3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    static {
        // age spans 0–15 and upperState 0–2, matching the values that randomTick and
        // getActualState write.
        age = Preferences.create(Strings3.values[0x407f & 0x22ff], 0, 15);
        odd = PropertyBool.create(StringPool.values[~0x3de5 & 0x93d]);
        alternate = PropertyBool.create(StringPool.values[~0x3fe8 & 0x677]);
        connectWest = PropertyBool.create(Strings3.values[0xf08 & 0x331]);
        connectSouth = PropertyBool.create(Strings3.values[0x373e & ~0x3cf9]);
        connectEast = PropertyBool.create(Strings3.values[0x352 & ~0x64f5]);
        connectNorth = PropertyBool.create(Strings3.values[0x354 & ~0x68db]);
        upperState = Preferences.create(StringPool.values[0x91b & 0x439], 0, 2);
    }
}
