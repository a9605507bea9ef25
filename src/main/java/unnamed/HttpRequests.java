/*
 * Sends plain HTTP requests over shared connections. createRequest builds a request from a URL,
 * and processRequest routes a task to the HttpConnection kept for its host, port and proxy,
 * replacing connections that refuse work. execute wraps this in a blocking call: it waits until
 * SyncResponseCallback fills a result map, then returns the response or rethrows the error. fetch
 * and getBytes accept only 2xx statuses and return the body.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequests {
   /**
    * Connections keyed by connectionKey. The map is touched only inside the class-synchronized
    * getConnection and releaseConnection.
    */
   private static final Map connections = new HashMap();

   /**
    * URLs with any protocol other than the single accepted one throw IOException. An empty file
    * part becomes "/", and a missing port, for which URL.getPort returns -1, becomes 80. Headers
    * go into a LinkedHashMap so they keep their insertion order. One header carries the host name
    * and one includes a system property. The body is empty.
    */
   public static HttpRequest createRequest(String urlText, Proxy proxy) throws IOException {
      URL url = new URL(urlText);
      if (!url.getProtocol().equals(StringTable2.strings[~0x3ec9 & 0x33e])) {
         throw new IOException(StringTable2.strings[0x49f7 & 0x337] + url);
      } else {
         String file = url.getFile();
         if (file.length() == 0) {
            file = "/";
         }
         String host = url.getHost();
         int port = url.getPort();
         if (port <= 0) {
            port = 80;
         }

         String method = StringTable2.strings[~0x56c6 & 0x573e];
         String version = StringTable2.strings[0x13f & 0x4979];
         LinkedHashMap headers = new LinkedHashMap();
         headers.put(KeyTableQ.strings[~0x6e94 & 0x3ff], StringTable2.strings[0x473a & 0x29bb] + System.getProperty(StringTable2.strings[0x7b7b & 0x13b]));
         headers.put(StringTable2.strings[~0xcc1 & 0x57d], host);
         headers.put(StringTable2.strings[0x137d & 0x6d3d], StringTable5.strings[0x73e & ~0x2e40]);
         headers.put(StringTable2.strings[0x153f & 0x3ff], StringTable2.strings[0x143 & 0x2360]);
         byte[] body = new byte[0];
         return new HttpRequest(host, port, proxy, method, file, version, headers, body);
      }
   }

   public static byte[] getBytes(String url) throws IOException {
      return fetch(url, Proxy.NO_PROXY);
   }

   /**
    * The proxy enters the key through its string form, so different proxies to the same host get
    * separate connections.
    */
   private static String connectionKey(String host, int port, Proxy proxy) {
      return host + StringTable2.strings[0x2173 & 0x5745] + port + StringTable2.strings[0x97 & ~0x5da4] + proxy;
   }

   /**
    * The result map is locked before the task is queued, and the callback must take that lock to
    * store a result, so its notifyAll cannot fire before wait releases the lock. The loop also
    * covers spurious wakeups. Errors are rethrown unchanged when they are IOException or
    * RuntimeException and wrapped otherwise. A map with neither an error nor a response gives
    * IOException.
    */
   public static HttpResponse execute(HttpRequest request) throws IOException {
      HashMap results = new HashMap();
      SyncResponseCallback callback = new SyncResponseCallback(results);
      synchronized(results) {
         processRequest(new RequestTask(request, callback));

         try {
            while (results.isEmpty()) {
               results.wait();
            }
         } catch (InterruptedException e) {
            throw new InterruptedIOException(StringTable5.strings[0x953 & 0x1eb]);
         }

         Exception error = (Exception)results.get(StringTable2.strings[~0x2833 & 0x146]);
         if (error != null) {
            if (error instanceof IOException) {
               throw (IOException)error;
            }

            if (error instanceof RuntimeException) {
               throw (RuntimeException)error;
            }

            throw new RuntimeException(error.getMessage(), error);
         }

         HttpResponse response = (HttpResponse)results.get(StringTable2.strings[0x31ed & ~0x7eaa]);
         if (response == null) {
            throw new IOException(StringTable5.strings[~0x7eb9 & 0x4966]);
         } else {
            return response;
         }
      }
   }

   /**
    * Removes the entry only while it still maps to this exact connection, so a replacement
    * registered in the meantime is kept.
    */
   private static synchronized void releaseConnection(String host, int port, Proxy proxy, HttpConnection connection) {
      String key = connectionKey(host, port, proxy);
      if ((HttpConnection)connections.get(key) == connection) {
         connections.remove(key);
      }

   }

   /**
    * Any 2xx status passes: 204 / 100 = 2, while 304 gives 3 and throws with the status appended.
    */
   public static byte[] fetch(String url, Proxy proxy) throws IOException {
      HttpRequest request = createRequest(url, proxy);
      HttpResponse response = execute(request);
      if (response.getStatus() / 100 != 2) {
         throw new IOException(StringTable5.strings[0x21d2 & 0x563] + response.getStatus());
      } else {
         return response.getBody();
      }
   }

   /**
    * The loop ends only when some connection accepts the task.
    */
   public static void processRequest(RequestTask task) {
      HttpRequest request = task.getRequest();

      // a closed connection refuses the task; drop it and retry with a fresh one
      for (HttpConnection connection = getConnection(request.getHost(), request.getPort(), request.getProxy()); !connection.enqueue(task); connection = getConnection(request.getHost(), request.getPort(), request.getProxy())) {
         releaseConnection(request.getHost(), request.getPort(), request.getProxy(), connection);
      }

   }

   /**
    * Creates and registers a connection the first time a key is used. The class-level lock stops
    * two threads from registering separate connections for the same key.
    */
   private static synchronized HttpConnection getConnection(String host, int port, Proxy proxy) {
      String key = connectionKey(host, port, proxy);
      HttpConnection connection = (HttpConnection)connections.get(key);
      if (connection == null) {
         connection = new HttpConnection(host, port, proxy);
         connections.put(key, connection);
      }

      return connection;
   }
}
