/*
 * Binds or clears one CommandEvent entry in a SlotBindings store. The store belongs either to the
 * entity named by argument 1, or to a command block or sign at the coordinates in arguments 1–3.
 * The first argument picks the target form, and that fixes where the action keyword sits: index 2
 * for an entity, index 4 for a block. The event name follows the action, and the binding action
 * also reads two non-empty strings. Tab completion follows the same layout, shifted by two
 * positions for block targets.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

public class ScoreboardCommand extends AbstractCommand
{
  @Override
  public boolean isPlayerArg(String[] astring, int integer)
  {
    // Index 1 is a name only in the entity form, whose keyword is compared here.
    return astring.length > 0 && astring[0].equals(t.q[0x61ca & ~0x7e3f]) && integer == 1;
  }

  @Override
  public String getDescription(CommandSender access)
  {
    return t.q[0x11ff & ~0x7a40];
  }

  @Override
  public List<String> complete(CommandSender access, String[] astring, BlockPos blockPos)
  {
    if(astring.length == 1)
    {
      return this.getMatchingArgs(astring, t.q[~0x5637 & 0x1c0], w.q[0x431d & ~0x78a2]);
    }
    else if(astring.length == 2 && astring[0].equals(t.q[~0x5e3d & 0x3e1]))
    {
      return this.getMatchingArgs(astring, this.getPlayerNames());
    }
    else if((astring.length < 2 || astring.length > 4) || !astring[0].equals(w.q[0xb7d & 0x531d]))
    {
      // The action keyword sits at index 2 for an entity or index 4 for a block, so lengths 3 and
      // 5 offer the two actions.
      if((astring.length != 3 || !astring[0].equals(t.q[~0x5e1f & 0xdde])) && (astring.length != 5 || !astring[0].equals(w.q[0x31f & 0x3fd])))
      {
        // The event name comes next, at lengths 4 and 6.
        if((astring.length != 4 || !astring[0].equals(t.q[0x19d9 & 0x1c0])) && (astring.length != 6 || !astring[0].equals(w.q[0x231d & 0x539d])))
        {
          // Lengths 6 and 8 complete the last value (index 5 or 7), which is offered from the
          // writable objective names.
          return (astring.length != 6 || !astring[0].equals(t.q[0x3c0 & ~0x5e1f])) && (astring.length != 8 || !astring[0].equals(w.q[0x33d & 0x35d])) ? null : this.getMatchingNames(astring, this.getWritableObjectiveNames());
        }
        else
        {
          return this.getMatchingNames(astring, CommandEvent.getNames());
        }
      }
      else
      {
        return this.getMatchingArgs(astring, q.q[~0x1e6c & 0x1191], w.q[~0x7091 & 0x337e]);
      }
    }
    else
    {
      return this.getTabCompletePos(astring, 1, blockPos);
    }
  }

  protected String[] getPlayerNames()
  {
    return GameServer.getInstance().getPlayerNames();
  }

  @Override
  public int getPermissionLevel()
  {
    return 2;
  }

  @Override
  public void execute(CommandSender access, String[] astring) throws CommandExecutionException
  {
    if(astring.length < 1)
    {
      throw new SyntaxCommandException(t.q[0x2bff & ~0x3e40]);
    }
    else
    {
      int integer;

      // integer records the target form: 0 for an entity, 1 for a block.
      if(astring[0].equals(t.q[0x21e0 & ~0x6a3c]))
      {
        integer = 0;
      }
      else
      {
        if(!astring[0].equals(w.q[0x637f & 0x39d]))
        {
          throw new SyntaxCommandException(t.q[~0x3e40 & 0x1ff]);
        }

        integer = 1;
      }

      int integer2;

      // integer2 becomes the index of the action keyword. The block form needs at least five
      // arguments: the kind, x, y, z and the action.
      if(integer != 0)
      {
        if(astring.length < 5)
        {
          throw new SyntaxCommandException(t.q[~0x6e16 & 0x4bd5]);
        }

        integer2 = 4;
      }
      else
      {
        if(astring.length < 3)
        {
          throw new SyntaxCommandException(t.q[~0x763d & 0x27c6]);
        }

        integer2 = 2;
      }

      // The post-increment leaves integer2 on the event name.
      String string = astring[integer2++];

      if(q.q[0x11d3 & 0x195].equals(string))
      {
        // Binding needs the event plus two strings. In the entity form integer2 is 3, so the
        // length must be at least 6. The separate message for integer2 == 5 belongs to the block
        // form.
        if(astring.length < integer2 + 3)
        {
          if(integer2 == 5)
          {
            throw new SyntaxCommandException(t.q[0x51e7 & 0x9d3]);
          }

          throw new SyntaxCommandException(t.q[0x51df & 0x29e4]);
        }
      }
      else
      {
        if(!w.q[0x136f & ~0x7811].equals(string))
        {
          throw new SyntaxCommandException(t.q[0x1dbf & ~0x1e40]);
        }

        // Clearing needs only the event name.
        if(astring.length < integer2 + 1)
        {
          if(integer2 == 5)
          {
            throw new SyntaxCommandException(t.q[0x9c7 & ~0x6e22]);
          }

          throw new SyntaxCommandException(t.q[0x71e6 & 0x3ce]);
        }
      }

      CommandEvent criteria = CommandEvent.byName(astring[integer2++]);

      // An unknown event name gives null here and is reported as an execution error, not a syntax
      // error.
      if(criteria == null)
      {
        throw new CommandExecutionException(t.q[0x1df & 0x45e7]);
      }
      else
      {
        World world = access.getWorld();
        SlotBindings scoreboardobjective;

        if(integer != 0)
        {
          // Only command block and sign entities carry a store, and any other block entity fails
          // with its coordinates.
          BlockPos blockpos = this.parsePos(access, astring, 1, false);
          BlockEntityBase tileentity = world.getBlockEntity(blockpos);

          if(tileentity == null)
          {
            throw new CommandExecutionException(t.q[0x19f9 & 0x3c8], blockpos.getX(), blockpos.getY(), blockpos.getZ());
          }

          if(tileentity instanceof CommandBlockEntity)
          {
            scoreboardobjective = ((CommandBlockEntity) tileentity).getInventory();
          }
          else
          {
            if(!(tileentity instanceof SignBlockEntity))
            {
              throw new CommandExecutionException(t.q[~0x7e03 & 0x1ca], blockpos.getX(), blockpos.getY(), blockpos.getZ());
            }

            scoreboardobjective = ((SignBlockEntity) tileentity).getStorage();
          }
        }
        else
        {
          scoreboardobjective = this.getEntity(access, astring[1]).getSlotBindings();
        }

        if(q.q[0x9d1 & 0x41b1].equals(string))
        {
          String s = astring[integer2++];
          String s1 = astring[integer2];

          // Both strings must be non-empty. The notification passes them in reverse order: the
          // event name, then s1, then s.
          if(s.length() == 0 || s1.length() == 0)
          {
            throw new CommandExecutionException(t.q[0x1c7 & 0x25df]);
          }

          SlotBindings.setSlot(scoreboardobjective, criteria, s, s1);
          this.notifyOperators(access, this, t.q[0x4fd9 & 0x1eb], new Object[] {criteria.getName(), s1, s});
        }
        else
        {
          // Passing two nulls clears the binding for this event.
          SlotBindings.setSlot(scoreboardobjective, criteria, null, null);
          this.notifyOperators(access, this, t.q[0x35ca & 0x1ce], new Object[] {criteria.getName()});
        }

        // The coordinates are parsed again from the same arguments, and onLoad is called on that
        // block entity after the change.
        if(integer != 0)
        {
          BlockEntityBase tileentity1 = world.getBlockEntity(this.parsePos(access, astring, 1, false));
          tileentity1.onLoad();
        }
      }
    }
  }

  /**
   * Collects the names of the objectives on the dimension 0 scoreboard whose type is not
   * read-only, in the order getObjectives returns them.
   */
  protected List<String> getWritableObjectiveNames()
  {
    Collection<Objective> collection = GameServer.getInstance().getWorldByDimension(0).getScoreboard().getObjectives();
    List<String> list = Lists.newArrayList();

    for (Objective scoreboardobjective1 : collection)
    {
      if(!scoreboardobjective1.getType().isReadOnly())
      {
        list.add(scoreboardobjective1.getName());
      }
    }

    return list;
  }

  @Override
  public String getUsage()
  {
    return t.q[0x43fe & ~0x6e41];
  }
}
