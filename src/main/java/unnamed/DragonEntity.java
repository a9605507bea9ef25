/*
 * Simulates a flying boss built from seven DragonPart hitboxes. Each tick, updateLivingMotion
 * records yaw and height into a 64-slot ring buffer. It then steers toward targetX/Y/Z, which
 * comes from findNewTarget, a followed player or a point picked when the entity is hit. After
 * moving, it places the parts from that history so they trail the body. Parts pass damage to
 * damageFromPart, which scales it, picks a new target and forwards only player or explosion damage
 * to the body. A nearby primed TNT heals it until that entity is gone, and onDeathUpdate then runs
 * a 200-tick death sequence that ends in buildExitPortal.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

/**
 * A flying entity made of several hitbox parts.
 */
public class DragonEntity extends Creature implements HasHealth, Raidable, MultiPartOwner {
	/**
	 * Point the server-side steering in updateLivingMotion flies toward; it is rewritten by
	 * findNewTarget, by damageFromPart and, while a player is followed, every tick.
	 */
	public double targetX;
	public double targetY;
	public double targetZ;
	/**
	 * Ring buffer of 64 past ticks: slot 0 holds yaw and slot 1 holds posY. getPositionHistory
	 * masks indices with & 63, so the length must stay 64.
	 */
	public double[][] positionHistory = new double[64][3];
	/**
	 * -1 marks the buffer as not yet seeded; the first AI tick fills every slot before advancing
	 * to index 0.
	 */
	public int historyIndex = -1;
	/**
	 * Order is head, neck, three tail segments, then the two wings; getParts hands this array out.
	 */
	public DragonPart[] parts;
	public DragonPart head;
	public DragonPart neck;
	public DragonPart tailA;
	public DragonPart tailB;
	public DragonPart tailC;
	public DragonPart leftWing;
	public DragonPart rightWing;
	public float prevWingPhase;
	public float wingPhase;
	public boolean isHitting;
	/**
	 * Closest primed TNT found by updateTarget; while it exists the body slowly heals.
	 */
	public PrimedTnt nearestTarget;
	/**
	 * Counts ticks since death in onDeathUpdate, which drives particles, experience drops and
	 * removal at 200.
	 */
	public int deathTicks;
	/**
	 * When true, the next server tick calls findNewTarget, which clears it again.
	 */
	public boolean needsNewTarget;
	/**
	 * Player being chased; null means the entity is flying to a fixed point instead.
	 */
	private Entity targetEntity;

	public DragonEntity(World world) {
		super(world);
		// These sizes are only initial, because updateLivingMotion overwrites every part's width
		// and height each tick.
		this.parts = new DragonPart[]{this.head = new DragonPart(this, q.q[0xce & 0x218e], 6.0f, 6.0f), this.neck = new DragonPart(this, t.q[0x372 & 0x172], 8.0f, 8.0f), this.tailA = new DragonPart(this, o.q[0x6a1a & ~0x7d25], 4.0f, 4.0f), this.tailB = new DragonPart(this, o.q[0x221a & ~0x79a1], 4.0f, 4.0f), this.tailC = new DragonPart(this, o.q[0x139b & ~0x75c1], 4.0f, 4.0f), this.leftWing = new DragonPart(this, o.q[0x175 & ~0x5608], 4.0f, 4.0f), this.rightWing = new DragonPart(this, o.q[~0x7e8a & 0x1977], 4.0f, 4.0f)};
		this.setHealth(this.getMaxHealth());
		this.setSize(16.0f, 8.0f);
		this.noClip = true;
		this.fireImmune = true;
		// Starting steering height before any target has been chosen.
		this.targetY = 100.0;
		this.ignoreFrustumCheck = true;
	}

	@Override
	public Entity[] getParts() {
		return this.parts;
	}

	/**
	 * Routes part damage to the base hurt, since this class's own hurt override rejects almost
	 * everything.
	 */
	protected boolean hurtBody(DamageSource source, float f) {
		return super.hurt(source, f);
	}

