/*
 * Launches a rocket that accelerates upward for a lifetime taken from its item, then on the server
 * sends status 17 and dies. Clients handling status 17 call makeFireworks with a compound read
 * from the item's tag. The rocket item sits in data-watcher slot 8, which the constructor, the NBT
 * methods and the status handler all read or write.
 */
package unnamed;

public class FireworkRocketEntity extends Entity {

    /**
     * Counts onUpdate calls; when it is still 0 the launch sound plays unless the rocket is in
     * water.
     */
    private int ticksInAir;
    /**
     * Ticks before the explosion: 10 * modifier plus 0..5 plus 0..6.
     */
    private int lifeTime;

    public FireworkRocketEntity(World world, double x, double y, double z, ItemStack power) {
        super(world);
        ticksInAir = 0;
        setSize(0.25F, 0.25F);
        setPosition(x, y, z);
        // Modifier is 1 plus a byte from the item tag; a byte of 2 gives modifier 3 and a lifetime
        // of 30..41 ticks.
        int modifier = 1;
        if (power != null && power.hasTag()) {
            dataWatcher.updateObject(8, power);
            CompoundTag tag = power.getTag().getCompound(StringTableE.strings[0x438b & ~0x6c55]);
            if (tag != null) {
                modifier += tag.getByte(StringTableE.strings[0x38b & 0x4b8b]);
            }
        }
        // Tiny random sideways drift and a small upward start, which onUpdate then amplifies.
        motionX = random.nextGaussian() * 0.001;
        motionZ = random.nextGaussian() * 0.001;
        motionY = 0.05;
        lifeTime = 10 * modifier + random.nextInt(6) + random.nextInt(7);
    }

    /**
     * Used when loading; lifeTime stays 0 until readEntityFromNBT sets it.
     */
    public FireworkRocketEntity(World world) {
        super(world);
        setSize(0.25F, 0.25F);
    }

    @Override
    protected void entityInit() {
        dataWatcher.putNew(8, 5);
    }

    @Override
    public boolean isInRangeToRender(double dist) {
        return dist < 4096;
    }

    @Override
    public void handleStatusUpdate(byte b) {
        // Only clients draw the explosion; the server only broadcasts the status byte.
        if (b == 17 && world.isRemote) {
            ItemStack itemstack = this.dataWatcher.getWatchedItemStack(8);
            CompoundTag tag = null;
            if (itemstack != null && itemstack.hasTag()) {
                tag = itemstack.getTag().getCompound(StringTableE.strings[~0x7c75 & 0xbba]);
            }
            world.makeFireworks(posX, posY, posZ, motionX, motionY, motionZ, tag);
        }
        super.handleStatusUpdate(b);
    }

    @Override
    public int getBrightnessForRender(float f) {
        return super.getBrightnessForRender(f);
    }

    @Override
    public void readEntityFromNBT(CompoundTag nbt) {
        {
            ticksInAir = nbt.getInt(MessageConstants.strings[0x71e4 & 0x3e0]);
            lifeTime = nbt.getInt(MessageConstants.strings[0x49e9 & 0x11e1]);
            // A missing item compound leaves slot 8 as it was.
            CompoundTag compound = nbt.getCompound(MessageConstants.strings[0x11f2 & 0x65e6]);
            if (compound != null) {
                ItemStack itemstack = ItemStack.fromTag(compound);
                if (itemstack != null) dataWatcher.updateObject(8, itemstack);
            }
        }

    }

    @Override
    public float getShadowSize(float f) {
        return super.getShadowSize(f);
    }

    @Override
    public boolean canBeAttacked2() {
        return false;
    }

    @Override
    public void writeEntityToNBT(CompoundTag nbt) {
        nbt.setInteger(MessageConstants.strings[0x5e1 & 0x1f2], ticksInAir);
        nbt.setInteger(MessageConstants.strings[0x5e5 & 0x29e1], lifeTime);
        // The item is saved only when slot 8 holds one.
        ItemStack power = dataWatcher.getWatchedItemStack(8);
        if (power != null) {
            CompoundTag tag = new CompoundTag();
            power.save(tag);
            nbt.setTag(MessageConstants.strings[~0x7a0c & 0x39ea], tag);
        }

    }

    @Override
    public void onUpdate() {
        lastTickPosX = posX;
        lastTickPosY = posY;
        lastTickPosZ = posZ;
        super.onUpdate();
        // Horizontal speed grows 15% a tick and vertical speed gains 0.04, so motionY goes 0.05,
        // 0.09, 0.13 from rest.
        motionX *= 1.15;
        motionZ *= 1.15;
        motionY += 0.04;
        moveEntity(motionX, motionY, motionZ);
        float angle = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
        rotationYaw = (float) (MathHelper.atan2(motionX, motionZ) * 180.0D / 3.141592653589793D);
        rotationPitch = (float) (MathHelper.atan2(motionY, angle) * 180.0D / 3.141592653589793D);
        // Shifts the previous angles by whole turns so each difference falls in [-180, 180) before
        // easing 20% toward the new value; previous yaw 350 and new 10 become -10 and -10 + 20 *
        // 0.2 = -6.
        while (rotationPitch - prevRotationPitch < -180.0F) {
            prevRotationPitch -= 360.0F;
        }
        while (rotationPitch - prevRotationPitch >= 180.0F) {
            prevRotationPitch += 360.0F;
        }
        while (rotationYaw - prevRotationYaw < -180.0F) {
            prevRotationYaw -= 360.0F;
        }
        while (rotationYaw - prevRotationYaw >= 180.0F) {
            prevRotationYaw += 360.0F;
        }
        rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;
        rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;
        if (ticksInAir == 0 && !isInWater()) {
            world.playSound(this, MessageConstants.strings[0x1ff & ~0x7a20], 3.0F, 1.0F);
        }
        ++ticksInAir;
        if (world.isRemote && ticksInAir % 2 < 2)
            world.spawnParticle(ParticleType.FIREWORKS_SPARK, posX, posY - 0.3, posZ, random.nextGaussian() * 0.05, -motionY * 0.5, random.nextGaussian() * 0.05);
        // Server only; status 17 reaches clients through handleStatusUpdate before the entity is
        // removed.
        if (!world.isRemote && ticksInAir > lifeTime) {
            world.setEntityState(this, (byte) 17);
            setDead();
        }
    }

    /**
     * Facing is derived from the new velocity only while both previous rotations are still zero.
     */
    @Override
    public void setVelocity(double x, double y, double z) {
        motionX = x;
        motionY = y;
        motionZ = z;
        if (prevRotationPitch == 0.0F && prevRotationYaw == 0.0F) {
            float f = MathHelper.sqrt(x * x + z * z);
            prevRotationYaw = rotationYaw = (float) (MathHelper.atan2(x, z) * 180.0D / 3.141592653589793D);
            prevRotationPitch = rotationPitch = (float) (MathHelper.atan2(y, f) * 180.0D / 3.141592653589793D);
        }
    }
}
