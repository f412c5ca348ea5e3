/*
 * Turns each remote call into one parameterized JDBC statement. Public methods map a data object
 * to column-name/value pairs and pass them to insert or update. The removes and the card charge go
 * straight to execute. insert and execute each take a connection from
 * JdbcConnectionDescriptor.getDefault() and close it before returning, and the bean has no fields,
 * so nothing carries over between calls. Column names come only from fixed arrays in this class,
 * and values always travel through bind.
 */
package com.cyvario.cnis.cssn.ejb.enterpriseUser;

import com.cyvario.cnis.cssn.ejb.news.TableData;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean behind enterpriseUserBiz. An add inserts the fields that are set and returns the
 * new id; an update writes the fields that the caller set (null included) on the row with the data's id.
 */
public class enterpriseUserBizBean implements SessionBean {

    /**
     * Returns the key the database generated for the new row, or null if the driver returned none.
     */
    public Long addTAccount(TAccountData d) throws RemoteException {
        return insert("T_ACCOUNT", account(d));
    }

    public void updateTAccount(TAccountData d) throws RemoteException {
        update("T_ACCOUNT", d.getId(), account(d), d);
    }

    public void removeTAccount(Long id) throws RemoteException {
        remove("T_ACCOUNT", id);
    }

    public Long addTPersonalUser(TPersonalUserData d) throws RemoteException {
        return insert("T_PERSONAL_USER", personalUser(d));
    }

    public void updateTPersonalUser(TPersonalUserData d) throws RemoteException {
        update("T_PERSONAL_USER", d.getId(), personalUser(d), d);
    }

    public Long addTConsumeCard(TConsumeCardData d) throws RemoteException {
        return insert("T_CONSUME_CARD", consumeCard(d));
    }

    public void updateTConsumeCard(TConsumeCardData d) throws RemoteException {
        update("T_CONSUME_CARD", d.getId(), consumeCard(d), d);
    }

    /**
     * Takes charge off the card's balance in one conditional update, when the balance (plus the
     * card's overdraft when withOverdraft) still covers it; false when it does not.
     */
    public boolean chargeTConsumeCard(Long id, Float charge, boolean withOverdraft) throws RemoteException {
        List<Object> args = new ArrayList<Object>();
        // Building the BigDecimal from the Float's text keeps the decimal the caller sees: 0.1f
        // becomes 0.1, not the binary expansion 0.100000001490116... that new BigDecimal(double)
        // would give. charge must not be null, or toString throws NullPointerException.
        BigDecimal c = new BigDecimal(charge.toString());
        // The arguments follow placeholder order: the amount to subtract, then the card id, then
        // the amount to compare.
        args.add(c);
        args.add(id);
        args.add(c);
        // Example with AMOUNT 50, OVERDRAFT 20 and charge 60. With overdraft, 50 + 20 = 70 >= 60,
        // so one row changes, AMOUNT becomes -10 and true is returned. Without it, 50 >= 60 fails,
        // nothing changes and false is returned. An unknown id also matches no row and yields
        // false. NVL turns a null OVERDRAFT into 0.
        return execute("UPDATE T_CONSUME_CARD SET AMOUNT = AMOUNT - ? WHERE ID = ? AND AMOUNT"
                + (withOverdraft ? " + NVL(OVERDRAFT, 0)" : "") + " >= ?", args) > 0;
    }

    public Long addTConsumeTrack(TConsumeTrackData d) throws RemoteException {
        // Built inline because only insert uses this list; ID is left to the database.
        return insert("T_CONSUME_TRACK", new Object[][] {
            {"CONSUME_CARD_ID", d.getConsumeCardId()}, {"COUNT", d.getCount()},
            {"OPERATE_TYPE", d.getOperateType()}, {"OPERATE_DATE", d.getOperateDate()},
            {"OPERATOR", d.getOperator()}, {"ORDER_ID", d.getOrderId()},
            {"STATUS", d.getStatus()}, {"DESCRIPTION", d.getDescription()}});
    }

