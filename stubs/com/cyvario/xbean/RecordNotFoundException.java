// Working replacement for the xbean framework's RecordNotFoundException (written from its
// callers): an XException for a record that is not in the database.
package com.cyvario.xbean;

public class RecordNotFoundException extends XException {

    public RecordNotFoundException(String className, String methodName, String message) {
        super(className, methodName, message);
    }
}
