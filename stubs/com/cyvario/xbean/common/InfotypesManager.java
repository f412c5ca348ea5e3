// Working replacement for the xbean framework's InfotypesManager (written from its callers): the
// info types defined in WEB-INF/conf/infotypes.xml of the webapp (root: system property
// cssn.webroot, else src/main/webapp), one <infotype domain code name locale description
// checkOnStart/> element each.
package com.cyvario.xbean.common;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class InfotypesManager {

    private final Map mInfoTypes = new LinkedHashMap();

    private InfotypesManager() throws Exception {
        File file = new File(System.getProperty("cssn.webroot", "src/main/webapp"),
                "WEB-INF/conf/infotypes.xml");
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                .getElementsByTagName("infotype");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            InfoType type = new InfoType(e.getAttribute("name"), e.getAttribute("code"),
                    e.getAttribute("domain"), InfoType.toLocale(e.getAttribute("locale")),
                    e.getAttribute("description"), !"false".equals(e.getAttribute("checkOnStart")));
            mInfoTypes.put(type.getDomain() + "." + type.getCode() + "." + type.getLocale(), type);
        }
    }

    /** Reads the definitions file. */
    public static InfotypesManager newInstance() throws Exception {
        return new InfotypesManager();
    }

    /** The info types by key "domain.code.locale", in file order. */
    public Map getInfoTypes() {
        return mInfoTypes;
    }
}
