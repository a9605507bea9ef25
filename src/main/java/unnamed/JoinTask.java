/*
 * Runnable that shows a two-text translated confirm screen with id 0, whose answer goes to a
 * JoinResultCallback holding this task's username and server id.
 */
package unnamed;

class JoinTask implements Runnable {
    final RenderConfig handler;
    final String username;
    final String serverId;

    @Override
    public void run() {
        this.handler.game.displayGuiScreen(new ConfirmScreen(new JoinResultCallback(this), I18n.translate(StringTable2.strings[~0x6d62 & 0x29c]), I18n.translate(StringTable2.strings[0x669f & 0x29d]), 0));
    }

    JoinTask(RenderConfig handler, String username, String serverId) {
        this.handler = handler;
        this.username = username;
        this.serverId = serverId;
    }
}
