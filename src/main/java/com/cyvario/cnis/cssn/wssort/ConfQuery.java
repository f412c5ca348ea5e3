/*
 * Serves lookups, registration and data-sync queries over classification codes, issuers,
 * standards, subscriptions, notices, topic categories and order validations. It uses two access
 * paths. Methods that return a ResultSet build criteria for the shared QueryBroker and leave the
 * open result in the rs field. The rest take the current Hibernate session from
 * HibernateSessionFactory, run HQL or native SQL, and close the session in finally before
 * returning. Without an end date the ByDate methods delegate to a private Since variant, and
 * without a login name the ById methods delegate to a single-id variant. Native rows arrive as
 * maps keyed by column alias, are copied field by field with nulls turned into 0 or the empty
 * string, and joined rows are regrouped by comparing each row with the next.
 */
package com.cyvario.cnis.cssn.wssort;

import com.cyvario.bizware.services.ServiceException;
import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.common.exception.PermissionException;
import com.cyvario.cnis.cssn.common.util.DateUtils;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.customersystem.account.TNvAccount;
import com.cyvario.cnis.cssn.customersystem.infopush.entity.TNvAccountSubscribeItem;
import com.cyvario.cnis.cssn.customersystem.organization.TNvOrganization;
import com.cyvario.cnis.cssn.customersystem.user.service.User;
import com.cyvario.cnis.cssn.salesystem.entity.service.TDStockAviso;
import com.cyvario.cnis.cssn.salesystem.entity.service.TDStockAvisoItem;
import com.cyvario.cnis.cssn.salesystem.order.service.TProductStandard;
import com.cyvario.cnis.cssn.salesystem.order.service.TProductStandardElec;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.transform.Transformers;

/**
 * 查询配款服务
 */
public class ConfQuery {
    /**
     * Created once in the constructor and shared by every ResultSet-returning method on this
     * instance; the Hibernate-based methods never touch it.
     */
    private QueryBroker queryBroker = null;

    /**
     * Holds the result of the latest broker query. Each query method overwrites it and returns
     * that same reference, so an earlier result survives only with the caller that received it;
     * getFunctype also writes it although it returns an int.
     */
    protected ResultSet rs = null;

    /**
     * Takes the broker from a fresh factory instance; nothing else is prepared here, so the
     * Hibernate methods fetch their session on each call.
     */
    public ConfQuery() {
        queryBroker = QBFactory.newInstance().createQueryBroker();

    }

