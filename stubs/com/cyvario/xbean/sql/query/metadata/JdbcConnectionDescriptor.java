// Working replacement for the xbean framework's JdbcConnectionDescriptor, written from its callers:
// driver/url/user/password of a JDBC database. getDefault() reads the classpath resource
// cssn-db.properties (system property cssn.db.url overrides url); the first connection per url runs
// every classpath schema/*.sql in alphabetical order.
package com.cyvario.xbean.sql.query.metadata;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class JdbcConnectionDescriptor {

    private static Properties settings;
    private static final Set<String> initialized = new HashSet<String>();
    // a connection kept open per in-memory url, so the database lives as long as the JVM
    private static final Map<String, Connection> keepAlive = new HashMap<String, Connection>();

    private final String driver;
    private final String url;
    private final String user;
    private final String password;

    public JdbcConnectionDescriptor(String driver, String url, String user, String password) {
        this.driver = driver;
        this.url = url;
        this.user = user;
        this.password = password;
    }

    public static synchronized JdbcConnectionDescriptor getDefault() {
        if (settings == null) {
            Properties p = new Properties();
            try (InputStream in = loader().getResourceAsStream("cssn-db.properties")) {
                if (in != null) p.load(in);
            } catch (Exception e) {
                throw new IllegalStateException("cannot read cssn-db.properties", e);
            }
            settings = p;
        }
        String url = System.getProperty("cssn.db.url", settings.getProperty("url"));
        return new JdbcConnectionDescriptor(settings.getProperty("driver", "org.h2.Driver"), url,
                settings.getProperty("user", "sa"), settings.getProperty("password", ""));
    }

    public Connection getConnection() throws SQLException {
        try {
            if (driver != null && driver.length() > 0) Class.forName(driver);
        } catch (ClassNotFoundException e) {
            throw new SQLException("JDBC driver not found: " + driver, e);
        }
        Connection conn = DriverManager.getConnection(url, user, password);
        synchronized (initialized) {
            if (!initialized.contains(url)) {
                Connection init = DriverManager.getConnection(url, user, password);
                runSchema(init);
                if (url.contains(":mem:")) keepAlive.put(url, init);
                else init.close();
                initialized.add(url);
            }
        }
        return conn;
    }

    public String getDriver() {
        return driver;
    }

    public String getUrl() {
        return url;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    private static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : JdbcConnectionDescriptor.class.getClassLoader();
    }

    /** Runs every schema/*.sql resource, ordered by file name. */
    private static void runSchema(Connection conn) throws SQLException {
        TreeMap<String, URL> scripts = new TreeMap<String, URL>();
        try {
            Enumeration<URL> roots = loader().getResources("schema");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    File[] files = new File(URLDecoder.decode(root.getPath(), "UTF-8")).listFiles();
                    if (files == null) continue;
                    for (File f : files) {
                        if (f.getName().endsWith(".sql") && !scripts.containsKey(f.getName()))
                            scripts.put(f.getName(), f.toURI().toURL());
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                        String name = en.nextElement().getName();
                        if (name.startsWith("schema/") && name.endsWith(".sql") && name.indexOf('/', 7) < 0) {
                            String file = name.substring(7);
                            if (!scripts.containsKey(file)) scripts.put(file, loader().getResource(name));
                        }
                    }
                }
            }
        } catch (java.io.IOException e) {
            throw new SQLException("cannot list schema scripts", e);
        }
        for (Map.Entry<String, URL> script : scripts.entrySet()) {
            runScript(conn, script.getKey(), script.getValue());
        }
    }

    private static void runScript(Connection conn, String name, URL script) throws SQLException {
        StringBuilder sql = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(script.openStream(), "UTF-8"));
             Statement st = conn.createStatement()) {
            String line;
            while ((line = in.readLine()) != null) {
                String t = line.trim();
                if (t.startsWith("--")) continue;
                if (t.endsWith(";")) {
                    sql.append(t, 0, t.length() - 1);
                    execute(st, name, sql.toString());
                    sql.setLength(0);
                } else {
                    sql.append(line).append('\n');
                }
            }
            if (sql.toString().trim().length() > 0) execute(st, name, sql.toString());
        } catch (java.io.IOException e) {
            throw new SQLException("cannot read " + script, e);
        }
    }

    private static void execute(Statement st, String name, String sql) {
        if (sql.trim().length() == 0) return;
        try {
            st.execute(sql);
        } catch (SQLException e) {
            System.err.println("schema/" + name + ": " + e.getMessage());
        }
    }
}
