package com.alrera.kalostv.api;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with Base64 text, used for request params (ApiInterface.generateSign) and
 * response bodies (DecryptInterceptor). The key and IV are placeholder settings (system properties
 * "kalostv.aes.key" / "kalostv.aes.iv", 16 bytes each).
 */
public final class AESCrypt {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private AESCrypt() {
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = System.getProperty("kalostv.aes.key", "YOUR_AES_KEY_016").getBytes(StandardCharsets.UTF_8);
        byte[] iv = System.getProperty("kalostv.aes.iv", "YOUR_AES_IV_0016").getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    public static String encrypt(String plain) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(out);
    }

    public static String decrypt(String encrypted) throws Exception {
        byte[] in = Base64.getDecoder().decode(encrypted.trim());
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
    }
}
