/*
 * Checks that StreamCipher.decrypt, given Vault's key and IV, throws GeneralSecurityException for
 * bytes that Vault.encrypt sealed under the same IV but a different 16-character key.
 */
package com.dralatro.loc;

import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;

import org.junit.Test;

import lib.crypto.core.cipher.stream.util.StreamCipher;

public class StreamCipherTest {

    @Test
    public void decryptWithAnotherKeyFails() throws Exception {
        byte[] hidden = Vault.encrypt("0123456789abcdef", "a hidden photo".getBytes());
        assertThrows(GeneralSecurityException.class, () -> StreamCipher.decrypt(Vault.KEY, Vault.IV,
                new ByteArrayInputStream(hidden), new ByteArrayOutputStream()));
    }
}
