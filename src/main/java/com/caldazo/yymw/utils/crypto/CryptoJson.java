/*
 * Serializes an object to JSON, encrypts it with a key derived from the password and salt, and
 * Base64-encodes the result; decryption reverses the same chain. Every exception is caught and
 * reported as a null result.
 */
package com.caldazo.yymw.utils.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.caldazo.yymw.utils.GsonUtils;

/**
 * json 加密解密
 */
public class CryptoJson {
    public static String encryptObject(String password, String salt, Object object) {
        String encodedCipherText = null;
        try {
            byte[] json = GsonUtils.toJson(object).getBytes();
            // The key is derived again on every call, so each call pays the full PBKDF2 cost.
            byte[] rawKey = AesCipher.deriveKey(password.toCharArray(), salt.getBytes());
            byte[] cipherText = AesCipher.encrypt(rawKey, json);
            encodedCipherText = Base64.encodeToString(cipherText, Base64.DEFAULT);
        } catch (Exception e) {
            encodedCipherText = null;
        }

        return encodedCipherText;
    }

    public static <T> T decryptObject(String password, String salt, String cipherText, Class<T> valueType) {
        Object rawJson = null;
        try {
            // A null or empty cipherText skips key derivation and returns null.
            if (!TextUtils.isEmpty(cipherText)) {
                byte[] rawKey = AesCipher.deriveKey(password.toCharArray(), salt.getBytes());
                byte[] json = AesCipher.decrypt(rawKey, Base64.decode(cipherText, Base64.DEFAULT));
                rawJson = GsonUtils.fromJson(new String(json), valueType);
            }
        } catch (Exception e) {
            rawJson = null;
        }
        // Unchecked cast; fromJson was given valueType, so the object is expected to match T.
        return (T) rawJson;
    }
}
