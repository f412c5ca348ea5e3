/*
 * Maps a full file name to a File for the print path.
 */
package com.cyvario.cnis.cssn.selfservice;

public interface ISelfServFileManager {
	java.io.File locateFile(java.lang.String iFullfileName) throws java.io.IOException;
}