	@Override
	public boolean damageFromPart(DragonPart raidableRemover, DamageSource damageSource, float f) {
		if (raidableRemover != this.head) {
			f = f / 4.0f + 1.0f;
		}
		float f2 = this.rotationYaw * 3.1415927f / 180.0f;
		float f3 = MathHelper.sin(f2);
		float f4 = MathHelper.cos(f2);
		this.targetX = this.posX + (double) (5.0f * f3) + (double) ((this.random.nextFloat() - 0.5f) * 2.0f);
		this.targetY = this.posY + (double) (this.random.nextFloat() * 3.0f) + 1.0;
		this.targetZ = this.posZ - (double) (5.0f * f4) + (double) ((this.random.nextFloat() - 0.5f) * 2.0f);
		this.targetEntity = null;
		if (damageSource.getSourceEntity() instanceof PlayerEntity || damageSource.isExplosion()) {
			this.hurtBody(damageSource, f);
		}
		return true;
	}

	@Override
	public boolean hurt(DamageSource source, float f) {
		if (source instanceof EntityDamageSource && ((EntityDamageSource) source).isThornsDamage()) {
			this.hurtBody(source, f);
		}
		return false;
	}

	@Override
	protected void despawnEntity() {
	}

	/**
	 * Pushes living entities away from the neck's centre. Dividing dx by dx²+dz² gives a push of 4
	 * / distance, so an entity 2 blocks east gets x velocity 2 / 4 * 4 = 2.0, plus a fixed 0.2
	 * upward.
	 */
	private void pushBackEntities(List<Entity> list) {
		double d = (this.neck.getBoundingBox().minX + this.neck.getBoundingBox().maxX) / 2.0;
		double d2 = (this.neck.getBoundingBox().minZ + this.neck.getBoundingBox().maxZ) / 2.0;
		for (Entity entity : list) {
			if (!(entity instanceof AbstractLivingEntity)) continue;
			double d3 = entity.posX - d;
			double d4 = entity.posZ - d2;
			double d5 = d3 * d3 + d4 * d4;
			entity.addVelocity(d3 / d5 * 4.0, 0.2f, d4 / d5 * 4.0);
		}
	}

	/**
	 * Carves a column 3.5 blocks in radius (12.25 = 3.5²) from one block below pos to 32 above.
	 * Below pos, a bedrock floor covers radius 2.5 (6.25 = 2.5²); above pos, everything is cleared
	 * to air. At pos's own level, a bedrock ring lies between 2.5 and 3.5, with portal blocks
	 * inside it; for example, (3, 0) has d = 9 and becomes ring. A central pillar with four
	 * torches and an egg on top is written last, over the portal centre.
	 */
	private void buildExitPortal(BlockPos pos) {
		for (int y = -1; y <= 32; ++y) {
			for (int x = -4; x <= 4; ++x) {
				for (int z = -4; z <= 4; ++z) {
					double d = x * x + z * z;
					if (d <= 12.25) {
						BlockPos blockPos = pos.offset(x, y, z);
						if (y < 0) {
							if (!(d <= 6.25)) continue;
							this.world.setBlockState(blockPos, CoreRegistry.bedrock.getDefaultState());
							continue;
						}
						if (y > 0) {
							this.world.setBlockState(blockPos, CoreRegistry.air.getDefaultState());
							continue;
						}
						if (d > 6.25) {
							this.world.setBlockState(blockPos, CoreRegistry.bedrock.getDefaultState());
							continue;
						}
						this.world.setBlockState(blockPos, CoreRegistry.endPortal.getDefaultState());
					}
				}
			}
		}
		this.world.setBlockState(pos, CoreRegistry.bedrock.getDefaultState());
		this.world.setBlockState(pos.up(), CoreRegistry.bedrock.getDefaultState());
		BlockPos torchPos = pos.upBy(2);
		this.world.setBlockState(torchPos, CoreRegistry.bedrock.getDefaultState());
		this.world.setBlockState(torchPos.west(), CoreRegistry.torch.getDefaultState().withProperty(TorchBlock.FACING, Direction.WEST));
		this.world.setBlockState(torchPos.east(), CoreRegistry.torch.getDefaultState().withProperty(TorchBlock.FACING, Direction.EAST));
		this.world.setBlockState(torchPos.north(), CoreRegistry.torch.getDefaultState().withProperty(TorchBlock.FACING, Direction.NORTH));
		this.world.setBlockState(torchPos.south(), CoreRegistry.torch.getDefaultState().withProperty(TorchBlock.FACING, Direction.SOUTH));
		this.world.setBlockState(pos.upBy(3), CoreRegistry.bedrock.getDefaultState());
		this.world.setBlockState(pos.upBy(4), CoreRegistry.dragonEgg.getDefaultState());
	}