    /**
     * 获取功能的使用权限
     */
    public int getFunctype(String loginName, String appKey) throws Exception {

        // Returns 1 when at least one appconf row has both the given code and tbskey, otherwise 0.
        // Any failure is printed and also reported as 0, so a query error looks the same as a
        // missing permission.
        int num = 0;
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("appconf", crit, false);
            query.getCriteria().addEqualTo("appconf.code", loginName);
            query.getCriteria().addEqualTo("appconf.tbskey", appKey);
            // Only tbskey is selected because the method checks just whether a row exists, not
            // what it holds.
            query.addColumnSelected("appconf.tbskey");

            rs = queryBroker.query(query);

            if (rs != null && rs.next()) {
                num = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return num;
    }

    /**
     * 根据中国代码A825查CCS分类
     */
    public ResultSet getCCSByA825(String loginName, String A825)
            throws Exception {
        try {

            // The inner join on Bccs.cn = ccsconf.a825 keeps only classes configured for
            // loginName; a null or empty A825 returns all of them, ordered by code ascending.
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("Bccs", crit, false);
            query.addInnerJoin("Bccs.cn", "ccsconf.a825");
            query.getCriteria().addEqualTo("ccsconf.code", loginName);

            if (A825 != null && !A825.equals("")) {
                int chnLength = A825.length();
                // A one- or three-character code is matched as a plain prefix, so a single letter
                // returns every configured code that starts with it.
                if (chnLength == 1 || chnLength == 3) {
                    query.getCriteria().addLike("Bccs.cn", A825 + "%");
                } else {
                    // Any other length is read as a range: the first character is the letter, the
                    // single digit at index 2 is the start and the single digit at index 5 is the
                    // end. A string shorter than six characters, or a non-digit at either
                    // position, throws here; the catch below prints and rethrows it.
                    String chnType = A825.substring(0, 1);
                    String chnTypeValue = null;
                    int beginNum = Integer.parseInt(A825.substring(2, 3));
                    int endNum = Integer.parseInt(A825.substring(5, 6));
                    Criteria crit1 = null;
                    Criteria ranges = new Criteria();
                    // Each value from start to end becomes its own prefix; the prefixes are ORed
                    // together and the group is ANDed with the login's filter. For example,
                    // letter "C" with start 3 and end 5 gives "C03%", "C04%" and "C05%". If start
                    // is greater than end, nothing is added.
                    for (int j = beginNum; j <= endNum; j++) {
                        crit1 = new Criteria();
                        // The zero keeps the generated prefix in a letter-plus-two-digit layout,
                        // so the LIKE patterns match codes written that way.
                        if (j < 10) {
                            chnTypeValue = chnType + "0" + j;
                        } else {
                            chnTypeValue = chnType + j;
                        }
                        crit1.addLike("Bccs.cn", chnTypeValue + "%");
                        ranges.addOrCriteria(crit1);
                        crit1 = null;
                    }
                    query.getCriteria().addAndCriteria(ranges);
                }
            }
            // The ordering applies on every path, with or without a range, so callers always walk
            // the classes in code order.
            query.getCriteria().addOrderBy("Bccs.cn", true);
            query.addColumnSelected("Bccs.id");
            query.addColumnSelected("Bccs.cn");
            query.addColumnSelected("Bccs.cc");
            query.addColumnSelected("Bccs.prt");
            query.addColumnSelected("Bccs.ics");
            query.addColumnSelected("ccsconf.a825");
            query.addColumnSelected("ccsconf.code");
            rs = queryBroker.query(query);
        } catch (Exception e) {
            // Errors are printed and rethrown unchanged, unlike getICSByA826, which wraps them in
            // XException.
            e.printStackTrace();
            throw e;
        }
        return rs;
    }

    /**
     * 根据国际代码A826查ICS分类
     */
    public ResultSet getICSByA826(String loginName, String A826)
            throws XException {
        try {
            // Works like getCCSByA825 for the international codes. It joins on Bics.icsn =
            // icscof.a826, keeps the rows configured for loginName and, when A826 is given, keeps
            // the codes that start with it.
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("Bics", crit, false);
            query.addInnerJoin("Bics.icsn", "icscof.a826");
            query.getCriteria().addEqualTo("icscof.code", loginName);
            if (A826 != null && !"".equals(A826)) {
                query.getCriteria().addLike("Bics.icsn", A826 + "%");
            }
            query.getCriteria().addOrderBy("Bics.icsn", true);
            query.addColumnSelected("Bics.id");
            query.addColumnSelected("Bics.icsn");
            query.addColumnSelected("Bics.ename");
            query.addColumnSelected("Bics.cname");
            query.addColumnSelected("Bics.enote");
            query.addColumnSelected("Bics.cnote");
            query.addColumnSelected("Bics.prt");

            query.addColumnSelected("icscof.code");
            query.addColumnSelected("icscof.a826");
            rs = queryBroker.query(query);
        } catch (Exception e) {
            // Every failure is wrapped in an XException that names this class and method and keeps
            // the cause; the message text holds no SQL.
            throw new XException(getClass().getName(), "getICSByA826()",
                    "sql = ", e);
        }
        return rs;
    }

    /**
     * 根据中国的专业代码以及发布机构检测
     * 当domain_sub为null时，得到所有的中国发布机构
     * 当domain_sub为"国内-交通"时，得到是交通机构发布
     * 当domain_sub为"国外"时，得到国外所有的发布机构
     */
    public ResultSet getIssuerByDomainAndSubType(String loginName,
                                                 String condition, String domain_sub) throws Exception {
        try {
            // The join on BIssuer.id = a102conf.a102 restricts issuers to those configured for
            // loginName before the domain and keyword filters narrow them further.
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("BIssuer", crit, false);
            query.addInnerJoin("BIssuer.id", "a102conf.a102");
            query.getCriteria().addEqualTo("a102conf.code", loginName);
            if (domain_sub != null && !"".equals(domain_sub)) {
                // The split is on the dash. A value without one filters on the domain alone; a
                // value such as A-B filters domain A and sub-type B, and any parts after the
                // second are ignored.
                String[] dom = domain_sub.split("-");
                if (dom.length == 1) {
                    query.getCriteria().addColumnEqualTo("BIssuer.domain",
                            domain_sub); // 国内
                } else {
                    query.getCriteria().addColumnEqualTo("BIssuer.domain",
                            dom[0]);
                    query.getCriteria().addColumnEqualTo("BIssuer.sub_type",
                            dom[1]); // 行业
                }
            }
            // The condition is a substring match on the issuer id or on the description, ANDed
            // with the filters above. Null or empty skips both.
            if (condition != null && !"".equals(condition)) {
                Criteria crit0 = new Criteria();
                crit0.addLike("BIssuer.id",
                        new StringBuilder("%").append(condition).append("%")
                                .toString());
                Criteria crit1 = new Criteria();
                crit1.addLike("BIssuer.description",
                        new StringBuilder("%").append(condition).append("%")
                                .toString());
                crit0.addOrCriteria(crit1);
                query.getCriteria().addAndCriteria(crit0);
            }
            // Ordering is by organisation code, not by issuer id, ascending.
            query.getCriteria().addOrderBy("BIssuer.orgcode", true);
            query.addColumnSelected("BIssuer.id");
            query.addColumnSelected("BIssuer.description");
            query.addColumnSelected("BIssuer.domain");
            query.addColumnSelected("BIssuer.sub_type");
            query.addColumnSelected("BIssuer.orgcode");
            query.addColumnSelected("a102conf.code");
            query.addColumnSelected("a102conf.a102");

            // The result set is stored in rs and returned; any exception is printed and rethrown.
            rs = queryBroker.query(query);

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return rs;

    }

    /**
     * 检测是否存在用户名,如果有则返回false,否则,返回true
     */
    public boolean existedUser(String checkname) throws ServiceException {
        // The session is taken before the try, so a failure to obtain it propagates directly; once
        // obtained, it is closed in finally on every path.
        Session session = HibernateSessionFactory.currentSession();
        boolean falg = false;
        try {
            org.hibernate.Query query = session
                    .createQuery("from User u where 1 = 1 and  u.loginName = :loginName");
            query.setString("loginName", checkname);
            // The result is inverted from what the name suggests: true means no User has that
            // login name, false means one exists.
            if (query.list() != null && query.list().size() != 0) {// 如果存在
                falg = false;

            } else {
                falg = true;
            }

        }// end try
        catch (RuntimeException re) {
            // Runtime failures become a PermissionException whose message is the class name joined
            // directly to the method name. Checked exceptions are only printed, and the method
            // then returns false.
            throw new PermissionException(getClass().getName()
                    + "existedUser()", re);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return falg;
    }

    /**
     * 注册新的用户
     */
    public boolean UserRegister(TNvAccount account, User user,
                                TNvOrganization tNvOrganization) throws Exception {

        boolean flag = false;
        Session session = null;
        Transaction tx = null;

        try {
            // Account, user and organisation are written in one transaction, so on failure all
            // three are rolled back together.
            session = HibernateSessionFactory.currentSession();
            tx = session.beginTransaction();

            org.hibernate.Query query = session
                    .createQuery("from TNvAccount u where 1 = 1 and  u.loginName = :loginName");
            query.setString("loginName", user.getLoginName());

            // The duplicate check runs against TNvAccount using the user's login name; a match
            // returns false without saving anything or committing.
            if (query.list().size() == 0) {// 当前工号还未注册，可以实现下面的保存功能

                // The account has to be saved first. Hibernate assigns its identifier on save, and
                // that identifier is then copied into the user and the organisation as their
                // accountId.
                session.save(account);
                user.setAccountId(account.getAccountId());
                tNvOrganization.setAccountId(account.getAccountId());
                user.setLoginName(user.getLoginName());
                // 对密码进行加密
                user.setLoginPasswd(EncryptUtil.Encrypt(user.getLoginPasswd()
                        .getBytes()));
                // By this point the password has been replaced with EncryptUtil output over the
                // typed text's bytes in the platform default charset, so the passed user object no
                // longer holds the plain password after registration.
                session.save(user);
                session.save(tNvOrganization);

                // The commit happens only on the new-account path, and flag becomes true only
                // after it succeeds.
                tx.commit();
                flag = true;
            } else {
                flag = false;
            }

        }// end try
        catch (Exception ex) {
            // Any failure rolls back and returns false. A null user or a null password ends up
            // here as a NullPointerException.
            ex.printStackTrace();
            HibernateSessionFactory.rollbackTransaction(tx);
        } finally {
            HibernateSessionFactory.closeSession();
        }

        return flag;
    }

    /**
     * 得到用户的订阅项
     */
    public ResultSet getSubscribeItem(String loginname) throws Exception {
        try {
            Criteria crit = new Criteria();
            // Returns one login's subscription rows with eight columns; no ordering is requested,
            // so callers should not rely on row order.
            Query query = QueryFactory.newQuery("NvAccountSubscribeItem", crit,
                    false);
            query.getCriteria().addEqualTo("NvAccountSubscribeItem.loginName",
                    loginname);
            query.addColumnSelected("NvAccountSubscribeItem.id");
            query.addColumnSelected("NvAccountSubscribeItem.a001");
            query.addColumnSelected("NvAccountSubscribeItem.a100");
            query.addColumnSelected("NvAccountSubscribeItem.a298a302");
            query.addColumnSelected("NvAccountSubscribeItem.a000");
            query.addColumnSelected("NvAccountSubscribeItem.status");
            query.addColumnSelected("NvAccountSubscribeItem.subscribeDate");
            query.addColumnSelected("NvAccountSubscribeItem.source");
            rs = queryBroker.query(query);
        } catch (Exception e) {
            // Failures are only printed, and null is returned.
            e.printStackTrace();
            rs = null;
        }
        return rs;
    }

    /**
     * 根据A001号查标准
     */
    public ResultSet getA001(String A001) throws Exception {
        try {
            // Selects a fixed set of nineteen columns for the standard whose a001 equals the
            // argument. On failure it returns null instead of throwing, even though the signature
            // declares Exception.
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("ProductStandard", crit, false);
            query.getCriteria().addEqualTo("ProductStandard.a001", A001);
            query.addColumnSelected("ProductStandard.a000");
            query.addColumnSelected("ProductStandard.a001");
            query.addColumnSelected("ProductStandard.a100");
            query.addColumnSelected("ProductStandard.a101");
            query.addColumnSelected("ProductStandard.a104");
            query.addColumnSelected("ProductStandard.a205");
            query.addColumnSelected("ProductStandard.a206");
            query.addColumnSelected("ProductStandard.a207");
            query.addColumnSelected("ProductStandard.a850");//废止日期
            query.addColumnSelected("ProductStandard.a298");
            query.addColumnSelected("ProductStandard.a300");
            query.addColumnSelected("ProductStandard.a301");
            query.addColumnSelected("ProductStandard.a302");
            query.addColumnSelected("ProductStandard.a825");
            query.addColumnSelected("ProductStandard.a826");
            query.addColumnSelected("ProductStandard.a461");
            query.addColumnSelected("ProductStandard.a462");
            query.addColumnSelected("ProductStandard.a502");
            query.addColumnSelected("ProductStandard.a800");
            rs = queryBroker.query(query);
        } catch (Exception e) {
            e.printStackTrace();
            rs = null;
        }

        return rs;
    }

    /**
     * 根据A001号查被代替标准(A461)或代替标准
     */
    public ResultSet getReplaceOrBereplaceStandard(
            String a001, String type) throws Exception {

        ArrayList<StandardWrap> starrList = new ArrayList<StandardWrap>();
        StandardWrap[] standardwrap = null;
        try {
            // The type chooses the direction. A461 finds rows whose A001 is the given number and
            // returns the linked RA columns; any other value finds rows whose RA001 is the number
            // and returns the A columns. Both branches select four matching fields in the same
            // order, so callers can read the result by position either way.
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("PStandardReplace", crit, false);
            // A null type throws at this comparison, and the catch turns it into a plain
            // Exception.
            if (type.equals("A461")) {// 得到所有被代替的真标准,A461
                query.getCriteria().addColumnEqualTo(
                        "PStandardReplace.A001", a001);
                query.addColumnSelected("PStandardReplace.RA001");
                query.addColumnSelected("PStandardReplace.RA100");
                query.addColumnSelected("PStandardReplace.RA298");
                query.addColumnSelected("PStandardReplace.RA302");
            } else {// 得到代替的真标准
                query.getCriteria().addColumnEqualTo(
                        "PStandardReplace.RA001", a001);
                query.addColumnSelected("PStandardReplace.A001");
                query.addColumnSelected("PStandardReplace.A100");
                query.addColumnSelected("PStandardReplace.A298");
                query.addColumnSelected("PStandardReplace.A302");
            }
            rs = queryBroker.query(query);

        } catch (Exception e) {
            e.printStackTrace();
            // The new Exception carries no message and no cause, so the printed stack trace is the
            // only record of what failed.
            throw new Exception();

        }
        return rs;
    }

    /**
     * 根据A001号查引用或被引用的标准
     */
    public ResultSet getQuoteOrQuotedStandard(String a001,
                                              String type) throws Exception {

        ArrayList<StandardWrap> starrList = new ArrayList<StandardWrap>();
        StandardWrap[] standardwrap = null;
        try {
            // Mirrors getReplaceOrBereplaceStandard for the quote table: A502 follows the link
            // from A001 to RA001, and any other type follows it backwards, with the same
            // four-field layout in both cases.
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("PStandardQuote", crit, false);
            if (type.equals("A502")) {
                query.getCriteria().addColumnEqualTo("PStandardQuote.A001",
                        a001);
                query.addColumnSelected("PStandardQuote.RA001");
                query.addColumnSelected("PStandardQuote.RA100");
                query.addColumnSelected("PStandardQuote.RA298");
                query.addColumnSelected("PStandardQuote.RA302");
            } else {
                query.getCriteria().addColumnEqualTo("PStandardQuote.RA001",
                        a001);
                query.addColumnSelected("PStandardQuote.A001");
                query.addColumnSelected("PStandardQuote.A100");
                query.addColumnSelected("PStandardQuote.A298");
                query.addColumnSelected("PStandardQuote.A302");
            }

            // 取出引用标准
            rs = queryBroker.query(query);

        } catch (Exception e) {
            e.printStackTrace();
            // As in the replace query, only the printed trace describes the failure; the thrown
            // Exception is empty.
            throw new Exception();
        }
        return rs;
    }

    /**
     * 根据A001号查采用或被采用的标准
     */
    public ResultSet getAdoptOrAdoptedStandard(String a001,
                                               String type) throws Exception {

        ArrayList<StandardWrap> starrList = new ArrayList<StandardWrap>();
        StandardWrap[] standardwrap = null;
        try {
            Criteria crit = new Criteria();
            // Same two-direction lookup for the adopt table: A800 reads the RA columns of rows
            // keyed by A001, and anything else reads the A columns of rows keyed by RA001.
            Query query = QueryFactory.newQuery("PStandardAdopt", crit, false);
            if (type.equals("A800")) {
                query.getCriteria().addColumnEqualTo("PStandardAdopt.A001",
                        a001);
                query.addColumnSelected("PStandardAdopt.RA001");
                query.addColumnSelected("PStandardAdopt.RA100");
                query.addColumnSelected("PStandardAdopt.RA298");
                query.addColumnSelected("PStandardAdopt.RA302");
            } else {
                query.getCriteria().addColumnEqualTo("PStandardAdopt.RA001",
                        a001);
                query.addColumnSelected("PStandardAdopt.A001");
                query.addColumnSelected("PStandardAdopt.A100");
                query.addColumnSelected("PStandardAdopt.A298");
                query.addColumnSelected("PStandardAdopt.A302");
            }
            rs = queryBroker.query(query);
        } catch (Exception e) {
            e.printStackTrace();
            // The rethrown Exception again has no cause attached.
            throw new Exception();
        }
        return rs;
    }

    /**
     * 以CCS或ICS为导航进入标准信息
     */
    public ResultSet getCcsOrIcsStandard(String type, String str) {
        try {
            // Only the exact value ICS filters on a826; every other type, including ics in lower
            // case, filters on a825. A null type throws, is printed, and the method returns null.
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("ProductStandard", crit, false);
            if (type.equals("ICS")) {
                query.getCriteria().addEqualTo("ProductStandard.a826", str);
            } else {
                query.getCriteria().addEqualTo("ProductStandard.a825", str);
            }

            query.addColumnSelected("ProductStandard.a000");
            query.addColumnSelected("ProductStandard.a001");
            query.addColumnSelected("ProductStandard.a100");
            query.addColumnSelected("ProductStandard.a298");
            query.addColumnSelected("ProductStandard.a302");
            rs = queryBroker.query(query);

        } catch (Exception e) {
            e.printStackTrace();
            rs = null;
        }
        return rs;
    }

    /**
     * 得到与此标准相关的标准
     */
    public ResultSet getInterestedByA001(String a001) throws Exception {
        try {
            // Returns the related standards of one number, ordered by RSORT ascending, with only
            // the RA columns selected. Failures give null rather than an exception.
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("PStandardInterested", crit,
                    false);
            query.getCriteria().addColumnEqualTo("PStandardInterested.A001",
                    a001);
            query.getCriteria().addOrderBy("PStandardInterested.RSORT", true);
            query.addColumnSelected("PStandardInterested.RA001");
            query.addColumnSelected("PStandardInterested.RA100");
            query.addColumnSelected("PStandardInterested.RA298");
            query.addColumnSelected("PStandardInterested.RA302");
            rs = queryBroker.query(query);
        } catch (Exception e) {
            e.printStackTrace();
            rs = null;
        }
        return rs;
    }

    /**
     * 查找根据登录名User
     */
    public User findByLoginname(String loginname) {
        // uniqueResult throws when more than one User shares the login name. That
        // HibernateException is caught, so null means no match, several matches or a failed query.
        User user = null;
        try {
            Session session = HibernateSessionFactory.currentSession();
            String queryString = "from User where loginName = :loginName";
            org.hibernate.Query query = session.createQuery(queryString);
            query.setString("loginName", loginname);
            user = (User) query.uniqueResult();
        } catch (HibernateException e) {
            e.printStackTrace();
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return user;
    }

    /**
     * 更新用户信息
     */
    public void getUpdateUser(User user) throws Exception {
        // Only a HibernateException triggers rollback and is rethrown. Other runtime errors, such
        // as a null password, leave through finally, which still closes the session.
        Session session = HibernateSessionFactory.currentSession();
        Transaction ts = session.beginTransaction();
        try {
            // The stored password is overwritten with the encrypted form of whatever the user
            // object holds, as typed. The caller must therefore pass the plain password; an already
            // encrypted value would be encrypted again.
            user.setLoginPasswd(EncryptUtil.Encrypt(user.getLoginPasswd()
                    .getBytes()));
            session.update(user);
            ts.commit();
        } catch (HibernateException e) {

            e.printStackTrace();
            HibernateSessionFactory.rollbackTransaction(ts);
            throw e;
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * 获得必填项的字段
     *
     * @param code
     *            功能编码
     * @param type
     *            类型 :1-insert';'2-update'
     */
    public ResultSet getUserFiledConf(String code, String type)
            throws Exception {
        try {
            // Returns the configured field names for one function code and operation type. The
            // type is compared as text, so callers pass the type code itself.
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("userfieldconf", crit, false);
            query.getCriteria().addEqualTo("userfieldconf.code", code);
            query.getCriteria().addEqualTo("userfieldconf.type", type);
            query.addColumnSelected("userfieldconf.fieldname");
            rs = queryBroker.query(query);
        } catch (Exception e) {
            e.printStackTrace();
            rs = null;
        }
        return rs;
    }

    /**
     * 根据时间得到通知信息(getTDStockAvisoByDate不给结束时间时)
     */
    private List<TDStockAviso> getTDStockAvisoSince(String lastDate) {
        // Loads the notices registered on or after lastDate, read as yyyy/mm/dd; a null or empty
        // date returns every notice.
        Session session = null;
        List<TDStockAviso> list = null;
        List<TDStockAvisoItem> listItem = null;
        try {
            session = HibernateSessionFactory.currentSession();
            String sql = "FROM TDStockAviso WHERE 1 = 1";
            // The clause and its parameter are added under the same test, because binding a named
            // parameter the query does not contain fails.
            if (lastDate != null && !"".equals(lastDate)) {
                sql += " and registerdate >= to_date(:lastDate, 'yyyy/mm/dd')";
            }
            org.hibernate.Query query = session.createQuery(sql);
            if (lastDate != null && !"".equals(lastDate)) {
                query.setString("lastDate", lastDate);
            }
            list = query.list();

            // Items are loaded with one extra query per notice. Notices without items keep their
            // item list unset, not an empty list.
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    String sqlItem = "FROM TDStockAvisoItem WHERE AVISOID ='"
                            + list.get(i).getId() + "'";
                    // Each item query runs in the same session before finally closes it, so every
                    // attached item list is already loaded when the method returns.
                    org.hibernate.Query query1 = session.createQuery(sqlItem);
                    listItem = query1.list();
                    if (listItem != null && listItem.size() != 0) {
                        list.get(i).setTdStockAvisoItem(listItem);
                    }
                }
            }
        } catch (Exception e) {
            // After a failure the list built so far is returned, possibly with items attached to
            // only some notices, or null if the first query failed.
            e.printStackTrace();
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return list;
    }

    /**
     * 增量查询电子标准信息(getTProductStandardElecByDate不给结束时间时)
     */
    private List<TProductStandardElec> getTProductStandardElecSince(
            String lastDate) {
        Session session = null;
        List<TProductStandardElec> list = null;
        try {
            session = HibernateSessionFactory.currentSession();
            // Returns electronic standards whose update_date is on or after lastDate in yyyy/mm/dd
            // hh24:mi:ss form; without a date all rows come back. Failures give null, not an empty
            // list.
            String sql = "from TProductStandardElec where 1 = 1";

            if (lastDate != null && !"".equals(lastDate)) {
                sql += " and update_date >= to_date(:lastDate, 'yyyy/mm/dd hh24:mi:ss')";
            }

            org.hibernate.Query query = session.createQuery(sql);
            if (lastDate != null && !"".equals(lastDate)) {
                query.setString("lastDate", lastDate);
            }
            list = query.list();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return list;
    }

    /**
     * 增量搜索已经加工过的标准(getTTopicCategoryByDate不给结束时间时)
     *
     * @param lastDate
     *            最后更新时间
     */
    @SuppressWarnings("unchecked")
    private List<TTopicCategory> getTTopicCategorySince(String lastDate) {
        Session session = null;
        // Unlike the other incremental methods, an empty lastDate returns an empty list, because
        // the query is only built inside the date branch.
        List<TTopicCategory> ttcList = new ArrayList<TTopicCategory>();
        try {
            session = HibernateSessionFactory.currentSession();
            StringBuilder cgSql = new StringBuilder();// 分类记录
            StringBuilder crSql = new StringBuilder();// 分类结果记录

            if (lastDate != null && !"".equals(lastDate)) {
                cgSql
                        .append("SELECT ttcr.id as cate_id, ttcr.cate_dataid, ttcr.a100, ttcr.a298, ttcr.a302, ttcr.a104, ");
                cgSql
                        .append("ttcr.a205, ttcr.cate_categoryid, ttcr.cate_workid, ttcr.cate_userid, ttcr.cate_username, ");
                cgSql
                        .append("ttcr.cate_updatetime, ttcr.cate_state, ttcr.cate_memo, ttc.id, ttc.cgy_uid, ttc.cgy_name, ");
                cgSql
                        .append("ttc.cgy_number, ttc.cgy_parentuid, ttc.cgy_memo, ttc.cgy_groupuid, ttc.cgy_recommend FROM t_topic_cateresult ttcr ");
                cgSql
                        .append("LEFT JOIN t_topic_category ttc ON ttc.cgy_uid = ttcr.cate_categoryid ");
                // cate_updatetime is text parsed with the MM-dd-YY hh24:mi mask and rewritten as
                // YY-MM-dd hh24:mi, so the plain string comparison orders by year first. lastDate
                // must therefore be given in that same YY-MM-dd hh24:mi form, and the lower bound
                // is exclusive.
                cgSql
                        .append("WHERE to_char(to_date(ttcr.cate_updatetime,'MM-dd-YY hh24:mi'),'YY-MM-dd hh24:mi') > :lastDate ORDER BY ttc.cgy_uid");
                SQLQuery query = session.createSQLQuery(cgSql.toString());
                query.setString("lastDate", lastDate);
                // Each row becomes a Map keyed by column alias; the code below reads every key in
                // upper case.
                query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
                List l = query.list();
                if (l != null && l.size() != 0 && !l.isEmpty()) {
                    Map recMap = null;
                    Map recMap2 = null;
                    Map recMap3 = null;
                    TTopicCategory ttc = null;

                    // Rows are ordered by category uid, so the results of one category sit next to
                    // each other. Each outer pass starts a category at row k. The inner loop
                    // consumes rows while the next row has the same category ID, then leaves k on
                    // the last consumed row so the outer k++ starts the next category.
                    for (int k = 0; k < l.size(); k++) {
                        List<TTopicCateResult> ttcrList = new ArrayList<TTopicCateResult>();
                        recMap3 = (Map) l.get(k);
                        // ttc is set back to null at the end of every outer pass, so this branch
                        // runs each time and fills the category from the group's first row.
                        if (ttc == null) {
                            ttc = new TTopicCategory();
                            ttc.setId(recMap3.get("ID") == null ? 0 : Long
                                    .valueOf(recMap3.get("ID").toString()));
                            ttc
                                    .setCgy_groupUid(recMap3.get("CGY_GROUPUID") == null ? ""
                                            : recMap3.get("CGY_GROUPUID")
                                            .toString());
                            ttc.setCgy_memo(recMap3.get("CGY_MEMO") == null ? ""
                                    : recMap3.get("CGY_MEMO").toString());
                            ttc.setCgy_name(recMap3.get("CGY_NAME") == null ? ""
                                    : recMap3.get("CGY_NAME").toString());
                            ttc.setCgy_number(recMap3.get("CGY_NUMBER") == null ? ""
                                    : recMap3.get("CGY_NUMBER").toString());
                            ttc
                                    .setCgy_parentUid(recMap3.get("CGY_PARENTUID") == null ? ""
                                            : recMap3.get("CGY_PARENTUID")
                                            .toString());
                            ttc
                                    .setCgy_recommend(recMap3.get("CGY_RECOMMEND") == null ? ""
                                            : recMap3.get("CGY_RECOMMEND")
                                            .toString());
                            ttc.setCgy_uid(recMap3.get("CGY_UID") == null ? ""
                                    : recMap3.get("CGY_UID").toString());
                        }
                        // 连续且分类ID相同的记录归入同一个分类
                        for (int i = k, j = 0; i < l.size(); i++, j++) {
                            TTopicCateResult ttcr = new TTopicCateResult();
                            recMap = (Map) l.get(i);
                            // The last row is compared with itself, so it joins the current group
                            // whenever its ID is not null.
                            if (i == l.size() - 1) {
                                recMap2 = (Map) l.get(i);
                            } else {
                                recMap2 = (Map) l.get(i + 1);
                            }

                            // Example: IDs 5, 5, 7 give category 5 holding the first two results
                            // and category 7 holding the third. A row with a null ID, a result
                            // with no matching category, becomes a category of its own with id 0
                            // and empty text fields.
                            if (recMap.get("ID") != null && recMap2.get("ID") != null) {
                                if (recMap.get("ID").equals(recMap2.get("ID"))) {
                                    ttcr
                                            .setId(recMap.get("CATE_ID") == null ? 0 : Long
                                                    .valueOf(recMap.get("CATE_ID")
                                                            .toString()));
                                    ttcr.setA100(recMap.get("A100") == null ? ""
                                            : recMap.get("A100").toString());
                                    ttcr.setA104(recMap.get("A104") == null ? ""
                                            : recMap.get("A104").toString());
                                    ttcr.setA205(recMap.get("A205") == null ? ""
                                            : recMap.get("A205").toString());
                                    ttcr.setA298(recMap.get("A298") == null ? ""
                                            : recMap.get("A298").toString());
                                    ttcr.setA302(recMap.get("A302") == null ? ""
                                            : recMap.get("A302").toString());
                                    ttcr
                                            .setCate_cateGoryId(recMap.get("CATE_CATEGORYID") == null ? ""
                                                    : recMap.get("CATE_CATEGORYID")
                                                    .toString());
                                    ttcr
                                            .setCate_dataID(recMap.get("CATE_DATAID") == null ? ""
                                                    : recMap.get("CATE_DATAID")
                                                    .toString());
                                    ttcr
                                            .setCate_memo(recMap.get("CATE_MEMO") == null ? ""
                                                    : recMap.get("CATE_MEMO")
                                                    .toString());
                                    ttcr
                                            .setCate_state(recMap.get("CATE_STATE") == null ? ""
                                                    : recMap.get("CATE_STATE")
                                                    .toString());
                                    ttcr
                                            .setCate_updateTime(recMap.get("CATE_UPDATETIME") == null ? ""
                                                    : recMap.get("CATE_UPDATETIME")
                                                    .toString());
                                    ttcr
                                            .setCate_userId(recMap.get("CATE_USERID") == null ? ""
                                                    : recMap.get("CATE_USERID")
                                                    .toString());
                                    ttcr
                                            .setCate_userName(recMap.get("CATE_USERNAME") == null ? ""
                                                    : recMap.get("CATE_USERNAME")
                                                    .toString());
                                    ttcr
                                            .setCate_workId(recMap.get("CATE_WORKID") == null ? ""
                                                    : recMap.get("CATE_WORKID")
                                                    .toString());
                                    ttcrList.add(ttcr);
                                    // k records the consumed row so the outer loop resumes after
                                    // it; continue then compares the next pair.
                                    k = i;
                                    continue;
                                }
                            }
                            // Reached for the last row of a group. The result is still added, k
                            // marks it, and the break closes the group.
                            ttcr.setId(recMap.get("CATE_ID") == null ? 0 : Long
                                    .valueOf(recMap.get("CATE_ID").toString()));
                            ttcr.setA100(recMap.get("A100") == null ? "" : recMap
                                    .get("A100").toString());
                            ttcr.setA104(recMap.get("A104") == null ? "" : recMap
                                    .get("A104").toString());
                            ttcr.setA205(recMap.get("A205") == null ? "" : recMap
                                    .get("A205").toString());
                            ttcr.setA298(recMap.get("A298") == null ? "" : recMap
                                    .get("A298").toString());
                            ttcr.setA302(recMap.get("A302") == null ? "" : recMap
                                    .get("A302").toString());
                            ttcr
                                    .setCate_cateGoryId(recMap.get("CATE_CATEGORYID") == null ? ""
                                            : recMap.get("CATE_CATEGORYID")
                                            .toString());
                            ttcr.setCate_dataID(recMap.get("CATE_DATAID") == null ? ""
                                    : recMap.get("CATE_DATAID").toString());
                            ttcr
                                    .setCate_memo(recMap.get("CATE_MEMO") == null ? ""
                                            : recMap.get("CATE_MEMO").toString());
                            ttcr
                                    .setCate_state(recMap.get("CATE_STATE") == null ? ""
                                            : recMap.get("CATE_STATE").toString());
                            ttcr
                                    .setCate_updateTime(recMap.get("CATE_UPDATETIME") == null ? ""
                                            : recMap.get("CATE_UPDATETIME")
                                            .toString());
                            ttcr
                                    .setCate_userId(recMap.get("CATE_USERID") == null ? ""
                                            : recMap.get("CATE_USERID").toString());
                            ttcr
                                    .setCate_userName(recMap.get("CATE_USERNAME") == null ? ""
                                            : recMap.get("CATE_USERNAME")
                                            .toString());
                            ttcr
                                    .setCate_workId(recMap.get("CATE_WORKID") == null ? ""
                                            : recMap.get("CATE_WORKID").toString());
                            ttcrList.add(ttcr);
                            k = i;
                            break;
                        }
                        // The group's results are copied into an array sized to the list before
                        // the category is stored.
                        ttc
                                .settTopicCateResult(ttcrList
                                        .toArray(new TTopicCateResult[ttcrList
                                                .size()]));
                        ttcList.add(ttc);
                        ttc = null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return ttcList;
    }

    /**
     * 根据不同的类型(待实施汇总,今日新增汇总,今发布新标准,今废标准)得到标准信息
     */
    public List<TDStockAvisoItem> getStandardAvisoByType(String type,
                                                         String pageIndex, String pageSize) {
        Session session = null;
        List<TDStockAvisoItem> lists = new ArrayList<TDStockAvisoItem>();
        try {
            session = HibernateSessionFactory.currentSession();
            // Today's date as yyyy/MM/dd; only the NEW_IMPLEMEWNT branch uses it.
            String nowDate = DateUtils.getDate2Str("yyyy/MM/dd", new Date());

            StringBuilder sql = new StringBuilder();
            sql.append("SELECT tsai.id, tsai.a000, tsai.a100, tsai.a001, tsai.a101, tsai.a102, ");
            sql.append("tsai.a205, tsai.a206, tsai.a210, tsai.a298, tsai.a409, tsai.a462, ");
            sql.append("tsai.a800, tsai.a863, tsai.singleid, tsai.totalid, tsai.existflag, tsai.avisoid, ");
            sql.append("tsai.status FROM t_d_stock_aviso_item tsai LEFT JOIN t_d_stock_aviso tsa ON tsai.avisoid = tsa.id ");
            // NEW_PUBLISH and NEW_WITHDRAW filter on the notice type alone. NEW_IMPLEMEWNT also
            // keeps only notices registered today or later. Any other value adds no WHERE clause
            // and pages over all items, including items whose notice row is missing from the LEFT
            // JOIN.
            if ("NEW_PUBLISH".equals(type) || "NEW_WITHDRAW".equals(type)) {
                sql.append("where tsa.avisotype = '" + type + "'");
            } else if ("NEW_IMPLEMEWNT".equals(type)) {
                sql.append("where tsa.avisotype = '" + type + "'");
                sql.append(" and tsa.registerdate >= to_date('" + nowDate
                        + "', 'yyyy/mm/dd')");
            }
            SQLQuery query = session.createSQLQuery(sql.toString());
            query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
            // pageIndex is a row offset, not a page number: offset 20 with size 10 returns the
            // 21st to 30th rows. A non-numeric value throws, is printed, and an empty list is
            // returned.
            query.setFirstResult(Integer.valueOf(pageIndex));
            query.setMaxResults(Integer.valueOf(pageSize));
            List list = query.list();
            if (list != null && list.size() != 0 && !list.isEmpty()) {
                Map recMap = null;
                for (int i = 0; i < list.size(); i++) {
                    TDStockAvisoItem td = new TDStockAvisoItem();
                    recMap = (Map) list.get(i);
                    td.setA000(recMap.get("A000") == null ? "" : recMap.get("A000")
                            .toString());
                    // Numeric columns become 0 when null; otherwise they are parsed from their
                    // string form, so a fractional value would throw and end the mapping.
                    td.setA001(recMap.get("A001") == null ? 0 : Long
                            .valueOf(recMap.get("A001").toString()));
                    td.setA100(recMap.get("A100") == null ? "" : recMap.get("A100")
                            .toString());
                    td.setA101(recMap.get("A101") == null ? "" : recMap.get("A101")
                            .toString());
                    td.setA102(recMap.get("A102") == null ? "" : recMap.get("A102")
                            .toString());
                    td.setA205(recMap.get("A205") == null ? "" : recMap.get("A205")
                            .toString());
                    td.setA206(recMap.get("A206") == null ? "" : recMap.get("A206")
                            .toString());
                    td.setA210(recMap.get("A210") == null ? "" : recMap.get("A210")
                            .toString());
                    td.setA298(recMap.get("A298") == null ? "" : recMap.get("A298")
                            .toString());
                    td.setA409(recMap.get("A409") == null ? "" : recMap.get("A409")
                            .toString());
                    td.setA462(recMap.get("A462") == null ? "" : recMap.get("A462")
                            .toString());
                    td.setA800(recMap.get("A800") == null ? "" : recMap.get("A800")
                            .toString());
                    td.setA863(recMap.get("A863") == null ? "" : recMap.get("A863")
                            .toString());
                    td.setAvisoid(recMap.get("AVISOID") == null ? 0 : Long
                            .valueOf(recMap.get("AVISOID").toString()));
                    // B102 is not in the select list, so the map never holds it and this always
                    // sets the empty string.
                    td.setB102(recMap.get("B102") == null ? "" : recMap.get("B102")
                            .toString());
                    td.setExistflag(recMap.get("EXISTFLAG") == null ? 0 : Long
                            .valueOf(recMap.get("EXISTFLAG").toString()));
                    td.setId(recMap.get("ID") == null ? 0 : Long.valueOf(recMap
                            .get("ID").toString()));
                    td.setSingleid(recMap.get("SINGLEID") == null ? 0 : Long
                            .valueOf(recMap.get("SINGLEID").toString()));
                    td.setStatus(recMap.get("STATUS") == null ? 0 : Long
                            .valueOf(recMap.get("STATUS").toString()));
                    td.setTotalid(recMap.get("TOTALID") == null ? 0 : Long
                            .valueOf(recMap.get("TOTALID").toString()));

                    lists.add(td);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return lists;
    }

    /**
     * 根据A001得到标准信息
     */
    public TProductStandard getStandardByA001(String a001) {
        Session session = null;
        TProductStandard standard = null;
        try {
            session = HibernateSessionFactory.currentSession();
            // Without a number the filter is dropped, and the first standard in whatever order the
            // query yields is returned. No match makes get(0) throw; the exception is caught and
            // null returned.
            String sql = "from TProductStandard where 1 = 1";
            if (a001 != null && !"".equals(a001)) {
                sql += " and A001 = :a001";
            }
            org.hibernate.Query query = session.createQuery(sql);
            if (a001 != null && !"".equals(a001)) {
                query.setString("a001", a001);
            }
            standard = (TProductStandard) query.list().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            HibernateSessionFactory.closeSession();
        }

        return standard;
    }

    /**
     * 插入用户的订阅项
     */
    public boolean insertTNvAccountSubscribeItem(TNvAccountSubscribeItem t) {
        // The session is taken before the try. Save and commit form one transaction, and true is
        // returned only after the commit succeeds.
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        boolean flag = false;
        try {
            tx = session.beginTransaction();
            session.save(t);
            tx.commit();
            flag = true;
        } catch (RuntimeException re) {
            re.printStackTrace();
            HibernateSessionFactory.rollbackTransaction(tx);
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return flag;

    }

    /**
     * 更新变更信息为已读(updateTrackInfoById不给登录名时的每个编号)
     */
    private int updateTrackInfo(String id) throws ServiceException {
        // Marks one pushed record as read by setting FLAG to '0'; updateTrackInfoById uses it per
        // id when no login name is given.
        String sql = "UPDATE T_NV_ACCOUNT_PUSH_NEW SET FLAG = '0' WHERE ID = ?";
        Transaction transaction = null;
        int flag = 0;
        try {
            Session session = HibernateSessionFactory.currentSession();
            // A null or empty id does nothing and returns 0 without opening a transaction.
            if (id != null && !"".equals(id)) {
                transaction = session.beginTransaction();
                SQLQuery query = session.createSQLQuery(sql);
                query.setString(0, id);
                flag = query.executeUpdate();
                transaction.commit();
            }
        } catch (Exception e) {
            if (transaction != null) {
                HibernateSessionFactory.rollbackTransaction(transaction);
            }
            // Rollback happens before the rethrow, and only the cause's message is kept in the
            // RuntimeException.
            throw new RuntimeException(e.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return flag;
    }

    /**
     * 根据用户名和推送的类别得到推送的信息
     *
     * @param loginName
     *            用户登录名
     * @param pushType
     *            类别
     * @param beginDate
     *            开始日期
     * @param endDate
     *            结束日期
     */
    @SuppressWarnings("unchecked")
    public List<StandardPush> getStandardPushByPushType(String loginName,
                                                        String pushType, String beginDate, String endDate) {
        Session session = HibernateSessionFactory.currentSession();
        // Starts as an empty list, so a runtime failure returns empty rather than null.
        List<StandardPush> sp = new ArrayList<StandardPush>();
        try {
            String hql = "from StandardPush where loginName = :loginName AND pushType = :pushType";
            boolean hasBeginDate = false;
            boolean hasEndDate = false;
            if (beginDate != null && !"".equals(beginDate)) {
                // The mask is chosen by the value's shape: a value with a dash and a space is
                // parsed as yyyy-MM-dd hh24:mi:ss, and one with a dash but no space as yyyy-MM-dd.
                // A value without a dash adds no bound at all. The flag makes sure the parameter
                // is bound only when its clause was added.
                if (beginDate.indexOf("-") != -1 && beginDate.indexOf(" ") != -1) {
                    hql += " AND pushDate >= to_date(:beginDate, 'yyyy-MM-dd hh24:mi:ss')";
                    hasBeginDate = true;
                } else if (beginDate.indexOf("-") != -1 && beginDate.indexOf(" ") == -1) {
                    hql += " AND pushDate >= to_date(:beginDate, 'yyyy-MM-dd')";
                    hasBeginDate = true;
                }
            }

            // Same shape rule for the upper bound; both bounds are inclusive.
            if (endDate != null && !"".equals(endDate)) {
                if (endDate.indexOf("-") != -1 && endDate.indexOf(" ") != -1) {
                    hql += " AND pushDate <= to_date(:endDate, 'yyyy-MM-dd hh24:mi:ss')";
                    hasEndDate = true;
                } else if (endDate.indexOf("-") != -1 && endDate.indexOf(" ") == -1) {
                    hql += " AND pushDate <= to_date(:endDate, 'yyyy-MM-dd')";
                    hasEndDate = true;
                }
            }
            org.hibernate.Query query = session.createQuery(hql);
            query.setString("loginName", loginName);
            query.setString("pushType", pushType);
            if (hasBeginDate) {
                query.setString("beginDate", beginDate);
            }
            if (hasEndDate) {
                query.setString("endDate", endDate);
            }
            sp = query.list();
        } catch (RuntimeException re) {
            re.printStackTrace();
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return sp;
    }

    /**
     * Returns every TTopicCategory row; on failure the empty list created below is returned.
     */
    @SuppressWarnings("unchecked")
    public List<TTopicCategory> getTopicCategory() {
        Session session = null;
        List<TTopicCategory> lists = new ArrayList<TTopicCategory>();
        try {
            session = HibernateSessionFactory.currentSession();
            String sql = "FROM TTopicCategory";
            org.hibernate.Query query = session.createQuery(sql);
            lists = query.list();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return lists;
    }

    /**
     * 得到加工体系树信息
     */
    @SuppressWarnings("unchecked")
    public List<TTopicCategory> getTopicCategoryOfTree(String parentUID) {
        Session session = null;
        List<TTopicCategory> lists = new ArrayList<TTopicCategory>();
        try {
            // A null parent uid skips the query and returns the empty list; closeSession still
            // runs in finally even though no session was requested.
            if (parentUID != null && parentUID != "") {
                session = HibernateSessionFactory.currentSession();
                String sql = "FROM TTopicCategory WHERE cgy_parentUid = ?";
                org.hibernate.Query query = session.createQuery(sql);
                query.setString(0, parentUID);
                lists = query.list();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return lists;
    }

    /**
     * 根据CATOGRY_ID查询对应的加工数据信息
     */
    @SuppressWarnings("unchecked")
    public List<TTopicCateResult> getTopicCateResult(String categoryId) {
        Session session = null;
        List<TTopicCateResult> lists = new ArrayList<TTopicCateResult>();
        try {
            // Same rule as the tree query: a null category id returns the empty list without
            // querying.
            if (categoryId != null && categoryId != "") {
                session = HibernateSessionFactory.currentSession();
                String sql = "FROM TTopicCateResult WHERE cate_cateGoryId = ?";
                org.hibernate.Query query = session.createQuery(sql);
                query.setString(0, categoryId);
                lists = query.list();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return lists;
    }

    /**
     * Finds the one standard whose A100 equals the value. More than one match makes uniqueResult
     * throw, which is caught, so null covers no match, several matches or a failure. An empty
     * value drops the filter and succeeds only when the table holds a single row.
     */
    public TProductStandard getStandardByA100(String a100) {
        Session session = null;
        TProductStandard standard = null;
        try {
            session = HibernateSessionFactory.currentSession();
            String sql = "from TProductStandard where 1 = 1";
            if (a100 != null && !"".equals(a100)) {
                sql += " and A100 = :a100";
            }
            org.hibernate.Query query = session.createQuery(sql);
            if (a100 != null && !"".equals(a100)) {
                query.setString("a100", a100);
            }
            standard = (TProductStandard) query.uniqueResult();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return standard;
    }

    /**
     * 插入验证订单
     */
    public boolean insertTNvOrderValidation(TNvOrderValidation tov) {
        Session session = null;
        Transaction tx = null;
        boolean flag = false;
        try {
            // One save in its own transaction; true only after the commit, false after a rollback
            // on any runtime failure.
            session = HibernateSessionFactory.currentSession();
            tx = session.beginTransaction();
            session.save(tov);
            tx.commit();
            flag = true;
        } catch (RuntimeException re) {
            re.printStackTrace();
            HibernateSessionFactory.rollbackTransaction(tx);
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return flag;
    }

    /**
     * 根据名字查询数据库最新一个标准对
     */
    @SuppressWarnings("unchecked")
    public int getTheTNvOrderValidationMaxIDByName(String uploadName) {
        Session session = null;
        int id = 0;
        try {
            session = HibernateSessionFactory.currentSession();
            // Sorting by id descending and keeping one row yields the highest id stored under
            // uploadName. With no row, get(0) throws, the exception is caught, and 0 is returned.
            String sql = "FROM TNvOrderValidation WHERE uploadName = ? ORDER BY id DESC";
            org.hibernate.Query query = session.createQuery(sql);
            query.setString(0, uploadName);
            query.setMaxResults(1);
            TNvOrderValidation tov = (TNvOrderValidation) query.list().get(0);
            id = tov.getId();
        } catch (RuntimeException re) {
            re.printStackTrace();
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return id;
    }

    /**
     * 插入验证订单子项
     */
    public boolean insertTNvOrderValidationItem(TNvOrderValidationItem tovi) {
        Session session = null;
        Transaction tx = null;
        boolean flag = false;
        try {
            // Same pattern as insertTNvOrderValidation: its own transaction, and true only after
            // the commit succeeds.
            session = HibernateSessionFactory.currentSession();
            tx = session.beginTransaction();
            session.save(tovi);
            tx.commit();
            flag = true;
        } catch (RuntimeException re) {
            re.printStackTrace();
            HibernateSessionFactory.rollbackTransaction(tx);
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return flag;
    }

    /**
     * 修改验证订单值
     */
    public void updateTNvOrderValidation(int disposeState, int id) {
        Session session = null;
        Transaction tx = null;
        try {
            session = HibernateSessionFactory.currentSession();
            tx = session.beginTransaction();
            // Sets disposeState on one validation row. The affected count is discarded and
            // failures are only printed after rollback, so the caller gets no result either way.
            String hql = "UPDATE TNvOrderValidation SET disposeState = ? WHERE ID = ?";
            org.hibernate.Query query = session.createQuery(hql);
            query.setInteger(0, disposeState);
            query.setInteger(1, id);
            query.executeUpdate();
            tx.commit();
        } catch (RuntimeException re) {
            re.printStackTrace();
            HibernateSessionFactory.rollbackTransaction(tx);
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * 根据登录名和导入状态得到校准的的标准对
     */
    @SuppressWarnings("unchecked")
    public List<TNvOrderValidationItem> getValidationByState(String orgLoginName,
                                                             String state) {
        Session session = null;
        List<TNvOrderValidationItem> list = null;
        try {
            session = HibernateSessionFactory.currentSession();
            // Returns the items of one dispose name in one state; null, not an empty list, if the
            // query fails.
            String hql = "FROM TNvOrderValidationItem WHERE disposeName = ? AND disposeState = ?";
            org.hibernate.Query query = session.createQuery(hql);
            query.setString(0, orgLoginName);
            query.setString(1, state);
            list = query.list();
        } catch (RuntimeException re) {
            re.printStackTrace();
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return list;
    }

    /**
     * 删除校验条目(delValidationItemById不给登录名时)
     */
    private String delValidationItem(int id) {
        Session session = null;
        Transaction tx = null;
        int flag = 0;
        try {
            session = HibernateSessionFactory.currentSession();
            tx = session.beginTransaction();
            // Deletes by id alone and returns the deleted count as text, which is "0" when nothing
            // matched or the delete failed.
            String hql = "DELETE TNvOrderValidationItem WHERE id = ?";
            org.hibernate.Query query = session.createQuery(hql);
            query.setInteger(0, id);
            flag = query.executeUpdate();
            tx.commit();
        } catch (RuntimeException re) {
            re.printStackTrace();
            HibernateSessionFactory.rollbackTransaction(tx);
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return String.valueOf(flag);
    }

	/**
	 * @see : 查询用户的审计日志; 不给登录名时为所有用户的
	 */
	@SuppressWarnings("unchecked")
	public List getUserAudit(String beginDate, String endDate,String loginName) throws Exception{
		Session session = null;
		try{
			session = HibernateSessionFactory.currentSession();
			// Each optional filter is appended and later bound under the same test, so clauses and
			// parameters stay in step; an omitted filter leaves that dimension open.
			String sql = "from UserAudit where 1 = 1";
			// 不给登录名时查询所有用户的日志
			if(loginName != null && !"".equals(loginName)){
				sql += "  and loginname = :loginName";
			}
			if(beginDate != null && !"".equals(beginDate)){
				// The range is half-open: createdate from beginDate inclusive up to endDate
				// exclusive, with both bound as strings.
				sql += " and createdate >= :beginDate";
			}
			if(endDate != null && !"".equals(endDate)){
				sql += " and createdate < :endDate";
			}
			org.hibernate.Query query = session.createQuery(sql);
			if(loginName != null && !"".equals(loginName)){
				query.setString("loginName", loginName);
			}
			if(beginDate != null && !"".equals(beginDate)){
				query.setString("beginDate", beginDate);
			}
			if(endDate != null && !"".equals(endDate)){
				query.setString("endDate", endDate);
			}
			// Returning inside the try still runs finally, so the session is closed first; a
			// failure falls through to null.
			return query.list();
		}catch (Exception e){
			e.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return null;
	}

	/**
	 * @see: 获得指定时间段内更新或者新增的标准集合; 不给结束时间时为startDate以来的增量
	 */
	@SuppressWarnings("unchecked")
	public List<TProductStandard> getStandardByDate(String startDate, String lastDate){
		Session session = null;
		List<TProductStandard> list = null;
		try{
			session = HibernateSessionFactory.currentSession();
			// update_date is limited to the range from startDate inclusive to lastDate exclusive,
			// both in yyyy/mm/dd hh24:mi:ss form. Either bound may be omitted, and with neither
			// all standards are returned; failures give null.
			String sql = "from TProductStandard where 1 = 1";
			if (startDate != null && !"".equals(startDate)) {
				sql += 
					" and update_date >= to_date(:startDate, 'yyyy/mm/dd hh24:mi:ss')";
			}
			if (lastDate != null && !"".equals(lastDate)) {
				sql += 
					" and update_date < to_date(:lastDate, 'yyyy/mm/dd hh24:mi:ss')";
			}
			org.hibernate.Query query = session.createQuery(sql);
			if (startDate != null && !"".equals(startDate)) {
				query.setString("startDate", startDate);
			}
			if (lastDate != null && !"".equals(lastDate)) {
				query.setString("lastDate", lastDate);
			}
			list = query.list();
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return list;
	}

	/**
	 * @see: 获得指定时间的通知单; 不给结束时间时为startDate以来的(getTDStockAvisoSince)
	 */
	@SuppressWarnings("unchecked")
	public List<TDStockAviso> getTDStockAvisoByDate(String startDate, String lastDate){
		// Without an end date this delegates to getTDStockAvisoSince, which loads items with one
		// query per notice. With an end date, one joined query is used and its rows are regrouped
		// below.
		if (lastDate == null || "".equals(lastDate)) {
			return getTDStockAvisoSince(startDate);
		}
		Session session = null;
		List<TDStockAviso> list = null;
		List<TDStockAviso> tdsaList = new ArrayList<TDStockAviso>();
		List<TDStockAvisoItem> listItem = new ArrayList<TDStockAvisoItem>();
		try{
			session = HibernateSessionFactory.currentSession();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT tdsa.id, tdsa.title, tdsa.avisonumber, tdsa.description, tdsa.publishdate,");
			sql.append(" tdsa.publishorg, tdsa.registerdate, tdsa.operateperson, tdsa.processstatus,");
			sql.append(" tdsa.isfromfile, tdsa.filename, tdsa.avisotype, tdsa.orgrange, tdsa.isaviso,");
			sql.append(" tdsai.id as item_id, tdsai.a000, tdsai.a001, tdsai.a100, tdsai.a101, tdsai.a102,");
			sql.append(" tdsai.a205, tdsai.a206, tdsai.a210, tdsai.a298, tdsai.a409, tdsai.a462, tdsai.a800,");
			sql.append(" tdsai.a863, tdsai.singleid, tdsai.totalid, tdsai.existflag, tdsai.avisoid, tdsai.status");
            // The LEFT JOIN keeps notices that have no items, as rows whose item columns are null.
            sql.append(" FROM t_d_stock_aviso tdsa LEFT JOIN t_d_stock_aviso_item tdsai ON tdsa.id = tdsai.avisoid WHERE 1 = 1");
            if (startDate != null && !"".equals(startDate)) {
				sql.append(
					" and tdsa.registerdate >= to_date(:startDate, 'yyyy/mm/dd')");
			}
			if (lastDate != null && !"".equals(lastDate)) {
				sql.append(
					" and tdsa.registerdate < to_date(:lastDate, 'yyyy/mm/dd')");
			}
			// Ordering by notice id keeps each notice's rows together, which the grouping loop
			// depends on.
			sql.append(" ORDER BY tdsa.id");
			org.hibernate.Query query = session.createSQLQuery(sql.toString()).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			if (startDate != null && !"".equals(startDate)) {
				query.setString("startDate", startDate);
			}
			if (lastDate != null && !"".equals(lastDate)) {
				query.setString("lastDate", lastDate);
			}
			list = query.list();
			
			Map tdsaMap = null;
			Map tdsaMap1 = null;
			Map tdsaMap2 = null;
			if(list != null && list.size() != 0){
                TDStockAviso tdsa = null;
				// i walks the rows. For each notice the inner loop consumes its rows and sets i to
				// the last of them, so the outer i++ lands on the next notice.
				for (int i = 0; i < list.size(); i++) {	
					tdsaMap = (Map)list.get(i);
					if (tdsa == null) {
	                    tdsa = new TDStockAviso();
	                    // tdsa is reset to null after every notice, so this block fills a new
	                    // notice from the first row of each group, with null columns becoming 0 or
	                    // the empty string.
	                    tdsa.setId(tdsaMap.get("ID") == null ? 0 : Long.parseLong(tdsaMap.get("ID").toString()));
	                    tdsa.setTitle(tdsaMap.get("TITLE") == null ? "" : tdsaMap.get("TITLE").toString());
	                    tdsa.setAvisonumber(tdsaMap.get("AVISONUMBER") == null ? "" : tdsaMap.get("AVISONUMBER").toString());
	                    tdsa.setDescription(tdsaMap.get("DESCRIPTION") == null ? "" : tdsaMap.get("DESCRIPTION").toString());
	                    tdsa.setPublishdate(tdsaMap.get("PUBLISHDATE") == null ? "" : tdsaMap.get("PUBLISHDATE").toString());
	                    tdsa.setPublishorg(tdsaMap.get("PUBLISHORG") == null ? "" : tdsaMap.get("PUBLISHORG").toString());
	                    tdsa.setRegisterdate(tdsaMap.get("REGISTERDATE") == null ? "" : tdsaMap.get("REGISTERDATE").toString());
	                    tdsa.setOperateperson(tdsaMap.get("OPERATEPERSON") == null ? "" : tdsaMap.get("OPERATEPERSON").toString());
	                    tdsa.setProcessstatus(tdsaMap.get("PROCESSSTATUS") == null ? 0 : Long.parseLong(tdsaMap.get("PROCESSSTATUS").toString()));
	                    tdsa.setIsfromfile(tdsaMap.get("ISFROMFILE") == null ? 0 : Long.parseLong(tdsaMap.get("ISFROMFILE").toString()));
	                    tdsa.setFilename(tdsaMap.get("FILENAME") == null ? "" : tdsaMap.get("FILENAME").toString());
	                    tdsa.setAvisotype(tdsaMap.get("AVISOTYPE") == null ? "" : tdsaMap.get("AVISOTYPE").toString());
	                    tdsa.setOrgrange(tdsaMap.get("ORGRANGE") == null ? "" : tdsaMap.get("ORGRANGE").toString());
	                    tdsa.setIsaviso(tdsaMap.get("ISAVISO") == null ? "" : tdsaMap.get("ISAVISO").toString());
	                }
					// 每个通知单使用自己的明细集合
					listItem = new ArrayList<TDStockAvisoItem>();
					
					for (int k = i; k < list.size(); k++) {
						TDStockAvisoItem tdsai = new TDStockAvisoItem();
						tdsaMap1 = (Map)list.get(k);
						//判断循环中最后一个
	                    if(k == list.size() - 1){
	                        tdsaMap2 = (Map)list.get(k);
	                    }else{
	                        tdsaMap2 = (Map)list.get(k + 1);
	                    }
						// A row stays in the current group when its notice ID equals the next
						// row's AVISOID, and the last row is compared with itself. Example: notice
						// 10 with items a and b followed by notice 11 with item c gives two
						// notices holding two items and one item.
						if (tdsaMap1.get("ID").equals(tdsaMap2.get("AVISOID"))) {
							tdsai.setId(tdsaMap1.get("ITEM_ID") == null ? 0 : Long.parseLong(tdsaMap1.get("ITEM_ID").toString()));
							tdsai.setA000(tdsaMap1.get("A000") == null ? "" : tdsaMap1.get("A000").toString());
							tdsai.setA001(tdsaMap1.get("A001") == null ? 0 : Long.parseLong(tdsaMap1.get("A001").toString()));
							tdsai.setA100(tdsaMap1.get("A100") == null ? "" : tdsaMap1.get("A100").toString());
							tdsai.setA101(tdsaMap1.get("A101") == null ? "" : tdsaMap1.get("A101").toString());
							tdsai.setA102(tdsaMap1.get("A102") == null ? "" : tdsaMap1.get("A102").toString());
							tdsai.setA205(tdsaMap1.get("A205") == null ? "" : tdsaMap1.get("A205").toString());
							tdsai.setA206(tdsaMap1.get("A206") == null ? "" : tdsaMap1.get("A206").toString());
							tdsai.setA210(tdsaMap1.get("A210") == null ? "" : tdsaMap1.get("A210").toString());
							tdsai.setA298(tdsaMap1.get("A298") == null ? "" : tdsaMap1.get("A298").toString());
							tdsai.setA409(tdsaMap1.get("A409") == null ? "" : tdsaMap1.get("A409").toString());
							tdsai.setA462(tdsaMap1.get("A462") == null ? "" : tdsaMap1.get("A462").toString());
							tdsai.setA800(tdsaMap1.get("A800") == null ? "" : tdsaMap1.get("A800").toString());
							tdsai.setA863(tdsaMap1.get("A863") == null ? "" : tdsaMap1.get("A863").toString());
							tdsai.setAvisoid(tdsaMap1.get("AVISOID") == null ? 0 : Long.parseLong(tdsaMap1.get("AVISOID").toString()));
							tdsai.setExistflag(tdsaMap1.get("EXISTFLAG") == null ? 0 : Long.parseLong(tdsaMap1.get("EXISTFLAG").toString()));
							tdsai.setSingleid(tdsaMap1.get("SINGLEID") == null ? 0 : Long.parseLong(tdsaMap1.get("SINGLEID").toString()));
							tdsai.setStatus(tdsaMap1.get("STATUS") == null ? 0 : Long.parseLong(tdsaMap1.get("STATUS").toString()));
							tdsai.setTotalid(tdsaMap1.get("TOTALID") == null ? 0 : Long.parseLong(tdsaMap1.get("TOTALID").toString()));
							listItem.add(tdsai);
							i = k;
						}else {
	                        tdsai.setId(tdsaMap1.get("ITEM_ID") == null ? 0 : Long.parseLong(tdsaMap1.get("ITEM_ID").toString()));
	                        tdsai.setA000(tdsaMap1.get("A000") == null ? "" : tdsaMap1.get("A000").toString());
	                        tdsai.setA001(tdsaMap1.get("A001") == null ? 0 : Long.parseLong(tdsaMap1.get("A001").toString()));
	                        tdsai.setA100(tdsaMap1.get("A100") == null ? "" : tdsaMap1.get("A100").toString());
	                        tdsai.setA101(tdsaMap1.get("A101") == null ? "" : tdsaMap1.get("A101").toString());
	                        tdsai.setA102(tdsaMap1.get("A102") == null ? "" : tdsaMap1.get("A102").toString());
	                        tdsai.setA205(tdsaMap1.get("A205") == null ? "" : tdsaMap1.get("A205").toString());
	                        tdsai.setA206(tdsaMap1.get("A206") == null ? "" : tdsaMap1.get("A206").toString());
	                        tdsai.setA210(tdsaMap1.get("A210") == null ? "" : tdsaMap1.get("A210").toString());
	                        tdsai.setA298(tdsaMap1.get("A298") == null ? "" : tdsaMap1.get("A298").toString());
	                        tdsai.setA409(tdsaMap1.get("A409") == null ? "" : tdsaMap1.get("A409").toString());
	                        tdsai.setA462(tdsaMap1.get("A462") == null ? "" : tdsaMap1.get("A462").toString());
	                        tdsai.setA800(tdsaMap1.get("A800") == null ? "" : tdsaMap1.get("A800").toString());
	                        tdsai.setA863(tdsaMap1.get("A863") == null ? "" : tdsaMap1.get("A863").toString());
	                        tdsai.setAvisoid(tdsaMap1.get("AVISOID") == null ? 0 : Long.parseLong(tdsaMap1.get("AVISOID").toString()));
	                        tdsai.setExistflag(tdsaMap1.get("EXISTFLAG") == null ? 0 : Long.parseLong(tdsaMap1.get("EXISTFLAG").toString()));
	                        tdsai.setSingleid(tdsaMap1.get("SINGLEID") == null ? 0 : Long.parseLong(tdsaMap1.get("SINGLEID").toString()));
	                        tdsai.setStatus(tdsaMap1.get("STATUS") == null ? 0 : Long.parseLong(tdsaMap1.get("STATUS").toString()));
	                        tdsai.setTotalid(tdsaMap1.get("TOTALID") == null ? 0 : Long.parseLong(tdsaMap1.get("TOTALID").toString()));
	                        listItem.add(tdsai);
	                        i = k;
	                        break;
	                    }
					}
					tdsa.setTdStockAvisoItem(listItem);
                    tdsaList.add(tdsa);
                    tdsa = null;
				}
				// The return inside the try still runs finally, so the session is closed before
				// the list reaches the caller.
				return tdsaList;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return tdsaList;
	}

	/**
	 * @see: 获得指定时间段内电子标准库中更新或者新增的标准集合; 不给结束时间时为startDate以来的增量(getTProductStandardElecSince)
	 */
	@SuppressWarnings("unchecked")
	public List<TProductStandardElec> getTProductStandardElecByDate(String startDate, String lastDate){
		// Without an end date this delegates to getTProductStandardElecSince and keeps only the
		// lower bound. Otherwise the range runs from startDate inclusive to lastDate exclusive in
		// yyyy/mm/dd hh24:mi:ss form.
		if (lastDate == null || "".equals(lastDate)) {
			return getTProductStandardElecSince(startDate);
		}
		Session session = null;
		List<TProductStandardElec> list = null;
		try{
			session = HibernateSessionFactory.currentSession();
			String sql = "from TProductStandardElec where 1 = 1";
			if (startDate != null && !"".equals(startDate)) {
				sql += 
					" and update_date >= to_date(:startDate, 'yyyy/mm/dd hh24:mi:ss')";
			}
			if (lastDate != null && !"".equals(lastDate)) {
				sql += 
					" and update_date < to_date(:lastDate, 'yyyy/mm/dd hh24:mi:ss')";
			}
			org.hibernate.Query query = session.createQuery(sql);
			if (startDate != null && !"".equals(startDate)) {
				query.setString("startDate", startDate);
			}
			if (lastDate != null && !"".equals(lastDate)) {
				query.setString("lastDate", lastDate);
			}
			list = query.list();
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return list;
	}

	/**
	 * @see: 指定时间段内更新的热点专题; 不给结束时间时为startDate以来的(getTTopicCategorySince)
	 */
	@SuppressWarnings("unchecked")
	public List<TTopicCategory> getTTopicCategoryByDate(String startDate, String lastDate){
		// Without an end date this delegates to getTTopicCategorySince, which applies neither the
		// S filter below nor an upper bound, and returns an empty list when startDate is also
		// empty.
		if (lastDate == null || "".equals(lastDate)) {
			return getTTopicCategorySince(startDate);
		}
		Session session = null;
		List<TTopicCategory> ttcList = new ArrayList<TTopicCategory>();
		try{
			session = HibernateSessionFactory.currentSession();
			StringBuilder cgSql = new StringBuilder();
			StringBuilder ttcrSql = new StringBuilder();
			cgSql.append("SELECT ttcr.id as cate_id, ttcr.cate_dataid, ttcr.a100, ttcr.a298, ttcr.a302, ttcr.a104, ");
			cgSql.append("ttcr.a205, ttcr.cate_categoryid, ttcr.cate_workid, ttcr.cate_userid, ttcr.cate_username, ");
			cgSql.append("ttcr.cate_updatetime, ttcr.cate_state, ttcr.cate_memo, ttc.id, ttc.cgy_uid, ttc.cgy_name, ");
			cgSql.append("ttc.cgy_number, ttc.cgy_parentuid, ttc.cgy_memo, ttc.cgy_groupuid, ttc.cgy_recommend FROM t_topic_cateresult ttcr ");
			cgSql.append("LEFT JOIN t_topic_category ttc ON ttc.cgy_uid = ttcr.cate_categoryid WHERE 1=1");
			// Rows whose cate_updatetime contains the letter S are left out.
			// validationTopicIsMaxCount applies the same filter, so its count matches what this
			// method reads.
			cgSql.append(" AND INSTR(cate_updatetime, 'S') = 0");
			if (startDate != null && !"".equals(startDate)) {
				// The bounds compare the rewritten YY-MM-dd hh24:mi text: strictly after startDate
				// and up to lastDate inclusive, so both must be given in that form.
				cgSql.append(
					" AND to_char(to_date(ttcr.cate_updatetime,'MM-dd-YY hh24:mi'),'YY-MM-dd hh24:mi') > :startDate");
			}
			if (lastDate != null && !"".equals(lastDate)) {
				cgSql.append(
					" AND to_char(to_date(ttcr.cate_updatetime,'MM-dd-YY hh24:mi'),'YY-MM-dd hh24:mi') <= :lastDate");
			}
			cgSql.append(" ORDER BY ttc.cgy_uid");
			SQLQuery query = session.createSQLQuery(cgSql.toString());
			if (startDate != null && !"".equals(startDate)) {
				query.setString("startDate", startDate);
			}
			if (lastDate != null && !"".equals(lastDate)) {
				query.setString("lastDate", lastDate);
			}
			query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			List l = query.list();
			if(l != null && l.size() != 0 && !l.isEmpty()){
				Map recMap = null;
				Map recMap2 = null;
				Map recMap3 = null;
				TTopicCategory ttc = null;
				// Grouping works as in getTTopicCategorySince, except that results are
				// TTopicCatesult objects and are stored as a List rather than an array.
				for (int k = 0; k < l.size(); k++) {
					List<TTopicCatesult> ttcrList = new ArrayList<TTopicCatesult>();
					recMap3 = (Map)l.get(k);
					if(ttc == null){						
						ttc = new TTopicCategory();
						ttc.setId(recMap3.get("ID") == null ? 0 : Long.valueOf(recMap3.get("ID").toString()));
    				    ttc.setCgy_groupUid(recMap3.get("CGY_GROUPUID") == null ? "" : recMap3.get("CGY_GROUPUID").toString());
    				    ttc.setCgy_memo(recMap3.get("CGY_MEMO") == null ? "" : recMap3.get("CGY_MEMO").toString());
    				    ttc.setCgy_name(recMap3.get("CGY_NAME") == null ? "" : recMap3.get("CGY_NAME").toString());
    				    ttc.setCgy_number(recMap3.get("CGY_NUMBER") == null ? "" : recMap3.get("CGY_NUMBER").toString());
    				    ttc.setCgy_parentUid(recMap3.get("CGY_PARENTUID") == null ? "" : recMap3.get("CGY_PARENTUID").toString());
    				    ttc.setCgy_recommend(recMap3.get("CGY_RECOMMEND") == null ? "" : recMap3.get("CGY_RECOMMEND").toString());
    				    ttc.setCgy_uid(recMap3.get("CGY_UID") == null ? "" : recMap3.get("CGY_UID").toString());
    				}
					int j = 0;
					for (int i = k; i < l.size(); i++) {
						TTopicCatesult ttcr = new TTopicCatesult();
						recMap = (Map) l.get(i);
						if(i == l.size() - 1){
							recMap2 = (Map)l.get(i);
						}else{
							recMap2 = (Map)l.get(i + 1);
						}
						// Example: IDs 5, 5, 7 yield category 5 with two results and category 7
						// with one; a row with a null ID lands in a category of its own.
						if(recMap.get("ID") != null && recMap2.get("ID") != null && recMap.get("ID").equals(recMap2.get("ID"))){
							ttcr.setID(recMap.get("CATE_ID") == null ? 0 : Long.valueOf(recMap.get("CATE_ID").toString()));
				            ttcr.setA100(recMap.get("A100") == null ? "" : recMap.get("A100").toString());
				            ttcr.setA104(recMap.get("A104") == null ? "" : recMap.get("A104").toString());
				            ttcr.setA205(recMap.get("A205") == null ? "" : recMap.get("A205").toString());
				            ttcr.setA298(recMap.get("A298") == null ? "" : recMap.get("A298").toString());
				            ttcr.setA302(recMap.get("A302") == null ? "" : recMap.get("A302").toString());
				            ttcr.setCategoryID(recMap.get("CATE_CATEGORYID") == null ? "" : recMap.get("CATE_CATEGORYID").toString());
				            ttcr.setDataId(recMap.get("CATE_DATAID") == null ? "" : recMap.get("CATE_DATAID").toString());
				            ttcr.setMemo(recMap.get("CATE_MEMO") == null ? "" : recMap.get("CATE_MEMO").toString());
				            ttcr.setState(recMap.get("CATE_STATE") == null ? "" : recMap.get("CATE_STATE").toString());
				            ttcr.setUpdateTime(recMap.get("CATE_UPDATETIME") == null ? "" : recMap.get("CATE_UPDATETIME").toString());
				            ttcr.setUserId(recMap.get("CATE_USERID") == null ? "" : recMap.get("CATE_USERID").toString());
				            ttcr.setUserName(recMap.get("CATE_USERNAME") == null ? "" : recMap.get("CATE_USERNAME").toString());
				            ttcr.setWorkId(recMap.get("CATE_WORKID") == null ? "" : recMap.get("CATE_WORKID").toString());
				            ttcrList.add(ttcr);
				            k = i;
				            j++;
						}else{
							ttcr.setID(recMap.get("CATE_ID") == null ? 0 : Long.valueOf(recMap.get("CATE_ID").toString()));
				            ttcr.setA100(recMap.get("A100") == null ? "" : recMap.get("A100").toString());
				            ttcr.setA104(recMap.get("A104") == null ? "" : recMap.get("A104").toString());
				            ttcr.setA205(recMap.get("A205") == null ? "" : recMap.get("A205").toString());
				            ttcr.setA298(recMap.get("A298") == null ? "" : recMap.get("A298").toString());
				            ttcr.setA302(recMap.get("A302") == null ? "" : recMap.get("A302").toString());
				            ttcr.setCategoryID(recMap.get("CATE_CATEGORYID") == null ? "" : recMap.get("CATE_CATEGORYID").toString());
				            ttcr.setDataId(recMap.get("CATE_DATAID") == null ? "" : recMap.get("CATE_DATAID").toString());
				            ttcr.setMemo(recMap.get("CATE_MEMO") == null ? "" : recMap.get("CATE_MEMO").toString());
				            ttcr.setState(recMap.get("CATE_STATE") == null ? "" : recMap.get("CATE_STATE").toString());
				            ttcr.setUpdateTime(recMap.get("CATE_UPDATETIME") == null ? "" : recMap.get("CATE_UPDATETIME").toString());
				            ttcr.setUserId(recMap.get("CATE_USERID") == null ? "" : recMap.get("CATE_USERID").toString());
				            ttcr.setUserName(recMap.get("CATE_USERNAME") == null ? "" : recMap.get("CATE_USERNAME").toString());
				            ttcr.setWorkId(recMap.get("CATE_WORKID") == null ? "" : recMap.get("CATE_WORKID").toString());
				            ttcrList.add(ttcr);
				            k = i;
				            break;
						}
					}
					ttc.settTopicCatesult(ttcrList);
					ttcList.add(ttc);
				    ttc = null;
				}
				return ttcList;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return ttcList;
	}

	/**
	 * @see: 根据登录名和a001查询用户这个标准的订阅
	 */
	@SuppressWarnings("unchecked")
	public List<TNvAccountSubscribeItem> getTNvAccountSubscribeItemByLoginnameAndA001(String loginName, String a001){
		// Returns null, not an empty list, when a001 is null or empty or the query fails; the
		// login name is bound as given.
		Session session = HibernateSessionFactory.currentSession();
		List<TNvAccountSubscribeItem> subItem = null;
		try {			
			if(a001 != null && !"".equals(a001)){
				String sql = "FROM TNvAccountSubscribeItem WHERE loginname = ? and a001 = ?";
				org.hibernate.Query query = session.createQuery(sql);
				query.setString(0, loginName);
				query.setString(1, a001);
				subItem = query.list();
			}
		} catch (RuntimeException re) {
			re.printStackTrace();
		} finally {
			HibernateSessionFactory.closeSession();
		}
		return subItem;
	}

	/**
	 * @see: 查询用户订阅的标准数与限额数
	 */
	public int[] getTNvAccountSubscribeItemLimitCountAndCount(String loginName){
		Session session = HibernateSessionFactory.currentSession();
		int[] countAndCountLimit = null;
		int count_limit = 0;
		int count = 0;
		Object[] obj = null;
		try {			 
			// Reads only the first row of the per-user view. Index 0 of the result holds the limit
			// and index 1 the current count. No row, or a failure such as a null column, returns
			// null.
			String sql = "SELECT TOTAL_LIMIT,ITEM_COUNT FROM V_NV_USER_PUSH_COUNT WHERE LOGIN_NAME = ?";
			org.hibernate.Query query = session.createSQLQuery(sql);
			query.setString(0, loginName);
			List ls = query.list();
			if(ls != null && !ls.isEmpty()){
				obj = (Object[])ls.get(0);
				count_limit = Integer.parseInt(obj[0].toString());
				count = Integer.parseInt(obj[1].toString());	
				countAndCountLimit = new int[2];
				countAndCountLimit[0] = count_limit;
				countAndCountLimit[1] = count;
			}
		} catch (RuntimeException re) {
			re.printStackTrace();
		} finally {
			HibernateSessionFactory.closeSession();
		}
		return countAndCountLimit;
	}

	/**
	 * @see: 更新跟踪信息; 不给登录名时逐个按编号更新(updateTrackInfo)
	 */
	public int updateTrackInfoById(String[] id, String loginName)throws ServiceException{
		// Without a login name each id is updated through updateTrackInfo in its own transaction,
		// and the counts are summed. If one id fails, the ids before it stay committed and the
		// exception ends the loop.
		if (id != null && (loginName == null || "".equals(loginName))) {
			int flag = 0;
			for (int i = 0; i < id.length; i++) {
				flag += updateTrackInfo(id[i]);
			}
			return flag;
		}
		// With a login name, one statement marks only those ids that belong to that login, so ids
		// of other users stay unchanged and are not counted.
		String sql = "UPDATE T_NV_ACCOUNT_PUSH_NEW SET FLAG = '0' WHERE LOGIN_NAME = :loginName AND ID in (:ids)";
		Transaction transaction = null;
		int flag = 0;
		try {
			Session session = HibernateSessionFactory.currentSession();
			transaction = session.beginTransaction();
			// A null id array runs no update and returns 0.
			if (id != null && !"".equals(id)) {
				org.hibernate.SQLQuery query = session.createSQLQuery(sql);
				query.setString("loginName", loginName);
				// setParameterList expands the array into the IN list with one bind value per id.
				query.setParameterList("ids", id);
				flag = query.executeUpdate();
				transaction.commit();
			}
		} catch (Exception e) {
			if (transaction != null) {
				HibernateSessionFactory.rollbackTransaction(transaction);
			}
			throw new RuntimeException(e.getMessage());
		}finally{
			HibernateSessionFactory.closeSession();
		}

		return flag;
	}

	//删除验证信息; 不给登录名时只按编号删除(delValidationItem)
	public String delValidationItemById(int id, String loginName){
		// Without a login name this falls back to delValidationItem, keyed on id alone. With one,
		// the item is removed only when its disposeName matches.
		if (loginName == null || "".equals(loginName)) {
			return delValidationItem(id);
		}
		Session session = null;
		Transaction tx = null;
		int flag = 0;
		try{
			session = HibernateSessionFactory.currentSession();
			tx = session.beginTransaction();
			String hql = "DELETE TNvOrderValidationItem WHERE id = ? AND disposeName = ?";
			org.hibernate.Query query = session.createQuery(hql);
			query.setInteger(0, id);
			query.setString(1, loginName);
			flag = query.executeUpdate();
			tx.commit();
		}catch(RuntimeException re){
			re.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			// A failure returns "0" at once; finally still closes the session before the value
			// reaches the caller.
			return "0";
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return String.valueOf(flag);
	}

	/**
	 * @see: 指定表中的记录不得多于4万条
	 */
	public boolean validationIsMaxCount(String tableName, String cloumn, String startDate, String lastDate){
		Session session = null;
		boolean flag = false;
		try{
			session = HibernateSessionFactory.currentSession();
			// createQuery parses the text as HQL, so tableName and cloumn must name a mapped
			// entity and its property. The result is true when the count in the range from
			// startDate inclusive to lastDate exclusive is at most 40000, so 40000 passes and
			// 40001 fails; any failure returns false.
			String sql = "SELECT COUNT(*) FROM " + tableName + " where 1 = 1";
			if (startDate != null && !"".equals(startDate)) {
				sql += 
					" and " + cloumn + " >= to_date(:startDate, 'yyyy/mm/dd hh24:mi:ss')";
			}
			if (lastDate != null && !"".equals(lastDate)) {
				sql += 
					" and " + cloumn + " < to_date(:lastDate, 'yyyy/mm/dd hh24:mi:ss')";
			}
			org.hibernate.Query query = session.createQuery(sql);
			if (startDate != null && !"".equals(startDate)) {
				query.setString("startDate", startDate);
			}
			if (lastDate != null && !"".equals(lastDate)) {
				query.setString("lastDate", lastDate);
			}
			long count = (Long)query.uniqueResult();
			if(count <= 40000L){
				flag = true;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return flag;
	}

	/**
	 * @see: 热点记录不得多于4万条
	 */
	public boolean validationTopicIsMaxCount(String startDate, String lastDate){
		Session session = null;
		boolean flag = false;
		try{
			session = HibernateSessionFactory.currentSession();
			// Counts the same join and filters that getTTopicCategoryByDate reads, so true means
			// that call would map at most 40000 rows; failures return false.
			String sql = "SELECT COUNT(*) FROM t_topic_cateresult ttcr LEFT JOIN";
			sql += " t_topic_category ttc ON ttc.cgy_uid = ttcr.cate_categoryid WHERE 1=1";
			sql += " AND INSTR(cate_updatetime, 'S') = 0";
			if (startDate != null && !"".equals(startDate)) {
				sql +=
					" AND to_char(to_date(ttcr.cate_updatetime,'MM-dd-YY hh24:mi'),'YY-MM-dd hh24:mi') > :startDate";
			}
			if (lastDate != null && !"".equals(lastDate)) {
				sql +=
					" AND to_char(to_date(ttcr.cate_updatetime,'MM-dd-YY hh24:mi'),'YY-MM-dd hh24:mi') <= :lastDate";
			}
			org.hibernate.Query query = session.createSQLQuery(sql);
			if (startDate != null && !"".equals(startDate)) {
				query.setString("startDate", startDate);
			}
			if (lastDate != null && !"".equals(lastDate)) {
				query.setString("lastDate", lastDate);
			}
			// This is a native query, so the count's numeric type depends on the driver; parsing
			// its string form avoids a cast to one type.
			Object count = query.uniqueResult();
			if(Long.parseLong(count.toString()) <= 40000L){
				flag = true;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return flag;
	}

	/**
	 * @see: 通告信息记录不得大于4千5百条
	 */
	public boolean validationAvisoIsMaxCount(String startDate, String lastDate){
		Session session = null;
		boolean flag = false;
		try{
			session = HibernateSessionFactory.currentSession();
			// Counts items joined to their notice, with registerdate bounds in yyyy/mm/dd form.
			// The upper bound is inclusive here, whereas getTDStockAvisoByDate stops before
			// lastDate. The result is true when the count is at most 4500, and false on failure.
			String sql = "SELECT COUNT(*) FROM t_d_stock_aviso_item tdsai LEFT JOIN";
			sql += " t_d_stock_aviso tdsa ON tdsa.id = tdsai.avisoid WHERE 1=1";
			if (startDate != null && !"".equals(startDate)) {
				sql += " and tdsa.registerdate >= to_date(:startDate, 'yyyy/mm/dd')";
			}
			if (lastDate != null && !"".equals(lastDate)) {
				sql += " and tdsa.registerdate <= to_date(:lastDate, 'yyyy/mm/dd')";
			}
			org.hibernate.Query query = session.createSQLQuery(sql);
			if (startDate != null && !"".equals(startDate)) {
				query.setString("startDate", startDate);
			}
			if (lastDate != null && !"".equals(lastDate)) {
				query.setString("lastDate", lastDate);
			}
			Object count = query.uniqueResult();
			if(Long.parseLong(count.toString()) <= 4500L){
				flag = true;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return flag;
	}
}
