/*
 * Keeps one persistent connection to a host, port and proxy, shared by queued request tasks. Each
 * task goes into two lists. nextSent removes tasks from one list, while nextPending only peeks at
 * the head of the other, which onResponse pops when the matching response arrives, so responses
 * must come back in enqueue order. All shared state is guarded by this object's monitor. Blocking
 * calls wait in one-second steps so they can apply the idle timeout. Closing happens once and does
 * not reverse: queued work fails or is sent back through HttpRequests.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.Socket;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public class HttpConnection {
   /**
    * Reset by markActivity. checkTimeout closes the connection once no activity has occurred for
    * the current timeout.
    */
   private long lastActivityMillis = System.currentTimeMillis();
   private InputStream input = null;
   /**
    * Tasks still awaiting a response, in enqueue order. Only onResponse and failPending remove
    * them.
    */
   private final List<RequestTask> pendingQueue = new LinkedList<>();
   private Socket socket = null;
   /**
    * Idle limit, 5000 ms by default, which a response header parameter can replace in
    * applyHeaders.
    */
   private long timeoutMillis = 5000L;
   private ConnectionWriter reader = null;
   /**
    * Cap on accepted tasks. isClosed reports true once requestCount reaches it, and applyHeaders
    * can change it.
    */
   private int maxRequests = 1000;
   private String host = null;
   /**
    * Set to true by every onResponse while open and never cleared. failPending reads it to decide
    * whether the head task receives the error.
    */
   private boolean waitingForResponse = false;
   private boolean closed = false;
   private HttpRequestThread writer = null;
   private Proxy proxy = Proxy.NO_PROXY;
   private static final Pattern redirectPattern = Pattern.compile(StringTableE.strings[0x39cd & ~0x3a32]);
   private OutputStream output = null;
   private int requestCount = 0;
   /**
    * Tasks that nextSent hands out and removes one at a time.
    */
   private final List<RequestTask> sentQueue = new LinkedList<>();
   private int port = 0;

   /**
    * Blocks until connect supplies the stream, waking every second to apply the idle timeout.
    */
   public synchronized OutputStream getOutputStream() throws InterruptedException {
      while (this.output == null) {
         this.checkTimeout();
         this.wait(1000L);
      }

      return this.output;
   }

   /**
    * Refuses the task once the connection is closed or the cap is reached, which makes
    * HttpRequests.processRequest move to a new connection. With maxRequests 1000, the 1000th task
    * is accepted and the next call returns false.
    */
   public synchronized boolean enqueue(RequestTask task) {
      if (this.isClosed()) {
         return false;
      } else {
         this.addTo(task, this.pendingQueue);
         this.addTo(task, this.sentQueue);
         ++this.requestCount;
         return true;
      }
   }

   /**
    * Reached only from closeWithError, with closed already true. If no response has arrived yet,
    * the head task receives the error. Otherwise the head is passed on with the rest. Because this
    * connection now refuses work, the rerouted tasks land on a different one.
    */
   private void failPending(Exception error) {
      if (!this.pendingQueue.isEmpty()) {
         if (!this.waitingForResponse) {
            RequestTask task = this.pendingQueue.remove(0);
            task.getCallback().onError(error);
            task.setCompleted(true);
         }

         // hand the remaining requests over to another connection
         while (!this.pendingQueue.isEmpty()) {
            HttpRequests.processRequest(this.pendingQueue.remove(0));
         }

      }
   }

   /**
    * Splits at the first separator only, so "a=b=c" gives "a" and "b=c". Text without a separator
    * comes back as a one-element array.
    */
   private String[] splitPair(String text, char separator) {
      int index = text.indexOf(separator);
      if (index < 0) {
         return new String[]{text};
      } else {
         String key = text.substring(0, index);
         String value = text.substring(index + 1);
         return new String[]{key, value};
      }
   }

   /**
    * Does nothing before a socket is connected. While any task awaits a response, the limit is
    * fixed at 5000 ms even if a longer value was set. With timeoutMillis 30000 and one pending
    * task, 5001 ms of silence closes the connection.
    */
   private void checkTimeout() {
      if (this.socket != null) {
         long timeout = this.timeoutMillis;
         if (!this.pendingQueue.isEmpty()) {
            timeout = 5000L;
         }

         if (System.currentTimeMillis() > this.lastActivityMillis + timeout) {
            this.closeWithError(new InterruptedException(StringTableE.strings[~0x760a & 0x1c7] + timeout));
         }

      }
   }

   private void markActivity() {
      this.lastActivityMillis = System.currentTimeMillis();
   }

   /**
    * Blocks until connect supplies the stream, waking every second to apply the idle timeout.
    */
   public synchronized InputStream getInputStream() throws InterruptedException {
      while (this.input == null) {
         this.checkTimeout();
         this.wait(1000L);
      }

      return this.input;
   }

   /**
    * Only the first call has any effect. closed is set before failPending so that rerouted tasks
    * cannot be queued here again. Then both threads are interrupted, the socket is closed with
    * IOException ignored, and the streams are cleared.
    */
   private synchronized void closeWithError(Exception error) {
      if (!this.closed) {
         this.closed = true;
         this.failPending(error);
         if (this.writer != null) {
            this.writer.interrupt();
         }

         if (this.reader != null) {
            this.reader.interrupt();
         }

         try {
            if (this.socket != null) {
               this.socket.close();
            }
         } catch (IOException ignored) {
            ;
         }

         this.socket = null;
         this.input = null;
         this.output = null;
      }

   }

   /**
    * Peeks without removing. The task stays at the head until onResponse matches it and removes
    * it.
    */
   public synchronized RequestTask nextPending() throws InterruptedException {
      return this.take(this.pendingQueue, false);
   }

   /**
    * When the list is empty, buffered output is flushed before blocking so that bytes already
    * written reach the socket. The returned task is removed from the list.
    */
   public synchronized RequestTask nextSent() throws IOException, InterruptedException {
      if (this.sentQueue.size() <= 0 && this.output != null) {
         this.output.flush();
      }

      return this.take(this.sentQueue, true);
   }

   public Proxy getProxy() {
      return this.proxy;
   }

   /**
    * The caller must hold this object's monitor, which both callers do, because wait requires it.
    * Each successful take counts as activity.
    */
   private RequestTask take(List<RequestTask> queue, boolean remove) throws InterruptedException {
      while (queue.size() <= 0) {
         this.checkTimeout();
         this.wait(1000L);
      }

      this.markActivity();
      return remove ? queue.remove(0) : queue.get(0);
   }

   public String getHost() {
      return this.host;
   }

   /**
    * Does nothing once closed and rejects a second socket. Disables Nagle's algorithm, buffers
    * output, and wakes threads blocked on either stream getter or in take.
    */
   public synchronized void connect(Socket newSocket) throws IOException {
      if (!this.closed) {
         if (this.socket != null) {
            throw new IllegalArgumentException(StringTableE.strings[~0x1833 & 0x11f4]);
         }

         this.socket = newSocket;
         this.socket.setTcpNoDelay(true);
         this.input = this.socket.getInputStream();
         this.output = new BufferedOutputStream(this.socket.getOutputStream());
         this.markActivity();
         this.notifyAll();
      }

   }

   /**
    * Both helper threads start right away, each holding this connection.
    */
   public HttpConnection(String host, int port, Proxy proxy) {
      this.host = host;
      this.port = port;
      this.proxy = proxy;
      this.writer = new HttpRequestThread(this);
      this.writer.start();
      this.reader = new ConnectionWriter(this);
      this.reader.start();
   }

   public synchronized void terminate(Exception error) {
      this.closeWithError(error);
   }

   /**
    * Reads two headers. If the first is present and differs from one fixed value, compared
    * ignoring case, the connection closes. The second is split into key=value tokens, where one
    * key sets the idle timeout in seconds and another sets the request cap. Values that are not
    * above zero are ignored, with -1 passed as the parse default. For example, a timeout value of
    * 15 gives timeoutMillis 15000.
    */
   private void applyHeaders(HttpResponse response) {
      String header = response.getHeader(StringTable2.strings[~0x7e80 & 0x21bf]);
      if (header != null && !header.equalsIgnoreCase(StringTable2.strings[~0x72b5 & 0x2340])) {
         this.closeWithError(new EOFException(StringTableE.strings[0x1ce & 0x59ca]));
      }

      String parameters = response.getHeader(StringTableE.strings[0x1cb & 0x61db]);
      if (parameters != null) {
         String[] tokens = DisplayManager.splitTokens(parameters, StringTableE.strings[0x41dd & 0x25ec]);

         for(String token : tokens) {
            String[] pair = this.splitPair(token, '=');
            if (pair.length >= 2) {
               if (pair[0].equals(StringTable2.strings[0x139e & 0x39e])) {
                  int seconds = DisplayManager.parseInt(pair[1], -1);
                  if (seconds > 0) {
                     this.timeoutMillis = (long)(seconds * 1000);
                  }
               }

               if (pair[0].equals(StringTable2.strings[0x5ab1 & ~0x7d06])) {
                  int limit = DisplayManager.parseInt(pair[1], -1);
                  if (limit > 0) {
                     this.maxRequests = limit;
                  }
               }
            }
         }
      }

   }

   /**
    * Turns a redirect target into an absolute URL. Targets matching redirectPattern are returned
    * unchanged, and targets with one fixed prefix only get another string put in front. Otherwise
    * the authority is the request host, with the port appended only when it is not 80. A target
    * with a second prefix is joined straight after the authority. Any other target is joined after
    * the request path cut just past its last separator, or after a fixed string when the path has
    * none.
    */
   private String resolveUrl(String target, HttpRequest request) {
      if (redirectPattern.matcher(target).matches()) {
         return target;
      } else if (target.startsWith(StringTableE.strings[~0x5e10 & 0x1bd7])) {
         return StringTableE.strings[0x23c8 & ~0x7627] + target;
      } else {
         String authority = request.getHost();
         if (request.getPort() != 80) {
            authority = authority + StringTable2.strings[~0x7eae & 0x4149] + request.getPort();
         }

         if (target.startsWith(KeyTableQ.strings[~0x5f20 & 0x565f])) {
            return StringTableE.strings[~0x7e36 & 0x63fd] + authority + target;
         } else {
            String path = request.getPath();
            int lastIndex = path.lastIndexOf(KeyTableQ.strings[0x29df & ~0x6fa0]);
            return lastIndex >= 0 ? StringTableE.strings[0x61dd & ~0x7216] + authority + path.substring(0, lastIndex + 1) + target : StringTableE.strings[0x4bc9 & 0x31f9] + authority + KeyTableQ.strings[0x505f & 0x245f] + target;
         }
      }
   }

   public synchronized void abort(Exception error) {
      this.closeWithError(error);
   }

   /**
    * notifyAll wakes threads waiting in take so that they see the new task at once rather than
    * after the one-second wait.
    */
   private void addTo(RequestTask task, List<RequestTask> queue) {
      queue.add(task);
      this.notifyAll();
   }

   /**
    * Counts as activity only while open, which pushes back the idle timeout.
    */
   public synchronized void keepAlive() {
      if (!this.closed) {
         this.markActivity();
      }
   }

   public synchronized boolean isClosed() {
      return this.closed || this.requestCount >= this.maxRequests;
   }

   /**
    * The task must be the head of the pending list, otherwise IllegalArgumentException is thrown.
    * A 3xx status with the redirect header is re-issued as a new task with the same callback and
    * attempts one higher, and an IOException while building that task goes to the callback. For
    * example, status 302 gives 302 / 100 = 3: a request with attempts 4 still redirects, while one
    * with attempts 5 gets the 3xx response itself. Headers are applied after the callback, so they
    * can close the connection only after this response is delivered.
    */
   public synchronized void onResponse(RequestTask task, HttpResponse response) {
      if (!this.closed) {
         this.waitingForResponse = true;
         this.markActivity();
         if (!this.pendingQueue.isEmpty() && this.pendingQueue.get(0) == task) {
            this.pendingQueue.remove(0);
            task.setCompleted(true);
            String redirectTarget = response.getHeader(StringTable2.strings[0xef & 0xb7]);
            // follow 3xx redirects, at most five times
            if (response.getStatus() / 100 == 3 && redirectTarget != null && task.getRequest().getAttempts() < 5) {
               try {
                  HttpRequest redirectRequest = HttpRequests.createRequest(this.resolveUrl(redirectTarget, task.getRequest()), task.getRequest().getProxy());
                  redirectRequest.setAttempts(task.getRequest().getAttempts() + 1);
                  HttpRequests.processRequest(new RequestTask(redirectRequest, task.getCallback()));
               } catch (IOException e) {
                  task.getCallback().onError(e);
               }
            } else {
               task.getCallback().onSuccess(response);
            }

            this.applyHeaders(response);
         } else {
            throw new IllegalArgumentException(StringTableE.strings[~0x7e39 & 0x49cf] + task);
         }
      }
   }

   public int getPort() {
      return this.port;
   }
}
