/*
 * Runs user, account and organisation lookups through the xbean query broker created in the
 * constructor. Each method builds a Query against a named mapping, adds equality filters, joins
 * and selected columns, and runs it. Most methods assign the result to the rs field and return it,
 * so a later call on the same instance replaces the field value. Callers that kept an earlier
 * reference still hold that reference. Returned result sets stay open, and closing them is left to
 * the caller. getUserByUsername instead maps one row into a User.
 */
package com.cyvario.cnis.cssn.customersystem.user.query;

import com.cyvario.bizware.services.ServiceException;
import com.cyvario.cnis.cssn.customersystem.user.UrlInfoBean;
import com.cyvario.cnis.cssn.customersystem.user.UserLoginInfoBean;
import com.cyvario.cnis.cssn.customersystem.user.service.User;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Every query method stores its result in the shared rs field and returns it. If a query throws,
 * the method returns null.
 */
public class UserQuery {

  /**
   * Created once per instance; init can replace it with a broker built from the default JDBC
   * descriptor.
   */
  private QueryBroker queryBroker = null;
  /**
   * Shared by every query method, so an instance used from several threads sees one call's result
   * overwrite another's.
   */
  protected ResultSet rs = null;

  public UserQuery() {
    queryBroker = QBFactory.newInstance().createQueryBroker();
  }

  public ResultSet getThirdPartyUserInfoByUserLoginName(String loginName) {
    Criteria crit = new Criteria();

    try {
      Query query = QueryFactory.newQuery("VNvUrlInfo", crit, true);

      // The login-name filter is skipped for null, "", or "null" in any letter case. The query
      // then runs with no filter and returns every VNvUrlInfo row. For example, passing "NULL"
      // returns all rows.
      if (loginName != null && !loginName.equalsIgnoreCase("") && !loginName.equalsIgnoreCase("null")) {

        query.getCriteria().addEqualTo("VNvUrlInfo.loginName", loginName);

      }
      rs = queryBroker.query(query);
    }
    catch (Exception e) {
      System.out.println("error for query:" + e.getMessage());
      rs = null;
    }
    return rs;
  }

  public ResultSet getDriverValueInfo(String accountid,String key) {
    Criteria crit = new Criteria();

    try {
      // Both equality filters are added to the same criteria, and only defaultvalue is selected.
      Query query = QueryFactory.newQuery("TNVAccountConfigDefault", crit, true);

      query.getCriteria().addEqualTo("TNVAccountConfigDefault.accountid", accountid);
      query.getCriteria().addEqualTo("TNVAccountConfigDefault.defaultkey", key);
      query.addColumnSelected("TNVAccountConfigDefault.defaultvalue");
      
      
      rs = queryBroker.query(query);
    }
    catch (Exception e) {
      rs = null;
      System.out.println("error for query:" + e.getMessage());
    }
    return rs;
  }

  public User getUserByUsername(String loginName) throws
      ServiceException {
    // Stays null when no row matches or the query throws, so callers must null-check the return.
    User tNvUser = null;

    try {
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("User", crit, true);
      query.getCriteria().addEqualTo("User.loginName", loginName);
      // Only loginName is selected, so the returned User carries nothing but the login name.
      query.addColumnSelected("User.loginName");
      rs = queryBroker.query(query);
      System.out.println("rs===" + rs);
      // Only the first row is mapped into the User.
      if (rs != null && rs.next()) {
        System.out.println("getLoginName===" + rs.getObject("loginName"));
        tNvUser = new User();
        System.out.println(
            new StringBuilder().append("loginName is ").append
                (rs.getString(1)).toString() == null ? "aaa" : rs.getObject(
                "loginName").toString());
        tNvUser.setLoginName(rs.getObject("loginName").toString());
      }
    }
    catch (Exception e) {
      // ServiceException is declared but never thrown; every failure is printed here and the
      // method returns null.
      e.printStackTrace();
    }

    return tNvUser;
  }

  public ResultSet getUserByLoginname(String loginName) throws
      ServiceException {
    User tNvUser = null;

    try {
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("NvUser", crit, true);
      //Inner Join
      query.addInnerJoin("NvUser.accountId", "drmorgcode.accountid");

      query.getCriteria().addEqualTo("NvUser.loginName", loginName);

      rs = queryBroker.query(query);
    }
    catch (Exception e) {
      rs = null;
      System.out.println("error for query:" + e.getMessage());
    }
    return rs;
  }

