/*
 * Implements a command that scatters entities at random spots inside a square around a centre,
 * keeping spots apart by a given distance. execute parses the centre, spread distance, range, a
 * team flag and the targets. executeSpread then creates one point per entity or per team and
 * relaxes the points with spreadPoints until they are far enough apart and stand on valid ground.
 * Finally averageNearestDistance moves each entity onto its point, and the result and number of
 * rounds are reported to the sender.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class PointSpreadCommand
extends AbstractCommand {
    /**
     * Assigns points in list order, moves each entity to its point, and returns the mean over
     * entities of the distance from its point to the closest other point. In team mode each new
     * team key takes the next unused point. The number of distinct keys must therefore equal
     * points.length as counted by countUniqueOwners, or points[n++] runs past the array.
     */
    private double averageNearestDistance(List<Entity> list, World world, SpreadPoint[] points, boolean bl) {
        double d = 0.0;
        int n = 0;
        Map map = Maps.newHashMap();
        int n2 = 0;
        while (n2 < list.size()) {
            Entity entity = list.get(n2);
            SpreadPoint point;
            if (bl) {
                // Entities of the same team share one point; entities without a team share the null key.
                BaseEntry team = entity instanceof PlayerEntity ? ((PlayerEntity)entity).getTeam() : null;
                if (!map.containsKey(team)) {
                    map.put(team, points[n++]);
                }
                point = (SpreadPoint)map.get(team);
            } else {
                point = points[n++];
            }
            // Entities land at the centre of the block column (x and z floored, plus 0.5), at the
            // height from getHeight.
            entity.setPosition(MathHelper.floor(point.x) + 0.5f, point.getHeight(world), MathHelper.floor(point.z) + 0.5);
            double d2 = Double.MAX_VALUE;
            int n3 = 0;
            while (n3 < points.length) {
                // The identity check skips the point itself. With a single point nothing is
                // compared and d2 stays Double.MAX_VALUE, which is why executeSpread prints the
                // average only when there are several points.
                if (point != points[n3]) {
                    double d3 = point.distanceTo(points[n3]);
                    d2 = Math.min(d3, d2);
                }
                ++n3;
            }
            d += d2;
            ++n2;
        }
        // The sum is divided by entities, not points, so in team mode a shared point counts once
        // per member.
        d /= (double)list.size();
        return d;
    }

    // Pushes points apart until none is closer than the spread distance, or gives up after 10000 rounds.
    private int spreadPoints(SpreadPoint center, double d, World world, Random random, double d2, double d3, double d4, double d5, SpreadPoint[] points, boolean bl) throws CommandExecutionException {
        boolean bl2 = true;
        // This equals Float.MAX_VALUE; it tracks the smallest pairwise distance of the current
        // round for the failure message.
        double d6 = 3.4028234663852886E38;
        int n = 0;
        while (n < 10000 && bl2) {
            bl2 = false;
            d6 = 3.4028234663852886E38;
            int n2 = 0;
            while (n2 < points.length) {
                // Points are moved in place, so later points in the same round already see the new
                // positions of earlier ones.
                SpreadPoint point = points[n2];
                int n3 = 0;
                SpreadPoint push = new SpreadPoint();
                int n4 = 0;
                while (n4 < points.length) {
                    if (n2 != n4) {
                        SpreadPoint other = points[n4];
                        double distance = point.distanceTo(other);
                        d6 = Math.min(distance, d6);
                        if (distance < d) {
                            ++n3;
                            push.x += other.x - point.x;
                            push.z += other.z - point.z;
                        }
                    }
                    ++n4;
                }
                if (n3 > 0) {
                    push.x /= (double)n3;
                    push.z /= (double)n3;
                    // The averaged offset becomes a unit vector and is subtracted, moving the
                    // point one block away. Example with d = 3: point (0,0) with neighbours (1,0)
                    // and (0,2) gives sum (1,2), average (0.5,1) and unit vector about
                    // (0.447,0.894), so the point moves to about (-0.447,-0.894).
                    if (push.length() > 0.0f) {
                        push.normalize();
                        point.subtract(push);
                    } else {
                        // A zero average, as when neighbours sit exactly on the point or cancel
                        // out, gives no direction, so the point is re-rolled at random inside the
                        // bounds.
                        point.randomizeWithin(random, d2, d3, d4, d5);
                    }
                    bl2 = true;
                }
                if (point.clampToBounds(d2, d3, d4, d5)) {
                    bl2 = true;
                }
                ++n2;
            }
            // Ground is checked only after a round made no moves; any point over invalid ground is
            // re-rolled, which forces another round.
            if (!bl2) {
                for (SpreadPoint point : points) {
                    if (point.isValidLocation(world)) continue;
                    point.randomizeWithin(random, d2, d3, d4, d5);
                    bl2 = true;
                }
            }
            ++n;
        }
        // The failure message reports the point count, the centre and the smallest distance from
        // the last round.
        if (n >= 10000) {
            throw new CommandExecutionException(StringTable4.strings[0x525E & 0xB7E] + (bl ? StringTable4.strings[0x42FF & 0x35A] : StringTable5.strings[0x51F & ~0x2EE0]), points.length, Double.valueOf(center.x), Double.valueOf(center.z), String.format(StringTable4.strings[0x36FD & 0x35D], d6));
        }
        return n;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return StringTable4.strings[~0x7502 & 0x258];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    /**
     * The bounds are the square centre ± range, passed on everywhere as (minX, minZ, maxX, maxZ).
     * Example: centre (100, -50) with range 20 gives x from 80 to 120 and z from -70 to -30.
     */
    private void executeSpread(CommandSender sender, List<Entity> list, SpreadPoint center, double d, double d2, World world, boolean bl) throws CommandExecutionException {
        Random random = new Random();
        double d3 = center.x - d2;
        double d4 = center.z - d2;
        double d5 = center.x + d2;
        double d6 = center.z + d2;
        SpreadPoint[] points = this.createPoints(random, bl ? this.countUniqueOwners(list) : list.size(), d3, d4, d5, d6);
        int n = this.spreadPoints(center, d, world, random, d3, d4, d5, d6, points, bl);
        double d7 = this.averageNearestDistance(list, world, points, bl);
        this.notifyOperators(sender, this, StringTable4.strings[0x25B & 0x25B] + (bl ? StringTable4.strings[~0x79A5 & 0x125E] : StringTable5.strings[0x51F & ~0x7EE0]), points.length, Double.valueOf(center.x), Double.valueOf(center.z));
        if (points.length > 1) {
            sender.sendMessage(new FormattedText(StringTable4.strings[0x427D & ~0x6423] + (bl ? StringTable4.strings[0x25A & ~0x2925] : StringTable5.strings[0x31F & ~0x7EE0]), String.format(StringTable4.strings[0x125F & ~0x5D22], d7), n));
        }
    }

    private SpreadPoint[] createPoints(Random random, int n, double d, double d2, double d3, double d4) {
        SpreadPoint[] points = new SpreadPoint[n];
        int n2 = 0;
        while (n2 < points.length) {
            SpreadPoint point = new SpreadPoint();
            point.randomizeWithin(random, d, d2, d3, d4);
            points[n2] = point;
            ++n2;
        }
        return points;
    }

    /**
     * Counts the distinct getTeam() values of players, plus one null bucket shared by non-players
     * and by players whose getTeam() returns null.
     */
    private int countUniqueOwners(List<Entity> list) {
        Set hashSet = Sets.newHashSet();
        for (Entity entity : list) {
            if (entity instanceof PlayerEntity) {
                PlayerEntity playerEntity = (PlayerEntity)entity;
                hashSet.add(playerEntity.getTeam());
                continue;
            }
            hashSet.add(null);
        }
        return hashSet.size();
    }

    @Override
    public List<String> complete(CommandSender sender, String[] stringArray, BlockPos pos) {
        // Coordinate completion is offered only for the first two arguments, the centre x and z;
        // other positions get null.
        return stringArray.length >= 1 && stringArray.length <= 2 ? this.getTabCompleteCoords(stringArray, 0, pos) : null;
    }

    @Override
    public String getUsage() {
        return StringTable4.strings[~0x64A0 & 0x2677];
    }

    @Override
    public void execute(CommandSender sender, String[] stringArray) {
        try {
            // Five fixed arguments come before the targets, so six is the fewest that names a
            // target.
            if (stringArray.length < 6) {
                throw new SyntaxCommandException(StringTable4.strings[0x525E & 0x278]);
            }
            int n = 0;
            BlockPos pos = sender.getPosition();
            // Centre x and z are parsed against the sender's block position. The spread distance
            // must be at least 0, and the range at least the spread distance plus 1.
            double d = this.parseDouble(pos.getX(), stringArray[n++], true);
            double d2 = this.parseDouble(pos.getZ(), stringArray[n++], true);
            double d3 = this.parseDoubleMin(stringArray[n++], 0.0);
            double d4 = this.parseDoubleMin(stringArray[n++], d3 + 1.0);
            boolean bl = this.parseBoolean(stringArray[n++]);
            List arrayList = Lists.newArrayList();
            while (n < stringArray.length) {
                String string = stringArray[n++];
                // Each target is either a selector, which must match at least one entity, or a
                // player name, which must resolve; any failure aborts the whole command.
                if (SelectorParser.isSelector(string)) {
                    List matched = SelectorParser.parseEntities(sender, string, Entity.class);
                    if (matched.size() == 0) {
                        throw new UsageException();
                    }
                    arrayList.addAll(matched);
                    continue;
                }
                Object player = GameServer.getInstance().getWorldManager().getPlayerByName(string);
                if (player == null) {
                    throw new PlayerNotFoundException();
                }
                arrayList.add(player);
            }
            sender.addStat(CommandEvent.AFFECTED_ENTITIES, arrayList.size());
            if (arrayList.isEmpty()) {
                throw new UsageException();
            }
            sender.sendMessage(new FormattedText(StringTable4.strings[~0x7926 & 0x4A7B] + (bl ? StringTable4.strings[~0x5505 & 0x165A] : StringTable5.strings[~0x6E00 & 0x11F]), arrayList.size(), d4, d, d2, d3));
            // The world comes from the first target, and all points are checked for ground in that
            // world only.
            this.executeSpread(sender, arrayList, new SpreadPoint(d, d2), d3, d4, ((Entity)arrayList.get(0)).world, bl);
        } catch (Throwable thrown) {
            // Any exception, checked ones included, leaves through sneakyThrow unchanged, since
            // execute declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
