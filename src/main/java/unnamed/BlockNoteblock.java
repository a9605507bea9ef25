/*
 * Block backed by a NoteBlockEntity, which all of its interactions go through on the server. A
 * right-click rotates the entity and then triggers it, a left-click triggers it without rotating,
 * and a redstone change triggers it only when power is gained. Block events it receives carry an
 * instrument index and a note, which it turns into a named sound at a derived pitch plus a note
 * particle.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class BlockNoteblock extends AbstractAttachableBlock {
    /**
     * Instrument names indexed by the event's instrument parameter through getSoundName.
     */
    private static final List<String> NOTE_SOUNDS = Lists.newArrayList(StringTable3.q[~0x7890 & 0x2b6b], StringTable3.q[~0x7c13 & 0x2b7c], StringTable3.q[~0x4c92 & 0x3ed], StringTable5.q[0xCA & ~0x7265], StringTable3.q[0x37f & 0x33ee]);

    /**
     * Called upon block activation (right click on the block.)
     */
    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction side, float hitX, float hitY, float hitZ) {
        // On the client it only reports the click as handled, so the state change happens once, on
        // the server.
        if (world.isRemote) {
            return true;
        } else {
            BlockEntityBase blockEntity = world.getTileEntity(pos);
            if (blockEntity instanceof NoteBlockEntity) {
                NoteBlockEntity rotating = (NoteBlockEntity)blockEntity;
                // The rotation comes before the trigger, so the updated state is the one that
                // plays.
                rotating.rotate();
                rotating.updateAttachedState(world, pos);
                player.addStat(AchievementRegistry.NOTE_PLAYED);
            }
            return true;
        }
    }

    public BlockNoteblock() {
        super(Material.LEAF);
        this.setCreativeTab(CreativeTab.FIRE_CATEGORY);
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState state, Block2 blockIn) {

        boolean powered = world.isBlockPowered(pos);
        BlockEntityBase blockEntity = world.getTileEntity(pos);
        if (blockEntity instanceof NoteBlockEntity) {
            NoteBlockEntity rotating = (NoteBlockEntity)blockEntity;
            // Acts only on a change in power. A rising edge triggers the entity, while a falling
            // edge just records the flag, so a held signal does not retrigger.
            if (rotating.powered != powered) {
                if (powered) {
                    rotating.updateAttachedState(world, pos);
                }
                rotating.powered = powered;
            }
        }
    }

    @Override
    public BlockEntityBase createChunk(World world, int meta) {
        return new NoteBlockEntity();
    }

    /**
     * Returns a string containing a name for a sound
     */
    private String getSoundName(int index) {
        // An out-of-range instrument index falls back to the first sound instead of throwing.
        if (index < 0 || index >= NOTE_SOUNDS.size()) {
            index = 0;
        }
        return NOTE_SOUNDS.get(index);
    }

    @Override
    public int getRenderLayerCount() {
        return 3;
    }

    /**
     * Called when a player clicks the block.
     */
    @Override
    public void onBlockClicked(World world, BlockPos pos, PlayerEntity player) {
        if (!world.isRemote) {
            BlockEntityBase blockEntity = world.getTileEntity(pos);
            if (blockEntity instanceof NoteBlockEntity) {
                ((NoteBlockEntity)blockEntity).updateAttachedState(world, pos);
                player.addStat(AchievementRegistry.NOTE_TAPPED);
            }
        }
    }

    @Override
    public boolean onBlockEventReceived(World world, BlockPos pos, BlockState state, int instrument, int note) {
        // Pitch is 2^((note - 12) / 12), one semitone per step: note 0 gives 0.5, note 12 gives
        // 1.0 and note 24 gives 2.0.
        float pitch = (float)Math.pow(2.0, (double)(note - 12) / 12.0);
        world.playSound((double)pos.getX() + 0.5, (double)pos.getY() + 0.5, (double)pos.getZ() + 0.5, StringTable3.q[~0x6c15 & 0x436e] + this.getSoundName(instrument), 3.0f, pitch);
        // The note divided by 24 is passed as the first particle parameter, for example 0.5 for
        // note 12.
        world.spawnParticle(ParticleType.NOTE, (double)pos.getX() + 0.5, (double)pos.getY() + 1.2, (double)pos.getZ() + 0.5, (double)note / 24.0, 0.0, 0.0);
        return true;
    }
}
