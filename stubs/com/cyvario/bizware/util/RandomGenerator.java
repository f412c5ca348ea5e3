// Working replacement for the bizware framework's RandomGenerator (written from its callers):
// random letters and digits, e.g. for unique file names.
package com.cyvario.bizware.util;

import java.security.SecureRandom;
import java.util.Random;

public class RandomGenerator {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random SHARED = new SecureRandom();

    /** Callers make one with a seed, then use the static getString. */
    public RandomGenerator(long seed) {
    }

    /** length random letters and digits. */
    public static String getString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(SHARED.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
