package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The reading side of an HttpConnection: reads one response after another and hands each to the
 * connection together with the oldest request still waiting.
 */
public class ConnectionWriter extends Thread {
   private final HttpConnection connection;

   public ConnectionWriter(HttpConnection connection) {
      super("HttpResponseThread");
      this.connection = connection;
   }

   @Override
   public void run() {
      try {
         while (!interrupted()) {
            RequestTask task = this.connection.nextPending();
            HttpResponse response = this.readResponse(this.connection.getInputStream());
            this.connection.keepAlive();
            this.connection.onResponse(task, response);
         }
      } catch (InterruptedException e) {
         ;
      } catch (Exception e) {
         this.connection.abort(e);
      }
   }

   /**
    * Status line, header lines up to an empty line, then a body of Content-Length bytes or of
    * chunks.
    */
   private HttpResponse readResponse(InputStream in) throws IOException {
      String statusLine = this.readLine(in);
      String[] parts = statusLine.split(" ", 3);
      if (parts.length < 2) {
         throw new IOException("Invalid status line: " + statusLine);
      }
      int status = Integer.parseInt(parts[1]);
      Map<String, String> headers = new LinkedHashMap<String, String>();
      for (String line = this.readLine(in); !line.isEmpty(); line = this.readLine(in)) {
         int index = line.indexOf(':');
         if (index > 0) {
            headers.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
         }
      }
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      String length = header(headers, "Content-Length");
      if ("chunked".equalsIgnoreCase(header(headers, "Transfer-Encoding"))) {
         for (int size = this.readChunkSize(in); size > 0; size = this.readChunkSize(in)) {
            this.copy(in, body, size);
            this.readLine(in);
         }
         while (!this.readLine(in).isEmpty()) {
            ;
         }
      } else if (length != null) {
         this.copy(in, body, Integer.parseInt(length));
      }
      return new HttpResponse(status, headers, body.toByteArray());
   }

   private static String header(Map<String, String> headers, String name) {
      for (Map.Entry<String, String> entry : headers.entrySet()) {
         if (entry.getKey().equalsIgnoreCase(name)) {
            return entry.getValue();
         }
      }
      return null;
   }

   private int readChunkSize(InputStream in) throws IOException {
      String line = this.readLine(in);
      int end = line.indexOf(';');
      return Integer.parseInt((end < 0 ? line : line.substring(0, end)).trim(), 16);
   }

   private void copy(InputStream in, ByteArrayOutputStream out, int count) throws IOException {
      byte[] buffer = new byte[4096];
      while (count > 0) {
         int read = in.read(buffer, 0, Math.min(buffer.length, count));
         if (read < 0) {
            throw new EOFException();
         }
         out.write(buffer, 0, read);
         count -= read;
      }
   }

   private String readLine(InputStream in) throws IOException {
      ByteArrayOutputStream line = new ByteArrayOutputStream();
      for (int b = in.read(); b != '\n'; b = in.read()) {
         if (b < 0) {
            throw new EOFException();
         }
         if (b != '\r') {
            line.write(b);
         }
      }
      return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
   }
}
