package unnamed;

import java.util.List;

/**
 * Base for fireballs and skulls: they fly straight, speeding up along their acceleration and
 * slowing by their inertia, and hand the first block or entity they meet to onImpact. A player
 * who hits one turns it back.
 */
public abstract class AbstractFireball extends Entity {
    public AbstractLivingEntity shootingEntity;
    public double accelerationX;
    public double accelerationY;
    public double accelerationZ;
    private int ticksInAir;

    public AbstractFireball(World world) {
        super(world);
        this.setSize(1.0F, 1.0F);
    }

    /** Starts at a point with the given acceleration, scaled to 0.1 per tick. */
    public AbstractFireball(World world, double x, double y, double z, double accelX, double accelY, double accelZ) {
        super(world);
        this.setSize(1.0F, 1.0F);
        this.setLocationAndAngles(x, y, z, this.rotationYaw, this.rotationPitch);
        this.setPosition(x, y, z);
        this.setAcceleration(accelX, accelY, accelZ);
    }

    /** Starts at the shooter's eyes, heading for the given offset with a little spread. */
    public AbstractFireball(World world, AbstractLivingEntity shooter, double accelX, double accelY, double accelZ) {
        super(world);
        this.shootingEntity = shooter;
        this.setSize(1.0F, 1.0F);
        this.setLocationAndAngles(shooter.posX, shooter.posY, shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
        this.setPosition(this.posX, this.posY, this.posZ);
        this.motionX = this.motionY = this.motionZ = 0.0D;
        accelX += this.rand.nextGaussian() * 0.4D;
        accelY += this.rand.nextGaussian() * 0.4D;
        accelZ += this.rand.nextGaussian() * 0.4D;
        this.setAcceleration(accelX, accelY, accelZ);
    }

    private void setAcceleration(double x, double y, double z) {
        double length = (double) MathHelper.sqrt_double(x * x + y * y + z * z);
        this.accelerationX = x / length * 0.1D;
        this.accelerationY = y / length * 0.1D;
        this.accelerationZ = z / length * 0.1D;
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public boolean isInRangeToRender(double distance) {
        double size = this.getBoundingBox().getAverageEdgeLength() * 4.0D;
        if (Double.isNaN(size)) {
            size = 4.0D;
        }
        size *= 64.0D;
        return distance < size * size;
    }

    /** Removed once the shooter is gone; the shooter itself is hit only after 25 ticks. */
    @Override
    public void onUpdate() {
        if (!this.world.isRemote && (this.shootingEntity != null && this.shootingEntity.isDead || !this.world.isBlockLoaded(new BlockPos(this)))) {
            this.setDead();
            return;
        }
        super.onUpdate();
        ++this.ticksInAir;
        Vector3d start = new Vector3d(this.posX, this.posY, this.posZ);
        Vector3d end = new Vector3d(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        BlockTarget hit = this.world.rayTraceBlocks(start, end);
        if (hit != null) {
            end = new Vector3d(hit.vector.xCoord, hit.vector.yCoord, hit.vector.zCoord);
        }
        Entity hitEntity = null;
        List list = this.world.getEntitiesExcluding(this, this.getBoundingBox().addCoord(this.motionX, this.motionY, this.motionZ).expand(1.0D, 1.0D, 1.0D));
        double nearest = 0.0D;
        for (int i = 0; i < list.size(); ++i) {
            Entity entity = (Entity) list.get(i);
            if (entity.canBeCollidedWith() && (entity != this.shootingEntity || this.ticksInAir >= 25)) {
                BlockTarget intercept = entity.getBoundingBox().expand(0.3D, 0.3D, 0.3D).calculateIntercept(start, end);
                if (intercept != null) {
                    double distance = start.distanceSquared(intercept.vector);
                    if (distance < nearest || nearest == 0.0D) {
                        hitEntity = entity;
                        nearest = distance;
                    }
                }
            }
        }
        if (hitEntity != null) {
            hit = new BlockTarget(hitEntity);
        }
        if (hit != null) {
            this.onImpact(hit);
        }
        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;
        float horizontal = MathHelper.sqrt_double(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float) (MathHelper.atan2(this.motionZ, this.motionX) * 180.0D / Math.PI) + 90.0F;
        this.rotationPitch = (float) (MathHelper.atan2((double) horizontal, this.motionY) * 180.0D / Math.PI) - 90.0F;
        while (this.rotationPitch - this.prevRotationPitch < -180.0F) {
            this.prevRotationPitch -= 360.0F;
        }
        while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
            this.prevRotationPitch += 360.0F;
        }
        while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
            this.prevRotationYaw -= 360.0F;
        }
        while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
            this.prevRotationYaw += 360.0F;
        }
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
        float inertia = this.getInertia();
        if (this.isInWater()) {
            for (int i = 0; i < 4; ++i) {
                this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX - this.motionX * 0.25D, this.posY - this.motionY * 0.25D, this.posZ - this.motionZ * 0.25D, this.motionX, this.motionY, this.motionZ, new int[0]);
            }
            inertia = 0.8F;
        }
        this.motionX += this.accelerationX;
        this.motionY += this.accelerationY;
        this.motionZ += this.accelerationZ;
        this.motionX *= (double) inertia;
        this.motionY *= (double) inertia;
        this.motionZ *= (double) inertia;
        this.world.spawnParticle(ParticleType.SMOKE_NORMAL, this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
        this.setPosition(this.posX, this.posY, this.posZ);
    }

    protected float getInertia() {
        return 0.95F;
    }

    protected abstract void onImpact(BlockTarget hit);

    protected void applyHitEffects(AbstractLivingEntity shooter, Entity target) {
        this.applyEnchantments(shooter, target);
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        tag.put("direction", this.newDoubleNBTList(new double[]{this.motionX, this.motionY, this.motionZ}));
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        if (tag.hasTagOfType("direction", 9)) {
            TagList direction = tag.getList("direction", 6);
            this.motionX = direction.getDouble(0);
            this.motionY = direction.getDouble(1);
            this.motionZ = direction.getDouble(2);
        } else {
            this.setDead();
        }
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public float getCollisionBorderSize() {
        return 1.0F;
    }

    /** A hit turns the fireball toward where the attacker looks, and the attacker owns it now. */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }
        this.markAttacked();
        if (source.getEntity() != null) {
            Vector3d look = source.getEntity().getLookVectorInterpolated(1.0F);
            this.motionX = look.xCoord;
            this.motionY = look.yCoord;
            this.motionZ = look.zCoord;
            this.accelerationX = this.motionX * 0.1D;
            this.accelerationY = this.motionY * 0.1D;
            this.accelerationZ = this.motionZ * 0.1D;
            if (source.getEntity() instanceof AbstractLivingEntity) {
                this.shootingEntity = (AbstractLivingEntity) source.getEntity();
            }
            return true;
        }
        return false;
    }
}
