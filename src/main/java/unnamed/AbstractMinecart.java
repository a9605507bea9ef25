package unnamed;

import java.util.List;

/**
 * Base of the minecarts: they roll along rails, slope down ascending ones, slow down by drag,
 * push and get pushed by other carts, rock when hit and break into items when hit hard enough.
 * Watcher slots: 17 rocking amplitude, 18 rocking direction, 19 damage, 20 custom block state id,
 * 21 custom block offset, 22 whether a custom block is shown.
 */
public abstract class AbstractMinecart extends Entity {
    /** Per rail shape (by ordinal), the two directions along it as {x, y, z}. */
    private static final int[][][] RAIL_EXITS = {
            {{0, 0, -1}, {0, 0, 1}}, {{-1, 0, 0}, {1, 0, 0}}, {{-1, -1, 0}, {1, 0, 0}}, {{-1, 0, 0}, {1, -1, 0}},
            {{0, 0, -1}, {0, -1, 1}}, {{0, -1, -1}, {0, 0, 1}}, {{0, 0, 1}, {1, 0, 0}}, {{0, 0, 1}, {-1, 0, 0}},
            {{0, 0, -1}, {-1, 0, 0}}, {{0, 0, -1}, {1, 0, 0}}};
    private boolean isInReverse;
    private int turnProgress;
    private double minecartX;
    private double minecartY;
    private double minecartZ;
    private double minecartYaw;
    private double minecartPitch;

    public AbstractMinecart(World world) {
        super(world);
        this.preventEntitySpawning = true;
        this.setSize(0.98F, 0.7F);
    }

    public AbstractMinecart(World world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
        this.motionX = 0.0D;
        this.motionY = 0.0D;
        this.motionZ = 0.0D;
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }

    public abstract MinecartType getMinecartType();

    @Override
    protected void entityInit() {
        this.dataWatcher.define(17, Integer.valueOf(0));
        this.dataWatcher.define(18, Integer.valueOf(1));
        this.dataWatcher.define(19, Float.valueOf(0.0F));
        this.dataWatcher.define(20, Integer.valueOf(0));
        this.dataWatcher.define(21, Integer.valueOf(6));
        this.dataWatcher.define(22, Byte.valueOf((byte) 0));
    }

    @Override
    public BoundingBox getCollisionBoxWith(Entity entity) {
        return entity.canBePushed() ? entity.getBoundingBox() : null;
    }

    @Override
    public BoundingBox getCollisionBox() {
        return null;
    }

    @Override
    public boolean canBePushed() {
        return true;
    }

    @Override
    public boolean canBeCollidedWith() {
        return !this.isDead;
    }

    @Override
    public double getMountedYOffset() {
        return 0.0D;
    }

    /** A cart rolls: it makes no footsteps. */
    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    // ---- damage -----------------------------------------------------------------------------

