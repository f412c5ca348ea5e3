// Working replacement for the SSO principal library's user principal (cn.vlabs.commons.principal),
// written from its caller UmtSSOServlet: the signed-on user's name, display name and e-mail.
package cn.vlabs.commons.principal;

import java.io.Serializable;
import java.security.Principal;

public class UserPrincipal implements Principal, Serializable {

    private final String name;

    private final String displayName;

    private final String email;

    public UserPrincipal(String name, String displayName, String email) {
        this.name = name;
        this.displayName = displayName;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