  public ResultSet getUserByServiceLoginname(String loginName) throws
      ServiceException {
    User tNvUser = null;

    try {
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("NvUser", crit, true);
      //Inner Join
      query.addInnerJoin("NvUser.accountId", "drmorgcode.accountid");

      query.getCriteria().addEqualTo("NvUser.loginName", loginName);
      // Login name, password and org code are the only columns returned.
      query.addColumnSelected("NvUser.loginName");
      query.addColumnSelected("NvUser.loginPasswd");
      query.addColumnSelected("drmorgcode.orgcode");
      rs = queryBroker.query(query);
    }
    catch (Exception e) {
      rs = null;
      System.out.println("error for query:" + e.getMessage());
    }
    return rs;
  }

  public ResultSet getUserByAppLoginname(String apploginname) throws
      ServiceException {
    try {
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("NvUser", crit, true);
      // Unlike the two lookups above, this one has no join, so users without an org-code row are
      // also found.
      query.getCriteria().addEqualTo("NvUser.loginName", apploginname);
      rs = queryBroker.query(query);
    }
    catch (Exception e) {
      rs = null;
      System.out.println("error for query:" + e.getMessage());
    }
    return rs;
  }

  public ResultSet getAllUser(String fromweb) throws ServiceException {
    try {
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("NvUser", crit, true);

      // Filters only on fromweb, so it can return many rows.
      query.getCriteria().addEqualTo("NvUser.fromweb", fromweb);
      rs = queryBroker.query(query);
    }
    catch (Exception e) {
      rs = null;
      System.out.println("error for query:" + e.getMessage());
    }
    return rs;
  }

  public ResultSet getUserByUkey(String loginname, String UkeyId) {
    try {
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("NvUser", crit, false);

      // Two inner joins: the user must have an NvAccount row with the same login name and a
      // drmorgcode row for its account id. Both the login name and the account's ukeyId must match
      // for a row to come back.
      query.addInnerJoin("NvUser.loginName", "NvAccount.loginName");
      query.addInnerJoin("NvUser.accountId", "drmorgcode.accountid");

      query.getCriteria().addEqualTo("NvUser.loginName", loginname);
      query.getCriteria().addEqualTo("NvAccount.ukeyId", UkeyId);
      query.addColumnSelected("NvUser.loginName");
      query.addColumnSelected("NvUser.loginPasswd");
      query.addColumnSelected("drmorgcode.orgcode");
      rs = queryBroker.query(query);
    }
    catch (Exception e) {
      rs = null;
      e.printStackTrace();
    }

    return rs;
  }
  
  public ResultSet getUserByOrgcode(String loginname, String Orgcode) {
    try {
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("NvUser", crit, true);

      query.addInnerJoin("NvUser.accountId", "drmorgcode.accountid");

      // Rows are selected by org code through the account-id join.
      query.getCriteria().addEqualTo("drmorgcode.orgcode", Orgcode);
      query.addColumnSelected("NvUser.loginName");
      query.addColumnSelected("NvUser.loginPasswd");
      query.addColumnSelected("drmorgcode.orgcode");
      rs = queryBroker.query(query);
    }
    catch (Exception e) {
      rs = null;
      e.printStackTrace();
    }

    return rs;
  }




  public ResultSet getUserByAccount(String accountId) throws
      ServiceException {
    try {
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("NvUser", crit, true);

      query.getCriteria().addEqualTo("NvUser.accountId", accountId);
      rs = queryBroker.query(query);
    }
    catch (Exception e) {
      rs = null;
      System.out.println("error for query:" + e.getMessage());
    }
    return rs;
  }



