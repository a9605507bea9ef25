/*
 * Gives feedable non-hostile creatures a feeding cycle. Handing over the feed item while temper is
 * zero and no cycle is running uses up one item, records the player and starts a 600-tick feed
 * timer. The timer counts down once per attack update and spawns particles every tenth tick. It is
 * saved and loaded with the entity, and it is cleared by damage, by resetFeedTimer and whenever
 * temper becomes non-zero. Two creatures of exactly the same class can mate only while both timers
 * are above zero, and spawning needs a bright spot standing on the spawn block.
 */
package unnamed;

public abstract class AbstractFeedable extends Temperable implements NonHostile {
	/**
	 * Player from the most recent setTamer call; nothing in this class clears it.
	 */
	private PlayerEntity tamer;
	private int feedTimer;
	/**
	 * Block that must lie directly under a spawn position; getFollowWeight compares against
	 * BLOCK_E directly rather than this field.
	 */
	protected Block2 spawnBlock = CoreRegistry.BLOCK_E;
	
	@Override
	public void writeAdditionalSaveData(CompoundTag tag){
		super.writeAdditionalSaveData(tag);
		tag.setInt(StringTable3.strings[0x29b0 & 0x3a7], feedTimer);
	}
		
	public boolean canMateWith(AbstractFeedable that){
		// Exact getClass equality shuts out subclasses and superclasses as partners, and the first
		// check stops a creature pairing with itself.
		return that != this && that.getClass() == getClass() && hasFeedTimer() && that.hasFeedTimer();
	}
	
	@Override
	public boolean canSpawnHere(){
		int x = MathHelper.floor(posX);
		int y = MathHelper.floor(getBoundingBox().minY);
		int z = MathHelper.floor(posZ);
		BlockPos pos = new BlockPos(x, y, z);
		// Tests the block under the floored feet position, so a creature at y 64.3 checks the
		// block at y 63.
		return world.getBlockState(pos.down()).getBlock() == spawnBlock && world.getLightLevel(pos) > 8 && super.canSpawnHere();
	}
	
	public void setTamer(PlayerEntity tamer){
		feedTimer = 600;
		this.tamer = tamer;
		// Status 18 is handled in handleStatusUpdate below, which bursts seven particles around
		// the body.
		world.setEntityState(this, (byte)18);
	}
	
	public AbstractFeedable(World world){
		super(world);
	}
	
	@Override
	public void readAdditionalSaveData(CompoundTag tag){
		super.readAdditionalSaveData(tag);
		feedTimer = tag.getInt(StringTable3.strings[0x33ec & 0x41b2]);
	}
	
	@Override
	public boolean interact(PlayerEntity player){
		ItemStack stack = player.inventory.getCurrentItem();
		if(stack != null){
			// A new cycle needs temper 0 and no running timer, so feeding again during the 600
			// ticks falls through to the next branch.
			if(isFeedItem(stack) && getTemper() == 0 && feedTimer <= 0){
				consumeItem(player, stack);
				setTamer(player);
				return true;
			} else if(isAIEnabled() && isFeedItem(stack)){
				consumeItem(player, stack);
				// Integer division runs before the float scaling: temper -400 gives 400/20 = 20,
				// then 20 * 0.1 = 2, and any temper from -199 to 199 yields 0.
				changeTemper((int)((float)(-getTemper() / 20) * 0.1F), true);
				return true;
			}
		}
		
		return super.interact(player);
	}
	
	@Override
	protected void onLivingUpdate(){
		// Any non-zero temper cancels a running cycle before the superclass update runs.
		if(getTemper() != 0)
			feedTimer = 0;
		
		super.onLivingUpdate();
	}
	
	public PlayerEntity getTamer(){
		return tamer;
	}
	
	@Override
	public float getFollowWeight(BlockPos pos){
		// Ground of BLOCK_E scores a flat 10; anywhere else the score is light brightness minus
		// 0.5.
		return world.getBlockState(pos.down()).getBlock() == CoreRegistry.BLOCK_E ? 10.0F : world.getLightBrightness(pos) - 0.5F;
	}
	
	@Override
	public boolean attackEntityFrom(DamageSource source, float amount){
		if(isInvulnerableTo(source))
			return false;
		
		// The timer is cleared before delegating, so even a hit the superclass rejects ends the
		// cycle; invulnerable sources return earlier and leave it running.
		feedTimer = 0;
		return super.attackEntityFrom(source, amount);
	}
	
	@Override
	public void handleStatusUpdate(byte b){
		if(b == 18){
			for(int i = 0; i < 7; ++i){
				double dx = rand.nextGaussian() * 0.02D;
				double dy = rand.nextGaussian() * 0.02D;
				double dz = rand.nextGaussian() * 0.02D;
				// Scatters each particle over a horizontal square twice the width, centred on the
				// entity, and from half a block above the base up through the height.
				world.spawnParticle(ParticleType.PARTICLE_A, posX + (double)(rand.nextFloat() * width * 2.0F) - (double)width, posY + 0.5D + (double)(rand.nextFloat() * height), posZ + (double)(rand.nextFloat() * width * 2.0F) - (double)width, dx, dy, dz, new int[0]);
			}
		} else
			super.handleStatusUpdate(b);
	}
	
	public void resetFeedTimer(){
		feedTimer = 0;
	}
	
	@Override
	public int getAmbientSoundInterval(){
		return 120;
	}
	
	public boolean hasFeedTimer(){
		return feedTimer > 0;
	}
	
	public boolean isFeedItem(ItemStack stack){
		return stack != null && stack.getItemFunction() == ItemRegistry.ITEM_I;
	}
	
	@Override
	protected boolean canDespawn(){
		return false;
	}
	
	protected void consumeItem(PlayerEntity player, ItemStack stack){
		if(!player.abilities.creativeMode){
			--stack.count;
			// An emptied stack is removed from the selected slot; creative players keep the item
			// untouched.
			if(stack.count <= 0)
				player.inventory.setInventorySlot(player.inventory.currentItem, (ItemStack)null);
		}
	}
	
	@Override
	public void onUpdateAttack(){
		super.onUpdateAttack();
		
		if(getTemper() != 0)
			feedTimer = 0;
		
		if(feedTimer > 0){
			--feedTimer;
			// Starting from 600, the decremented values 590, 580 … 0 give 60 particle bursts per
			// cycle.
			if(feedTimer % 10 == 0){
				double dx = rand.nextGaussian() * 0.02D;
				double dy = rand.nextGaussian() * 0.02D;
				double dz = rand.nextGaussian() * 0.02D;
				world.spawnParticle(ParticleType.PARTICLE_A, posX + (double)(rand.nextFloat() * width * 2.0F) - (double)width, posY + 0.5D + (double)(rand.nextFloat() * height), posZ + (double)(rand.nextFloat() * width * 2.0F) - (double)width, dx, dy, dz, new int[0]);
			}
		}
	}
	
	@Override
	protected int getExperiencePoints(PlayerEntity player){
		// Yields 1, 2 or 3.
		return 1 + world.random.nextInt(3);
	}

	/** A horse sets its eating flag under this name; other animals keep no such flag. */
	public void setAngry(boolean angry) {
	}
}
