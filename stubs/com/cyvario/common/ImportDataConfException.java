// Working replacement for the maker's import tool exception (written from its caller
// StandardFileUploadAction): the import configuration is missing or invalid.
package com.cyvario.common;

public class ImportDataConfException extends Exception {

    public ImportDataConfException(String message, Throwable cause) {
        super(message, cause);
    }
}
