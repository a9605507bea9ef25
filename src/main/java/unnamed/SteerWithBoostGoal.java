/*
 * Moves a saddled creature the way its riding player faces. Each tick turns the body toward the
 * rider's yaw, eases currentSpeed toward speed and adds a pulse while a boost runs. It then probes
 * the block ahead for a step, sometimes wears the rider's held steering item, and finally calls
 * moveEntityInput. Boosts are started from outside through canBoost and boost. tick needs the
 * owner to be a FollowingCreature and the rider a PlayerEntity.
 */
package unnamed;

public class SteerWithBoostGoal extends Goal
{
    private final Creature owner;
    private final float  speed;
    private int boostDuration;
    private int boostTicks;
    private boolean    boosting;
    private float      currentSpeed;
    
    /**
     * Goal never starts without a riding player.
     * @param   speed       speed of body between boost sequences
     */
    public SteerWithBoostGoal(Creature owner, float speed) 
    {
        this.owner = owner;
        this.speed = speed;
        setPriority(7);
    }
    
    /**
     * True only for stair and double-height blocks; tick uses it to decide whether to run the step
     * probe.
     */
    private boolean isNonSolid(Block2 block)
    {
        return (block instanceof StairBlock || block instanceof AbstractDoubleHeightBlock);
    }

    public boolean isBoosting()
    {
        return boosting;
    }
    /**
     * Returns true if mounted
     */
    @Override
    public boolean canStart() 
    {
        boolean isMoving = owner.riddenByEntity != null && owner.riddenByEntity instanceof PlayerEntity;
        // A running boost keeps the goal startable even if isSaddled is false.
        boolean isMounted = this.boosting || this.owner.isSaddled();
        return this.owner.isEntityAlive() && isMoving && isMounted;
    }

    public boolean canStartBoost()
    {
        // A boost needs built-up speed: with speed 0.3, currentSpeed must exceed 0.09, and no
        // boost may be running.
        return !this.isBoosting() && this.currentSpeed > this.speed * 0.3F;
    }

    public void startBoost()
    {
        boosting       = true;
        boostTicks    = 0;
        // The boost lasts 140 to 980 ticks.
        boostDuration = owner.getRandom().nextInt(841) + 140;
    }
    
    @Override
    public void start() {this.currentSpeed = 0.0F;}
    
    @Override
    public void reset() {this.boosting = false;this.currentSpeed = 0.0F;}
    
