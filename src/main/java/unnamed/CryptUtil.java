/*
 * Static helpers for the key exchange: key pair and symmetric key generation, public key parsing,
 * raw encrypt and decrypt, and a digest over server id, shared secret and public key. Algorithm
 * names come from string tables. Most failures are printed and logged and become a null return.
 * createIvCipher and generateSecretKey throw instead, so callers must handle both kinds of
 * failure.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * encryption
 */
public class CryptUtil {

	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Looks up the cipher by the given name and initialises it for opMode; a lookup, padding or
	 * key error returns null after logging.
	 */
	private static Cipher createCipher(int opMode, String algorithm, Key key) {
		try {
			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(opMode, key);
			return cipher;
		} catch (final InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException exc) {
			exc.printStackTrace();
		}

		LOGGER.error(StringTable2.strings[0x239b & ~0x6c12]);
		return null;
	}

	public static Cipher createIvCipher(int opMode, Key key) {
		try {
			Cipher cipher = Cipher.getInstance(StringTable2.strings[~0x2415 & 0x78e]);
			// The key's own encoded bytes are passed as the IV parameter; any failure from lookup
			// or init is rethrown unchecked.
			cipher.init(opMode, key, new IvParameterSpec(key.getEncoded()));
			return cipher;
		} catch (GeneralSecurityException exc) {
			throw new RuntimeException(exc);
		}
	}

	public static SecretKey generateSecretKey() {
		try {
			KeyGenerator keygenerator = KeyGenerator.getInstance(StringTableE.strings[0x3a5 & ~0x6c7a]);
			// 128-bit key size; a missing algorithm throws Error rather than returning null.
			keygenerator.init(128);
			return keygenerator.generateKey();
		} catch (NoSuchAlgorithmException nosuchalgorithmexception) {
			throw new Error(nosuchalgorithmexception);
		}
	}

	public static byte[] encrypt(Key pKey, byte[] pBytes) {
		// Mode 1 is Cipher.ENCRYPT_MODE; decrypt passes 2, which is Cipher.DECRYPT_MODE.
		return crypt(1, pKey, pBytes);
	}

	public static byte[] decrypt(Key pKey, byte[] pBytes) {
		return crypt(2, pKey, pBytes);
	}

	private static byte[] crypt(int mode, Key key, byte[] data) {
		try {
			// The transformation is the key's own algorithm name, so the provider's default mode
			// and padding for it apply. Block size or padding errors are printed, logged and
			// turned into null.
			return createCipher(mode, key.getAlgorithm(), key).doFinal(data);
		} catch (final IllegalBlockSizeException exc) {
			exc.printStackTrace();
		} catch (final BadPaddingException exc) {
			exc.printStackTrace();
		}

		LOGGER.error(StringTable2.strings[0x13f8 & ~0x5c70]);
		return null;
	}

	public static PublicKey parsePublicKey(byte[] pKeyBytes) {
		try {
			// Expects X.509 encoded public key bytes. Both failure types are caught without
			// printing, so only the log line remains.
			final X509EncodedKeySpec x509encodedkeyspec = new X509EncodedKeySpec(pKeyBytes);
			final KeyFactory keyfactory = KeyFactory.getInstance(StringTable2.strings[0x39b & ~0x7c78]);
			return keyfactory.generatePublic(x509encodedkeyspec);
		} catch (final NoSuchAlgorithmException ex) {
		} catch (final InvalidKeySpecException ex) {
		}

		LOGGER.error(StringTable2.strings[0x387 & 0x3ef]);
		return null;
	}

	public static KeyPair generateKeyPair() {
		try {
			final KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(StringTable2.strings[0x793 & 0x3a3]);
			// 1024-bit key size.
			keyPairGenerator.initialize(1024);
			return keyPairGenerator.generateKeyPair();
		} catch (final NoSuchAlgorithmException exc) {
			exc.printStackTrace();
		}

		LOGGER.error(StringTable2.strings[0x3d6 & 0x378c]);
		return null;
	}

	public static SecretKey decryptSecretKey(PrivateKey pKey, byte[] pKeyBytes) {
		// Decrypts the wrapped key bytes with the private key and wraps the raw result as a
		// SecretKeySpec under the table-named algorithm.
		return new SecretKeySpec(CryptUtil.decrypt(pKey, pKeyBytes), StringTableE.strings[0x4b85 & 0x33a5]);
	}

	public static byte[] encryptSharedSecret(String serverId, PublicKey publicKey, SecretKey sharedSecretKey) {
		try {
			// Returns a digest, not ciphertext, over the server id bytes in a table-named charset,
			// then the secret key bytes, then the public key bytes; changing that order changes
			// the result.
			return digest(StringTable2.strings[0x3e5 & 0x397], serverId.getBytes(StringTable2.strings[0x4396 & ~0x7c51]), sharedSecretKey.getEncoded(), publicKey.getEncoded());
		} catch (final UnsupportedEncodingException exc) {
			exc.printStackTrace();
		}

		return null;
	}

	private static byte[] digest(String algorithm, byte[]... input) {
		try {
			final MessageDigest messagedigest = MessageDigest.getInstance(algorithm);

			// Arrays are fed in argument order; with no arrays the digest covers no input.
			for (final byte[] abyte : input) {
				messagedigest.update(abyte);
			}

			return messagedigest.digest();
		} catch (final NoSuchAlgorithmException exc) {
			exc.printStackTrace();
		}

		return null;
	}
}
