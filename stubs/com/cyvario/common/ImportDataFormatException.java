// Working replacement for the maker's import tool exception (written from its caller
// StandardFileUploadAction): a line of the imported file does not fit the configuration.
package com.cyvario.common;

public class ImportDataFormatException extends Exception {

    public ImportDataFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
