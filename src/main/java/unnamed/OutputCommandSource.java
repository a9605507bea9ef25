/*
 * A fixed-name command sender placed at the centre of a sign block, used when the sign resolves
 * its text components while reading NBT. It has no entity, discards messages and stats, and
 * reports permission for levels at or below 2.
 */
package unnamed;

class OutputCommandSource implements CommandSender {

    @Override
    public Vector3d getServer() {

        // Adds 0.5 on each axis so the point is the block's centre; for block (3, 64, -2) it is
        // (3.5, 64.5, -1.5).
        return new Vector3d((double) outer.position.getX() + 0.5D, (double) outer.position.getY() + 0.5D, (double) outer.position.getZ() + 0.5D);
    }

    final SignBlockEntity outer;

    @Override
    public TreeNode getChatComponent() {
        return new TextNode(getName());
    }

    @Override
    public String getName() {
        return SenderStrings.strings[306];
    }

    @Override
    public void sendMessage(TreeNode message) {
    }

    @Override
    public boolean isOp() {
        return false;
    }

    @Override
    public boolean hasPermission(int i, String j) {
        return i <= 2;
    }

    @Override
    public void addStat(CommandEvent command, int output) {
    }

    @Override
    public BlockPos getPosition() {
        return outer.position;
    }

    @Override
    public World getPlayer() {
        return outer.world;
    }

    @Override
    public Entity getTargetEntity() {
        return null;
    }

    OutputCommandSource(SignBlockEntity outer) {
        this.outer = outer;
    }

}
