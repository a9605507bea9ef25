/*
 * Receives a request's outcome: either a response or an exception.
 */
package unnamed;

public interface ResponseCallback {
   void onSuccess(HttpResponse response);

   void onError(Exception error);
}
