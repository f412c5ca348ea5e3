// Working replacement for the xbean framework's Base64 helper, written from its callers: Base64
// of a string's UTF-8 bytes and back.
package com.cyvario.xbean.sql.query.util;

import java.nio.charset.StandardCharsets;

public class Base64 {

    public static String encodeString(String s) {
        return java.util.Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    public static String decodeToString(String s) {
        return new String(java.util.Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
    }
}
