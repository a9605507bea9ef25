/*
 * Makes a fireball variant that does not burn, ignores attacks and cannot be collided with. On the
 * server, impact damages the entity hit, may apply a wither effect, then explodes and removes the
 * skull. A charged flag in data-watcher slot 10 changes its inertia and lowers the explosion
 * resistance of blocks WitherBoss can destroy.
 */
package unnamed;

public class WitherSkullEntity extends AbstractFireball {
	
	@Override
	public boolean isBurning() {
		return false;
	}

	@Override
	public boolean attackEntityFrom(final DamageSource source, final float amount) {
		return false;
	}
	
	/**
	 * Called when this fireball hits a block or entity.
	 */
	@Override
	protected void onImpact(final BlockTarget hit) {
		if (!world.isRemote) {
			if (hit.entity != null) {
				// With a shooter, a successful hit of 8 heals the shooter by 5 if the target died,
				// and otherwise runs applyEnchantments. Without a shooter, 5 damage is dealt
				// instead.
				if (shootingEntity != null) {
					if (hit.entity.attackEntityFrom(DamageSource.causeMobDamage(shootingEntity), 8.0F)) {
						if (!hit.entity.isAlive()) {
							shootingEntity.heal(5.0F);
						}
						else {
							applyEnchantments(shootingEntity, hit.entity);
						}
					}
				}
				else {
					hit.entity.damage(DamageSource.CACTUS, 5.0F);
				}
				
				if (hit.entity instanceof AbstractLivingEntity) {
					int witherSeconds = 0;
					
					// Normal gives 200 ticks and hard gives 800, both at amplifier 1; any other
					// difficulty adds no effect.
					if (world.getDifficulty() == Difficulty.NORMAL) {
						witherSeconds = 10;
					} else if (world.getDifficulty() == Difficulty.HARD) {
						witherSeconds = 40;
					}
					
					if (witherSeconds > 0) {
						((AbstractLivingEntity)hit.entity).addEffect(new MobEffectInstance(MobEffect.wither.id, 20 * witherSeconds, 1));
					}
				}
			}
			
			// Explosion of power 1.0 without fire; the last argument comes from a game rule.
			world.newExplosion(this, posX, posY, posZ, 1.0F, false, world.getGameRules().getBoolean(TextPool.strings[0xb61 & 0x2269]));
			setDead();
		}
	}
	
	public WitherSkullEntity(final World world, final double x, final double y, final double z, final double accelX, final double accelY, final double accelZ) {
		super(world, x, y, z, accelX, accelY, accelZ);
		setSize(0.3125F, 0.3125F);
	}
	
	@Override
	protected void entityInit() {
		// Slot 10 holds the charged flag as a byte, 1 when charged.
		dataWatcher.addObject(10, (byte) 0);
	}
	
	public WitherSkullEntity(final World world) {
		super(world);
		
		setSize(0.3125F, 0.3125F);
	}
	
	public WitherSkullEntity(final World world, final AbstractLivingEntity shooter, final double accelX, final double accelY, final double accelZ) {
		super(world, shooter, accelX, accelY, accelZ);
		
		setSize(0.3125F, 0.3125F);
	}
	
	@Override
	public boolean canBeCollidedWith() {
		return false;
	}
	
	public void setCharged(final boolean charged) {
		dataWatcher.updateObject(10, (byte) (charged ? 1 : 0));
	}
	
	public boolean isCharged() {
		return dataWatcher.getWatchableObjectByte(10) == 1;
	}
	
	@Override
	protected float getInertia() {
		// A charged skull uses inertia 0.73 instead of the parent's value.
		return isCharged() ? 0.73F : super.getInertia();
	}
	
	@Override
	public float getExplosionResistance(final Explosion explosion, final World world, final BlockPos pos, final BlockState blockstate) {
		float resistance = super.getExplosionResistance(explosion, world, pos, blockstate);
		final Block2 block = blockstate.getBlock();
		
		if (isCharged() && WitherBoss.canDestroyBlock(block)) {
			// Only while charged, resistance is capped at 0.8 for blocks
			// WitherBoss.canDestroyBlock accepts.
			resistance = Math.min(0.8F, resistance);
		}
		
		return resistance;
	}
}
