/*
 * A command sender for a player acting through a sign: its position is the sign's block centre,
 * while its name, world, chat component and target entity come from the player. Messages are
 * dropped, permission is reported for levels at or below 2, and stat updates go to the sign's slot
 * bindings.
 */
package unnamed;

class WrappedCommandSource implements CommandSender {

    @Override
    public Vector3d getServer() {

        return new Vector3d((double) this.outer.position.getX() + 0.5D, (double) this.outer.position.getY() + 0.5D, (double) this.outer.position.getZ() + 0.5D);
    }

    @Override
    public boolean isOp() {
        return false;
    }

    @Override
    public Entity getTargetEntity() {
        return this.source;
    }

    @Override
    public boolean hasPermission(int level, String command) {
        return level <= 2;
    }

    @Override
    public String getName() {
        return this.source.getName();
    }

    @Override
    public World getPlayer() {
        return this.source.getPlayer();
    }

    final SignBlockEntity outer;
    final PlayerEntity source;

    @Override
    public BlockPos getPosition() {
        return this.outer.position;
    }

    WrappedCommandSource(SignBlockEntity outer, PlayerEntity entityPlayer) {
        this.outer = outer;
        this.source = entityPlayer;
    }

    @Override
    public TreeNode getChatComponent() {
        return this.source.getChatComponent();
    }

    @Override
    public void sendMessage(TreeNode message) {
    }

    @Override
    public void addStat(CommandEvent command, int output) {
        // The sign's storage receives this sender together with the command and its output value.
        this.outer.storage.applySlot(this, command, output);
    }

}
