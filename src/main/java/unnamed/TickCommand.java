/*
 * Sets the weather state on the first world's settings from a keyword in the first argument,
 * matched case-insensitively. An optional duration in seconds can follow as the second argument
 * and is turned into ticks by multiplying by 20. Each of the three keywords writes all five
 * weather fields, so no earlier state carries over.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TickCommand extends AbstractCommand
{
  @Override
  public String getUsage()
  {
    return r.q[0x897 & 0x4197];
  }

  @Override
  public List<String> complete(CommandSender access, String[] astring, BlockPos blockPos)
  {
    return astring.length == 1 ? this
        .getMatchingArgs(astring, w.q[0x13ee & 0xb6f], r.q[~0x5e25 & 0xa9a],
            e.q[0xb71 & 0x1374]) : null;
  }

  @Override
  public String getDescription(CommandSender access)
  {
    return r.q[~0x7f43 & 0x16d8];
  }

  @Override
  public int getPermissionLevel()
  {
    return 2;
  }

  @Override
  public void execute(CommandSender access, String[] astring) throws ArgumentException, SyntaxCommandException
  {
    if(astring.length >= 1 && astring.length <= 2)
    {
      // The default duration uses nextInt(600), which gives 0–599, so it is 300–899 seconds, or
      // 6000–17980 ticks.
      int integer = 20 * (300 + (new Random()).nextInt(600));

      if(astring.length >= 2)
      {
        // An explicit value of 1 to 1000000 seconds is allowed. For example, 30 gives 600 ticks,
        // and the maximum of 20000000 fits in an int.
        integer = 20 * parseIntInRange(astring[1], 1, 1000000);
      }

      SessionSettings worldinfo = GameServer.getInstance().worlds[0].getSettings();

      if(w.q[0x3fee & 0x37f].equalsIgnoreCase(astring[0]))
      {
        // Clear time gets the duration, and rain and thunder are zeroed and switched off.
        worldinfo.setClearTime(integer);
        worldinfo.setRainTime(0);
        worldinfo.setThunderTime(0);
        worldinfo.setRaining(false);
        worldinfo.setThundering(false);
        this.notifyOperators(access, this, r.q[0x1199 & 0x9d]);
      }
      else if(r.q[~0x1d61 & 0x9da].equalsIgnoreCase(astring[0]))
      {
        // Rain is switched on and thunder stays off. Both timers get the duration.
        worldinfo.setClearTime(0);
        worldinfo.setRainTime(integer);
        worldinfo.setThunderTime(integer);
        worldinfo.setRaining(true);
        worldinfo.setThundering(false);
        this.notifyOperators(access, this, r.q[0x20bf & ~0x7664]);
      }
      else
      {
        if(!e.q[0x774 & 0xb78].equalsIgnoreCase(astring[0]))
        {
          throw new SyntaxCommandException(r.q[0x209c & ~0x6f27]);
        }

        // Same as the rain branch, except that thundering is also switched on.
        worldinfo.setClearTime(0);
        worldinfo.setRainTime(integer);
        worldinfo.setThunderTime(integer);
        worldinfo.setRaining(true);
        worldinfo.setThundering(true);
        this.notifyOperators(access, this, r.q[0xa9c & 0x31be]);
      }
    }
    else
    {
      // Reached with no arguments or with more than two.
      throw new SyntaxCommandException(r.q[~0x6b64 & 0x28dc]);
    }
  }
}
