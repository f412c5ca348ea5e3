// Part of the working replacement for the xbean query layer: the class descriptions, read from
// the xsql XML files (<xsql><class name table><field name column/></class></xsql>). All files of
// the folder WEB-INF/xsql under system property cssn.webroot (else src/main/webapp/WEB-INF/xsql)
// are loaded at first use. A class not described maps to camel->UPPER_SNAKE of its name, a field
// not listed to camel->UPPER_SNAKE of the field name.
package com.cyvario.xbean.sql.query.metadata;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ClassDescriptions {

    private static final Map<String, String> tables = new HashMap<String, String>();
    // "Class.field" -> column
    private static final Map<String, String> columns = new HashMap<String, String>();
    private static boolean folderLoaded;

    public static File xsqlFolder() {
        String root = System.getProperty("cssn.webroot");
        return new File(root != null ? root : "src/main/webapp", "WEB-INF/xsql");
    }

    private static synchronized void ensureLoaded() {
        if (folderLoaded) return;
        folderLoaded = true;
        File[] files = xsqlFolder().listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            if (f.getName().endsWith(".xml")) load(f);
        }
    }

    /** Loads one file; a path that does not exist is looked up by its file name in the xsql folder. */
    public static synchronized void load(String path) {
        ensureLoaded();
        File f = new File(path);
        if (!f.isFile()) {
            String name = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
            f = new File(xsqlFolder(), name);
        }
        if (f.isFile()) load(f);
    }

    private static void load(File file) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
            NodeList classes = doc.getElementsByTagName("class");
            for (int i = 0; i < classes.getLength(); i++) {
                Element c = (Element) classes.item(i);
                String name = c.getAttribute("name");
                if (c.getAttribute("table").length() > 0) tables.put(name, c.getAttribute("table"));
                NodeList fields = c.getElementsByTagName("field");
                for (int j = 0; j < fields.getLength(); j++) {
                    Element f = (Element) fields.item(j);
                    if (f.getAttribute("column").length() > 0)
                        columns.put(name + "." + f.getAttribute("name"), f.getAttribute("column"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read class descriptions " + file, e);
        }
    }

    public static synchronized String table(String className) {
        ensureLoaded();
        String t = tables.get(className);
        if (t == null) {
            for (Map.Entry<String, String> e : tables.entrySet()) {
                if (e.getKey().equalsIgnoreCase(className)) return e.getValue();
            }
            t = upperSnake(className);
        }
        return t;
    }

    public static synchronized String column(String className, String field) {
        ensureLoaded();
        String c = columns.get(className + "." + field);
        return c != null ? c : upperSnake(field);
    }

    /** Field names of the described class keyed by column name, for labelling unselected queries. */
    public static synchronized Map<String, String> fieldsByColumn(String className) {
        ensureLoaded();
        Map<String, String> m = new HashMap<String, String>();
        String prefix = className + ".";
        for (Map.Entry<String, String> e : columns.entrySet()) {
            if (e.getKey().startsWith(prefix)) m.put(e.getValue().toUpperCase(), e.getKey().substring(prefix.length()));
        }
        return m;
    }

    /** loginName -> LOGIN_NAME, a001 -> A001, RA001 -> RA001. */
    public static String upperSnake(String name) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (i > 0 && Character.isUpperCase(ch)) {
                char prev = name.charAt(i - 1);
                if (Character.isLowerCase(prev) || Character.isDigit(prev)) sb.append('_');
            }
            sb.append(Character.toUpperCase(ch));
        }
        return sb.toString();
    }
}
