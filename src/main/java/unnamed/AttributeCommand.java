/*
 * Parses a player name and a mode keyword, then sends that player one PacketBlockChange built from
 * the mode: no payload for CLEAR or RESET, three integers for TIMES, or a JSON text component for
 * any other mode. Argument counts are checked at each step, and a short two-argument call for some
 * modes fails as a syntax error before the player is looked up. Each branch that succeeds sends
 * its packet on the player's connection and then notifies operators.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class AttributeCommand extends AbstractCommand
{
  @Override
  public String getUsage()
  {
    return q.q[~0x541b & 0x3f4];
  }

  @Override
  public boolean isPlayerArg(String[] astring, int integer)
  {
    // Only the first argument is a player name.
    return integer == 0;
  }

  @Override
  public String getDescription(CommandSender access)
  {
    return t.q[0x2f56 & 0x13d7];
  }

  @Override
  public int getPermissionLevel()
  {
    return 2;
  }

  @Override
  public void execute(CommandSender access, String[] astring) throws CommandExecutionException
  {
    if(astring.length < 2)
    {
      throw new SyntaxCommandException(t.q[0x356 & ~0x38a8]);
    }
    else
    {
      // With exactly two arguments, some mode keywords are rejected here with their own messages,
      // since those modes need more arguments.
      if(astring.length < 3)
      {
        if(q.q[0x13ed & 0xbf4].equals(astring[1]) || t.q[0x33d7 & ~0x7480].equals(astring[1]))
        {
          throw new SyntaxCommandException(t.q[~0x38a7 & 0x13de]);
        }

        if(t.q[0x2bf9 & 0x359].equals(astring[1]))
        {
          throw new SyntaxCommandException(t.q[~0x7ca5 & 0x437a]);
        }
      }

      ServerPlayer entityplayermp = this.getPlayer(access, astring[0]);
      BlockChangeType blocksendtype = BlockChangeType.byName(astring[1]);

      // Any mode other than CLEAR, RESET or TIMES falls to the final branch. CLEAR and RESET carry
      // a null component and allow exactly two arguments.
      if(blocksendtype == BlockChangeType.CLEAR || blocksendtype == BlockChangeType.RESET)
      {
        if(astring.length != 2)
        {
          throw new SyntaxCommandException(t.q[0x77e & 0x356]);
        }

        PacketBlockChange spacketunloadchunk = new PacketBlockChange(blocksendtype, null);
        entityplayermp.connection.sendPacket(spacketunloadchunk);
        this.notifyOperators(access, this, t.q[0xbdb & ~0x6ca4]);
      }
      else if(blocksendtype == BlockChangeType.TIMES)
      {
        // TIMES needs exactly three integers after the mode. For example, five arguments ending in
        // 10 70 20 give j=10, k=70 and l=20.
        if(astring.length != 5)
        {
          throw new SyntaxCommandException(t.q[~0x7c81 & 0xb57]);
        }

        int j = parseInt(astring[2]);
        int k = parseInt(astring[3]);
        int l = parseInt(astring[4]);
        PacketBlockChange spackethostile = new PacketBlockChange(j, k, l);
        entityplayermp.connection.sendPacket(spackethostile);
        this.notifyOperators(access, this, t.q[0x37f & ~0x74a4]);
      }
      else
      {
        if(astring.length < 3)
        {
          throw new SyntaxCommandException(t.q[0xb5e & 0x1377]);
        }

        // Everything from index 2 onward is joined, so JSON that contains spaces survives the
        // argument split.
        String s1 = joinArgs(astring, 2);
        TreeNode chatcomponent;

        try
        {
          chatcomponent = NodeAdapter.fromJson(s1);
        }
        catch(JsonParseException jsonparseexception)
        {
          // The message of the root cause is reported. If there is no root cause, a fixed fallback
          // text is used instead.
          Throwable throwable = ExceptionUtils.getRootCause(jsonparseexception);
          throw new DefaultCommandException(t.q[~0x6c83 & 0x4f5e], throwable == null ? q.q[~0x5eab & 0x4000]
              : throwable.getMessage());
        }

        // The parsed component is resolved against the sender and the target player before it is
        // packed.
        chatcomponent = ComponentResolver.resolve(access, chatcomponent, entityplayermp);
        PacketBlockChange spacketblockchange = new PacketBlockChange(blocksendtype, chatcomponent);
        entityplayermp.connection.sendPacket(spacketblockchange);
        this.notifyOperators(access, this, t.q[0x535b & ~0x7484]);
      }
    }
  }

  @Override
  public List<String> complete(CommandSender access, String[] astring, BlockPos blockPos)
  {
    // Completes player names at the first position, mode names at the second, and nothing after
    // that.
    return astring.length == 1 ? this.getMatchingArgs(astring, GameServer.getInstance().getPlayerNames())
        : astring.length == 2 ? this.getMatchingArgs(astring, BlockChangeType.getNames()) : null;
  }
}
