/*
 * Reads rows of the Member_Role table through a QueryBroker, and every method selects id,
 * role_code, role_name and description in that order. Each public method builds a fresh Criteria
 * and Query, adds optional filters, ordering and paging, and runs the query through the broker
 * created in the constructor. It then stores the ResultSet in the shared rs field and returns it.
 * Any exception while building or running the query is wrapped in an XException that carries the
 * class and method name. The main method runs the paged listing, prints each row and closes the
 * result.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class MemberRoleQuery {

    private static boolean hasInit = false;
    /**
     * Created once per instance by the constructor and shared by every query method; init assigns
     * a different broker when it runs.
     */
    private QueryBroker queryBroker = null;
    /**
     * Holds the most recent result; each query call overwrites it, so only the last result stays
     * reachable through this field.
     */
    protected ResultSet rs = null;

    /**
     * Each instance gets its own broker from a fresh QBFactory.
     */
    public MemberRoleQuery() {
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }

    /**
     * Lists every role ordered by id with the order flag false, the opposite of the flag the
     * search methods pass.
     */
    public ResultSet getAllMemberRole(int iPageIndex, int iPageSize) throws XException {

        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("Member_Role", crit, false);
            query.getCriteria().addOrderBy("Member_Role.id", false);
            query.addColumnSelected("Member_Role.id");
            query.addColumnSelected("Member_Role.role_code");
            query.addColumnSelected("Member_Role.role_name");
            query.addColumnSelected("Member_Role.description");

            // Paging is added only when both arguments are positive: (1, 15) sets the start index
            // to 1 and the size to 15, while (0, 15) or (1, 0) skips paging and returns every row.
            if ((iPageIndex > 0) && (iPageSize > 0)) {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("MemberRoleQuery", "getAllMemberRole", "sql = ", e);
        }
        return rs;
    }


    /**
     * Same query as the paged overload without the paging step, so every row of Member_Role comes
     * back.
     */
    public ResultSet getAllMemberRole() throws XException {

        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("Member_Role", crit, false);
            query.getCriteria().addOrderBy("Member_Role.id", false);
            query.addColumnSelected("Member_Role.id");
            query.addColumnSelected("Member_Role.role_code");
            query.addColumnSelected("Member_Role.role_name");
            query.addColumnSelected("Member_Role.description");

            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("MemberRoleQuery", "getAllMemberRole", "sql = ", e);
        }
        return rs;
    }



    /**
     * 会员角色代码和描述综合查询
     * @param code
     * @param name
     * @param iPageIndex
     * @param iPageSize
     * @return
     * @throws XException
     */
    public ResultSet getMemberRoleByCodeAndName(String code, String name, int iPageIndex,
            int iPageSize) throws XException {

        // The two filters are optional and combine; with code and name both null or empty, no
        // condition is added and every role is returned.
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("Member_Role", crit, false);
            // The emptiness test runs before trimming, so a value of only spaces passes and
            // becomes the pattern "%%"; a code of " AD " becomes "%AD%", which matches any
            // role_code containing AD.
            if (code != null && !code.equals("")) {
                query.getCriteria().addLike("Member_Role.role_code", "%" + code.trim() + "%");
            }
            if (name != null && !name.equals("")) {
                query.getCriteria().addLike("Member_Role.role_name", "%" + name.trim() + "%");
            }

            // Ordered with the flag true here, unlike getAllMemberRole.
            query.getCriteria().addOrderBy("Member_Role.id", true);
            query.addColumnSelected("Member_Role.id");
            query.addColumnSelected("Member_Role.role_code");
            query.addColumnSelected("Member_Role.role_name");
            query.addColumnSelected("Member_Role.description");

            if ((iPageIndex > 0) && (iPageSize > 0)) {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }

            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("MemberRoleQuery", "getMemberRoleByCodeAndName", "sql = ", e);
        }
        return rs;
    }


    /**
     * Exact match on the trimmed role_code, with no paging; a null or empty code adds no
     * condition, so every role is returned, ordered by id with the flag true.
     */
    public ResultSet getMemberRoleByCode(String code) throws XException {

        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("Member_Role", crit, false);
            if (code != null && !code.equals("")) {
                query.getCriteria().addEqualTo("Member_Role.role_code", code.trim());
            }

            query.getCriteria().addOrderBy("Member_Role.id", true);
            query.addColumnSelected("Member_Role.id");
            query.addColumnSelected("Member_Role.role_code");
            query.addColumnSelected("Member_Role.role_name");
            query.addColumnSelected("Member_Role.description");

            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("MemberRoleQuery", "getMemberRoleByCode", "sql = ", e);
        }
        return rs;
    }



    /**
     * 获取会员角色详细资料
     *
     * @param id String 主键
     * @return ResultSet
     */
    public ResultSet getMemberRoleDetailById(String id) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("Member_Role", crit, false);
            // The id is compared exactly as passed, with no trimming or emptiness check, unlike
            // the code and name filters.
            query.getCriteria().addEqualTo("Member_Role.id", id);

            query.addColumnSelected("Member_Role.id");
            query.addColumnSelected("Member_Role.role_code");
            query.addColumnSelected("Member_Role.role_name");
            query.addColumnSelected("Member_Role.description");

            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("MemberRoleQuery", "getMemberRoleDetailById", "sql = ", e);
        }
        return rs;
    }


    /**
     * Replaces queryBroker with one built from the default JDBC descriptor, then loads a query
     * description file into it; exceptions from either step are caught and dropped.
     */
    private void init() {
        try {
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
            queryBroker = new QueryBroker(jdbc);

            queryBroker.loadClassDescription("D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-account.xml");
        } catch (Exception e) {

        }
    }

    /**
     * Prints the first page of 15 roles, each as four values in the selected column order followed
     * by a blank line, then closes the result set; any error is printed as a stack trace.
     */
    public static void main(String[] aarg) {
        MemberRoleQuery query = new MemberRoleQuery();

        ResultSet rs = null;
        try {
            Long l48 = new Long(48);
            rs = query.getAllMemberRole(1, 15);
            while (rs.next()) {
                System.out.println(rs.getObject(1));
                System.out.println(rs.getObject(2));
                System.out.println(rs.getObject(3));
                System.out.println(rs.getObject(4));
                System.out.println();
            }
            rs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
