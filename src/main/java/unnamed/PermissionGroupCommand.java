package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Grants or revokes stats: args[0] picks the action, args[1] a stat name, and the optional args[2]
 * a player.
 */
public class PermissionGroupCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return CommandStrings.strings[~0x501c & 0x11eb];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        // Action and stat name are both required. Without a third argument the target player is
        // the sender, through getPlayerChecked.
        if (args.length < 2) {
            throw new SyntaxCommandException(CommandStrings.strings[0x49f5 & ~0x7e13]);
        }
        StatBase2 achievement = AchievementRegistry.getByName(args[1]);

        // Unknown names fail unless they equal the one fixed name that selects every achievement,
        // which leaves achievement null.
        if ((achievement != null) || (args[1].equals(MessageStrings.strings[~0x4105 & 0x3fe]))) {
            ServerPlayer player = (args.length >= 3) ? getPlayer(sender, args[2]) : getPlayerChecked(sender);

            boolean flag = args[0].equalsIgnoreCase(ArgumentStrings.strings[0x32d & 0x1526]);
            boolean flag1 = args[0].equalsIgnoreCase(StringTable.strings[0x683f & 0x59b]);

            // An action word matching neither option does nothing and sends no feedback.
            if ((flag) || (flag1)) {
                if (achievement == null) {
                    if (flag) {
                        for (Achievement achievement2 : Achievements.achievementList) {
                            player.addStat(achievement2);
                        }

                        notifyOperators(sender, this, CommandStrings.strings[~0x3e19 & 0x3ff], new Object[]{player.getName()});
                    } else if (flag1) {
                        // Revoke-all walks the list backwards, the reverse of grant-all's order.
                        for (Achievement achievement3 : Lists.reverse(Achievements.achievementList)) {
                            player.onStatEvent(achievement3);
                        }

                        notifyOperators(sender, this, CommandStrings.strings[0x11ef & 0x23e7], new Object[]{player.getName()});
                    }
                } else {
                    // Only Achievement instances get parent-chain handling. Other stats go
                    // straight to the plain grant or revoke below.
                    if ((achievement instanceof Achievement)) {
                        Achievement achievement1 = (Achievement) achievement;
                        if (flag) {
                            // Granting one already held fails before anything changes.
                            if (player.getAchievementManager().isAchieved(achievement1)) {
                                throw new CommandExecutionException(CommandStrings.strings[0x9ee & 0x23f8],
                                        new Object[]{player.getName(), achievement.getChatComponent()});
                            }

                            List list = Lists.newArrayList();

                            // Collects missing ancestors from nearest to root. Reversed below so
                            // the root is granted first. E.g. with chain A, B, C and nothing held,
                            // granting C adds A, then B, then C.
                            while ((achievement1.parent != null) && (!player.getAchievementManager().isAchieved(achievement1.parent))) {
                                list.add(achievement1.parent);
                                achievement1 = achievement1.parent;
                            }

                            for (Achievement achievement4 : (List<Achievement>) Lists.reverse(list)) {
                                player.addStat(achievement4);
                            }
                        } else if (flag1) {
                            if (!player.getAchievementManager().isAchieved(achievement1)) {
                                throw new CommandExecutionException(CommandStrings.strings[0x11ed & 0xff9],
                                        new Object[]{player.getName(), achievement.getChatComponent()});
                            }

                            // Candidates are held achievements other than the target. A copy is
                            // made so removals do not touch the list being iterated.
                            List list2 = Lists.newArrayList(
                                    Iterators.filter(Achievements.achievementList.iterator(), new GroupExcludePredicate(this, player, achievement)));
                            List list1 = Lists.newArrayList(list2);

                            for (Achievement achievement5 : (List<Achievement>) list2) {
                                boolean flag2 = false;

                                // A candidate is a descendant when the target appears in its
                                // parent chain.
                                for (Achievement achievement3 = achievement5; achievement3 != null; achievement3 = achievement3.parent) {
                                    if (achievement3 == achievement) {
                                        flag2 = true;
                                    }
                                }

                                // Non-descendants leave the revoke list, so only the target's held
                                // descendants are revoked.
                                if (!flag2) {
                                    for (Achievement achievement6 = achievement5; achievement6 != null; achievement6 = achievement6.parent) {
                                        list1.remove(achievement5);
                                    }
                                }
                            }

                            // Descendants are revoked before the target itself below.
                            for (Achievement achievement7 : (List<Achievement>) list1) {
                                player.onStatEvent(achievement7);
                            }
                        }
                    }

                    // The target stat itself is granted or revoked last, whatever its type.
                    if (flag) {
                        player.addStat(achievement);
                        notifyOperators(sender, this, CommandStrings.strings[0x7ee & 0x11eb], new Object[]{player.getName(), achievement.getChatComponent()});
                    } else if (flag1) {
                        player.onStatEvent(achievement);
                        // Arguments go chat component first, then player name, the reverse of the
                        // grant message.
                        notifyOperators(sender, this, CommandStrings.strings[~0x6e14 & 0x4deb], new Object[]{achievement.getChatComponent(), player.getName()});
                    }
                }
            }
        } else {
            // The error carries the unrecognized name as given.
            throw new CommandExecutionException(CommandStrings.strings[0x25e5 & 0x49e7], new Object[]{args[1]});
        }
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        // Completion offers the two action words, then every stat id, then online player names.
        if (args.length == 1) {
            return getMatchingArgs(args, new String[]{ArgumentStrings.strings[0x2534 & 0x4124], StringTable.strings[~0x75e4 & 0x301f]});
        }
        if (args.length == 2) {
            List list = Lists.newArrayList();

            for (StatBase2 statbase : AchievementRegistry.allStats) {
                list.add(statbase.statId);
            }

            return getMatchingNames(args, list);
        }
        return args.length == 3 ? getMatchingArgs(args, GameServer.getInstance().getPlayerNames()) : null;
    }

    @Override
    public boolean isPlayerArg(String[] args, int index) {
        // Only the third argument is a player, matching the optional target in execute.
        return index == 2;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return CommandStrings.strings[0x3e4 & 0x9ed];
    }
}
