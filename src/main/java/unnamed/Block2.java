/*
 * Defines the base type for every block kind. It holds each block's material, box bounds,
 * hardness, resistance, light and sound settings, and gives default behaviour for placing,
 * breaking, dropping, ticking, colliding, ray tracing and drawing. Many public methods forward
 * through a chain of differently named methods to one that holds the default, so a subclass can
 * override any link and callers using any name reach it. Setters return the block so
 * registerBlocks can chain them, and order matters where two setters write one field.
 * registerBlocks fills REGISTRY with ids 0 to 197, runs validateKey, sets randomlyTicking for
 * every registered block and fills STATE_ID_MAP. getStateId and STATE_ID_MAP pack block id and
 * metadata in two different layouts.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * A subclass passes a Material, and optionally a MapColor, to a constructor, then configures
 * itself through the chained setters below. The constructor fixes bounds, the derived flags and
 * the state table before any setter runs.
 */
public class Block2
{
    /**
     * The REGION constants are the shared sound regions, all assigned in the static block near the
     * end of the class. A block picks one through setRegion; a block that never calls it keeps
     * REGION_3 from the instance initialisers.
     */
    public static final Region REGION_1;
    /**
     * The ticking pass in registerBlocks overwrites this for every registered block, and
     * isRandomlyTicking and useNeighborBrightness read it. It is separate from randomTicks, which
     * is what ticksRandomly reports.
     */
    protected boolean randomlyTicking;
    /**
     * Set in the constructor to the opposite of material.isTranslucent(). The ticking pass counts
     * true as a reason to tick, and isNormalCubeFlag returns it, unlike isNormalCube, which goes
     * through canSpawnHereCheck.
     */
    protected boolean normalCube;
    /**
     * Starts true for every block, and setTransparent is the shown writer that sets it to false.
     * isTransparent reports it.
     */
    protected boolean transparent = true;
    /**
     * Written only by setLightOpacityFloat as (int)(15 * f), so it stays 0 unless that setter
     * runs. getLightOpacity, getLightEmission and getLightValue(BlockState) return it.
     */
    protected int lightOpacity;
    protected MapColor mapColor;
    protected Material material;
    /**
     * A negative value marks the block unbreakable: setUnbreakable stores -1, and
     * getPlayerRelativeHardness then returns 0.
     */
    protected float hardness;
    /**
     * Starts at 255 when isFullCube is true at construction and 0 otherwise. setLightOpacity(int)
     * overwrites it. A value of 0 is enough for the ticking pass to mark a non-air block as
     * ticking.
     */
    protected int lightValue;
    /**
     * The six bound fields hold the block's box in block-local units, 0 to 1 on each axis for a
     * full cube. setBounds is their only writer. The collision box, the selection box, rayTrace
     * and isSideValid all read them.
     */
    protected double maxZ;
    protected double maxX;
    protected double minY;
    protected double minZ;
    /**
     * Set by setRandomTicks or setTickRandomly, and read by hasRandomTicks and ticksRandomly. The
     * ticking pass in registerBlocks neither reads nor writes it.
     */
    protected boolean randomTicks;
    /**
     * Captured once in the constructor, so a later change in what isFullCube returns does not
     * reach isFullBlock or isFullBlockFlag.
     */
    protected boolean fullBlock;
    public static final Region REGION_10;
    protected double minX;
    public static final Region REGION_5;
    /**
     * Read by hasBlockEntity() and by shouldCheckRender, where true rules out the silk-touch drop
     * path. hasTileEntity() does not read it.
     */
    protected boolean hasBlockEntity;
    public static final Region REGION_6;
    /**
     * An instance initialiser may read REGION_3, because static fields are set during class
     * initialisation, before any instance exists. setRegion later replaces this together with
     * stepSound, particleInfo and soundType.
     */
    public Region region = Block2.REGION_3;
    public static final Region REGION_12;
    protected double maxY;
    /**
     * Stays null until setUnlocalizedName runs. Several registry entries, such as ids 36, 119,
     * 151, 175 and 178, never call it.
     */
    private String unlocalizedName;
    /**
     * Public and mutable. The constructor sets it to 0.6.
     */
    public float slipperiness;
    /**
     * Stored at three times the setResistance argument, and raised by setHardness to at least five
     * times the hardness. getExplosionResistance divides it by 5.
     */
    protected float resistance;
    public static final Region REGION_4;
    public static final Region REGION_7;
    public static final Region REGION_8;
    public static final Region REGION_2;
    /**
     * Built once in the constructor by createStateContainer. Its base state becomes the default
     * state, and registerBlocks walks its states to fill STATE_ID_MAP.
     */
    protected final StateTable stateContainer;
    public static final Region REGION_9;
    /**
     * Key of block id 0 and the argument of the REGISTRY constructor, so the static block must
     * assign it before REGISTRY.
     */
    private static final ResourceLocation AIR_KEY;
    public static final Region REGION_3;
    public static final Region REGION_11;
    /**
     * Links keys, numeric ids and blocks. getBlockId, getBlockById, getByName and toString read
     * it, and registerBlocks fills it.
     */
    public static final DefaultedRegistryMap<ResourceLocation, Block2> REGISTRY;
    private BlockState defaultState;
    /**
     * Holds a CreativeTab: the CreativeTab overload of setSoundType writes it, and getSoundType
     * returns it.
     */
    private CreativeTab creativeTab;
    public float speedFactor = 1.0f;
    public static final Region STAIRS_SOUND_LIKE;
    /**
     * Filled at the end of registerBlocks with one entry for every state of every registered
     * block. Its id layout differs from the one getStateId produces.
     */
    public static final IdentityRegistry STATE_ID_MAP;

    /**
     * Reads the light level at blockPos through getLightFor, passing the opacity of the block
     * actually at that position rather than this block's own. If that level is 0 and the block
     * there is an AbstractDoubleHeightBlock, it repeats the lookup one position down with the
     * opacity of the block found there, so a zero from one half of a two-high block falls back to
     * the half below. getBrightness, getPackedLight, getLightOpacity(WorldView, BlockPos) and the
     * three-argument getLightValue all end here.
     */
    public int getLightOpacityAt(final WorldView blockAccess, BlockPos blockPos) {
        final Block2 block = blockAccess.getBlockState(blockPos).getBlock();
        final int lightFor = blockAccess.getLightFor(blockPos, block.getLightOpacity());
        if (lightFor == 0 && block instanceof AbstractDoubleHeightBlock) {
            blockPos = blockPos.down();
            return blockAccess.getLightFor(blockPos, blockAccess.getBlockState(blockPos).getBlock().getLightOpacity());
        }
        return lightFor;
    }
    
    public boolean isRandomlyTicking() {
        return this.randomlyTicking;
    }
    
    public void onBlockUnloaded(final World world, final BlockPos blockPos) {
    }
    
    /**
     * Client display ticks go to animateTick, which does nothing in this class.
     */
    public void randomDisplayTick(final World world, final BlockPos blockPos, final BlockState blockState, final Random random) {
        this.animateTick(world, blockPos, blockState, random);
    }
    
    public final double getMaxZ() {
        return this.maxZ;
    }
    
    /**
     * Stops the entity's vertical motion on landing.
     */
    public void onLanded(final World world, final Entity entity) {
        entity.motionY = 0.0;
    }
    
    /**
     * This four-argument overload applies fall damage through entity.fall with a multiplier of
     * 1.0. The five-argument overload that takes a state is a separate empty hook, so an override
     * of one is not reached through the other.
     */
    public void onFallenUpon(final World world, final BlockPos blockPos, final Entity entity, final float n) {
        entity.fall(n, 1.0f);
    }
    
    /**
     * Weak power by this name reaches the four-argument getWeakPower, which returns 0. The
     * two-argument getWeakPower(World, BlockPos) is a different overload, and only
     * getComparatorInputOverride reads it.
     */
    public int getWeakPowerTo(final WorldView blockAccess, final BlockPos blockPos, final BlockState blockState, final Direction direction) {
        return this.getWeakPower(blockAccess, blockPos, blockState, direction);
    }
    
    public boolean isSolidBlock() {
        return true;
    }
    
    /**
     * On being added, the block notifies itself through the three-argument onNeighborChanged,
     * which ends at the empty three-argument updateTick. It never reaches the four-argument
     * neighbour chain or the scheduled random-tick chain.
     */
    public void onBlockAdded(final World world, final BlockPos blockPos, final BlockState blockState) {
        this.onNeighborChanged(world, blockPos, blockState);
    }
    
    /**
     * Uses the material's own colour as the map colour.
     */
    protected Block2(final Material material) {
        this(material, material.getColor());
    }
    
    /**
     * Field initialisers run before this body, so transparent, region and the sound regions are
     * already set. isFullCube and createStateContainer can be overridden and are called here, so a
     * subclass override runs before that subclass's own field initialisers and constructor body.
     */
    public Block2(final Material material, final MapColor mapColor) {
        this.slipperiness = 0.6f;
        this.material = material;
        this.mapColor = mapColor;
        // Every block starts as a full unit cube. Subclasses resize it later through the float
        // overload of setBlockBounds.
        this.setBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
        // fullBlock and lightValue are derived once from isFullCube. With the base result true,
        // fullBlock is true and lightValue is 255.
        this.fullBlock = this.isFullCube();
        this.lightValue = this.isFullCube() ? 255 : 0;
        this.normalCube = !material.isTranslucent();
        // The state table must exist before the default state can be taken from its base state,
        // hence this order.
        this.stateContainer = this.createStateContainer();
        this.setDefaultState(this.stateContainer.getBaseState());
    }
    
    public int getLightOpacity() {
        return this.lightOpacity;
    }
    
    /**
     * This World overload returns false. A call whose argument is typed WorldView selects the
     * other isPassable, which follows the isCollidable chain instead.
     */
    public boolean isPassable(final World world, final BlockPos blockPos) {
        return false;
    }
    
    /**
     * Bounds refresh. It ends in the empty setBlockBounds(WorldView, BlockPos), so bounds change
     * here only in subclasses that override a link. rayTrace calls this before testing faces.
     */
    public void onNeighborUpdate(final WorldView blockAccess, final BlockPos blockPos) {
        this.setBlockBoundsBasedOnState(blockAccess, blockPos);
    }
    
    /**
     * Returns canProvidePower, which is false in this class. canSpawnHereCheck requires this to be
     * false, and isPowerSource returns it.
     */
    public boolean isFlammable() {
        return this.canProvidePower();
    }
    
    /**
     * Adds the block-local bounds to the block position. Example: full bounds at position (10, 64,
     * -3) give a box from (10, 64, -3) to (11, 65, -2). The state argument is not read.
     */
    public BoundingBox getCollisionBoundingBox(final World world, final BlockPos blockPos, final BlockState blockState) {
        return new BoundingBox(blockPos.getX() + this.minX, blockPos.getY() + this.minY, blockPos.getZ() + this.minZ, blockPos.getX() + this.maxX, blockPos.getY() + this.maxY, blockPos.getZ() + this.maxZ);
    }
    
    /**
     * Clears the flag that isTransparent reports and returns this, so it can close a registry
     * chain.
     */
    protected Block2 setTransparent() {
        this.transparent = false;
        return this;
    }
    
    /**
     * Movement adjustment ends in modifyAcceleration, which returns the vector unchanged.
     */
    public Vector3d modifyMovement(final World world, final BlockPos blockPos, final Entity entity, final Vector3d vec3) {
        return this.modifyAcceleration(world, blockPos, entity, vec3);
    }
    
    public void onBlockPlaced(final World world, final BlockPos blockPos, final BlockState blockState) {
    }
    
    /**
     * Ignores position, side, hit point and placer: the state comes from the metadata argument
     * alone, through getStateFromMeta, which returns the default state in this class. The
     * eight-argument onBlockPlaced forwards here.
     */
    public BlockState getStateForPlacement(final World world, final BlockPos blockPos, final Direction direction, final float n, final float n2, final float n3, final int n4, final AbstractLivingEntity entity2) {
        return this.getStateFromMeta(n4);
    }
    
    /**
     * True when the material does not block movement. This is the end of the chain from
     * isPathfindable through isOpen, isBlockPowered, isPassable(WorldView), canDisplace and
     * canConnectTo.
     */
    public boolean isCollidable(final WorldView blockAccess, final BlockPos blockPos) {
        return !this.material.blocksMovement();
    }
    
    /**
     * isSolidCube and isSolidFullBlock compute the same test. isSolidCube feeds getShadeFactor and
     * isFullCubeLike.
     */
    public boolean isSolidCube() {
        return this.material.blocksMovement() && this.isTopSolid();
    }
    
    public boolean isSolidFullBlock() {
        return this.material.blocksMovement() && this.isTopSolid();
    }
    
    /**
     * Ambient-occlusion shade is 0.2 for a block whose material blocks movement and whose
     * isTopSolid is true, and 1.0 otherwise. getAmbientOcclusionLightValue returns this.
     */
    public float getShadeFactor() {
        return this.isSolidCube() ? 0.2f : 1.0f;
    }
    
    /**
     * End of the pick-block chain getPickBlock, getItem, getCollisionShape: the item is found from
     * this block with Block.getByKey.
     */
    public Block getItemBlock(final World world, final BlockPos blockPos) {
        return Block.getByKey(this);
    }
    
    /**
     * The dropped item comes from getItemDrop, which also uses Block.getByKey(this).
     * dropBlockWithChance calls this once per successful attempt and skips a null result.
     */
    public Block getItemDropped(final BlockState blockState, final Random random, final int n) {
        return this.getItemDrop(blockState, random, n);
    }
    
    /**
     * The four-argument scheduled tick goes to spreadMycelium and then randomUpdateTick, which is
     * empty. The random-tick chain through randomTick and onRandomTick ends up here as well.
     */
    public void updateTick(final World world, final BlockPos blockPos, final BlockState blockState, final Random random) {
        this.spreadMycelium(world, blockPos, blockState, random);
    }
    
    /**
     * This overload takes a CreativeTab and stores it in creativeTab. The Region overload further
     * down forwards to setRegion instead.
     */
    public Block2 setSoundType(final CreativeTab soundType) {
        this.creativeTab = soundType;
        return this;
    }
    
    /**
     * Pass-aware colour from the three-argument getColorMultiplier, 0xFFFFFF in this class.
     * getBlockColor calls this with pass 0.
     */
    public int colorMultiplier(final WorldView blockAccess, final BlockPos blockPos, final int n) {
        return this.getColorMultiplier(blockAccess, blockPos, n);
    }
    
    /**
     * Explosion path: onDestroyedByExplosion reaches here, and the chain ends at the empty
     * onBlockDestroyedByExplosion.
     */
    public void onBlockExploded(final World world, final BlockPos blockPos, final Explosion explosion) {
        this.onBlockDestroyedByExplosion(world, blockPos, explosion);
    }
    
    public boolean onBlockActivated(final World world, final BlockPos blockPos, final BlockState blockState, final PlayerEntity binding, final Direction direction, final float n, final float n2, final float n3) {
        return false;
    }
    
    /**
     * Block events with an id and a parameter go to eventReceived, which returns false in this
     * class. The four-argument onBlockEvent that takes a fortune is an unrelated overload that
     * drops items.
     */
    public boolean onBlockEvent(final World world, final BlockPos blockPos, final BlockState blockState, final int n, final int n2) {
        return this.onBlockEventReceived(world, blockPos, blockState, n, n2);
    }
    
    /**
     * getExpDrop gives the metadata through getMetaFromState, so overriding either one changes the
     * packed id. Example: id 35 with meta 14 packs to 35 + (14 << 12) = 57379, and getStateById
     * reverses it with 57379 & 0xFFF = 35 and (57379 >> 12) & 0xF = 14. Ids above 4095 or metadata
     * above 15 do not survive that round trip.
     */
    public static int getStateId(final BlockState blockState) {
        final Block2 block = blockState.getBlock();
        // block id in the low 12 bits, metadata above them
        return getBlockId(block) + (block.getExpDrop(blockState) << 12);
    }
    
