package unnamed;

/**
 * One HTTP request on its way through a connection, with the callback that hears its outcome.
 */
public class RequestTask {
   private final HttpRequest request;
   private final ResponseCallback callback;
   private boolean completed;

   public RequestTask(HttpRequest request, ResponseCallback callback) {
      this.request = request;
      this.callback = callback;
   }

   public HttpRequest getRequest() {
      return this.request;
   }

   public ResponseCallback getCallback() {
      return this.callback;
   }

   public void setCompleted(boolean completed) {
      this.completed = completed;
   }
}
