/*
 * Handles three subcommands on world time, each needing at least two arguments. One sets an
 * absolute time, with two keyword presets; one adds a non-negative offset; one queries one of two
 * clocks. Setting and adding apply to every world in the server's worlds array. Queries read the
 * sender's own world and record the result as a QUERY_RESULT stat. Any input that matches no
 * branch falls through to the single syntax error at the end.
 */
package unnamed;

import java.util.List;

public class TimeCommand extends AbstractCommand
{
  @Override
  public String getDescription(CommandSender access)
  {
    return q.q[0xb92 & 0x2591];
  }

  @Override
  public void execute(CommandSender access, String[] astring) throws ArgumentException, SyntaxCommandException
  {
    if(astring.length > 1)
    {
      if(astring[0].equals(q.q[0x4391 & 0x3199]))
      {
        int integer;

        // Two preset keywords map to 1000 and 13000. Any other value must parse as an int of at
        // least 0.
        if(astring[1].equals(q.q[0x1b2 & 0x6592]))
        {
          integer = 1000;
        }
        else if(astring[1].equals(q.q[0x1f97 & ~0x5e4c]))
        {
          integer = 13000;
        }
        else
        {
          integer = this.parseIntMin(astring[1], 0);
        }

        this.setWorldTime(access, integer);
        this.notifyOperators(access, this, q.q[~0x3e6a & 0x1394], new Object[] {integer});
        return;
      }

      if(astring[0].equals(q.q[0x49d5 & 0x195]))
      {
        int k = this.parseIntMin(astring[1], 0);
        this.addWorldTime(access, k);
        this.notifyOperators(access, this, q.q[0x7f6 & 0x2197], new Object[] {k});
        return;
      }

      if(astring[0].equals(q.q[~0x3660 & 0x1397]))
      {
        int j;

        if(astring[1].equals(q.q[0xd98 & 0x2399]))
        {
          // The long time is brought into int range by taking the remainder by Integer.MAX_VALUE.
          // For example, 2147483650 gives 3.
          j = (int) (access.getWorld().getTime() % 2147483647L);
          access.addStat(CommandEvent.QUERY_RESULT, j);
          this.notifyOperators(access, this, q.q[0x119f & 0x5f9], new Object[] {j});
          return;
        }

        if(astring[1].equals(q.q[0x99b & 0x21da]))
        {
          // The total time is reduced the same way.
          j = (int) (access.getWorld().getTotalTime() % 2147483647L);
          access.addStat(CommandEvent.QUERY_RESULT, j);
          this.notifyOperators(access, this, q.q[~0x7262 & 0x4199], new Object[] {j});
          return;
        }
      }
    }

    // Reached with fewer than two arguments, an unknown subcommand or an unknown query keyword.
    throw new SyntaxCommandException(q.q[~0x2809 & 0x2199]);
  }

  @Override
  public List<String> complete(CommandSender access, String[] astring, BlockPos blockPos)
  {
    // Completes the subcommand first. For two of the subcommands it then offers that subcommand's
    // two keywords.
    return astring.length == 1 ? this.getMatchingArgs(astring, q.q[~0x4a44 & 0x49d5],
        q.q[0x53d7 & ~0x564a], q.q[0x41b7 & 0x3b9f]) :
        astring.length == 2 && astring[0].equals(q.q[~0x7a62 & 0x29b1]) ?
            this.getMatchingArgs(astring, new String[] {q.q[0x71ba & 0xdd3], q.q[~0x5e6c & 0x997]}) :
            astring.length == 2 && astring[0].equals(q.q[0x1597 & ~0x5440]) ?
                this.getMatchingArgs(astring, new String[] {q.q[0x19ba & 0x4199], q.q[~0x7c60 & 0x3dda]}) :
                null;
  }

  @Override
  public int getPermissionLevel()
  {
    return 2;
  }

  @Override
  public String getUsage()
  {
    return q.q[0x3af & 0x1d4f];
  }

  protected void setWorldTime(CommandSender access, int integer)
  {
    for(int l = 0; l < GameServer.getInstance().worlds.length; ++l)
    {
      GameServer.getInstance().worlds[l].setTime(integer);
    }
  }

  protected void addWorldTime(CommandSender access, int integer)
  {
    for(int l = 0; l < GameServer.getInstance().worlds.length; ++l)
    {
      ServerLevel world = GameServer.getInstance().worlds[l];
      // Adds the offset to each world's own current time, so worlds that start at different times
      // keep their difference.
      world.setTime(world.getTime() + integer);
    }
  }
}
