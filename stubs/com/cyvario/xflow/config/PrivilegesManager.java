// Working replacement for the xflow framework's PrivilegesManager: the privileges declared in
// WEB-INF/conf/privileges.xml, by name. ControlServlet.init() loads it.
package com.cyvario.xflow.config;

import com.cyvario.xflow.core.data.Privilege;

import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PrivilegesManager {

    private static final PrivilegesManager INSTANCE = new PrivilegesManager();
    private static Map sPrivileges = Collections.EMPTY_MAP;

    private PrivilegesManager() {
    }

    public static PrivilegesManager newInstance() {
        return INSTANCE;
    }

    /**
     * Reads <privileges><privilege name= code= domain= locale= checkOnStart= description=/></privileges>.
     */
    public static synchronized void load(InputStream in) throws Exception {
        Map map = new LinkedHashMap();
        try {
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("privilege");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                String[] locale = e.getAttribute("locale").split("_");
                map.put(e.getAttribute("name"), new Privilege(e.getAttribute("name"),
                        e.getAttribute("description"), e.getAttribute("code"), e.getAttribute("domain"),
                        new Locale(locale[0], locale.length > 1 ? locale[1] : ""),
                        "true".equals(e.getAttribute("checkOnStart"))));
            }
        } finally {
            in.close();
        }
        sPrivileges = Collections.unmodifiableMap(map);
    }

    /** Privilege name -> Privilege. */
    public Map getPrivileges() {
        return sPrivileges;
    }
}