    @Override
    public void tick() 
    {
        PlayerEntity rider = (PlayerEntity)owner.riddenByEntity;
        FollowingCreature follower = (FollowingCreature)owner;
        // Steers by half the wrapped yaw difference, at most 5 degrees per tick: a rider at 30 and
        // an owner at 0 give 15, which is clamped to 5.
        float yawSteer = MathHelper.wrapDegrees(rider.rotationYaw - owner.rotationYaw) * 0.5f;
        
        if (yawSteer > 5.0f)
            yawSteer = 5.0f;
        if (yawSteer < -5.0f)
            yawSteer = -5.0f;
        owner.rotationYaw = MathHelper.wrapDegrees(owner.rotationYaw + yawSteer);
        
        // Closes 1% of the gap per tick, so going from 0 toward 0.3 the first tick gives 0.003;
        // the next check caps the value at speed.
        if (this.currentSpeed < this.speed)
            this.currentSpeed += (this.speed - this.currentSpeed) * 0.01F;
        
        if (this.currentSpeed > this.speed)
            this.currentSpeed = this.speed;
        
        int x = MathHelper.floor(owner.posX);
        int y = MathHelper.floor(owner.posY);
        int z = MathHelper.floor(owner.posZ);
        float moveSpeed = this.currentSpeed;
        
        if (this.boosting)
        {
            // boostTicks rises each tick, and the boost ends once it passes boostDuration. The
            // multiplier 1 + 1.15 sin(pi t / d) peaks at 2.15 halfway, as at tick 100 of 200.
            if (this.boostTicks++ > this.boostDuration)
                this.boosting = false;
            
            // speed pulses along a sine curve while boosting
            moveSpeed += moveSpeed * 1.15F * MathHelper.sin((float)this.boostTicks / (float)this.boostDuration * (float)Math.PI);
        }
        
        // 0.91 while airborne; on the ground it is the slipperiness of the block under the owner
        // times 0.91. Rounding up ints that are already floored leaves them unchanged.
        float ground = 0.91F;
        
        if (owner.onGround)
            ground = owner.world.getBlockState(new BlockPos(MathHelper.ceil(x), MathHelper.ceil(y) - 1, MathHelper.ceil(z))).getBlock().slipperiness * 0.91F;
        
        // Traction is near 1 on a block with slipperiness 0.6 (0.546 cubed is about 0.1628) and
        // about 0.216 in the air.
        float traction = 0.16277136F / (ground * ground * ground);
        
        // Only a walk sets the AI speed, so a pig that has stood still would not move: it takes its movement speed, as the ridden horse does.
        follower.setAIMoveSpeed((float) follower.getEntityAttribute(AttributeNbt.movementSpeedAttr).getValue());
        float sinYaw = MathHelper.sin(follower.rotationYaw * (float)Math.PI / 180.0F);
        float cosYaw = MathHelper.cos(follower.rotationYaw * (float)Math.PI / 180.0F);
        // Dividing by max(moveSpeed, 1) gives thrust = moveSpeed × AI speed × traction up to
        // moveSpeed 1, and AI speed × traction above it.
        float thrust = moveSpeed * (follower.getAIMoveSpeed() * traction / Math.max(moveSpeed, 1.0f));
        // Yaw 0 points along +Z and yaw 90 along -X.
        float motionX = -(thrust * sinYaw);
        float motionZ = thrust * cosYaw;
        
        // Only the dominant axis is kept, pushed out by half the owner's width, which turns the
        // motion into a probe point just past the body's edge.
        if (MathHelper.abs(motionX) > MathHelper.abs(motionZ)) 
        {
            if (motionX < 0.0F)
                motionX -= owner.width / 2.0F;
            
            if (motionX > 0.0F)
                motionX += owner.width / 2.0F;
            
            motionZ = 0.0F;
        } 
            else 
        {
            motionX = 0.0F;
            
            if (motionZ < 0.0F)
                motionZ -= owner.width / 2.0F;
            
            if (motionZ > 0.0F)
                motionZ += owner.width / 2.0F;
        }
        
        int newX = MathHelper.floor(owner.posX + motionX);
        int newZ = MathHelper.floor(owner.posZ + motionZ);
        // The probe box is the owner's width plus one across, and the owner's height plus the
        // rider's height plus one tall, each rounded up.
        int sizeX = MathHelper.ceil(owner.width + 1.0f);
        int sizeY = MathHelper.ceil(owner.height + rider.height + 1.0f);
        int sizeZ = MathHelper.ceil(owner.width + 1.0f);
        
        // The step probe runs only when the probe point lies in a different block column.
        if (x != newX || z != newZ) 
        {
            Block2 block = owner.world.getBlockState(new BlockPos(x, y, z)).getBlock();
            boolean travelInAir = !this.isNonSolid(block) && (block.getMaterial() != Material.EMPTY || !this.isNonSolid(owner.world.getBlockState(new BlockPos(x, y - 1, z)).getBlock()));
            
            if (travelInAir)
            {
                // blocked ahead, but free one block higher
                if (0 == WalkNodeEvaluator.checkClear(owner.world, owner, newX, y, newZ, sizeX, sizeY, sizeZ, false, false, true) && 1 == WalkNodeEvaluator.checkClear(owner.world, owner, x, y + 1, z, sizeX, sizeY, sizeZ, false, false, true) && 1 == WalkNodeEvaluator.checkClear(owner.world, owner, newX, y + 1, newZ, sizeX, sizeY, sizeZ, false, false, true))
                    follower.getMoveHelper().clearSteering();
            }
        }
        
        // Wear needs a rider not in creative mode, at least half speed and no running boost, and
        // then passes a 0.6% chance per tick, about once every 167 ticks.
        if (!rider.abilities.creativeMode && this.currentSpeed >= this.speed * 0.5F && owner.getRandom().nextFloat() < 0.006F && !this.boosting) 
        {            
            ItemStack stack = rider.getHeldItem();
            if (stack != null && stack.getItemFunction() == Items.STEERING_ITEM) 
            {
                stack.damage(1, rider);
                // When damage uses up the stack, the rider's selected slot gets a spent item that
                // carries the old tag.
                if (stack.count == 0) 
                {
                    ItemStack stackInternal = new ItemStack(Items.SPENT_STEERING_ITEM);
                    stackInternal.setTag(stack.getTag());
                    rider.inventory.mainInventory[rider.inventory.currentItem] = stackInternal;
                }
            }
        }
        
        // Forward input is moveSpeed, boost included, and strafe is 0.
        owner.moveEntityInput(0.0F, moveSpeed);
    }

    /**
     * canBoost and boost are aliases of canStartBoost and startBoost.
     */
    public boolean canBoost() {
        return this.canStartBoost();
    }

    public void boost() {
        this.startBoost();
    }
}