    public Long addTMemberRole(TMemberRoleData d) throws RemoteException {
        return insert("T_MEMBER_ROLE", memberRole(d));
    }

    public void updateTMemberRole(TMemberRoleData d) throws RemoteException {
        update("T_MEMBER_ROLE", d.getId(), memberRole(d), d);
    }

    public void removeTMemberRole(Long id) throws RemoteException {
        remove("T_MEMBER_ROLE", id);
    }

    public Long addTMemberRolePrivilege(TMemberRolePrivilegeData d) throws RemoteException {
        // Only the two codes are inserted, and a null code is left out of the statement.
        return insert("T_MEMBER_ROLE_PRIVILEGE", new Object[][] {
            {"ROLE_CODE", d.getRoleCode()}, {"PRIVILEGE_CODE", d.getPrivilegeCode()}});
    }

    public void removeTMemberRolePrivilege(Long id) throws RemoteException {
        remove("T_MEMBER_ROLE_PRIVILEGE", id);
    }

    /**
     * T_ROLE and T_USER rows are removed by id only; no related rows in other tables are touched
     * here.
     */
    public void removeTRole(Long id) throws RemoteException {
        remove("T_ROLE", id);
    }

    public void removeTUser(Long id) throws RemoteException {
        remove("T_USER", id);
    }

    /**
     * Column order here sets the order of names, placeholders and arguments in the generated SQL.
     * ID is left out, so add never supplies it and update never changes it.
     */
    private static Object[][] account(TAccountData d) {
        return new Object[][] {
            {"DOMAIN", d.getDomain()}, {"LOGIN_NAME", d.getLoginName()},
            {"NICKNAME", d.getNickname()}, {"PASSWORD", d.getPassword()},
            {"REGISTER_DATE", d.getRegisterDate()}, {"CONFIRM_DATE", d.getConfirmDate()},
            {"STATUS", d.getStatus()}, {"ROLE_CODE", d.getRoleCode()},
            {"CONFIRM_CODE", d.getConfirmCode()}, {"ADMIN_ID", d.getAdminId()},
            {"IAST_VISIT_TIME", d.getIastVisitTime()}, {"VISIT_TIMES", d.getVisitTimes()}};
    }

    private static Object[][] personalUser(TPersonalUserData d) {
        return new Object[][] {
            {"ACCOUNT_ID", d.getAccountId()}, {"FIRST_NAME", d.getFirstName()},
            {"BIRTHDAY", d.getBirthday()}, {"IDENTIFICATION_TYPE", d.getIdentificationType()},
            {"IDENTIFICATION", d.getIdentification()}, {"GENDER", d.getGender()},
            {"EDUCATION_DEGREE", d.getEducationDegree()}, {"PROFESSION", d.getProfession()},
            {"LOCALE", d.getLocale()}, {"STREET1", d.getStreet1()}, {"STREET2", d.getStreet2()},
            {"CITY", d.getCity()}, {"PROVINCE", d.getProvince()}, {"POSTCODE", d.getPostcode()},
            {"COUNTRY", d.getCountry()}, {"EMAIL", d.getEmail()}, {"FAX", d.getFax()},
            {"PHONE", d.getPhone()}, {"CELL_PHONE", d.getCellPhone()}, {"USER_TYPE", d.getUserType()},
            {"ORG_NAME", d.getOrgName()}, {"ORG_TYPE", d.getOrgType()},
            {"REGISTER_FUND", d.getRegisterFund()}, {"BUSINESS_SCOPE", d.getBusinessScope()},
            {"LEGAL_PERSON_NAME", d.getLegalPersonName()}, {"HOMEPAGE_URL", d.getHomepageUrl()}};
    }

    private static Object[][] consumeCard(TConsumeCardData d) {
        return new Object[][] {
            {"ACCOUNT_ID", d.getAccountId()}, {"STATUS", d.getStatus()}, {"CREDIT", d.getCredit()},
            {"OVERDRAFT", d.getOverdraft()}, {"REBATE", d.getRebate()}, {"AMOUNT", d.getAmount()}};
    }

