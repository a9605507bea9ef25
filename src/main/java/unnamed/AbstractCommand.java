/*
 * Gives every command a shared base and static helpers for reading arguments as numbers, booleans,
 * coordinates, players, entities and registry entries. It also joins text, builds chat trees and
 * filters tab completions by prefix. Coordinate helpers accept a leading marker string that makes
 * a value an offset from a base value; a bare number can instead be centred by adding 0.5. Bad
 * input ends in ArgumentException, UsageException or PlayerNotFoundException, and some helpers
 * throw these without declaring them. Operator notices go through one static listener and are
 * dropped while it is unset.
 */
package unnamed;

import com.google.common.base.Functions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.primitives.Doubles;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public abstract class AbstractCommand implements Command
{
    /**
     * One listener shared by every command, replaced by setListener; while it is null, both notify
     * methods do nothing.
     */
    private static OperatorNotifier listener;

    /**
     * Bounds are inclusive, and bad text already fails inside parseInt; for example "5" with range
     * 1..3 throws the too-large error carrying 5 and 3.
     */
    public static int parseIntInRange(String input, int min, int max) throws ArgumentException
    {
        int i = parseInt(input);

        if (i < min)
        {
            throw new ArgumentException(ErrorStrings.strings[0x41ca & 0x2ce], Integer.valueOf(i), Integer.valueOf(min));
        }
        else if (i > max)
        {
            throw new ArgumentException(ErrorStrings.strings[0x40cb & 0xfb], Integer.valueOf(i), Integer.valueOf(max));
        }
        else
        {
            return i;
        }
    }

    /**
     * Tries three readings in turn: an online player's name, then any entity's identifier, then
     * the raw text itself. A selector that matches nothing rethrows the entity failure instead of
     * falling back to the literal text.
     */
    public static String resolveString(CommandSender sender, String args) throws UsageException
    {
        try
        {
            return getPlayer(sender, args).getName();
        }
        catch (PlayerNotFoundException playerException)
        {
            try
            {
                // getEntity throws this exception without declaring it
                if (false)
                {
                    throw (UsageException) null;
                }

                return getEntity(sender, args).getIdentifier().toString();
            }
            catch (UsageException entityException)
            {
                if (SelectorParser.isSelector(args))
                {
                    throw entityException;
                }

                return args;
            }
        }
    }

    /**
     * Reads args[index..index+2] as x, y, z against the sender's position, so at least three args
     * must follow index. The allowRelative flag is passed as the centring flag for X and Z only; Y
     * is never centred and must lie in 0..256.
     */
    public static BlockPos parsePos(CommandSender sender, String[] args, int index, boolean allowRelative) throws ArgumentException
    {
        BlockPos blockpos = sender.getPosition();
        return new BlockPos(parseDoubleRange(blockpos.getX(), args[index], -30000000, 30000000, allowRelative), parseDoubleRange(blockpos.getY(), args[index + 1], 0, 256, false), parseDoubleRange(blockpos.getZ(), args[index + 2], -30000000, 30000000, allowRelative));
    }

    /**
     * The upper bound is Integer.MAX_VALUE, so only the minimum is really checked.
     */
    public static int parseIntMin(String input, int min) throws ArgumentException
    {
        return parseIntInRange(input, min, Integer.MAX_VALUE);
    }

    /**
     * A marked (relative) input needs a numeric base, so a NaN base is rejected, and the marker
     * alone gives an offset of 0. The range check applies to the parsed part d0 only, not to the
     * final sum. Trace: base 10 with the marker and "3" gives d0 = 3, and the result has value 13,
     * absolute 3, relative true. Trace: unmarked "4" with centerBlock and no separator string
     * gives 4.5.
     */
    public static ParsedNumber parseCoordRange(double base, String input, int min, int max, boolean centerBlock) throws ArgumentException
    {
        boolean flag = input.startsWith(SymbolStrings.strings[0x11ad & 0x42a8]);

        if (flag && Double.isNaN(base))
        {
            throw new ArgumentException(ParseStrings.strings[0x29f & 0x249d], Double.valueOf(base));
        }
        else
        {
            double d0 = 0.0D;

            if (!flag || input.length() > 1)
            {
                // Records whether the text contains the string-table separator; only unmarked text
                // without it is centred.
                boolean flag1 = input.contains(CommonStrings.strings[0x2640 & 0x1059]);

                if (flag)
                {
                    input = input.substring(1);
                }

                d0 += parseDoubleValue(input);

                if (!flag1 && !flag && centerBlock)
                {
                    d0 += 0.5D;
                }
            }

            // A range of 0..0 turns bounds checking off.
            if (min != 0 || max != 0)
            {
                if (d0 < min)
                {
                    throw new ArgumentException(StringTable.strings[0xcc & 0x34ce], Double.valueOf(d0), Integer.valueOf(min));
                }

                if (d0 > max)
                {
                    throw new ArgumentException(ErrorStrings.strings[0x60df & ~0x7832], Double.valueOf(d0), Integer.valueOf(max));
                }
            }

            // Argument order matters: the base-added result comes first and the bare parsed part
            // second.
            return new ParsedNumber(d0 + (flag ? base : 0.0D), d0, flag);
        }
    }

    public static double parseDoubleMin(String input, double min) throws ArgumentException
    {
        return parseDoubleBounds(input, min, Double.MAX_VALUE);
    }

    /**
     * Works like parseIntInRange but on long values, with inclusive bounds.
     */
    public static long parseLongRange(String input, long min, long max) throws ArgumentException
    {
        long i = parseLong(input);

        if (i < min)
        {
            throw new ArgumentException(ErrorStrings.strings[0x40fa & 0x24ce], Long.valueOf(i), Long.valueOf(min));
        }
        else if (i > max)
        {
            throw new ArgumentException(ErrorStrings.strings[0x40eb & 0x5df], Long.valueOf(i), Long.valueOf(max));
        }
        else
        {
            return i;
        }
    }

    /**
     * By default offers no completions and returns null rather than an empty list.
     */
    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos)
    {
        return null;
    }

    /**
     * Fails with the resource location both when the key is absent and when the registry maps it
     * to null.
     */
    public static Block2 getBlock(CommandSender sender, String input) throws ArgumentException
    {
        ResourceLocation resourcelocation = new ResourceLocation(input);

        if (!Block2.REGISTRY.containsKey(resourcelocation))
        {
            throw new ArgumentException(StringTable.strings[0x50d3 & 0x2d2], resourcelocation);
        }
        else
        {
            Block2 block = Block2.REGISTRY.get(resourcelocation);

            if (block == null)
            {
                throw new ArgumentException(StringTable.strings[0x20d3 & 0x8f6], resourcelocation);
            }
            else
            {
                return block;
            }
        }
    }

    /**
     * Orders commands by their usage string, using String's case-sensitive natural order.
     */
    public int compareByName(Command other)
    {
        return this.getUsage().compareTo(other.getUsage());
    }

    /**
     * Selector text can yield any number of entities; plain text yields a one-element list, or
     * getEntity throws an undeclared UsageException.
     */
    public static List<Entity> getEntities(CommandSender sender, String input)
    {
        return SelectorParser.isSelector(input) ? SelectorParser.parseEntities(sender, input, Entity.class) : Lists.<Entity>newArrayList(new Entity[] {getEntity(sender, input)});
    }

    /**
     * Puts the separator string only between elements; a start at or past the end gives "".
     */
    public static String joinArgs(String[] input, int start)
    {
        StringBuilder stringbuilder = new StringBuilder();

        for (int i = start; i < input.length; ++i)
        {
            if (i > start)
            {
                stringbuilder.append(CommonStrings.strings[0x139f & ~0x3a60]);
            }

            stringbuilder.append(input[i]);
        }

        return stringbuilder.toString();
    }

    /**
     * Same fallback as resolveString but with no entity step, so non-selector text that names no
     * player comes back unchanged.
     */
    public static String getNameOrSelf(CommandSender sender, String input) throws PlayerNotFoundException
    {
        try
        {
            return getPlayer(sender, input).getName();
        }
        catch (PlayerNotFoundException playerNotFoundException)
        {
            if (SelectorParser.isSelector(input))
            {
                throw playerNotFoundException;
            }
            else
            {
                return input;
            }
        }
    }

    /**
     * The default level is 4; DataCommand and ItemCommand lower it to 2, and canUse checks the
     * sender against it.
     */
    public int getPermissionLevel()
    {
        return 4;
    }

    /**
     * Lookup order is selector, then UUID text, then exact player name. Catching
     * IllegalArgumentException lets text that is not a UUID fall through to the name lookup.
     */
    public static ServerPlayer getPlayer(CommandSender sender, String input) throws PlayerNotFoundException
    {
        ServerPlayer entityplayer = SelectorParser.parseSinglePlayer(sender, input);

        if (entityplayer == null)
        {
            try
            {
                UUID uuid = UUID.fromString(input);
                entityplayer = GameServer.getInstance().getWorldManager().getPlayerByUuid(uuid);
            }
            catch (IllegalArgumentException illegalargumentexception)
            {
                ;
            }
        }

        if (entityplayer == null)
        {
            entityplayer = GameServer.getInstance().getWorldManager().getPlayerByName(input);
        }

        if (entityplayer == null)
        {
            throw new PlayerNotFoundException();
        }
        else
        {
            return entityplayer;
        }
    }

    public static void notifyOperators(CommandSender sender, Command command, String sourceText, Object... messageArgs)
    {
        notifyOperatorsLevel(sender, command, 0, sourceText, messageArgs);
    }

    /**
     * Passing Entity.class lets an entity of any subclass match.
     */
    public static Entity getEntity(CommandSender sender, String input)
    {
        return getEntityOfType(sender, input, Entity.class);
    }

    public static ParsedNumber parseCoord(double base, String input, boolean centerBlock) throws ArgumentException
    {
        return parseCoordRange(base, input, -30000000, 30000000, centerBlock);
    }

    /**
     * Puts one separator between items and a different one before the last. For ["a","b","c"] the
     * result is a, separator, b, last separator, c; two items get only the last separator.
     * Elements must be non-null, since toString is called on each, and an empty array gives "".
     */
    public static String joinNice(Object[] values)
    {
        StringBuilder stringbuilder = new StringBuilder();

        for (int i = 0; i < values.length; ++i)
        {
            String s = values[i].toString();

            if (i > 0)
            {
                if (i == values.length - 1)
                {
                    stringbuilder.append(SymbolStrings.strings[0x61ef & ~0x6701]);
                }
                else
                {
                    stringbuilder.append(CommonStrings.strings[0x111f & 0x11e]);
                }
            }

            stringbuilder.append(s);
        }

        return stringbuilder.toString();
    }

    /**
     * Suggests the coordinate of pos that matches the argument now being typed, which is the last
     * one. For example, with index 0 and two args the last index is 1, so Y is suggested; anything
     * past index+2 gives null.
     */
    public static List<String> getTabCompletePos(String[] args, int index, BlockPos pos)
    {
        if (pos == null)
        {
            return null;
        }
        else
        {
            int i = args.length - 1;
            String s;

            if (i == index)
            {
                s = Integer.toString(pos.getX());
            }
            else if (i == index + 1)
            {
                s = Integer.toString(pos.getY());
            }
            else
            {
                if (i != index + 2)
                {
                    return null;
                }

                s = Integer.toString(pos.getZ());
            }

            return Lists.newArrayList(new String[] {s});
        }
    }

    /**
     * Unlike parseCoordRange, the base is added before the range check, so the bounds limit the
     * final coordinate. For example, base 100 with the marker and "5" gives 105, which is checked
     * against min and max.
     */
    public static double parseDoubleRange(double base, String input, int min, int max, boolean centerBlock) throws ArgumentException
    {
        boolean flag = input.startsWith(SymbolStrings.strings[0xac & ~0x7b07]);

        if (flag && Double.isNaN(base))
        {
            throw new ArgumentException(ParseStrings.strings[0xbd & 0xdd], Double.valueOf(base));
        }
        else
        {
            double d0 = flag ? base : 0.0D;

            if (!flag || input.length() > 1)
            {
                boolean flag1 = input.contains(CommonStrings.strings[~0x3dba & 0x54a]);

                if (flag)
                {
                    input = input.substring(1);
                }

                d0 += parseDoubleValue(input);

                if (!flag1 && !flag && centerBlock)
                {
                    d0 += 0.5D;
                }
            }

            if (min != 0 || max != 0)
            {
                if (d0 < min)
                {
                    throw new ArgumentException(StringTable.strings[~0x5732 & 0x40fc], Double.valueOf(d0), Integer.valueOf(min));
                }

                if (d0 > max)
                {
                    throw new ArgumentException(ErrorStrings.strings[~0x5b10 & 0x50dd], Double.valueOf(d0), Integer.valueOf(max));
                }
            }

            return d0;
        }
    }

    /**
     * Joins the args literally, without resolving selectors.
     */
    public static TreeNode parseChat(CommandSender sender, String[] args, int index) throws PlayerNotFoundException
    {
        return parseChatComponent(sender, args, index, false);
    }

    /**
     * Lookup order is selector (restricted to targetClass), then player name, then UUID (the
     * server's player first, then the world manager). Text that is not a UUID throws a
     * UsageException with a message. A missing entity, or one of the wrong class, throws a bare
     * UsageException. Every throwable is rethrown through sneakyThrow, so the checked
     * UsageException escapes without a throws clause.
     */
    public static <T extends Entity> T getEntityOfType(CommandSender sender, String input, Class <? extends T > targetClass)
    {
        try
        {
            Entity entity = SelectorParser.parseSingle(sender, input, targetClass);
            GameServer minecraftserver = GameServer.getInstance();

            if (entity == null)
            {
                entity = minecraftserver.getWorldManager().getPlayerByName(input);
            }

            if (entity == null)
            {
                try
                {
                    UUID uuid = UUID.fromString(input);
                    entity = minecraftserver.findPlayer(uuid);

                    if (entity == null)
                    {
                        entity = minecraftserver.getWorldManager().getPlayerByUuid(uuid);
                    }
                }
                catch (IllegalArgumentException illegalargumentexception)
                {
                    throw new UsageException(ErrorStrings.strings[~0x3b2b & 0xf3]);
                }
            }

            if (entity != null && targetClass.isAssignableFrom(entity.getClass()))
            {
                return (T)entity;
            }
            else
            {
                throw new UsageException();
            }
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public boolean canUse(CommandSender sender)
    {
        // The usage string is passed along with the level as the command's key.
        return sender.hasPermission(this.getPermissionLevel(), this.getUsage());
    }

    public static double parseDouble(double base, String input, boolean centerBlock) throws ArgumentException
    {
        return parseDoubleRange(base, input, -30000000, 30000000, centerBlock);
    }

    /**
     * Accepts two exact, case-sensitive spellings each for true and false; any other text throws
     * with the input attached.
     */
    public static boolean parseBoolean(String input) throws CommandExecutionException
    {
        if (!input.equals(KeywordStrings.strings[0x156f & 0x9fe]) && !input.equals(KeywordStrings.strings[0x10bc & 0x403c]))
        {
            if (!input.equals(KeywordStrings.strings[0x16f & 0x296a]) && !input.equals(KeywordStrings.strings[0x96 & 0x96]))
            {
                throw new CommandExecutionException(ErrorStrings.strings[~0x6f21 & 0x40ce], input);
            }
            else
            {
                return false;
            }
        }
        else
        {
            return true;
        }
    }

    /**
     * Both bounds are inclusive, and NaN or infinite text is already rejected in parseDoubleValue.
     */
    public static double parseDoubleBounds(String input, double min, double max) throws ArgumentException
    {
        double d0 = parseDoubleValue(input);

        if (d0 < min)
        {
            throw new ArgumentException(StringTable.strings[~0x3f03 & 0x2ce], Double.valueOf(d0), Double.valueOf(min));
        }
        else if (d0 > max)
        {
            throw new ArgumentException(ErrorStrings.strings[~0x4e32 & 0xef], Double.valueOf(d0), Double.valueOf(max));
        }
        else
        {
            return d0;
        }
    }

    /**
     * Copies the collection into an array first, so the output follows its iteration order.
     */
    public static String joinCollection(Collection<String> input)
    {
        return joinNice(input.toArray(new String[0]));
    }

    /**
     * Builds an empty root node and adds each arg from index as a child, appending separator text
     * before every child but the first. With resolveTargets set, each arg goes through
     * SelectorParser.parseLocation. A selector that resolves to nothing throws
     * PlayerNotFoundException, while plain text stays literal.
     */
    public static TreeNode parseChatComponent(CommandSender sender, String[] args, int index, boolean resolveTargets) throws PlayerNotFoundException
    {
        TreeNode itextcomponent = new TextNode(CommonStrings.strings[0x30 & ~0x4b7e]);

        for (int i = index; i < args.length; ++i)
        {
            if (i > index)
            {
                itextcomponent.appendText(CommonStrings.strings[~0x4660 & 0x19f]);
            }

            TreeNode itextcomponent1 = new TextNode(args[i]);

            if (resolveTargets)
            {
                TreeNode itextcomponent2 = SelectorParser.parseLocation(sender, args[i]);

                if (itextcomponent2 == null)
                {
                    if (SelectorParser.isSelector(args[i]))
                    {
                        throw new PlayerNotFoundException();
                    }
                }
                else
                {
                    itextcomponent1 = itextcomponent2;
                }
            }

            itextcomponent.addChild(itextcomponent1);
        }

        return itextcomponent;
    }

    /**
     * Two-value variant for X and Z: index gives X, index+1 gives Z, and anything else gives null.
     */
    public static List<String> getTabCompleteCoords(String[] args, int index, BlockPos pos)
    {
        if (pos == null)
        {
            return null;
        }
        else
        {
            int i = args.length - 1;
            String s;

            if (i == index)
            {
                s = Integer.toString(pos.getX());
            }
            else
            {
                if (i != index + 1)
                {
                    return null;
                }

                s = Integer.toString(pos.getZ());
            }

            return Lists.newArrayList(new String[] {s});
        }
    }

    @Override
    public boolean isPlayerArg(String[] args, int index)
    {
        return false;
    }

    @Override
    public int compareTo(Command object)
    {
        return this.compareByName(object);
    }

    /**
     * Treats the last arg as a prefix and matches it case-insensitively against each possibility's
     * string form. Only if nothing matches does a second pass test the paths of ResourceLocation
     * entries, adding their full string. Duplicates are kept, and an empty collection gives an
     * empty list.
     */
    public static List<String> getMatchingNames(String[] args, Collection<?> possibilities)
    {
        String s = args[args.length - 1];
        List<String> list = Lists.<String>newArrayList();

        if (!possibilities.isEmpty())
        {
            for (String s1 : Iterables.transform(possibilities, Functions.toStringFunction()))
            {
                if (startsWithIgnoreCase(s, s1))
                {
                    list.add(s1);
                }
            }

            if (list.isEmpty())
            {
                for (Object object : possibilities)
                {
                    if (object instanceof ResourceLocation && startsWithIgnoreCase(s, ((ResourceLocation)object).getPath()))
                    {
                        list.add(String.valueOf(object));
                    }
                }
            }
        }

        return list;
    }

    /**
     * Double.parseDouble accepts NaN and Infinity, so the isFinite check rejects them separately
     * from unparseable text. Both failures are ArgumentExceptions, passed on undeclared by
     * sneakyThrow.
     */
    public static double parseDoubleValue(String input)
    {
        try
        {
            try
            {
                double d0 = Double.parseDouble(input);

                if (!Doubles.isFinite(d0))
                {
                    throw new ArgumentException(ParseStrings.strings[~0x2b62 & 0x209f], input);
                }
                else
                {
                    return d0;
                }
            }
            catch (NumberFormatException numberformatexception)
            {
                throw new ArgumentException(ParseStrings.strings[0x29f & 0x4dd], input);
            }
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Argument order is prefix first, then the string tested; regionMatches returns false when the
     * prefix is longer than the target.
     */
    public static boolean startsWithIgnoreCase(String pattern, String target)
    {
        return target.regionMatches(true, 0, pattern, 0, pattern.length());
    }

    public static long parseLong(String input) throws ArgumentException
    {
        try
        {
            return Long.parseLong(input);
        }
        catch (NumberFormatException numberformatexception)
        {
            throw new ArgumentException(ParseStrings.strings[0x12dd & ~0x7f60], input);
        }
    }

    /**
     * Uses the same separator rule as joinNice, but on chat nodes, so the children keep their own
     * content.
     */
    public static TreeNode joinChat(List<TreeNode> tokens)
    {
        TreeNode itextcomponent = new TextNode(CommonStrings.strings[~0x5ff7 & 0x5206]);

        for (int i = 0; i < tokens.size(); ++i)
        {
            if (i > 0)
            {
                if (i == tokens.size() - 1)
                {
                    itextcomponent.appendText(SymbolStrings.strings[0x50ee & 0xcee]);
                }
                else if (i > 0)
                {
                    itextcomponent.appendText(CommonStrings.strings[0x411f & 0x2f5e]);
                }
            }

            itextcomponent.addChild(tokens.get(i));
        }

        return itextcomponent;
    }

    public static int parseInt(String input) throws ArgumentException
    {
        try
        {
            return Integer.parseInt(input);
        }
        catch (NumberFormatException numberformatexception)
        {
            throw new ArgumentException(ParseStrings.strings[~0x7760 & 0x109d], input);
        }
    }

    /**
     * Replaces the global listener for all commands at once.
     */
    public static void setListener(OperatorNotifier listener)
    {
        AbstractCommand.listener = listener;
    }

    /**
     * Looks the text up in Block.registry and fails with the resource location when the entry is
     * null.
     */
    public static Block getItem(CommandSender sender, String input) throws ArgumentException
    {
        ResourceLocation resourcelocation = new ResourceLocation(input);
        Block item = Block.registry.get(resourcelocation);

        if (item == null)
        {
            throw new ArgumentException(StringTable.strings[0x31d1 & ~0x772c], resourcelocation);
        }
        else
        {
            return item;
        }
    }

    @Override
    public List<String> getOptions()
    {
        return Collections.<String>emptyList();
    }

    /**
     * Forwards unchanged to the listener, and silently drops the notice when none is set.
     */
    public static void notifyOperatorsLevel(CommandSender sender, Command command, int flags, String messageKey, Object... args)
    {
        if (listener != null)
        {
            listener.notifyOperatorsLevel(sender, command, flags, messageKey, args);
        }
    }

    /**
     * Routes varargs through getMatchingArgs to the collection overload, so all three use the same
     * matching rules.
     */
    public static List<String> getMatchingNames(String[] args, String... possibilities)
    {
        return getMatchingArgs(args, possibilities);
    }

    public static List<String> getMatchingArgs(String[] input, String... arguments)
    {
        return getMatchingNames(input, Arrays.<String>asList(arguments));
    }

    /**
     * Succeeds only when the sender itself is a ServerPlayer; no argument lookup is done.
     */
    public static ServerPlayer getPlayerChecked(CommandSender sender) throws PlayerNotFoundException
    {
        if (sender instanceof ServerPlayer)
        {
            return (ServerPlayer)sender;
        }
        else
        {
            throw new PlayerNotFoundException(ErrorStrings.strings[0x4cf & 0x2cf]);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
