/*
 * Guava callback reached through a JoinResultCallback's task: when the join future completes it
 * reports SUCCEEDED or FAILED for the task's username to the handler's result sink.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

class JoinFutureCallback implements FutureCallback<Object> {
    final JoinResultCallback callback;

    JoinFutureCallback(JoinResultCallback callback) {
        this.callback = callback;
    }

    public void onFailure(Throwable t) {
        this.callback.task.handler.resultSink.submit(new NamedSetting(this.callback.task.username, NamedValue.FAILED));
    }

    public void onSuccess(Object result) {
        this.callback.task.handler.resultSink.submit(new NamedSetting(this.callback.task.username, NamedValue.SUCCEEDED));
    }
}
