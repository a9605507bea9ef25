/*
 * A sign-like block entity holding four text lines, an owner, an active flag and slot bindings.
 * Lines go to NBT as JSON under a prefix plus 1 to 4, and come back parsed and resolved through an
 * OutputCommandSource, with plain text as the fallback. notifyListeners checks the required
 * permission for each line's run-command click event through a WrappedCommandSource tied to the
 * player.
 */
package unnamed;

import com.google.gson.JsonParseException;

public class SignBlockEntity extends BlockEntityBase {
    private PlayerEntity owner;
    private boolean active = true;
    final SlotBindings storage = new SlotBindings();


    public SlotBindings getStorage() {
        return this.storage;
    }

    public boolean isActive() {
        return this.active;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public void setActive(boolean active) {
        this.active = active;

        if (!active) {
            // Deactivating also clears the owner, so getOwner returns null until setOwner runs
            // again.
            this.owner = null;
        }

    }

    public final TreeNode[] commands = new TreeNode[]{new TextNode(KeyStrings.strings[0]), new TextNode(
            KeyStrings.strings[0]), new TextNode(KeyStrings.strings[0]), new TextNode(
            KeyStrings.strings[0])};

    public int selected = -1;

    /**
     * Creates the update packet holding a copy of the four lines.
     */
    @Override
    public PacketHandler getUpdatePacket() {
        TreeNode[] adChatComponentText = new TreeNode[4];
        // Only the array is copied; the line nodes themselves are shared with this entity.
        System.arraycopy(this.commands, 0, adChatComponentText, 0, 4);
        return new SignUpdatePacket(this.world, this.position, adChatComponentText);
    }

    public void setOwner(PlayerEntity owner) {
        this.owner = owner;
    }

    @Override
    public void writeToNbt(CompoundTag nbt) {
        super.writeToNbt(nbt);

        for (int index = 0; index < 4; ++index) {
            String json = NodeAdapter.toJson(this.commands[index]);
            nbt.putString(
                    CommonStrings.strings[671] + (index + 1),
                    json);
        }

        // Bindings are written after the lines, into the same tag.
        this.storage.saveTo(nbt);
    }

    public boolean notifyListeners(PlayerEntity player) {

        WrappedCommandSource playerSender = new WrappedCommandSource(this, player);

        // Null lines and lines without a click event are skipped, and the method returns true
        // whatever the lines hold.
        for (int i = 0; i < commands.length; i++) {

            TextStyle style = commands[i] == null ? null : commands[i].getValueType();

            if (style != null && style.getClickEvent() != null) {

                RegistryKey action = style.getClickEvent();

                if (action.getType() == ClickAction.RUN_COMMAND) {
                    GameServer.getInstance().getServerConfig().getRequiredPermission(playerSender, action.getName());
                }

            }
        }

        return true;
    }

    public PlayerEntity getOwner() {
        return this.owner;
    }

    @Override
    public void readFromNbt(CompoundTag tag) {
        // A sign loaded from NBT starts inactive.
        this.active = false;
        super.readFromNbt(tag);
        TreeNode component = null;
        OutputCommandSource handler = new OutputCommandSource(this);

        for (int index = 0; index < 4; ++index) {

            String readValue = tag.getString(CommonStrings.strings[671] + (index + 1));
            try {
                component = NodeAdapter.fromJson(readValue);

                try {
                    // Resolution runs against a sender with no entity; if it fails, the parsed
                    // component is kept unchanged.
                    component = ComponentResolver.resolve(handler, component, null);
                } catch (CommandExecutionException ex) {
                    // keep the unresolved component
                }

                this.commands[index] = component;
            } catch (JsonParseException e) {
                // A value that is not valid JSON is kept as literal text.
                this.commands[index] = new TextNode(readValue);
            }
        }

        this.storage.loadFrom(tag);
    }


    /** The lines changed: the block is marked for sending and redrawing. */
    public void markDirty() {
        if (this.world != null) {
            this.world.markDirty(this.position);
        }
    }
}
