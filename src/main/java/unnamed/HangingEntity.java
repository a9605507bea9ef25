/*
 * Fixes an entity to a block face: hangingPos and a horizontal facing define a box sized from
 * getWidthPixels and getHeightPixels. The entity dies and calls onBroken when it is hit, pushed or
 * moved, or when a periodic server-side check finds its support gone. setFacing rebuilds the box
 * from both values, so hangingPos must be set first; readCustomData restores the position before
 * the facing for that reason. Subclasses supply the pixel sizes and what breaking produces.
 */
package unnamed;

import org.apache.commons.lang3.Validate;

/**
 * Entity that can hang on a wall.
 */
public abstract class HangingEntity extends Entity {
    private int ticksSinceCheck;
    public Direction facing;
    protected BlockPos hangingPos;

    public HangingEntity(World world, BlockPos blockpos) {
        this(world);
        this.hangingPos = blockpos;
    }

    @Override
    protected void defineData() {}

    public HangingEntity(World world) {
        super(world);
        setSize(0.5F, 0.5F);
    }

    @Override
    public void tickHanging() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;

        // Post-increment: the check runs when the counter read 100, then restarts it from 0, so
        // the server checks once every 101 calls.
        if (ticksSinceCheck++ == 100 && !worldObj.isRemote) {
            ticksSinceCheck = 0;

            if (!isDead && !canSurvive()) {
                setDead();
                onBroken(null);
            }
        }
    }

    public BlockPos getHangingPos() {
        return hangingPos;
    }

    public boolean canSurvive() {
        // Any block collision fails at once; otherwise every block behind the face across the
        // covered tiles must be a primary material or a redstone diode, and no other hanging
        // entity may overlap.
        if (!worldObj.getCollidingBoundingBoxes(this, getBoundingBox()).isEmpty()) {
            return false;
        } else {
            // Tiles covered, at least one: 9 pixels gives 1, 32 gives 2.
            int i = Math.max(1, getWidthPixels() / 16);
            int j = Math.max(1, getHeightPixels() / 16);
            BlockPos blockposition = hangingPos.offset(facing.getOpposite());
            Direction enumdirection = facing.rotateY();

            int k;
            int l;

            for (k = 0; k < i; ++k) {
                for (l = 0; l < j; ++l) {
                    BlockPos blockposition1 = blockposition.offset(enumdirection, k).up(l);
                    Block2 block = worldObj.getBlockState(blockposition1).getBlock();

                    if (!block.getMaterial().isPrimary() && !BlockRedstoneDiode.isDiode(block)) {
                        return false;
                    }
                }
            }

            for (Entity entity : worldObj
                    .getEntitiesWithinAABBExcludingEntity(this, this.getBoundingBox())) {
                if (entity instanceof HangingEntity) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public boolean attackEntityFrom(DamageSource damagesource, float f) {
        if (isInvulnerable(damagesource)) {
            return false;
        } else {
            // Breaking happens once and only on the server, though the client still reports the
            // hit as accepted.
            if (!isDead && !worldObj.isRemote) {
                setDead();
                playBreakSound();
                onBroken(damagesource.getEntity());
            }

            return true;
        }
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    public abstract int getWidthPixels();

    public abstract int getHeightPixels();

    public abstract void onBroken(Entity entity);

    @Override
    public Direction getFacing() {
        return facing;
    }

    @Override
    public void addVelocity(double d, double d2, double d3) {
        // Any nonzero push breaks it on the server; a zero vector is ignored.
        if (!worldObj.isRemote && !isDead && d * d + d2 * d2 + d3 * d3 > 0.0D) {
            setDead();
            onBroken(null);
        }
    }

    @Override
    public void moveEntity(double d, double d2, double d3) {
        // Movement follows the same rule, so moving breaks the entity instead of relocating it.
        if (!worldObj.isRemote && !isDead && d * d + d2 * d2 + d3 * d3 > 0.0D) {
            setDead();
            onBroken(null);
        }
    }

    @Override
    public void setPosition(double d, double d2, double d3) {
        posX = d;
        posY = d2;
        posZ = d3;
        BlockPos blockposition = hangingPos;

        // hangingPos is rebuilt from the new coordinates; the box is recomputed and airborne
        // flagged only when the block changes.
        this.hangingPos = new BlockPos(d, d2, d3);
        if (!hangingPos.equals(blockposition)) {
            updateBoundingBox();
            isAirBorne = true;
        }
    }

    private double getOffset(int i) {
        // Half-block shift for sizes that are multiples of 32 pixels, an even block count, so the
        // box centers between blocks; 16 or 9 give 0.
        return i % 32 == 0 ? 0.5D : 0.0D;
    }

    @Override
    public boolean hitByEntity(Entity entity) {
        return entity instanceof PlayerEntity ? attackEntityFrom(DamageSource.causePlayerDamage((PlayerEntity) entity), 0.0F) : false;
    }

    protected void setFacing(Direction enumdirection) {
        Validate.notNull(enumdirection);
        Validate.isTrue(enumdirection.getAxis().isHorizontal());

        facing = enumdirection;
        // Yaw follows the horizontal index, 90 degrees per step.
        prevRotationYaw = rotationYaw = (float) (facing.getHorizontalIndex() * 90);

        updateBoundingBox();
    }

    private void updateBoundingBox() {
        // Without a facing nothing is computed and the existing box stays.
        if (facing != null) {
            double d0 = hangingPos.getX() + 0.5D;
            double d1 = hangingPos.getY() + 0.5D;
            double d2 = hangingPos.getZ() + 0.5D;
            double d3 = getOffset(getWidthPixels());
            double d4 = getOffset(getHeightPixels());
            double xOffset = facing.getXOffset();
            double zOffset = facing.getZOffset();

            // The center moves 0.46875 back toward the wall, opposite the facing, so the entity
            // sits just off the face.
            d0 -= xOffset * 0.46875D;
            d2 -= zOffset * 0.46875D;
            d1 += d4;

            Direction enumdirection = facing.rotateY();

            d0 += d3 * enumdirection.getXOffset();
            d2 += d3 * enumdirection.getZOffset();

            posX = d0;
            posY = d1;
            posZ = d2;

            double xSize = getWidthPixels();
            double ySize = getHeightPixels();
            double zSize = getWidthPixels();

            // Depth is one pixel along the facing axis and half extents are pixels over 32, e.g.
            // 32 by 16 facing along Z gives a box 2 wide, 1 tall and 1/16 deep.
            if (facing.getAxis() == Axis.Z) {
                zSize = 1;
            } else {
                xSize = 1;
            }

            xSize /= 32.0D;
            ySize /= 32.0D;
            zSize /= 32.0D;
            setBoundingBox(new BoundingBox(d0 - xSize, d1 - ySize, d2 - zSize, d0 + xSize, d1 + ySize, d2
                    + zSize));
        }
    }

    @Override
    public void readCustomData(CompoundTag nbttagcompound) {
        hangingPos = new BlockPos(nbttagcompound.getInt(Strings3.strings[0x69af & 0x11ab]),
                nbttagcompound.getInt(Strings3.strings[0xfad & 0x11ec]), nbttagcompound
                .getInt(Strings3.strings[0x1ad & ~0x6a50]));

        Direction enumdirection;

        // Facing comes from the first of three keys present; with the first, the stored position
        // is also shifted one block in that direction.
        if (nbttagcompound.hasKeyOfType(Strings3.strings[0x1be & 0x5dee], 99)) {
            enumdirection = Direction.byHorizontalIndex(nbttagcompound
                    .getByte(Strings3.strings[~0x3651 & 0x31af]));
            hangingPos = hangingPos.offset(enumdirection);
        } else if (nbttagcompound.hasKeyOfType(Strings3.strings[~0x7e04 & 0x5aa], 99)) {
            enumdirection = Direction.byHorizontalIndex(nbttagcompound.getByte(Strings3.strings[0x41ea & 0x1ae]));
        } else {
            enumdirection = Direction.byHorizontalIndex(nbttagcompound.getByte(Strings3.strings[0x41af & 0x9ff]));
        }

        // Applied last so the box is built from the restored position.
        setFacing(enumdirection);
    }

    @Override
    public void writeCustomData(CompoundTag nbttagcompound) {
        // Stores facing as its horizontal-index byte and the block coordinates as ints, the form
        // readCustomData reads back.
        nbttagcompound.setByte(Strings3.strings[0x11ea & ~0x7651], (byte) facing.getHorizontalIndex());
        nbttagcompound.setInt(Strings3.strings[0x17af & ~0x7654], getHangingPos().getX());
        nbttagcompound.setInt(Strings3.strings[0x1ae & ~0x7442], getHangingPos().getY());
        nbttagcompound.setInt(Strings3.strings[0x1ed & 0x1bad], getHangingPos().getZ());
    }
}
