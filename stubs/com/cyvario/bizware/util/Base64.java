// Working replacement for the bizware framework's Base64 (written from its callers): standard
// Base64 text of bytes.
package com.cyvario.bizware.util;

public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
