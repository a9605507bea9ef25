/*
 * An experience orb that each tick falls, bounces on the ground, drifts toward the nearest player
 * within 8 blocks and is removed after 6000 ticks. Touching a player on the server hands over
 * xpValue and removes the orb. age drives the target-rescan schedule and lifeTicks drives expiry;
 * both advance together in onUpdate, but only lifeTicks is saved. health takes damage through
 * attackEntityFrom, and roundToOrbValue and getOrbSizeTier share the same xp thresholds.
 */
package unnamed;

public class ExperienceOrb extends Entity
{
    public int age;
    public int pickupDelay;
    public int lifeTicks;
    private int health;
    private int xpValue;
    private PlayerEntity target;
    private int lastTargetScan;
    
    public ExperienceOrb(World par1World)
    {
        super(par1World);
        this.health = 5;
        this.setSize(0.25F, 0.25F);
    }
    
    @Override
    protected boolean canTriggerWalking()
    {
        return false;
    }
    
    @Override
    protected void entityInit() {}
    
    /**
     * Spawns with a random yaw, a horizontal speed of up to about 0.2 either way on each axis, and
     * an upward speed between 0 and 0.4.
     */
    public ExperienceOrb(World par1World, double x, double y, double z, int xpValue)
    {
        super(par1World);
        this.health = 5;
        this.setSize(0.5F, 0.5F);
        this.setPosition(x, y, z);
        this.rotationYaw = (float)(Math.random() * 360.0D);
        this.motionX = (float)(Math.random() * 0.20000000298023224D - 0.10000000149011612D) * 2.0F;
        this.motionY = (float)(Math.random() * 0.2D) * 2.0F;
        this.motionZ = (float)(Math.random() * 0.20000000298023224D - 0.10000000149011612D) * 2.0F;
        this.xpValue = xpValue;
    }
    
    /**
     * Returns the largest fixed orb value not above xpValue, so 100 gives 73 and 2000 gives 1237.
     * Anything below 3, including zero and negatives, gives 1.
     */
    public static int roundToOrbValue(int xpValue)
    {
        return (xpValue >= 2477) ? 2477 : ((xpValue >= 1237) ? 1237 : ((xpValue >= 617) ? 617 : ((xpValue >= 307) ? 307 : ((xpValue >= 149) ? 149 : ((xpValue >= 73) ? 73 : ((xpValue >= 37) ? 37 : ((xpValue >= 17) ? 17 : ((xpValue >= 7) ? 7 : ((xpValue >= 3) ? 3 : 1)))))))));
    }
    
    @Override
	public boolean canAttackWithItem()
    {
        return false;
    }
    
