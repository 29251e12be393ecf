/*
 * Wraps javax.crypto AES in CBC mode with PKCS5 padding for whole byte arrays, and turns a
 * password and salt into a 256-bit key through Pbkdf2KeyDeriver. Encrypt and decrypt build the
 * cipher the same way, so data only round-trips when both sides use the same key bytes.
 */
package com.caldazo.yymw.utils.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密解密
 */
public class AesCipher {
    public static byte[] encrypt(byte[] key, byte[] rawText)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        // The key length picks the AES variant; a length other than 16, 24 or 32 bytes fails in
        // init with InvalidKeyException.
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        // Padding always adds 1 to 16 bytes, so 20 input bytes give 32, and exactly 16 bytes also
        // give 32.
        return cipher.doFinal(rawText);
    }

    public static byte[] decrypt(byte[] key, byte[] encrypted)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        // A wrong key or altered data usually surfaces here as BadPaddingException.
        return cipher.doFinal(encrypted);
    }

    public static byte[] deriveKey(char[] password, byte[] salt) throws Exception {
        // 256 is in bits, so the returned key is 32 bytes.
        return Pbkdf2KeyDeriver.derive(password, salt, 256);
    }
}
