/*
 * Wraps a full path in a File without checking that the file exists, so the result is never null.
 */
package com.cyvario.cnis.cssn.selfservice;

import java.io.File;
import java.io.IOException;

public class CFRECSelfServFileManagerImpl implements ISelfServFileManager {
	
	public File locateFile(String iFullfileName) throws IOException {
		
		File file = null;
        file = new File(iFullfileName);
		return file;

	}

}
