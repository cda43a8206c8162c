package com.client.ytkorean.library_base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts personal data before it is sent (the ID-card number and code of the contract's
 * real-name check): AES/ECB/PKCS5Padding under {@link #KEY}, the result in Base64 without line
 * breaks. The server decrypts with the same key.
 */
public class AESUtil {
    /** The shared AES-128 key (16 bytes of UTF-8). */
    public static final String KEY = "AltetorRealName1";

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /** Encrypts the text; null stays null. */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    private static SecretKeySpec key() {
        return new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