	/**
	 * Every living entity touching the head area takes 10 mob-attack damage and gets the
	 * attacker's enchantment effects.
	 */
	private void attackCrystals(List<Entity> list) {
		for (int i = 0; i < list.size(); ++i) {
			Entity entity = list.get(i);
			if (!(entity instanceof AbstractLivingEntity)) continue;
			entity.hurt(DamageSource.mobAttack(this), 10.0f);
			this.applyEnchantments(this, entity);
		}
	}

	/**
	 * Looks at each block cell the box overlaps. Empty cells are skipped. Listed hard blocks, or
	 * any block while the named game rule is false, are left in place and make the result true;
	 * every other block is removed. One explosion particle at a random point in the box marks any
	 * removal.
	 */
	private boolean hasObstructingBlocks(BoundingBox box) {
		int i = MathHelper.floor(box.minX);
		int j = MathHelper.floor(box.minY);
		int k = MathHelper.floor(box.minZ);
		int l = MathHelper.floor(box.maxX);
		int m = MathHelper.floor(box.maxY);
		int n = MathHelper.floor(box.maxZ);
		boolean bl = false;
		boolean bl2 = false;
		for (int o = i; o <= l; ++o) {
			for (int p = j; p <= m; ++p) {
				for (int q = k; q <= n; ++q) {
					BlockPos blockPos = new BlockPos(o, p, q);
					Block2 block = this.world.getBlockState(blockPos).getBlock();
					if (block.getMaterial() == Material.EMPTY) continue;
					if (block == CoreRegistry.barrier || block == CoreRegistry.obsidian || block == CoreRegistry.endStone || block == CoreRegistry.bedrock || block == CoreRegistry.commandBlock || !this.world.getGameRules().getBoolean(w.q[0x2661 & 0x4A61])) {
						bl2 = true;
						continue;
					}
					bl = this.world.removeBlock(blockPos) || bl;
				}
			}
		}
		if (bl) {
			double d = box.minX + (box.maxX - box.minX) * (double) this.random.nextFloat();
			double e = box.minY + (box.maxY - box.minY) * (double) this.random.nextFloat();
			double f = box.minZ + (box.maxZ - box.minZ) * (double) this.random.nextFloat();
			this.world.spawnParticle(ParticleType.LARGE_EXPLOSION, d, e, f, 0.0, 0.0, 0.0, new int[0]);
		}
		return bl2;
	}

