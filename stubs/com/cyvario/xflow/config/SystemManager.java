// Working replacement for the xflow framework's SystemManager: the system settings of
// WEB-INF/conf/system.properties, where ${webroot} stands for the real path of the running webapp.
// ControlServlet.init() loads it.
package com.cyvario.xflow.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class SystemManager {

    private static final SystemManager INSTANCE = new SystemManager();
    private static final Properties PROPERTIES = new Properties();

    private SystemManager() {
    }

    public static SystemManager newInstance() {
        return INSTANCE;
    }

    /** Loads the settings from in (UTF-8), expanding ${webroot} to webroot. */
    public static synchronized void load(InputStream in, String webroot) throws IOException {
        Properties read = new Properties();
        try {
            read.load(new InputStreamReader(in, "UTF-8"));
        } finally {
            in.close();
        }
        String root = webroot == null ? "" : webroot.replace('\\', '/');
        if (root.endsWith("/")) {
            root = root.substring(0, root.length() - 1);
        }
        PROPERTIES.clear();
        for (Iterator it = read.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            PROPERTIES.setProperty((String) e.getKey(), ((String) e.getValue()).replace("${webroot}", root));
        }
    }

    /** The value of a setting, or null. */
    public static String searchProperty(String key) {
        return PROPERTIES.getProperty(key);
    }

    public static void addProperty(String key, String value) {
        if (value == null) {
            PROPERTIES.remove(key);
        } else {
            PROPERTIES.setProperty(key, value);
        }
    }
}
