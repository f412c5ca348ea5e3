// Working replacement for the SSO credential reader (cn.vlabs.commons.principal.StdCredUtil),
// written from its caller UmtSSOServlet. A stand-in for the remote sign-on service: it reads a
// credential of the form
//   <credential webServerURL="..."><user name="..." displayName="..." email="..."/></credential>
// and accepts it only when the sign-on service's certificate file (setUmtCertificate) is present.
package cn.vlabs.commons.principal;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class StdCredUtil {

    private String certificate;

    private String webServerURL;

    private final Collection principals = new ArrayList();

    private final Collection attributes = new ArrayList();

    public void setUmtCertificate(String path) {
        this.certificate = path;
    }

    /** Reads the credential; false when it cannot be read or no certificate is installed. */
    public boolean setCredentialXML(String xml) {
        principals.clear();
        if (certificate == null || !new File(certificate).isFile()) {
            return false;
        }
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement();
            webServerURL = root.getAttribute("webServerURL");
            NodeList users = root.getElementsByTagName("user");
            for (int i = 0; i < users.getLength(); i++) {
                Element u = (Element) users.item(i);
                principals.add(new UserPrincipal(u.getAttribute("name"), u.getAttribute("displayName"),
                    u.getAttribute("email")));
            }
            return !principals.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    public String getWebServerURL() {
        return webServerURL;
    }

    public Collection getPrincipal() {
        return principals;
    }

    public Collection getAttributes() {
        return attributes;
    }
}
