// Working replacement for the xflow framework's IFileNameRule: names the stored copy of an uploaded file.
package com.cyvario.xflow.upload;

public interface IFileNameRule {

    /** The name to store the uploaded file fileName (with the given extension) under. */
    String getFileName(String fileName, String extension);
}
