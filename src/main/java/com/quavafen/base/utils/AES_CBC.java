/*
 * Each call builds its own Cipher, so the shared instance holds no cipher state and concurrent
 * calls don't interfere. The key's length in bytes sets the AES size (16, 24 or 32), and the IV
 * must be 16 bytes.
 */
package com.quavafen.base.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the key and IV the caller passes (their bytes in the given charset);
 * the cipher text travels as Base64 without line breaks. Used for the encrypted statistics upload
 * and the web page's encrypt/decrypt bridge.
 */
public class AES_CBC {
    /**
     * Key (and IV) shared with the backend; 16 characters, so AES-128.
     */
    public static final String AES_KEY = "q7Yf4Ow4Qn6Gw6Ms";

    private static final AES_CBC INSTANCE = new AES_CBC();

    public static AES_CBC getInstance() {
        return INSTANCE;
    }

    public String encrypt(String data, String charset, String key, String iv) throws Exception {
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, charset, key, iv);
        // Example: 5 bytes of plaintext pad to one 16-byte block, which is 24 characters in
        // Base64. A plaintext of exactly 16 bytes pads to 32 bytes, giving 44 characters.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(charset)), Base64.NO_WRAP);
    }

    public String decrypt(String data, String charset, String key, String iv) throws Exception {
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, charset, key, iv);
        // A wrong key or IV usually fails the padding check, so the call throws instead of
        // returning text.
        return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), charset);
    }

    private static Cipher cipher(int mode, String charset, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(charset), "AES"), new IvParameterSpec(iv.getBytes(charset)));
        return cipher;
    }
}
