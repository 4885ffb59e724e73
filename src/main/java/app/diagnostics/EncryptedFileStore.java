/*
 * Encrypts byte content into files and decrypts files back to UTF-8 text with a Tink StreamingAead
 * that is created on first use. Both readEncrypted and writeEncrypted call initAead first, which
 * builds the primitive once and keeps it in a static field shared by all callers. Both directions
 * pass an empty associated-data array. A file can therefore be decrypted only with that same empty
 * array and the same keyset.
 */
package app.diagnostics;

import com.google.crypto.tink.StreamingAead;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingKeyManager;
import com.navercorp.nelo2.android.util.UnexpectedSecurityException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

/**
 * Reads and writes files encrypted with a Tink streaming AEAD.
 *
 */
public abstract class EncryptedFileStore {
  private static final String logTag = "["+ EncryptedFileStore.class.getSimpleName() + "] ";

  private static StreamingAead streamingAead = null;

  /**
   * Synchronized so that concurrent first calls build a single primitive. The keyset is loaded
   * from shared preferences, or created and saved there if absent, and protected by an Android
   * Keystore master key. It uses AES-128 CTR with HMAC-SHA256 and 4KB segments. On failure the
   * field is reset to null, so the next call tries again.
   */
  private static synchronized void initAead() throws UnexpectedSecurityException {
    if (streamingAead != null) {
      return;
    }

    try {
      TinkConfig.register();

      streamingAead = new AndroidKeysetManager.Builder()
          .withKeyTemplate(AesCtrHmacStreamingKeyManager.aes128CtrHmacSha2564KBTemplate())
              // use the context in the applicationContext
          .withSharedPref(com.navercorp.nelo2.android.NeloLogManager.getApplication().getApplicationContext(), "neloSdk", "_neloSdk_log_crypto_pref_")
          .withMasterKeyUri("android-keystore://_neloSdk_log_crypto_master_key_")
          .build()
          .getKeysetHandle()
          .getPrimitive(StreamingAead.class);
    } catch (Exception e) {
      streamingAead = null; // release
      throw new UnexpectedSecurityException(
          logTag + "fail to create cipher key internal. "+e.getMessage(), e);
    }
  }

  public static String readEncrypted(File sourceFile) throws UnexpectedSecurityException {
    initAead();

    final int BUFFER_SIZE = 256;

    // plain text
    try (ByteArrayOutputStream decryptedBuffer = new ByteArrayOutputStream()) {

      try (FileInputStream stream = new FileInputStream(sourceFile)) {
        // read the file & decrypt!
        ReadableByteChannel decryptingChannel = streamingAead.newDecryptingChannel(stream.getChannel(), new byte[0]);
        ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);

        while (true) {
          // Reads up to 256 plaintext bytes per pass; the loop stops at end of stream (-1) or on a
          // read of zero bytes.
          int len= decryptingChannel.read(buffer);
          if (len > 0) {
            decryptedBuffer.write(buffer.array(), 0, len);
            ((Buffer) buffer).clear();
          } else break;
        }
        decryptingChannel.close();

      }

      return new String(decryptedBuffer.toByteArray(), "UTF-8");
    } catch (Exception e) {
      // Authentication failures, I/O errors and UTF-8 decoding problems all surface wrapped in
      // UnexpectedSecurityException.
      throw new UnexpectedSecurityException(e);
    }
  }

  public static void writeEncrypted(byte[] encodedLog, File targetFile) {
    initAead();

    final int BUFFER_SIZE = 256;

    // plain text
    try (ByteArrayInputStream inputStream = new ByteArrayInputStream(encodedLog)) {
      try (FileOutputStream stream = new FileOutputStream(targetFile) ) {
        // encrypt!!
        WritableByteChannel encryptingChannel =
            streamingAead.newEncryptingChannel(stream.getChannel(), new byte[0]);

        ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
        while (true) {
          // Reads into the buffer's backing array directly. The limit set next is what tells write
          // how many of the 256 bytes are valid, so a short final read of 10 bytes writes only
          // those 10.
          int len = inputStream.read(buffer.array());
          if (-1 == len) break;

          ((Buffer) buffer).limit(len);
          encryptingChannel.write(buffer);
          ((Buffer) buffer).clear();
        }

        // Closing writes the final segment; a file whose encrypting channel is not closed cannot
        // be decrypted.
        encryptingChannel.close();
      }
    } catch (Exception e) {
      throw new UnexpectedSecurityException(e);
    }
  }
}
