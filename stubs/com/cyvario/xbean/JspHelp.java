// Working replacement for the xbean framework's JspHelp (written from its callers): file names
// under the folders that SystemManager's settings name. A setting "virtualPath:/dir/" is a folder
// of the webapp (real path under the webapp root: system property cssn.webroot, else
// src/main/webapp); any other value is a real folder.
package com.cyvario.xbean;

import java.io.File;

import com.cyvario.xflow.config.SystemManager;

public class JspHelp {

    private static final String VIRTUAL = "virtualPath:";

    /** The file's path on disk: the folder of setting key, then name. */
    public static String getRealFileName(String key, String name) {
        String dir = folder(key);
        if (dir.startsWith(VIRTUAL)) {
            dir = webroot() + dir.substring(VIRTUAL.length());
        }
        return dir + name;
    }

    /** The file's address inside the webapp: the folder of setting key, then name. */
    public static String getVirtualFileName(String key, String name) {
        String dir = folder(key);
        if (dir.startsWith(VIRTUAL)) {
            dir = dir.substring(VIRTUAL.length());
        } else {
            String root = webroot();
            String d = dir.replace('\\', '/');
            if (d.startsWith(root)) {
                dir = d.substring(root.length());
            }
        }
        return dir + name;
    }

    private static String folder(String key) {
        String dir = SystemManager.newInstance().searchProperty(key);
        if (dir == null) {
            throw new IllegalStateException("No setting " + key);
        }
        return dir;
    }

    private static String webroot() {
        String root = new File(System.getProperty("cssn.webroot", "src/main/webapp"))
                .getAbsolutePath().replace('\\', '/');
        return root.endsWith("/") ? root.substring(0, root.length() - 1) : root;
    }
}
