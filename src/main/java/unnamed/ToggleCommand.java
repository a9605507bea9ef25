/*
 * Flips the raining flag on the first world's settings, ignores any arguments, and notifies
 * operators.
 */
package unnamed;

public class ToggleCommand extends AbstractCommand
{
  @Override
  public String getDescription(CommandSender access)
  {
    return u.q[0x6bf1 & 0x3ac];
  }

  protected void toggleRunning()
  {
    SessionSettings worldinfo = GameServer.getInstance().worlds[0].getSettings();
    // Only the raining flag changes. The durations and the thundering flag are left as they are.
    worldinfo.setRaining(!worldinfo.isRaining());
  }

  @Override
  public String getUsage()
  {
    return u.q[~0x7860 & 0x7b9f];
  }

  @Override
  public int getPermissionLevel()
  {
    return 2;
  }

  @Override
  public void execute(CommandSender access, String[] astring)
  {
    this.toggleRunning();
    this.notifyOperators(access, this, u.q[0x7e9 & 0x3a3]);
  }
}