	@Override
	public void updateLivingMotion() {
		if (this.world.isRemote) {
			float f8 = MathHelper.cos(this.wingPhase * 3.1415927f * 2.0f);
			float f12 = MathHelper.cos(this.prevWingPhase * 3.1415927f * 2.0f);
			if (f12 <= -0.3f && f8 >= -0.3f && !this.isSilent()) {
				this.world.playSound(this.posX, this.posY, this.posZ, o.q[0x23b & 0x669B], 5.0f, 0.8f + this.random.nextFloat() * 0.3f, false);
			}
		}
		this.prevWingPhase = this.wingPhase;
		// A dead entity only emits explosion particles here; its movement comes from
		// onDeathUpdate.
		if (this.getHealth() <= 0.0f) {
			float f9 = (this.random.nextFloat() - 0.5f) * 8.0f;
			float f22 = (this.random.nextFloat() - 0.5f) * 4.0f;
			float f24 = (this.random.nextFloat() - 0.5f) * 8.0f;
			this.world.spawnParticle(ParticleType.LARGE_EXPLOSION, this.posX + (double) f9, this.posY + 2.0 + (double) f22, this.posZ + (double) f24, 0.0, 0.0, 0.0, new int[0]);
			return;
		}
		this.updateTarget();
		// Flap speed per tick is 0.2 / (horizontal speed × 10 + 1), scaled by 2^motionY. Hovering
		// still gives 0.2, a full flap every 5 ticks; climbing speeds it up and fast forward
		// flight slows it, and isHitting halves it.
		float f = 0.2f / (MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 10.0f + 1.0f);
		f *= (float) Math.pow(2.0, this.motionY);
		if (this.isHitting) {
			this.wingPhase += f * 0.5f;
		} else {
			this.wingPhase += f;
		}
		this.rotationYaw = MathHelper.wrapDegreesFloat(this.rotationYaw);
		if (this.isAiDisabled()) {
			this.wingPhase = 0.5f;
		} else {
			double d2;
			// Seeds every slot with the current yaw and height, so lookups up to 64 ticks back
			// return real values on the first tick.
			if (this.historyIndex < 0) {
				for (int i = 0; i < this.positionHistory.length; ++i) {
					this.positionHistory[i][0] = this.rotationYaw;
					this.positionHistory[i][1] = this.posY;
				}
			}
			if (++this.historyIndex == this.positionHistory.length) {
				this.historyIndex = 0;
			}
			this.positionHistory[this.historyIndex][0] = this.rotationYaw;
			this.positionHistory[this.historyIndex][1] = this.posY;
			if (this.world.isRemote) {
				// The client moves 1/serverPosSteps of the remaining gap toward the server
				// position each tick; with 3 steps left it covers a third, then half, then the
				// rest.
				if (this.serverPosSteps > 0) {
					double d = this.posX + (this.serverPosX - this.posX) / (double) this.serverPosSteps;
					double e = this.posY + (this.serverPosY - this.posY) / (double) this.serverPosSteps;
					double d1 = this.posZ + (this.serverPosZ - this.posZ) / (double) this.serverPosSteps;
					d2 = MathHelper.wrapDegrees(this.serverYaw - (double) this.rotationYaw);
					this.rotationYaw = (float) ((double) this.rotationYaw + d2 / (double) this.serverPosSteps);
					this.rotationPitch = (float) ((double) this.rotationPitch + (this.serverHeadYaw - (double) this.rotationPitch) / (double) this.serverPosSteps);
					--this.serverPosSteps;
					this.setPosition(d, e, d1);
					this.setRotation(this.rotationYaw, this.rotationPitch);
				}
			} else {
				double d3;
				double d9;
				d9 = (this.targetX - this.posX);
				d3 = (this.targetY - this.posY);
				d2 = (this.targetZ - this.posZ);
				// Squared distance to the old target, measured before the target is updated below,
				// decides whether a new one is needed.
				double d8 = d9 * d9 + d3 * d3 + d2 * d2;
				if (this.targetEntity != null) {
					this.targetX = this.targetEntity.posX;
					this.targetZ = this.targetEntity.posZ;
					double d12 = this.targetX - this.posX;
					double d13 = this.targetZ - this.posZ;
					double d14 = Math.sqrt(d12 * d12 + d13 * d13);
					// Followed players are approached from above: height = 0.4 + distance / 80 -
					// 1, capped at 10. At 80 blocks this is 0.4; at 800 blocks it reaches the cap.
					double d6 = 0.4f + d14 / 80.0 - 1.0;
					if (d6 > 10.0) {
						d6 = 10.0;
					}
					this.targetY = this.targetEntity.getBoundingBox().minY + d6;
				} else {
					this.targetX += this.random.nextGaussian() * 2.0;
					this.targetZ += this.random.nextGaussian() * 2.0;
				}
				// A new target is chosen when flagged, when closer than 10 blocks (100 squared),
				// when farther than 150 (22500), or after a collision.
				if (this.needsNewTarget || d8 < 100.0 || d8 > 22500.0 || this.collidedHorizontally || this.isCollidedVertically) {
					this.findNewTarget();
				}
				float f2 = 0.6f;
				// Climb rate is the vertical offset divided by the horizontal distance, clamped to
				// ±0.6, and a tenth of that is added to motionY.
				d3 = MathHelper.clamp(d3 /= (double) MathHelper.sqrt(d9 * d9 + d2 * d2), (double) (-f2), (double) f2);
				this.motionY += d3 * 0.1f;
				this.rotationYaw = MathHelper.wrapDegreesFloat(this.rotationYaw);
				double d7 = 180.0 - MathHelper.atan2(d9, d2) * 180.0 / Math.PI;
				// Heading error to the target, wrapped to ±180 and then clamped to ±50 degrees so
				// turns stay gradual.
				double d10 = MathHelper.wrapDegrees(d7 - (double) this.rotationYaw);
				if (d10 > 50.0) {
					d10 = 50.0;
				}
				if (d10 < -50.0) {
					d10 = -50.0;
				}
				Vector3d vec3f = new Vector3d(this.targetX - this.posX, this.targetY - this.posY, this.targetZ - this.posZ).normalize();
				Vector3d vec3f2 = new Vector3d(MathHelper.sin(this.rotationYaw * 3.1415927f / 180.0f), this.motionY, (double) -MathHelper.cos(this.rotationYaw * 3.1415927f / 180.0f)).normalize();
				// Maps alignment between facing and target direction to thrust weight: straight
				// ahead gives 1, perpendicular gives 1/3, and 120 degrees or more off gives 0.
				float f10 = ((float) vec3f2.dotProduct(vec3f) + 0.5f) / 1.5f;
				if (f10 < 0.0f) {
					f10 = 0.0f;
				}
				this.moveStrafing *= 0.8f;
				float f11 = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 1.0f + 1.0f;
				double d4 = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 1.0 + 1.0;
				if (d4 > 40.0) {
					d4 = 40.0;
				}
				// moveStrafing acts as turn rate here: it decays by 0.8 each tick and gains the
				// heading error scaled down by speed, so fast flight turns less sharply.
				this.moveStrafing = (float) ((double) this.moveStrafing + d10 * (0.7f / d4 / (double) f11));
				this.rotationYaw += this.moveStrafing * 0.1f;
				// f3 = 2 / (d4 + 1) is 1 at rest, making thrust depend fully on alignment; at
				// higher speeds more of the 0.06 thrust is applied regardless of heading.
				float f3 = (float) (2.0 / (d4 + 1.0));
				float f4 = 0.06f;
				this.moveRelative(0.0f, -1.0f, f4 * (f10 * f3 + (1.0f - f3)));
				if (this.isHitting) {
					this.move(this.motionX * 0.8f, this.motionY * 0.8f, this.motionZ * 0.8f);
				} else {
					this.move(this.motionX, this.motionY, this.motionZ);
				}
				Vector3d vec3f3 = new Vector3d(this.motionX, this.motionY, this.motionZ).normalize();
				// Horizontal drag depends on how well velocity matches facing: 0.95 when moving
				// straight ahead and 0.8 when moving backwards.
				float f13 = ((float) vec3f3.dotProduct(vec3f2) + 1.0f) / 2.0f;
				f13 = 0.8f + 0.15f * f13;
				this.motionX *= f13;
				this.motionZ *= f13;
				this.motionY *= 0.91f;
			}
			this.renderYawOffset = this.rotationYaw;
			// Part sizes are reset here every tick, overriding the constructor values.
			this.head.width = 3.0f;
			this.head.height = 3.0f;
			this.tailA.width = 2.0f;
			this.tailA.height = 2.0f;
			this.tailB.width = 2.0f;
			this.tailB.height = 2.0f;
			this.tailC.width = 2.0f;
			this.tailC.height = 2.0f;
			this.neck.width = 3.0f;
			this.neck.height = 5.0f;
			this.leftWing.width = 2.0f;
			this.leftWing.height = 4.0f;
			this.rightWing.width = 3.0f;
			this.rightWing.height = 4.0f;
			// Body pitch comes from the height change between 5 and 10 ticks ago, at 10 degrees
			// per block.
			float f14 = (float) (this.getPositionHistory(5, 1.0f)[1] - this.getPositionHistory(10, 1.0f)[1]) * 10.0f / 180.0f * 3.1415927f;
			float f15 = MathHelper.cos(f14);
			float f16 = -MathHelper.sin(f14);
			float f5 = this.rotationYaw * 3.1415927f / 180.0f;
			float f17 = MathHelper.sin(f5);
			float f18 = MathHelper.cos(f5);
			this.neck.onUpdate();
			this.neck.setLocationAndAngles(this.posX + (double) (f17 * 0.5f), this.posY, this.posZ - (double) (f18 * 0.5f), 0.0f, 0.0f);
			this.leftWing.onUpdate();
			this.leftWing.setLocationAndAngles(this.posX + (double) (f18 * 4.5f), this.posY + 2.0, this.posZ + (double) (f17 * 4.5f), 0.0f, 0.0f);
			this.rightWing.onUpdate();
			this.rightWing.setLocationAndAngles(this.posX - (double) (f18 * 4.5f), this.posY + 2.0, this.posZ - (double) (f17 * 4.5f), 0.0f, 0.0f);
			// Pushes and head attacks happen only on the server, and only while the body is not in
			// its post-hit invulnerability window.
			if (!this.world.isRemote && this.hurtResistantTime == 0) {
				List<Entity> list = this.world.getEntitiesExcluding(this, this.leftWing.getBoundingBox().inflate(4.0, 2.0, 4.0).offset(0.0, -2.0, 0.0));
				this.pushBackEntities(list);
				list = this.world.getEntitiesExcluding(this, this.rightWing.getBoundingBox().inflate(4.0, 2.0, 4.0).offset(0.0, -2.0, 0.0));
				this.pushBackEntities(list);
				list = this.world.getEntitiesExcluding(this, this.head.getBoundingBox().inflate(1.0, 1.0, 1.0));
				this.attackCrystals(list);
			}
			double[] adouble = this.getPositionHistory(5, 1.0f);
			double[] adouble2 = this.getPositionHistory(0, 1.0f);
			float f19 = MathHelper.sin(f5 - this.moveStrafing * 0.01f);
			float f20 = MathHelper.cos(f5 - this.moveStrafing * 0.01f);
			this.head.onUpdate();
			this.head.setLocationAndAngles(this.posX + (double) (f19 * 5.5f * f15), this.posY + (adouble2[1] - adouble[1]) * 1.0 + (double) (f16 * 5.5f), this.posZ - (double) (f20 * 5.5f * f15), 0.0f, 0.0f);
			// Tail segments sit 2, 4 and 6 blocks behind, plus 1.5, and each one follows the yaw
			// and height from 12, 14 and 16 ticks ago, so the tail swings after the body.
			for (int j = 0; j < 3; ++j) {
				DragonPart raidableRemover = null;
				if (j == 0) {
					raidableRemover = this.tailA;
				}
				if (j == 1) {
					raidableRemover = this.tailB;
				}
				if (j == 2) {
					raidableRemover = this.tailC;
				}
				double[] adouble3 = this.getPositionHistory(12 + j * 2, 1.0f);
				float f6 = f5 + this.wrapAngle(adouble3[0] - adouble[0]) * 3.1415927f / 180.0f * 1.0f;
				float f21 = MathHelper.sin(f6);
				float f22 = MathHelper.cos(f6);
				float f7 = 1.5f;
				float f23 = (j + 1) * 2.0f;
				raidableRemover.onUpdate();
				raidableRemover.setLocationAndAngles(this.posX - (double) ((f7 * f17 + f23 * f21) * f15), this.posY + (adouble3[1] - adouble[1]) * 1.0 - (double) ((f23 + f7) * f16) + 1.5, this.posZ + (double) ((f7 * f18 + f23 * f22) * f15), 0.0f, 0.0f);
			}
			if (!this.world.isRemote) {
				// The non-short-circuit | makes the neck box get scanned and cleared even when the
				// head box already found an obstruction.
				this.isHitting = this.hasObstructingBlocks(this.head.getBoundingBox()) | this.hasObstructingBlocks(this.neck.getBoundingBox());
			}
		}
	}

