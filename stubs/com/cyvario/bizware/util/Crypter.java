// Working replacement for the bizware framework's Crypter (written from its callers): encrypts
// text with AES-128/GCM under a key derived (SHA-256) from the key character the caller passes;
// the result is the hex text of the random IV followed by the ciphertext.
package com.cyvario.bizware.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Crypter {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Crypter() {
    }

    public static String encrypt(String text, char key) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        byte[] iv = new byte[12];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"),
                new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : iv) {
            hex.append(String.format("%02x", b));
        }
        for (byte b : sealed) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
