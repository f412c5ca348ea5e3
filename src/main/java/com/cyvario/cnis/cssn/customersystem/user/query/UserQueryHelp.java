/*
 * Wraps a single UserQuery, created in the constructor, and forwards each lookup to it. Most
 * wrappers catch any exception and return null instead, so callers see a result set or null.
 * Several wrappers forward under a different name: getServiceUserByLoginname, getUserByUkeyId,
 * getUserByOrgCode and getAccountinfo. Because every call goes through the same UserQuery, all
 * calls share that object's rs field.
 */
package com.cyvario.cnis.cssn.customersystem.user.query;

import com.cyvario.bizware.services.ServiceException;
import com.cyvario.cnis.cssn.customersystem.user.service.User;

import java.sql.ResultSet;

public class UserQueryHelp {

  /**
   * One instance per helper, so all lookups share its broker and result field.
   */
  private UserQuery uq = null;

  /**
   * 构造函数
   **/
  public UserQueryHelp() {
    uq = new UserQuery();
  }

  /**
   * The only wrapper that does not catch, though UserQuery already catches internally and returns
   * null on failure.
   */
  public User getUserByUsername(String loginName) throws
      ServiceException {
    User tu = null;
    tu = uq.getUserByUsername(loginName);
    return tu;
  }

  public ResultSet getThirdPartyUserInfoByUserLoginName(String loginName) {
    ResultSet rst = null;

    try {
      rst = uq.getThirdPartyUserInfoByUserLoginName(loginName);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return rst;
  }

  public ResultSet getUserByLoginname(String loginName) {
    ResultSet rst = null;
    try {
      rst = uq.getUserByLoginname(loginName);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return rst;
  }

  public ResultSet getServiceUserByLoginname(String loginName) {
    ResultSet rst = null;
    try {
      rst = uq.getUserByServiceLoginname(loginName);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return rst;
  }

  public ResultSet getUserByAppLoginname(String ApploginName) {
    ResultSet rst = null;
    try {
      rst = uq.getUserByAppLoginname(ApploginName);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return rst;
  }

  public ResultSet getAllUser(String fromweb) {
    ResultSet rst = null;
    try {
      rst = uq.getAllUser(fromweb);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return rst;
  }

  public ResultSet getUserByUkeyId(String loginname, String UkeyId) {
    ResultSet rst = null;
    try {
      rst = uq.getUserByUkey(loginname, UkeyId);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return rst;
  }
  
  public ResultSet getUserByOrgCode(String loginname, String Orgcode) {
    ResultSet rst = null;
    try {
      rst = uq.getUserByOrgcode(loginname, Orgcode);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return rst;
  }
  
  public ResultSet getDriverValueInfo(String accountid,String key) {
    ResultSet rst = null;
    try {
      rst = uq.getDriverValueInfo(accountid,key);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return rst;
  }

  /**
   * Forwards to getUserAccount; a failure is printed and the caller gets null.
   */
  public ResultSet getAccountinfo(String loginname){
      ResultSet rst = null;
      try {
        rst = uq.getUserAccount(loginname);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      return rst;

  }


  /**
   * The catch block is empty, so a failure returns null with nothing printed.
   */
  public ResultSet existOrgLoginName(String orgLoginname){
	   ResultSet rst = null;
	   try {
	    rst=uq.existOrgLoginName(orgLoginname);
	   }
	   catch (Exception e) {
		
	   }
	   return rst;
  }

}