	@Override
	public boolean canTriggerWalking() {
		return false;
	}

	@Override
	protected float getSoundVolume() {
		return 5.0f;
	}

	@Override
	protected String getHurtSound() {
		return o.q[~0x7CC2 & 0x56DF];
	}

	@Override
	protected String getAmbientSound() {
		return o.q[0x2B1C & ~0x3DE2];
	}

	/**
	 * Copies the player list so spectators can be removed without touching the world's list. With
	 * a 1 in 2 chance a random remaining player becomes the target. Otherwise a random point is
	 * drawn, x and z within ±60 of 0 and y between 70 and 120, retried until it is more than 10
	 * blocks away.
	 */
	private void findNewTarget() {
		this.needsNewTarget = false;
		List<PlayerEntity> list = Lists.newArrayList(this.world.players);
		Iterator<PlayerEntity> iterator = list.iterator();
		while (iterator.hasNext()) {
			PlayerEntity entityHuman = iterator.next();
			if (!entityHuman.isSpectator()) continue;
			iterator.remove();
		}
		if (this.random.nextInt(2) == 0 && !list.isEmpty()) {
			this.targetEntity = list.get(this.random.nextInt(list.size()));
		} else {
			double d;
			do {
				this.targetX = 0.0;
				this.targetY = 70.0f + this.random.nextFloat() * 50.0f;
				this.targetZ = 0.0;
				this.targetX += (double) (this.random.nextFloat() * 120.0f - 60.0f);
				this.targetZ += (double) (this.random.nextFloat() * 120.0f - 60.0f);
				double e = this.posX - this.targetX;
				double f = this.posY - this.targetY;
				double g = this.posZ - this.targetZ;
				d = e * e + f * f + g * g;
			} while (!(d > 100.0));
			this.targetEntity = null;
		}
	}

