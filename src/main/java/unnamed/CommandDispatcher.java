package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Maps names and aliases to commands. The set holds each command once, so listing does not repeat
 * a command registered under several keys.
 */
public class CommandDispatcher implements CommandRegistry {

   private final Map<String, Command> commandMap = Maps.newHashMap();
   private final Set<Command> commandSet = Sets.newHashSet();
   private static final Logger LOGGER = LogManager.getLogger();

   public Map<String, Command> getCommands() {
      return this.commandMap;
   }

   /**
    * Returns true only when execute completes without throwing. Every throwable is turned into an
    * error message for the sender and is never rethrown. Unexpected ones are also logged with the
    * raw input.
    */
   protected boolean tryExecute(CommandSender sender, String[] args, Command cmd, String str) {
      try {
         cmd.execute(sender, args);
         return true;
      } catch (SyntaxCommandException syntaxcommandexception) {
         FormattedText chatcomponenttranslation2 = new FormattedText(ConstantStrings.strings[0x4ef1 & ~0x4c09],
            new FormattedText(syntaxcommandexception.getMessage(), syntaxcommandexception.getArguments()));
         chatcomponenttranslation2.getStyle().setFormat(ChatFormat.ERROR);
         sender.sendMessage(chatcomponenttranslation2);
      } catch (CommandExecutionException commandexception) {
         FormattedText chatcomponenttranslation1 = new FormattedText(commandexception.getMessage(), commandexception.getArguments());
         chatcomponenttranslation1.getStyle().setFormat(ChatFormat.ERROR);
         sender.sendMessage(chatcomponenttranslation1);
      } catch (Throwable throwable) {
         FormattedText chatcomponenttranslation = new FormattedText(ConstantStrings.strings[~0x150e & 0x7f1]);
         chatcomponenttranslation.getStyle().setFormat(ChatFormat.ERROR);
         sender.sendMessage(chatcomponenttranslation);
         LOGGER.warn(ConstantStrings.strings[0x2fa & ~0x1d0d] + str + Strings3.strings[0x2029 & ~0x3cd2]);
      }

      return false;
   }

   public List<Command> getAvailableCommands(CommandSender sender) {
      List<Command> list = Lists.newArrayList();

      for (Command ICommand : this.commandSet) {
         if (ICommand.canUse(sender)) {
            list.add(ICommand);
         }
      }

      return list;
   }

   public Command register(Command cmd) {
      // The primary name always overwrites whatever is stored under it, including another
      // command's alias.
      this.commandMap.put(cmd.getUsage(), cmd);
      this.commandSet.add(cmd);

      // An alias never replaces a command registered under that name as its own
      for (String s : cmd.getOptions()) {
         Command ICommand = this.commandMap.get(s);
         if (ICommand == null || !ICommand.getUsage().equals(s)) {
            this.commandMap.put(s, cmd);
         }
      }

      return cmd;
   }

   public List<String> getSuggestions(CommandSender sender, String input, BlockPos pos) {
      // The limit of -1 keeps trailing empty pieces. Input ending in a separator therefore has two
      // pieces and completes arguments, not command names.
      String[] astring = input.split(Strings3.strings[0x419f & 0x33bf], -1);
      String s = astring[0];
      // A single piece completes against every key, aliases included, that the sender may use.
      if (astring.length == 1) {
         List<String> list1 = Lists.newArrayList();

         for (Map.Entry<String, Command> stringicommandentry : this.commandMap.entrySet()) {
            if (AbstractCommand.startsWithIgnoreCase(s, stringicommandentry.getKey())
               && stringicommandentry.getValue().canUse(sender)) {
               list1.add(stringicommandentry.getKey());
            }
         }

         return list1;
      } else {
         if (astring.length > 1) {
            Command icommand = this.commandMap.get(s);
            if (icommand != null && icommand.canUse(sender)) {
               return icommand.complete(sender, dropFirst(astring), pos);
            }
         }

         // Returns null for an unknown command, or one the sender may not use.
         return null;
      }
   }

   /**
    * Returns the first index that the command marks as a player argument and that holds a
    * multi-target selector. Returns -1 when the command is null or no index qualifies.
    */
   private int findEntityArgIndex(Command cmd, String[] args) {
      if (cmd == null) {
         return -1;
      } else {
         for (int i = 0; i < args.length; i++) {
            if (cmd.isPlayerArg(args, i) && SelectorParser.isMultiTarget(args[i])) {
               return i;
            }
         }

         return -1;
      }
   }

   /**
    * Requires at least one element; an empty array would give a negative array size.
    */
   private static String[] dropFirst(String[] args) {
      String[] astring = new String[args.length - 1];
      System.arraycopy(args, 1, astring, 0, args.length - 1);
      return astring;
   }

   /**
    * Runs the input and returns how many executions succeeded. The same number is recorded as the
    * success count.
    */
   public int getRequiredPermission(CommandSender sender, String input) {
      input = input.trim();
      // Drops a single leading prefix character before splitting.
      if (input.startsWith(Strings3.strings[0x20ff & 0x85f])) {
         input = input.substring(1);
      }

      // Unlike completion, this split drops trailing empty pieces.
      String[] astring = input.split(Strings3.strings[0x39f & 0x2d9f]);
      String s = astring[0];
      String[] astring1 = dropFirst(astring);
      Command icommand = this.commandMap.get(s);
      // Called before the null check; findEntityArgIndex returns -1 for a null command.
      int i = this.findEntityArgIndex(icommand, astring1);
      int j = 0;
      if (icommand == null) {
         FormattedText chatcomponenttranslation2 = new FormattedText(StringTable.strings[0x959 & 0x2141]);
         chatcomponenttranslation2.getStyle().setFormat(ChatFormat.ERROR);
         sender.sendMessage(chatcomponenttranslation2);
      } else if (icommand.canUse(sender)) {
         if (i > -1) {
            // Run the command once per entity matched by the selector argument
            List<Entity> list = SelectorParser.parseEntities(sender, astring1[i], Entity.class);
            // The args array is reused for every run, so the selector text is kept here and put
            // back after the loop.
            String s1 = astring1[i];
            // Counts every matched entity, even those whose run fails.
            sender.addStat(CommandEvent.AFFECTED_ENTITIES, list.size());

            for (Entity entity : list) {
               // Each run sees the entity's UUID string in place of the selector.
               astring1[i] = entity.getUniqueId().toString();
               if (this.tryExecute(sender, astring1, icommand, input)) {
                  j++;
               }
            }

            astring1[i] = s1;
         } else {
            sender.addStat(CommandEvent.AFFECTED_ENTITIES, 1);
            if (this.tryExecute(sender, astring1, icommand, input)) {
               j++;
            }
         }
      } else {
         FormattedText chatcomponenttranslation1 = new FormattedText(ConstantStrings.strings[0xaef & 0x6ef]);
         chatcomponenttranslation1.getStyle().setFormat(ChatFormat.ERROR);
         sender.sendMessage(chatcomponenttranslation1);
      }

      // This stays 0 for an unknown or forbidden command.
      sender.addStat(CommandEvent.SUCCESS_COUNT, j);
      return j;
   }
}
