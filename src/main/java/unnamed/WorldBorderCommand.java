/*
 * Changes the first world's border through subcommands. They set or add to its size, optionally
 * over a number of seconds; move its center; set its safe zone and damage per block; set its
 * warning time and warning blocks; or report the current size. Durations given in seconds are
 * stored in milliseconds by multiplying by 1000, and notifications divide them back. Each branch
 * checks its own argument count before it changes the border.
 */
package unnamed;

import java.util.List;

public class WorldBorderCommand extends AbstractCommand
{
  @Override
  public String getUsage()
  {
    return u.q[0xbdf & 0x17ef];
  }

  @Override
  public String getDescription(CommandSender access)
  {
    return u.q[0x7d5 & ~0x5c05];
  }

  @Override
  public void execute(CommandSender access, String[] astring) throws ArgumentException, SyntaxCommandException
  {
    if(astring.length < 1)
    {
      throw new SyntaxCommandException(u.q[0x3d8 & 0xbd3]);
    }
    else
    {
      WorldBorder worldborder = this.getWorldBorder();
      double d0;
      long l;

      if(astring[0].equals(q.q[0x791 & 0x19b9]))
      {
        if(astring.length != 2 && astring.length != 3)
        {
          throw new SyntaxCommandException(u.q[0x23d1 & ~0x7422]);
        }

        // Starts from the target size, not the current size, so a change made during a transition
        // builds on where the border is heading.
        d0 = worldborder.getTargetSize();
        // The new size must be between 1.0 and 6.0E7.
        double d1 = parseDoubleBounds(astring[1], 1.0D, 6.0E7D);
        // Seconds are capped at 9223372036854775, so multiplying by 1000 gives at most
        // 9223372036854775000, which is still below Long.MAX_VALUE.
        l = astring.length > 2 ? parseLongRange(astring[2], 0L, 9223372036854775L) * 1000L : 0L;

        // A positive duration changes the size gradually, and zero applies it at once. The message
        // then differs for shrinking and growing.
        if(l > 0L)
        {
          worldborder.setSizeOverTime(d0, d1, l);

          if(d0 > d1)
          {
            this.notifyOperators(access, this, u.q[0x47f6 & 0x1bda], new Object[] {String
                .format(u.q[0x4fd3 & 0x3d3], d1), String
                .format(u.q[0x7df & 0x73d3], d0), Long.toString(l / 1000L)});
          }
          else
          {
            this.notifyOperators(access, this, u.q[0x47d4 & 0x3d4], new Object[] {String
                .format(u.q[0x13d3 & ~0x5c2c], d1), String
                .format(u.q[0x1bd3 & ~0x780c], d0), Long.toString(l / 1000L)});
          }
        }
        else
        {
          worldborder.setSize(d1);
          this.notifyOperators(access, this, u.q[0x7f5 & 0x23d7],
              new Object[] {String.format(u.q[0x13d3 & ~0x3c2c], d1), String
                  .format(u.q[0x3f3 & 0x3d7], d0)});
        }
      }
      else if(astring[0].equals(q.q[~0x6e6a & 0x419f]))
      {
        if(astring.length != 2 && astring.length != 3)
        {
          throw new SyntaxCommandException(u.q[0x17d6 & 0x2bdf]);
        }

        // Like the set form, the add form starts from the target size.
        d0 = worldborder.getTargetSize();
        // The bounds on the change keep the result between 0 and 6.0E7. For example, with a target
        // of 100 the change may be −100 to 59999900, so −30 gives 70.
        double d3 = d0 + parseDoubleBounds(astring[1], -d0, 6.0E7D - d0);
        // Any extra duration is added to the remaining time. For example, 5000 ms remaining plus
        // 10 seconds gives 15000 ms, so with no duration given, a running transition still
        // animates.
        l = worldborder.getRemainingTime() + (astring.length > 2 ? parseLongRange(astring[2], 0L, 9223372036854775L) * 1000L : 0L);

        if(l > 0L)
        {
          worldborder.setSizeOverTime(d0, d3, l);

          if(d0 > d3)
          {
            this.notifyOperators(access, this, u.q[0x2fda & ~0x7c09], new Object[] {String
                .format(u.q[0x27f3 & ~0x742c], d3), String
                .format(u.q[0x3d3 & ~0x682c], d0), Long.toString(l / 1000L)});
          }
          else
          {
            this.notifyOperators(access, this, u.q[0x3d5 & 0x3fc], new Object[] {String
                .format(u.q[0x3f3 & ~0x7c28], d3), String
                .format(u.q[0x27d3 & 0x1bd3], d0), Long.toString(l / 1000L)});
          }
        }
        else
        {
          worldborder.setSize(d3);
          this.notifyOperators(access, this, u.q[0x5bd5 & 0x23d7],
              new Object[] {String.format(u.q[0x2fd7 & 0x3d3], d3), String
                  .format(u.q[0x7db & ~0x2c28], d0)});
        }
      }
      else if(astring[0].equals(t.q[~0x6c05 & 0x102]))
      {
        if(astring.length != 3)
        {
          throw new SyntaxCommandException(u.q[0x27d7 & 0x13d7]);
        }

        BlockPos blockpos = access.getPosition();
        // Coordinates are read relative to the centre of the sender's block, at x + 0.5 and z +
        // 0.5.
        double d4 = parseDouble(blockpos.getX() + 0.5D, astring[1], true);
        double d2 = parseDouble(blockpos.getZ() + 0.5D, astring[2], true);
        worldborder.setCenter(d4, d2);
        this.notifyOperators(access, this, u.q[~0x7827 & 0x3db], d4, d2);
      }
      else if(astring[0].equals(y.q[0x396 & 0xa26]))
      {
        if(astring.length < 2)
        {
          throw new SyntaxCommandException(u.q[~0x5c06 & 0x43df]);
        }

        if(astring[1].equals(u.q[0x63da & ~0x7c01]))
        {
          if(astring.length != 3)
          {
            throw new SyntaxCommandException(u.q[~0x4424 & 0x43db]);
          }

          // The safe zone must be at least 0.0. The old value is read first so the notification
          // can show both.
          d0 = parseDoubleMin(astring[2], 0.0D);
          double d5 = worldborder.getSafeZone();
          worldborder.setSafeZone(d0);
          this.notifyOperators(access, this, u.q[0x3fd & ~0x2823], new Object[] {String
              .format(u.q[0x4fd3 & ~0x7c0c], d0), String
              .format(u.q[~0x742c & 0x27d3], d5)});
        }
        else if(astring[1].equals(u.q[0xffd & 0x23df]))
        {
          if(astring.length != 3)
          {
            throw new SyntaxCommandException(u.q[0x13de & ~0x7421]);
          }

          // Damage per block must also be at least 0.0.
          d0 = parseDoubleMin(astring[2], 0.0D);
          double d6 = worldborder.getDamagePerBlock();
          worldborder.setDamagePerBlock(d0);
          this.notifyOperators(access, this, u.q[0x7bff & 0x7df], new Object[] {String
              .format(u.q[0x625d & 0x2df], d0), String
              .format(u.q[0x12dd & 0x467d], d6)});
        }
      }
      else if(astring[0].equals(u.q[~0x3c1d & 0xfe4]))
      {
        if(astring.length < 2)
        {
          throw new SyntaxCommandException(u.q[~0x7c1e & 0x3ed]);
        }

        // The value is parsed before the keyword is checked. With only two arguments it stays 0,
        // but each keyword branch then rejects that length.
        int integer = astring.length > 2 ? parseIntMin(astring[2], 0) : 0;

        if(astring[1].equals(q.q[0x11f & ~0x6cb0]))
        {
          if(astring.length != 3)
          {
            throw new SyntaxCommandException(u.q[0x23e6 & 0x7f2]);
          }

          int l1 = worldborder.getWarningTime();
          worldborder.setWarningTime(integer);
          this.notifyOperators(access, this, u.q[0x2be3 & ~0x7c0c], integer, l1);
        }
        else if(astring[1].equals(w.q[0xc3 & 0x60e5]))
        {
          if(astring.length != 3)
          {
            throw new SyntaxCommandException(u.q[0x7f6 & 0x53e4]);
          }

          int i2 = worldborder.getWarningBlocks();
          worldborder.setWarningBlocks(integer);
          this.notifyOperators(access, this, u.q[0x5be5 & 0x3f7], integer, i2);
        }
      }
      else
      {
        if(!astring[0].equals(u.q[0x7ee & 0xbe6]))
        {
          throw new SyntaxCommandException(u.q[0x7f4 & 0x43db]);
        }

        d0 = worldborder.getSize();
        // The stat rounds the size half up with floor(d0 + 0.5). For example, 100.5 gives 101 and
        // 99.4 gives 99.
        access.addStat(CommandEvent.QUERY_RESULT, MathHelper.floor(d0 + 0.5D));
        access.sendMessage(new FormattedText(u.q[~0x6418 & 0x3e7], String
            .format(u.q[0x13e8 & ~0x1413], d0)));
      }
    }
  }