    /**
     * The prefix comes from a string table. If setUnlocalizedName was never called, Java string
     * concatenation appends the text null. getLocalizedName builds its lookup key from this
     * result.
     */
    public String getUnlocalizedName() {
        return StringTable5.strings[0x1b7f & ~0x7886] + this.unlocalizedName;
    }
    
    /**
     * Reports isPrimary for the material of the block found at blockPos, not this block's
     * material. The direction is not consulted.
     */
    public boolean isSideSolid(final WorldView blockAccess, final BlockPos blockPos, final Direction direction) {
        return blockAccess.getBlockState(blockPos).getBlock().getMaterial().isPrimary();
    }
    
    /**
     * Adds at most one box: the one from getCollisionBox, and only when it is non-null and
     * intersects the mask. A null collision box therefore contributes nothing. The entity is not
     * read.
     */
    public void addCollisionBoxes(final World world, final BlockPos blockPos, final BlockState blockState, final BoundingBox aabb, final List<BoundingBox> list, final Entity entity) {
        final BoundingBox collisionBox = this.getCollisionBox(world, blockPos, blockState);
        if (collisionBox != null && aabb.intersects(collisionBox)) {
            list.add(collisionBox);
        }
    }
    
    /**
     * Removal goes to the three-argument randomTick, which is empty in this class. The
     * three-argument breakBlock reaches here.
     */
    public void onBlockRemoved(final World world, final BlockPos blockPos, final BlockState blockState) {
        this.randomTick(world, blockPos, blockState);
    }
    
    /**
     * Only property-free blocks can use this default. A null state, or one with an empty key set,
     * gives 0. A state with any property throws IllegalArgumentException. So a block with
     * properties must override this or getExpDrop before registerBlocks walks its states.
     */
    public int getMetaFromState(final BlockState blockState) {
        if (blockState != null && !blockState.getPropertyKeys().isEmpty()) {
            throw new IllegalArgumentException(KeyConstants.strings[0x2beb & 0x40b3] + blockState + KeyConstants.strings[0x40ac & ~0x7f5b]);
        }
        return 0;
    }
    
    /**
     * Runs only when world.isRemote is false. The number of attempts comes from
     * quantityDropped(fortune, rand), which is 1 in this class. Each attempt passes when
     * nextFloat() <= chance, so with chance 1.0 every attempt passes, since nextFloat stays below
     * 1, and with 0.5 about half do. Each passing attempt spawns one item of the dropped type,
     * with damage from getDamageValue, which is 0 in this class.
     */
    public void dropBlockWithChance(final World world, final BlockPos blockPos, final BlockState blockState, final float n, final int n2) {
        if (!world.isRemote) {
            for (int quantityDropped = this.quantityDropped(n2, world.rand), i = 0; i < quantityDropped; ++i) {
                if (world.rand.nextFloat() <= n) {
                    final Block itemDropped = this.getItemDropped(blockState, world.rand, n2);
                    if (itemDropped != null) {
                        spawnAsEntity(world, blockPos, new ItemStack(itemDropped, 1, this.getDamageValue(blockState)));
                    }
                }
            }
        }
    }
    
    /**
     * Reads the numeric id from REGISTRY. getIdFromBlock, getId, q and the Block2 overload of
     * getBlock all forward here.
     */
    public static int getBlockId(final Block2 block2) {
        return Block2.REGISTRY.getId(block2);
    }
    
    public final double getMaxX() {
        return this.maxX;
    }
    
    /**
     * isValidState, shouldRenderFace and canSpreadFrom end at canSpawnHere, which is true in this
     * class. The boolean argument is never read along the way.
     */
    public boolean isValidState(final BlockState blockState, final boolean b) {
        return this.shouldRenderFace(blockState, b);
    }
    
    public final double getMinZ() {
        return this.minZ;
    }
    
    public final double getMinX() {
        return this.minX;
    }
    
    /**
     * Chain getDamageValue(BlockState), damageDropped, getVariantMeta, which returns 0 here. It
     * supplies the damage of dropped stacks and the result of getDamageValue(World, BlockPos).
     */
    public int getDamageValue(final BlockState blockState) {
        return this.damageDropped(blockState);
    }
    
    /**
     * Two-argument overload returning 0, read only by getComparatorInputOverride. The
     * four-argument getWeakPower is separate.
     */
    public int getWeakPower(final World world, final BlockPos blockPos) {
        return 0;
    }
    
    public StateTable getStateContainer() {
        return this.stateContainer;
    }
    
    /**
     * Writes lightValue, not lightOpacity. lightValue is the field the constructor sets to 255 or
     * 0 and the ticking pass tests. Example: setLightOpacity(3) leaves lightValue at 3, so that
     * test does not mark the block, while setLightOpacity(0) does.
     */
    protected Block2 setLightOpacity(final int lightValue) {
        this.lightValue = lightValue;
        return this;
    }
    
    /**
     * Finds where the segment from vec3 to vec4 first meets this block's box. Bounds are refreshed
     * first through onNeighborUpdate, because subclasses may size them from the world state. The
     * segment is cut against each of the six face planes, hits outside their face are dropped, the
     * hit nearest the start wins, and the face it lay on gives the side. Returns null when no face
     * is hit.
     */
    public BlockTarget rayTrace(final World world, final BlockPos blockPos, final Vector3d vec3, final Vector3d vec4) {
        this.onNeighborUpdate(world, blockPos);
        // Moving both ends by the negated block position puts them in block-local space, where the
        // bounds can be compared directly.
        final Vector3d add = vec3.add(-blockPos.getX(), -blockPos.getY(), -blockPos.getZ());
        final Vector3d add2 = vec4.add(-blockPos.getX(), -blockPos.getY(), -blockPos.getZ());
        // Each getIntermediate call gives a point on the segment at the given coordinate on one
        // axis. The isWithin checks below accept a null result and treat it as outside.
        Vector3d intermediateWithXValue = add.getIntermediateWithXValue(add2, this.minX);
        Vector3d intermediateWithXValue2 = add.getIntermediateWithXValue(add2, this.maxX);
        Vector3d intermediateWithYValue = add.getIntermediateWithYValue(add2, this.minY);
        Vector3d intermediateWithYValue2 = add.getIntermediateWithYValue(add2, this.maxY);
        Vector3d intermediateWithZValue = add.getIntermediateWithZValue(add2, this.minZ);
        Vector3d intermediateWithZValue2 = add.getIntermediateWithZValue(add2, this.maxZ);
        // A hit on an X plane counts only if its Y and Z lie within the box. Hits on the Y planes
        // are tested on X and Z, and hits on the Z planes on X and Y.
        if (!this.isWithinYZBounds(intermediateWithXValue)) {
            intermediateWithXValue = null;
        }
        if (!this.isWithinYZBounds(intermediateWithXValue2)) {
            intermediateWithXValue2 = null;
        }
        if (!isWithinXZBounds(intermediateWithYValue)) {
            intermediateWithYValue = null;
        }
        if (!isWithinXZBounds(intermediateWithYValue2)) {
            intermediateWithYValue2 = null;
        }
        if (!isWithinXYBounds(intermediateWithZValue)) {
            intermediateWithZValue = null;
        }
        if (!isWithinXYBounds(intermediateWithZValue2)) {
            intermediateWithZValue2 = null;
        }
        // Keeps the surviving candidate nearest the start by squared distance. The comparison is
        // strict, so on a tie the earlier candidate in the order X-min, X-max, Y-min, Y-max,
        // Z-min, Z-max is kept. Example: a full cube traced from local (0.5, 2, 0.5) down to (0.5,
        // -1, 0.5) gives a maxY hit at distance squared 1 and a minY hit at 4, so the maxY point
        // wins.
        Vector3d vec5 = null;
        if (intermediateWithXValue != null && (vec5 == null || add.distanceSquared(intermediateWithXValue) < add.distanceSquared(vec5))) {
            vec5 = intermediateWithXValue;
        }
        if (intermediateWithXValue2 != null && (vec5 == null || add.distanceSquared(intermediateWithXValue2) < add.distanceSquared(vec5))) {
            vec5 = intermediateWithXValue2;
        }
        if (intermediateWithYValue != null && (vec5 == null || add.distanceSquared(intermediateWithYValue) < add.distanceSquared(vec5))) {
            vec5 = intermediateWithYValue;
        }
        if (intermediateWithYValue2 != null && (vec5 == null || add.distanceSquared(intermediateWithYValue2) < add.distanceSquared(vec5))) {
            vec5 = intermediateWithYValue2;
        }
        if (intermediateWithZValue != null && (vec5 == null || add.distanceSquared(intermediateWithZValue) < add.distanceSquared(vec5))) {
            vec5 = intermediateWithZValue;
        }
        if (intermediateWithZValue2 != null && (vec5 == null || add.distanceSquared(intermediateWithZValue2) < add.distanceSquared(vec5))) {
            vec5 = intermediateWithZValue2;
        }
        if (vec5 == null) {
            return null;
        }
        // The side is matched by reference identity against the chosen candidate, so the point
        // object itself must be kept, not a copy. maxY maps to UP, minX to WEST, minZ to NORTH,
        // and so on.
        Direction chatText2 = null;
        if (vec5 == intermediateWithXValue) {
            chatText2 = Direction.WEST;
        }
        if (vec5 == intermediateWithXValue2) {
            chatText2 = Direction.EAST;
        }
        if (vec5 == intermediateWithYValue) {
            chatText2 = Direction.DOWN;
        }
        if (vec5 == intermediateWithYValue2) {
            chatText2 = Direction.UP;
        }
        if (vec5 == intermediateWithZValue) {
            chatText2 = Direction.NORTH;
        }
        if (vec5 == intermediateWithZValue2) {
            chatText2 = Direction.SOUTH;
        }
        // The hit point is moved back to world coordinates. The BlockTarget carries it together
        // with the side and the block position.
        return new BlockTarget(vec5.add(blockPos.getX(), blockPos.getY(), blockPos.getZ()), chatText2, blockPos);
    }
    
    /**
     * Null-safe: a missing intersection is treated as outside. isWithinXZBounds and
     * isWithinXYBounds follow the same rule on their axes.
     */
    private boolean isWithinYZBounds(final Vector3d vec3) {
        return vec3 != null && vec3.yCoord >= this.minY && vec3.yCoord <= this.maxY && vec3.zCoord >= this.minZ && vec3.zCoord <= this.maxZ;
    }
    
    /**
     * Requires an opaque material, isTopSolid true and isFlammable false. isNormalCube and
     * isFullyOpaque return this result.
     */
    public boolean canSpawnHereCheck() {
        return this.material.isOpaque() && this.isTopSolid() && !this.isFlammable();
    }
    
    public void onEntityCollision(final World world, final BlockPos blockPos, final Entity entity) {
    }
    
    /**
     * Puts the block's registry key between two table strings.
     */
    @Override
    public String toString() {
        return KeyConstants.strings[0xa7 & ~0x3a41] + Block2.REGISTRY.getKey(this) + KeyConstants.strings[0x3a7 & 0xa7];
    }
    
    /**
     * Scales a fraction from 0 to 1 onto the range 0 to 15 and truncates. Values used in
     * registerBlocks: 1.0 gives 15, 0.9375 gives 14, 0.875 gives 13, 0.75 gives 11, 0.625 gives 9,
     * 0.5 gives 7, and 0.125 gives 1, from 1.875 truncated.
     */
    protected Block2 setLightOpacityFloat(final float n) {
        this.lightOpacity = (int)(15.0f * n);
        return this;
    }
    
    /**
     * Gates the silk-touch path in harvestBlock, so blocks with a block entity never take it.
     */
    protected boolean shouldCheckRender() {
        // With the base isTopSolid, which returns true, the result is just the negation of
        // hasBlockEntity.
        return this.isTopSolid() && !this.hasBlockEntity;
    }
    
    protected Block2 setRegion(final Region region) {
        // Chained assignment: all four sound fields end up holding the same region, so readers of
        // any of these names see the change.
        this.stepSound = this.particleInfo = this.soundType = region;
        this.region = region;
        return this;
    }
    
    public Block2 setUnlocalizedName(final String unlocalizedName) {
        this.unlocalizedName = unlocalizedName;
        return this;
    }
    
    /**
     * Null on either side gives false. Otherwise identity decides, or else the first block's
     * isEqualTo, which is identity unless overridden.
     */
    public static boolean isSameBlock(final Block2 block2, final Block2 block3) {
        return block2 != null && block3 != null && (block2 == block3 || block2.isEqualTo(block3));
    }
    
    /**
     * Called from the constructor. The default builds the table through createBlockState.
     */
    protected StateTable createStateContainer() {
        return this.createBlockState();
    }
    
    /**
     * Same box as getCollisionBoundingBox, but without a state argument. getSelectedBoundingBox
     * uses it.
     */
    public BoundingBox getBoundingBox(final World world, final BlockPos blockPos) {
        return new BoundingBox(blockPos.getX() + this.minX, blockPos.getY() + this.minY, blockPos.getZ() + this.minZ, blockPos.getX() + this.maxX, blockPos.getY() + this.maxY, blockPos.getZ() + this.maxZ);
    }
    
    /**
     * Placement check chain canPlaceBlockAt, canPlaceAt, canReceivePower, which tests whether the
     * block currently at the position has a pushable material. Both canPlaceBlockOnSide overloads
     * reach here through isSideSupported, so side and stack make no difference in this class.
     */
    public boolean canPlaceBlockAt(final World world, final BlockPos blockPos) {
        return this.canPlaceAt(world, blockPos);
    }
    
    public boolean canPlaceBlockOnSide(final World world, final BlockPos blockPos, final Direction direction, final ItemStack itemStack) {
        return this.canPlaceBlockOnSide(world, blockPos, direction);
    }
    
    public boolean canPlaceBlockOnSide(final World world, final BlockPos blockPos, final Direction direction) {
        return this.isSideSupported(world, blockPos, direction);
    }
    
    /**
     * Fraction of the block broken per call: break speed divided by hardness, then by 30 if the
     * player can harvest the block and by 100 if not. Example: speed 1 with hardness 1.5 gives
     * about 0.0222 when harvestable and 0.0067 when not. Negative hardness gives 0. Hardness 0 is
     * a float division, so it yields infinity or NaN rather than an exception.
     */
    public float getPlayerRelativeHardness(final PlayerEntity binding, final World world, final BlockPos blockPos) {
        final float f = this.getHardness(world, blockPos);
        if (f < 0.0f) {
            return 0.0f;
        }
        return binding.canHarvest(this) ? (binding.getBlockBreakSpeed(this) / f / 30.0f) : (binding.getBlockBreakSpeed(this) / f / 100.0f);
    }

    public float getPlayerRelativeBlockHardness(final PlayerEntity binding, final World world, final BlockPos blockPos) {
        return this.getPlayerRelativeHardness(binding, world, blockPos);
    }
    
    /**
     * Inverse of getStateId: the low 12 bits pick the block and the next 4 bits the metadata, and
     * higher bits are discarded. Here getStateFromMeta ignores the metadata, so only subclasses
     * that override it get back a non-default state.
     */
    public static BlockState getStateById(final int n) {
        return getBlockById(n & 0xFFF).getStateFromMeta(n >> 12 & 0xF);
    }
    
    /**
     * Collision with a state goes through onEntityCollision, onEntityCollidedWith and
     * onEntityCollided, which is empty. The three-argument chain that starts at onEntityWalk is
     * separate.
     */
    public void onEntityCollidedWithBlock(final World world, final BlockPos blockPos, final BlockState blockState, final Entity entity) {
        this.onEntityCollision(world, blockPos, blockState, entity);
    }
    
