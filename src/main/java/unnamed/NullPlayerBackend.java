/*
 * Command sender with no body in the world: it stands at the origin and passes every permission
 * and operator check. It appends each received message's display name to a buffer, and its world
 * comes from the running GameServer instance.
 */
package unnamed;

public class NullPlayerBackend implements CommandSender
{
    /**
     * StringBuffer synchronizes each append.
     */
    private final StringBuffer buffer = new StringBuffer();

    @Override
    public BlockPos getPosition()
    {
        return new BlockPos(0, 0, 0);
    }

    @Override
    public boolean hasPermission(int permissionLevel, String permission)
    {
        return true;
    }

    @Override
    public Vector3d getServer()
    {
        return new Vector3d(0.0D, 0.0D, 0.0D);
    }

    @Override
    public void addStat(CommandEvent event, int amount)
    {
    }

    @Override
    public boolean isOp()
    {
        return true;
    }

    @Override
    public void sendMessage(TreeNode component)
    {
        this.buffer.append(component.getDisplayName());
    }

    @Override
    public TreeNode getChatComponent()
    {
        return new TextNode(this.getName());
    }

    @Override
    public String getName()
    {
        return ErrorStrings.strings[0x50f0 & 0xaf4];
    }

    @Override
    public Entity getTargetEntity()
    {
        return null;
    }

    @Override
    public World getPlayer()
    {
        return GameServer.getInstance().getPlayer();
    }
}
