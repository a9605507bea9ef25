/*
 * A block entity that owns a DispenserLogic bound to itself, stores the logic's state in the same
 * NBT tag as its base fields, and forwards reset to the logic.
 */
package unnamed;

public class MobSpawnerBlockEntity extends BlockEntityBase implements Resettable {

    private final MobSpawnerLogic logic =
            new DispenserLogic(this);


    public MobSpawnerLogic getLogic() {
        return this.logic;
    }

    @Override
    public void reset() {
        this.logic.resetLogic();
    }

    @Override
    public void writeToNbt(CompoundTag nbttagcompound) {
        super.writeToNbt(nbttagcompound);
        this.logic.writeToNbt(nbttagcompound);
    }

    @Override
    public void readFromNbt(CompoundTag nbttagcompound) {
        super.readFromNbt(nbttagcompound);
        this.logic.readFromNbt(nbttagcompound);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }


    @Override
    public boolean canInteract(int x, int y) {
        // The logic is asked first, with x alone; only when it declines does the base class
        // decide.
        return this.logic.canInteractAt(x) || super.canInteract(x, y);
    }

    @Override
    public PacketHandler getUpdatePacket() {
        CompoundTag nbttagcompound = new CompoundTag();
        // The packet carries the full NBT state written just above, tagged with an id.
        this.writeToNbt(nbttagcompound);
        nbttagcompound.setId(ConstantStrings.strings[233]);
        return new BlockEntityDataPacket(this.position,
                1, nbttagcompound);
    }
}