	private float wrapAngle(double d) {
		return (float) MathHelper.wrapDegrees(d);
	}

	@Override
	public void kill() {
		this.setDead();
	}

	private void updateTarget() {
		// Once the tracked TNT is gone, the server applies 10 explosion damage as if to the head,
		// so it is not reduced, and drops the reference. While the TNT exists, the body heals 1
		// health every 10 ticks.
		if (this.nearestTarget != null) {
			if (this.nearestTarget.isDead) {
				if (!this.world.isRemote) {
					this.damageFromPart(this.head, DamageSource.explosion(null), 10.0f);
				}
				this.nearestTarget = null;
			} else if (this.ticksExisted % 10 == 0 && this.getHealth() < this.getMaxHealth()) {
				this.setHealth(this.getHealth() + 1.0f);
			}
		}
		// About one tick in ten, the box up to 32 blocks around is rescanned for the nearest
		// primed TNT; finding none clears the reference.
		if (this.random.nextInt(10) == 0) {
			float f = 32.0f;
			List<PrimedTnt> list = this.world.getEntitiesOfClass(PrimedTnt.class, this.getBoundingBox().inflate(f, f, f));
			PrimedTnt raidableTntPrimed = null;
			double d = Double.MAX_VALUE;
			for (PrimedTnt raidableTnt : list) {
				double distance = raidableTnt.distanceSqTo(this);
				if (!(distance < d)) continue;
				d = distance;
				raidableTntPrimed = raidableTnt;
			}
			this.nearestTarget = raidableTntPrimed;
		}
	}

