/*
 * Streams the whole ciphertext through one Cipher in 8 KB chunks, so a large file is never held in
 * memory at once. The key and IV strings are taken as their UTF-8 bytes, so they must match the
 * ones the file was encrypted with.
 */
package lib.crypto.core.cipher.stream.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/* The AES format of the hidden files. */
public class StreamCipher {

    /* Decrypts all of in into out with AES/CBC/PKCS5Padding and closes both streams. */
    public static void decrypt(String key, String iv, InputStream in, OutputStream out) throws Exception {
        try (InputStream input = in; OutputStream output = out) {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // AES requires a 16, 24 or 32 byte key, and CBC requires a 16 byte IV, or init throws.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                // In decrypt mode, update may hold bytes back, and may even return null, until
                // doFinal strips the padding.
                byte[] plain = cipher.update(buffer, 0, read);
                if (plain != null) {
                    output.write(plain);
                }
            }
            // doFinal throws if the data is corrupt or was made with a different key, and that
            // exception reaches the caller.
            output.write(cipher.doFinal());
        }
    }
}
