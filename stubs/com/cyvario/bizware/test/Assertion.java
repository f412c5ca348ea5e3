// Working replacement for the bizware framework's Assertion (written from its callers): compares
// two values and raises AssertFailError, naming the field, when they differ.
package com.cyvario.bizware.test;

import java.util.Arrays;

public final class Assertion {

    private Assertion() {
    }

    public static void assertEquals(String name, long expected, long actual) {
        if (expected != actual) {
            fail(name, Long.valueOf(expected), Long.valueOf(actual));
        }
    }

    public static void assertEquals(String name, Object expected, Object actual) {
        if (expected == null ? actual != null : !expected.equals(actual)) {
            fail(name, expected, actual);
        }
    }

    public static void assertEquals(String name, Object[] expected, Object[] actual) {
        if (!Arrays.equals(expected, actual)) {
            fail(name, Arrays.toString(expected), Arrays.toString(actual));
        }
    }

    private static void fail(String name, Object expected, Object actual) {
        throw new AssertFailError(name + "expected:<" + expected + "> but was:<" + actual + ">");
    }
}
