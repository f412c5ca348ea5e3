// Working replacement for the xflow framework's IError, written from its callers.
package com.cyvario.xflow.core;

public interface IError {

    /** The message of this error, read from the bundle messages/<namespace>. */
    String getMessage();
}
