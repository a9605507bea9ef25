/*
 * A block entity with a rotation value kept in 0..24 and saved to NBT; it can report its state to
 * the world as a block event.
 */
package unnamed;

public class NoteBlockEntity extends BlockEntityBase {

    public boolean powered;
    public byte rotation;

    public void rotate() {
        // Wraps 24 back to 0, since (24 + 1) % 25 is 0.
        rotation = (byte) ((rotation + 1) % 25);
        this.onLoad();
    }

    @Override
    public void readFromNbt(CompoundTag compound) {
        super.readFromNbt(compound);
        rotation = compound.getByte(TagStrings.strings[422]);
        // Saved values outside 0..24 are clamped into range.
        rotation = (byte) MathHelper.clamp(rotation, 0, 24);
    }

    @Override
    public void writeToNbt(CompoundTag nbt) {
        super.writeToNbt(nbt);
        nbt.putByte(TagStrings.strings[422], rotation);
    }

    public void updateAttachedState(World world, BlockPos pos) {

        // Nothing is sent unless the block above has EMPTY material; the material below picks the
        // event id, 0 when none matches, and rotation is the event parameter.
        if (world.getBlockState(pos.up()).getBlock().getMaterial() == Material.EMPTY) {
            Material mat = world.getBlockState(pos.down()).getBlock().getMaterial();
            int state = 0;
            if (mat == Material.STONE_HARD) {
                state = 1;
            }
            if (mat == Material.SOIL_LIKE) {
                state = 2;
            }
            if (mat == Material.PORTAL_AIR) {
                state = 3;
            }
            if (mat == Material.LEAF) {
                state = 4;
            }
            world.sendBlockEvent(pos, CoreRegistry.rotatingBlock, state, rotation);
        }
    }
}
