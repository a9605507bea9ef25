/*
 * Netty listener that enables encryption on the login handler's connection with the stored secret
 * key when the encryption response write completes.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import javax.crypto.SecretKey;

class EncryptionCompleteListener implements GenericFutureListener<Future<? super Void>> {
    final ClientLoginHandler handler;
    final SecretKey key;

    EncryptionCompleteListener(ClientLoginHandler handler, SecretKey key) {
        this.handler = handler;
        this.key = key;
    }

    public void operationComplete(Future<? super Void> future) {
        this.handler.connection.enableEncryption(this.key);
    }
}
