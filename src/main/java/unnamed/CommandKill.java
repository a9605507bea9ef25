/*
 * Kills the sender's own player when no argument is given, and otherwise the entity named or
 * selected by the first argument. Operators are then notified with the killed target.
 */
package unnamed;

import java.util.List;

public class CommandKill extends AbstractCommand {

   public String getUsage() {
      return StringTable3.strings[~0x7e14 & 0x5a7];
   }

   public int getPermissionLevel() {
      return 2;
   }

   /**
    * Marks the first argument as a player argument, so the dispatcher runs the command once per
    * entity that a multi-target selector matches.
    */
   public boolean isPlayerArg(String[] args, int index) {
      return index == 0;
   }

   public void execute(CommandSender sender, String[] args) throws PlayerNotFoundException {
      if (args.length == 0) {
         PlayerEntity entityplayer = this.getPlayerChecked(sender);
         entityplayer.kill();
         notifyOperators(sender, this, StringTable3.strings[0x61a5 & ~0x7e48], entityplayer.getDataSource());
      } else {
         Entity entity = this.getEntity(sender, args[0]);
         entity.kill();
         notifyOperators(sender, this, StringTable3.strings[0x2da7 & ~0x7e5a], entity.getDataSource());
      }
   }

   public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
      return args.length == 1 ? this.getMatchingNames(args, GameServer.getInstance().getPlayerNames()) : null;
   }

   public String getDescription(CommandSender sender) {
      return StringTable3.strings[0x7af & 0x9e4];
   }
}
