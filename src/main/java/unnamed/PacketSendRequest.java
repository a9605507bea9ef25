/*
 * Pairs a packet with the listeners to notify about its send; both fields are final and the
 * varargs array is stored as passed.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

class PacketSendRequest {

   final PacketHandler packet;
   final GenericFutureListener<? extends Future<? super Void>>[] listeners;


   public PacketSendRequest(PacketHandler packet, GenericFutureListener<? extends Future<? super Void>>... listeners) {
      this.packet = packet;
      this.listeners = listeners;
   }
}
