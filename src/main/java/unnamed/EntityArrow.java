package unnamed;

import java.util.List;

/**
 * A shot arrow: it flies with gravity, damages the first entity it hits by its speed, or sticks in
 * the block it hits until the block changes. A stuck arrow a player may pick up goes back to the
 * player's inventory. pickupType 0 cannot be picked up, 1 can, 2 only by creative players.
 * Watcher slot 16 holds the critical flag.
 */
public class EntityArrow extends Entity implements PositionSetter {
    public Entity shooter;
    public int pickupType;
    public int arrowShake;
    public boolean inGround;
    private int blockX = -1;
    private int blockY = -1;
    private int blockZ = -1;
    private Block2 inBlock;
    private int inData;
    private int ticksInGround;
    private int ticksInAir;
    private double damage = 2.0D;
    private int knockbackStrength;

    public EntityArrow(World world) {
        super(world);
        this.renderDistanceWeight = 10.0D;
        this.setSize(0.5F, 0.5F);
    }

    public EntityArrow(World world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
    }

    /** Shot by a mob at its target, aimed a little above the target's feet. */
    public EntityArrow(World world, AbstractLivingEntity shooter, AbstractLivingEntity target, float velocity, float inaccuracy) {
        this(world);
        this.shooter = shooter;
        if (shooter instanceof PlayerEntity) {
            this.pickupType = 1;
        }
        this.posY = shooter.posY + (double) shooter.getEyeHeight() - 0.10000000149011612D;
        double dx = target.posX - shooter.posX;
        double dy = target.getBoundingBox().minY + (double) (target.height / 3.0F) - this.posY;
        double dz = target.posZ - shooter.posZ;
        double horizontal = (double) MathHelper.sqrt_double(dx * dx + dz * dz);
        if (horizontal >= 1.0E-7D) {
            float yaw = (float) (MathHelper.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
            float pitch = (float) (-(MathHelper.atan2(dy, horizontal) * 180.0D / Math.PI));
            this.setLocationAndAngles(shooter.posX + dx / horizontal, this.posY, shooter.posZ + dz / horizontal, yaw, pitch);
            this.setPosition(dx, dy + horizontal * 0.20000000298023224D, dz, velocity, inaccuracy);
        }
    }

    /** Shot by a player the way the player looks. */
    public EntityArrow(World world, AbstractLivingEntity shooter, float velocity) {
        this(world);
        this.shooter = shooter;
        if (shooter instanceof PlayerEntity) {
            this.pickupType = 1;
        }
        this.setLocationAndAngles(shooter.posX, shooter.posY + (double) shooter.getEyeHeight(), shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
        this.posX -= (double) (MathHelper.cos(this.rotationYaw / 180.0F * (float) Math.PI) * 0.16F);
        this.posY -= 0.10000000149011612D;
        this.posZ -= (double) (MathHelper.sin(this.rotationYaw / 180.0F * (float) Math.PI) * 0.16F);
        this.setPosition(this.posX, this.posY, this.posZ);
        this.motionX = (double) (-MathHelper.sin(this.rotationYaw / 180.0F * (float) Math.PI) * MathHelper.cos(this.rotationPitch / 180.0F * (float) Math.PI));
        this.motionZ = (double) (MathHelper.cos(this.rotationYaw / 180.0F * (float) Math.PI) * MathHelper.cos(this.rotationPitch / 180.0F * (float) Math.PI));
        this.motionY = (double) (-MathHelper.sin(this.rotationPitch / 180.0F * (float) Math.PI));
        this.setPosition(this.motionX, this.motionY, this.motionZ, velocity * 1.5F, 1.0F);
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.define(16, Byte.valueOf((byte) 0));
    }

    /** Sends the arrow along (x, y, z) at the given speed, spread by the inaccuracy. */
    @Override
    public void setPosition(double x, double y, double z, float velocity, float inaccuracy) {
        float length = MathHelper.sqrt_double(x * x + y * y + z * z);
        x /= (double) length;
        y /= (double) length;
        z /= (double) length;
        x += this.rand.nextGaussian() * (double) (this.rand.nextBoolean() ? -1 : 1) * 0.007499999832361937D * (double) inaccuracy;
        y += this.rand.nextGaussian() * (double) (this.rand.nextBoolean() ? -1 : 1) * 0.007499999832361937D * (double) inaccuracy;
        z += this.rand.nextGaussian() * (double) (this.rand.nextBoolean() ? -1 : 1) * 0.007499999832361937D * (double) inaccuracy;
        x *= (double) velocity;
        y *= (double) velocity;
        z *= (double) velocity;
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
        float horizontal = MathHelper.sqrt_double(x * x + z * z);
        this.prevRotationYaw = this.rotationYaw = (float) (MathHelper.atan2(x, z) * 180.0D / Math.PI);
        this.prevRotationPitch = this.rotationPitch = (float) (MathHelper.atan2(y, (double) horizontal) * 180.0D / Math.PI);
        this.ticksInGround = 0;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
            float horizontal = MathHelper.sqrt_double(this.motionX * this.motionX + this.motionZ * this.motionZ);
            this.prevRotationYaw = this.rotationYaw = (float) (MathHelper.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);
            this.prevRotationPitch = this.rotationPitch = (float) (MathHelper.atan2(this.motionY, (double) horizontal) * 180.0D / Math.PI);
        }
        BlockPos pos = new BlockPos(this.blockX, this.blockY, this.blockZ);
        BlockState state = this.world.getBlockState(pos);
        if (state.getBlock().getMaterial() != Material.EMPTY && !this.inGround) {
            BoundingBox box = state.getBlock().getCollisionBox(this.world, pos, state);
            if (box != null && box.isVecInside(new Vector3d(this.posX, this.posY, this.posZ))) {
                this.inGround = true;
            }
        }
        if (this.arrowShake > 0) {
            --this.arrowShake;
        }
        if (this.inGround) {
            if (state.getBlock() == this.inBlock && state.getBlock().getExpDrop(state) == this.inData) {
                ++this.ticksInGround;
                if (this.ticksInGround >= 1200) {
                    this.setDead();
                }
            } else {
                this.inGround = false;
                this.motionX *= (double) (this.rand.nextFloat() * 0.2F);
                this.motionY *= (double) (this.rand.nextFloat() * 0.2F);
                this.motionZ *= (double) (this.rand.nextFloat() * 0.2F);
                this.ticksInGround = 0;
                this.ticksInAir = 0;
            }
            return;
        }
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
            if (entity.canBeCollidedWith() && (entity != this.shooter || this.ticksInAir >= 5)) {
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
        if (hit != null && hit.entity instanceof PlayerEntity && this.shooter instanceof PlayerEntity && !((PlayerEntity) this.shooter).canAttack((PlayerEntity) hit.entity)) {
            hit = null;
        }
        if (hit != null) {
            if (hit.entity != null) {
                this.hitEntity(hit.entity);
            } else {
                this.hitBlock(hit);
            }
        }
        if (this.getIsCritical()) {
            for (int i = 0; i < 4; ++i) {
                this.world.spawnParticle(ParticleType.CRIT, this.posX + this.motionX * (double) i / 4.0D, this.posY + this.motionY * (double) i / 4.0D, this.posZ + this.motionZ * (double) i / 4.0D, -this.motionX, -this.motionY + 0.2D, -this.motionZ, new int[0]);
            }
        }
        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;
        float horizontal = MathHelper.sqrt_double(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float) (MathHelper.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);
        this.rotationPitch = (float) (MathHelper.atan2(this.motionY, (double) horizontal) * 180.0D / Math.PI);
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
        float drag = 0.99F;
        if (this.isInWater()) {
            for (int i = 0; i < 4; ++i) {
                this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX - this.motionX * 0.25D, this.posY - this.motionY * 0.25D, this.posZ - this.motionZ * 0.25D, this.motionX, this.motionY, this.motionZ, new int[0]);
            }
            drag = 0.6F;
        }
        if (this.isWet()) {
            this.extinguish();
        }
        this.motionX *= (double) drag;
        this.motionY *= (double) drag;
        this.motionZ *= (double) drag;
        this.motionY -= 0.05000000074505806D;
        this.setPosition(this.posX, this.posY, this.posZ);
        this.checkBlockCollisions();
    }

    /** Damage grows with speed, more for critical shots; burning arrows set the target alight. */
    private void hitEntity(Entity target) {
        float speed = MathHelper.sqrt_double(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
        int amount = MathHelper.ceil((double) speed * this.damage);
        if (this.getIsCritical()) {
            amount += this.rand.nextInt(amount / 2 + 2);
        }
        DamageSource source = DamageSource.causeProjectileDamage(this, this.shooter == null ? this : this.shooter);
        if (this.isBurning() && !(target instanceof Enderman)) {
            target.setFire(5);
        }
        if (target.attackEntityFrom(source, (float) amount)) {
            if (target instanceof AbstractLivingEntity) {
                AbstractLivingEntity living = (AbstractLivingEntity) target;
                if (!this.world.isRemote) {
                    living.setArrowCountInBody(living.getArrowCountInBody() + 1);
                }
                if (this.knockbackStrength > 0) {
                    float horizontal = MathHelper.sqrt_double(this.motionX * this.motionX + this.motionZ * this.motionZ);
                    if (horizontal > 0.0F) {
                        target.addVelocity(this.motionX * (double) this.knockbackStrength * 0.6000000238418579D / (double) horizontal, 0.1D, this.motionZ * (double) this.knockbackStrength * 0.6000000238418579D / (double) horizontal);
                    }
                }
                if (this.shooter instanceof AbstractLivingEntity) {
                    EnchantmentHelper.applyEnchantmentEffectsToTarget(living, this.shooter);
                    EnchantmentHelper.applyEnchantmentEffects((AbstractLivingEntity) this.shooter, living);
                }
            }
            this.playSound("random.bowhit", 1.0F, 1.2F / (this.rand.nextFloat() * 0.2F + 0.9F));
            if (!(target instanceof Enderman)) {
                this.setDead();
            }
        } else {
            this.motionX *= -0.10000000149011612D;
            this.motionY *= -0.10000000149011612D;
            this.motionZ *= -0.10000000149011612D;
            this.rotationYaw += 180.0F;
            this.prevRotationYaw += 180.0F;
            this.ticksInAir = 0;
        }
    }

    /** Sticks in the block just short of the hit point and shakes. */
    private void hitBlock(BlockTarget hit) {
        BlockPos pos = hit.getPos();
        this.blockX = pos.getX();
        this.blockY = pos.getY();
        this.blockZ = pos.getZ();
        BlockState state = this.world.getBlockState(pos);
        this.inBlock = state.getBlock();
        this.inData = this.inBlock.getExpDrop(state);
        this.motionX = (double) ((float) (hit.vector.xCoord - this.posX));
        this.motionY = (double) ((float) (hit.vector.yCoord - this.posY));
        this.motionZ = (double) ((float) (hit.vector.zCoord - this.posZ));
        float length = MathHelper.sqrt_double(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
        this.posX -= this.motionX / (double) length * 0.05000000074505806D;
        this.posY -= this.motionY / (double) length * 0.05000000074505806D;
        this.posZ -= this.motionZ / (double) length * 0.05000000074505806D;
        this.playSound("random.bowhit", 1.0F, 1.2F / (this.rand.nextFloat() * 0.2F + 0.9F));
        this.inGround = true;
        this.arrowShake = 7;
        this.setCritical(false);
        if (this.inBlock.getMaterial() != Material.EMPTY) {
            this.inBlock.onEntityCollidedWithBlock(this.world, pos, state, this);
        }
    }

    /** A stuck arrow goes back into the inventory of a player who may pick it up. */
    @Override
    public void onCollideWithPlayer(PlayerEntity player) {
        if (!this.world.isRemote && this.inGround && this.arrowShake <= 0) {
            boolean pickup = this.pickupType == 1 || this.pickupType == 2 && player.abilities.creativeMode;
            if (this.pickupType == 1 && !player.inventory.addItemStackToInventory(new ItemStack(ItemRegistry.arrow, 1))) {
                pickup = false;
            }
            if (pickup) {
                this.playSound("random.pop", 0.2F, ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.7F + 1.0F) * 2.0F);
                player.onItemPickup(this, 1);
                this.setDead();
            }
        }
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    public boolean canAttackWithItem() {
        return false;
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
        tag.putShort("xTile", (short) this.blockX);
        tag.putShort("yTile", (short) this.blockY);
        tag.putShort("zTile", (short) this.blockZ);
        tag.putShort("life", (short) this.ticksInGround);
        NamespacedId blockName = Block2.REGISTRY.getKey(this.inBlock);
        tag.putString("inTile", blockName == null ? "" : blockName.toString());
        tag.putByte("inData", (byte) this.inData);
        tag.putByte("shake", (byte) this.arrowShake);
        tag.putByte("inGround", (byte) (this.inGround ? 1 : 0));
        tag.putByte("pickup", (byte) this.pickupType);
        tag.putDouble("damage", this.damage);
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        this.blockX = tag.getShort("xTile");
        this.blockY = tag.getShort("yTile");
        this.blockZ = tag.getShort("zTile");
        this.ticksInGround = tag.getShort("life");
        this.inBlock = Block2.getByName(tag.getString("inTile"));
        this.inData = tag.getByte("inData") & 255;
        this.arrowShake = tag.getByte("shake") & 255;
        this.inGround = tag.getByte("inGround") == 1;
        if (tag.hasTagOfType("damage", 99)) {
            this.damage = tag.getDouble("damage");
        }
        this.pickupType = tag.getByte("pickup");
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public double getDamage() {
        return this.damage;
    }

    public void setKnockbackStrength(int strength) {
        this.knockbackStrength = strength;
    }

    public void setCritical(boolean critical) {
        byte flags = this.dataWatcher.getByte(16);
        this.dataWatcher.update(16, Byte.valueOf((byte) (critical ? flags | 1 : flags & -2)));
    }

    public boolean getIsCritical() {
        return (this.dataWatcher.getByte(16) & 1) != 0;
    }
}
