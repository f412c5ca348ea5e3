// Working replacement for the xbean framework's CharacterHelp (written from its callers):
// re-decodes text from one character set to another. The framework's named encodings
// ("xflow_in", "xflow_out", "web_server", ...) all stand for UTF-8, the one encoding this webapp
// uses; a real charset name stands for itself.
package com.cyvario.xbean.util;

import java.nio.charset.Charset;

public class CharacterHelp {

    /** text's bytes in fromEncode, read back as toEncode; null stays null. */
    public String encode(String text, String fromEncode, String toEncode) {
        if (text == null) {
            return null;
        }
        return new String(text.getBytes(charset(fromEncode)), charset(toEncode));
    }

    /** Like encode, with the framework's encoding names. */
    public String fromEncodeTo(String text, String fromName, String toName) {
        return encode(text, fromName, toName);
    }

    private static Charset charset(String name) {
        try {
            if (name != null && Charset.isSupported(name)) {
                return Charset.forName(name);
            }
        } catch (IllegalArgumentException e) {
            // an encoding name of the framework, not a charset
        }
        return Charset.forName("UTF-8");
    }
}
