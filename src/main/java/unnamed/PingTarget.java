/*
 * Measures how long a TCP connect to a server address takes, in milliseconds, or returns -1 on
 * failure. The address is parsed from a string and fixed at construction.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class PingTarget {
    private final SocketAddress address;

    public long ping() {
        final Socket socket = new Socket();
        try {
            final long currentTimeMillis = System.currentTimeMillis();
            // The connect times out after 1000 ms. The measured time also includes close().
            socket.connect(this.address, 0x43eb & 0x23fc);
            socket.close();
            return System.currentTimeMillis() - currentTimeMillis;
        }
        catch (IOException ex) {
            if (!socket.isClosed()) {
                try {
                    socket.close();
                }
                catch (IOException ex2) {}
            }
            // This evaluates to -1, a failure value that no real elapsed time can take.
            return (0L & ~0L) ^ ~0L;
        }
    }

    public SocketAddress getAddress() {
        return this.address;
    }

    public PingTarget(final String s) {
        final ServerAddress parse = ServerAddress.parse(s);
        // InetSocketAddress tries to resolve the host here. If that fails, connect throws and ping
        // returns -1.
        this.address = new InetSocketAddress(parse.getIP(), parse.getPort());
    }
}
