/*
 * Resolves selector text into entity lists. parseEntities matches the whole text, requires sender
 * permission level 1, and turns the argument text into a key/value map. It rejects unregistered
 * names and computes an origin that defaults to the sender's position. For each world from
 * getSources, it combines the predicates from the build*Filters helpers and queries through
 * collectEntities. applyLimit then sorts or shuffles the merged list, may narrow it to the
 * sender's target entity, and cuts it to a count. parseSingle, parseSinglePlayer and parseLocation
 * wrap parseEntities, while isMultiTarget and isSelector only inspect the text.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectorParser {
    /**
     * Must match the whole text; group 1 becomes the selector, and group 2, which may be null,
     * becomes the argument text for parseArguments.
     */
    private static final Pattern selectorPattern = Pattern.compile(StringTable5.strings[~0x7c17 & 0x6EE]);
    /**
     * Finds the leading unnamed values; group 1 of each match is the value, and parseArguments
     * keys them by order.
     */
    private static final Pattern positionalPattern = Pattern.compile(StringTable5.strings[~0x7006 & 0x2E9]);
    /**
     * Runs over the text after the last unnamed value, with group 1 as the key and group 2 as the
     * value.
     */
    private static final Pattern keyValuePattern = Pattern.compile(StringTable5.strings[0x42EB & ~0x6d05]);
    /**
     * If any of these keys is present, getSources searches only the sender's world instead of
     * every server world.
     */
    private static final Set<String> argumentKeys = Sets.newHashSet(new String[]{Strings3.strings[~0x6f04 & 0x2653], Strings3.strings[0x107F & ~0x7DAA], Strings3.strings[0x10F7 & ~0x5DA0], StringTable5.strings[0x6E1 & ~0x2D1C], StringTable5.strings[~0x3514 & 0x26F2], StringTable5.strings[0x2E3 & ~0x3D14], StringTable5.strings[~0x4503 & 0x42DE], StringTable5.strings[0x1AD7 & ~0x3D08]});

    /**
     * Returns null unless exactly one ServerPlayer matches.
     */
    public static ServerPlayer parseSinglePlayer(CommandSender sender, String text) {
        return parseSingle(sender, text, ServerPlayer.class);
    }

    public static <T extends Entity> List<T> parseEntities(CommandSender sender, String toParse, Class<? extends T> targetClass) {
        Matcher matcher = selectorPattern.matcher(toParse);
        // Text that does not match, or a sender without level 1 permission for the fixed command
        // name, yields an empty list rather than an exception.
        if (matcher.matches() && sender.hasPermission(1, StringTable5.strings[~0x7929 & 0x52FD])) {
            Map<String, String> argMap = parseArguments(matcher.group(2));
            // A failed validateName returns empty after it has already messaged the sender.
            if (!validateName(sender, argMap)) {
                return Collections.emptyList();
            } else {
                String selector = matcher.group(1);
                // Each coordinate falls back to the sender's position on its own, so giving one
                // keeps the other two; the sender's position is dereferenced here and must be
                // non-null.
                BlockPos originPos = parsePosition(argMap, sender.getPosition());
                List<World> sources = getSources(sender, argMap);
                List<T> results = Lists.newArrayList();

                // Entities from all searched worlds are merged into one list before limiting.
                for (World level : sources) {
                    // Null worlds in the source list are skipped.
                    if (level != null) {
                        // All these predicates are later joined with AND, so an entity must pass
                        // every one; an empty list lets every entity through.
                        List<Predicate<Entity>> extraFilters = Lists.newArrayList();
                        extraFilters.addAll(buildPlayerFilters(argMap, selector));
                        extraFilters.addAll(buildLevelRangeFilters(argMap));
                        extraFilters.addAll(buildTypeFilters(argMap));
                        extraFilters.addAll(buildNameFilters(argMap));
                        extraFilters.addAll(buildAttributeFilters(argMap));
                        extraFilters.addAll(buildScoreboardFilters(argMap));
                        extraFilters.addAll(buildDistanceFilters(argMap, originPos));
                        extraFilters.addAll(buildYawFilters(argMap));
                        results.addAll(collectEntities(argMap, targetClass, extraFilters, selector, level, originPos));
                    }
                }

                // Sorting, shuffling and the count cut act on the merged list, so a count of 1
                // yields one entity overall, not one per world.
                return applyLimit(results, argMap, sender, targetClass, selector, originPos);
            }
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Adds a TypeIdFilter only when the argument gives an id other than PlayerGameMode.UNSET's; an
     * absent key yields that id and so adds nothing.
     */
    private static List<Predicate<Entity>> buildTypeFilters(Map<String, String> argMap) {
        List<Predicate<Entity>> filters = Lists.newArrayList();
        int typeId = getIntArg(argMap, StringTable5.strings[~0x1c25 & 0xADA], PlayerGameMode.UNSET.getId());
        if (typeId != PlayerGameMode.UNSET.getId()) {
            filters.add(new TypeIdFilter(typeId));
        }

        return filters;
    }

    /**
     * Looks only at the text, without permission or world checks; its count default mirrors
     * applyLimit's.
     */
    public static boolean isMultiTarget(String toParse) {
        Matcher matcher = selectorPattern.matcher(toParse);
        if (!matcher.matches()) {
            return false;
        } else {
            Map<String, String> argMap = parseArguments(matcher.group(2));
            String selector = matcher.group(1);
            // The two tested selectors default the count to 0, and any other selector defaults it
            // to 1.
            boolean multiDefault = !StringTable5.strings[0x33e6 & 0x2EC].equals(selector) && !StringTable5.strings[0x1ad6 & 0x3F6].equals(selector);
            // Returns true unless the count, given or defaulted, equals 1; e.g. a count of -2 or 5
            // is multi-target, and so are the two selectors above when no count is given.
            return getIntArg(argMap, StringTable5.strings[0x12f7 & 0x42EE], (multiDefault ? 1 : 0)) != 1;
        }
    }

    /**
     * Null means the key was not given; callers test for null rather than for an empty value.
     */
    private static String getArg(Map<String, String> args, String key) {
        return args.get(key);
    }

    private static List<Predicate<Entity>> buildNameFilters(Map<String, String> argMap) {
        List<Predicate<Entity>> filters = Lists.newArrayList();
        String teamName = getArg(argMap, StringTable5.strings[0x2DB & 0x3db]);
        // A value starting with the marker has it stripped and is passed to TeamFilter as its
        // negated flag, so that filter keeps entities whose team key differs.
        boolean teamMustMatch = teamName != null && teamName.startsWith(StringTable5.strings[0x27D & 0x4DD]);
        if (teamMustMatch) {
            teamName = teamName.substring(1);
        }

        if (teamName != null) {
            filters.add(new TeamFilter(teamName, teamMustMatch));
        }

        return filters;
    }

    /**
     * Gathers every key that starts with a fixed prefix and is longer than it, stored under the
     * rest of the key; e.g. the prefix plus "abc" becomes "abc". Values go through
     * parseIntOrDefault with 1 as the default.
     */
    public static Map<String, Integer> getAttributeRanges(Map<String, String> argMap) {
        Map<String, Integer> ranges = Maps.newHashMap();

        for (String key : argMap.keySet()) {
            if (key.startsWith(StringTable5.strings[0xAE7 & 0x12E7]) && key.length() > StringTable5.strings[0x16E7 & ~0x7508].length()) {
                ranges.put(key.substring(StringTable5.strings[0x3ef & 0x42E7].length()), MathHelper.parseIntOrDefault(argMap.get(key), 1));
            }
        }

        return ranges;
    }

    /**
     * An absent key returns defaultValue directly; a present value goes to
     * MathHelper.parseIntOrDefault with the same default.
     */
    private static int getIntArg(Map<String, String> args, String key, int defaultValue) {
        return args.containsKey(key) ? MathHelper.parseIntOrDefault(args.get(key), defaultValue) : defaultValue;
    }

    /**
     * Runs the query for one world. Which World method is called depends on whether a position
     * exists, on three box keys, on a radius argument and on the selector.
     */
    private static <T extends Entity> List<T> collectEntities(Map<String, String> argMap, Class<? extends T> entityClass, List<Predicate<Entity>> predicates, String selector, World level, BlockPos position) {
        List<T> entities = Lists.newArrayList();
        String name = getArg(argMap, Strings3.strings[~0x7C43 & 0x5798]);
        // Below, name is only tested for null through onlyName, so stripping the marker does not
        // change any outcome.
        boolean prefixed = name != null && name.startsWith(StringTable5.strings[0x3C7F & ~0x7FA2]);
        if (prefixed) {
            name = name.substring(1);
        }

        // matchByName holds for every selector but one, and onlyName needs one specific selector
        // plus a name argument; together they decide whether a scan of all entities replaces an
        // area query.
        boolean matchByName = !selector.equals(StringTable5.strings[~0x7920 & 0xBF6]);
        boolean onlyName = selector.equals(StringTable5.strings[0x2D7 & ~0x7820]) && name != null;
        // Box extents default to 0, and the radius defaults to -1, which marks it as not given.
        int rangeLeft = getIntArg(argMap, StringTable5.strings[0x2AF3 & ~0x6d12], 0);
        int someRange = getIntArg(argMap, StringTable5.strings[0x32F2 & ~0x391c], 0);
        int maxRange = getIntArg(argMap, StringTable5.strings[0x62EF & 0xeF3], 0);
        int someRange2 = getIntArg(argMap, StringTable5.strings[0x22F7 & 0x16DF], -1);
        Predicate<Entity> basePredicate = Predicates.<Entity>and(predicates);
        // searchPredicate adds EntitySelectors.ALIVE; the branches that pass basePredicate alone
        // skip that check.
        Predicate<Entity> searchPredicate = Predicates.and(EntitySelectors.ALIVE, basePredicate);
        if (position != null) {
            // Scanning the smaller list is cheaper than an area query when few entities are loaded
            boolean fewerEntities = level.loadedEntities.size() < level.playerEntities.size() / 16;
            // With none of the three box keys present, the radius or the selector picks the query;
            // with any of them, the else branch builds a box.
            if (!argMap.containsKey(StringTable5.strings[0xAE1 & ~0x81e]) && !argMap.containsKey(StringTable5.strings[0xAEA & 0x66e2]) && !argMap.containsKey(StringTable5.strings[0xBF3 & ~0x4918])) {
                if (someRange2 >= 0) {
                    // Builds a cube around the origin, with +1 on the max corners so the origin
                    // block lies inside; e.g. radius 2 at (10,64,10) gives (8,62,8) to (13,67,13).
                    BoundingBox area = new BoundingBox(position.getX() - someRange2, position.getY() - someRange2, position.getZ() - someRange2, position.getX() + someRange2 + 1, position.getY() + someRange2 + 1, position.getZ() + someRange2 + 1);
                    if (matchByName && fewerEntities && !onlyName) {
                        entities.addAll(level.findAllEntities(entityClass, searchPredicate));
                    } else {
                        entities.addAll(level.findEntitiesInBox(entityClass, area, searchPredicate));
                    }
                } else if (selector.equals(StringTable5.strings[0xAEC & 0x2E5])) {
                    entities.addAll(level.findAllEntities(entityClass, basePredicate));
                } else if (!selector.equals(StringTable5.strings[0x6F5 & 0x4BE5]) && (!selector.equals(StringTable5.strings[0x66df & ~0x6d28]) || onlyName)) {
                    entities.addAll(level.findLoadedEntities(entityClass, searchPredicate));
                } else {
                    entities.addAll(level.findAllEntities(entityClass, searchPredicate));
                }
            } else {
                // buildBox spans from the origin by the three extents, each in the direction of
                // its sign.
                BoundingBox box = buildBox(position, rangeLeft, someRange, maxRange);
                if (matchByName && fewerEntities && !onlyName) {
                    // When every entity is scanned, BoundsFilter adds the box as an extra
                    // predicate.
                    entities.addAll(level.findAllEntities(entityClass, Predicates.and(searchPredicate, new BoundsFilter(box))));
                } else {
                    entities.addAll(level.findEntitiesInBox(entityClass, box, searchPredicate));
                }
            }
        } else if (selector.equals(StringTable5.strings[0xAE7 & 0x47e4])) {
            entities.addAll(level.findAllEntities(entityClass, basePredicate));
        } else if (!selector.equals(StringTable5.strings[~0x6808 & 0x62e5]) && (!selector.equals(StringTable5.strings[0x26d7 & ~0x7520]) || onlyName)) {
            entities.addAll(level.findLoadedEntities(entityClass, searchPredicate));
        } else {
            entities.addAll(level.findAllEntities(entityClass, searchPredicate));
        }

        return entities;
    }

    /**
     * The result always lies in 0..359. After the remainder, values from 160 up drop by 360, and
     * any negative value then gains 360; e.g. -90 gives 270, 400 gives 40, and 200 stays 200.
     */
    public static int normalizeYaw(int yaw) {
        yaw %= 360;
        if (yaw >= 160) {
            yaw -= 360;
        }

        if (yaw < 0) {
            yaw += 360;
        }

        return yaw;
    }

    /**
     * Adds one ValueRangePredicate when either bound is 0 or more, passing each bound with its
     * square; e.g. min 3 and no max gives 3, 9, -1, 1. Bounds above 46340 overflow the int square.
     */
    private static List<Predicate<Entity>> buildDistanceFilters(Map<String, String> argMap, BlockPos center) {
        List<Predicate<Entity>> filters = Lists.newArrayList();
        int minDistance = getIntArg(argMap, StringTable5.strings[~0x1c21 & 0xadd], -1);
        int maxDistance = getIntArg(argMap, StringTable5.strings[0x22D7 & 0x1ef7], -1);
        if (center != null && (minDistance >= 0 || maxDistance >= 0)) {
            filters.add(new ValueRangePredicate(center, minDistance, minDistance * minDistance, maxDistance, maxDistance * maxDistance));
        }

        return filters;
    }

    /**
     * Each offset extends the box from the center in the direction of its sign, and +1 on the max
     * side includes the center block; e.g. center (0,0,0) with offsets (-2,0,3) gives min (-2,0,0)
     * and max (1,1,4).
     */
    private static BoundingBox buildBox(BlockPos center, int x0, int y0, int z0) {
        boolean negX = x0 < 0;
        boolean negY = y0 < 0;
        boolean negZ = z0 < 0;
        int minX = center.getX() + (negX ? x0 : 0);
        int minY = center.getY() + (negY ? y0 : 0);
        int minZ = center.getZ() + (negZ ? z0 : 0);
        int maxX = center.getX() + (negX ? 0 : x0) + 1;
        int maxY = center.getY() + (negY ? 0 : y0) + 1;
        int maxZ = center.getZ() + (negZ ? 0 : z0) + 1;
        return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
    }

    private static <T extends Entity> List<T> applyLimit(List<T> results, Map<String, String> argMap, CommandSender sender, Class<? extends T> targetClass, String selector, BlockPos position) {
        // The count defaults to 0, meaning no cut, for two selectors and to 1 for all others, as
        // in isMultiTarget.
        boolean multiDefault = !selector.equals(StringTable5.strings[0x2E4 & 0x26e6]) && !selector.equals(StringTable5.strings[0x26FE & ~0x7529]);
        int maxEntities = getIntArg(argMap, StringTable5.strings[~0x1D19 & 0xBEE], (multiDefault ? 1 : 0));
        // Three selectors sort nearest first when a position exists, one other selector shuffles,
        // and the rest keep the world query order.
        if (!selector.equals(StringTable5.strings[0x7AE5 & ~0x7918]) && !selector.equals(StringTable5.strings[~0x751b & 0x43fd]) && !selector.equals(StringTable5.strings[~0xc29 & 0xad7])) {
            if (selector.equals(StringTable5.strings[0x4BD7 & 0x6ff])) {
                Collections.shuffle(results);
            }
        } else if (position != null) {
            Collections.sort(results, new DistanceComparator(position));
        }

        Entity target = sender.getTargetEntity();
        // Applies when exactly one result is wanted and the sender's own target entity is among
        // the results, of the requested class. If the selector is also not the excluded one, that
        // entity becomes the only result regardless of sort order.
        if (target != null && targetClass.isAssignableFrom(target.getClass()) && maxEntities == 1 && results.contains(target) && !StringTable5.strings[~0x7c28 & 0x4ed7].equals(selector)) {
            results = Lists.<T>newArrayList((T) target);
        }

        if (maxEntities != 0) {
            // A negative count takes from the end; e.g. -2 after a distance sort keeps the two
            // farthest, farthest first.
            if (maxEntities < 0) {
                Collections.reverse(results);
            }

            // The count is capped at the list size, so count 3 over 5 results keeps the first 3;
            // subList returns a view of results.
            results = results.subList(0, Math.min(Math.abs(maxEntities), results.size()));
        }

        return results;
    }

    /**
     * Passes when the argument is absent. Otherwise the value, minus a leading marker, must
     * satisfy EntityRegistry.isRegisteredName, or a red message naming it goes to the sender and
     * false is returned.
     */
    private static <T extends Entity> boolean validateName(CommandSender sender, Map<String, String> argMap) {
        String name = getArg(argMap, Strings3.strings[~0x6C26 & 0x239A]);
        boolean prefixed = name != null && name.startsWith(StringTable5.strings[0x245F & 0x18DD]);
        if (prefixed) {
            name = name.substring(1);
        }

        if (name != null && !EntityRegistry.isRegisteredName(name)) {
            FormattedText text = new FormattedText(StringTable5.strings[~0x652A & 0x2D5], name);
            text.getValueType().setColor(ChatFormat.RED);
            sender.sendMessage(text);
            return false;
        } else {
            return true;
        }
    }

    private static List<Predicate<Entity>> buildLevelRangeFilters(Map<String, String> argMap) {
        List<Predicate<Entity>> filters = Lists.<Predicate<Entity>>newArrayList();
        // Both bounds default to -1; a filter is added only when one of them is 0 or more, and
        // LevelRangeFilter then ignores the other.
        int min = getIntArg(argMap, StringTable5.strings[~0x7c06 & 0x2DE], -1);
        int max = getIntArg(argMap, StringTable5.strings[~0x7D26 & 0x6D9], -1);
        if (min > -1 || max > -1) {
            filters.add(new LevelRangeFilter(min, max));
        }

        return filters;
    }

    /**
     * Returns null when nothing matches; otherwise AbstractCommand.joinChat combines each match's
     * chat component, in result order.
     */
    public static TreeNode parseLocation(CommandSender sender, String text) {
        List<Entity> matches = parseEntities(sender, text, Entity.class);
        if (matches.isEmpty()) {
            return null;
        } else {
            List<TreeNode> components = Lists.newArrayList();

            for (Entity entity : matches) {
                components.add(entity.getChatComponent());
            }

            return AbstractCommand.joinChat(components);
        }
    }

    /**
     * A StatMapPredicate is added only when at least one prefixed key exists, as collected by
     * getAttributeRanges.
     */
    private static List<Predicate<Entity>> buildAttributeFilters(Map<String, String> argMap) {
        List<Predicate<Entity>> filters = Lists.newArrayList();
        Map<String, Integer> ranges = getAttributeRanges(argMap);
        if (!ranges.isEmpty()) {
            filters.add(new StatMapPredicate(ranges));
        }

        return filters;
    }

    /**
     * Produces either a NameFilter or a PlayerFilter, never both, and nothing for one selector
     * when no name is given.
     */
    private static List<Predicate<Entity>> buildPlayerFilters(Map<String, String> argMap, String selector) {
        List<Predicate<Entity>> filters = Lists.newArrayList();
        String name = getArg(argMap, Strings3.strings[0x399 & ~0x1401]);
        boolean negateName = name != null && name.startsWith(StringTable5.strings[0x5D & ~0x2FA0]);
        if (negateName) {
            name = name.substring(1);
        }

        boolean notP = !selector.equals(StringTable5.strings[~0x7d21 & 0x23F6]);
        boolean byName = selector.equals(StringTable5.strings[0xAF7 & 0x22D7]) && name != null;
        // A name argument with either of the two tested selectors yields a NameFilter, negated
        // when the marker was stripped; otherwise every selector but one is limited to
        // PlayerEntity instances.
        if (name != null && selector.equals(StringTable5.strings[0x3ED7 & 0x2D6]) || byName) {
            filters.add(new NameFilter(name, negateName));
        } else if (notP) {
            filters.add(new PlayerFilter());
        }

        return filters;
    }

    /**
     * Null argument text, from a selector without arguments, gives an empty map.
     */
    private static Map<String, String> parseArguments(String text) {
        Map<String, String> result = Maps.newHashMap();
        if (text == null) {
            return result;
        } else {
            int i = 0;
            int lastEnd = -1;

            // Leading unnamed values are assigned to fixed keys by position
            for (Matcher matcher = positionalPattern.matcher(text); matcher.find(); lastEnd = matcher.end()) {
                String key = null;
                // Only the first four unnamed values get keys; from the fifth on, key stays null
                // and the value is dropped.
                switch (i++) {
                    case 0:
                        key = Strings3.strings[0x53 & ~0x5FAC];
                        break;
                    case 1:
                        key = Strings3.strings[0x25D & ~0x5628];
                        break;
                    case 2:
                        key = Strings3.strings[0x205F & 0x5857];
                        break;
                    case 3:
                        key = StringTable5.strings[0x22DF & 0x12D7];
                }

                // Empty values still use up a position but store nothing, so a skipped slot leaves
                // its key absent.
                if (key != null && matcher.group(1).length() > 0) {
                    result.put(key, matcher.group(1));
                }
            }

            // lastEnd is -1 when nothing positional matched, so the whole text is scanned; when
            // the positional values reach the end, nothing remains to scan.
            if (lastEnd < text.length()) {
                Matcher kvMatcher = keyValuePattern.matcher(lastEnd == -1 ? text : text.substring(lastEnd));

                while (kvMatcher.find()) {
                    // HashMap.put lets a later duplicate key, or one equal to a positional key,
                    // overwrite the earlier value.
                    result.put(kvMatcher.group(1), kvMatcher.group(2));
                }
            }

            return result;
        }
    }

    /**
     * Returns null for zero matches or for more than one.
     */
    public static <T extends Entity> T parseSingle(CommandSender sender, String text, Class<? extends T> target) {
        List<T> matches = parseEntities(sender, text, target);
        return matches.size() == 1 ? matches.get(0) : null;
    }

    private static boolean usesPlayerSource(Map<String, String> argMap) {
        for (String key : argumentKeys) {
            if (argMap.containsKey(key)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The sender's world may be null; parseEntities skips null entries.
     */
    private static List<World> getSources(CommandSender sender, Map<String, String> argMap) {
        List<World> sources = Lists.newArrayList();
        if (usesPlayerSource(argMap)) {
            sources.add(sender.getPlayer());
        } else {
            Collections.addAll(sources, GameServer.getInstance().worlds);
        }

        return sources;
    }

    private static List<Predicate<Entity>> buildYawFilters(Map<String, String> argMap) {
        List<Predicate<Entity>> filters = Lists.newArrayList();
        // Each key pair is optional as a whole: one filter is added if either key is present, and
        // a missing bound defaults to 0 or 359 before normalizing. For example, only the end given
        // as -90 yields the range 0 to 270.
        if (argMap.containsKey(StringTable5.strings[0x32DF & 0x46DD]) || argMap.containsKey(StringTable5.strings[~0x6d01 & 0x2DF])) {
            int start = normalizeYaw(getIntArg(argMap, StringTable5.strings[0x2FD & 0x17DF], 0));
            int stop = normalizeYaw(getIntArg(argMap, StringTable5.strings[0x37DF & ~0x3d01], 359));
            filters.add(new YawRangePredicate(start, stop));
        }

        // The second pair works the same way but builds a YawRangeFilter, which tests rotationYaw.
        if (argMap.containsKey(StringTable5.strings[~0x7120 & 0x62DF]) || argMap.containsKey(StringTable5.strings[0x22F0 & 0x46E0])) {
            int start = normalizeYaw(getIntArg(argMap, StringTable5.strings[0x22df & 0x2df], 0));
            int stop = normalizeYaw(getIntArg(argMap, StringTable5.strings[~0x7516 & 0x43e0], 359));
            filters.add(new YawRangeFilter(start, stop));
        }

        return filters;
    }

    /**
     * Checks for a full-text match only, with no permission check or argument parsing.
     */
    public static boolean isSelector(String toCheck) {
        return selectorPattern.matcher(toCheck).matches();
    }

    private static List<Predicate<Entity>> buildScoreboardFilters(Map<String, String> argMap) {
        List<Predicate<Entity>> filters = Lists.newArrayList();
        String objective = getArg(argMap, Strings3.strings[0x286 & 0x97]);
        boolean negate = objective != null && objective.startsWith(StringTable5.strings[0x605F & 0x65D]);
        if (negate) {
            objective = objective.substring(1);
        }

        // NameEqualsPredicate takes the value without its marker, with negate set when the marker
        // was present.
        if (objective != null) {
            filters.add(new NameEqualsPredicate(objective, negate));
        }

        return filters;
    }

    /**
     * origin is dereferenced for each default, so it must be non-null.
     */
    private static BlockPos parsePosition(Map<String, String> argMap, BlockPos origin) {
        return new BlockPos(getIntArg(argMap, Strings3.strings[0x605B & 0xD7], origin.getX()), getIntArg(argMap, Strings3.strings[~0x12aa & 0x57], origin.getY()), getIntArg(argMap, Strings3.strings[0x305F & 0x257], origin.getZ()));
    }
}
