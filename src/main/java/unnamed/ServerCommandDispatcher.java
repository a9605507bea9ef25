/*
 * Registers the server's command set and routes command feedback. notifyOperatorsLevel builds one
 * gray italic message that names the sender. It sends that message to operators among the world
 * manager's players, and to the server itself when a game rule allows. It then sends the plain
 * message back to the sender. The constructor registers a fixed list, then a second list chosen by
 * isFlat, and then installs itself through AbstractCommand.setListener.
 */
package unnamed;

public class ServerCommandDispatcher extends CommandDispatcher implements OperatorNotifier {
    @Override
    public void notifyOperatorsLevel(CommandSender sender, Command command, int flags, String base, Object... args) {
        // This is 1 while the sender counts as an operator and 0 otherwise; other operators are
        // notified only when it is 1.
        int flag3 = 1;
        GameServer server = GameServer.getInstance();

        if (!sender.isOp()) {
            flag3 = 0;
        }

        // The sender's name wraps the formatted base text, and the style is set on this outer
        // node.
        TreeNode message = new FormattedText(StringTableE.strings[~0x36c1 & 0x1b5], sender.getName(), new FormattedText(base, args));
        message.getValueType().setColor(ChatFormat.GRAY);
        message.getValueType().setItalic(Boolean.valueOf(true));

        if (flag3 != 0) {
            for (PlayerEntity player : server.getWorldManager().getPlayers()) {
                // Skips the sender itself and any non-operator, and skips every recipient when the
                // command cannot be used by the sender.
                if (player != sender && server.getWorldManager().isOp(player.getGameProfile()) && command.canUse(sender)) {
                    // server and command-block senders only reach operators when their server flag is set
                    boolean a1 = sender instanceof GameServer && GameServer.getInstance().isDedicated();
                    boolean a2 = sender instanceof NullPlayerBackend && GameServer.getInstance().isHardcoreMode();
                    if (((a1 || a2) || (!(sender instanceof NullPlayerBackend) && !(sender instanceof GameServer)))) {
                        player.sendMessage(message);
                    }
                }
            }
        }

        // The server receives the message unless it is the sender, and only when the game rule on
        // the first world is true.
        if (sender != server && server.worlds[0].getGameRules().getBoolean(StringTableE.strings[~0x5e48 & 0x4b3d])) {
            server.sendMessage(message);
        }

        // Whether to echo to the sender comes from a game rule by default, but an AbstractMessage
        // sender uses its own enabled flag instead.
        boolean sendToSender = server.worlds[0].getGameRules().getBoolean(Strings3.strings[0x1e5 & 0x1bef]);

        if (sender instanceof AbstractMessage) {
            sendToSender = ((AbstractMessage) sender).isEnabled();
        }

        // && binds tighter than ||, so a GameServer sender is always echoed, and any other sender
        // only when bit 0 of flags is clear and echoing is allowed. Example: flags 1 with a
        // GameServer sender still sends, while flags 1 with a player does not.
        if ((flags & 1) != 1 && sendToSender || sender instanceof GameServer) {
            sender.sendMessage(new FormattedText(base, args));
        }
    }

    public ServerCommandDispatcher() {
        // The commands in this first block are registered whatever isFlat returns.
        this.register(new TimeCommand());
        this.register(new GameModeCommand());
        this.register(new DifficultyCommand());
        this.register(new ResetCommand());
        this.register(new CommandKill());
        this.register(new ToggleCommand());
        this.register(new TickCommand());
        this.register(new AdjustCommand());
        this.register(new RotateCommand());
        this.register(new CommandSetBlock());
        this.register(new CommandReplaceItem());
        this.register(new ScoreboardCommand());
        this.register(new EffectCommand());
        this.register(new EnchantCommand());
        this.register(new CommandParticle());
        this.register(new SayCommand());
        this.register(new SeedCommand());
        this.register(new CommandHelp());
        this.register(new ProfileCommand());
        this.register(new SwapCommand());
        this.register(new BroadcastCommand());
        this.register(new MoveCommand());
        this.register(new MarkPositionCommand());
        this.register(new GameRuleCommand());
        this.register(new ItemCommand());
        this.register(new MatchCommand());
        this.register(new PointSpreadCommand());
        this.register(new CommandPlaySound());
        this.register(new ScoreCommand());
        this.register(new ExecuteCommand());
        this.register(new TriggerCommand());
        this.register(new PermissionGroupCommand());
        this.register(new SpawnCommand());
        this.register(new SetBlockCommand());
        this.register(new FillCommand2());
        this.register(new CloneRegionCommand());
        this.register(new CompareBlocksCommand());
        this.register(new DataCommand());
        this.register(new BlockTestCommand());
        this.register(new DataSetCommand());
        this.register(new WorldBorderCommand());
        this.register(new AttributeCommand());
        this.register(new EntityDataCommand());

        // These commands are added only when isFlat is true. Otherwise ShareToLanCommand is the single
        // extra command.
        if (GameServer.getInstance().isFlat()) {
            this.register(new OpAddCommand());
            this.register(new WhitelistRemoveCommand());
            this.register(new StopCommand());
            this.register(new SaveAllCommand());
            this.register(new FreezeCommand());
            this.register(new UnfreezeCommand());
            this.register(new MessageCommand());
            this.register(new UnbanIpCommand());
            this.register(new BanCommand());
            this.register(new ListPlayersCommand());
            this.register(new UnbanCommand());
            this.register(new RenameCommand());
            this.register(new ServerStatusCommand());
            this.register(new WhitelistCommand());
            this.register(new TickRateCommand());
        } else {
            this.register(new ShareToLanCommand());
        }

        // Runs after all registrations and makes this dispatcher the OperatorNotifier handed to
        // AbstractCommand.
        AbstractCommand.setListener(this);
    }
}
