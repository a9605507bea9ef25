/*
 * Runs one HTTP connection on its own thread. It opens a socket to the connection's host and port
 * through its proxy and hands it to the connection. It then loops, taking the next request from
 * the connection, writing its request line and headers, and calling keepAlive. The loop stops on
 * interruption, and any other failure is passed to the connection's abort.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class HttpRequestThread extends Thread
{
    private static final Charset ASCII = StandardCharsets.US_ASCII;

    private HttpConnection connection = null;

    public HttpRequestThread(HttpConnection connection)
    {
        super(StringTable5.strings[0xdc]);
        this.connection = connection;
    }

    private void writeString(OutputStream os, String str) throws IOException
    {
        // String.getBytes with US-ASCII replaces characters outside ASCII with the charset's
        // replacement byte instead of throwing.
        byte[] data = str.getBytes(ASCII);
        os.write(data);
    }

    private void writeRequest(HttpRequest req, OutputStream os) throws IOException
    {
        String endOfLine = StringTable5.strings[0xdd];
        String header = req.getMethod() + Strings3.strings[0x19f] + req.getPath() + Strings3.strings[0x19f] + req.getVersion() + endOfLine;
        writeString(os, header);

        for(String headerKey : req.getHeaders().keySet())
        {
            String headerValue = req.getHeaders().get(headerKey);
            writeString(os, headerKey + Strings3.strings[0x1ed] + headerValue + endOfLine);
        }

        // The terminator written on its own ends the header section.
        writeString(os, endOfLine);
    }

    private void connect() throws IOException
    {
        String host = this.connection.getHost();
        int port = this.connection.getPort();
        Proxy proxy = this.connection.getProxy();

        Socket socket = new Socket(proxy);
        try
        {
            // The connect attempt times out after 5000 ms.
            socket.connect(new InetSocketAddress(host, port), 5000);
        }
        catch(IOException | RuntimeException ex)
        {
            // On a failed or timed-out connect the socket is closed here before the exception is
            // rethrown; after a successful connect, connection.connect takes the socket.
            socket.close();
            throw ex;
        }
        this.connection.connect(socket);
    }

    @Override
    public void run()
    {
        try
        {
            this.connect();

            // Thread.interrupted clears the interrupt flag as it checks it.
            while(!interrupted())
            {
                HttpRequest req = this.connection.nextSent().getRequest();
                OutputStream os = this.connection.getOutputStream();
                this.writeRequest(req, os);
                this.connection.keepAlive();
            }
        }
        catch(InterruptedException ex) {}
        catch(Exception ex)
        {
            this.connection.abort(ex);
        }
    }
}
