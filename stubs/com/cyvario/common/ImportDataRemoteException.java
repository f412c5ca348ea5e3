// Working replacement for the maker's import tool exception (written from its caller
// StandardFileUploadAction): the database could not be reached.
package com.cyvario.common;

public class ImportDataRemoteException extends Exception {

    public ImportDataRemoteException(String message, Throwable cause) {
        super(message, cause);
    }
}
