/*
 * Simulates a small thrown projectile one tick at a time. Each onUpdate either waits while stuck
 * in an unchanged block, or ray-traces its next step against blocks and, on the server, against
 * nearby collidable entities. It passes the nearest hit to the subclass's onHit, or to setInPortal
 * for a portal block. It then moves, eases its rotation toward its heading, and applies drag and
 * gravity. The owner is held both as a live reference and as a stored identifier that getOwner
 * resolves on demand. writeNbt and readNbt save and restore the stuck-block state, the shake time
 * and that identifier.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

public abstract class ThrowableEntity extends Entity implements PositionSetter {

	/**
	 * Counts ticks spent stuck while inGround; it is reset to 0 when the projectile is freed or
	 * re-aimed.
	 */
	private int groundTicks;
	
	private Block2 inBlock;

	/**
	 * Decremented once per tick until it reaches 0; saved as a single byte and read back masked to
	 * 0..255.
	 */
	public int shakeTime;
	private int blockZ;

	protected boolean inGround;

	/**
	 * Ticks since the projectile last left the ground; it decides when the owner becomes hittable.
	 */
	private int ticksInAir;

	private int blockY;

	@Override
	public boolean isInRangeToRender(final double distance) {
		// Range is the average edge length times 4, then times 64, and the argument is compared
		// with its square, so it must be a squared distance. Example: 0.25 edges give 1.0, then
		// 64, so the projectile renders below 4096.
		double size = this.getBoundingBox().getAverageEdgeLength() * 4.0;
		// A NaN box size falls back to 4.0 before scaling.
		if (Double.isNaN(size)) {
			size = 4.0;
		}
		
		size *= 64.0;
		
		return distance < size * size;
	}
	
	/**
	 * Receives the nearest block or entity hit found in onUpdate for this tick; portal block hits
	 * never reach it.
	 */
	protected abstract void onHit(final BlockTarget hit);

	/**
	 * Added to the shooter's pitch only when the shooter constructor computes the initial vertical
	 * motion.
	 */
	protected float getPitchOffset() {
		return 0.0F;
	}

	/**
	 * Starts at -1, like blockY and blockZ, which the constructors set.
	 */
	private int blockX = -1;

	private AbstractLivingEntity owner;
	/**
	 * Identifier saved with the entity. getOwner tries it first as a player name, then, on a
	 * ServerLevel, as a UUID string.
	 */
	private String ownerUuid;

	public ThrowableEntity(final World world, final double x, final double y, final double z) {
		super(world);

		blockY = -1;
		blockZ = -1;
		groundTicks = 0;

		setSize(0.25F, 0.25F);
		setLocation(x, y, z);
	}

	@Override
	public void setVelocity(final double x, final double y, final double z) {
		motionX = x;
		motionY = y;
		motionZ = z;
		
		// Orientation is derived only while both previous angles are still 0. Example: velocity
		// (1, 0, 0) gives yaw atan2(1, 0) = 90 degrees and pitch 0.
		if (prevRotationPitch == 0.0F && prevRotationYaw == 0.0F) {
			final float horizontal = MathUtil.sqrt(x * x + z * z);
			prevRotationYaw = rotationYaw = (float) (MathUtil.atan2(x, z) * 180.0 / 3.141592653589793);
			prevRotationPitch = rotationPitch = (float) (MathUtil.atan2(y, horizontal) * 180.0 / 3.141592653589793);
		}
	}

	@Override
	protected void entityInit() {
	}

	public AbstractLivingEntity getOwner() {
		// Looks the owner up only when none is cached and a non-empty identifier exists. A null
		// result leaves owner null, so the next call retries.
		if ((owner == null) && (ownerUuid != null) && (ownerUuid.length() > 0)) {
			owner = world.getPlayerByName(ownerUuid);

	        if ((owner == null) && (world instanceof ServerLevel)) {
	            try {
	                final Entity entity = ((ServerLevel)world).getEntityByUuid(UUID.fromString(ownerUuid));

	                if (entity instanceof AbstractLivingEntity) {
	                    owner = (AbstractLivingEntity)entity;
	                }
	            } catch (final Throwable e) {
	                owner = null;
	            }
	        }
		}

		return owner;
	}

	@Override
	public void onUpdate() {
		// Last tick's position is recorded before anything moves the projectile this tick.
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;

		super.onUpdate();

		if (shakeTime > 0) {
			shakeTime--;
		}

		if (inGround) {
			// stays stuck while the block it hit is unchanged and is removed after 1200 ticks
			if (world.getBlockState(new BlockPos(blockX, blockY, blockZ)).getBlock() == inBlock) {
				groundTicks++;

				if (groundTicks == 1200) {
					setDead();
				}

				return;
			}

			// The stuck block changed, so the projectile is freed. Each motion axis is scaled by a
			// random factor below 0.2, and both tick counters restart.
			inGround = false;
			motionX *= rand.nextFloat() * 0.2F;
			motionY *= rand.nextFloat() * 0.2F;
			motionZ *= rand.nextFloat() * 0.2F;
			
			groundTicks = 0;
			ticksInAir = 0;
		} else {
			ticksInAir++;
		}

		Vector3d start = new Vector3d(posX, posY, posZ);
		Vector3d end = new Vector3d(posX + motionX, posY + motionY, posZ + motionZ);

		// Looks for the first block along this tick's step, from the current position to the
		// position plus motion.
		BlockTarget hit = world.rayTraceBlocks(start, end);		
		start = new Vector3d(posX, posY, posZ);
		end = new Vector3d(posX + motionX, posY + motionY, posZ + motionZ);

		if (hit != null) {
			// The segment is cut short at the block hit point, so entities behind that block are
			// not tested.
			end = new Vector3d(hit.vector.xCoord, hit.vector.yCoord, hit.vector.zCoord);
		}
		
		// Entity collision is checked only when the world is not remote.
		if (!world.isRemote) {
			Entity hitEntity = null;
			
			// Candidates are entities inside the box swept by this tick's motion, grown by 1 on
			// each side.
			List list = world.getEntitiesExcluding(this, getBoundingBox().addCoord(motionX, motionY, motionZ).expand(1.0, 1.0, 1.0));
			double nearestDistance = 0.0;
			final AbstractLivingEntity shootingEntity = getOwner();

			for (int j = 0; j < list.size(); j++) {
				final Entity entity = (Entity)list.get(j);
				
				// the owner can only be hit once the projectile has been in the air for 5 ticks
				if (entity.canBeCollidedWith() && ((entity != shootingEntity) || (ticksInAir >= 5))) {
					final float expansion = 0.3F;
					// Each target's box is grown by 0.3 before it is intersected with the segment.
					final BlockTarget intercept = entity.getBoundingBox().expand(expansion, expansion, expansion).calculateIntercept(start, end);

					if (intercept != null) {
						final double distance = start.distanceSquared(intercept.vector);

						// A nearestDistance of 0.0 means nothing has been found yet; after that,
						// only a closer squared distance replaces the choice.
						if ((distance < nearestDistance) || (nearestDistance == 0.0)) {
							hitEntity = entity;
							nearestDistance = distance;
						}
					}
				}
			}

			if (hitEntity != null) {
				// An entity hit replaces any block hit found by the ray trace.
				hit = new BlockTarget(hitEntity);
			}
		}
		
		if (hit != null) {
			if ((hit.type == ClipType.BLOCK) && (world.getBlockState(hit.getPos()).getBlock() == Blocks.portal)) {
				setInPortal(hit.getPos());
			} else {
				onHit(hit);
			}
		}

		// The move is applied after hit handling, so onHit sees the position from before this
		// tick's step.
		posX += motionX;
		posY += motionY;
		posZ += motionZ;
		final float horizontal = MathUtil.sqrt(motionX * motionX + motionZ * motionZ);
		rotationYaw = (float) (MathUtil.atan2(motionX, motionZ) * 180.0 / 3.141592653589793);
		
		rotationPitch = (float) (MathUtil.atan2(motionY, horizontal) * 180.0 / 3.141592653589793);

		// These loops shift the previous angle by 360 until the difference lies in [-180, 180).
		// Example: yaw 170 with previous -170 gives difference 340, so the previous becomes 190
		// and the difference becomes -20.
		while ((rotationPitch - prevRotationPitch) < -180.0F) {
			prevRotationPitch -= 360.0F;
		}

		while ((rotationPitch - prevRotationPitch) >= 180.0F) {
			prevRotationPitch += 360.0F;
		}

		while ((rotationYaw - prevRotationYaw) < -180.0F) {
			prevRotationYaw -= 360.0F;
		}

		while ((rotationYaw - prevRotationYaw) >= 180.0F) {
			prevRotationYaw += 360.0F;
		}

		// Each angle moves 20% of the way toward its new value. Example: previous 190 and target
		// 170 give 186.
		rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;
		rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;
		// Drag is 0.99 in air and 0.8 in water, and gravity is subtracted after the drag. Example:
		// motionY 0.5 in air becomes 0.495 - 0.03 = 0.465.
		float drag = 0.99F;
		final float gravity = getGravity();

		if (isInWater()) {
			for (int i = 0; i < 4; i++) {
				final float offset = 0.25F;
				// Four bubbles spawn a quarter of a step behind the projectile.
				world.spawnParticle(ParticleType.WATER_BUBBLE, posX - (motionX * offset), posY - (motionY * offset), posZ - (motionZ * offset), motionX, motionY, motionZ, new int[0]);
			}
			
			drag = 0.8F;
		}
		
		motionX *= drag;
		motionY *= drag;
		motionZ *= drag;
		motionY -= gravity;

		setLocation(posX, posY, posZ);
	}

	@Override
	public void writeNbt(final CompoundTag nbt) {
		// Block coordinates are stored as shorts, so values outside the short range wrap.
		nbt.setShort(Strings3.strings[0x1895 & 0x295], (short) blockX);
		nbt.setShort(Strings3.strings[0x96 & ~0x2B01], (short) blockY);
		nbt.setShort(Strings3.strings[0x2A97 & 0x4B7], (short) blockZ);
		
		final NamespacedId blockName = Block2.REGISTRY.getKey(inBlock);
		
		// A fallback string is saved when inBlock has no registry key.
		nbt.setString(Strings3.strings[0x609a & 0x10d8], blockName == null ? DefaultPool.strings[0x2090 & ~0x77ff] : blockName.toString());
		
		nbt.setByte(Strings3.strings[0x699 & 0x4899], (byte) shakeTime);
		nbt.setByte(Strings3.strings[0x49a & ~0x3765], (byte) (inGround ? 1 : 0));

		// A player owner with no stored identifier has its name saved, which is the form getOwner
		// looks up first.
		if (((ownerUuid == null) || (ownerUuid.length() == 0)) && (owner instanceof PlayerEntity)) {
			ownerUuid = owner.getName();
		}

		nbt.setString(Strings3.strings[0x29b & 0x50bf], ownerUuid == null ? DefaultPool.strings[0x1422 & 0xa8c] : ownerUuid);
	}

	public void setThrowableHeading(final double x, final double y, final double z, final float velocity, final float inaccuracy) {
		this.setPosition(x, y, z, velocity, inaccuracy);
	}

	@Override
	public void setPosition(final double x, final double y, final double z, final float velocity, final float inaccuracy) {
		final float length = MathUtil.sqrt(x * x + y * y + z * z);
		
		double headingX = x / length;
		double headingY = y / length;
		double headingZ = z / length;
		headingX += rand.nextGaussian() * 0.0074999998323619366 * inaccuracy;
		headingY += rand.nextGaussian() * 0.0074999998323619366 * inaccuracy;
		headingZ += rand.nextGaussian() * 0.0074999998323619366 * inaccuracy;
		headingX *= velocity;
		headingY *= velocity;
		headingZ *= velocity;
		motionX = headingX;
		motionY = headingY;
		motionZ = headingZ;
		final float horizontal = MathUtil.sqrt(headingX * headingX + headingZ * headingZ);
		// Current and previous angles are both set, so no easing happens from the old heading.
		prevRotationYaw = rotationYaw = (float) (MathUtil.atan2(headingX, headingZ) * 180.0 / 3.141592653589793);
		prevRotationPitch = rotationPitch = (float) (MathUtil.atan2(headingY, horizontal) * 180.0 / 3.141592653589793);
		groundTicks = 0;
	}

	public ThrowableEntity(final World world, final AbstractLivingEntity shooter) {
		super(world);

		blockY = -1;
		blockZ = -1;
		owner = shooter;

		setSize(0.25F, 0.25F);
		// Spawns at the shooter's eye height, then shifts 0.16 sideways along the yaw and 0.1
		// down.
		setLocationAndAngles(shooter.posX, shooter.posY + shooter.getEyeHeight(), shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
		posX -= MathUtil.cos(rotationYaw / 180.0F * 3.1415927F) * 0.16F;
		posY -= 0.10000000149011612;
		posZ -= MathUtil.sin(rotationYaw / 180.0F * 3.1415927F) * 0.16F;
		setLocation(posX, posY, posZ);

		final float speed = 0.4F;
		// The 0.4 speed only fixes the direction, because setPosition normalises it and rescales
		// by getVelocity with inaccuracy 1. Example: yaw 0, pitch 0 and offset 0 give (0, 0, 0.4),
		// which becomes (0, 0, 1.5) before noise.
		motionX = -MathUtil.sin(rotationYaw / 180.0F * 3.1415927F) * MathUtil.cos(rotationPitch / 180.0F * 3.1415927F) * speed;
		motionZ = MathUtil.cos(rotationYaw / 180.0F * 3.1415927F) * MathUtil.cos(rotationPitch / 180.0F * 3.1415927F) * speed;
		motionY = -MathUtil.sin((rotationPitch + getPitchOffset()) / 180.0F * 3.1415927F) * speed;

		setPosition(motionX, motionY, motionZ, getVelocity(), 1.0F);
	}

	public ThrowableEntity(final World world) {
		super(world);

		blockY = -1;
		blockZ = -1;

		setSize(0.25F, 0.25F);
	}

	/**
	 * Launch speed used only by the shooter constructor.
	 */
	protected float getVelocity() {
		return 1.5F;
	}

	@Override
	public void readNbt(final CompoundTag nbt) {
		blockX = nbt.getShort(Strings3.strings[0xC9F & 0x62B5]);
		blockY = nbt.getShort(Strings3.strings[0x60B6 & ~0x7B68]);
		blockZ = nbt.getShort(Strings3.strings[~0x7F68 & 0x3097]);

		// Type 8 is the NBT string tag; without it, the block is read as a numeric id byte masked
		// to 0..255.
		if (nbt.hasKey(Strings3.strings[~0x6E67 & 0x2098], 8)) {
			inBlock = Block2.getByName(nbt.getString(Strings3.strings[0x48F8 & 0x129A]));
		}
		else {
			inBlock = Block2.getBlockById(nbt.getByte(Strings3.strings[0x129C & 0x40D9]) & 0xFF);
		}

		shakeTime = nbt.getByte(Strings3.strings[0x899 & ~0x7A26]) & 0xFF;
		inGround = nbt.getByte(Strings3.strings[0x139E & 0x449B]) == 1;
		owner = null;
		ownerUuid = nbt.getString(Strings3.strings[0x8db & 0x219b]);

		// An empty identifier becomes null, so getOwner skips the lookup.
		if ((ownerUuid != null) && (ownerUuid.length() == 0)) {
			ownerUuid = null;
		}

		// The owner is resolved immediately from the identifier just read.
		owner = getOwner();
	}

	/**
	 * Subtracted from motionY each tick, after drag.
	 */
	protected float getGravity() {
		return 0.03F;
	}
}
