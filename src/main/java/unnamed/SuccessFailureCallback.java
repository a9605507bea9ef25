/*
 * Guava callback that reports a join outcome for one username to the handler's result sink: FAILED
 * on failure, SUCCEEDED on success, ignoring the throwable and the result value.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

class SuccessFailureCallback implements FutureCallback<Object> {
    final RenderConfig handler;
    final String username;

    SuccessFailureCallback(RenderConfig handler, String username) {
        this.handler = handler;
        this.username = username;
    }

    public void onFailure(Throwable t) {
        this.handler.resultSink.submit(new NamedSetting(this.username, NamedValue.FAILED));
    }

    public void onSuccess(Object result) {
        this.handler.resultSink.submit(new NamedSetting(this.username, NamedValue.SUCCEEDED));
    }
}
