/*
 * Drives a minecart from fuel fed by players. interact adds burn time and records a push direction
 * from the player to the cart. onUpdate burns that time down and mirrors it into a flag in the
 * data watcher, and applyDrag and moveOnRail turn the stored push into velocity. The class
 * declares its own motionX and motionZ, which hide the inherited fields: plain motionX/motionZ are
 * the push vector, while super.motionX/super.motionZ are the cart's real horizontal velocity. The
 * push and boostTicks are saved and restored with the entity.
 */
package unnamed;

public class BoostingEntity extends AbstractMinecart {
	
	private int boostTicks;
	public double motionX;
	public double motionZ;
	
	@Override
	public boolean interact(PlayerEntity interactor) {
		ItemStack cur = interactor.inventory.getCurrentItem();
		if (cur != null && cur.getItemFunction() == ItemRegistry.FUEL && boostTicks + 3600 <= Short.MAX_VALUE) {
			if (!interactor.abilities.creativeMode && --cur.count == 0) {
				interactor.inventory.setItem(interactor.inventory.currentItem, null);
			}
			
			// Each fuel item adds 3600 ticks, and repeated feeding stacks. The save writes this as
			// a short, so fuel is only taken while the total stays at or below 32767.
			boostTicks += 3600;
		}
		
		// The push points from the player toward the cart and is set on every interaction, fuelled
		// or not. It is only reduced to unit length later, in applyDrag or moveOnRail.
		this.motionX = posX - interactor.posX;
		this.motionZ = posZ - interactor.posZ;
		return true;
	}
	
	@Override
	public BlockState getDefaultDisplayedBlock() {
		// The displayed block follows the watcher flag rather than boostTicks directly.
		return (isBoosting() ? CoreRegistry.LIT_FURNACE : CoreRegistry.FURNACE).getDefaultState()
				.withProperty(SmokeFacingBlock.facingProperty, Direction.NORTH);
	}
	
	// the boosting flag is bit 0 of data watcher slot 16
	protected boolean isBoosting() {
		return (dataWatcher.getByte(16) & 0x1) != 0;
	}
	
	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.addObject(16, (byte) 0);
	}
	
	@Override
	protected void applyDrag() {
		// With an active push, the push is reduced to a unit vector, the real velocity is damped
		// to 0.8 and the unit push is added. For example, push (3,4) becomes (0.6,0.8), and real
		// velocity (0.1,0) becomes (0.08,0)+(0.6,0.8)=(0.68,0.8). Without a push, velocity only
		// damps by 0.98, and vertical motion is zeroed in both cases.
		double length = motionX * motionX + motionZ * motionZ;
		if (length > 1.0E-4D) {
			length = MathHelper.sqrt(length);
			this.motionX /= length;
			this.motionZ /= length;
			double boost = 1.0D;
			super.motionX *= 0.800000011920929D;
			this.motionY *= 0.0D;
			super.motionZ *= 0.800000011920929D;
			super.motionX += this.motionX * boost;
			super.motionZ += this.motionZ * boost;
		} else {
			super.motionX *= 0.9800000190734863D;
			this.motionY *= 0.0D;
			super.motionZ *= 0.9800000190734863D;
		}
		super.applyDrag();
	}
	
	protected void setBoosting(boolean boosting) {
		if (boosting) {
			// The OR and the 0xFFFFFFFE mask change only bit 0, so other bits in slot 16 are kept.
			this.dataWatcher.updateObject(16, (byte) (this.dataWatcher.getByte(16) | 0x1));
		} else {
			this.dataWatcher.updateObject(16, (byte) (this.dataWatcher.getByte(16) & 0xFFFFFFFE));
		}
	}
	
	@Override
	protected void readEntityFromNBT(CompoundTag par1NBTTagCompound) {
		super.readEntityFromNBT(par1NBTTagCompound);
		this.motionX = par1NBTTagCompound.getDouble(StringTable5.strings[0x10ed & ~0x7f13]);
		this.motionZ = par1NBTTagCompound.getDouble(StringTable5.strings[~0x7712 & 0x17ed]);
		this.boostTicks = par1NBTTagCompound.getShort(StringTable5.strings[0x22ef & 0x8ee]);
	}
	
	@Override
	protected void writeEntityToNBT(CompoundTag par1NBTTagCompound) {
		super.writeEntityToNBT(par1NBTTagCompound);
		par1NBTTagCompound.putDouble(StringTable5.strings[0x2fe & ~0x5713], this.motionX);
		par1NBTTagCompound.putDouble(StringTable5.strings[~0x7602 & 0x60ed], this.motionZ);
		par1NBTTagCompound.putShort(StringTable5.strings[0x3eee & 0xef], (short) this.boostTicks);
	}
	
	public BoostingEntity(World par1World, double x, double y, double z) {
		super(par1World, x, y, z);
	}
	
	public BoostingEntity(World par1World) {
		super(par1World);
	}
	
	@Override
	public MinecartType getMinecartType() {
		return MinecartType.FURNACE;
	}
	
	@Override
	protected void moveOnRail(BlockPos pos, BlockState state) {
		super.moveOnRail(pos, state);
		// Runs after the rail has set the real velocity, and both speed checks must pass or the
		// push is left as it is. A push opposing travel (negative dot product) is cleared.
		// Otherwise it is rescaled by its old length over getMaxSpeed (0.2): push (0.3,0.4) of
		// length 0.5 becomes (0.6,0.8)*2.5=(1.5,2.0).
		double length = motionX * motionX + motionZ * motionZ;
		if (length > 1.0E-4D && super.motionX * super.motionX + super.motionZ * super.motionZ > 0.001D) {
			length = MathHelper.sqrt(length);
			this.motionX /= length;
			this.motionZ /= length;
			if (motionX * super.motionX + motionZ * super.motionZ < 0.0D) {
				this.motionX = 0.0D;
				this.motionZ = 0.0D;
			} else {
				double scale = length / getMaxSpeed();
				this.motionX *= scale;
				this.motionZ *= scale;
			}
		}
	}
	
	@Override
	public void onDestroyed(DamageSource source) {
		super.onDestroyed(source);
		// A furnace item drops only while this game rule is on and the source is not isNoAggro.
		if (!source.isNoAggro() && world.getGameRules().getBoolean(Strings3.strings[0x3f3 & 0x7db])) {
			entityDropItem(new ItemStack(CoreRegistry.FURNACE, 1), 0.0F);
		}
	}
	
	@Override
	protected double getMaxSpeed() {
		return 0.2D;
	}
	
	@Override
	public void onUpdate() {
		super.onUpdate();
		// One tick of fuel burns per update. Once it is gone the push is cleared so the cart stops
		// being driven, and the flag is refreshed from boostTicks every tick.
		if (this.boostTicks > 0) {
			this.boostTicks--;
		}
		if (this.boostTicks <= 0) {
			this.motionZ = this.motionX = 0.0D;
		}
		this.setBoosting(this.boostTicks > 0);
		// Smoke appears on about one boosting tick in four.
		if (this.isBoosting() && this.rand.nextInt(4) == 0) {
			world.spawnParticle(ParticleType.LARGE_SMOKE, posX, posY + 0.8D, posZ, 0.0D, 0.0D, 0.0D, new int[0]);
		}
	}
}
