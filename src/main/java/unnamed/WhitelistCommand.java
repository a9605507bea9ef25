package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

/**
 * Whitelist administration; the first argument picks the action. An unrecognised action does
 * nothing and sends no message.
 */
public class WhitelistCommand extends AbstractCommand {
   @Override
   public String getUsage() {
      return StringPool.strings[600];
   }

   @Override
   public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
      // With no action given, the usage error is thrown.
      if (args.length < 1) {
         throw new SyntaxCommandException(StringPool.strings[601]);
      } else {
         GameServer server = GameServer.getInstance();
         if (args[0].equals(StringPool.strings[602])) {
            server.getWorldManager().setWhitelistEnabled(true);
            notifyOperators(sender, this, StringPool.strings[603]);
         } else if (args[0].equals(StringTable5.strings[507])) {
            server.getWorldManager().setWhitelistEnabled(false);
            notifyOperators(sender, this, StringPool.strings[604]);
         } else if (args[0].equals(StringTable.strings[46])) {
            // Sends the name count and the UUID count, then all names joined in one line.
            sender.sendMessage(new FormattedText(StringPool.strings[605], Integer.valueOf(server.getWorldManager().getWhitelistedNames().length), Integer.valueOf(server.getWorldManager().getWhitelistedUuids().length)));
            String[] names = server.getWorldManager().getWhitelistedNames();
            sender.sendMessage(new TextNode(joinNice(names)));
         } else if (args[0].equals(Strings3.strings[405])) {
            if (args.length < 2) {
               throw new SyntaxCommandException(StringPool.strings[606]);
            }

            // Adding resolves the name through the save handler. A name it cannot resolve throws
            // and the whitelist is left unchanged.
            GameProfile profile = server.getSaveHandler().getProfileByName(args[1]);
            if (profile == null) {
               throw new CommandExecutionException(StringPool.strings[607], args[1]);
            }

            server.getWorldManager().addToWhitelist(profile);
            notifyOperators(sender, this, StringPool.strings[608], args[1]);
         } else if (args[0].equals(StringTable.strings[405])) {
            if (args.length < 2) {
               throw new SyntaxCommandException(StringPool.strings[609]);
            }

            // Removing looks the name up in the whitelist itself, so only listed names can be
            // removed.
            GameProfile profile = server.getWorldManager().getWhitelist().getProfileByName(args[1]);
            if (profile == null) {
               throw new CommandExecutionException(StringPool.strings[610], args[1]);
            }

            server.getWorldManager().removeFromWhitelist(profile);
            notifyOperators(sender, this, StringPool.strings[611], args[1]);
         } else if (args[0].equals(StringPool.strings[612])) {
            server.getWorldManager().reloadWhitelist();
            notifyOperators(sender, this, StringPool.strings[613]);
         }

      }
   }

   @Override
   public int getPermissionLevel() {
      return 3;
   }

   @Override
   public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
      if (args.length == 1) {
         return getMatchingArgs(args, StringPool.strings[602], StringTable5.strings[507], StringTable.strings[46], Strings3.strings[405], StringTable.strings[405], StringPool.strings[612]);
      } else {
         // For the second argument, removal offers whitelisted names and addition offers known
         // player names. Other actions get null.
         if (args.length == 2) {
            if (args[0].equals(StringTable.strings[405])) {
               return getMatchingArgs(args, GameServer.getInstance().getWorldManager().getWhitelistedNames());
            }

            if (args[0].equals(Strings3.strings[405])) {
               return getMatchingNames(args, GameServer.getInstance().getSaveHandler().getPlayerNames());
            }
         }

         return null;
      }
   }

   @Override
   public String getDescription(CommandSender sender) {
      return StringPool.strings[601];
   }
}
