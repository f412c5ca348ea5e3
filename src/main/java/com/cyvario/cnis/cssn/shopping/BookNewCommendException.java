/*
 * Passes the failing class, method, note and cause straight to XException; the empty constructor
 * carries none of them.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XException;

public class BookNewCommendException extends XException
{

    public BookNewCommendException()
    {
    }

    public BookNewCommendException(String objClassName, String method, String note, Throwable originalException)
    {
        super(objClassName, method, note, originalException);
    }
}
