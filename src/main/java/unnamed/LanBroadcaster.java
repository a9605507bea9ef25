/*
 * Broadcasts a LAN game announcement as UDP datagrams from a daemon thread, and parses such
 * announcements back. run builds the text once with buildAnnouncement. On each pass it resolves
 * lanAddress, sends the bytes to port 4445 and sleeps 1500 ms. It stops on interrupt or on the
 * first send error, then closes its socket. parseMotd and parsePort are static and pull values out
 * of a received string by searching for marker strings from ErrorStrings.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LanBroadcaster extends Thread {
    /**
     * Shared by all instances, and each constructor takes the next value, so thread names end in
     * 1, 2, 3 and so on.
     */
    private static final AtomicInteger threadCount = new AtomicInteger(0);
    static {
        LOGGER = LogManager.getLogger();
    }


    private static final Logger LOGGER;
    private final DatagramSocket socket;
    private final String motd;
    private final String port;
    private volatile boolean running = true;

    /**
     * Returns the text between the opening marker and the next closing marker after it. If the
     * opening marker is absent, or no closing marker follows (indexOf gives -1, which is below i),
     * a fixed table string is returned rather than null.
     */
    public static String parseMotd(String communicationString) {
        int i = communicationString.indexOf(ErrorStrings.strings[0x77a6 & 0xe9]);
        if (i < 0) {
            return ErrorStrings.strings[0x32a3 & 0x4ab];
        } else {
            int j = communicationString.indexOf(ErrorStrings.strings[0x19ac & 0x4e7], i + ErrorStrings.strings[0x24e4 & ~0x6e5c].length());
            return j < i ? ErrorStrings.strings[0x21a3 & 0x10af] : communicationString.substring(i + ErrorStrings.strings[~0x7e5e & 0x22fc].length(), j);
        }
    }
    public static String buildAnnouncement(String motd, String port) {
        return ErrorStrings.strings[~0x1e4c & 0x6a0] + motd + ErrorStrings.strings[0x28e5 & 0x16a3] + port + ErrorStrings.strings[~0x625d & 0x22a2];
    }

    public LanBroadcaster(String motd, String port) throws SocketException {
        super(ErrorStrings.strings[0xcdf & 0x129e] + threadCount.incrementAndGet());
        this.motd = motd;
        this.port = port;
        // As a daemon, a broadcaster that is still running does not keep the JVM from exiting.
        this.setDaemon(true);
        this.socket = new DatagramSocket();
    }

    /**
     * Also clears running because the sleep in run swallows InterruptedException, which resets the
     * interrupt flag, so an interrupt landing during sleep would otherwise not end the loop.
     */
    @Override
    public void interrupt() {
        super.interrupt();
        this.running = false;
    }

    @Override
    public void run() {
        String string = buildAnnouncement(this.motd, this.port);
        byte[] bs = string.getBytes();

        while (!this.isInterrupted() && this.running) {
            InetAddress inetAddress;
            try {
                inetAddress = lanAddress();
                DatagramPacket datagramPacket = new DatagramPacket(bs, bs.length, inetAddress, 4445);
                this.socket.send(datagramPacket);
            } catch (IOException e) {
                LOGGER.warn(ErrorStrings.strings[0xdf & 0x10bf] + e.getMessage());
                // A failed resolve or send ends broadcasting rather than retrying.
                break;
            }

            try {
                sleep(1500L);
            } catch (InterruptedException ignored) {

            }
        }

        this.socket.close();
    }

    /**
     * Unlike parseMotd, returns null whenever the layout does not match: no first marker, another
     * table string found after it, no start marker, or no end marker after the start.
     */
    public static String parsePort(String communicationString) {
        int i = communicationString.indexOf(ErrorStrings.strings[~0x3f5b & 0x21b5]);
        if (i < 0) {
            return null;
        } else if (communicationString.indexOf(ErrorStrings.strings[0x40e4 & ~0x455a], i + ErrorStrings.strings[~0x5b1a & 0x10a4].length()) >= 0) {
            return null;
        } else {
            int j = communicationString.indexOf(ErrorStrings.strings[0xa7 & ~0x3f02], i + ErrorStrings.strings[0x2a6 & ~0x775a].length());
            if (j < 0) {
                return null;
            } else {
                int k = communicationString.indexOf(ErrorStrings.strings[0x69aa & 0xb2], j + ErrorStrings.strings[0x35e7 & 0x2b5].length());
                return k < j ? null : communicationString.substring(j + ErrorStrings.strings[~0x625a & 0x42a5].length(), k);
            }
        }
    }

    /**
     * Where LAN games are announced and listened for: the setting lan.address (a system
     * property), which points at this machine unless it names the multicast group of a network.
     */
    static InetAddress lanAddress() throws UnknownHostException {
        return InetAddress.getByName(System.getProperty("lan.address", "127.0.0.1"));
    }
}