    public boolean hasRandomTicks() {
        return this.randomTicks;
    }
    
    protected Block2 setRandomTicks(final boolean randomTicks) {
        this.randomTicks = randomTicks;
        return this;
    }
    
    /**
     * Random-tick chain randomTick, onRandomTick, four-argument updateTick, spreadMycelium,
     * randomUpdateTick, so an override at any link receives random ticks.
     */
    public void randomTick(final World world, final BlockPos blockPos, final BlockState blockState, final Random random) {
        this.onRandomTick(world, blockPos, blockState, random);
    }
    
    /**
     * Final, and drops with certainty by passing chance 1.0 down through
     * dropBlockAsItemWithChance, onPlantGrow and dropBlockWithChance. harvestBlock, dropBlock,
     * onBlockBroken and the fortune overloads of breakBlock and onBlockEvent all call it.
     */
    public final void dropBlockAsItem(final World world, final BlockPos blockPos, final BlockState blockState, final int n) {
        this.dropBlockAsItemWithChance(world, blockPos, blockState, 1.0f, n);
    }
    
    /**
     * Acts only when world.isRemote is false and the game rule read here is true. Each axis gets a
     * random offset of nextFloat() * 0.5 + 0.25, which keeps the item within the middle half of
     * the block; a nextFloat of 0.4 gives 0.45. The default pickup delay is set before the item is
     * spawned.
     */
    public static void spawnAsEntity(final World world, final BlockPos blockPos, final ItemStack itemStack) {
        if (!world.isRemote && world.getGameRules().getBoolean(KeyConstants.strings[0x2ab5 & 0x40a5])) {
            final float n = 0.5f;
            final double n2 = world.rand.nextFloat() * n + (1.0f - n) * 0.5;
            final double n3 = world.rand.nextFloat() * n + (1.0f - n) * 0.5;
            final double n4 = world.rand.nextFloat() * n + (1.0f - n) * 0.5;
            final ItemEntity itemEntity = new ItemEntity(world, blockPos.getX() + n2, blockPos.getY() + n3, blockPos.getZ() + n4, itemStack);
            itemEntity.setDefaultPickupDelay();
            world.spawnEntity(itemEntity);
        }
    }
    
    /**
     * Reads the state at the position and returns its getDamageValue, through getMetaAt and
     * getMetaFromWorld.
     */
    public int getDamageValue(final World world, final BlockPos blockPos) {
        return this.getMetaAt(world, blockPos);
    }
    
    public boolean canDropFromExplosion(final Explosion explosion) {
        return true;
    }
    
    public void onBlockHarvested(final World world, final BlockPos blockPos, final BlockState blockState, final AbstractLivingEntity entity2, final ItemStack itemStack) {
    }
    
    /**
     * 0xFFFFFF, all 24 colour bits set.
     */
    public int getMapColorValue() {
        return 16777215;
    }
    
    /**
     * Also raises resistance to at least five times the hardness, so setter order matters.
     * Example: setHardness(2.0f).setResistance(10.0f) ends at 30, because setResistance overwrites
     * with 10 × 3. setResistance(1.0f).setHardness(2.0f) stores 3, which is then raised to 10. A
     * negative hardness never raises resistance.
     */
    protected Block2 setHardness(final float hardness) {
        this.hardness = hardness;
        if (this.resistance < hardness * 5.0f) {
            this.resistance = hardness * 5.0f;
        }
        return this;
    }
    
    /**
     * Stores hardness -1. The resistance floor is not applied, since -5 is below the starting
     * resistance of 0. setNoFlammable forwards here.
     */
    protected Block2 setUnbreakable() {
        this.setHardness(-1.0f);
        return this;
    }
    
    public boolean isAirBlock() {
        return false;
    }
    
    /**
     * Returns true in this class. isSolidCube, isSolidFullBlock, canSpawnHereCheck and
     * shouldCheckRender all depend on it.
     */
    public boolean isTopSolid() {
        return true;
    }
    
    public int getMapColorFromState(final BlockState blockState) {
        return this.getRenderColor(blockState);
    }
    
    /**
     * Final, and the only writer of the six bound fields. The constructor calls it with a unit
     * cube, and subclasses reach it through the float overload of setBlockBounds.
     */
    protected final void setBounds(final float n, final float n2, final float n3, final float n4, final float n5, final float n6) {
        this.minX = n;
        this.minY = n2;
        this.minZ = n3;
        this.maxX = n4;
        this.maxY = n5;
        this.maxZ = n6;
    }
    
    /**
     * Empty. The no-argument randomTick and setBlockBoundsForItemRender end here, so an override
     * here is what those names reach.
     */
    public void resetBlockBounds() {
    }
    
    public boolean isEqualTo(final Block2 block2) {
        return this == block2;
    }
    
    private static void registerBlock(final int n, final ResourceLocation resourceLocation, final Block2 block2) {
        Block2.REGISTRY.register(n, resourceLocation, block2);
    }
    
    /**
     * Wraps a string key in a ResourceLocation. registerBlocks uses this for every id except 0,
     * which passes AIR_KEY directly.
     */
    private static void registerBlock(final int n, final String s, final Block2 block2) {
        registerBlock(n, new ResourceLocation(s), block2);
    }
    
    /**
     * Does not depend on position in this class. getPlayerRelativeHardness reads hardness through
     * this method, so a subclass can vary it by position.
     */
    public float getHardness(final World world, final BlockPos blockPos) {
        return this.hardness;
    }
    
    public BlockState getRenderState(final BlockState blockState) {
        return blockState;
    }
    
    public boolean isTransparent() {
        return this.transparent;
    }
    
    public boolean hasBlockEntity() {
        return this.hasBlockEntity;
    }
    
    /**
     * Returns the stored state unchanged. resolveState forwards here.
     */
    public BlockState getActualState(final BlockState blockState, final WorldView blockAccess, final BlockPos blockPos) {
        return blockState;
    }
    
    /**
     * Neighbour change with the neighbour block: neighborChanged, the four-argument
     * onNeighborChanged, then onNeighborBlockChange, which is empty.
     */
    public void onNeighborChange(final World world, final BlockPos blockPos, final BlockState blockState, final Block2 block2) {
        this.neighborChanged(world, blockPos, blockState, block2);
    }
    
    public void onBlockDestroyedBy(final World world, final BlockPos blockPos, final BlockState blockState, final PlayerEntity binding) {
    }
    
