/*
 * Command sender that keeps a command string, the integer result of its last run, a display name,
 * an enabled flag, the last message it received as a tree of text nodes, and a SlotBindings
 * object. readFromNBT and writeToNBT move all of these through a CompoundTag, and the stored
 * message is kept only while the flag is on. runCommand hands the stored string to the server's
 * command registry and records the integer it returns. sendMessage adds a timestamp to each
 * incoming message, stores it and calls the subclass's dispatch. Subclasses supply getId, writeTo
 * and dispatch.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AbstractMessage implements CommandSender {
    private String sourceName;
    /**
     * Last message received while enabled, already wrapped in its timestamp prefix; it is null
     * until a message arrives and is cleared at the start of each runCommand on the server path.
     */
    private TreeNode pendingMessage;
    /**
     * Integer returned by the command registry on the last run; it is reset to 0 when the source
     * string changes or when the run is skipped.
     */
    private int resultCode;
    private String senderName;
    /**
     * One formatter shared by every instance, used only for the timestamp prefix in sendMessage.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(LabelStrings.strings[~0x1a11 & 0x9ff]);
    private final SlotBindings slotBindings;
    /**
     * Set to true in the constructor; it decides both whether incoming messages are stored and
     * whether the stored one is persisted.
     */
    private boolean enabled;

    public AbstractMessage() {
        this.enabled = true;
        this.pendingMessage = null;
        this.sourceName = Strings3.strings[0x6236 & ~0x7ebe];
        this.senderName = MessageStrings.strings[0x1ed4 & ~0x5d0b];
        this.slotBindings = new SlotBindings();
    }

    public abstract int getId();

    public int getResultCode() {
        return this.resultCode;
    }

    public void setSourceName(String name) {
        // The result is reset so that the result of the old command is not kept next to the new
        // command string.
        this.sourceName = name;
        this.resultCode = 0;
    }

    public void setSenderName(String name) {
        this.senderName = name;
    }

    @Override
    public String getName() {
        return this.senderName;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public void readFromNBT(CompoundTag compound) {
        this.sourceName = compound.getString(CommandStrings.strings[0x41de & 0x1d4]);
        this.resultCode = compound.getInt(CommandStrings.strings[0x31d5 & 0xbf5]);

        // The name and the enabled flag are read only when the key exists with the given tag type
        // id; otherwise the constructor defaults stay, so enabled stays true.
        if (compound.hasKey(Strings3.strings[~0x5e00 & 0x417b], 8)) {
            this.senderName = compound.getString(Strings3.strings[0x11fb & 0x257f]);
        }

        // This must be read before the message below, because the message is loaded only when the
        // flag just loaded is true.
        if (compound.hasKey(CommandStrings.strings[0x3d6 & 0x11f7], 1)) {
            this.enabled = compound.getBoolean(CommandStrings.strings[0x71d6 & ~0x7a29]);
        }

        if ((compound.hasKey(CommandStrings.strings[0x25ff & ~0x6628], 8)) && (this.enabled)) {
            this.pendingMessage = NodeAdapter.fromJson(compound.getString(CommandStrings.strings[0x61d7 & ~0x6608]));
        }

        // Binding data comes from the same compound and is read after the fields above.
        this.slotBindings.loadFrom(compound);
    }

    @Override
    public boolean isOp() {
        GameServer server = GameServer.getInstance();
        // Returns true when there is no server instance or the server has no base directory;
        // otherwise the answer is a boolean game rule from the first loaded world.
        return (server == null) || (!server.hasBaseDirectory()) || server.worlds[0].getGameRules().getBoolean(StringTable4.strings[~0x7694 & 0x12b]);
    }

    /**
     * Returns false and does nothing while the player's abilities flag is off; otherwise it
     * returns true, and on the remote side it also passes this sender to the player's
     * handleUpdate.
     */
    public boolean tryUpdate(PlayerEntity player) {
        if (!player.abilities.enabled) {
            return false;
        }
        if (player.getWorld().isRemote) {
            player.handleUpdate(this);
        }

        return true;
    }

    public void writeToNBT(CompoundTag compound) {
        compound.setString(CommandStrings.strings[0x25d5 & 0x49d4], this.sourceName);
        compound.setInt(CommandStrings.strings[0x41d5 & ~0x5e22], this.resultCode);
        compound.setString(Strings3.strings[0x25fb & ~0x2e80], this.senderName);
        compound.setBoolean(CommandStrings.strings[~0x3e29 & 0x27f7], this.enabled);

        // The message is written only while enabled, which matches readFromNBT loading it only
        // while enabled.
        if ((this.pendingMessage != null) && (this.enabled)) {
            compound.setString(CommandStrings.strings[0x31df & 0x1d7], NodeAdapter.toJson(this.pendingMessage));
        }

        this.slotBindings.saveTo(compound);
    }

    public abstract void writeTo(ByteBuf paramByteBuf);

    @Override
    public void addStat(CommandEvent command, int amount) {
        // Stat updates are forwarded to the bindings together with this sender, the event and the
        // amount.
        this.slotBindings.applySlot(this, command, amount);
    }

    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    public SlotBindings getSlotBindings() {
        return this.slotBindings;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void runCommand(World world) {
        // On the remote side the result is zeroed first, but the method still goes on to the
        // server checks below.
        if (world.isRemote) {
            this.resultCode = 0;
        }

        GameServer server = GameServer.getInstance();

        // The command runs only when a server instance exists, has a base directory and
        // isNetherEnabled returns true; otherwise the result is set to 0.
        if ((server != null) && (server.hasBaseDirectory()) && (server.isNetherEnabled())) {
            CommandRegistry commandmanager = server.getServerConfig();
            try {
                // The stored message is cleared just before the call, so only messages sent during
                // this run remain.
                this.pendingMessage = null;
                this.resultCode = commandmanager.getRequiredPermission(this, this.sourceName);
            } catch (Throwable throwable) {
                CrashReport crashreport = CrashReport.from(throwable, CommandStrings.strings[0x51d8 & 0x2bf9]);
                CrashReportSection crashreportcategory = crashreport.addSection(CommandStrings.strings[0x11f9 & ~0x5e22]);

                crashreportcategory.addDetail(CommandStrings.strings[0x15de & 0x1d4], new MessageTextCallable(this));
                crashreportcategory.addDetail(Strings3.strings[0x1149 & ~0x3836], new SenderNameCallable(this));
                throw new ReportedException(crashreport);
            }
        } else {
            this.resultCode = 0;
        }
    }

    @Override
    public boolean hasPermission(int level, String name) {
        // Grants every level up to 2 whatever the name: level 2 gives true and level 3 gives
        // false.
        return level <= 2;
    }

    @Override
    public void sendMessage(TreeNode message) {
        // A message is dropped when the sender is disabled, when there is no world, or on the
        // remote side.
        if ((this.enabled) && (this.getWorld() != null) && (!this.getWorld().isRemote)) {
            // The incoming node becomes a child of a new text node made of a prefix, the current
            // date formatted with DATE_FORMAT and a suffix, so the stored tree starts with the
            // timestamp.
            this.pendingMessage = new TextNode(MessageStrings.strings[0x69e & ~0x3f41] + DATE_FORMAT.format(new Date()) + FormatStrings.strings[0x31f & 0x377])
                    .addChild(message);
            // dispatch runs after the message is stored, so subclasses can read it through
            // getPendingMessage.
            this.dispatch();
        }
    }

    public abstract void dispatch();

    public TreeNode getPendingMessage() {
        return this.pendingMessage;
    }

    public void setPendingMessage(TreeNode message) {
        this.pendingMessage = message;
    }

    @Override
    public TreeNode getChatComponent() {
        // Builds a new node on each call from the sender name, not from the command string.
        return new TextNode(this.getName());
    }

    // The other names callers use for the methods above.
    public void setInventoryName(String command) {
        this.setSourceName(command);
    }

    public void setCustomNameFlag(boolean trackOutput) {
        this.setEnabled(trackOutput);
    }

    public void setCustomNameComponent(TreeNode message) {
        this.setPendingMessage(message);
    }

    /**
     * Unlike the other aliases, this one maps to dispatch rather than to a setter.
     */
    public void markDirty() {
        this.dispatch();
    }

    public void read(CompoundTag compound) {
        this.readFromNBT(compound);
    }

    public void write(CompoundTag compound) {
        this.writeToNBT(compound);
    }

    public SlotBindings getInventory() {
        return this.getSlotBindings();
    }

    public boolean interact(PlayerEntity player) {
        return this.tryUpdate(player);
    }

    public void trigger(World world) {
        this.runCommand(world);
    }
}