	/**
	 * Returns the entry n ticks back, blended toward the entry one tick older by 1 - f, so f = 1
	 * gives the exact entry. For example, with historyIndex 2 and n = 5, i = (2 - 5) & 63 = 61 and
	 * j = 60. When dead, f becomes 0 and the older entry is returned.
	 */
	public double[] getPositionHistory(int n, float f) {
		if (this.getHealth() <= 0.0f) {
			f = 0.0f;
		}
		f = 1.0f - f;
		int i = this.historyIndex - n * 1 & 63;
		int j = this.historyIndex - n * 1 - 1 & 63;
		double[] arrd = new double[3];
		double d = this.positionHistory[i][0];
		double e = MathHelper.wrapDegrees(this.positionHistory[j][0] - d);
		arrd[0] = d + e * (double) f;
		d = this.positionHistory[i][1];
		e = this.positionHistory[j][1] - d;
		arrd[1] = d + e * (double) f;
		arrd[2] = this.positionHistory[i][2] + (this.positionHistory[j][2] - this.positionHistory[i][2]) * (double) f;
		return arrd;
	}

	@Override
	protected void entityInit() {
		super.entityInit();
	}

	@Override
	protected void registerAttributes() {
		super.registerAttributes();
		this.getEntityAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(200.0);
	}

