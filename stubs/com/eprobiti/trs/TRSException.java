// A working replacement for the TRS full-text client's TRSException, written from its callers:
// the error the TRS stand-in raises for a bad expression, an unknown database or field, or a
// failed database read. Unchecked, so every caller compiles whether it catches it or not.
package com.eprobiti.trs;

public class TRSException extends RuntimeException {

	public TRSException(String message) {
		super(message);
	}

	public TRSException(String message, Throwable cause) {
		super(message, cause);
	}
}
