// Working replacement for the bizware framework's PropertyManager (written from its callers): the
// settings of one .properties file (read as UTF-8), one manager per path.
package com.cyvario.bizware.property;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class PropertyManager {

    private static final Map MANAGERS = new HashMap();

    private final IProperties mProperties;

    private PropertyManager(String path) throws IOException {
        final Properties props = new Properties();
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            props.load(in);
        }
        mProperties = new IProperties() {
            public String getProperty(String key) {
                return props.getProperty(key);
            }

            public String getProperty(String key, String defaultValue) {
                return props.getProperty(key, defaultValue);
            }
        };
    }

    /** The manager of the properties file at path, read on first use. */
    public static synchronized PropertyManager getPropertyManager(String path) throws IOException {
        PropertyManager pm = (PropertyManager) MANAGERS.get(path);
        if (pm == null) {
            pm = new PropertyManager(path);
            MANAGERS.put(path, pm);
        }
        return pm;
    }

    public IProperties getProperties() {
        return mProperties;
    }
}
