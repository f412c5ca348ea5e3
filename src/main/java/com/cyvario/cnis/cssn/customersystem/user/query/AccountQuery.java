/*
 * Looks up account rows through the xbean query broker, which the constructor creates once per
 * instance. getAccountBlance hands back an open result set filtered by account id. getUkeyInfo
 * reads a user-key view and copies the first row into a TNvAccount. getUkeyInfo then closes the
 * result set, its statement and its connection itself.
 */
package com.cyvario.cnis.cssn.customersystem.user.query;

import com.cyvario.cnis.cssn.customersystem.account.TNvAccount;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class AccountQuery {

  /**
   * Built in the constructor and reused by both query methods.
   */
  private QueryBroker queryBroker = null;
  /**
   * Neither query method writes this field, because each declares its own local rs; it changes
   * only through setRs.
   */
  protected ResultSet rs = null;

  public AccountQuery() {
    queryBroker = QBFactory.newInstance().createQueryBroker();
  }

  /**
   * get rs
   * @return ResultSet rs
   */
  public ResultSet getRs() {
    return rs;
  }

  /**
   * reset rs
   * @param rs ResultSet
   */
  public void setRs(ResultSet rs) {
    this.rs = rs;
  }

  /**
   * 取得指定帐号信息
   */

  public ResultSet getAccountBlance(String accountId) {
    // Shadows the rs field, so the field keeps whatever setRs last stored.
    ResultSet rs = null;

    try {
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("NvAccount", crit, true);

      query.getCriteria().addEqualTo("NvAccount.accountId", accountId);

      // The result set is returned still open, so the caller must close it and its statement and
      // connection.
      rs = queryBroker.query(query);
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // Null when building or running the query threw.
    return rs;
  }
  /**
   * 获取UKEY信息
   */
  public TNvAccount getUkeyInfo(String uKeyIdStr){
    ResultSet rs = null;
    // Created before the query, so the caller gets an empty TNvAccount when no row matches or the
    // query fails.
    TNvAccount t = new TNvAccount();
    try {
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("VNvUserUkeyInfo", crit, true);
      query.getCriteria().addEqualTo("VNvUserUkeyInfo.ukeyId", uKeyIdStr);
      query.addColumnSelected("VNvUserUkeyInfo.accountId");
      query.addColumnSelected("VNvUserUkeyInfo.overdraft");
      query.addColumnSelected("VNvUserUkeyInfo.loginName");
      query.addColumnSelected("VNvUserUkeyInfo.ukeyId");
      query.addColumnSelected("VNvUserUkeyInfo.uKeyType");
      query.addColumnSelected("VNvUserUkeyInfo.uKeyStatus");
      query.addColumnSelected("VNvUserUkeyInfo.editStatus");
      query.addColumnSelected("VNvUserUkeyInfo.ukeyDiscount");
      rs = queryBroker.query(query);
      // Only the first matching row is read.
      if(rs.next()){
        // getLong returns 0 for SQL NULL, so a missing account id becomes 0L here.
        t.setAccountId( new Long( rs.getLong( "ACCOUNT_ID" ) ) );
        // A NULL column is stored as the empty string rather than null; the next three fields
        // follow the same rule.
        t.setUkeyId( rs.getObject( "UKEY_ID" ) == null ? "" : rs.getString( "UKEY_ID" ) );
        t.setUkeyStatus( rs.getObject( "UKEY_STATUS" ) == null ? "" : rs.getString( "UKEY_STATUS" ) );
        t.setUkeyType( rs.getObject( "UKEY_TYPE" ) == null ? "" : rs.getString( "UKEY_TYPE" ) );
        t.setLoginName( rs.getObject( "LOGIN_NAME" ) == null ? "" : rs.getString( "LOGIN_NAME" ) );
        // getDouble returns 0.0 for SQL NULL, so a missing overdraft or discount reads as zero.
        t.setOverdraft( rs.getDouble( "OVERDRAFT" ) );
        t.setUkeyDiscount( rs.getDouble( "UKEY_DISCOUNT" ) );
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      if (rs != null) {
        try {
          // Statement and connection are fetched before rs.close(), because getStatement on a
          // closed result set throws SQLException.
          Statement st = rs.getStatement();
          Connection conn = st == null ? null : st.getConnection();
          rs.close();
          if (st != null) st.close();
          if (conn != null) conn.close();
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return t;
  }
}
