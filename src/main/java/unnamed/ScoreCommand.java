/*
 * Reads and changes a scoreboard's objectives, per-holder scores, display slots and teams by
 * parsing a command's argument array and calling one handler per subcommand. execute first lets
 * executeForEachMatch expand one token in a player-argument position into a separate run for each
 * score holder. It then checks the argument count for the chosen subcommand and calls a handler
 * with the index of its first operand, usually 2. Handlers fetch the scoreboard through getStore,
 * validate names through findEntry or findTeam, change the store, and report through
 * notifyOperators or by throwing a command exception. complete draws tab-completion candidates
 * from the same store, and isPlayerArg tells both completion and the expansion which positions
 * hold player names.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no fields of its own; all state lives in the scoreboard returned by getStore, so each call
 * sees the current data and handlers do not depend on one another's call order.
 */
public class ScoreCommand extends AbstractCommand {
    /**
     * Collects objective names for tab completion. With excludeReadOnly true, objectives whose
     * criterion is read-only are skipped, mirroring the rejectReadOnly check in findEntry. With no
     * objectives the result is an empty list.
     */
    protected List<String> listNames(boolean excludeReadOnly) {
        Collection<Objective> objectives = this.getStore().getObjectives();
        List<String> names = Lists.newArrayList();
        for (Objective objective : objectives) {
            if (excludeReadOnly && objective.getType().isReadOnly()) continue;
            names.add(objective.getName());
        }
        return names;
    }

    /**
     * Removes scores for one holder. args[index] is the holder, passed through resolveString, and
     * an optional next argument names an objective. execute calls this only with three or four
     * arguments, so with index 2 the four-argument form targets one objective and the
     * three-argument form passes null as the objective.
     */
    protected void assignEntry(CommandSender sender, String[] args, int index) throws CommandExecutionException {
        Scoreboard scoreboard = this.getStore();
        String holder = this.resolveString(sender, args[index++]);
        if (args.length > index) {
            // findEntry throws for an unknown name, so removeScore never receives a missing
            // objective. Read-only objectives are accepted here because false is passed.
            Objective objective = this.findEntry(args[index++], false);
            scoreboard.removeScore(holder, objective);
            this.notifyOperators(sender, this, MessageConstants.strings[0x41d0 & 0xd4], objective.getName(), holder);
        } else {
            scoreboard.removeScore(holder, null);
            this.notifyOperators(sender, this, MessageConstants.strings[~0x7f08 & 0x14d1], holder);
        }
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    /**
     * Dispatches on args[0] and then on args[1]. Each branch checks the argument count before
     * calling its handler, so handlers can index args[2] onward without their own bounds checks.
     * Counts include both subcommand words; for example, {group, sub, a, b} has length 4, so its
     * operands are args[2] and args[3].
     */
    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        // When the expansion token is found, executeForEachMatch has already re-entered execute
        // once per score holder. Returning here keeps the normal dispatch from running the command
        // a second time with the raw token.
        if (this.executeForEachMatch(sender, args)) {
            return;
        }
        // An empty argument array cannot be dispatched, so it is rejected before args[0] is read.
        if (args.length < 1) {
            throw new SyntaxCommandException(MessageConstants.strings[0x10a2 & 0x608a]);
        }
        // Group whose handlers all act on objectives or display slots.
        if (args[0].equalsIgnoreCase(MessageConstants.strings[0x4087 & 0xc83])) {
            if (args.length == 1) {
                throw new SyntaxCommandException(MessageConstants.strings[0x84 & 0x2284]);
            }
            if (args[1].equalsIgnoreCase(StringTableE.strings[~0x7ad1 & 0x482e])) {
                this.listAll(sender);
            } else if (args[1].equalsIgnoreCase(KeyTableQ.strings[0x7d5 & ~0x6662])) {
                // Needs a name at args[2] and a criterion at args[3]. createTypedEntry joins
                // anything after those into a display name.
                if (args.length < 4) {
                    throw new SyntaxCommandException(MessageConstants.strings[0x348f & ~0x7e3a]);
                }
                this.createTypedEntry(sender, args, 2);
            } else if (args[1].equalsIgnoreCase(StringTableE.strings[0x41fd & ~0x746a])) {
                // Exactly one operand: the objective that unsetEntry removes.
                if (args.length != 3) {
                    throw new SyntaxCommandException(MessageConstants.strings[~0x6f79 & 0x4c86]);
                }
                this.unsetEntry(sender, args[2]);
            } else if (args[1].equalsIgnoreCase(MessageConstants.strings[0x48cf & 0x2487])) {
                // A slot name, optionally followed by an objective. setSlot stores null for the
                // slot when the objective is absent.
                if (args.length != 3 && args.length != 4) {
                    throw new SyntaxCommandException(MessageConstants.strings[0x2098 & 0xca9]);
                }
                this.setSlot(sender, args, 2);
            } else {
                throw new SyntaxCommandException(MessageConstants.strings[~0x770b & 0x5784]);
            }
        } else if (args[0].equalsIgnoreCase(StringTable2.strings[0x91f & 0x511f])) {
            if (args.length == 1) {
                throw new SyntaxCommandException(MessageConstants.strings[~0x7732 & 0x2289]);
            }
            if (args[1].equalsIgnoreCase(StringTableE.strings[0x602f & ~0x7c51])) {
                // Up to one operand: listValues lists every holder with length 2 and one holder's
                // scores with length 3.
                if (args.length > 3) {
                    throw new SyntaxCommandException(MessageConstants.strings[0x349a & 0x1ab]);
                }
                this.listValues(sender, args);
            } else if (args[1].equalsIgnoreCase(KeyTableQ.strings[0x395 & ~0x3e62])) {
                // Holder, objective and amount are required. Any further arguments are read by
                // applyOperation as an entity tag to match.
                if (args.length < 5) {
                    throw new SyntaxCommandException(MessageConstants.strings[~0x4774 & 0x40ab]);
                }
                // Three subcommands share applyOperation, which reads args[1] back to decide
                // whether to set, add or subtract.
                this.applyOperation(sender, args, 2);
            } else if (args[1].equalsIgnoreCase(StringTableE.strings[~0x7e6a & 0xdb5])) {
                if (args.length < 5) {
                    throw new SyntaxCommandException(MessageConstants.strings[0x408e & ~0x4a63]);
                }
                this.applyOperation(sender, args, 2);
            } else if (args[1].equalsIgnoreCase(KeyTableQ.strings[0x13f1 & 0xd99])) {
                if (args.length < 5) {
                    throw new SyntaxCommandException(MessageConstants.strings[0x209f & 0x88d]);
                }
                this.applyOperation(sender, args, 2);
            } else if (args[1].equalsIgnoreCase(MessageConstants.strings[0x60af & 0x48e])) {
                // Holder plus an optional objective, matching assignEntry's two forms.
                if (args.length != 3 && args.length != 4) {
                    throw new SyntaxCommandException(MessageConstants.strings[~0x1770 & 0x4cf]);
                }
                this.assignEntry(sender, args, 2);
            } else if (args[1].equalsIgnoreCase(MessageConstants.strings[~0x3b65 & 0x90])) {
                // Exactly a holder and an objective, both required by addHolder.
                if (args.length != 4) {
                    throw new SyntaxCommandException(MessageConstants.strings[~0x5e2e & 0x50b3]);
                }
                this.addHolder(sender, args, 2);
            } else if (args[1].equalsIgnoreCase(MessageConstants.strings[~0x3769 & 0x30ba])) {
                // Holder, objective and a minimum, plus an optional maximum. checkRange treats a
                // missing maximum as Integer.MAX_VALUE.
                if (args.length != 5 && args.length != 6) {
                    throw new SyntaxCommandException(MessageConstants.strings[0x44d3 & 0x193]);
                }
                this.checkRange(sender, args, 2);
            } else if (args[1].equalsIgnoreCase(MessageConstants.strings[0x10d5 & 0xb94])) {
                // Seven arguments: target holder, target objective, operator, source holder and
                // source objective, at args[2] through args[6].
                if (args.length != 7) {
                    throw new SyntaxCommandException(MessageConstants.strings[~0x5d62 & 0x5995]);
                }
                this.calculate(sender, args, 2);
            } else {
                throw new SyntaxCommandException(MessageConstants.strings[0x5889 & 0x2099]);
            }
        } else if (args[0].equalsIgnoreCase(StringTable.strings[0x35f & ~0x6da5])) {
            if (args.length == 1) {
                throw new SyntaxCommandException(MessageConstants.strings[0x4096 & 0x7b6]);
            }
            if (args[1].equalsIgnoreCase(StringTableE.strings[~0x74d1 & 0x4ef])) {
                // Up to one operand: listMembers lists all teams with length 2 and one team's
                // members with length 3.
                if (args.length > 3) {
                    throw new SyntaxCommandException(MessageConstants.strings[~0x1f60 & 0xb7]);
                }
                this.listMembers(sender, args);
            } else if (args[1].equalsIgnoreCase(KeyTableQ.strings[0x195 & 0x49b7])) {
                // A team name is required. Anything after it becomes the display name in
                // createEntry.
                if (args.length < 3) {
                    throw new SyntaxCommandException(MessageConstants.strings[0x40b9 & ~0x5a67]);
                }
                this.createEntry(sender, args, 2);
            } else if (args[1].equalsIgnoreCase(StringTableE.strings[0x6995 & 0x395])) {
                // Exactly one operand: the team that removeEntry deletes.
                if (args.length != 3) {
                    throw new SyntaxCommandException(MessageConstants.strings[0x1df & 0xb9]);
                }
                this.removeEntry(sender, args);
            } else if (args[1].equalsIgnoreCase(StringTable2.strings[0x6aef & 0xcc])) {
                // Exactly one operand: the team whose members assignAll removes.
                if (args.length != 3) {
                    throw new SyntaxCommandException(MessageConstants.strings[~0x4f65 & 0x19b]);
                }
                this.assignAll(sender, args);
            } else if (args[1].equalsIgnoreCase(StringTableE.strings[0x2338 & 0x578])) {
                // Four or more arguments are accepted, or exactly three when the sender is a
                // player, because requireMatch then adds the sender itself. For example, a
                // non-player sender with three arguments is rejected here.
                if (args.length < 4 && (args.length != 3 || !(sender instanceof PlayerEntity))) {
                    throw new SyntaxCommandException(MessageConstants.strings[0x519b & ~0x7560]);
                }
                this.requireMatch(sender, args, 2);
            } else if (args[1].equalsIgnoreCase(MessageConstants.strings[0x2dc & ~0x7f40])) {
                // Only a non-player with two arguments is rejected. A player with two arguments is
                // handled by checkAndReport using the sender's own name.
                if (args.length < 3 && !(sender instanceof PlayerEntity)) {
                    throw new SyntaxCommandException(MessageConstants.strings[~0x7502 & 0x209f]);
                }
                this.checkAndReport(sender, args, 2);
            } else if (args[1].equalsIgnoreCase(MessageConstants.strings[0xc9e & 0x409f])) {
                // Length 4 (team and property without a value) still reaches setProperty, which
                // answers with the accepted values for that property. Length 5 supplies the value.
                if ((args.length != 4) && (args.length != 5)) {
                    throw new SyntaxCommandException(MessageConstants.strings[0x49f & ~0x7d40]);
                }
                this.setProperty(sender, args, 2);
            } else {
                throw new SyntaxCommandException(MessageConstants.strings[~0x7f60 & 0x60d6]);
            }
        } else {
            // The first word matched none of the three groups.
            throw new SyntaxCommandException(MessageConstants.strings[0x1886 & ~0x3c3c]);
        }
    }