	@Override
	protected void onDeathUpdate() {
		++this.deathTicks;
		// Huge explosion particles appear from tick 180 through 200.
		if (this.deathTicks >= 180 && this.deathTicks <= 200) {
			float g = (this.random.nextFloat() - 0.5f) * 8.0f;
			float f3 = (this.random.nextFloat() - 0.5f) * 4.0f;
			float f7 = (this.random.nextFloat() - 0.5f) * 8.0f;
			this.world.spawnParticle(ParticleType.HUGE_EXPLOSION, this.posX + (double) g, this.posY + 2.0 + (double) f3, this.posZ + (double) f7, 0.0, 0.0, 0.0, new int[0]);
		}
		boolean bl = this.world.getGameRules().getBoolean(r.q[0x5F3 & ~0x5616]);
		if (!this.world.isRemote) {
			// With the game rule on, 1000 experience drops every 5 ticks from 155 to 200, ten
			// bursts in all. Each inner pass subtracts the value of the orb just spawned until the
			// amount is used up.
			if (this.deathTicks > 150 && this.deathTicks % 5 == 0 && bl) {
				int orbValue;
				for (int i = 1000; i > 0; i -= orbValue) {
					orbValue = ExperienceOrb.roundToOrbValue(i);
					this.world.spawnEntity(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, orbValue));
				}
			}
			if (this.deathTicks == 1) {
				this.world.broadcastEvent(1018, new BlockPos(this), 0);
			}
		}
		// Each death tick lifts the body 0.1 and spins it 20 degrees.
		this.move(0.0, 0.1f, 0.0);
		this.renderYawOffset = this.rotationYaw += 20.0f;
		// At tick 200 the server drops a further 2000 experience, builds the portal at y 64 below
		// the body, and removes the entity.
		if (this.deathTicks == 200 && !this.world.isRemote) {
			if (bl) {
				int orbValue;
				for (int i = 2000; i > 0; i -= orbValue) {
					orbValue = ExperienceOrb.roundToOrbValue(i);
					this.world.spawnEntity(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, orbValue));
				}
			}
			this.buildExitPortal(new BlockPos(this.posX, 64.0, this.posZ));
			this.setDead();
		}
	}

	@Override
	public World getWorld() {
		return this.world;
	}
}