  @Override
  public int getPermissionLevel()
  {
    return 2;
  }

  /**
   * Every subcommand acts on the border of worlds[0] only.
   */
  protected WorldBorder getWorldBorder()
  {
    return GameServer.getInstance().worlds[0].getWorldBorder();
  }

  @Override
  public List<String> complete(CommandSender access, String[] astring, BlockPos blockPos)
  {
    // Completes subcommands at the first position. It then offers two keywords for two of the
    // subcommands, or coordinates for the center subcommand at positions 2 and 3.
    return astring.length == 1 ? this
        .getMatchingArgs(astring, q.q[0x1f1 & ~0x6c62], t.q[0xb62 & 0x2582],
            y.q[0x5a1e & 0x2386], u.q[~0x7019 & 0x23e8], q.q[0x595 & ~0x742a],
            u.q[0x2fe6 & 0x3e6]) :
        astring.length == 2 && astring[0].equals(y.q[0x4b0e & 0x22c7]) ?
            this.getMatchingArgs(astring, u.q[0x37db & 0x43da], u.q[~0x7c22 & 0x5bdd]) :
            (astring.length >= 2 && astring.length <= 3 && astring[0]
                .equals(t.q[0x902 & 0x2103])) ?
                this.getTabCompleteCoords(astring, 1, blockPos) :
                astring.length == 2 && astring[0].equals(u.q[0x63f2 & 0x7e8]) ?
                    this
                        .getMatchingArgs(astring, q.q[0x118f & 0xd4f], w.q[0x10c9 & 0x5c1]) :
                    null;
  }
}
