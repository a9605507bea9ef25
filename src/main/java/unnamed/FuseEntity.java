/*
 * A TNT minecart whose fuse is -1 while unlit and counts down from 80 after ignite; at 0, onUpdate
 * detonates it. It also explodes on a hard side collision, a large xDiff in moveEntityWithHeading,
 * a burning arrow hit, or onDestroyed under the conditions checked there. Every case goes through
 * explode, which turns a squared speed into explosion strength. Ignition is sent with
 * setEntityState status 10, which handleStatusUpdate answers by igniting. The two explosion hooks
 * treat rails under a lit cart specially.
 */
package unnamed;

public class FuseEntity extends AbstractMinecart
{
    private int fuse;
    
    public FuseEntity(World par1World, double x, double y, double z)
    {
        super(par1World, x, y, z);
        this.fuse = -1;
    }
    
    @Override
    public MinecartType getMinecartType()
    {
        return MinecartType.TNT;
    }
    
    @Override
    public BlockState getDefaultDisplayedBlock()
    {
        return CoreRegistry.TNT.getDefaultState();
    }
    
    public FuseEntity(World par1World)
    {
        super(par1World);
        this.fuse = -1;
    }
    
    @Override
    public void moveEntityWithHeading(float xDiff, float yDiff)
    {
        // An xDiff of 3 or more detonates the cart with input (xDiff/10)², so after the root
        // explode works with xDiff/10; for example, 5 gives 0.5.
        if (xDiff >= 3.0F)
        {
        	float scaled = xDiff / 10.0F;
        	this.explode(scaled * scaled);
        }
        super.moveEntityWithHeading(xDiff, yDiff);
    }
    
    @Override
	public boolean onExplosionHurt(Explosion explosionIn, World worldIn, BlockPos pos, BlockState blockStateIn, float power)
    {
		// While lit, a rail block, or a block with a rail directly above it, is reported as not
		// hurt by the explosion. Other blocks defer to the superclass.
		return !this.isFused() || (!RailBase.isRailBlock(blockStateIn) && !RailBase.isRailAt(worldIn, pos.up())) ? super.onExplosionHurt(explosionIn, worldIn, pos, blockStateIn, power) : false;
	}
    
    @Override
	public boolean attackEntityFrom(DamageSource par1DamageSource, float amount)
    {
        Entity source = par1DamageSource.getSourceEntity();

        if (source instanceof EntityArrow)
        {
            EntityArrow arrow = (EntityArrow)source;

            // A burning arrow detonates the cart using the arrow's full 3D squared speed, and the
            // hit still goes on to the superclass.
            if (arrow.isBurning())
            {
            	double vel = arrow.motionX * arrow.motionX + arrow.motionY * arrow.motionY + arrow.motionZ * arrow.motionZ;
                this.explode(vel);
            }
        }

        return super.attackEntityFrom(par1DamageSource, amount);
    }
    
    @Override
	public float getExplosionResistance(Explosion explosionIn, World worldIn, BlockPos pos, BlockState blockStateIn)
    {
		// While lit, rail positions get zero explosion resistance from this cart's blast.
		return this.isFused() && (RailBase.isRailBlock(blockStateIn) || RailBase.isRailAt(worldIn, pos.up())) ? 0.0F : super.getExplosionResistance(explosionIn, worldIn, pos, blockStateIn);
	}
    
    @Override
	public void onUpdate()
    {
        super.onUpdate();
        
        if (this.fuse > 0)
        {
            --this.fuse;
            world.spawnParticle(ParticleType.SMOKE, this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
        }
        else if (this.fuse == 0)
        {
        	double vel = this.motionX * this.motionX + this.motionZ * this.motionZ;
            this.explode(vel);
        }
        
        // A horizontal squared speed of at least 0.01 (speed 0.1) explodes the cart on a side
        // collision.
        if (this.collidedHorizontally)
        {
            double speedSq = this.motionX * this.motionX + this.motionZ * this.motionZ;
            
            if (speedSq >= 0.009999999776482582D)
            {
                this.explode(speedSq);
            }
        }
    }
    
    protected void explode(double vel)
    {
        if (!this.world.isRemote)
        {
        	// The argument is a squared speed, and its root is capped at 5, so the strength is 4
        	// plus up to 1.5 times that root, from 4 to 11.5. For example, 0.25 gives root 0.5 and
        	// a strength between 4 and 4.75. Only the server explodes and removes the cart.
        	vel = Math.sqrt(vel);
        	if (vel > 5.0D) vel = 5.0D;
            this.world.createExplosion(this, this.posX, this.posY, this.posZ, (float)(4.0D + this.rand.nextDouble() * 1.5D * vel), true);
            this.kill();
        }
    }
    
    @Override
	public void onDestroyed(DamageSource par1DamageSource)
    {
        super.onDestroyed(par1DamageSource);
        double speedSq = this.motionX * this.motionX + this.motionZ * this.motionZ;
        
        // The TNT item drop happens before the explosion check below.
        if (!par1DamageSource.isNoAggro() && this.world.getGameRules().getBoolean(Strings3.strings[~0x5c2c & 0x1bd3]))
        {
            this.entityDropItem(new ItemStack(CoreRegistry.TNT, 1), 0.0F);
        }
        
        if (par1DamageSource.isBypassesInvulnerability() || par1DamageSource.isNoAggro() || speedSq >= 0.009999999776482582D)
        {
            this.explode(speedSq);
        }
    }
    
    @Override
	protected void readEntityFromNBT(CompoundTag par1NBTTagCompound)
    {
        super.readEntityFromNBT(par1NBTTagCompound);
        
        // When the key is absent, the fuse keeps its constructor value of -1 (unlit).
        if (par1NBTTagCompound.hasKey(ErrorStrings.strings[0x3dd & ~0x4423], 99))
        {
            this.fuse = par1NBTTagCompound.getInt(ErrorStrings.strings[~0x7c20 & 0xbdc]);
        }
    }
    
    @Override
	protected void writeEntityToNBT(CompoundTag par1NBTTagCompound)
    {
        super.writeEntityToNBT(par1NBTTagCompound);
        par1NBTTagCompound.putInt(ErrorStrings.strings[~0x6403 & 0x63df], this.fuse);
    }
    
    @Override
	public void onActivatorRail(int x, int y, int z, boolean powered)
    {
        // Only an unlit cart is ignited, so further powered activator rails don't restart a
        // running fuse.
        if (powered && this.fuse < 0)
        {
            this.ignite();
        }
    }
    
    @Override
    public void handleStatusUpdate(byte status)
    {
        if (status == 10)
        {
            this.ignite();
        }
        else
        {
            super.handleStatusUpdate(status);
        }
    }
    
    public void ignite()
    {
        // The server sends status 10 so the fuse also starts where that status is handled. The
        // client branch sends nothing, so the status is not sent back and forth.
        this.fuse = 80;
        
        if (!this.world.isRemote)
        {
            this.world.setEntityState(this, (byte)10);
            if (!this.isSilent())
            {
                this.world.playSoundAtEntity(this, ErrorStrings.strings[0xbdf & 0x47db], 1.0F, 1.0F);
            }
        }
    }
    
    public int getFuse()
    {
        return this.fuse;
    }
    
    public boolean isFused()
    {
        // True from ignition through a fuse of 0.
        return this.fuse > -1;
    }
}
