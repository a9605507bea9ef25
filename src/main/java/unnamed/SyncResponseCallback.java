/*
 * Records the outcome of one request in a map shared with a waiting thread and wakes that thread.
 * Each callback stores the value under its own key and calls notifyAll while holding the map's
 * lock, as wait and notify require.
 */
package unnamed;

import java.util.Map;

final class SyncResponseCallback implements ResponseCallback {
   final Map results;

   @Override
   public void onError(Exception error) {
      synchronized(this.results) {
         this.results.put(StringTable2.strings[~0x4c2b & 0x14c], error);
         this.results.notifyAll();
      }
   }

   SyncResponseCallback(Map results) {
      this.results = results;
   }

   @Override
   public void onSuccess(HttpResponse response) {
      synchronized(this.results) {
         this.results.put(StringTable2.strings[0x4d5d & 0x167], response);
         this.results.notifyAll();
      }
   }
}
