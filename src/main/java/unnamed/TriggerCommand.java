/*
 * Lets a player change their own score in a TRIGGER-type objective, either setting it or adding
 * the parsed value depending on a keyword, and then locks that score. Permission level 0 lets any
 * sender run the command. The target is the sender when it is a ServerPlayer; otherwise it is the
 * sender's target entity, which must be one. The score must already exist and be unlocked, so a
 * second call on a locked score fails. Operators are notified only when the player is in creative
 * mode.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class TriggerCommand extends AbstractCommand
{
  @Override
  public void execute(CommandSender access, String[] astring) throws CommandExecutionException
  {
    if(astring.length < 3)
    {
      throw new SyntaxCommandException(y.q[0x7aa & 0x49e6]);
    }
    else
    {
      ServerPlayer entityplayermp;

      if(access instanceof ServerPlayer)
      {
        entityplayermp = (ServerPlayer) access;
      }
      else
      {
        Entity entity = access.getTargetEntity();

        if(!(entity instanceof ServerPlayer))
        {
          throw new CommandExecutionException(y.q[0x31b3 & ~0x7458]);
        }

        entityplayermp = (ServerPlayer) entity;
      }

      Scoreboard scoreboard = GameServer.getInstance().getWorldByDimension(0).getScoreboard();
      // A missing objective or one that is not of type TRIGGER falls to the final error.
      Objective scoreboardobjective = scoreboard.getObjective(astring[0]);

      if(scoreboardobjective != null && scoreboardobjective.getType() == Criterion.TRIGGER)
      {
        // The value is parsed before the score checks, so a bad number fails first.
        int k = this.parseInt(astring[2]);

        // Checking hasScore first means getOrCreateScore below only fetches the score and never
        // creates it.
        if(!scoreboard.hasScore(entityplayermp.getName(), scoreboardobjective))
        {
          throw new CommandExecutionException(y.q[0x29a4 & 0x41ae], astring[0]);
        }
        else
        {
          ScoreEntry score = scoreboard.getOrCreateScore(entityplayermp.getName(), scoreboardobjective);

          if(score.isLocked())
          {
            throw new CommandExecutionException(y.q[0x61a7 & 0x3ad], astring[0]);
          }
          else
          {
            // The first keyword sets the score and the second adds to it. Any other keyword fails
            // with that keyword in the message.
            if(q.q[0xd91 & 0x21d3].equals(astring[1]))
            {
              score.setScore(k);
            }
            else
            {
              if(!q.q[0x395 & 0x71d5].equals(astring[1]))
              {
                throw new CommandExecutionException(y.q[~0x7e49 & 0x55af], astring[1]);
              }

              score.increaseScore(k);
            }

            // The lock is set only after a successful change.
            score.setLocked(true);

            if(entityplayermp.interactionManager.isCreativeMode())
            {
              this.notifyOperators(access, this, y.q[0x3a7 & 0x4da7], new Object[] {astring[0], astring[1], astring[2]});
            }
          }
        }
      }
      else
      {
        throw new CommandExecutionException(y.q[~0x7602 & 0x5a6], astring[0]);
      }
    }
  }

  @Override
  public int getPermissionLevel()
  {
    return 0;
  }

  @Override
  public String getUsage()
  {
    return y.q[~0x65aa & 0x4455];
  }

  @Override
  public List<String> complete(CommandSender access, String[] astring, BlockPos blockPos)
  {
    // Offers only TRIGGER objectives for the first argument and the two action keywords for the
    // second.
    if(astring.length == 1)
    {
      Scoreboard scoreboard = GameServer.getInstance().getWorldByDimension(0).getScoreboard();
      List<String> list = Lists.newArrayList();

      for (Objective scoreboardobjective : scoreboard.getObjectives())
      {
        if(scoreboardobjective.getType() == Criterion.TRIGGER)
        {
          list.add(scoreboardobjective.getName());
        }
      }

      return this.getMatchingArgs(astring, list.toArray(new String[0]));
    }

    return astring.length == 2 ? this.getMatchingArgs(astring, q.q[0x5fd & 0x997], q.q[0xbf1 & 0x219b]) : null;
  }

  @Override
  public String getDescription(CommandSender access)
  {
    return y.q[0x65aa & ~0x7e18];
  }
}