  /**
   * 获取指定用户的帐户及用户信息
   * @param Loginname String
   * @throws SQLException
   * @return ResultSet
   */
  public ResultSet getUserAccount(String Loginname) throws SQLException {
    Criteria crit = new Criteria();

    try {
      // Each row joins a user to its account on accountId. The result carries account role, mode,
      // balance, overdraft, status and creation date next to the user's profile and password.
      Query query = QueryFactory.newQuery("NvUser", crit, false);
      query.addInnerJoin("NvUser.accountId", "NvAccount.accountId");
      query.getCriteria().addEqualTo("NvUser.loginName", Loginname);
      query.addColumnSelected("NvUser.accountId");
      query.addColumnSelected("NvAccount.accountRole");
      query.addColumnSelected("NvAccount.accountMode");
      query.addColumnSelected("NvAccount.accountBlance");
      query.addColumnSelected("NvAccount.overdraft");
      query.addColumnSelected("NvAccount.accountStatus");
      query.addColumnSelected("NvAccount.createDate");
      query.addColumnSelected("NvUser.loginName");
      query.addColumnSelected("NvUser.loginPasswd");
      query.addColumnSelected("NvUser.realName");
      query.addColumnSelected("NvUser.email");
      query.addColumnSelected("NvUser.province");
      query.addColumnSelected("NvUser.city");
      query.addColumnSelected("NvUser.address");
      query.addColumnSelected("NvUser.postCode");
      query.addColumnSelected("NvUser.telephone");
      query.addColumnSelected("NvUser.fax");
      query.addColumnSelected("NvUser.cellphone");
      query.addColumnSelected("NvUser.identificationType");
      query.addColumnSelected("NvUser.identificationNum");
      query.addColumnSelected("NvUser.userSex");
      query.addColumnSelected("NvUser.userBirthday");
      query.addColumnSelected("NvUser.educLevel");
      
      rs = queryBroker.query(query);
    }
    catch (Exception e) {
      // SQLException is declared but never thrown; any failure is printed and null is returned.
      rs = null;
      e.printStackTrace();
    }

    return rs;

  }

  /**
   * Any exception is printed, and the caller gets null.
   */
  public ResultSet existOrgLoginName(String orgLoginname) throws XException {

    try {
      Criteria crit = new Criteria();
      Query query = null;
      // Queries the drmview mapping by login name. Existence is shown only by the rows: an empty
      // result means no match, and null means the query failed.
      query = QueryFactory.newQuery("drmview", crit, false);

      query.getCriteria().addEqualTo("drmview.loginname", orgLoginname);
      
      query.addColumnSelected("drmview.orgcode");
      query.addColumnSelected("drmview.orgname");
      query.addColumnSelected("drmview.orgtype");
      query.addColumnSelected("drmview.status");
      query.addColumnSelected("drmview.loginname");
      query.addColumnSelected("drmview.loginpasswd");
      query.addColumnSelected("drmview.realname");
      query.addColumnSelected("drmview.email");
      query.addColumnSelected("drmview.telephone");
      query.addColumnSelected("drmview.sex");
      query.addColumnSelected("drmview.aorgcode");
      query.addColumnSelected("drmview.ukeyid");
      
      rs = queryBroker.query(query);
    }
    catch (Exception e) {
      rs = null;
      e.printStackTrace();
    }

    return rs;
  }


  /**
   * Points queryBroker at the default JDBC descriptor and loads the query mapping file from a
   * fixed local path. Failures are printed and leave the previous broker in place.
   */
  private void init() {
    try {

      //JDBC Connection
      JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
      queryBroker = new QueryBroker(jdbc);
      queryBroker.loadClassDescription("d:\\work\\project\\cnis\\cssn_v5\\jsp\\web\\WEB-INF\\xsql\\query-nvcssn.xml");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Runs the third-party lookup and wraps the result in a UserLoginInfoBean. It then prints the
   * stored password, the login flag and the error code.
   */
  public static void main(String[] args) throws Exception {

    UserQuery usi = new UserQuery();
    ResultSet invu = usi.getThirdPartyUserInfoByUserLoginName("testa#test4");

    UserLoginInfoBean ubean = new UserLoginInfoBean();
    ubean.setUrlInfoBean(invu);
    ubean.setUserIsLogin(false);
    ubean.setUserLoginError("1");

    UrlInfoBean ibean = ubean.getUrlInfoBean();

    System.out.println("aaaa:" + ibean.getLoginPasswd()); //这里可以获取此人的相关信息的bean

    System.out.println("aaaa:" + ubean.isUserIsLogin()); //false;

    System.out.println("aaaa:" + ubean.getUserLoginError()); //1

  }
}
