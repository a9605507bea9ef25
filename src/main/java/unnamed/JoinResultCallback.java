/*
 * Handles the answer from the confirm screen shown by JoinTask. Yes marks the current server entry
 * TRUE, reports STARTED and starts the join through the join service, with JoinFutureCallback
 * reporting the outcome. No marks the entry FALSE and reports REJECTED. Both paths save the entry
 * back to the server list and close the screen.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;

class JoinResultCallback implements ConfirmCallback {
    final JoinTask task;

    JoinResultCallback(JoinTask task) {
        this.task = task;
    }

    @Override
    public void respond(boolean confirmed, int id) {
        // The handler's game reference is refreshed from the singleton before use.
        this.task.handler.game = Minecraft.getInstance();
        if(confirmed) {
            if(this.task.handler.game.getCurrentServerData() != null) {
                this.task.handler.game.getCurrentServerData().setState(TriState.TRUE);
            }

            this.task.handler.resultSink.submit(new NamedSetting(this.task.username, NamedValue.STARTED));
            Futures.addCallback(this.task.handler.game.getJoinService().join(this.task.serverId, this.task.username), new JoinFutureCallback(this));
        } else {
            if(this.task.handler.game.getCurrentServerData() != null) {
                this.task.handler.game.getCurrentServerData().setState(TriState.FALSE);
            }

            this.task.handler.resultSink.submit(new NamedSetting(this.task.username, NamedValue.REJECTED));
        }

        // Runs for both answers, after the state change, and is followed by closing the screen.
        SavedServerList.replaceEntry(this.task.handler.game.getCurrentServerData());
        this.task.handler.game.displayGuiScreen((ScreenBase)null);
    }
}