    /** Each hit rocks the cart; enough damage, or any hit by a creative player, breaks it. */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.world.isRemote || this.isDead) {
            return true;
        } else if (this.isInvulnerableTo(source)) {
            return false;
        }
        this.setRollingDirection(-this.getRollingDirection());
        this.setRollingAmplitude(10);
        this.markAttacked();
        this.setDamage(this.getDamage() + amount * 10.0F);
        boolean creative = source.getEntity() instanceof PlayerEntity && ((PlayerEntity) source.getEntity()).abilities.creativeMode;
        if (creative || this.getDamage() > 40.0F) {
            if (this.riddenByEntity != null) {
                this.riddenByEntity.mountEntity(null);
            }
            if (creative && !this.hasCustomName()) {
                this.setDead();
            } else {
                this.onDestroyed(source);
            }
        }
        return true;
    }

    /** Drops the cart item, named like the cart, and removes the cart. */
    public void onDestroyed(DamageSource source) {
        this.setDead();
        if (this.world.getGameRules().getBoolean(Strings3.strings[0x3f3 & 0x7db])) {
            ItemStack stack = new ItemStack(ItemRegistry.minecart, 1);
            if (this.hasCustomName()) {
                stack.setCustomName(this.getCustomName());
            }
            this.entityDropItem(stack, 0.0F);
        }
    }

    @Override
    public void performHurtAnimation() {
        this.setRollingDirection(-this.getRollingDirection());
        this.setRollingAmplitude(10);
        this.setDamage(this.getDamage() + this.getDamage() * 10.0F);
    }

    @Override
    public void onKillCommand() {
        this.setDead();
    }

    // ---- movement ---------------------------------------------------------------------------

    @Override
    public void onUpdate() {
        if (this.getRollingAmplitude() > 0) {
            this.setRollingAmplitude(this.getRollingAmplitude() - 1);
        }
        if (this.getDamage() > 0.0F) {
            this.setDamage(this.getDamage() - 1.0F);
        }
        if (this.posY < -64.0D) {
            this.onDeathCheck();
        }
        if (this.world.isRemote) {
            if (this.turnProgress > 0) {
                double x = this.posX + (this.minecartX - this.posX) / (double) this.turnProgress;
                double y = this.posY + (this.minecartY - this.posY) / (double) this.turnProgress;
                double z = this.posZ + (this.minecartZ - this.posZ) / (double) this.turnProgress;
                double yaw = MathHelper.wrapDegrees(this.minecartYaw - (double) this.rotationYaw);
                this.rotationYaw = (float) ((double) this.rotationYaw + yaw / (double) this.turnProgress);
                this.rotationPitch = (float) ((double) this.rotationPitch + (this.minecartPitch - (double) this.rotationPitch) / (double) this.turnProgress);
                --this.turnProgress;
                this.setPosition(x, y, z);
                this.setRotation(this.rotationYaw, this.rotationPitch);
            } else {
                this.setPosition(this.posX, this.posY, this.posZ);
                this.setRotation(this.rotationYaw, this.rotationPitch);
            }
            return;
        }
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= 0.04D;
        int x = MathHelper.floor(this.posX);
        int y = MathHelper.floor(this.posY);
        int z = MathHelper.floor(this.posZ);
        if (RailBase.isRailBlock(this.world.getBlockState(new BlockPos(x, y - 1, z)))) {
            --y;
        }
        BlockPos pos = new BlockPos(x, y, z);
        BlockState state = this.world.getBlockState(pos);
        if (RailBase.isRailBlock(state)) {
            this.moveOnRail(pos, state);
            if (state.getBlock() == CoreRegistry.ACTIVATOR_RAIL) {
                this.onActivatorRail(x, y, z, this.world.isBlockPowered(pos));
            }
        } else {
            this.moveDerailed();
        }
        this.checkBlockCollisions();
        this.rotationPitch = 0.0F;
        double dx = this.prevPosX - this.posX;
        double dz = this.prevPosZ - this.posZ;
        if (dx * dx + dz * dz > 0.001D) {
            this.rotationYaw = (float) (MathHelper.atan2(dz, dx) * 180.0D / Math.PI);
            if (this.isInReverse) {
                this.rotationYaw += 180.0F;
            }
        }
        double turn = (double) MathHelper.wrapDegrees(this.rotationYaw - this.prevRotationYaw);
        if (turn < -170.0D || turn >= 170.0D) {
            this.rotationYaw += 180.0F;
            this.isInReverse = !this.isInReverse;
        }
        this.setRotation(this.rotationYaw, this.rotationPitch);
        for (Entity entity : this.world.getEntitiesWithinAABBExcludingEntity(this, this.getBoundingBox().expand(0.2D, 0.0D, 0.2D))) {
            if (entity != this.riddenByEntity && entity.canBePushed() && entity instanceof AbstractMinecart) {
                entity.collideWithEntity(this);
            }
        }
        if (this.riddenByEntity != null && this.riddenByEntity.isDead) {
            if (this.riddenByEntity.ridingEntity == this) {
                this.riddenByEntity.ridingEntity = null;
            }
            this.riddenByEntity = null;
        }
        this.handleWaterMovement();
    }

    protected double getMaxSpeed() {
        return 0.4D;
    }

    /** Off the rails the cart keeps half its speed on the ground and slows in the air. */
    protected void moveDerailed() {
        double max = this.getMaxSpeed();
        this.motionX = MathHelper.clamp(this.motionX, -max, max);
        this.motionZ = MathHelper.clamp(this.motionZ, -max, max);
        if (this.onGround) {
            this.motionX *= 0.5D;
            this.motionY *= 0.5D;
            this.motionZ *= 0.5D;
        }
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        if (!this.onGround) {
            this.motionX *= 0.95D;
            this.motionY *= 0.95D;
            this.motionZ *= 0.95D;
        }
    }

    /** Follows the rail's shape, rolls down slopes and takes the rider's push. */
    protected void moveOnRail(BlockPos pos, BlockState state) {
        this.fallDistance = 0.0F;
        RailShape shape = state.getValue(((RailBase) state.getBlock()).getShapeProperty());
        int[][] exits = RAIL_EXITS[shape.ordinal()];
        this.posY = (double) pos.getY();
        double slope = 0.0078125D;
        if (shape.isAscending()) {
            int[] low = exits[0][1] < 0 ? exits[0] : exits[1];
            this.motionX += (double) low[0] * slope;
            this.motionZ += (double) low[2] * slope;
            this.posY = (double) (pos.getY() + 1);
        }
        double ex = (double) (exits[1][0] - exits[0][0]);
        double ez = (double) (exits[1][2] - exits[0][2]);
        double length = Math.sqrt(ex * ex + ez * ez);
        if (this.motionX * ex + this.motionZ * ez < 0.0D) {
            ex = -ex;
            ez = -ez;
        }
        double speed = Math.min(2.0D, Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ));
        this.motionX = speed * ex / length;
        this.motionZ = speed * ez / length;
        if (this.riddenByEntity instanceof AbstractLivingEntity) {
            double forward = (double) ((AbstractLivingEntity) this.riddenByEntity).moveForward;
            if (forward > 0.0D && this.motionX * this.motionX + this.motionZ * this.motionZ < 0.01D) {
                float yaw = this.riddenByEntity.rotationYaw * 0.017453292F;
                this.motionX += -Math.sin((double) yaw) * 0.1D;
                this.motionZ += Math.cos((double) yaw) * 0.1D;
            }
        }
        double x0 = (double) pos.getX() + 0.5D + (double) exits[0][0] * 0.5D;
        double z0 = (double) pos.getZ() + 0.5D + (double) exits[0][2] * 0.5D;
        double x1 = (double) pos.getX() + 0.5D + (double) exits[1][0] * 0.5D;
        double z1 = (double) pos.getZ() + 0.5D + (double) exits[1][2] * 0.5D;
        double dx = x1 - x0;
        double dz = z1 - z0;
        double along;
        if (dx == 0.0D) {
            this.posX = (double) pos.getX() + 0.5D;
            along = this.posZ - (double) pos.getZ();
        } else if (dz == 0.0D) {
            this.posZ = (double) pos.getZ() + 0.5D;
            along = this.posX - (double) pos.getX();
        } else {
            along = ((this.posX - x0) * dx + (this.posZ - z0) * dz) * 2.0D;
        }
        this.posX = x0 + dx * along;
        this.posZ = z0 + dz * along;
        this.setPosition(this.posX, this.posY, this.posZ);
        double max = this.getMaxSpeed();
        double mx = MathHelper.clamp(this.riddenByEntity != null ? this.motionX * 0.75D : this.motionX, -max, max);
        double mz = MathHelper.clamp(this.riddenByEntity != null ? this.motionZ * 0.75D : this.motionZ, -max, max);
        this.moveEntity(mx, 0.0D, mz);
        if (exits[0][1] != 0 && MathHelper.floor(this.posX) - pos.getX() == exits[0][0] && MathHelper.floor(this.posZ) - pos.getZ() == exits[0][2]) {
            this.setPosition(this.posX, this.posY + (double) exits[0][1], this.posZ);
        } else if (exits[1][1] != 0 && MathHelper.floor(this.posX) - pos.getX() == exits[1][0] && MathHelper.floor(this.posZ) - pos.getZ() == exits[1][2]) {
            this.setPosition(this.posX, this.posY + (double) exits[1][1], this.posZ);
        }
        this.applyDrag();
    }

    /** Carts with a rider roll further; every cart loses a little speed each tick. */
    protected void applyDrag() {
        double drag = this.riddenByEntity != null ? 0.997D : 0.96D;
        this.motionX *= drag;
        this.motionY = 0.0D;
        this.motionZ *= drag;
    }

    /** Called each tick on an activator rail; carts with something to trigger override it. */
    public void onActivatorRail(int x, int y, int z, boolean powered) {
    }

    /** Carts push each other apart, a little harder when only one of them is driven. */
    @Override
    public void collideWithEntity(Entity entity) {
        if (!this.world.isRemote && entity != this.riddenByEntity) {
            if (entity instanceof AbstractLivingEntity && !(entity instanceof PlayerEntity) && this.getMinecartType() == MinecartType.RIDEABLE && this.motionX * this.motionX + this.motionZ * this.motionZ > 0.01D && this.riddenByEntity == null && entity.ridingEntity == null) {
                entity.mountEntity(this);
            }
            super.collideWithEntity(entity);
        }
    }

    /** Smoothly moves a client copy to the position the server sent. */
    @Override
    public void setPositionAndRotation2(double x, double y, double z, float yaw, float pitch, int increments, boolean teleport) {
        this.minecartX = x;
        this.minecartY = y;
        this.minecartZ = z;
        this.minecartYaw = (double) yaw;
        this.minecartPitch = (double) pitch;
        this.turnProgress = increments + 2;
    }

    // ---- shown block ------------------------------------------------------------------------

    public BlockState getDisplayTile() {
        return !this.hasDisplayTile() ? this.getDefaultDisplayedBlock() : Block2.getStateById(this.dataWatcher.getInt(20));
    }

    public BlockState getDefaultDisplayedBlock() {
        return CoreRegistry.air.getDefaultState();
    }

    public int getDisplayTileOffset() {
        return !this.hasDisplayTile() ? this.getDefaultDisplayOffset() : this.dataWatcher.getInt(21);
    }

    public int getDefaultDisplayOffset() {
        return this.getDisplayOffset();
    }

    public int getDisplayOffset() {
        return 6;
    }

    public void setDisplayTile(BlockState state) {
        this.dataWatcher.update(20, Integer.valueOf(Block2.getIdFromState(state)));
        this.dataWatcher.update(22, Byte.valueOf((byte) 1));
    }

    public void setDisplayTileOffset(int offset) {
        this.dataWatcher.update(21, Integer.valueOf(offset));
        this.dataWatcher.update(22, Byte.valueOf((byte) 1));
    }

    public boolean hasDisplayTile() {
        return this.dataWatcher.getByte(22) == 1;
    }

    // ---- saving -----------------------------------------------------------------------------

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
        if (this.hasDisplayTile()) {
            tag.putBoolean("CustomDisplayTile", true);
            tag.putInt("DisplayState", this.dataWatcher.getInt(20));
            tag.putInt("DisplayOffset", this.getDisplayTileOffset());
        }
        if (this.hasCustomName()) {
            tag.putString("CustomName", this.getCustomName());
        }
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        if (tag.getBoolean("CustomDisplayTile")) {
            this.setDisplayTile(Block2.getStateById(tag.getInt("DisplayState")));
            this.setDisplayTileOffset(tag.getInt("DisplayOffset"));
        }
        if (tag.hasTagOfType("CustomName", 8) && tag.getString("CustomName").length() > 0) {
            this.setCustomName(tag.getString("CustomName"));
        }
    }

    // ---- rocking ----------------------------------------------------------------------------

    public void setDamage(float damage) {
        this.dataWatcher.update(19, Float.valueOf(damage));
    }

    public float getDamage() {
        return this.dataWatcher.getFloat(19);
    }

    public void setRollingAmplitude(int amplitude) {
        this.dataWatcher.update(17, Integer.valueOf(amplitude));
    }

    public int getRollingAmplitude() {
        return this.dataWatcher.getInt(17);
    }

    public void setRollingDirection(int direction) {
        this.dataWatcher.update(18, Integer.valueOf(direction));
    }

    public int getRollingDirection() {
        return this.dataWatcher.getInt(18);
    }

    // ---- rail position, for drawing ---------------------------------------------------------

    /** Where on the rail at (x, y, z) the cart sits, or null off the rails. */
    public Vector3d getPos(double x, double y, double z) {
        int bx = MathHelper.floor(x);
        int by = MathHelper.floor(y);
        int bz = MathHelper.floor(z);
        if (RailBase.isRailBlock(this.world.getBlockState(new BlockPos(bx, by - 1, bz)))) {
            --by;
        }
        BlockState state = this.world.getBlockState(new BlockPos(bx, by, bz));
        if (!RailBase.isRailBlock(state)) {
            return null;
        }
        int[][] exits = RAIL_EXITS[state.getValue(((RailBase) state.getBlock()).getShapeProperty()).ordinal()];
        double x0 = (double) bx + 0.5D + (double) exits[0][0] * 0.5D;
        double y0 = (double) by + 0.0625D + (double) exits[0][1] * 0.5D;
        double z0 = (double) bz + 0.5D + (double) exits[0][2] * 0.5D;
        double x1 = (double) bx + 0.5D + (double) exits[1][0] * 0.5D;
        double y1 = (double) by + 0.0625D + (double) exits[1][1] * 0.5D;
        double z1 = (double) bz + 0.5D + (double) exits[1][2] * 0.5D;
        double dx = x1 - x0;
        double dy = (y1 - y0) * 2.0D;
        double dz = z1 - z0;
        double along;
        if (dx == 0.0D) {
            along = z - (double) bz;
        } else if (dz == 0.0D) {
            along = x - (double) bx;
        } else {
            along = ((x - x0) * dx + (z - z0) * dz) * 2.0D;
        }
        x = x0 + dx * along;
        y = y0 + dy * along;
        z = z0 + dz * along;
        if (dy < 0.0D) {
            ++y;
        }
        if (dy > 0.0D) {
            y += 0.5D;
        }
        return new Vector3d(x, y, z);
    }

    /** The rail position a distance along the rail from (x, y, z). */
    public Vector3d getPosOffset(double x, double y, double z, double distance) {
        int bx = MathHelper.floor(x);
        int by = MathHelper.floor(y);
        int bz = MathHelper.floor(z);
        if (RailBase.isRailBlock(this.world.getBlockState(new BlockPos(bx, by - 1, bz)))) {
            --by;
        }
        BlockState state = this.world.getBlockState(new BlockPos(bx, by, bz));
        if (!RailBase.isRailBlock(state)) {
            return null;
        }
        RailShape shape = state.getValue(((RailBase) state.getBlock()).getShapeProperty());
        int[][] exits = RAIL_EXITS[shape.ordinal()];
        double dx = (double) (exits[1][0] - exits[0][0]);
        double dz = (double) (exits[1][2] - exits[0][2]);
        double length = Math.sqrt(dx * dx + dz * dz);
        x += dx / length * distance;
        z += dz / length * distance;
        if (exits[0][1] != 0 && MathHelper.floor(x) - bx == exits[0][0] && MathHelper.floor(z) - bz == exits[0][2]) {
            y += (double) exits[0][1];
        } else if (exits[1][1] != 0 && MathHelper.floor(x) - bx == exits[1][0] && MathHelper.floor(z) - bz == exits[1][2]) {
            y += (double) exits[1][1];
        }
        return this.getPos(x, y, z);
    }
}