    /**
     * Creates and registers ids 0 to 197 in source order, then runs validateKey, then the ticking
     * pass, then the state-id pass. Each entry builds its block and configures it through chained
     * setters before registering it, so each line follows the setters' order rules, notably
     * setHardness before setResistance. Both final passes iterate REGISTRY, so every block must
     * already be registered when they start.
     */
    public static void registerBlocks() {
        // Id 0 uses AIR_KEY, the same key the registry was constructed with.
        registerBlock(0, Block2.AIR_KEY, new AirBlock().setUnlocalizedName(KeyTable2.strings[~0x4d1c & 0x6e0]));
        registerBlock(1, KeyTable.strings[0x324 & ~0x392a], new StoneBlock().setHardness(1.5f).setResistance(10.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyTable.strings[0x2a04 & 0x347]));
        registerBlock(2, StringTable.strings[0x23f & 0x3eb], new GrassBlock().setHardness(0.6f).setRegion(Block2.REGION_4).setUnlocalizedName(StringTable.strings[~0x6dd4 & 0xaab]));
        registerBlock(3, KeyTable.strings[0x22b & 0x620f], new TypedBlock().setHardness(0.5f).setRegion(Block2.REGION_2).setUnlocalizedName(KeyTable.strings[0x3e1b & 0x30f]));
        // Blocks kept in locals are passed to later StairBlock, SignBlock, LinkedCropBlock and
        // GlowstoneBlock entries, or are tested in the ticking pass. They must therefore be
        // created before the lines that use them.
        final Block2 block1;
        // block1 is reused for the stairs at id 67 and the wall at id 139.
        registerBlock(4, StringTable.strings[0x220d & 0x4a2d], block1 = new Block2(Material.STONE_HARD).setHardness(2.0f).setResistance(10.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyTable.strings[0xa7d & ~0x7822]).setSoundType(CreativeTab.VOID_CATEGORY));
        final Block2 block2;
        // block2's default state with a VARIANT value gives the wooden stairs at ids 53, 134 to
        // 136, 163 and 164.
        registerBlock(5, KeyConstants.strings[0x10f9 & ~0x7757], block2 = new MultiVariantBlock().setHardness(2.0f).setResistance(5.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyTable2.strings[0x137f & 0x7bf]));
        registerBlock(6, KeyTable2.strings[0x4b40 & 0x2347], new StructureSaplingBlock().setHardness(0.0f).setRegion(Block2.REGION_4).setUnlocalizedName(KeyTable2.strings[0x53c0 & 0x343]));
        // Unbreakable first, then resistance 6.0E6: the stored resistance is 1.8E7, so
        // getExplosionResistance returns 3.6E6, and hardness -1 makes getPlayerRelativeHardness
        // return 0.
        registerBlock(7, StringTable.strings[~0x29ba & 0x305], new Block2(Material.STONE_HARD).setUnbreakable().setResistance(6.0E6f).setRegion(Block2.REGION_1).setUnlocalizedName(StringTable.strings[0x1a2f & 0x2245]).setTransparent().setSoundType(CreativeTab.VOID_CATEGORY));
        // setLightOpacity(3) writes lightValue, so this block's ticking flag rests on the ticking
        // pass's other conditions.
        registerBlock(8, KeyConstants.strings[~0x7752 & 0x61ab], new FlowingFluidBlock(Material.FIRE_LIKE).setHardness(100.0f).setLightOpacity(3).setUnlocalizedName(StringTable2.strings[0x8bc & ~0x6947]).setTransparent());
        registerBlock(9, StringTable2.strings[~0x7545 & 0x34fc], new StillFluidBlock(Material.FIRE_LIKE).setHardness(100.0f).setLightOpacity(3).setUnlocalizedName(StringTable2.strings[0x54ba & ~0x7f46]).setTransparent());
        // setLightOpacityFloat(1.0f) gives lightOpacity 15, which getLightOpacity and
        // getLightValue(BlockState) return.
        registerBlock(10, KeyConstants.strings[0x8aa & 0x1eb], new FlowingFluidBlock(Material.METAL_LIKE).setHardness(100.0f).setLightOpacityFloat(1.0f).setUnlocalizedName(StringTable.strings[0x2861 & ~0x7ffe]).setTransparent());
        registerBlock(11, StringTable.strings[0x881 & 0x1025], new StillFluidBlock(Material.METAL_LIKE).setHardness(100.0f).setLightOpacityFloat(1.0f).setUnlocalizedName(StringTable.strings[0xd83 & ~0x5fbe]).setTransparent());
        registerBlock(12, KeyTable.strings[0x61a & 0xa5f], new SandBlock().setHardness(0.5f).setRegion(Block2.REGION_12).setUnlocalizedName(KeyTable.strings[0x279a & ~0x7585]));
        registerBlock(13, StringTable.strings[0x222c & ~0x7dd3], new GravelBlock().setHardness(0.6f).setRegion(Block2.REGION_2).setUnlocalizedName(StringTable.strings[0x62d & 0xaec]));
        registerBlock(14, StringTable.strings[0x122a & 0x262e], new StoneOreBlock().setHardness(3.0f).setResistance(5.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[0x25ab & 0x2ab]));
        registerBlock(15, StringTable.strings[~0x5d82 & 0x46b4], new StoneOreBlock().setHardness(3.0f).setResistance(5.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[0x40ac & 0x30bd]));
        registerBlock(16, StringTable.strings[0x224d & ~0x74f1], new StoneOreBlock().setHardness(3.0f).setResistance(5.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[0x79ed & 0x4ad]));
        registerBlock(17, KeyTable2.strings[0x741 & 0xb63], new LogBlock().setUnlocalizedName(KeyTable2.strings[~0x2c14 & 0x751]));
        registerBlock(18, KeyTable2.strings[0x5b5b & 0x3e2], new RedstoneDiode().setUnlocalizedName(KeyTable2.strings[0x356 & ~0x58b5]));
        registerBlock(19, KeyTable.strings[0x4274 & 0x62c], new SpongeBlock().setHardness(0.6f).setRegion(Block2.REGION_4).setUnlocalizedName(KeyTable.strings[~0x7d4a & 0x4364]));
        registerBlock(20, KeyTable.strings[~0x338c & 0x1fb], new ZeroQuantityBlock(Material.ELECTRIC_AIR, false).setHardness(0.3f).setRegion(Block2.REGION_7).setUnlocalizedName(KeyTable.strings[0x4873 & 0x17f]));
        registerBlock(21, StringTable.strings[0x227f & 0x1639], new StoneOreBlock().setHardness(3.0f).setResistance(5.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[~0x4750 & 0x2ae]));
        registerBlock(22, StringTable.strings[0x2238 & ~0x3dc2], new Block2(Material.WATER_LIKE, MapColor.LIGHT_BLUE).setHardness(3.0f).setResistance(5.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[0xaf & ~0x7d50]).setSoundType(CreativeTab.VOID_CATEGORY));
        // With no setResistance call, the floor from setHardness remains: 3.5 × 5 = 17.5 stored,
        // so getExplosionResistance returns 3.5.
        registerBlock(23, StringTable.strings[0x6236 & 0x29c], new DispenserBlock().setHardness(3.5f).setRegion(Block2.REGION_1).setUnlocalizedName(StringTable.strings[~0x4c42 & 0xe14]));
        final Block2 block3;
        registerBlock(24, KeyTable.strings[0xa26 & 0x5326], block3 = new SandstoneBlock().setRegion(Block2.REGION_1).setHardness(0.8f).setUnlocalizedName(KeyTable2.strings[0x1743 & 0x4353]));
        registerBlock(25, StringTable.strings[0x3f46 & ~0x7d93], new BlockNoteblock().setHardness(0.8f).setUnlocalizedName(KeyConstants.strings[0x20b9 & 0x4b0]));
        registerBlock(26, StringTable.strings[0x2fe & 0x3ac6], new DoorBlock().setRegion(Block2.REGION_6).setHardness(0.2f).setUnlocalizedName(StringTable.strings[0x22c7 & 0x42e6]).setTransparent());
        registerBlock(27, StringTable.strings[0x5f28 & 0x2bc], new PoweredRailBlock().setHardness(0.7f).setRegion(Block2.REGION_10).setUnlocalizedName(KeyConstants.strings[0xab1 & 0x4b1]));
        registerBlock(28, StringTable.strings[~0x6d86 & 0xb11], new DetectorRail().setHardness(0.7f).setRegion(Block2.REGION_10).setUnlocalizedName(KeyConstants.strings[0x78b6 & 0xb2]));
        registerBlock(29, StringTable.strings[0x12da & 0x258], new PistonBlock(true).setUnlocalizedName(KeyConstants.strings[0x14bb & ~0x3d0c]));
        registerBlock(30, StringTable.strings[0xe63 & 0x22ff], new WebBlock().setLightOpacity(1).setHardness(4.0f).setUnlocalizedName(StringTable.strings[0x267 & 0x27b]));
        registerBlock(31, KeyConstants.strings[0xb4 & 0x34b4], new ShrubBlock().setHardness(0.0f).setRegion(Block2.REGION_4).setUnlocalizedName(KeyConstants.strings[~0x3f4b & 0xab4]));
        registerBlock(32, KeyConstants.strings[0x3fd & ~0x7f48], new DeadBushBlock().setHardness(0.0f).setRegion(Block2.REGION_4).setUnlocalizedName(KeyConstants.strings[0x6b5 & 0xfd]));
        registerBlock(33, StringTable.strings[0x7a58 & 0x3e9], new PistonBlock(false).setUnlocalizedName(KeyConstants.strings[0x60f6 & 0x14b6]));
        registerBlock(34, KeyConstants.strings[~0x3708 & 0x30bf], new PistonHeadBlock().setUnlocalizedName(KeyConstants.strings[~0x5c48 & 0x48f6]));
        registerBlock(35, KeyConstants.strings[0xbc & ~0x5f07], new ColoredBlock(Material.FLAMMABLE_CLOTH).setHardness(0.8f).setRegion(Block2.REGION_8).setUnlocalizedName(KeyTable2.strings[0x23c7 & 0x34d]));
        registerBlock(36, KeyConstants.strings[~0x7f42 & 0x1bbb], new SpecialBlockA());
        registerBlock(37, KeyConstants.strings[0x21fa & 0x4bb], new DefaultPlantBlock().setHardness(0.0f).setRegion(Block2.REGION_4).setUnlocalizedName(KeyConstants.strings[~0x7f44 & 0x1abf]));
        registerBlock(38, KeyConstants.strings[0x6bbf & 0x4bc], new SpecialBlockC().setHardness(0.0f).setRegion(Block2.REGION_4).setUnlocalizedName(KeyConstants.strings[~0x6f42 & 0x6bbd]));
        final Block2 block4;
        // block4 and block5 feed the two giant-mushroom entries at ids 99 and 100. A light
        // fraction of 0.125 gives lightOpacity 1.
        registerBlock(39, StringTable.strings[0x209 & 0x279], block4 = new MushroomBlock().setHardness(0.0f).setRegion(Block2.REGION_4).setLightOpacityFloat(0.125f).setUnlocalizedName(KeyConstants.strings[0x6dff & ~0x7f41]));
        final Block2 block5;
        registerBlock(40, StringTable.strings[0x353 & ~0x6d8e], block5 = new MushroomBlock().setHardness(0.0f).setRegion(Block2.REGION_4).setUnlocalizedName(KeyConstants.strings[0x1abe & 0x20bf]));
        registerBlock(41, StringTable.strings[~0x7dd2 & 0x2b7b], new Block2(Material.WATER_LIKE, MapColor.WHITE).setHardness(3.0f).setResistance(10.0f).setRegion(Block2.REGION_10).setUnlocalizedName(KeyConstants.strings[0x43bf & ~0x7300]).setSoundType(CreativeTab.VOID_CATEGORY));
        registerBlock(42, StringTable.strings[0x3b3 & 0x3233], new Block2(Material.WATER_LIKE, MapColor.SILVER).setHardness(5.0f).setResistance(10.0f).setRegion(Block2.REGION_10).setUnlocalizedName(KeyConstants.strings[0xe8 & 0x29c3]).setSoundType(CreativeTab.VOID_CATEGORY));
        registerBlock(43, KeyConstants.strings[~0x7f3c & 0x1ae5], new AlwaysTrueBlockA().setHardness(2.0f).setResistance(10.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyTable2.strings[~0x34b9 & 0x3ce]));
        registerBlock(44, KeyTable.strings[0x423f & 0x77f], new NonCollidingBlockA().setHardness(2.0f).setResistance(10.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyTable2.strings[0x275e & 0x346]));
        final Block2 block6;
        // block6 is reused for the stairs at id 108.
        registerBlock(45, StringTable.strings[0x4ab7 & 0x220f], block6 = new Block2(Material.STONE_HARD, MapColor.ORANGE_TINT).setHardness(2.0f).setResistance(10.0f).setRegion(Block2.REGION_1).setUnlocalizedName(StringTable.strings[0x22b9 & ~0x6942]).setSoundType(CreativeTab.VOID_CATEGORY));
        registerBlock(46, StringTable.strings[0x325d & ~0x7c02], new ExplosiveBlock().setHardness(0.0f).setRegion(Block2.REGION_4).setUnlocalizedName(StringTable.strings[0x35d & ~0x5d80]));
        registerBlock(47, StringTable2.strings[0x5773 & 0x23a6], new BookshelfBlock().setHardness(1.5f).setRegion(Block2.REGION_6).setUnlocalizedName(StringTable2.strings[0x1736 & 0xb2a]));
        registerBlock(48, StringTable.strings[~0x7d81 & 0x6be], new Block2(Material.STONE_HARD).setHardness(2.0f).setResistance(10.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[0x29c6 & ~0x7f3d]).setSoundType(CreativeTab.VOID_CATEGORY));
        // Hardness 50 first raises resistance to 250, then setResistance(2000.0f) overwrites it
        // with 6000, so getExplosionResistance returns 1200.
        registerBlock(49, StringTable.strings[~0x35b9 & 0x1646], new ObsidianBlock().setHardness(50.0f).setResistance(2000.0f).setRegion(Block2.REGION_1).setUnlocalizedName(StringTable.strings[0x1746 & ~0x3d20]));
        registerBlock(50, StringTable.strings[0x25e & 0x27e], new TorchBlock().setHardness(0.0f).setLightOpacityFloat(0.9375f).setRegion(Block2.REGION_6).setUnlocalizedName(StringTable.strings[0x25f & ~0x30a1]));
        registerBlock(51, StringTable.strings[0x41f9 & ~0x700e], new FireBlock().setHardness(0.0f).setLightOpacityFloat(1.0f).setRegion(Block2.REGION_8).setUnlocalizedName(StringTable.strings[~0x7e06 & 0x15f7]).setTransparent());
        registerBlock(52, StringTable.strings[0x391 & 0x771], new MobSpawnerBlock().setHardness(5.0f).setRegion(Block2.REGION_10).setUnlocalizedName(StringTable.strings[0x476d & ~0x6417]).setTransparent());
        registerBlock(53, StringTable.strings[0x2755 & 0x24f], new StairBlock(block2.getDefaultState().withProperty(MultiVariantBlock.VARIANT, BlockVariant.OAK)).setUnlocalizedName(KeyConstants.strings[0x26cb & 0x50e7]));
        registerBlock(54, StringTable.strings[0x267 & 0x1666], new ChestBlock(0).setHardness(2.5f).setRegion(Block2.REGION_6).setUnlocalizedName(StringTable.strings[0xa67 & 0x3276]));
        registerBlock(55, KeyConstants.strings[0x17c4 & 0x40d5], new PowerDustBlock().setHardness(0.0f).setRegion(Block2.REGION_3).setUnlocalizedName(KeyConstants.strings[0x42d7 & 0x3ccd]).setTransparent());
        registerBlock(56, StringTable.strings[0xb13 & 0x2253], new StoneOreBlock().setHardness(3.0f).setResistance(5.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[~0x2f20 & 0x20c6]));
        registerBlock(57, StringTable.strings[~0x51ed & 0x4312], new Block2(Material.WATER_LIKE, MapColor.CYAN).setHardness(5.0f).setResistance(10.0f).setRegion(Block2.REGION_10).setUnlocalizedName(KeyConstants.strings[0x2c7 & ~0x7b38]).setSoundType(CreativeTab.VOID_CATEGORY));
        registerBlock(58, StringTable.strings[0x124e & ~0x7df0], new CraftingTableBlock().setHardness(2.5f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[~0x3f37 & 0x11df]));
        registerBlock(59, StringTable.strings[0x2de & 0x78e], new FarmlandCropBlock().setUnlocalizedName(KeyConstants.strings[0x18d9 & 0x20c9]));
        final Block2 block7;
        // block7 is the block the ticking pass compares by identity, so this id-60 block is marked
        // ticking unless its material is AIR.
        registerBlock(60, KeyConstants.strings[0x78ca & ~0x7e21], block7 = new FarmlandBlock().setHardness(0.6f).setRegion(Block2.REGION_2).setUnlocalizedName(KeyConstants.strings[0x9da & 0x22ee]));
        registerBlock(61, StringTable.strings[0x4225 & 0x1f25], new SmokeFacingBlock(false).setHardness(3.5f).setRegion(Block2.REGION_1).setUnlocalizedName(StringTable.strings[0x625 & 0x327]).setSoundType(CreativeTab.WATER_CATEGORY));
        registerBlock(62, KeyConstants.strings[0x20db & 0x1bcb], new SmokeFacingBlock(true).setHardness(3.5f).setRegion(Block2.REGION_1).setLightOpacityFloat(0.875f).setUnlocalizedName(StringTable.strings[~0x719a & 0x2325]));
        registerBlock(63, KeyConstants.strings[0xcc & ~0x6f21], new StandingSignBlock().setHardness(1.0f).setRegion(Block2.REGION_6).setUnlocalizedName(StringTable.strings[0x12e9 & ~0x7d56]).setTransparent());
        registerBlock(64, KeyTable2.strings[~0x3c65 & 0x23ae], new DiodeBlock(Material.LEAF).setHardness(3.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyTable2.strings[~0x5864 & 0xb8b]).setTransparent());
        registerBlock(65, StringTable2.strings[0x70b6 & 0x5b6], new WallMountedBlock().setHardness(0.4f).setRegion(Block2.REGION_9).setUnlocalizedName(StringTable2.strings[~0x7e49 & 0x60b6]));
        registerBlock(66, StringTable.strings[0x4a6c & 0x24c], new RailBlock().setHardness(0.7f).setRegion(Block2.REGION_10).setUnlocalizedName(StringTable.strings[~0x7d92 & 0x635c]));
        registerBlock(67, StringTable.strings[~0x7923 & 0x425c], new StairBlock(block1.getDefaultState()).setUnlocalizedName(KeyConstants.strings[0x4cf & 0x1cd]));
        registerBlock(68, KeyConstants.strings[0x60cf & 0x14ee], new WallSignBlock().setHardness(1.0f).setRegion(Block2.REGION_6).setUnlocalizedName(StringTable.strings[0x53a9 & ~0x5940]).setTransparent());
        registerBlock(69, StringTable.strings[~0x3dc5 & 0x22fa], new LeverBlock().setHardness(0.5f).setRegion(Block2.REGION_6).setUnlocalizedName(StringTable.strings[~0x7dc0 & 0x3e3a]));
        registerBlock(70, StringTable.strings[0x27b & ~0x2524], new PressurePlate(Material.STONE_HARD, PressureSensitivity.SENSITIVITY_A).setHardness(0.5f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[~0x5e30 & 0x5cef]));
        registerBlock(71, StringTable.strings[0x6b4 & 0x2f4], new DiodeBlock(Material.WATER_LIKE).setHardness(5.0f).setRegion(Block2.REGION_10).setUnlocalizedName(KeyTable2.strings[0x138f & ~0x7061]).setTransparent());
        registerBlock(72, StringTable.strings[~0x7092 & 0x2e5], new PressurePlate(Material.LEAF, PressureSensitivity.SENSITIVITY_B).setHardness(0.5f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0x46f8 & 0x28d3]));
        registerBlock(73, StringTable.strings[0x2ff & 0x3e4f], new BlockRedstoneOre(false).setHardness(3.0f).setResistance(5.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[0x20f9 & 0x48d3]).setSoundType(CreativeTab.VOID_CATEGORY));
        registerBlock(74, KeyConstants.strings[~0x7801 & 0x58d2], new BlockRedstoneOre(true).setLightOpacityFloat(0.625f).setHardness(3.0f).setResistance(5.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[~0x772c & 0x40f9]));
        registerBlock(75, KeyConstants.strings[0x30d3 & 0x40df], new BlockRedstoneTorch(false).setHardness(0.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0x44d4 & 0x1fd]));
        registerBlock(76, StringTable.strings[~0x7daf & 0x6378], new BlockRedstoneTorch(true).setHardness(0.0f).setLightOpacityFloat(0.5f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0x8d6 & 0xd4]).setSoundType(CreativeTab.FIRE_CATEGORY));
        registerBlock(77, StringTable.strings[0x2ff & ~0x6ca5], new StoneButtonBlock().setHardness(0.5f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[0x1dd & ~0x1f28]));
        // setLightOpacity(0) after construction sets lightValue to 0, which by itself makes the
        // ticking pass mark this block, material AIR aside.
        registerBlock(78, StringTable.strings[0x235d & 0x42f5], new LayeredSnowBlock().setHardness(0.1f).setRegion(Block2.REGION_11).setUnlocalizedName(KeyTable.strings[0x3068 & 0x96b]).setLightOpacity(0));
        registerBlock(79, StringTable.strings[0x6337 & 0x271], new IceBlock().setHardness(0.5f).setLightOpacity(3).setRegion(Block2.REGION_7).setUnlocalizedName(StringTable.strings[0x637 & 0x5b31]));
        registerBlock(80, KeyTable.strings[0x868 & 0x60e8], new SnowBlock().setHardness(0.2f).setRegion(Block2.REGION_11).setUnlocalizedName(KeyTable.strings[0x32fb & 0x16c]));
        registerBlock(81, StringTable2.strings[0x4db & ~0x6604], new CactusBlock().setHardness(0.4f).setRegion(Block2.REGION_8).setUnlocalizedName(StringTable2.strings[~0x7c24 & 0x20fb]));
        registerBlock(82, StringTable.strings[0x220a & ~0x7995], new ClayBlock().setHardness(0.6f).setRegion(Block2.REGION_2).setUnlocalizedName(StringTable.strings[0x230a & 0x61a]));
        registerBlock(83, StringTable.strings[~0x2500 & 0x2bb], new GrowingStalkBlock().setHardness(0.0f).setRegion(Block2.REGION_4).setUnlocalizedName(StringTable.strings[0x46bf & 0x2bb]).setTransparent());
        registerBlock(84, StringTable.strings[~0x3cc8 & 0x2a36], new JukeboxBlock().setHardness(2.0f).setResistance(10.0f).setRegion(Block2.REGION_1).setUnlocalizedName(StringTable.strings[~0x75c9 & 0x637]));
        registerBlock(85, KeyConstants.strings[0x9f7 & ~0x7f29], new ConnectingFenceBlock(Material.LEAF, BlockVariant.OAK.getMapColor()).setHardness(2.0f).setResistance(5.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[~0x6f09 & 0x1d7]));
        final Block2 block8;
        registerBlock(86, StringTable.strings[0x2ef & 0x4749], block8 = new PumpkinBlock().setHardness(1.0f).setRegion(Block2.REGION_6).setUnlocalizedName(StringTable.strings[0x269 & 0x53cb]));
        registerBlock(87, StringTable.strings[0x252 & ~0x381f], new ThinBlock().setHardness(0.4f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[0x3df & 0x44f7]));
        registerBlock(88, StringTable.strings[0x256 & ~0x6880], new SoulSandBlock().setHardness(0.5f).setRegion(Block2.REGION_12).setUnlocalizedName(KeyConstants.strings[0x40de & ~0x6e27]));
        registerBlock(89, StringTable.strings[0x522f & 0x6a7], new GlowstoneBlock(Material.ELECTRIC_AIR).setHardness(0.3f).setRegion(Block2.REGION_7).setLightOpacityFloat(1.0f).setUnlocalizedName(KeyConstants.strings[0x11d9 & 0x48ff]));
        // Setting hardness -1 directly has the same effect on hardness as setUnbreakable.
        registerBlock(90, KeyTable.strings[~0x7e0d & 0x3673], new PortalBlock().setHardness(-1.0f).setRegion(Block2.REGION_7).setLightOpacityFloat(0.75f).setUnlocalizedName(KeyTable.strings[0x6a72 & ~0x7b8c]));
        registerBlock(91, StringTable.strings[0x427e & 0x1bbc], new PumpkinBlock().setHardness(1.0f).setRegion(Block2.REGION_6).setLightOpacityFloat(1.0f).setUnlocalizedName(KeyConstants.strings[0x25fa & ~0x6d25]));
        registerBlock(92, StringTable.strings[~0x6038 & 0x22dd], new CropBlock().setHardness(0.5f).setRegion(Block2.REGION_8).setUnlocalizedName(StringTable.strings[0x22cd & 0x4be7]).setTransparent());
        registerBlock(93, KeyConstants.strings[0x49db & 0x30df], new BlockRedstoneRepeater(false).setHardness(0.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyTable2.strings[0x1fff & 0x239c]).setTransparent());
        registerBlock(94, KeyConstants.strings[0xde & 0xbdd], new BlockRedstoneRepeater(true).setHardness(0.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyTable2.strings[0x39d & ~0x1463]).setTransparent());
        registerBlock(95, KeyConstants.strings[0x4dd & 0x20ff], new StainedGlassBlock(Material.ELECTRIC_AIR).setHardness(0.3f).setRegion(Block2.REGION_7).setUnlocalizedName(KeyTable2.strings[~0x7080 & 0x43cf]));
        registerBlock(96, StringTable.strings[0x25f & 0x46df], new TrapDoor(Material.LEAF).setHardness(3.0f).setRegion(Block2.REGION_6).setUnlocalizedName(StringTable.strings[0x35f & 0x12df]).setTransparent());
        registerBlock(97, KeyConstants.strings[0x18fe & 0x24de], new MonsterEggBlock().setHardness(0.75f).setUnlocalizedName(KeyTable2.strings[0x3c7 & ~0x58b8]));
        final Block2 block9;
        registerBlock(98, KeyTable.strings[0x265d & 0x425f], block9 = new StoneBrickBlock().setHardness(1.5f).setResistance(10.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyTable2.strings[0xfc8 & 0x369]));
        registerBlock(99, StringTable.strings[0x23d3 & 0x1b13], new GiantMushroomBlock(Material.LEAF, MapColor.PURPLE, block4).setHardness(0.2f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0xfe & 0x40be]));
        registerBlock(100, StringTable.strings[0x355 & 0x1396], new GiantMushroomBlock(Material.LEAF, MapColor.ORANGE_TINT, block5).setHardness(0.2f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0x41fe & 0xabe]));
        registerBlock(101, StringTable.strings[0x533a & 0x272], new PaneBlock2(Material.WATER_LIKE, true).setHardness(5.0f).setResistance(10.0f).setRegion(Block2.REGION_10).setUnlocalizedName(KeyConstants.strings[0xdf & 0x40df]));
        registerBlock(102, StringTable.strings[0x226 & ~0x7498], new PaneBlock2(Material.ELECTRIC_AIR, false).setHardness(0.3f).setRegion(Block2.REGION_7).setUnlocalizedName(KeyConstants.strings[0x46f5 & 0x10e8]));
        final Block2 block10;
        // block10 and block8 become the targets of the two StemBlock entries at ids 105 and 104.
        registerBlock(103, StringTable.strings[0x13bd & 0x27f], block10 = new MelonBlock().setHardness(1.0f).setRegion(Block2.REGION_6).setUnlocalizedName(StringTable.strings[0x42ea & 0x1aca]));
        registerBlock(104, KeyConstants.strings[0x6eb & 0x58f1], new StemBlock(block8).setHardness(0.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0x25e2 & 0x2f2]));
        registerBlock(105, KeyConstants.strings[0x12eb & 0x5f3], new StemBlock(block10).setHardness(0.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0x2e3 & ~0x7b1d]));
        registerBlock(106, StringTable.strings[0x761 & 0x42e1], new VineBlock().setHardness(0.2f).setRegion(Block2.REGION_4).setUnlocalizedName(StringTable.strings[~0x799a & 0x2e1]));
        registerBlock(107, KeyConstants.strings[0xe4 & ~0x3e0b], new FenceGateBlock(BlockVariant.OAK).setHardness(2.0f).setResistance(5.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0xbed & 0x10f5]));
        registerBlock(108, StringTable.strings[~0x3cf6 & 0x608], new StairBlock(block6.getDefaultState()).setUnlocalizedName(KeyConstants.strings[~0x1e18 & 0x10fe]));
        registerBlock(109, StringTable.strings[0x359 & ~0x6986], new StairBlock(block9.getDefaultState().withProperty(StoneBrickBlock.VARIANT, StoneBrickVariant.DEFAULT)).setUnlocalizedName(KeyConstants.strings[0x15ff & 0x20e7]));
        registerBlock(110, StringTable.strings[0x2e7f & 0x123f], new MyceliumBlock().setHardness(0.6f).setRegion(Block2.REGION_4).setUnlocalizedName(KeyConstants.strings[~0x7b17 & 0x1e8]));
        registerBlock(111, StringTable.strings[0x2b67 & ~0x399d], new LilyPadBlock().setHardness(0.0f).setRegion(Block2.REGION_4).setUnlocalizedName(StringTable.strings[0x3f2 & ~0x699d]));
        final Block2 block11;
        registerBlock(112, StringTable.strings[0x3b5b & 0x245], block11 = new ThinTopBlock().setHardness(2.0f).setResistance(10.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[0xe9 & ~0x3f16]).setSoundType(CreativeTab.VOID_CATEGORY));
        registerBlock(113, StringTable.strings[0x4242 & 0x2b47], new ConnectingFenceBlock(Material.STONE_HARD, MapColor.RED_BROWN).setHardness(2.0f).setResistance(10.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[0x22ea & 0xea]));
        registerBlock(114, StringTable.strings[0x263 & ~0x3db4], new StairBlock(block11.getDefaultState()).setUnlocalizedName(KeyConstants.strings[~0x7f04 & 0x20eb]));
        registerBlock(115, StringTable.strings[0x42dd & ~0x7122], new NetherWartBlock().setUnlocalizedName(KeyConstants.strings[0xaec & 0x44ee]));
        registerBlock(116, StringTable.strings[0x5718 & 0x29c], new EnchantingTableBlock().setHardness(5.0f).setResistance(2000.0f).setUnlocalizedName(KeyConstants.strings[0x29ef & ~0x3f02]));
        registerBlock(117, StringTable.strings[~0x7c1c & 0x52e3], new BrewingStandBlock().setHardness(0.5f).setLightOpacityFloat(0.125f).setUnlocalizedName(KeyTable2.strings[0x13bf & ~0x7849]));
        registerBlock(118, StringTable.strings[0x6e6 & ~0x751a], new CauldronBlock().setHardness(2.0f).setUnlocalizedName(StringTable.strings[0x2f4 & 0x62e6]));
        registerBlock(119, KeyConstants.strings[0xee & 0x43ee], new EndPortalBlock(Material.PLANT_LIKE).setHardness(-1.0f).setResistance(6.0E6f));
        // setResistance comes after setHardness(-1.0f), so resistance ends at 6.0E6 × 3 whatever
        // came before.
        registerBlock(120, StringTable.strings[~0x71e2 & 0x239], new EndPortalFrameBlock().setRegion(Block2.REGION_7).setLightOpacityFloat(0.125f).setHardness(-1.0f).setUnlocalizedName(KeyConstants.strings[0x27ef & 0xff]).setResistance(6.0E6f).setSoundType(CreativeTab.WATER_CATEGORY));
        registerBlock(121, StringTable.strings[0xa9f & 0x25a], new Block2(Material.STONE_HARD, MapColor.GRAY).setHardness(3.0f).setResistance(15.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[0x1fb & 0x2f0]).setSoundType(CreativeTab.VOID_CATEGORY));
        registerBlock(122, StringTable.strings[~0x3cea & 0x315], new DragonEggBlock().setHardness(3.0f).setResistance(15.0f).setRegion(Block2.REGION_1).setLightOpacityFloat(0.125f).setUnlocalizedName(KeyConstants.strings[0xf3 & 0x27f1]));
        registerBlock(123, StringTable.strings[0x17de & 0xa6f], new BlockRedstoneLamp(false).setHardness(0.3f).setRegion(Block2.REGION_7).setUnlocalizedName(KeyConstants.strings[~0x1c0d & 0x4f2]).setSoundType(CreativeTab.FIRE_CATEGORY));
        registerBlock(124, KeyConstants.strings[~0x3f0c & 0xfb], new BlockRedstoneLamp(true).setHardness(0.3f).setRegion(Block2.REGION_7).setUnlocalizedName(KeyConstants.strings[0x2f3 & ~0x1709]));
        registerBlock(125, KeyConstants.strings[0xfc & ~0x5f08], new AlwaysTrueBlockC().setHardness(2.0f).setResistance(5.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyTable2.strings[0x234b & 0x13cd]));
        registerBlock(126, KeyConstants.strings[0x5f5 & 0x28f7], new NonCollidingBlockC().setHardness(2.0f).setResistance(5.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyTable2.strings[0x34b & 0x37d9]));
        registerBlock(127, KeyConstants.strings[0xf7 & 0x6fe], new CocoaBlock().setHardness(0.2f).setResistance(5.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0xf6 & 0x30f6]));
        registerBlock(128, StringTable.strings[0x272 & 0x1352], new StairBlock(block3.getDefaultState().withProperty(SandstoneBlock.PROPERTY_A, VariantType.VARIANT_PROPERTY_A)).setUnlocalizedName(KeyConstants.strings[~0x2808 & 0x20ff]));
        registerBlock(129, StringTable.strings[~0x7dc8 & 0x2e57], new StoneOreBlock().setHardness(3.0f).setResistance(5.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[~0x6b03 & 0x40fa]));
        // setResistance(1000.0f) replaces the 112.5 floor from hardness 22.5 with 3000, giving an
        // explosion resistance of 600.
        registerBlock(130, StringTable.strings[0x668 & 0x37a], new EnderChestBlock().setHardness(22.5f).setResistance(1000.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[0x20f9 & 0x55fb]).setLightOpacityFloat(0.5f));
        registerBlock(131, StringTable.strings[0x2269 & 0xa60], new TripwireHookBlock().setUnlocalizedName(KeyConstants.strings[~0x5b00 & 0x42fa]));
        registerBlock(132, KeyConstants.strings[~0x7d00 & 0x68fb], new TripwireBlock().setUnlocalizedName(KeyConstants.strings[0x51fc & 0x28fc]));
        registerBlock(133, StringTable.strings[0x257 & 0x2396], new Block2(Material.WATER_LIKE, MapColor.LIME).setHardness(5.0f).setResistance(10.0f).setRegion(Block2.REGION_10).setUnlocalizedName(KeyConstants.strings[~0x5600 & 0xfd]).setSoundType(CreativeTab.VOID_CATEGORY));
        registerBlock(134, StringTable.strings[0x377 & 0x66d7], new StairBlock(block2.getDefaultState().withProperty(MultiVariantBlock.VARIANT, BlockVariant.SPRUCE)).setUnlocalizedName(KeyConstants.strings[0x14fe & 0x2fe]));
        registerBlock(135, StringTable.strings[0x206 & 0x1206], new StairBlock(block2.getDefaultState().withProperty(MultiVariantBlock.VARIANT, BlockVariant.BIRCH)).setUnlocalizedName(KeyConstants.strings[0xff & 0x72ff]));
        registerBlock(136, StringTable.strings[0x4377 & 0x2637], new StairBlock(block2.getDefaultState().withProperty(MultiVariantBlock.VARIANT, BlockVariant.JUNGLE)).setUnlocalizedName(KeyConstants.strings[~0x3eff & 0x2954]));
        registerBlock(137, StringTable.strings[0x3b1e & 0x430e], new CommandBlock().setUnbreakable().setResistance(6.0E6f).setUnlocalizedName(KeyConstants.strings[0x5b25 & ~0x5ebe]));
        registerBlock(138, StringTable.strings[0x384 & 0x6625], new BeaconBlock().setUnlocalizedName(StringTable.strings[0x6204 & ~0x7de1]).setLightOpacityFloat(1.0f));
        registerBlock(139, KeyTable.strings[~0x7d90 & 0x2b67], new ConnectingWallBlock(block1).setUnlocalizedName(KeyTable2.strings[0x3b4f & 0x37a]));
        registerBlock(140, StringTable.strings[0x23eb & ~0x7d10], new FlowerPotBlock().setHardness(0.0f).setRegion(Block2.REGION_3).setUnlocalizedName(KeyTable2.strings[0xbc8 & ~0x3c3e]));
        registerBlock(141, KeyTable2.strings[~0x7c1e & 0x43c9], new CarrotBlock().setUnlocalizedName(KeyTable2.strings[0x7c1 & ~0x343e]));
        registerBlock(142, KeyConstants.strings[~0x2ed5 & 0x386], new SeedCropBlock().setUnlocalizedName(KeyConstants.strings[0x412a & 0x1153]));
        registerBlock(143, StringTable.strings[0x52e4 & ~0x7991], new WoodButtonBlock().setHardness(0.5f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0x5ad5 & ~0x7e2a]));
        registerBlock(144, KeyTable2.strings[0x438f & 0xa8a], new WitherSkullBlock().setHardness(1.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyTable2.strings[0x138b & 0x28e]));
        // setResistance(2000.0f) after hardness 5 stores 6000, so getExplosionResistance returns
        // 1200.
        registerBlock(145, StringTable.strings[0x13b & 0x211b], new AnvilBlock().setHardness(5.0f).setRegion(Block2.REGION_5).setResistance(2000.0f).setUnlocalizedName(StringTable.strings[~0x3cc0 & 0x359b]));
        registerBlock(146, StringTable.strings[0x3267 & 0x377], new ChestBlock(1).setHardness(2.5f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0x1323 & ~0x7eb8]));
        registerBlock(147, StringTable.strings[~0x71c0 & 0x333b], new WeightedPressurePlate(Material.WATER_LIKE, 15, MapColor.WHITE).setHardness(0.5f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[~0x647b & 0x12c]));
        registerBlock(148, StringTable.strings[0x22f & ~0x7d50], new WeightedPressurePlate(Material.WATER_LIKE, 150).setHardness(0.5f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[~0x7ef8 & 0x595]));
        registerBlock(149, KeyConstants.strings[0x1117 & 0x186], new ComparatorBlock(false).setHardness(0.0f).setRegion(Block2.REGION_6).setUnlocalizedName(StringTable.strings[0x2af7 & ~0x290a]).setTransparent());
        registerBlock(150, KeyConstants.strings[0x307 & 0x1127], new ComparatorBlock(true).setLightOpacityFloat(0.625f).setHardness(0.0f).setRegion(Block2.REGION_6).setUnlocalizedName(StringTable.strings[0x22f5 & ~0x250a]).setTransparent());
        registerBlock(151, StringTable.strings[0x42d0 & 0xf13], new DaylightDetectorBlock(false));
        registerBlock(152, StringTable.strings[0x64f & 0x37d], new FullBlock(Material.WATER_LIKE, MapColor.RED).setHardness(5.0f).setResistance(10.0f).setRegion(Block2.REGION_10).setUnlocalizedName(KeyConstants.strings[~0x7ef7 & 0x517a]).setSoundType(CreativeTab.FIRE_CATEGORY));
        registerBlock(153, StringTable.strings[0x225a & 0x464e], new StoneOreBlock(MapColor.RED_BROWN).setHardness(3.0f).setResistance(5.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyTable2.strings[0x4bcd & 0x3cd]));
        registerBlock(154, StringTable.strings[0x4632 & ~0x758f], new HopperBlock().setHardness(3.0f).setResistance(8.0f).setRegion(Block2.REGION_10).setUnlocalizedName(StringTable.strings[0x234 & 0x2f2]));
        final Block2 block12;
        registerBlock(155, KeyTable.strings[0x36c & 0x66c], block12 = new QuartzBlock().setRegion(Block2.REGION_1).setHardness(0.8f).setUnlocalizedName(KeyTable2.strings[0x43db & 0x36b]));
        registerBlock(156, StringTable.strings[~0x7914 & 0xa4f], new StairBlock(block12.getDefaultState().withProperty(QuartzBlock.VARIANT, QuartzVariant.DEFAULT)).setUnlocalizedName(KeyConstants.strings[0x9c9 & 0x470f]));
        registerBlock(157, StringTable.strings[0x4287 & 0xe2b], new PoweredRailBlock().setHardness(0.7f).setRegion(Block2.REGION_10).setUnlocalizedName(KeyConstants.strings[~0x7aa1 & 0x490b]));
        registerBlock(158, StringTable.strings[0x715 & 0x215], new DropperBlock().setHardness(3.5f).setRegion(Block2.REGION_1).setUnlocalizedName(StringTable.strings[~0x5dea & 0xf95]));
        registerBlock(159, KeyConstants.strings[0x250f & 0x15b], new ColoredBlock(Material.STONE_HARD).setHardness(1.25f).setResistance(7.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyTable2.strings[0x134c & 0x74e]));
        registerBlock(160, KeyConstants.strings[0x238f & 0x4d4c], new StainedGlassPaneBlock().setHardness(0.3f).setRegion(Block2.REGION_7).setUnlocalizedName(KeyConstants.strings[~0x5a20 & 0x110d]));
        registerBlock(161, KeyConstants.strings[0x7be & 0x10e], new BlockLeaves().setUnlocalizedName(KeyTable2.strings[~0x6c15 & 0x343]));
        registerBlock(162, KeyConstants.strings[0x10f & ~0x7ac0], new BlockLog().setUnlocalizedName(KeyTable2.strings[0x4747 & 0x3f9]));
        registerBlock(163, StringTable.strings[0x262 & 0x5a1a], new StairBlock(block2.getDefaultState().withProperty(MultiVariantBlock.VARIANT, BlockVariant.ACACIA)).setUnlocalizedName(KeyConstants.strings[0x154 & 0x2138]));
        registerBlock(164, StringTable.strings[0x368f & ~0x3cb0], new StairBlock(block2.getDefaultState().withProperty(MultiVariantBlock.VARIANT, BlockVariant.DARK_OAK)).setUnlocalizedName(KeyConstants.strings[0x1991 & 0x171]));
        registerBlock(165, StringTable.strings[0x8d & ~0x7bb0], new SlimeBlock().setUnlocalizedName(StringTable.strings[~0x77f2 & 0x71d]).setRegion(Block2.STAIRS_SOUND_LIKE));
        registerBlock(166, StringTable.strings[~0x79ee & 0xb1], new BarrierBlock().setUnlocalizedName(StringTable.strings[0x335 & ~0x7fe4]));
        registerBlock(167, StringTable.strings[0x277 & ~0x75ca], new TrapDoor(Material.WATER_LIKE).setHardness(5.0f).setRegion(Block2.REGION_10).setUnlocalizedName(KeyConstants.strings[0x13a & 0xb92]).setTransparent());
        registerBlock(168, KeyTable.strings[0x16d3 & 0x2397], new PrismarineBlock().setHardness(1.5f).setResistance(10.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyTable.strings[0x293 & 0x36f7]));
        registerBlock(169, StringTable.strings[~0x6daa & 0x6fc], new SeaLanternBlock(Material.ELECTRIC_AIR).setHardness(0.3f).setRegion(Block2.REGION_7).setLightOpacityFloat(1.0f).setUnlocalizedName(KeyConstants.strings[0x3513 & ~0x7ca4]));
        registerBlock(170, StringTable.strings[0x22e & 0xa7e], new DirectionalBlock().setHardness(0.5f).setRegion(Block2.REGION_4).setUnlocalizedName(KeyConstants.strings[0x31d & 0x514]).setSoundType(CreativeTab.VOID_CATEGORY));
        registerBlock(171, KeyConstants.strings[~0x4eea & 0xb17], new CarpetBlock().setHardness(0.1f).setRegion(Block2.REGION_8).setUnlocalizedName(KeyTable2.strings[0x34f & 0x135d]).setLightOpacity(0));
        registerBlock(172, StringTable.strings[0x522d & 0x2bd], new NoOcclusionBlock().setHardness(1.25f).setResistance(7.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[0x2956 & ~0x7ec9]));
        registerBlock(173, StringTable.strings[~0x2570 & 0x71b], new Block2(Material.STONE_HARD, MapColor.BLACK).setHardness(5.0f).setResistance(10.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyConstants.strings[~0x6c48 & 0x4517]).setSoundType(CreativeTab.VOID_CATEGORY));
        registerBlock(174, StringTable.strings[0x3cf & 0x2a47], new SlipperyBlock().setHardness(0.5f).setRegion(Block2.REGION_7).setUnlocalizedName(KeyConstants.strings[0x5be & 0x2918]));
        registerBlock(175, KeyConstants.strings[~0x7ee4 & 0x199], new BedBlock());
        registerBlock(176, KeyConstants.strings[~0x6ee4 & 0x291a], new StandingBannerBlock().setHardness(1.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyTable2.strings[0x43f1 & ~0x5c16]).setTransparent());
        registerBlock(177, KeyConstants.strings[0x411b & 0x17b], new WallBannerBlock().setHardness(1.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyTable2.strings[0x53e3 & 0x3e1]).setTransparent());
        registerBlock(178, KeyConstants.strings[0x615e & 0x53c], new DaylightDetectorBlock(true));
        final Block2 block13;
        registerBlock(179, KeyTable.strings[0x3229 & 0x4229], block13 = new EnumVariantBlock().setRegion(Block2.REGION_1).setHardness(0.8f).setUnlocalizedName(KeyTable2.strings[0x357 & ~0x1c2e]));
        registerBlock(180, StringTable.strings[0x65f & 0x2253], new StairBlock(block13.getDefaultState().withProperty(EnumVariantBlock.variantProperty, RedSandstoneType.DEFAULT)).setUnlocalizedName(KeyConstants.strings[~0x6ea0 & 0x6d9d]));
        registerBlock(181, KeyConstants.strings[~0x3e21 & 0x1b3e], new AlwaysTrueBlockB().setHardness(2.0f).setResistance(10.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyTable2.strings[~0x68ad & 0x3d2]));
        registerBlock(182, KeyConstants.strings[0x15f & ~0x5ec0], new NonCollidingBlockB().setHardness(2.0f).setResistance(10.0f).setRegion(Block2.REGION_1).setUnlocalizedName(KeyTable2.strings[0x353 & 0x13d2]));
        registerBlock(183, StringTable.strings[0x62e1 & 0x1322], new FenceGateBlock(BlockVariant.SPRUCE).setHardness(2.0f).setResistance(5.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0x29b6 & 0x1328]));
        registerBlock(184, StringTable.strings[~0x6cd4 & 0xa65], new FenceGateBlock(BlockVariant.BIRCH).setHardness(2.0f).setResistance(5.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0x152d & 0x23a3]));
        registerBlock(185, StringTable.strings[0x2222 & 0x422b], new FenceGateBlock(BlockVariant.JUNGLE).setHardness(2.0f).setResistance(5.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0x317a & ~0x7ad9]));
        registerBlock(186, StringTable.strings[0x22b & 0x4263], new FenceGateBlock(BlockVariant.DARK_OAK).setHardness(2.0f).setResistance(5.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0x2163 & ~0x64d4]));
        registerBlock(187, StringTable.strings[0xf24 & 0x2f5], new FenceGateBlock(BlockVariant.ACACIA).setHardness(2.0f).setResistance(5.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0xf24 & 0x213f]));
        registerBlock(188, StringTable.strings[~0x2840 & 0x221b], new ConnectingFenceBlock(Material.LEAF, BlockVariant.SPRUCE.getMapColor()).setHardness(2.0f).setResistance(5.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0x3e7 & 0x4125]));
        registerBlock(189, StringTable.strings[0x679c & ~0x7de1], new ConnectingFenceBlock(Material.LEAF, BlockVariant.BIRCH.getMapColor()).setHardness(2.0f).setResistance(5.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0x3167 & 0x926]));
        registerBlock(190, StringTable.strings[0x4a7d & 0x31f], new ConnectingFenceBlock(Material.LEAF, BlockVariant.JUNGLE.getMapColor()).setHardness(2.0f).setResistance(5.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0x53f & ~0x2498]));
        registerBlock(191, StringTable.strings[~0x5ce1 & 0x21e], new ConnectingFenceBlock(Material.LEAF, BlockVariant.DARK_OAK.getMapColor()).setHardness(2.0f).setResistance(5.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[~0x7ed5 & 0x4529]));
        registerBlock(192, StringTable.strings[0x2bf & 0x2b5f], new ConnectingFenceBlock(Material.LEAF, BlockVariant.ACACIA.getMapColor()).setHardness(2.0f).setResistance(5.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyConstants.strings[0x21ab & ~0x64d6]));
        registerBlock(193, StringTable.strings[~0x7d15 & 0xbaa], new DiodeBlock(Material.LEAF).setHardness(3.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyTable2.strings[0xfe2 & ~0x4c1c]).setTransparent());
        registerBlock(194, StringTable.strings[0x12ab & 0xbbf], new DiodeBlock(Material.LEAF).setHardness(3.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyTable2.strings[0x23eb & 0x43e3]).setTransparent());
        registerBlock(195, StringTable.strings[~0x6d51 & 0x47fc], new DiodeBlock(Material.LEAF).setHardness(3.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyTable2.strings[~0x7c03 & 0x7e4]).setTransparent());
        registerBlock(196, StringTable.strings[0x2ad & 0x53ad], new DiodeBlock(Material.LEAF).setHardness(3.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyTable2.strings[0x57ef & ~0x7c1a]).setTransparent());
        registerBlock(197, StringTable.strings[~0x2c01 & 0x22ae], new DiodeBlock(Material.LEAF).setHardness(3.0f).setRegion(Block2.REGION_6).setUnlocalizedName(KeyTable2.strings[~0x6411 & 0x7e7]).setTransparent());
        // Runs after the last registration and before the two passes that iterate the registry.
        Block2.REGISTRY.validateKey();
        // This pass overwrites randomlyTicking for every registered block, so any value a
        // constructor set is lost. Air never ticks. Any other block ticks if it is a StairBlock,
        // is an AbstractDoubleHeightBlock, is the block registered at id 60, is a normal cube, or
        // has a lightValue of 0.
        for (final Block2 block14 : Block2.REGISTRY) {
            // Air is handled first, so none of the conditions below can mark an air block.
            if (block14.material == Material.AIR) {
                block14.randomlyTicking = false;
            }
            else {
                final boolean b = block14 instanceof StairBlock;
                final boolean b2 = block14 instanceof AbstractDoubleHeightBlock;
                final boolean b3 = block14 == block7;
                final boolean normalCube = block14.normalCube;
                // lightValue is 255 for a block that was a full cube at construction, unless
                // setLightOpacity(int) changed it. Such a block ticks here only through one of the
                // other four conditions.
                final boolean b4 = block14.lightValue == 0;
                block14.randomlyTicking = (b || b2 || b3 || normalCube || b4);
            }
        }
        // every state is keyed by its block id shifted left by 4, with its metadata in the low bits
        for (final Block2 block15 : Block2.REGISTRY) {
            final Iterator<BlockState> iterator2 = block15.getStateContainer().getStates().iterator();
            while (iterator2.hasNext()) {
                final BlockState blockState = iterator2.next();
                // Example: id 35 with meta 14 is stored as (35 << 4) | 14 = 574, whereas
                // getStateId gives 57379 for the same state. getExpDrop runs for every state here,
                // so a block with properties that overrides neither getExpDrop nor
                // getMetaFromState throws at this point.
                Block2.STATE_ID_MAP.put(blockState, getBlockId(block15) << 4 | block15.getExpDrop(blockState));
            }
        }
    }
    
    /**
     * A click goes to the three-argument onBlockPlacedBy, which is empty and distinct from the
     * five-argument onBlockPlacedBy used at placement.
     */
    public void onBlockClicked(final World world, final BlockPos blockPos, final PlayerEntity binding) {
        this.onBlockPlacedBy(world, blockPos, binding);
    }
    
    public final double getMaxY() {
        return this.maxY;
    }
    
    public final double getMinY() {
        return this.minY;
    }
    
    /**
     * Returns the map colour given to the constructor, which is the material's colour when the
     * one-argument constructor is used. The state is not read.
     */
    public MapColor getMapColor(final BlockState blockState) {
        return this.mapColor;
    }
    
    /**
     * Records the statistic indexed by the block's id and adds 0.025 exhaustion before choosing
     * drops. With shouldCheckRender true and silk touch on the player, one stack from
     * createItemStackDrop is spawned if it is non-null. Otherwise drops go through dropBlockAsItem
     * at chance 1.0, with the level EnchantmentHelper.getKnockbackLevel returns passed as the
     * fortune. The block-entity argument is not read, and the four-argument harvestBlock is a
     * separate overload.
     */
    public void harvestBlock(final World world, final PlayerEntity binding, final BlockPos blockPos, final BlockState blockState, final BlockEntityBase blockEntity) {
        binding.addStat(AchievementRegistry.BLOCK_STATS[getBlockId(this)]);
        binding.addExhaustion(0.025f);
        if (this.shouldCheckRender() && EnchantmentHelper.hasSilkTouch(binding)) {
            final ItemStack createItemStackDrop = this.createItemStackDrop(blockState);
            if (createItemStackDrop != null) {
                spawnAsEntity(world, blockPos, createItemStackDrop);
            }
        }
        else {
            this.dropBlockAsItem(world, blockPos, blockState, EnchantmentHelper.getKnockbackLevel(binding));
        }
    }
    
    /**
     * The item comes from Block.getByKey(this). Metadata from getExpDrop is used only when that
     * item hasSubtypes, otherwise 0. Example: a state with meta 3 whose item has no subtypes
     * yields a stack with damage 0.
     */
    protected ItemStack createItemStack(final BlockState blockState) {
        int n = 0;
        final Block block = Block.getByKey(this);
        if (block != null && block.hasSubtypes()) {
            n = this.getExpDrop(blockState);
        }
        return new ItemStack(block, 1, n);
    }
    
    public boolean isFullCube() {
        return true;
    }
    
    /**
     * A face is drawn when the block's own bounds stop short of that face, or when the block found
     * at blockPos is not a full cube. Example: bounds with maxY 0.5 make UP true whatever the
     * neighbour is, while full bounds facing a full-cube block on NORTH give false.
     * shouldSideBeRendered and shouldRenderSide reach here.
     */
    public boolean isSideValid(final WorldView blockAccess, final BlockPos blockPos, final Direction direction) {
        return (direction == Direction.DOWN && this.minY > 0.0) || (direction == Direction.UP && this.maxY < 1.0) || (direction == Direction.NORTH && this.minZ > 0.0)
                || (direction == Direction.SOUTH && this.maxZ < 1.0) || (direction == Direction.WEST && this.minX > 0.0) || (direction == Direction.EAST && this.maxX < 1.0)
                || !blockAccess.getBlockState(blockPos).getBlock().isFullCube();
    }
    
    /**
     * Ignores the metadata and returns the default state. getStateById, getStateForPlacement and
     * withData rely on an override here to decode metadata.
     */
    public BlockState getStateFromMeta(final int n) {
        return this.getDefaultState();
    }
    
    public final BlockState getDefaultState() {
        return this.defaultState;
    }
    
    protected final void setDefaultState(final BlockState defaultState) {
        this.defaultState = defaultState;
    }
    
    public int getMapColorIndex() {
        return this.material.getMobility();
    }
    
    public OffsetType getOffsetType() {
        return OffsetType.NONE;
    }
    
    public boolean hasSimpleMaterial() {
        return this.canBeReplaced();
    }
    
    /**
     * The value 10 is what tickRate and getTickRate finally return.
     */
    public int getTickDelay(final World world) {
        return 10;
    }
    
    /**
     * Returns the block an ItemBlock places, and null for any other item, including a null
     * argument.
     */
    public static Block2 getBlock(final Block block) {
        return (block instanceof ItemBlock) ? ((ItemBlock)block).getBlock() : null;
    }
    
    public static Block2 getBlockById(final int n) {
        return Block2.REGISTRY.getByIndex(n);
    }
    
    /**
     * Returns fullBlock, the isFullCube result captured in the constructor, not the hasBlockEntity field.
     */
    public boolean isLiquidFlag() {
        return this.fullBlock;
    }
    
    public CreativeTab getSoundType() {
        return this.creativeTab;
    }
    
    /**
     * Acts only when world.isRemote is false. It splits n into orbs: each pass asks
     * ExperienceOrb.roundToOrbValue for an orb size, subtracts it, and spawns that orb at the
     * block centre, offset 0.5 on each axis. An n of 0 or below spawns nothing.
     */
    protected void dropExperience(final World world, final BlockPos blockPos, int n) {
        if (!world.isRemote) {
            while (n > 0) {
                final int orbValue = ExperienceOrb.roundToOrbValue(n);
                n -= orbValue;
                world.spawnEntity(new ExperienceOrb(world, blockPos.getX() + 0.5, blockPos.getY() + 0.5, blockPos.getZ() + 0.5, orbValue));
            }
        }
    }
    
    public Material getMaterial() {
        return this.material;
    }
    
    private boolean isWithinXZBounds(final Vector3d vec3) {
        return vec3 != null && vec3.xCoord >= this.minX && vec3.xCoord <= this.maxX && vec3.zCoord >= this.minZ && vec3.zCoord <= this.maxZ;
    }
    
    public boolean canSpawnHereFlag() {
        return this.canSpawnHere();
    }
    
    private boolean isWithinXYBounds(final Vector3d vec3) {
        return vec3 != null && vec3.xCoord >= this.minX && vec3.xCoord <= this.maxX && vec3.yCoord >= this.minY && vec3.yCoord <= this.maxY;
    }
    
    /**
     * Tries the string as a registry key first, then as a numeric id. A registered key returns its
     * block. "5", when it is not a key, returns the block at id 5. Text that is neither a key nor
     * an integer returns null. new ResourceLocation(s) runs first, so its handling of s applies to
     * every input.
     */
    public static Block2 getByName(final String s) {
        final ResourceLocation resourceLocation = new ResourceLocation(s);
        if (Block2.REGISTRY.containsKey(resourceLocation)) {
            return Block2.REGISTRY.get(resourceLocation);
        }
        try {
            return Block2.REGISTRY.getByIndex(Integer.parseInt(s));
        }
        catch (NumberFormatException ex) {
            return null;
        }
    }
    
    /**
     * Stores three times the argument and replaces any floor left by an earlier setHardness.
     * Example: setResistance(10.0f) stores 30, and getExplosionResistance then returns 6.
     */
    protected Block2 setResistance(final float n) {
        this.resistance = n * 3.0f;
        return this;
    }
    
    /**
     * Default drop count of 1. quantityDropped with a fortune reaches it through
     * quantityDroppedWithBonus and getExpDropWithFortune.
     */
    public int quantityDropped(final Random random) {
        return 1;
    }
    
    /**
     * Final, and always asks colorMultiplier for pass 0. Overriding colorMultiplier or the
     * three-argument getColorMultiplier changes its result.
     */
    public final int getBlockColor(final WorldView blockAccess, final BlockPos blockPos) {
        return this.colorMultiplier(blockAccess, blockPos, 0);
    }
    
    /**
     * Sub-items go to getSubItems, which adds one stack of the item with damage 0. getDrops
     * forwards here too.
     */
    public void getSubBlocks(final Block block, final CreativeTab category3, final List<ItemStack> list) {
        this.getSubItems(block, category3, list);
    }
    
    /**
     * Does not read the hasBlockEntity field.
     */
    public boolean hasTileEntity() {
        return false;
    }
    
    /**
     * 3 is what getRenderShape and getRenderType finally return.
     */
    public int getRenderLayerCount() {
        return 3;
    }
    
    /**
     * Render layer through getMaterialMapColor and getRenderPass, which returns SOLID in this
     * class.
     */
    public RenderPass getRenderLayer() {
        return this.getMaterialMapColor();
    }
    
    /**
     * Divides the stored resistance by 5. Example: setResistance(10.0f) stores 30, giving 6. The
     * entity is not read.
     */
    public float getExplosionResistance(final Entity entity) {
        return this.resistance / 5.0f;
    }
    
    /**
     * Strong power ends at getStrongPower, which returns 0. getStrength reaches the same default.
     */
    public int getStrongPowerTo(final WorldView blockAccess, final BlockPos blockPos, final BlockState blockState, final Direction direction) {
        return this.getStrongPower(blockAccess, blockPos, blockState, direction);
    }
    
    public int getLightValueFlag() {
        return this.lightValue;
    }
    
    /**
     * Appends a table suffix to getUnlocalizedName and passes that key to
     * Localization.translateLocale.
     */
    public String getLocalizedName() {
        return Localization.translateLocale(this.getUnlocalizedName() + StringTable2.strings[0x12de & 0x60de]);
    }
    
    public boolean isNormalCubeFlag() {
        return this.normalCube;
    }
    
    public int quantityDropped(final int n, final Random random) {
        return this.quantityDroppedWithBonus(n, random);
    }
    
    static {
        // Runs once during class initialisation, top to bottom: the regions first, then AIR_KEY,
        // then REGISTRY, which needs AIR_KEY, then STATE_ID_MAP. Each Region gets a table string
        // and two floats passed through unchanged.
        REGION_1 = new Region(KeyTable.strings[0x24c & 0x22b6], 1.0f, 1.0f);
        REGION_2 = new Region(StringTable.strings[0x26ac & 0xa3c], 1.0f, 1.0f);
        REGION_3 = new Region(KeyTable.strings[0x254 & 0x1624], 1.0f, 1.0f);
        REGION_4 = new Region(StringTable.strings[0x126b & ~0x3d44], 1.0f, 1.0f);
        REGION_5 = new DirtRegion(StringTable.strings[0x431b & 0x53b], 0.3f, 1.0f);
        REGION_6 = new Region(KeyTable2.strings[0x237f & 0x73f], 1.0f, 1.0f);
        REGION_7 = new StoneRegion(KeyTable.strings[0x5284 & 0x375], 1.0f, 1.0f);
        REGION_8 = new Region(KeyTable2.strings[~0x6cba & 0x74d], 1.0f, 1.0f);
        REGION_9 = new GrassRegion(StringTable2.strings[~0x4349 & 0x40bf], 1.0f, 1.0f);
        REGION_10 = new Region(KeyTable.strings[0xa45 & 0x663c], 1.0f, 1.5f);
        REGION_11 = new Region(KeyTable.strings[0x1aec & ~0x7e85], 1.0f, 1.0f);
        REGION_12 = new Region(KeyTable.strings[~0x7ce5 & 0x4a5a], 1.0f, 1.0f);
        STAIRS_SOUND_LIKE = new SandRegion(StringTable.strings[0x62d & ~0x7ef2], 1.0f, 1.0f);
        // Must be assigned before REGISTRY, which takes it on the next line.
        AIR_KEY = new ResourceLocation(KeyTable2.strings[~0x3d0b & 0x2e0]);
        REGISTRY = new DefaultedRegistryMap<ResourceLocation, Block2>(Block2.AIR_KEY);
        STATE_ID_MAP = new IdentityRegistry();
    }

    /*
     * Callers and subclasses know several members above under other names. Each name below passes
     * on to the next name of the same job, ending in the member that holds the default, so an
     * override under any of the names is reached from the name its callers use.
     */
    public Region stepSound = Block2.REGION_3, particleInfo = Block2.REGION_3, soundType = Block2.REGION_3;
    /**
     * Static initialisers run in source order, so this reads REGION_6 after the static block above
     * has set it. Placed above that block, it would read null.
     */
    public static final Region defaultSoundType = Block2.REGION_6;

    /**
     * getIdFromBlock, the Block2 overload of getBlock, getId and q all return getBlockId, the
     * registry id.
     */
    public static int getIdFromBlock(final Block2 block) {
        return getBlockId(block);
    }

    /** The block's id; the overload taking an item gives the block an item places. */
    public static int getBlock(final Block2 block) {
        return getBlockId(block);
    }

    public static int getId(final Block2 block) {
        return getBlockId(block);
    }

    public static int q(final Block2 block) {
        return getBlockId(block);
    }

    /**
     * Alias of getStateId, which puts the metadata above a 12-bit block id.
     */
    public static int getIdFromState(final BlockState state) {
        return getStateId(state);
    }

    /**
     * Returns the state's metadata through getMetaFromState. getStateId, createItemStack and the
     * state-id pass in registerBlocks read it.
     */
    public int getExpDrop(final BlockState state) {
        return this.getMetaFromState(state);
    }

    /**
     * Decodes metadata through getStateFromMeta, so it returns the default state unless that
     * method is overridden.
     */
    public BlockState withData(final int meta) {
        return this.getStateFromMeta(meta);
    }

    public BlockState resolveState(final BlockState state, final WorldView world, final BlockPos pos) {
        return this.getActualState(state, world, pos);
    }

    // bounds that depend on the state in the world
    public void updateState(final WorldView world, final BlockPos pos) {
        this.setBlockBoundsBasedOnState(world, pos);
    }

    public void onRainfall(final WorldView world, final BlockPos pos) {
        this.setBlockBoundsBasedOnState(world, pos);
    }

    /**
     * Chain setBlockBoundsBasedOnState, updateBounds, then the empty setBlockBounds(WorldView,
     * BlockPos). onNeighborUpdate, updateState, onRainfall and rayTrace all enter here.
     */
    public void setBlockBoundsBasedOnState(final WorldView world, final BlockPos pos) {
        this.updateBounds(world, pos);
    }

    public void updateBounds(final WorldView world, final BlockPos pos) {
        this.setBlockBounds(world, pos);
    }

    public void setBlockBounds(final WorldView world, final BlockPos pos) {
    }

    /**
     * Float overload used for resizing; it writes through the final setBounds.
     */
    protected void setBlockBounds(final float minX, final float minY, final float minZ, final float maxX, final float maxY, final float maxZ) {
        this.setBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    // bounds for drawing the block as an item
    public void randomTick() {
        // The no-argument randomTick is unrelated to the random-tick chain: it goes to
        // setBlockBoundsForItemRender and then the empty resetBlockBounds.
        this.setBlockBoundsForItemRender();
    }

    public void setBlockBoundsForItemRender() {
        this.resetBlockBounds();
    }

    // neighbours, placing and removing
    public void neighborChanged(final World world, final BlockPos pos, final BlockState state, final Block2 neighbor) {
        this.onNeighborChanged(world, pos, state, neighbor);
    }

    public void onNeighborChanged(final World world, final BlockPos pos, final BlockState state, final Block2 neighbor) {
        this.onNeighborBlockChange(world, pos, state, neighbor);
    }

    /**
     * End of the four-argument neighbour chain, empty in this class.
     */
    public void onNeighborBlockChange(final World world, final BlockPos pos, final BlockState state, final Block2 neighbor) {
    }

    /**
     * The three-argument neighbour notice from onBlockAdded ends in the three-argument updateTick,
     * which is empty and separate from the four-argument scheduled tick.
     */
    public void onNeighborChanged(final World world, final BlockPos pos, final BlockState state) {
        this.updateTick(world, pos, state);
    }

    public void updateTick(final World world, final BlockPos pos, final BlockState state) {
    }

    /**
     * The three-argument breakBlock goes to onBlockRemoved and then the empty three-argument
     * randomTick. The four-argument breakBlock drops items instead.
     */
    public void breakBlock(final World world, final BlockPos pos, final BlockState state) {
        this.onBlockRemoved(world, pos, state);
    }

    public void randomTick(final World world, final BlockPos pos, final BlockState state) {
    }

    /**
     * Chain onDestroyed, onBlockDestroyedByPlayer, onBlockDestroyed, then explode, which is empty.
     */
    public void onBlockDestroyedByPlayer(final World world, final BlockPos pos, final BlockState state) {
        this.onBlockDestroyed(world, pos, state);
    }

    public void onBlockDestroyed(final World world, final BlockPos pos, final BlockState state) {
        this.explode(world, pos, state);
    }

    public void explode(final World world, final BlockPos pos, final BlockState state) {
    }

    public void onDestroyedByExplosion(final World world, final BlockPos pos, final Explosion explosion) {
        this.onBlockExploded(world, pos, explosion);
    }

    public void onBlockDestroyedByExplosion(final World world, final BlockPos pos, final Explosion explosion) {
    }

    /**
     * Four-argument harvest chain onBlockHarvested, harvestBlock, onBlockDestroyedBy, which is
     * empty. It does not reach the five-argument harvestBlock that drops items.
     */
    public void onBlockHarvested(final World world, final BlockPos pos, final BlockState state, final PlayerEntity player) {
        this.harvestBlock(world, pos, state, player);
    }

    public void harvestBlock(final World world, final BlockPos pos, final BlockState state, final PlayerEntity player) {
        this.onBlockDestroyedBy(world, pos, state, player);
    }

    /**
     * Returns the placement state from getStateForPlacement. The three-argument onBlockPlaced is
     * an unrelated empty hook.
     */
    public BlockState onBlockPlaced(final World world, final BlockPos pos, final Direction side, final float hitX, final float hitY, final float hitZ, final int meta, final AbstractLivingEntity placer) {
        return this.getStateForPlacement(world, pos, side, hitX, hitY, hitZ, meta, placer);
    }

    /**
     * Placement notice chain onPlaced, the five-argument onBlockPlacedBy, the five-argument
     * onBlockHarvested, which is empty.
     */
    public void onPlaced(final World world, final BlockPos pos, final BlockState state, final AbstractLivingEntity placer, final ItemStack stack) {
        this.onBlockPlacedBy(world, pos, state, placer, stack);
    }

    public void onBlockPlacedBy(final World world, final BlockPos pos, final BlockState state, final AbstractLivingEntity placer, final ItemStack stack) {
        this.onBlockHarvested(world, pos, state, placer, stack);
    }

    public void onBlockPlacedBy(final World world, final BlockPos pos, final PlayerEntity player) {
    }

    /**
     * Replacement test: material.isPushable(), through isReplaceable.
     */
    public boolean canBeReplaced(final World world, final BlockPos pos) {
        return this.isReplaceable(world, pos);
    }

    public boolean isReplaceable(final World world, final BlockPos pos) {
        return this.material.isPushable();
    }

    /** Whether a mob may spawn inside the block; see hasSimpleMaterial. */
    public boolean canBeReplaced() {
        return !this.material.isPrimary() && !this.material.isLiquid();
    }

    public boolean canPlaceAt(final World world, final BlockPos pos) {
        return this.canReceivePower(world, pos);
    }

    /**
     * Tests the block currently at pos, not this block, so placement depends on what would be
     * replaced.
     */
    public boolean canReceivePower(final World world, final BlockPos pos) {
        return world.getBlockState(pos).getBlock().material.isPushable();
    }

    public boolean isSideSupported(final World world, final BlockPos pos, final Direction side) {
        return this.canPlaceBlockAt(world, pos);
    }

    // ticks
    public int tickRate(final World world) {
        return this.getTickRate(world);
    }

    public int getTickRate(final World world) {
        return this.getTickDelay(world);
    }

    /**
     * Reads randomTicks, not the randomlyTicking flag set by the ticking pass.
     */
    public boolean ticksRandomly() {
        return this.hasRandomTicks();
    }

    public void spreadMycelium(final World world, final BlockPos pos, final BlockState state, final Random random) {
        this.randomUpdateTick(world, pos, state, random);
    }

    public void randomUpdateTick(final World world, final BlockPos pos, final BlockState state, final Random random) {
    }

    public void animateTick(final World world, final BlockPos pos, final BlockState state, final Random random) {
    }

    public boolean onBlockEventReceived(final World world, final BlockPos pos, final BlockState state, final int id, final int param) {
        return this.eventReceived(world, pos, state, id, param);
    }

    public boolean eventReceived(final World world, final BlockPos pos, final BlockState state, final int id, final int param) {
        return false;
    }

    // entities in and on the block
    public void onEntityCollision(final World world, final BlockPos pos, final BlockState state, final Entity entity) {
        this.onEntityCollidedWith(world, pos, state, entity);
    }

    public void onEntityCollidedWith(final World world, final BlockPos pos, final BlockState state, final Entity entity) {
        this.onEntityCollided(world, pos, state, entity);
    }

    public void onEntityCollided(final World world, final BlockPos pos, final BlockState state, final Entity entity) {
    }

    /**
     * Chain onEntityWalk, the three-argument onEntityCollidedWithBlock, the three-argument
     * onEntityCollision, which is empty.
     */
    public void onEntityWalk(final World world, final BlockPos pos, final Entity entity) {
        this.onEntityCollidedWithBlock(world, pos, entity);
    }

    public void onEntityCollidedWithBlock(final World world, final BlockPos pos, final Entity entity) {
        this.onEntityCollision(world, pos, entity);
    }

    /**
     * Returns the motion vector unchanged. modifyMovement forwards here.
     */
    public Vector3d modifyAcceleration(final World world, final BlockPos pos, final Entity entity, final Vector3d motion) {
        return motion;
    }

    public void onFallenUpon(final World world, final BlockPos pos, final BlockState state, final float fallDistance, final int unused) {
    }

    // shape, collision and ray tracing
    public BoundingBox getCollisionBox(final World world, final BlockPos pos, final BlockState state) {
        // Collision box chain getCollisionBox, createTileEntity, getCollisionBoundingBox.
        // addCollisionBoxes reads getCollisionBox, so an override under any of these three names
        // changes collision.
        return this.createTileEntity(world, pos, state);
    }

    public BoundingBox createTileEntity(final World world, final BlockPos pos, final BlockState state) {
        return this.getCollisionBoundingBox(world, pos, state);
    }

    public void addCollisionBoxesToList(final World world, final BlockPos pos, final BlockState state, final BoundingBox mask, final List<BoundingBox> list, final Entity entity) {
        this.addCollisionBoxes(world, pos, state, mask, list, entity);
    }

    public BoundingBox getSelectedBoundingBox(final World world, final BlockPos pos) {
        return this.getBoundingBox(world, pos);
    }

    /**
     * Chain setBlockTarget, collisionRayTrace, rayTrace.
     */
    public BlockTarget setBlockTarget(final World world, final BlockPos pos, final Vector3d start, final Vector3d end) {
        return this.collisionRayTrace(world, pos, start, end);
    }

    public BlockTarget collisionRayTrace(final World world, final BlockPos pos, final Vector3d start, final Vector3d end) {
        return this.rayTrace(world, pos, start, end);
    }

    public boolean shouldRenderFace(final BlockState state, final boolean hitIfLiquid) {
        return this.canSpreadFrom(state, hitIfLiquid);
    }

    public boolean canSpreadFrom(final BlockState state, final boolean hitIfLiquid) {
        return this.canSpawnHereFlag();
    }

    /**
     * True in this class, and the end of the shouldRenderFace, canSpreadFrom, canSpawnHereFlag
     * chain.
     */
    public boolean canSpawnHere() {
        return true;
    }

    /**
     * Pathfinding chain: isPathfindable, isOpen, isBlockPowered, isPassable(WorldView),
     * canDisplace, canConnectTo, isCollidable, which is true when the material does not block
     * movement. The argument is typed WorldView from isOpen on, so the World overload of
     * isPassable is not used.
     */
    public boolean isPathfindable(final World world, final BlockPos pos) {
        return this.isOpen(world, pos);
    }

    public boolean isOpen(final WorldView world, final BlockPos pos) {
        return this.isBlockPowered(world, pos);
    }

    public boolean isBlockPowered(final WorldView world, final BlockPos pos) {
        return this.isPassable(world, pos);
    }

    public boolean isPassable(final WorldView world, final BlockPos pos) {
        return this.canDisplace(world, pos);
    }

    public boolean canDisplace(final WorldView world, final BlockPos pos) {
        return this.canConnectTo(world, pos);
    }

    public boolean canConnectTo(final WorldView world, final BlockPos pos) {
        return this.isCollidable(world, pos);
    }

    public boolean shouldRenderSide(final WorldView world, final BlockPos pos, final Direction side) {
        return this.shouldSideBeRendered(world, pos, side);
    }

    public boolean shouldSideBeRendered(final WorldView world, final BlockPos pos, final Direction side) {
        return this.isSideValid(world, pos, side);
    }

    /**
     * isOpaqueCube calls isFullCube each time, whereas isFullBlock and isFullBlockFlag return the
     * fullBlock value captured at construction.
     */
    public boolean isOpaqueCube() {
        return this.isFullCube();
    }

    public boolean isFullBlock() {
        return this.isLiquidFlag();
    }

    public boolean isFullBlockFlag() {
        return this.isLiquidFlag();
    }

    public boolean isFullCubeLike() {
        return this.isSolidCube();
    }

    /**
     * isFullyOpaque and isNormalCube go through canSpawnHereCheck and do not read the normalCube
     * field. isNormalCubeFlag reads that field.
     */
    public boolean isFullyOpaque() {
        return this.isNormalCube();
    }

    public boolean isNormalCube() {
        return this.canSpawnHereCheck();
    }

    // drops
    public void dropAsItemWithChance(final World world, final BlockPos pos, final BlockState state, final float chance, final int fortune) {
        this.dropBlockAsItemWithChance(world, pos, state, chance, fortune);
    }

    public void dropBlockAsItemWithChance(final World world, final BlockPos pos, final BlockState state, final float chance, final int fortune) {
        this.onPlantGrow(world, pos, state, chance, fortune);
    }

    public void onPlantGrow(final World world, final BlockPos pos, final BlockState state, final float chance, final int fortune) {
        this.dropBlockWithChance(world, pos, state, chance, fortune);
    }

    public void onBlockBroken(final World world, final BlockPos pos, final BlockState state, final int fortune) {
        this.dropBlockAsItem(world, pos, state, fortune);
    }

    public Block getItemDrop(final BlockState state, final Random random, final int fortune) {
        return Block.getByKey(this);
    }

    public int quantityDroppedWithBonus(final int fortune, final Random random) {
        return this.getExpDropWithFortune(fortune, random);
    }

    public int getExpDropWithFortune(final int fortune, final Random random) {
        return this.quantityDropped(random);
    }

    public int damageDropped(final BlockState state) {
        return this.getVariantMeta(state);
    }

    public int getVariantMeta(final BlockState state) {
        return 0;
    }

    public int getMetaAt(final World world, final BlockPos pos) {
        return this.getMetaFromWorld(world, pos);
    }

    public int getMetaFromWorld(final World world, final BlockPos pos) {
        return this.getDamageValue(world.getBlockState(pos));
    }

    /**
     * The silk-touch stack comes from createItemStack.
     */
    protected ItemStack createItemStackDrop(final BlockState state) {
        return this.createItemStack(state);
    }

    public void getDrops(final Block item, final CreativeTab tab, final List<ItemStack> list) {
        this.getSubBlocks(item, tab, list);
    }

    public void getSubItems(final Block item, final CreativeTab tab, final List<ItemStack> list) {
        list.add(new ItemStack(item, 1, 0));
    }

    // the item a player picks from the block
    public Block getPickBlock(final World world, final BlockPos pos) {
        return this.getItem(world, pos);
    }

    public Block getItem(final World world, final BlockPos pos) {
        return this.getCollisionShape(world, pos);
    }

    public Block getCollisionShape(final World world, final BlockPos pos) {
        return this.getItemBlock(world, pos);
    }

    public boolean isItemHolder() {
        return false;
    }

    // state table
    protected StateTable createBlockState() {
        // Reached from the constructor through createStateContainer. The table returned supplies
        // the default state and the states STATE_ID_MAP is filled from.
        return new StateTable(this);
    }

    public BlockState getStateForEntityRender(final BlockState state) {
        return this.withMirror(state);
    }

    public BlockState withMirror(final BlockState state) {
        return state;
    }

    // redstone and comparators
    public int getWeakPower(final WorldView world, final BlockPos pos, final BlockState state, final Direction side) {
        // Weak and strong power both default to 0. getWeakPowerTo, getStrongPowerTo and
        // getStrength all reach these defaults.
        return 0;
    }

    public int getStrongPower(final WorldView world, final BlockPos pos, final BlockState state, final Direction side) {
        return 0;
    }

    public int getStrength(final WorldView world, final BlockPos pos, final BlockState state, final Direction side) {
        return this.getStrongPowerTo(world, pos, state, side);
    }

    /**
     * False in this class, and it is what isFlammable and isPowerSource return.
     */
    public boolean canProvidePower() {
        return false;
    }

    public boolean isPowerSource() {
        return this.isFlammable();
    }

    /**
     * Comparator chain hasComparatorInputOverride, isTopSolid2, isSpecialRender,
     * hasDynamicTexture, which returns false in this class.
     */
    public boolean hasComparatorInputOverride() {
        return this.isTopSolid2();
    }

    public boolean isTopSolid2() {
        return this.isSpecialRender();
    }

    public boolean isSpecialRender() {
        return this.hasDynamicTexture();
    }

    public boolean hasDynamicTexture() {
        return false;
    }

    /**
     * Comparator value from the two-argument getWeakPower, which is 0 in this class.
     */
    public int getComparatorInputOverride(final World world, final BlockPos pos) {
        return this.getWeakPower(world, pos);
    }

    // light, colour and drawing
    public int getLightEmission() {
        // getLightEmission and getLightValue(BlockState) both return lightOpacity, the value
        // setLightOpacityFloat sets. lightValue is not read.
        return this.getLightOpacity();
    }

    public int getLightValue(final BlockState state) {
        return this.getLightOpacity();
    }

    /**
     * Reads randomlyTicking, the flag set by the ticking pass in registerBlocks.
     */
    public boolean useNeighborBrightness() {
        return this.isRandomlyTicking();
    }

    public float getAmbientOcclusionLightValue() {
        return this.getShadeFactor();
    }

    /**
     * Chain getBrightness, getPackedLight, getLightOpacity(WorldView, BlockPos), then the
     * three-argument getLightValue, which calls getLightOpacityAt.
     */
    public int getBrightness(final WorldView world, final BlockPos pos) {
        return this.getPackedLight(world, pos);
    }

    public int getPackedLight(final WorldView world, final BlockPos pos) {
        return this.getLightOpacity(world, pos);
    }

    public int getLightOpacity(final WorldView world, final BlockPos pos) {
        return this.getLightValue(world, pos, 0);
    }

    /**
     * The fallback argument is not read.
     */
    public int getLightValue(final WorldView world, final BlockPos pos, final int fallback) {
        return this.getLightOpacityAt(world, pos);
    }

    /**
     * Default colour for every pass is 0xFFFFFF.
     */
    public int getColorMultiplier(final WorldView world, final BlockPos pos, final int pass) {
        return 16777215;
    }

    /**
     * Both two-argument colour methods go through the final getBlockColor with pass 0.
     */
    public int getColorMultiplier(final WorldView world, final BlockPos pos) {
        return this.getBlockColor(world, pos);
    }

    public int getColorAt(final WorldView world, final BlockPos pos) {
        return this.getBlockColor(world, pos);
    }

    /**
     * Forwards the pass unchanged to colorMultiplier.
     */
    public int getTintColor(final WorldView world, final BlockPos pos, final int pass) {
        return this.colorMultiplier(world, pos, pass);
    }

    /**
     * Render colour from getMapColorValueByState, 0xFFFFFF in this class. getMapColorFromState
     * forwards here.
     */
    public int getRenderColor(final BlockState state) {
        return this.getMapColorValueByState(state);
    }

    public int getMapColorValueByState(final BlockState state) {
        return 16777215;
    }

    public RenderPass getMaterialMapColor() {
        return this.getRenderPass();
    }

    public RenderPass getRenderPass() {
        return RenderPass.SOLID;
    }

    /** How the block is drawn: -1 not at all, 3 as a model; see getRenderLayerCount. */
    public int getRenderType() {
        return this.getRenderLayerCount();
    }

    public int getRenderShape() {
        return this.getRenderType();
    }

    /**
     * setCreativeTab, setEnchantCategory and setCategory all end in the CreativeTab overload of
     * setSoundType, which stores the tab.
     */
    public Block2 setCreativeTab(final CreativeTab tab) {
        return this.setSoundType(tab);
    }

    /**
     * Like defaultSoundType, these read REGION_4 and REGION_6 after the static block has set them,
     * because static initialisers run in source order.
     */
    public static final Region soundTypeGrass = Block2.REGION_4, plantSound = Block2.REGION_4, STEP_SOUND_GRASS = Block2.REGION_4, soundTypeWood = Block2.REGION_6, woodSound = Block2.REGION_6;

    /**
     * The Region overload forwards to setRegion, as setStepSound does, so all four sound fields
     * change together.
     */
    public Block2 setSoundType(final Region sound) {
        return this.setRegion(sound);
    }

    /**
     * Both stack-drop helpers spawn through spawnAsEntity, so they act only on the server side and
     * obey the same game rule.
     */
    protected void dropStack(final World world, final BlockPos pos, final ItemStack stack) {
        spawnAsEntity(world, pos, stack);
    }

    protected void dropBlockAsItem(final World world, final BlockPos pos, final ItemStack stack) {
        spawnAsEntity(world, pos, stack);
    }

    /**
     * Writes randomTicks through setRandomTicks. The ticking pass's randomlyTicking flag is
     * unaffected.
     */
    public Block2 setTickRandomly(final boolean ticks) {
        return this.setRandomTicks(ticks);
    }

    public Block2 setEnchantCategory(final CreativeTab tab) {
        return this.setCreativeTab(tab);
    }

    public Block2 setCategory(final CreativeTab tab) {
        return this.setCreativeTab(tab);
    }

    public Block2 setStepSound(final Region sound) {
        return this.setRegion(sound);
    }

    /**
     * Drops at chance 1.0 through the final dropBlockAsItem.
     */
    public void dropBlock(final World world, final BlockPos pos, final BlockState state, final int fortune) {
        this.dropBlockAsItem(world, pos, state, fortune);
    }

    public void onDestroyed(final World world, final BlockPos pos, final BlockState state) {
        this.onBlockDestroyedByPlayer(world, pos, state);
    }

    public void onRandomTick(final World world, final BlockPos pos, final BlockState state, final Random random) {
        this.updateTick(world, pos, state, random);
    }

    /**
     * Makes the block unbreakable by setting hardness to -1.
     */
    protected Block2 setNoFlammable() {
        return this.setUnbreakable();
    }

    /**
     * This four-argument breakBlock drops items at chance 1.0. The three-argument breakBlock goes
     * to onBlockRemoved instead.
     */
    public void breakBlock(final World world, final BlockPos pos, final BlockState state, final int fortune) {
        this.dropBlockAsItem(world, pos, state, fortune);
    }

    /**
     * This four-argument onBlockEvent drops items, while the five-argument onBlockEvent handles
     * block events through eventReceived.
     */
    public void onBlockEvent(final World world, final BlockPos pos, final BlockState state, final int fortune) {
        this.dropBlockAsItem(world, pos, state, fortune);
    }

    /**
     * The block keys, names and sound names this file reads as StringTable stand at these indices
     * in StringTableE, so the name points there for this class (private, so subclasses keep the
     * package's StringTable).
     */
    private static final class StringTable {
        /**
         * The assignment copies the array reference, so both names refer to one array object.
         */
        static final String[] strings = StringTableE.strings;
    }
}