    private static Object[][] memberRole(TMemberRoleData d) {
        return new Object[][] {
            {"ROLE_NAME", d.getRoleName()}, {"ROLE_CODE", d.getRoleCode()},
            {"DESCRIPTION", d.getDescription()}};
    }

    /**
     * Builds the column and placeholder lists side by side from the non-null pairs only, so
     * omitted columns take whatever the table gives them. Example: an account with only login name
     * and password set yields INSERT INTO T_ACCOUNT (LOGIN_NAME, PASSWORD) VALUES (?, ?).
     */
    private Long insert(String table, Object[][] cols) throws RemoteException {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<Object>();
        for (Object[] c : cols) {
            if (c[1] != null) {
                names.append(names.length() == 0 ? "" : ", ").append(c[0]);
                marks.append(marks.length() == 0 ? "?" : ", ?");
                args.add(c[1]);
            }
        }
        String sql = "INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ")";
        try (Connection con = JdbcConnectionDescriptor.getDefault().getConnection();
             PreparedStatement ps = con.prepareStatement(sql, new String[] {"ID"})) {
            bind(ps, args);
            ps.executeUpdate();
            try (ResultSet keys = ps.getGeneratedKeys()) {
                return keys.next() ? Long.valueOf(keys.getLong(1)) : null;
            }
        } catch (SQLException e) {
            throw new RemoteException(sql, e);
        }
    }

    /**
     * Writes a column when its value is non-null or when d.isSet reports its column name, so a
     * null is written only through the second test. Example: a role update with only roleName set
     * gives UPDATE T_MEMBER_ROLE SET ROLE_NAME = ? WHERE ID = ? as long as isSet reports neither
     * other column.
     */
    private void update(String table, Long id, Object[][] cols, TableData d) throws RemoteException {
        StringBuilder sets = new StringBuilder();
        List<Object> args = new ArrayList<Object>();
        for (Object[] c : cols) {
            if (c[1] != null || d.isSet((String) c[0])) {
                sets.append(sets.length() == 0 ? "" : ", ").append(c[0]).append(" = ?");
                args.add(c[1]);
            }
        }
        // With no column to write, no statement is sent at all, which also avoids an UPDATE with
        // an empty SET list.
        if (args.isEmpty()) {
            return;
        }
        // The id goes last because its placeholder comes after all the SET placeholders.
        args.add(id);
        execute("UPDATE " + table + " SET " + sets + " WHERE ID = ?", args);
    }

    private void remove(String table, Long id) throws RemoteException {
        List<Object> args = new ArrayList<Object>();
        args.add(id);
        // The number of deleted rows is ignored, so removing an id that does not exist completes
        // without error.
        execute("DELETE FROM " + table + " WHERE ID = ?", args);
    }

    /**
     * Returns the driver's update count, which chargeTConsumeCard uses to tell a made charge from
     * one the balance did not cover. The SQL text becomes the RemoteException message.
     */
    private int execute(String sql, List<Object> args) throws RemoteException {
        try (Connection con = JdbcConnectionDescriptor.getDefault().getConnection();
             PreparedStatement ps = con.prepareStatement(sql)) {
            bind(ps, args);
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new RemoteException(sql, e);
        }
    }

    private static void bind(PreparedStatement ps, List<Object> args) throws SQLException {
        for (int i = 0; i < args.size(); i++) {
            // JDBC parameter indices start at 1, hence i + 1.
            ps.setObject(i + 1, args.get(i));
        }
    }

    /**
     * The bean keeps no fields, so the lifecycle callbacks have nothing to set up, save or
     * release.
     */
    public void ejbCreate() {
    }

    public void setSessionContext(SessionContext ctx) throws EJBException, RemoteException {
    }

    public void ejbRemove() throws EJBException, RemoteException {
    }

    public void ejbActivate() throws EJBException, RemoteException {
    }

    public void ejbPassivate() throws EJBException, RemoteException {
    }
}
