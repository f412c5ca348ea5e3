// Working replacement for the bizware framework's AssertFailError (written from its callers):
// raised by Assertion when two values differ.
package com.cyvario.bizware.test;

public class AssertFailError extends Error {

    public AssertFailError(String message) {
        super(message);
    }
}
