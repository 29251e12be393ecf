/*
 * Derives raw key bytes from a password and salt with PBKDF2 over HMAC-SHA1 at a fixed 2048
 * iterations; callers choose only the output length.
 */
package com.caldazo.yymw.utils.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

class Pbkdf2KeyDeriver {
    private static byte[] pbkdf2(String digestAlgorithm, char[] password, byte[] salt,
                                 int iterations, int outputKeyLength)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        SecretKeyFactory skf = SecretKeyFactory.getInstance(digestAlgorithm);
        KeySpec ks = new PBEKeySpec(password, salt, iterations, outputKeyLength);
        // outputKeyLength is in bits, so 256 yields 32 encoded bytes.
        return skf.generateSecret(ks).getEncoded();
    }

    static byte[] derive(char[] password, byte[] salt, int outputKeyLength)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Changing the algorithm or the iteration count changes every derived key, so data
        // encrypted with the old settings would no longer decrypt.
        return pbkdf2("PBKDF2WithHmacSHA1", password, salt, 2048, outputKeyLength);
    }
}