    /**
     * Takes each name from args[index] onward out of its team through leaveTeam. Names are
     * collected into sets of successes and failures, so a name given twice is counted once. The
     * method declares no checked exceptions, so it routes them through sneakyThrow.
     */
    protected void checkAndReport(CommandSender sender, String[] args, int index) {
        try {
            Scoreboard scoreboard = this.getStore();
            Set<String> succeeded = Sets.newHashSet();
            Set<String> failed = Sets.newHashSet();
            // index == args.length means no names follow. A player sender then acts on its own
            // name, obtained through getPlayerChecked.
            if (sender instanceof PlayerEntity && index == args.length) {
                String name = this.getPlayerChecked(sender).getName();
                if (scoreboard.leaveTeam(name)) {
                    succeeded.add(name);
                } else {
                    failed.add(name);
                }
            } else {
                while (index < args.length) {
                    String arg = args[index++];
                    // Arguments starting with this prefix are expanded by getEntities into one or
                    // more entities, and each entity is handled separately.
                    if (arg.startsWith(StringTable2.strings[0x42d5 & 0x3fd6])) {
                        for (Entity entity : this.getEntities(sender, arg)) {
                            // The entity's UUID string is passed through resolveString just as a
                            // plain argument is.
                            String name = this.resolveString(sender, entity.getUniqueId().toString());
                            if (scoreboard.leaveTeam(name)) {
                                succeeded.add(name);
                                continue;
                            }
                            failed.add(name);
                        }
                        continue;
                    }
                    String name = this.resolveString(sender, arg);
                    if (scoreboard.leaveTeam(name)) {
                        succeeded.add(name);
                        continue;
                    }
                    failed.add(name);
                }
            }
            // The affected count and the message are produced only when at least one name
            // succeeded.
            if (!succeeded.isEmpty()) {
                sender.setResultCount(CommandEvent.AFFECTED_ENTITIES, succeeded.size());
                this.notifyOperators(sender, this, MessageConstants.strings[0x2bc & 0x58bf], Integer.valueOf(succeeded.size()), this.joinNice(succeeded.toArray(new String[0])));
            }
            // Failures are raised only after the successful changes have been applied and
            // reported, so a partly failing call still changes the store. For example, two names
            // where leaveTeam returns true for one and false for the other report one success and
            // then throw for one failure.
            if (!failed.isEmpty()) {
                throw new CommandExecutionException(MessageConstants.strings[0x8bd & ~0x6e02], failed.size(), this.joinNice(failed.toArray(new String[0])));
            }
        } catch (Throwable thrown) {
            // Rethrows the original exception unchanged, including a checked
            // CommandExecutionException, to the caller of execute.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Deletes the team named by args[2]. findTeam throws for an unknown name, so removeTeam only
     * receives an existing team.
     */
    protected void removeEntry(CommandSender sender, String[] args) throws CommandExecutionException {
        Scoreboard scoreboard = this.getStore();
        Team team = this.findTeam(args[2]);
        if (team != null) {
            scoreboard.removeTeam(team);
            this.notifyOperators(sender, this, MessageConstants.strings[0x20b7 & 0x11b4], team.getKey());
        }
    }

    /**
     * Creates a team from args[index]. Checks run in this order: not already present, at most 16
     * characters, not empty. A duplicate name is therefore reported before any length problem.
     */
    protected void createEntry(CommandSender sender, String[] args, int index) throws CommandExecutionException {
        String name = args[index++];
        Scoreboard scoreboard = this.getStore();
        if (scoreboard.getTeam(name) != null) {
            throw new CommandExecutionException(MessageConstants.strings[0x2ea & 0x59ab], name);
        }
        if (name.length() > 16) {
            throw new DefaultCommandException(MessageConstants.strings[0x24af & 0xbb], name, 16);
        }
        if (name.length() == 0) {
            throw new SyntaxCommandException(MessageConstants.strings[0x1698 & ~0x3f27]);
        }
        // Remaining arguments form the display name through parseChat. It may be at most 32
        // characters and is set only when non-empty; an empty result leaves setDisplayName
        // uncalled.
        if (args.length > index) {
            String displayName = this.parseChat(sender, args, index).getDisplayName();
            if (displayName.length() > 32) {
                throw new DefaultCommandException(MessageConstants.strings[0x73ac & ~0x7711], displayName, 32);
            }
            if (displayName.length() > 0) {
                scoreboard.createTeam(name).setDisplayName(displayName);
            } else {
                scoreboard.createTeam(name);
            }
        } else {
            scoreboard.createTeam(name);
        }
        this.notifyOperators(sender, this, MessageConstants.strings[~0x7752 & 0x26bd], name);
    }

    /**
     * When args[0] matches the first string, index 2 is a player argument, and for one subcommand
     * index 5 is too. When args[0] matches the second string, only index 2 is. Any other first
     * word has no player arguments. The args.length > 1 guard keeps args[1] from being read on a
     * single-word command.
     */
    @Override
    public boolean isPlayerArg(String[] args, int index) {
        return !args[0].equalsIgnoreCase(StringTable2.strings[0x213f & 0x39f]) ? args[0].equalsIgnoreCase(StringTable.strings[0x12da & 0x225b]) && index == 2 : (args.length > 1 && args[1].equalsIgnoreCase(MessageConstants.strings[~0x7969 & 0x40d5]) ? index == 2 || index == 5 : index == 2);
    }

    /**
     * Always reads the scoreboard of the world for dimension 0 from the running server, so every
     * handler works on the same store.
     */
    protected Scoreboard getStore() {
        return GameServer.getInstance().getWorldByDimension(0).getScoreboard();
    }

    /**
     * Suggests candidates for the last argument. args.length is one more than the index being
     * typed, so args.length == 3 completes args[2]. Returns null wherever no rule applies,
     * including every position beyond those handled.
     */
    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        // First word: one of the three group names.
        if (args.length == 1) {
            return this.getMatchingArgs(args, MessageConstants.strings[0x41c3 & 0x30a3], StringTable2.strings[0x619f & ~0x72c0], StringTable.strings[0x425e & ~0x5525]);
        }
        if (args[0].equalsIgnoreCase(MessageConstants.strings[0x93 & 0x983])) {
            if (args.length == 2) {
                return this.getMatchingArgs(args, StringTableE.strings[0x82e & ~0x39c1], KeyTableQ.strings[0xd95 & 0x7197], StringTableE.strings[0x47b7 & 0x19d5], MessageConstants.strings[0x18f & 0x6497]);
            }
            // Criterion names are offered at args[3], the position where createTypedEntry reads
            // its criterion.
            if (args[1].equalsIgnoreCase(KeyTableQ.strings[0x195 & 0x1b5])) {
                if (args.length == 4) {
                    return this.getMatchingNames(args, Criterion.BY_NAME.keySet());
                }
            } else if (args[1].equalsIgnoreCase(StringTableE.strings[0x7d5 & 0x99f])) {
                // Offers all objective names, read-only included, because the matching handler
                // calls findEntry with false.
                if (args.length == 3) {
                    return this.getMatchingNames(args, this.listNames(false));
                }
            } else if (args[1].equalsIgnoreCase(MessageConstants.strings[~0x2f70 & 0x97])) {
                // Offers slot names at args[2], then objectives at args[3].
                if (args.length == 3) {
                    return this.getMatchingNames(args, Scoreboard.getSlotNames());
                }
                if (args.length == 4) {
                    return this.getMatchingNames(args, this.listNames(false));
                }
            }
        } else if (args[0].equalsIgnoreCase(StringTable2.strings[0x315f & 0x59f])) {
            if (args.length == 2) {
                return this.getMatchingArgs(args, KeyTableQ.strings[0x25b1 & 0x41db], KeyTableQ.strings[~0x7662 & 0x3b7], StringTableE.strings[~0x7e2a & 0x1995], MessageConstants.strings[0xece & 0x109f], StringTableE.strings[0x2b6e & ~0x3fd1], MessageConstants.strings[0x20b0 & 0x690], MessageConstants.strings[0x1496 & 0xad3], MessageConstants.strings[0x8bc & 0x6094]);
            }
            // The four subcommands tested here share one rule, handled in the else branch: online
            // player names at args[2] and only writable objectives at args[3].
            if (!args[1].equalsIgnoreCase(KeyTableQ.strings[0x25b1 & ~0x7e64]) && !args[1].equalsIgnoreCase(KeyTableQ.strings[0x197 & 0x1b5]) && !args[1].equalsIgnoreCase(StringTableE.strings[0x21bd & ~0x6e68]) && !args[1].equalsIgnoreCase(MessageConstants.strings[0x40df & 0x4ae])) {
                // Player names first, then only objectives of type TRIGGER, the same objectives
                // addHolder accepts.
                if (args[1].equalsIgnoreCase(MessageConstants.strings[0x10b0 & 0x990])) {
                    if (args.length == 3) {
                        return this.getMatchingNames(args, GameServer.getInstance().getOnlinePlayerNames());
                    }
                    if (args.length == 4) {
                        return this.getMatchingNames(args, this.listTriggerNames());
                    }
                } else if (!args[1].equalsIgnoreCase(StringTableE.strings[0x2c2e & ~0x2d51]) && !args[1].equalsIgnoreCase(MessageConstants.strings[0x15da & 0x896])) {
                    // Longest form: holders, writable objectives, one of nine fixed words at
                    // args[4], then players and all objectives for the second holder and
                    // objective.
                    if (args[1].equalsIgnoreCase(MessageConstants.strings[0x5195 & 0x49c])) {
                        if (args.length == 3) {
                            return this.getMatchingNames(args, this.getStore().getScoreHolders());
                        }
                        if (args.length == 4) {
                            return this.getMatchingNames(args, this.listNames(true));
                        }
                        if (args.length == 5) {
                            return this.getMatchingArgs(args, MessageConstants.strings[0xf8 & ~0x7225], MessageConstants.strings[0x8d9 & 0x14df], MessageConstants.strings[0x21de & 0xeda], MessageConstants.strings[0x70db & 0x1db], MessageConstants.strings[~0x5f22 & 0x19dc], KeyTableQ.strings[~0x39e9 & 0x2036], MessageConstants.strings[0x24dd & 0x2fd], MessageConstants.strings[0x42fe & ~0x7a21], MessageConstants.strings[~0x6b20 & 0x40df]);
                        }
                        if (args.length == 6) {
                            return this.getMatchingNames(args, GameServer.getInstance().getOnlinePlayerNames());
                        }
                        if (args.length == 7) {
                            return this.getMatchingNames(args, this.listNames(false));
                        }
                    }
                } else {
                    // Both subcommands suggest existing score holders at args[2], but only the
                    // second one also offers objectives at args[3].
                    if (args.length == 3) {
                        return this.getMatchingNames(args, this.getStore().getScoreHolders());
                    }
                    if (args.length == 4 && args[1].equalsIgnoreCase(MessageConstants.strings[0x4192 & 0x2d6])) {
                        return this.getMatchingNames(args, this.listNames(false));
                    }
                }
            } else {
                if (args.length == 3) {
                    return this.getMatchingNames(args, GameServer.getInstance().getOnlinePlayerNames());
                }
                if (args.length == 4) {
                    return this.getMatchingNames(args, this.listNames(true));
                }
            }
        } else if (args[0].equalsIgnoreCase(StringTable.strings[0x6db & 0x335e])) {
            if (args.length == 2) {
                return this.getMatchingArgs(args, KeyTableQ.strings[0x2595 & 0x3b5], StringTableE.strings[~0x2e62 & 0x195], StringTableE.strings[0x2139 & 0x33e], MessageConstants.strings[0x20bd & ~0x6963], StringTable2.strings[~0x3f02 & 0xce], StringTableE.strings[0x552e & 0x3e], MessageConstants.strings[0x489e & 0x9e]);
            }
            // Team names at args[2]; every later position offers online player names, since any
            // number of players may follow.
            if (args[1].equalsIgnoreCase(StringTableE.strings[0x11b8 & 0x4138])) {
                if (args.length == 3) {
                    return this.getMatchingNames(args, this.getStore().getTeamNames());
                }
                return this.getMatchingNames(args, GameServer.getInstance().getOnlinePlayerNames());
            }
            // Every position after the subcommand offers online player names.
            if (args[1].equalsIgnoreCase(MessageConstants.strings[0x99c & ~0x5f41])) {
                return this.getMatchingNames(args, GameServer.getInstance().getOnlinePlayerNames());
            }
            // These three subcommands take only a team name, offered at args[2] in the else
            // branch.
            if (!args[1].equalsIgnoreCase(StringTable2.strings[0x23dc & 0x8cc]) && !args[1].equalsIgnoreCase(StringTableE.strings[0x106e & ~0x39c0]) && !args[1].equalsIgnoreCase(StringTableE.strings[0x5395 & 0x59f])) {
                if (args[1].equalsIgnoreCase(MessageConstants.strings[~0x7d21 & 0x99e])) {
                    if (args.length == 3) {
                        return this.getMatchingNames(args, this.getStore().getTeamNames());
                    }
                    if (args.length == 4) {
                        // Offers the property names that setProperty accepts.
                        return this.getMatchingArgs(args, KeyTableQ.strings[~0x7ac2 & 0x13bb], MessageConstants.strings[0xcee & 0xaf], MessageConstants.strings[0x4af & ~0x5f10], MessageConstants.strings[0x28fc & 0x15b3], MessageConstants.strings[~0x3344 & 0x2b1]);
                    }
                    if (args.length == 5) {
                        // Color values come from ChatFormat.getValidValues(true, false), the same
                        // call setProperty uses in its error message.
                        if (args[3].equalsIgnoreCase(KeyTableQ.strings[0x13b & 0xdb9])) {
                            return this.getMatchingNames(args, ChatFormat.getValidValues(true, false));
                        }
                        // Both visibility properties offer Category names.
                        if (args[3].equalsIgnoreCase(MessageConstants.strings[0x20f0 & ~0x7647]) || args[3].equalsIgnoreCase(MessageConstants.strings[~0x1e4c & 0xab1])) {
                            return this.getMatchingArgs(args, Category.getNames());
                        }
                        // The two boolean-style properties offer the same two fixed literals that
                        // setProperty compares against.
                        if (args[3].equalsIgnoreCase(MessageConstants.strings[0x6ae & 0x61ae]) || args[3].equalsIgnoreCase(MessageConstants.strings[0x19ff & 0x22af])) {
                            return this.getMatchingArgs(args, StringTable2.strings[~0x7881 & 0x49ef], StringTable2.strings[0xd6a & ~0x3e84]);
                        }
                    }
                }
            } else if (args.length == 3) {
                return this.getMatchingNames(args, this.getStore().getTeamNames());
            }
        }
        return null;
    }

    /**
     * Never returns null: an unknown name throws, so callers can use the result directly.
     */
    protected Team findTeam(String name) throws CommandExecutionException {
        Scoreboard scoreboard = this.getStore();
        Team team = scoreboard.getTeam(name);
        if (team == null) {
            throw new CommandExecutionException(MessageConstants.strings[0xaac & 0x70e4], name);
        }
        return team;
    }

    // Runs the command once for every score holder in place of the matched argument.
    private boolean executeForEachMatch(CommandSender sender, String[] args) {
        // Looks for the expansion token at player-argument positions and, when found, runs execute
        // once per score holder with the token replaced, returning true. Returns false when no
        // position holds the token.
        try {
            int matchIndex = -1;
            // Only positions that isPlayerArg accepts are checked, and the text must equal the
            // token exactly, with case significant.
            for (int argIndex = 0; argIndex < args.length; ++argIndex) {
                if (!this.isPlayerArg(args, argIndex) || !StringTable2.strings[0x36fa & ~0x3d05].equals(args[argIndex])) continue;
                // Only one position can be expanded per command, so a second match is rejected.
                if (matchIndex >= 0) {
                    throw new CommandExecutionException(MessageConstants.strings[~0x775a & 0x22e2]);
                }
                matchIndex = argIndex;
            }
            if (matchIndex < 0) {
                return false;
            }
            // Iterates a copy of the holder names, so handlers that add or remove scores during
            // the loop do not change the sequence being walked.
            List<String> holders = Lists.newArrayList(this.getStore().getScoreHolders());
            String original = args[matchIndex];
            List<String> succeeded = Lists.newArrayList();
            for (String holder : holders) {
                // Writes into the caller's array, so the recursive execute sees a plain holder
                // name at that position.
                args[matchIndex] = holder;
                try {
                    this.execute(sender, args);
                    succeeded.add(holder);
                }
                catch (CommandExecutionException exception) {
                    // A failure for one holder is shown to the sender in red and the loop
                    // continues with the next holder.
                    FormattedText message = new FormattedText(exception.getMessage(), exception.getArguments());
                    message.getStyle().setColor(ChatFormat.RED);
                    sender.sendMessage(message);
                }
            }
            // Puts the token back so the caller's array ends the call as it began.
            args[matchIndex] = original;
            sender.setResultCount(CommandEvent.AFFECTED_ENTITIES, succeeded.size());
            // Zero successes, including a store with no score holders at all, count as an error
            // after the result count of 0 has been recorded.
            if (succeeded.size() == 0) {
                throw new SyntaxCommandException(MessageConstants.strings[0x68a1 & ~0x7e52]);
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends a dark-green header with the objective count, then one line per objective with its
     * name, display name and criterion name. An empty store throws instead.
     */
    protected void listAll(CommandSender sender) throws CommandExecutionException {
        Scoreboard scoreboard = this.getStore();
        Collection<Objective> objectives = scoreboard.getObjectives();
        if (objectives.size() <= 0) {
            throw new CommandExecutionException(MessageConstants.strings[0xc3 & 0x42c1]);
        }
        FormattedText header = new FormattedText(MessageConstants.strings[0x58ea & ~0x7c3d], objectives.size());
        header.getStyle().setColor(ChatFormat.DARK_GREEN);
        sender.sendMessage(header);
        for (Objective objective : objectives) {
            sender.sendMessage(new FormattedText(MessageConstants.strings[0x8cb & ~0x7f3c], objective.getName(), objective.getDisplayName(), objective.getType().getName()));
        }
    }

    /**
     * Removes the objective named by name. Read-only objectives may be removed because findEntry
     * receives false.
     */
    protected void unsetEntry(CommandSender sender, String name) throws CommandExecutionException {
        Scoreboard scoreboard = this.getStore();
        Objective objective = this.findEntry(name, false);
        scoreboard.removeObjective(objective);
        this.notifyOperators(sender, this, MessageConstants.strings[0x2c4 & 0x5e2], name);
    }

    /**
     * Puts an objective into, or empties, a display slot. args[index] is the slot name and
     * optional args[index+1] is the objective.
     */
    protected void setSlot(CommandSender sender, String[] args, int index) throws CommandExecutionException {
        Scoreboard scoreboard = this.getStore();
        String slotName = args[index++];
        int slot = Scoreboard.getSlotIndex(slotName);
        Objective objective = null;
        // Only the four-argument form names an objective. With three arguments objective stays
        // null, null is stored for the slot, and the shorter message is sent.
        if (args.length == 4) {
            objective = this.findEntry(args[index], false);
        }
        // getSlotIndex returns a negative number for an unknown slot name. Because the objective
        // lookup runs first, an unknown objective is reported before a bad slot.
        if (slot < 0) {
            throw new CommandExecutionException(MessageConstants.strings[0x40de & ~0x7d1b], slotName);
        }
        scoreboard.setObjectiveInSlot(slot, objective);
        if (objective != null) {
            this.notifyOperators(sender, this, MessageConstants.strings[0x1c5 & ~0x7f02], Scoreboard.getSlotName(slot), objective.getName());
        } else {
            this.notifyOperators(sender, this, MessageConstants.strings[~0x2c39 & 0x24d6], Scoreboard.getSlotName(slot));
        }
    }

    /**
     * Looks up an objective by name and throws if it is absent. When rejectReadOnly is true, an
     * objective whose criterion is read-only is also refused. applyOperation and the target side
     * of calculate pass true; all other callers pass false.
     */
    protected Objective findEntry(String name, boolean rejectReadOnly) throws CommandExecutionException {
        Objective objective = this.getStore().getObjective(name);
        if (objective == null) {
            throw new CommandExecutionException(MessageConstants.strings[0x20e2 & 0x19ba], name);
        }
        if (rejectReadOnly && objective.getType().isReadOnly()) {
            throw new CommandExecutionException(MessageConstants.strings[0x1a7 & ~0x670c], name);
        }
        return objective;
    }

    /**
     * Unlocks one holder's score on a TRIGGER objective. The holder comes from getNameOrSelf and
     * may be at most 40 characters.
     */
    protected void addHolder(CommandSender sender, String[] args, int index) throws CommandExecutionException {
        Scoreboard scoreboard = this.getStore();
        String holder = this.getNameOrSelf(sender, args[index++]);
        if (holder.length() > 40) {
            throw new DefaultCommandException(MessageConstants.strings[0xce & 0x51fc], holder, 40);
        }
        Objective objective = this.findEntry(args[index], false);
        // Only TRIGGER objectives can be used here; any other type is refused with the objective's
        // name.
        if (objective.getType() != Criterion.TRIGGER) {
            throw new CommandExecutionException(MessageConstants.strings[~0x7d2d & 0x4d6], objective.getName());
        }
        // getOrCreateScore creates the score when it is missing, so the holder needs no score
        // beforehand.
        scoreboard.getOrCreateScore(holder, objective).setLocked(false);
        this.notifyOperators(sender, this, MessageConstants.strings[0x19f3 & 0x4d3], objective.getName(), holder);
    }

    /**
     * Creates an objective from a name at args[index] and a criterion at args[index+1]. The
     * criterion is validated first, then the name is checked for a duplicate, a length over 16 and
     * emptiness, in that order.
     */
    protected void createTypedEntry(CommandSender sender, String[] args, int index) throws CommandExecutionException {
        String name = args[index++];
        String criterionName = args[index++];
        Scoreboard scoreboard = this.getStore();
        // Criterion.BY_NAME maps criterion names to criteria; an unknown name returns null and is
        // reported as a syntax error.
        Criterion criterion = Criterion.BY_NAME.get(criterionName);
        if (criterion == null) {
            throw new SyntaxCommandException(MessageConstants.strings[~0x3f58 & 0xca5], criterionName);
        }
        if (scoreboard.getObjective(name) != null) {
            throw new CommandExecutionException(MessageConstants.strings[0xb6 & 0x6a6], name);
        }
        if (name.length() > 16) {
            throw new DefaultCommandException(MessageConstants.strings[0x20a7 & ~0x7150], name, 16);
        }
        if (name.length() == 0) {
            throw new SyntaxCommandException(MessageConstants.strings[~0x7e7a & 0x7aaf]);
        }
        // Remaining arguments form the display name through parseChat, limited to 32 characters
        // and set only when non-empty, as in createEntry.
        if (args.length > index) {
            String displayName = this.parseChat(sender, args, index).getDisplayName();
            if (displayName.length() > 32) {
                throw new DefaultCommandException(MessageConstants.strings[0x4a8 & 0x8e9], displayName, 32);
            }
            if (displayName.length() > 0) {
                scoreboard.addObjective(name, criterion).setDisplayName(displayName);
            } else {
                scoreboard.addObjective(name, criterion);
            }
        } else {
            scoreboard.addObjective(name, criterion);
        }
        this.notifyOperators(sender, this, MessageConstants.strings[~0x4e10 & 0xa9], name);
    }

    /**
     * Sets, adds to or subtracts from one holder's score. Operands start at args[index] (holder),
     * then objective, then amount, and optional trailing arguments form an entity tag to match.
     */
    protected void applyOperation(CommandSender sender, String[] args, int index) throws CommandExecutionException {
        // The operation word is the subcommand itself, args[1] when called with index 2.
        String operation = args[index - 1];
        // Keeps the raw holder argument, because the tag check needs the argument as typed rather
        // than the resolved name.
        int holderIndex = index;
        String holder = this.resolveString(sender, args[index++]);
        if (holder.length() > 40) {
            throw new DefaultCommandException(MessageConstants.strings[0x13cc & ~0x7712], holder, 40);
        }
        Objective objective = this.findEntry(args[index++], true);
        // One operation accepts any int. The others parse through parseIntMin with 0 as its second
        // argument.
        int amount = operation.equalsIgnoreCase(KeyTableQ.strings[~0x4e46 & 0x395]) ? this.parseInt(args[index++]) : this.parseIntMin(args[index++], 0);
        // Arguments beyond the amount are joined and parsed as an SNBT compound. With length 5 and
        // index 2, index is 5 after the amount, so no tag check runs; length 6 or more makes the
        // check run.
        if (args.length > index) {
            Entity entity = this.getEntity(sender, args[holderIndex]);
            try {
                CompoundTag expected = SnbtParser.parseCompound(this.joinArgs(args, index));
                CompoundTag actual = new CompoundTag();
                // The entity's current data is written into an empty tag so the two tags can be
                // compared.
                entity.writeToNBT(actual);
                // A mismatch stops the command before the score changes.
                if (!ProfileNbt.compareTags(expected, actual, true)) {
                    throw new CommandExecutionException(MessageConstants.strings[0x2acd & ~0x7f32], holder);
                }
            }
            catch (TagException exception) {
                // An unparsable tag is reported with the parser's message.
                throw new CommandExecutionException(MessageConstants.strings[~0x6f31 & 0x41ee], exception.getMessage());
            }
        }
        // The score is fetched only after every check has passed, creating it if missing.
        ScoreEntry score = this.getStore().getOrCreateScore(holder, objective);
        // One word sets the score, a second adds, and any other operation word (the third
        // subcommand routed here) subtracts.
        if (operation.equalsIgnoreCase(KeyTableQ.strings[0x3391 & 0x195])) {
            score.setScore(amount);
        } else if (operation.equalsIgnoreCase(KeyTableQ.strings[0x119d & ~0x7c28])) {
            score.increaseScore(amount);
        } else {
            score.decreaseScore(amount);
        }
        this.notifyOperators(sender, this, MessageConstants.strings[~0x7730 & 0x3ff], objective.getName(), holder, score.getScore());
    }

    /**
     * Puts each name from args[index+1] onward into the team named by args[index] through
     * joinTeam, with the same sender fallback, entity expansion and success/failure reporting as
     * checkAndReport.
     */
    protected void requireMatch(CommandSender sender, String[] args, int index) {
        try {
            Scoreboard scoreboard = this.getStore();
            // The team name is not looked up through findTeam; each joinTeam result alone decides
            // whether a name counts as a success or a failure.
            String teamName = args[index++];
            Set<String> succeeded = Sets.newHashSet();
            Set<String> failed = Sets.newHashSet();
            // After the team name is consumed, index == args.length means no names follow, so a
            // player sender adds itself.
            if (sender instanceof PlayerEntity && index == args.length) {
                String name = this.getPlayerChecked(sender).getName();
                if (scoreboard.joinTeam(name, teamName)) {
                    succeeded.add(name);
                } else {
                    failed.add(name);
                }
            } else {
                while (index < args.length) {
                    String arg = args[index++];
                    // Arguments with this prefix expand to every entity getEntities returns, each
                    // joined separately.
                    if (arg.startsWith(StringTable2.strings[0x2dc & ~0x7d28])) {
                        for (Entity entity : this.getEntities(sender, arg)) {
                            String name = this.resolveString(sender, entity.getUniqueId().toString());
                            if (scoreboard.joinTeam(name, teamName)) {
                                succeeded.add(name);
                                continue;
                            }
                            failed.add(name);
                        }
                        continue;
                    }
                    String name = this.resolveString(sender, arg);
                    if (scoreboard.joinTeam(name, teamName)) {
                        succeeded.add(name);
                        continue;
                    }
                    failed.add(name);
                }
            }
            // Successes are applied and reported before any failure is thrown.
            if (!succeeded.isEmpty()) {
                sender.setResultCount(CommandEvent.AFFECTED_ENTITIES, succeeded.size());
                this.notifyOperators(sender, this, MessageConstants.strings[0xfa & ~0x3b44], Integer.valueOf(succeeded.size()), teamName, this.joinNice(succeeded.toArray(new String[0])));
            }
            if (!failed.isEmpty()) {
                // The exception carries the failure count, team name and joined names.
                throw new CommandExecutionException(MessageConstants.strings[0x34bb & 0x2bf], failed.size(), teamName, this.joinNice(failed.toArray(new String[0])));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Collects only objectives whose type is Criterion.TRIGGER, used for completion where
     * addHolder expects such an objective.
     */
    protected List<String> listTriggerNames() {
        Collection<Objective> objectives = this.getStore().getObjectives();
        List<String> names = Lists.newArrayList();
        for (Objective objective : objectives) {
            if (objective.getType() != Criterion.TRIGGER) continue;
            names.add(objective.getName());
        }
        return names;
    }

    /**
     * Changes one team property. args[index] is the team, args[index+1] the property, and optional
     * args[index+2] the value.
     */
    protected void setProperty(CommandSender sender, String[] args, int index) throws CommandExecutionException {
        Team team = this.findTeam(args[index++]);
        if (team != null) {
            // The property is lowercased here and later compared with equalsIgnoreCase.
            String property = args[index++].toLowerCase();
            // Five property names are accepted; anything else is a syntax error before the value
            // is examined.
            if (!property.equalsIgnoreCase(KeyTableQ.strings[0x53d & 0x19b9]) && !property.equalsIgnoreCase(MessageConstants.strings[0x18af & 0x40ae]) && !property.equalsIgnoreCase(MessageConstants.strings[0x12bf & 0x8ef]) && !property.equalsIgnoreCase(MessageConstants.strings[~0x770f & 0x64b0]) && !property.equalsIgnoreCase(MessageConstants.strings[0xb9 & 0x50b3])) {
                throw new SyntaxCommandException(MessageConstants.strings[0x4aff & 0x9f]);
            }
            // Without a value, the command fails with a message listing what the property accepts,
            // or a plain usage error as the last case.
            if (args.length == 4) {
                if (property.equalsIgnoreCase(KeyTableQ.strings[0x13b & 0x1bfd])) {
                    throw new SyntaxCommandException(MessageConstants.strings[0x10b3 & ~0x750d], property, this.joinCollection(ChatFormat.getValidValues(true, false)));
                }
                if (property.equalsIgnoreCase(MessageConstants.strings[0x10ee & ~0x7b41]) || property.equalsIgnoreCase(MessageConstants.strings[~0x7e40 & 0x14af])) {
                    throw new SyntaxCommandException(MessageConstants.strings[0x1b7 & 0x32ba], property, this.joinCollection(Arrays.asList(StringTable2.strings[~0x7a91 & 0x17e], StringTable2.strings[0x17a & 0x176e])));
                }
                if (property.equalsIgnoreCase(MessageConstants.strings[0x8f0 & 0x5b5]) || property.equalsIgnoreCase(MessageConstants.strings[~0x7d42 & 0x40b1])) {
                    throw new SyntaxCommandException(MessageConstants.strings[0x38ba & 0x6f7], property, this.joinNice(Category.getNames()));
                }
                throw new SyntaxCommandException(MessageConstants.strings[0x49f & 0x589f]);
            }
            String value = args[index];
            // The value must name a ChatFormat entry that is a color rather than a style. The
            // team's prefix becomes that color's code and its suffix the reset code.
            if (property.equalsIgnoreCase(KeyTableQ.strings[~0x76c6 & 0x3779])) {
                ChatFormat color = ChatFormat.getValueByName(value);
                if (color == null || color.isStyle()) {
                    throw new SyntaxCommandException(MessageConstants.strings[~0x730d & 0x60ba], property, this.joinCollection(ChatFormat.getValidValues(true, false)));
                }
                team.setColor(color);
                team.setPrefix(color.toString());
                team.setSuffix(ChatFormat.RESET.toString());
            } else if (property.equalsIgnoreCase(MessageConstants.strings[0xae & ~0x5d41])) {
                // Only two literals are accepted. The setter receives true exactly when the value
                // equals the first of them, ignoring case.
                if (value.equalsIgnoreCase(StringTable2.strings[~0x4c91 & 0x1ef]) || value.equalsIgnoreCase(StringTable2.strings[~0x7e95 & 0x737a])) {
                    team.setFriendlyFire(value.equalsIgnoreCase(StringTable2.strings[0x16e & ~0x5e01]));
                } else {
                    throw new SyntaxCommandException(MessageConstants.strings[~0x5349 & 0x10ba], property, this.joinCollection(Arrays.asList(StringTable2.strings[~0x2e90 & 0x57e], StringTable2.strings[0x157b & ~0x5495])));
                }
            } else if (property.equalsIgnoreCase(MessageConstants.strings[0x13af & 0x40af])) {
                if (value.equalsIgnoreCase(StringTable2.strings[~0x6e11 & 0x4d6e]) || value.equalsIgnoreCase(StringTable2.strings[~0x3e95 & 0x136e])) {
                    team.setSeeInvisible(value.equalsIgnoreCase(StringTable2.strings[~0x5c90 & 0x49ee]));
                } else {
                    throw new SyntaxCommandException(MessageConstants.strings[0x8b2 & 0xb2], property, this.joinCollection(Arrays.asList(StringTable2.strings[0x36e & 0x29fe], StringTable2.strings[0x416e & ~0x5695])));
                }
            } else if (property.equalsIgnoreCase(MessageConstants.strings[0x40f1 & ~0x6b43])) {
                // Category.fromName returns null for an unknown name, which is reported with the
                // list of valid names.
                Category visibility = Category.fromName(value);
                if (visibility == null) {
                    throw new SyntaxCommandException(MessageConstants.strings[0x10b6 & 0x2eb2], property, this.joinNice(Category.getNames()));
                }
                team.setNameTagVisibility(visibility);
            } else if (property.equalsIgnoreCase(MessageConstants.strings[~0x7b48 & 0x12b1])) {
                Category visibility = Category.fromName(value);
                if (visibility == null) {
                    throw new SyntaxCommandException(MessageConstants.strings[~0x4b0d & 0x9b2], property, this.joinNice(Category.getNames()));
                }
                team.setDeathMessageVisibility(visibility);
            }
            // Reached only after one of the five property branches has set a value, since any
            // other property was rejected earlier.
            this.notifyOperators(sender, this, MessageConstants.strings[0x34bb & 0xaf3], property, team.getKey(), value);
        }
    }

    @Override
    public String getDescription(CommandSender sender) {
        return MessageConstants.strings[0x25cb & 0x10a2];
    }

    /**
     * Tests one holder's existing score against an inclusive range. Operands are holder,
     * objective, minimum and optional maximum, starting at args[index].
     */
    protected void checkRange(CommandSender sender, String[] args, int index) throws CommandExecutionException {
        Scoreboard scoreboard = this.getStore();
        String holder = this.resolveString(sender, args[index++]);
        if (holder.length() > 40) {
            throw new DefaultCommandException(MessageConstants.strings[0x4cc & 0x69ce], holder, 40);
        }
        Objective objective = this.findEntry(args[index++], false);
        // The holder must already have a score; no score is created for the test.
        if (!scoreboard.hasScore(holder, objective)) {
            throw new CommandExecutionException(MessageConstants.strings[0x1d4 & 0x10d5], objective.getName(), holder);
        }
        // A particular literal leaves the lower bound open as Integer.MIN_VALUE.
        int min = args[index].equals(StringTable2.strings[~0x1501 & 0x2fa]) ? Integer.MIN_VALUE : this.parseInt(args[index]);
        // ++index moves to the maximum. With length 5 and index 2, index becomes 5, which is not <
        // 5, so max is Integer.MAX_VALUE. With length 6, args[5] is parsed through parseIntMin
        // with min as its second argument, unless it is the open-bound literal.
        int max = ++index < args.length && !args[index].equals(StringTable2.strings[0x3fa & 0x36fb]) ? this.parseIntMin(args[index], min) : Integer.MAX_VALUE;
        ScoreEntry score = scoreboard.getOrCreateScore(holder, objective);
        // Both ends are inclusive: with min 3 and max 5, scores 3, 4 and 5 pass, and 6 throws.
        if (score.getScore() >= min && score.getScore() <= max) {
            this.notifyOperators(sender, this, MessageConstants.strings[~0x7f0a & 0x1dd], score.getScore(), min, max);
            return;
        }
        throw new CommandExecutionException(MessageConstants.strings[0xde & ~0x7e09], score.getScore(), min, max);
    }

    @Override
    public String getUsage() {
        return KeyTableQ.strings[~0x5eb1 & 0x41f4];
    }

    /**
     * Removes every member from the team named by args[2]. Any checked exception is rethrown
     * through sneakyThrow.
     */
    protected void assignAll(CommandSender sender, String[] args) {
        try {
            Scoreboard scoreboard = this.getStore();
            Team team = this.findTeam(args[2]);
            if (team != null) {
                // Works on a copy of the member names, because each removeMemberFromTeam call
                // changes the team while the loop runs.
                Collection<String> members = Lists.newArrayList(team.groupNames());
                // The count is recorded before the empty check, so an empty team records 0 and
                // then throws.
                sender.setResultCount(CommandEvent.AFFECTED_ENTITIES, members.size());
                if (members.isEmpty()) {
                    throw new CommandExecutionException(MessageConstants.strings[0x20be & 0x40be], team.getKey());
                }
                for (String member : members) {
                    scoreboard.removeMemberFromTeam(member, team);
                }
                this.notifyOperators(sender, this, MessageConstants.strings[0x11ff & ~0x7b40], members.size(), team.getKey());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Combines two scores. args[index] to args[index+4] are target holder, target objective
     * (writable), operator, source holder and source objective.
     */
    protected void calculate(CommandSender sender, String[] args, int index) throws CommandExecutionException {
        Scoreboard scoreboard = this.getStore();
        String targetHolder = this.resolveString(sender, args[index++]);
        Objective targetObjective = this.findEntry(args[index++], true);
        String operation = args[index++];
        String sourceHolder = this.resolveString(sender, args[index++]);
        Objective sourceObjective = this.findEntry(args[index], false);
        // The length limits are checked only after both objectives have been found, so an unknown
        // objective is reported first.
        if (targetHolder.length() > 40) {
            throw new DefaultCommandException(MessageConstants.strings[0x20cc & 0x44dc], targetHolder, 40);
        }
        if (sourceHolder.length() > 40) {
            throw new DefaultCommandException(MessageConstants.strings[0xcc & 0x30ef], sourceHolder, 40);
        }
        // The target score is created if missing, and this happens before the source is checked.
        ScoreEntry target = scoreboard.getOrCreateScore(targetHolder, targetObjective);
        // The source must already exist; it is never created by this method.
        if (!scoreboard.hasScore(sourceHolder, sourceObjective)) {
            throw new CommandExecutionException(MessageConstants.strings[0xad7 & 0x24ff], sourceObjective.getName(), sourceHolder);
        }
        ScoreEntry source = scoreboard.getOrCreateScore(sourceHolder, sourceObjective);
        if (operation.equals(MessageConstants.strings[0x10d8 & 0xd8])) {
            // Addition, subtraction and multiplication use plain int arithmetic, so results
            // outside the int range wrap around.
            target.setScore(target.getScore() + source.getScore());
        } else if (operation.equals(MessageConstants.strings[0x50d9 & ~0x5b22])) {
            target.setScore(target.getScore() - source.getScore());
        } else if (operation.equals(MessageConstants.strings[0x5da & 0x2afa])) {
            target.setScore(target.getScore() * source.getScore());
        } else if (operation.equals(MessageConstants.strings[0x1db & ~0x5124])) {
            // A zero source leaves the target unchanged. Java division truncates toward zero: a
            // target of -7 and source of 2 give -3.
            if (source.getScore() != 0) {
                target.setScore(target.getScore() / source.getScore());
            }
        } else if (operation.equals(MessageConstants.strings[0x40de & 0x20fc])) {
            if (source.getScore() != 0) {
                // The remainder takes the sign of the target: -7 and 2 give -1. A zero source
                // leaves the target unchanged.
                target.setScore(target.getScore() % source.getScore());
            }
        } else if (operation.equals(KeyTableQ.strings[~0x6ce9 & 0x16])) {
            target.setScore(source.getScore());
        } else if (operation.equals(MessageConstants.strings[0x60fd & 0x14dd])) {
            target.setScore(Math.min(target.getScore(), source.getScore()));
        } else if (operation.equals(MessageConstants.strings[0x68de & 0x7fe])) {
            target.setScore(Math.max(target.getScore(), source.getScore()));
        } else if (operation.equals(MessageConstants.strings[0x28df & 0x2df])) {
            // Swaps the two scores, saving the old target value before it is overwritten.
            int previous = target.getScore();
            target.setScore(source.getScore());
            source.setScore(previous);
        } else {
            // Any other operator is rejected, and nothing has changed unless the target score was
            // just created.
            throw new CommandExecutionException(MessageConstants.strings[~0x550e & 0x41e0], operation);
        }
        this.notifyOperators(sender, this, MessageConstants.strings[0x10ef & 0x4bf1]);
    }

    /**
     * With a team name at args[2], lists that team's members; otherwise lists every team with its
     * key, display name and member count.
     */
    protected void listMembers(CommandSender sender, String[] args) throws CommandExecutionException {
        Scoreboard scoreboard = this.getStore();
        if (args.length > 2) {
            Team team = this.findTeam(args[2]);
            if (team == null) {
                return;
            }
            Collection<String> members = team.groupNames();
            // The count is recorded before the empty check, so an empty team records 0 and then
            // throws.
            sender.setResultCount(CommandEvent.QUERY_RESULT, members.size());
            if (members.size() <= 0) {
                throw new CommandExecutionException(MessageConstants.strings[0xb7 & ~0x6f42], team.getKey());
            }
            FormattedText header = new FormattedText(MessageConstants.strings[0x63be & 0x18b6], members.size(), team.getKey());
            header.getStyle().setColor(ChatFormat.DARK_GREEN);
            sender.sendMessage(header);
            sender.sendMessage(new TextNode(this.joinNice(members.toArray())));
        } else {
            Collection<Team> teams = scoreboard.getTeams();
            // Records the number of teams, including 0, before an empty store throws.
            sender.setResultCount(CommandEvent.QUERY_RESULT, teams.size());
            if (teams.size() <= 0) {
                throw new CommandExecutionException(MessageConstants.strings[0x6b7 & ~0x700]);
            }
            FormattedText header = new FormattedText(MessageConstants.strings[0x24ba & ~0x2d43], teams.size());
            header.getStyle().setColor(ChatFormat.DARK_GREEN);
            sender.sendMessage(header);
            for (Team team : teams) {
                sender.sendMessage(new FormattedText(MessageConstants.strings[0x14b9 & 0x42f9], team.getKey(), team.getDisplayName(), team.groupNames().size()));
            }
        }
    }

    /**
     * With a holder at args[2], lists that holder's score in each objective; otherwise lists all
     * score holders on one line.
     */
    protected void listValues(CommandSender sender, String[] args) throws CommandExecutionException {
        Scoreboard scoreboard = this.getStore();
        if (args.length > 2) {
            String holder = this.resolveString(sender, args[2]);
            Map<Objective, ScoreEntry> scores = scoreboard.getHolderScores(holder);
            sender.setResultCount(CommandEvent.QUERY_RESULT, scores.size());
            if (scores.size() <= 0) {
                throw new CommandExecutionException(MessageConstants.strings[0x40cf & 0x24c7], holder);
            }
            FormattedText header = new FormattedText(MessageConstants.strings[0x3f8 & ~0x7f33], scores.size(), holder);
            header.getStyle().setColor(ChatFormat.DARK_GREEN);
            sender.sendMessage(header);
            for (ScoreEntry score : scores.values()) {
                // getCriterion returns the Objective that owns this score, used for the display
                // name and name in each line.
                Objective objective = score.getCriterion();
                sender.sendMessage(new FormattedText(MessageConstants.strings[0x20e9 & ~0x7f20], score.getScore(), objective.getDisplayName(), objective.getName()));
            }
        } else {
            Collection<String> holders = scoreboard.getScoreHolders();
            // Records the number of holders, including 0, before an empty store throws.
            sender.setResultCount(CommandEvent.QUERY_RESULT, holders.size());
            if (holders.size() <= 0) {
                throw new CommandExecutionException(MessageConstants.strings[0x60da & ~0x7a11]);
            }
            FormattedText header = new FormattedText(MessageConstants.strings[~0x5a14 & 0x2cb], holders.size());
            header.getStyle().setColor(ChatFormat.DARK_GREEN);
            sender.sendMessage(header);
            sender.sendMessage(new TextNode(this.joinNice(holders.toArray())));
        }
    }

    // Rethrows a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the exception is thrown as-is without a
        // ClassCastException. Callers write throw sneakyThrow(...) only so the compiler treats the
        // statement as ending the method.
        throw (T) thrown;
    }
}
