/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS5 padding: encrypt turns UTF-8 text
 * into NO_WRAP Base64, and decrypt or decrypt2 reverse that. A string key becomes a SecretKeySpec
 * after it is padded with "0" characters up to 16. getSecretKey keeps longer keys whole, while
 * getSecretKey2 cuts them to 16 bytes. In the three cipher methods any exception is logged through
 * handleException and turned into a null return.
 */
package io.garvotix.exchange.utils;

import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESEncrypt {
    
    private static final String TAG = AESEncrypt.class.getSimpleName() + " --> ";
    
    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;
    
    private static final String KEY_ALGORITHM = "AES";
    
    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";
    
    private static final String DEFAULT_VALUE = "0";
    
    public static final int SECRET_KEY_LENGTH = 16;
    
    /**
     * NO_WRAP reads and writes Base64 without line breaks; malformed input throws
     * IllegalArgumentException.
     */
    public static byte[] base64Decode(String plainText) {
        return Base64.decode(plainText, Base64.NO_WRAP);
    }
    
    public static String base64Encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
    
    //AES介面方式
    public static String decrypt(String message, String key) {
        // The key is built inside the try, so a null key also ends in null, as does a key over 16
        // bytes that is not 24 or 32 bytes long.
        try {
            byte[] bytesrc = base64Decode(message);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            //使用密码器原始模式去解密密码文，所以这里选用Cipher.DECRYPT_MODE
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(key));
            byte[] doFinal = cipher.doFinal(bytesrc);
            return new String(doFinal, CHARSET_UTF8);
        } catch (Exception e) {
            handleException(e);
        }
        return null;
    }
    
    //AES介面方式
    public static String decrypt2(String message, String key) {
        // Same as decrypt except for the key: a 20-character ASCII key, which decrypt rejects,
        // works here through its first 16 bytes.
        try {
            byte[] decodedBytes = base64Decode(message);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            //使用密码器原始模式去解密密码文，所以这里选用Cipher.DECRYPT_MODE
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey2(key));
            byte[] doFinal = cipher.doFinal(decodedBytes);
            return new String(doFinal, CHARSET_UTF8);
        } catch (Exception e) {
            handleException(e);
        }
        return null;
    }
    
    //AES介面方式
    public static String encrypt(String message, String key) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(key));
            // For keys of up to 16 characters both key builders give the same bytes, so decrypt2
            // can read this output; for longer keys only decrypt matches.
            byte[] doFinal = cipher.doFinal(message.getBytes(CHARSET_UTF8));
            return base64Encode(doFinal);
        } catch (Exception e) {
            handleException(e);
        }
        return null;
    }
    
    @NonNull
    public static SecretKeySpec getSecretKey(String key) {
        // Example: "abc" becomes "abc0000000000000" after 13 zeros are added.
        key = toMakeKey(key, SECRET_KEY_LENGTH, DEFAULT_VALUE);
        return new SecretKeySpec(key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
    }
    
    @NonNull
    public static SecretKeySpec getSecretKey2(String key) {
        byte[] keyBytes = toMakeKeyBytes(key, SECRET_KEY_LENGTH, DEFAULT_VALUE);
        return new SecretKeySpec(keyBytes, KEY_ALGORITHM);
    }
    
    private static void handleException(Exception e) {
        e.printStackTrace();
        Log.e(TAG, TAG + e);
    }
    
    /**
     * Pads by character count, not UTF-8 bytes; a key already at or above length is returned as
     * is.
     */
    private static String toMakeKey(String key, int length, String cValue) {
        int strLen = key.length();
        if (strLen < length) {
            StringBuilder builder = new StringBuilder(key);
            for (int i = 0; i < (length - strLen); i++) {
                builder.append(cValue);
            }
            key = builder.toString();
        }
        return key;
    }
    
    private static byte[] toMakeKeyBytes(String key, int length, String cValue) {
        byte[] result;
        int strLen = key.length();
        if (strLen < length) {
            StringBuilder builder = new StringBuilder(key);
            for (int i = 0; i < (length - strLen); i++) {
                builder.append(cValue);
            }
            String s = builder.toString();
            result = s.getBytes(CHARSET_UTF8);
        } else if (strLen > length) {
            // A key over 16 characters has over 16 UTF-8 bytes, so copyOf truncates it to the
            // first 16.
            result = Arrays.copyOf(key.getBytes(CHARSET_UTF8), SECRET_KEY_LENGTH);
        } else {
            result = key.getBytes(CHARSET_UTF8);
        }
        return result;
    }
    
}
