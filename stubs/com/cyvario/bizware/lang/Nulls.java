// Working replacement for the bizware framework's Nulls (written from its callers): the values
// that stand for "no value" in int and long fields.
package com.cyvario.bizware.lang;

public final class Nulls {

    private Nulls() {
    }

    public static int getNullInt() {
        return Integer.MIN_VALUE;
    }

    public static long getNullLong() {
        return Long.MIN_VALUE;
    }
}
