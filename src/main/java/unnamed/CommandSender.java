package unnamed;

/**
 * Source of a command: it receives replies and stats and answers permission checks by level.
 */
public interface CommandSender {
    void sendMessage(TreeNode comp);

    String getName();

    TreeNode getChatComponent();

    Entity getTargetEntity();

    void addStat(CommandEvent event, int val);

    boolean isOp();

    Vector3d getServer();

    BlockPos getPosition();

    boolean hasPermission(int level, String command);

    World getPlayer();

    /** The world the sender is in, under the name some commands use. */
    default World getWorld() {
        return this.getPlayer();
    }

    default void setResultCount(CommandEvent event, int val) {
        this.addStat(event, val);
    }

    /** Whether commands run by this sender report back to it. */
    default boolean sendCommandFeedback() {
        return this.isOp();
    }

    default void sendServerMessage(TreeNode message) {
        this.sendMessage(message);
    }

    default TreeNode getDisplayName() {
        return this.getChatComponent();
    }
}
