/*
 * Simulates a block falling as an entity. On its first tick it removes the matching block from its
 * position, or on the server discards itself if that block is missing. Each later tick applies
 * gravity and drag. On landing the server tries to place the carried state and drops it as an item
 * if placement fails. moveEntityWithHeading uses its first argument as a fall distance to damage
 * overlapped entities when pushing is set, and it can wear an anvil state down until broken blocks
 * any placement. The state, age, push settings and tile data round-trip through writeEntityToNBT
 * and readEntityFromNBT, which accepts a block name, an int id or a byte id.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class FallingBlock extends Entity {

    /**
     * Carried block state; onUpdate kills the entity when its block's material is EMPTY, and
     * moveEntityWithHeading may replace it with an anvil state one stage further on.
     */
    private BlockState state;
    /**
     * Optional tag merged into the placed block's tile entity after a landing, only for
     * ChunkFactory blocks and minus three skipped keys.
     */
    public CompoundTag tileData;
    /**
     * Ticks lived; 0 marks the first onUpdate. It is saved as a byte and read back masked with
     * 255, so after a reload it lies in 0..255.
     */
    public int age;
    public boolean dropItems = true;
    private boolean pushing;
    /**
     * Set when an anvil's stage would pass 2; a landed broken block is neither placed nor dropped,
     * only killed.
     */
    private boolean broken;
    /**
     * Damage per tick of pushing is round(ceil(distance - 1) * pushStrength), capped at pushLimit;
     * a distance of 5.5 gives ceil 5, 5 * 2.0 = 10, under the cap of 40.
     */
    private float pushStrength = 2.0f;
    private int pushLimit = 40;

    /**
     * Leaves state null, so readEntityFromNBT must run before onUpdate, which dereferences it.
     */
    public FallingBlock(World world) {
        super(world);
    }

    /**
     * Previous positions are set equal to the spawn point so the first frame does not interpolate
     * from the origin.
     */
    public FallingBlock(World world, double x, double y, double z, BlockState state) {
        super(world);
        this.state = state;
        noClip = true;
        setSize(0.98f, 0.98f);
        setPosition(x, y, z);
        motionX = 0;
        motionY = 0;
        motionZ = 0;
        prevPosX = x;
        prevPosY = y;
        prevPosZ = z;
    }

    @Override
    protected boolean canBeAttacked() {
        return false;
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public boolean canTriggerWalking() {
        return false;
    }

    @Override
    public boolean canBeCollidedWith() {
        return !isDead;
    }

    @Override
    public void onUpdate() {
        Block2 block = state.getBlock();
        if (block.getMaterial() == Material.EMPTY) {
            setDead();
        } else {
            prevPosX = posX;
            prevPosY = posY;
            prevPosZ = posZ;
            // Only the first tick (age 0 before the increment) checks the world: a matching block
            // is cleared, while a different block makes the server discard the entity and a client
            // keep it.
            if (age++ == 0) {
                BlockPos pos = new BlockPos(this);
                if (world.getBlockState(pos).getBlock() == block) {
                    world.setBlockToAir(pos);
                } else if (!world.isRemote) {
                    setDead();
                    return;
                }
            }
            // Gravity then drag; from rest motionY becomes -0.04, the move uses that, and drag
            // leaves -0.0392 for the next tick.
            motionY -= 0.04f;
            moveEntity(motionX, motionY, motionZ);
            motionX *= 0.98f;
            motionY *= 0.98f;
            motionZ *= 0.98f;
            if (!world.isRemote) {
                BlockPos pos = new BlockPos(this);
                // The bounce values matter only while the block below is a piston extension;
                // anywhere else the entity is killed on this landing.
                if (onGround) {
                    motionX *= 0.7f;
                    motionZ *= 0.7f;
                    motionY *= -0.5f;
                    if (world.getBlockState(pos).getBlock() != Blocks.pistonExtension) {
                        setDead();
                        if (!broken) {
                            // Placement fails if the block cannot be placed here, if
                            // AbstractPressureBlock.canSpread is true for the position below, or
                            // if setBlockState returns false; a failure drops one item only when
                            // dropItems and a game-rule boolean are both true.
                            if (!world.canPlaceBlock(block, pos, true, Direction.UP, null, null) || AbstractPressureBlock.canSpread(world, pos.down()) ||
                                    !world.setBlockState(pos, state, 3)) {
                                if (dropItems && world.getGameRules().getBoolean(KeyTableQ.strings[0x1bd3 & 0x43d7])) {
                                    dropItemAtHeight(new ItemStack(block, 1, block.getDamageValue(state)), 0);
                                }
                            } else {
                                if (block instanceof AbstractPressureBlock) {
                                    ((AbstractPressureBlock) block).onSpread(world, pos);
                                }
                                // The tile's current data is written first and tileData keys
                                // overwrite it as copies, so the entity's tag is not shared with
                                // the tile; reading back and calling onLoad applies the merged
                                // result.
                                if (tileData != null && block instanceof ChunkFactory) {
                                    BlockEntityBase tile = world.getTileEntity(pos);
                                    if (tile != null) {
                                        CompoundTag tile1 = new CompoundTag();
                                        tile.writeToNBT(tile1);
                                        for (String key : tileData.getKeys()) {
                                            Tag tag = tileData.getTag(key);
                                            if (!key.equals(KeyTableQ.strings[0x1653 & ~0x57ac]) && !key.equals(KeyTableQ.strings[0x475 & 0x70dd]) & !key.equals(KeyTableQ.strings[0x2057 & ~0x7da8])) {
                                                tile1.setTag(key, tag.copy());
                                            }
                                        }
                                        tile.readFromNBT(tile1);
                                        tile.onLoad();
                                    }
                                }
                            }
                        }
                    }
                } else if (age > 100 && !world.isRemote && (pos.getY() < 1 || pos.getY() > 256) || age > 600) {
                    if (dropItems && world.getGameRules().getBoolean(KeyTableQ.strings[0x3d7 & 0x37fb])) {
                        dropItemAtHeight(new ItemStack(block, 1, block.getDamageValue(state)), 0);
                    }
                    setDead();
                }
            }

        }
    }

    /**
     * Nothing happens unless pushing is set and ceil(distance - 1) is positive, so distances of 1
     * or less do no damage.
     */
    @Override
    public void moveEntityWithHeading(float falldist, float partialDamageIgnored) {
        Block2 block = state.getBlock();

        if (pushing) {
            int ceil = MathHelper.ceil(falldist - 1);
            if (ceil > 0) {
                List<Entity> entities = Lists.newArrayList(world.getEntitiesWithinAABBExcludingEntity(this, getBoundingBox()));
                boolean anvil = block == Blocks.anvil;
                DamageSource damagesource = anvil ? DamageSource.CRAMMING : DamageSource.GENERIC;
                for (Entity entity : entities) {
                    entity.attackEntityFrom(damagesource, Math.min(MathHelper.round(ceil * pushStrength), pushLimit));
                }
                // Chance grows with distance: ceil 3 gives 0.05 + 3 * 0.05 = 0.2 per call.
                if (anvil && rand.nextFloat() < 0.05000000074505806d + ceil * 0.05d) {
                    int damage = state.getValue(AnvilBlock.stage);
                    // The stage goes up by one each time; from stage 2 it would reach 3, so the
                    // entity is marked broken and the state keeps stage 2.
                    if (++damage > 2) {
                        broken = true;
                    } else {
                        state = state.withProperty(AnvilBlock.stage, damage);
                    }
                }

            }
        }

    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
        // A null state is saved as air, and an unregistered block falls back to a table string
        // instead of a name.
        Block2 block = state != null ? state.getBlock() : Blocks.air;
        ResourceLocation block1 = Block2.REGISTRY.getNameForObject(block);
        tag.setString(KeyTableR.strings[0x13da & 0x4692], block1 == null ? KeyTableQ.strings[0x2900 & 0x1245] : block1.toString());
        // The byte stored here is what readEntityFromNBT passes to getStateFromMeta.
        tag.setByte(KeyTableR.strings[0x1dd & 0x12d5], (byte) block.getExpDrop(state));
        // Ages above 127 wrap as a signed byte; after masking on read, age 300 comes back as 44.
        tag.setByte(StringTableE.strings[~0x78bd & 0xb56], (byte) age);
        tag.setBoolean(KeyTableR.strings[~0x516c & 0x3b7], dropItems);
        tag.setBoolean(KeyTableR.strings[~0x796b & 0x3a9c], pushing);
        tag.setFloat(KeyTableR.strings[0x36df & 0x4295], pushStrength);
        tag.setInteger(KeyTableR.strings[0x529e & ~0x5d28], pushLimit);
        if (tileData != null) {
            tag.setTag(KeyTableR.strings[~0x2140 & 0x297], tileData);
        }
    }

    public World getWorld() {
        return world;
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tile) {
        int i = tile.getByte(KeyTableR.strings[0x45d7 & ~0x6f0a]) & 255;
        // Tag type 8 is a string name and 99 matches any numeric tag; otherwise the id is read as
        // an unsigned byte.
        if (tile.hasKeyOfType(KeyTableR.strings[0x5392 & 0x2a9b], 8)) {
            state = Block2.getByName(tile.getString(KeyTableR.strings[0x392 & ~0x6145])).getStateFromMeta(i);
        } else if (tile.hasKeyOfType(KeyTableR.strings[~0x6821 & 0x6298], 99)) {
            state = Block2.getBlockById(tile.getInt(KeyTableR.strings[0x29c & 0x43b9])).getStateFromMeta(i);
        } else {
            state = Block2.getBlockById(tile.getByte(KeyTableR.strings[~0x2d24 & 0xa99]) & 255).getStateFromMeta(i);
        }

        age = tile.getByte(StringTableE.strings[0x2b46 & ~0x7885]) & 255;
        Block2 block = state.getBlock();

        // Push settings are restored only when saved; older data gives anvils pushing and leaves
        // other blocks not pushing.
        if (tile.hasKeyOfType(KeyTableR.strings[0x1294 & ~0x7d40], 99)) {
            pushing = tile.getBoolean(KeyTableR.strings[0x29c & 0x5694]);
            pushStrength = tile.getFloat(KeyTableR.strings[0x52b7 & 0x2695]);
            pushLimit = tile.getInt(KeyTableR.strings[0x3e97 & ~0x7d61]);
        } else if (block == Blocks.anvil) {
            pushing = true;
        }

        if (tile.hasKeyOfType(KeyTableR.strings[0xa93 & 0x39f], 99)) {
            dropItems = tile.getBoolean(KeyTableR.strings[0xfb3 & ~0x1d68]);
        }

        if (tile.hasKeyOfType(KeyTableR.strings[0x397 & 0x2df], 10)) {
            tileData = tile.getCompound(KeyTableR.strings[0x5297 & 0x2df]);
        }
        // An unresolved block or one of EMPTY material is replaced with sand, which onUpdate will
        // not discard on its first check.
        if (block == null || block.getMaterial() == Material.EMPTY) {
            state = Blocks.sand.getDefaultState();
        }
    }

    /**
     * Enables the damage and anvil wear in moveEntityWithHeading; the flag is saved and restored
     * with the entity.
     */
    public void setPushing(boolean pushing) {
        this.pushing = pushing;
    }

    public BlockState getBlockState() {
        return state;
    }

    /**
     * Adds the block id and the stored metadata byte only when a state is set.
     */
    @Override
    public void addEntityCrashInfo(CrashReportSection category) {
        super.addEntityCrashInfo(category);
        if (state != null) {
            Block2 block = state.getBlock();
            category.addCrashSection(KeyTableR.strings[0x12bb & 0x279a], Integer.valueOf(Block2.getIdFromBlock(block)));
            category.addCrashSection(KeyTableR.strings[~0x3c40 & 0x229b], Integer.valueOf(block.getExpDrop(state)));
        }
    }
}