    @Override
	public void onUpdate()
    {
        super.onUpdate();
        
        if (this.pickupDelay > 0)
        {
            --this.pickupDelay;
        }
        
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= 0.029999999329447746D;
        
        // Inside a block of METAL_LIKE material, the orb is thrown up at 0.2 with a random
        // horizontal kick of up to 0.2 each way, and a sound plays.
        if (this.world.getBlockState(new BlockPos(this)).getBlock().getMaterial() == Material.METAL_LIKE)
        {
            this.motionY = 0.20000000298023224D;
            this.motionX = (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F;
            this.motionZ = (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F;
            this.playSound(StringTable5.strings[0x294b & ~0x6fa6], 0.4F, 2.0F + this.rand.nextFloat() * 0.4F);
        }
        
        this.pushOutOfBlocks(this.posX, (this.getBoundingBox().minY + this.getBoundingBox().maxY) / 2.0D, this.posZ);
        
        double targetDistance = 8.0D;
        
        // Rescans about every 20 ticks, offset by the entity id modulo 100, so orbs made together
        // don't all search on the same tick. A current target is kept while within 8 blocks, using
        // squared distance against 64.
        if (this.lastTargetScan < this.age - 20 + this.getEntityId() % 100)
        {
            
            if (this.target == null || this.target.getDistanceSqToEntity(this) > (targetDistance * targetDistance))
            {
                this.target = this.world.getClosestPlayerToEntity(this, targetDistance);
            }
            
            this.lastTargetScan = this.age;
        }
        
        if (this.target != null && this.target.isSpectator())
        {
            this.target = null;
        }
        
        if (this.target != null)
        {
            // Pulls the orb toward the target's eyes. The offset is divided by 8, so its magnitude
            // m is distance/8, and the added speed is (1-m)² * 0.1 along the unit direction. At 4
            // blocks m=0.5, so the orb gains 0.025 per tick toward the player. At 8 blocks or more
            // the strength is not positive and nothing is added.
            double targetLoc = (this.target.posX - this.posX) / targetDistance;
            double targetLow = (this.target.posY + this.target.getEyeHeight() - this.posY) / targetDistance;
            double targetSous = (this.target.posZ - this.posZ) / targetDistance;
            double targetDistanceMag = Math.sqrt(targetLoc * targetLoc + targetLow * targetLow + targetSous * targetSous);
            double strength = 1.0D - targetDistanceMag;
            
            if (strength > 0.0D)
            {
                strength *= strength;
                this.motionX += targetLoc / targetDistanceMag * strength * 0.1D;
                this.motionY += targetLow / targetDistanceMag * strength * 0.1D;
                this.motionZ += targetSous / targetDistanceMag * strength * 0.1D;
            }
        }
        
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        
        float friction = 0.98F;
        
        if (this.onGround)
        {
            // On the ground, horizontal friction is the slipperiness of the block below times
            // 0.98; for example, 0.6 gives 0.588.
            friction = this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.98F;
        }
        
        this.motionX *= friction;
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= friction;
        
        if (this.onGround)
        {
            // On the ground, vertical speed is reversed and shrunk to 0.9, making the orb bounce.
            this.motionY *= -0.8999999761581421D;
        }
        
        ++this.age;
        ++this.lifeTicks;
        
        if (this.lifeTicks >= 6000)
        {
            this.kill();
        }
    }
    
    @Override
	public boolean handleWaterMovement()
    {
        // Reports movement through FIRE_LIKE material via the world's material-acceleration check.
        return this.world.handleMaterialAcceleration(this.getBoundingBox(), Material.FIRE_LIKE, this);
    }
    
    @Override
	protected void dealFireDamage(int amount)
    {
        this.attackEntityFrom(DamageSource.GENERIC_BYPASS, amount);
    }
    
    @Override
	public boolean attackEntityFrom(DamageSource par1DamageSource, float amount)
    {
        if (this.isEntityInvulnerable(par1DamageSource))
        {
            return false;
        }
        this.setRecentlyHit();
        // health is an int, so the compound assignment subtracts the float and truncates. The
        // method returns false even when damage was applied.
        this.health -= amount;
        if (this.health <= 0)
        {
            this.kill();
        }
        return false;
    }
    
    @Override
	public void writeEntityToNBT(CompoundTag par1NBTTagCompound)
    {
        // health is narrowed to a byte here and masked with 0xFF on reading, so it round-trips for
        // 0 to 255. lifeTicks and xpValue are saved as shorts.
        par1NBTTagCompound.putShort(StringTable5.strings[0x52ca & 0x207a], (short)(byte)this.health);
        par1NBTTagCompound.putShort(StringTable5.strings[0x40eb & 0x304f], (short)this.lifeTicks);
        par1NBTTagCompound.putShort(StringTable5.strings[~0x7893 & 0x38dc], (short)this.xpValue);
    }
    
    @Override
	public void readEntityFromNBT(CompoundTag par1NBTTagCompound)
    {
        this.health = (par1NBTTagCompound.getShort(StringTable5.strings[~0x6ba5 & 0x61ca]) & 0xFF);
        this.lifeTicks = par1NBTTagCompound.getShort(StringTable5.strings[~0x7b94 & 0x23cb]);
        this.xpValue = par1NBTTagCompound.getShort(StringTable5.strings[0x35cc & 0x484c]);
    }
    
    @Override
	public void onCollideWithPlayer(PlayerEntity par1EntityPlayer)
    {
        // Pickup needs the server side, an expired pickupDelay and a player attackCooldown of 0.
        // Setting that cooldown to 2 makes the next orb touching this player wait until it is 0
        // again.
        if (!this.world.isRemote &&
        		this.pickupDelay == 0 &&
        		par1EntityPlayer.attackCooldown == 0)
        {
            par1EntityPlayer.attackCooldown = 2;
            this.world.playSoundAtEntity(par1EntityPlayer, StringTable5.strings[0xc6d & 0x14d], 0.1F, 0.5F * ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.7F + 1.8F));
            par1EntityPlayer.dealDamageToAttacker(this, 1);
            par1EntityPlayer.setExperience(this.xpValue);
            this.kill();
        }
    }
    
    public int getXpValue()
    {
        return this.xpValue;
    }
    
    public int getOrbSizeTier()
    {
        // Uses the same thresholds as roundToOrbValue, mapped to tiers 0 to 10: 100 xp is tier 5,
        // and anything under 3 is tier 0.
        return (this.xpValue >= 2477) ? 10 : ((this.xpValue >= 1237) ? 9 : ((this.xpValue >= 617) ? 8 : ((this.xpValue >= 307) ? 7 : ((this.xpValue >= 149) ? 6 : ((this.xpValue >= 73) ? 5 : ((this.xpValue >= 37) ? 4 : ((this.xpValue >= 17) ? 3 : ((this.xpValue >= 7) ? 2 : ((this.xpValue >= 3) ? 1 : 0)))))))));
    }
    
    @Override
	public int getBrightnessForRender(float partialTicks)
    {
        float brightness = 0.5F;
        brightness = MathHelper.clamp(brightness, 0.0F, 1.0F);
        // Packed light holds block light in the low byte and sky light in bits 16-23. Block light
        // is raised by 0.5*15*16=120 and capped at 240, so 64 becomes 184 and 200 becomes 240,
        // while sky light passes through unchanged.
        int packed = super.getBrightnessForRender(partialTicks);
        int blockLight = packed & 0xFF;
        int skyLight = packed >> 16 & 0xFF;
        blockLight += (int)(brightness * 15.0F * 16.0F);
        if (blockLight > 240)
        {
            blockLight = 240;
        }
        return blockLight | skyLight << 16;
    }
}
