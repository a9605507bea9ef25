/*
 * Guava callback that reports a join outcome for one username to the handler's result sink:
 * SUCCEEDED on success, FAILED on failure, ignoring the result value and the throwable.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

class FailureSuccessCallback implements FutureCallback<Object> {
    final String username;
    final RenderConfig handler;

    FailureSuccessCallback(RenderConfig handler, String username) {
        this.handler = handler;
        this.username = username;
    }

    public void onSuccess(Object result) {
        this.handler.resultSink.submit(new NamedSetting(this.username, NamedValue.SUCCEEDED));
    }

    public void onFailure(Throwable t) {
        this.handler.resultSink.submit(new NamedSetting(this.username, NamedValue.FAILED));
    }
}
