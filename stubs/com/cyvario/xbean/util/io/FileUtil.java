// Working replacement for the xbean framework's FileUtil (written from its callers): deletes a
// file, or a folder with all it holds.
package com.cyvario.xbean.util.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtil {

    public static void forceDelete(String path) throws IOException {
        forceDelete(new File(path));
    }

    private static void forceDelete(File file) throws IOException {
        if (!file.exists()) {
            throw new FileNotFoundException("File does not exist: " + file);
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                forceDelete(children[i]);
            }
        }
        if (!file.delete()) {
            throw new IOException("Unable to delete file: " + file);
        }
    }
}
