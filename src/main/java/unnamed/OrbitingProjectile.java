/*
 * A thrown charge that arcs under gravity, bounces, trails smoke and explodes with strength 4 once
 * its life counter runs out; only the server creates the explosion. The owner constructor launches
 * it upward in a random horizontal direction and stores the owner, readable through getOwner. life
 * is the only state it saves.
 */
package unnamed;

public class OrbitingProjectile extends Entity
{
    private AbstractLivingEntity owner;
    public int life;
    
    public OrbitingProjectile(World par1World)
    {
        super(par1World);
        this.preventEntitySpawning = true;
        this.setSize(0.98F, 0.98F);
    }

    public AbstractLivingEntity getOwner()
    {
		return this.owner;
	}
    
    @Override
	protected void entityInit() {}
    
    @Override
	public boolean canBeCollidedWith()
    {
        return !this.isDead;
    }
    
    @Override
    protected boolean canTriggerWalking()
    {
        return false;
    }
    
    public OrbitingProjectile(World par1World, double x, double y, double z, AbstractLivingEntity ninja)
    {
        this(par1World);
        this.setPosition(x, y, z);
        // A random angle gives a horizontal speed of 0.02 in any direction, paired with a fixed
        // upward speed of 0.2.
        float angle = (float)(Math.random() * Math.PI * 2.0D);
        this.motionX = -(float)Math.sin(angle) * 0.02F;
        this.motionY = 0.20000000298023224D;
        this.motionZ = -(float)Math.cos(angle) * 0.02F;
        this.life = 80;
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
        this.owner = ninja;
    }
    
    @Override
	public void onUpdate()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= 0.03999999910593033D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9800000190734863D;
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= 0.9800000190734863D;
        
        // On the ground, horizontal speed drops to 0.7 and vertical speed reverses at half
        // strength, giving a bounce.
        if (this.onGround)
        {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
            this.motionY *= -0.5D;
        }
        
        // life is decremented after the test, so starting from 80 the charge explodes on the 81st
        // update, when life was 0.
        if (this.life-- <= 0)
        {
            this.kill();
            if (!this.world.isRemote)
            {
            	explode();
            }
        }
        else
        {
            this.handleWaterMovement();
            this.world.spawnParticle(ParticleType.SMOKE, this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
        }
    }
    
    private void explode() 
    {
    	// The explosion is raised by height/16, about 0.06 for the 0.98 size.
    	this.world.createExplosion(this, this.posX, this.posY + (double)(this.height / 16.0F), this.posZ, 4.0F, true);
	}
    
    @Override
	protected void readEntityFromNBT(CompoundTag par1NBTTagCompound)
    {
        // life is stored as a signed byte, so it round-trips only for -128 to 127; the starting 80
        // fits.
        this.life = par1NBTTagCompound.getByte(ConstantStrings.strings[~0x2005 & 0x1de]);
    }
    
    @Override
	protected void writeEntityToNBT(CompoundTag par1NBTTagCompound)
    {
        par1NBTTagCompound.putByte(ConstantStrings.strings[0x41da & 0x1bfa], (byte)this.life);
    }
    
    @Override
    public float getEyeHeight()
    {
        return 0.0F;
    }
}
