/*
 * Daemon thread that receives LAN broadcast datagrams on port 4445 and passes each message with
 * its sender address to a LanServerList. The constructor opens the socket, sets a 5 s receive
 * timeout and joins the group when it is multicast; on a failure there it closes the socket and
 * rethrows. run loops until interrupted or an I/O error, then leaves the group and closes the
 * socket.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public class LanServerListener extends Thread {
    private final InetAddress group;
    private final LanServerList serverList;
    private final MulticastSocket socket;

    @Override
    public void run() {
        byte[] buffer = new byte[1024];

        // The 5 s receive timeout lets this check see an interrupt at least that often.
        while(!this.isInterrupted()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

            try {
                this.socket.receive(packet);
            } catch (SocketTimeoutException e) {
                continue;
            } catch (IOException e) {
                LanDiscoveryLog.logger.error(ConstantStrings.strings[~0x7cf1 & 0x3b4a], e);
                // Any other I/O error ends the loop.
                break;
            }

            // The buffer is reused, and only the received bytes are decoded with the platform
            // charset; a datagram longer than 1024 bytes is truncated.
            String s = new String(packet.getData(), packet.getOffset(), packet.getLength());
            LanDiscoveryLog.logger.debug(packet.getAddress() + Strings3.strings[0x31ed & 0xded] + s);
            this.serverList.addOrUpdateServer(s, packet.getAddress());
        }

        try {
            // Errors while leaving the group are ignored, so the socket is still closed.
            this.socket.leaveGroup(this.group);
        } catch (IOException e) {
        }

        this.socket.close();
    }

    public LanServerListener(LanServerList list) throws IOException {
        // Thread names get the counter's next value as a suffix: 1, 2, and so on.
        super(ConstantStrings.strings[0xb38 & 0x438e] + LanDiscoveryLog.threadCounter.incrementAndGet());
        this.serverList = list;
        this.setDaemon(true);
        this.socket = new MulticastSocket(4445);
        try {
            this.group = LanBroadcaster.lanAddress();
            this.socket.setSoTimeout(5000);
            if (this.group.isMulticastAddress()) {
                this.socket.joinGroup(this.group);
            }
        } catch (IOException | RuntimeException e) {
            this.socket.close();
            throw e;
        }
    }
}
