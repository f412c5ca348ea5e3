// Stand-in for the remote CNIS web service that query/CnisWebServiceStub (and EisWebServiceStub) call,
// written from that client: an Axis2 service of this site (WEB-INF/services/CnisWebService, reached
// through the settings cnisServiceUrl / eisServiceUrl of system.properties). Users and their groups are
// the site's back-office logins (T_USER, T_USER_ROLE). Being a billing service, deletemoney takes no
// money: it answers false (unpaid) for every known user.
package standin.cnis;

import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class CnisWebService {

    public String sayHello(String name) throws Exception {
        if (name == null || name.trim().length() == 0) throw new Exception("a name is required");
        return "Hello, " + name;
    }

    public boolean isSystemUser(String userName, String password) throws Exception {
        return password != null && rows("SELECT USERID FROM T_USER WHERE USERID = ? AND PASSWORD = ?", userName,
                EncryptUtil.Encrypt(password.getBytes())).size() > 0;
    }

    public boolean deletemoney(String userName, double money) throws Exception {
        if (rows("SELECT USERID FROM T_USER WHERE USERID = ?", userName).isEmpty()) throw new Exception("no user " + userName);
        return false;
    }

    public SystemUser getUserInfo(String userName) throws Exception {
        List names = rows("SELECT NAME FROM T_USER WHERE USERID = ?", userName);
        if (names.isEmpty()) throw new Exception("no user " + userName);
        SystemUser user = new SystemUser();
        user.setLoginName(userName);
        user.setRealName((String) names.get(0));
        List codes = rows("SELECT ROLE_CODE FROM T_USER_ROLE WHERE USER_ID = ? ORDER BY ROLE_CODE", userName);
        Group[] groups = new Group[codes.size()];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = new Group();
            groups[i].setCode((String) codes.get(i));
        }
        user.setGroups(groups);
        return user;
    }

    private static List rows(String sql, Object... args) throws Exception {
        try (Connection con = JdbcConnectionDescriptor.getDefault().getConnection();
             PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            ResultSet rs = ps.executeQuery();
            List list = new ArrayList();
            while (rs.next()) list.add(rs.getString(1));
            return list;
        }
    }
}
