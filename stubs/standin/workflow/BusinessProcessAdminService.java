// Stand-in for the remote workflow server's SOAP service BusinessProcessAdminService (Axis 1, served
// by AxisServlet under /workflow/*, see WEB-INF/server-config.wsdd), written from its callers
// (common/UserAction, RoleAction, UserRoleAction, RolePurviewAction): it keeps user logins, their passwords
// and their party (role) in the site's own tables T_USER, T_ROLE and T_USER_ROLE, the roles' names and
// permissions (security groups) in T_ROLE and T_ROLE_PURVIEW; and (order/, ejb.availVerify)
// the states of the service orders' work efforts in WF_WORK_EFFORT.
package standin.workflow;

import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class BusinessProcessAdminService {

    /** userLoginId, currentPassword, currentPasswordVerify: adds a user login. */
    public void createUserLogin(Map context) throws Exception {
        String user = (String) context.get("userLoginId");
        String password = (String) context.get("currentPassword");
        if (user == null || user.length() == 0 || password == null
                || !password.equals(context.get("currentPasswordVerify"))) {
            throw new IllegalArgumentException("user login id and matching passwords are required");
        }
        try (Connection con = JdbcConnectionDescriptor.getDefault().getConnection()) {
            if (exists(con, "SELECT 1 FROM T_USER WHERE USERID = ?", user)) {
                throw new IllegalArgumentException("user login " + user + " exists");
            }
            update(con, "INSERT INTO T_USER (USERID, PASSWORD) VALUES (?, ?)", user,
                    EncryptUtil.Encrypt(password.getBytes()));
        }
    }

    /** userLoginId, currentPassword, newPassword, newPasswordVerify: changes a login's password. */
    public void updatePassword(Map context) throws Exception {
        String user = (String) context.get("userLoginId");
        String current = (String) context.get("currentPassword");
        String password = (String) context.get("newPassword");
        if (current == null || password == null || password.length() == 0
                || !password.equals(context.get("newPasswordVerify"))) {
            throw new IllegalArgumentException("current password and matching new passwords are required");
        }
        try (Connection con = JdbcConnectionDescriptor.getDefault().getConnection()) {
            if (!exists(con, "SELECT 1 FROM T_USER WHERE USERID = ? AND PASSWORD = ?", user,
                    EncryptUtil.Encrypt(current.getBytes()))) {
                throw new IllegalArgumentException("wrong user login or current password");
            }
            update(con, "UPDATE T_USER SET PASSWORD = ? WHERE USERID = ?",
                    EncryptUtil.Encrypt(password.getBytes()), user);
        }
    }

    /** partyAndRoleDefinition: an entity-engine-xml document whose Party elements become roles. */
    public void loadPartyAndRoleDefinition(Map context) throws Exception {
        String xml = (String) context.get("partyAndRoleDefinition");
        NodeList parties = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getElementsByTagName("Party");
        try (Connection con = JdbcConnectionDescriptor.getDefault().getConnection()) {
            for (int i = 0; i < parties.getLength(); i++) {
                String code = ((Element) parties.item(i)).getAttribute("partyId");
                if (!exists(con, "SELECT 1 FROM T_ROLE WHERE CODE = ?", code)) {
                    update(con, "INSERT INTO T_ROLE (CODE) VALUES (?)", code);
                }
            }
        }
    }

    /** userLoginId, partyId: puts the user login in the party (role) partyId. */
    public void updateUserLoginPartyId(Map context) throws Exception {
        String user = (String) context.get("userLoginId");
        String party = (String) context.get("partyId");
        try (Connection con = JdbcConnectionDescriptor.getDefault().getConnection()) {
            if (!exists(con, "SELECT 1 FROM T_USER WHERE USERID = ?", user)) {
                throw new IllegalArgumentException("no user login " + user);
            }
            update(con, "DELETE FROM T_USER_ROLE WHERE USER_ID = ?", user);
            if (party != null && party.length() > 0) {
                update(con, "INSERT INTO T_USER_ROLE (USER_ID, ROLE_CODE) VALUES (?, ?)", user, party);
            }
        }
    }

    /** groupId, groupName, description: renames and describes the security group (role) groupId. */
    public void updateSecurityGroup(Map context) throws Exception {
        try (Connection con = JdbcConnectionDescriptor.getDefault().getConnection();
             PreparedStatement ps = prepare(con, "UPDATE T_ROLE SET NAME = ?, DESCRIPTION = ? WHERE CODE = ?",
                     context.get("groupName"), context.get("description"), context.get("groupId"))) {
            if (ps.executeUpdate() == 0) throw new IllegalArgumentException("no security group " + context.get("groupId"));
        }
    }

    /** groupId, permissionId: grants the permission (purview) to the security group (role). */
    public void addSecurityPermissionToSecurityGroup(Map context) throws Exception {
        try (Connection con = JdbcConnectionDescriptor.getDefault().getConnection()) {
            if (!exists(con, "SELECT 1 FROM T_ROLE WHERE CODE = ?", context.get("groupId"))) {
                throw new IllegalArgumentException("no security group " + context.get("groupId"));
            }
            update(con, "INSERT INTO T_ROLE_PURVIEW (ROLE_CODE, PURVIEW_CODE) VALUES (?, ?)",
                    context.get("groupId"), context.get("permissionId"));
        }
    }

    /** groupId, permissionId: takes the permission (purview) from the security group (role). */
    public void remvoeSecurityPermissionFromSecurityGroup(Map context) throws Exception {
        try (Connection con = JdbcConnectionDescriptor.getDefault().getConnection()) {
            update(con, "DELETE FROM T_ROLE_PURVIEW WHERE ROLE_CODE = ? AND PURVIEW_CODE = ?",
                    context.get("groupId"), context.get("permissionId"));
        }
    }

    // Order workflow (order/OrderAction, OrderHelp, ejb.availVerify): the work efforts of service orders
    // are rows of WF_WORK_EFFORT (WORK_EFFORT_ID, ORDER_ID, STATUS, ASSIGNEE, RESULT_STATUS, WORK_EFFORT_NAME).

    /** workEffortId: the running data of the work effort (workEffortId, orderId, status, workEffortName). */
    public Map getRunningData(Map context) throws Exception {
        String effort = String.valueOf(context.get("workEffortId"));
        try (Connection con = JdbcConnectionDescriptor.getDefault().getConnection();
             PreparedStatement ps = prepare(con, "SELECT ORDER_ID, STATUS, WORK_EFFORT_NAME FROM WF_WORK_EFFORT WHERE WORK_EFFORT_ID = ?", effort);
             ResultSet rs = ps.executeQuery()) {
            if (!rs.next()) throw new IllegalArgumentException("no work effort " + effort);
            Map data = new java.util.HashMap();
            data.put("workEffortId", effort);
            data.put("orderId", rs.getString(1));
            data.put("status", rs.getString(2));
            if (rs.getString(3) != null) data.put("workEffortName", rs.getString(3));
            return data;
        }
    }

    /** workEffortId, login.username: the user takes the assignment. */
    public void acceptAssignment(Map context) throws Exception {
        step(context, "accepted", "STATUS IN ('waiting', 'suspended')");
    }

    /** workEffortId: a suspended assignment runs again. */
    public void resumeActivity(Map context) throws Exception {
        step(context, "accepted", "STATUS = 'suspended'");
    }

    /** workEffortId: a waiting or accepted assignment is suspended (an order not paid). */
    public void suspendActivity(Map context) throws Exception {
        step(context, "suspended", "STATUS IN ('waiting', 'accepted')");
    }

    /** workEffortId (or orderId), result (a Map whose STATUS is the outcome): the assignment is done. */
    public void completeAssignment(Map context) throws Exception {
        step(context, "completed", "STATUS IN ('waiting', 'accepted')");
    }

    /** workEffortId, newState (or "suspended"): the state of an activity not yet closed changes. */
    public void changeActivityState(Map context) throws Exception {
        Object state = context.get("newState");
        step(context, state == null ? "suspended" : String.valueOf(state), "STATUS NOT LIKE 'closed.%'");
    }

    /** workEffortId: the order's process ends while its activity runs. */
    public void terminateProcess(Map context) throws Exception {
        step(context, "terminated", "STATUS IN ('waiting', 'accepted', 'suspended')");
    }

    private static void step(Map context, String status, String from) throws Exception {
        String effort = String.valueOf(context.get("workEffortId"));
        String where = "WORK_EFFORT_ID = ?";
        if (context.get("workEffortId") == null && context.get("orderId") != null) {
            effort = String.valueOf(context.get("orderId"));
            where = "ORDER_ID = ?";
        }
        Object result = context.get("result") instanceof Map ? ((Map) context.get("result")).get("STATUS") : null;
        try (Connection con = JdbcConnectionDescriptor.getDefault().getConnection();
             PreparedStatement ps = prepare(con, "UPDATE WF_WORK_EFFORT SET STATUS = ?, ASSIGNEE = COALESCE(?, ASSIGNEE),"
                     + " RESULT_STATUS = COALESCE(?, RESULT_STATUS) WHERE " + where + " AND " + from,
                     status, context.get("login.username"), result == null ? null : String.valueOf(result), effort)) {
            if (ps.executeUpdate() == 0) throw new IllegalStateException("work effort " + effort + " cannot become " + status);
        }
    }

    private static boolean exists(Connection con, String sql, Object... args) throws Exception {
        try (PreparedStatement ps = prepare(con, sql, args); ResultSet rs = ps.executeQuery()) {
            return rs.next();
        }
    }

    private static void update(Connection con, String sql, Object... args) throws Exception {
        try (PreparedStatement ps = prepare(con, sql, args)) {
            ps.executeUpdate();
        }
    }

    private static PreparedStatement prepare(Connection con, String sql, Object... args) throws Exception {
        PreparedStatement ps = con.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            ps.setObject(i + 1, args[i]);
        }
        return ps;
    }
}
