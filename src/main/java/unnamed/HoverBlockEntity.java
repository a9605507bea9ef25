/*
 * Animates a rotating object that reacts to a nearby player, and carries an optional custom name.
 * Each reset call turns spin toward the nearest player within 3 blocks, or drifts it when no
 * player is near, raises or lowers progress by 0.1 within 0 to 1, and eases angle toward a
 * randomly jittered targetYaw. The prev fields keep the previous call's values, and the name
 * persists through NBT and feeds getDataSource.
 */
package unnamed;

import java.util.Random;

public class HoverBlockEntity extends BlockEntityBase implements Resettable, NamedSpawner
{
    public float angle;
    public float prevAngle;
    public float targetYaw;
    public float prevProgress;
    public float progress;
    public float prevSpin;
    public float spin;
    public float targetSpin;
    public float angularVelocity;
    public int ticks;
    private String customName;
    private static final Random RANDOM;
    
    @Override
    public boolean isEnabled() {
        return this.customName != null && this.customName.length() > 0;
    }
    
    public void setCustomName(final String customName) {
        this.customName = customName;
    }
    
    @Override
    public String getName() {
        return this.isEnabled() ? this.customName : TileStrings.strings[0xac9 & ~0x1816];
    }
    
    @Override
    public void reset() {
        this.prevProgress = this.progress;
        this.prevSpin = this.spin;
        // Searches 3 blocks from the block centre.
        final PlayerEntity nearestPlayer = this.world.getNearestPlayer(this.position.getX() + 0.5f, this.position.getY() + 0.5f, this.position.getZ() + 0.5f, 3.0);
        if (nearestPlayer != null) {
            final double dx = nearestPlayer.posX - (this.position.getX() + 0.5f);
            // Points targetSpin at the player as the angle of the horizontal offset (dz, dx).
            this.targetSpin = (float)MathHelper.atan2(nearestPlayer.posZ - (this.position.getZ() + 0.5f), dx);
            this.progress += 0.1f;
            // While progress is below 0.5, and otherwise with a 1-in-40 chance, targetYaw moves by
            // a random whole step from -3 to 3; the loop repeats until the step is nonzero.
            if (this.progress < 0.5f || HoverBlockEntity.RANDOM.nextInt(40) == 0) {
                final float targetYaw = this.targetYaw;
                do {
                    this.targetYaw += (float)(HoverBlockEntity.RANDOM.nextInt(4) - HoverBlockEntity.RANDOM.nextInt(4));
                } while (targetYaw == this.targetYaw);
            }
        }
        else {
            this.targetSpin += 0.02f;
            this.progress -= 0.1f;
        }
        // Wraps spin and targetSpin into [-π, π) so that their difference below is at most one
        // turn.
        while (this.spin >= 3.1415927f) {
            this.spin -= 6.2831855f;
        }
        while (this.spin < -3.1415927f) {
            this.spin += 6.2831855f;
        }
        while (this.targetSpin >= 3.1415927f) {
            this.targetSpin -= 6.2831855f;
        }
        while (this.targetSpin < -3.1415927f) {
            this.targetSpin += 6.2831855f;
        }
        float spinDelta;
        // Takes the shortest signed gap, also wrapped. spin covers 40% of it per call, e.g. a gap
        // of 1.0 shrinks to 0.6 after one call.
        for (spinDelta = this.targetSpin - this.spin; spinDelta >= 3.1415927f; spinDelta -= 6.2831855f) {}
        while (spinDelta < -3.1415927f) {
            spinDelta += 6.2831855f;
        }
        this.spin += spinDelta * 0.4f;
        this.progress = MathHelper.clamp(this.progress, 0.0f, 1.0f);
        ++this.ticks;
        this.prevAngle = this.angle;
        // Steers with 40% of the yaw gap, capped at ±0.2, e.g. a gap of 2 gives 0.2.
        // angularVelocity moves 90% of the way toward that value and is then added to angle.
        final float clamp = MathHelper.clamp((this.targetYaw - this.angle) * 0.4f, -0.2f, 0.2f);
        this.angularVelocity += (clamp - this.angularVelocity) * 0.9f;
        this.angle += this.angularVelocity;
    }
    
    @Override
    public String getSpawnName() {
        return TileStrings.strings[0x42ca & 0x22ce];
    }
    
    @Override
    public void readNbt(final CompoundTag tag) {
        super.readNbt(tag);
        if (tag.contains(SharedStrings.strings[0x737b & 0x17b], 8)) {
            this.customName = tag.getString(SharedStrings.strings[0x1ff & 0x317b]);
        }
    }
    
    @Override
    public void writeNbt(final CompoundTag tag) {
        super.writeNbt(tag);
        if (this.isEnabled()) {
            tag.putString(SharedStrings.strings[0x41ff & 0x1d7b], this.customName);
        }
    }
    
    @Override
    public AbstractContainerMenu createSpawn(final PlayerInventory playerInventory, final PlayerEntity playerEntity) {
        // The menu gets the world and position rather than this block entity.
        return new HoverMenu(playerInventory, this.world, this.position);
    }
    
    @Override
    public TreeNode getDataSource() {
        // A custom name becomes a TextNode, and the default string becomes a FormattedText.
        return this.isEnabled() ? new TextNode(this.getName()) : new FormattedText(this.getName());
    }
    
    static {
        RANDOM = new Random();
    }
}
