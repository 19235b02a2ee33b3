/*
 * Turns stored question text back into readable UTF-8 with one static call. A fresh Cipher is
 * built on each call, so no cipher state is shared between calls.
 */
package com.kx.gongji.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The question bank stores its text as Base64 of AES/ECB/PKCS5Padding under KEY.
 */
public class AESUtils {
    /**
     * The UTF-8 bytes of this string are the AES key, so its 16 characters make a 128-bit key.
     */
    public static final String KEY = "kxgongji2020quiz";

    public static String decode(String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        // A wrong key or corrupt ciphertext throws GeneralSecurityException; text that is not
        // Base64 throws IllegalArgumentException from Base64.decode.
        return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)),
                StandardCharsets.UTF_8);
    }
}
