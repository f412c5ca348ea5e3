/*
 * Holds the result of a user login check (a flag, an optional error text and a UrlInfoBean with
 * the user's record) and fills that record from a JDBC ResultSet. Three loader methods read
 * different column sets: the full account-and-URL set, a profile subset, or only login name,
 * password and ORGCODE. Each loader builds a new UrlInfoBean and copies every row into it, so the
 * last row wins. SQL NULL becomes an empty string, and the stored bean is replaced even if reading
 * failed. The two narrower loaders rewind the cursor first and accept a null ResultSet.
 */
package com.cyvario.cnis.cssn.customersystem.user;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Plain mutable holder with no synchronization. The loaders replace urlInfoBean with a new
 * instance rather than updating the old one, so a reference taken earlier from getUrlInfoBean
 * keeps its earlier values.
 */
public class UserLoginInfoBean {

    //用户是否登录
    private boolean userIsLogin;
    //用户登录错误信息，如果有
    private String userLoginError;
    //用户登陆所有信息
    private UrlInfoBean urlInfoBean;

    /**
     * Leaves userIsLogin false and both references null until a setter or loader runs.
     */
    public UserLoginInfoBean() {
    }

    /**
     * @param userIsLogin the userIsLogin to set
     */
    public void setUserIsLogin(boolean userIsLogin) {
        this.userIsLogin = userIsLogin;
    }

    /**
     * @param userLoginError the userLoginError to set
     */
    public void setUserLoginError(String userLoginError) {
        this.userLoginError = userLoginError;
    }

    /**
     * @param urlInfoBean the urlInfoBean to set
     */
    public void setUrlInfoBean(UrlInfoBean urlInfoBean) {
        this.urlInfoBean = urlInfoBean;
    }

    /**
     * @return the userIsLogin
     */
    public boolean isUserIsLogin() {
        return userIsLogin;
    }

    /**
     * @return the userLoginError
     */
    public String getUserLoginError() {
        return userLoginError;
    }

    /**
     * @return the urlInfoBean
     */
    public UrlInfoBean getUrlInfoBean() {
        return urlInfoBean;
    }

    /**
     * 设置用户登陆所有信息
     *
     * @param  ResultSet rst
     */
    public void setUrlInfoBean(ResultSet rst) {
        // Built locally and assigned only at the end, so the result never mixes with fields of the
        // previously stored urlInfoBean.
        UrlInfoBean tmpUrlInfoBean = new UrlInfoBean();
        try {
            // Reads from the cursor's current position without rewinding, so rows the caller
            // already consumed are skipped, and rst must not be null. With no remaining rows the
            // stored bean is a fresh UrlInfoBean on which no setter was called. With several rows
            // each one overwrites the fields, so for rows A then B the result holds B's values.
            while (rst.next()) {
                // Each column is fetched twice, once for the null test and once for toString. SQL
                // NULL becomes "" and any other value becomes its toString text, e.g. an Integer
                // 42 becomes "42". Every named column must exist in the result set, otherwise
                // getObject throws SQLException and copying stops at that column.
                tmpUrlInfoBean.setLoginName(rst.getObject("LOGIN_NAME") == null ? "" : rst.getObject("LOGIN_NAME").toString());
                tmpUrlInfoBean.setLoginPasswd(rst.getObject("LOGIN_PASSWD") == null ? "" : rst.getObject("LOGIN_PASSWD").toString());
                tmpUrlInfoBean.setRegisterDate(rst.getObject("REGISTER_DATE") == null ? "" : rst.getObject("REGISTER_DATE").toString());
                tmpUrlInfoBean.setLastLoginTime(rst.getObject("LAST_LOGIN_TIME") == null ? "" : rst.getObject("LAST_LOGIN_TIME").toString());
                tmpUrlInfoBean.setLoginTime(rst.getObject("LOGIN_TIME") == null ? "" : rst.getObject("LOGIN_TIME").toString());
                tmpUrlInfoBean.setRealName(rst.getObject("REAL_NAME") == null ? "" : rst.getObject("REAL_NAME").toString());
                tmpUrlInfoBean.setIdentificationType(rst.getObject("IDENTIFICATION_TYPE") == null ? "" : rst.getObject("IDENTIFICATION_TYPE").toString());
                tmpUrlInfoBean.setIdentificationNum(rst.getObject("IDENTIFICATION_NUM") == null ? "" : rst.getObject("IDENTIFICATION_NUM").toString());
                tmpUrlInfoBean.setUserSex(rst.getObject("USER_SEX") == null ? "" : rst.getObject("USER_SEX").toString());
                tmpUrlInfoBean.setUserBirthday(rst.getObject("USER_BIRTHDAY") == null ? "" : rst.getObject("USER_BIRTHDAY").toString());
                tmpUrlInfoBean.setEducLevel(rst.getObject("EDUC_LEVEL") == null ? "" : rst.getObject("EDUC_LEVEL").toString());
                tmpUrlInfoBean.setCountry(rst.getObject("COUNTRY") == null ? "" : rst.getObject("COUNTRY").toString());
                tmpUrlInfoBean.setProvince(rst.getObject("PROVINCE") == null ? "" : rst.getObject("PROVINCE").toString());
                tmpUrlInfoBean.setCity(rst.getObject("CITY") == null ? "" : rst.getObject("CITY").toString());
								tmpUrlInfoBean.setAddress(rst.getObject("ADDRESS") == null ? "" : rst.getObject("ADDRESS").toString());
                tmpUrlInfoBean.setPostCode(rst.getObject("POST_CODE") == null ? "" : rst.getObject("POST_CODE").toString());
                tmpUrlInfoBean.setEmail(rst.getObject("EMAIL") == null ? "" : rst.getObject("EMAIL").toString());
                tmpUrlInfoBean.setFax(rst.getObject("FAX") == null ? "" : rst.getObject("FAX").toString());
                tmpUrlInfoBean.setTelephone(rst.getObject("TELEPHONE") == null ? "" : rst.getObject("TELEPHONE").toString());
                tmpUrlInfoBean.setCellphone(rst.getObject("CELLPHONE") == null ? "" : rst.getObject("CELLPHONE").toString());
                tmpUrlInfoBean.setStatus(rst.getObject("STATUS") == null ? "" : rst.getObject("STATUS").toString());
                tmpUrlInfoBean.setAccountId(rst.getObject("ACCOUNT_ID") == null ? "" : rst.getObject("ACCOUNT_ID").toString());
                tmpUrlInfoBean.setAccountRole(rst.getObject("ACCOUNT_ROLE") == null ? "" : rst.getObject("ACCOUNT_ROLE").toString());
                tmpUrlInfoBean.setAccountMode(rst.getObject("ACCOUNT_MODE") == null ? "" : rst.getObject("ACCOUNT_MODE").toString());
                tmpUrlInfoBean.setAccountBlance(rst.getObject("ACCOUNT_BLANCE") == null ? "" : rst.getObject("ACCOUNT_BLANCE").toString());
                tmpUrlInfoBean.setOverdraft(rst.getObject("OVERDRAFT") == null ? "" : rst.getObject("OVERDRAFT").toString());
                tmpUrlInfoBean.setAccountStatus(rst.getObject("ACCOUNT_STATUS") == null ? "" : rst.getObject("ACCOUNT_STATUS").toString());
                tmpUrlInfoBean.setCreateDate(rst.getObject("CREATE_DATE") == null ? "" : rst.getObject("CREATE_DATE").toString());
                tmpUrlInfoBean.setConfirmDate(rst.getObject("CONFIRM_DATE") == null ? "" : rst.getObject("CONFIRM_DATE").toString());
                tmpUrlInfoBean.setConfirmCode(rst.getObject("CONFIRM_CODE") == null ? "" : rst.getObject("CONFIRM_CODE").toString());
                tmpUrlInfoBean.setAdminUser(rst.getObject("ADMIN_USER") == null ? "" : rst.getObject("ADMIN_USER").toString());

                tmpUrlInfoBean.setRegisterType(rst.getObject("REGISTER_TYPE") == null ? "" : rst.getObject("REGISTER_TYPE").toString());
                tmpUrlInfoBean.setRegisterUser(rst.getObject("REGISTER_USER") == null ? "" : rst.getObject("REGISTER_USER").toString());


                tmpUrlInfoBean.setCurrentService(rst.getObject("CURRENT_SERVICE") == null ? "" : rst.getObject("CURRENT_SERVICE").toString());
                tmpUrlInfoBean.setForeGift(rst.getObject("FORE_GIFT") == null ? "" : rst.getObject("FORE_GIFT").toString());
                tmpUrlInfoBean.setWarnBalance(rst.getObject("WARN_BALANCE") == null ? "" : rst.getObject("WARN_BALANCE").toString());

                //url信息
                tmpUrlInfoBean.setUrlName(rst.getObject("URL_NAME") == null ? "" : rst.getObject("URL_NAME").toString());
                tmpUrlInfoBean.setUserLogin(rst.getObject("USER_LOGIN") == null ? "" : rst.getObject("USER_LOGIN").toString());
                 tmpUrlInfoBean.setUrlDes(rst.getObject("URL_DES") == null ? "" : rst.getObject("URL_DES").toString());
                 tmpUrlInfoBean.setUnitLogin(rst.getObject("UNIT_LOGIN") == null ? "" : rst.getObject("UNIT_LOGIN").toString());
                 tmpUrlInfoBean.setIp(rst.getObject("IP") == null ? "" : rst.getObject("IP").toString());
                 tmpUrlInfoBean.setAppType(rst.getObject("APP_TYPE") == null ? "" : rst.getObject("APP_TYPE").toString());
                 // ORGCODE is read here and in setUrlInfoBeanByServiceUser, but
                 // setUrlInfoBeanByUser leaves it unset.
                 tmpUrlInfoBean.setOrgcode(rst.getObject("ORGCODE") == null?"":rst.getObject("ORGCODE").toString());
                  /* 标识从客户端登陆，还是从网页端登陆*/
                 tmpUrlInfoBean.setFromweb(rst.getObject("FROMWEB") == null?"":rst.getObject("FROMWEB").toString());
            }
        } catch (SQLException ex) {
            // The exception is printed to standard output and not rethrown. Fields copied before
            // the failing column keep their values and the method returns normally.
            System.out.println("setUrlInfoBean error:" + ex.getMessage());
        }
        // Runs after the try block, so urlInfoBean is replaced even when reading failed, holding
        // whatever columns were copied up to the error.
        this.urlInfoBean = tmpUrlInfoBean;
    }

    /**
     * 设置用户登陆所有信息
     *
     * @param  ResultSet rst
     */
    public void setUrlInfoBeanByUser(ResultSet rst) {
        UrlInfoBean tmpUrlInfoBean = new UrlInfoBean();
        try {
            // beforeFirst rewinds so every row is read even if the caller already advanced the
            // cursor. Under JDBC this needs a scrollable result set; on a forward-only one it
            // throws SQLException, which the catch below absorbs, leaving an empty bean stored.
            if (rst != null)
                rst.beforeFirst();
            // A null rst skips the loop and stores an empty bean instead of throwing. Only profile
            // columns, ACCOUNT_ID and FROMWEB are copied, so the account-balance, URL and ORGCODE
            // fields stay as a new instance leaves them.
            while (rst != null && rst.next()) {
                tmpUrlInfoBean.setLoginName(rst.getObject("LOGIN_NAME") == null ? "" : rst.getObject("LOGIN_NAME").toString());
                tmpUrlInfoBean.setLoginPasswd(rst.getObject("LOGIN_PASSWD") == null ? "" : rst.getObject("LOGIN_PASSWD").toString());
                tmpUrlInfoBean.setRegisterDate(rst.getObject("REGISTER_DATE") == null ? "" : rst.getObject("REGISTER_DATE").toString());
                tmpUrlInfoBean.setLastLoginTime(rst.getObject("LAST_LOGIN_TIME") == null ? "" : rst.getObject("LAST_LOGIN_TIME").toString());
                tmpUrlInfoBean.setLoginTime(rst.getObject("LOGIN_TIME") == null ? "" : rst.getObject("LOGIN_TIME").toString());
                tmpUrlInfoBean.setRealName(rst.getObject("REAL_NAME") == null ? "" : rst.getObject("REAL_NAME").toString());
                tmpUrlInfoBean.setIdentificationType(rst.getObject("IDENTIFICATION_TYPE") == null ? "" : rst.getObject("IDENTIFICATION_TYPE").toString());
                tmpUrlInfoBean.setIdentificationNum(rst.getObject("IDENTIFICATION_NUM") == null ? "" : rst.getObject("IDENTIFICATION_NUM").toString());
                tmpUrlInfoBean.setUserSex(rst.getObject("USER_SEX") == null ? "" : rst.getObject("USER_SEX").toString());
                tmpUrlInfoBean.setUserBirthday(rst.getObject("USER_BIRTHDAY") == null ? "" : rst.getObject("USER_BIRTHDAY").toString());
                tmpUrlInfoBean.setEducLevel(rst.getObject("EDUC_LEVEL") == null ? "" : rst.getObject("EDUC_LEVEL").toString());
                tmpUrlInfoBean.setCountry(rst.getObject("COUNTRY") == null ? "" : rst.getObject("COUNTRY").toString());
                tmpUrlInfoBean.setProvince(rst.getObject("PROVINCE") == null ? "" : rst.getObject("PROVINCE").toString());
                tmpUrlInfoBean.setCity(rst.getObject("CITY") == null ? "" : rst.getObject("CITY").toString());
								tmpUrlInfoBean.setAddress(rst.getObject("ADDRESS") == null ? "" : rst.getObject("ADDRESS").toString());
                tmpUrlInfoBean.setPostCode(rst.getObject("POST_CODE") == null ? "" : rst.getObject("POST_CODE").toString());
                tmpUrlInfoBean.setEmail(rst.getObject("EMAIL") == null ? "" : rst.getObject("EMAIL").toString());
                tmpUrlInfoBean.setFax(rst.getObject("FAX") == null ? "" : rst.getObject("FAX").toString());
                tmpUrlInfoBean.setTelephone(rst.getObject("TELEPHONE") == null ? "" : rst.getObject("TELEPHONE").toString());
                tmpUrlInfoBean.setCellphone(rst.getObject("CELLPHONE") == null ? "" : rst.getObject("CELLPHONE").toString());
                tmpUrlInfoBean.setStatus(rst.getObject("STATUS") == null ? "" : rst.getObject("STATUS").toString());
                tmpUrlInfoBean.setAccountId(rst.getObject("ACCOUNT_ID") == null ? "" : rst.getObject("ACCOUNT_ID").toString());
                 /* 标识从客户端登陆，还是从网页端登陆*/
                 tmpUrlInfoBean.setFromweb(rst.getObject("FROMWEB") == null?"":rst.getObject("FROMWEB").toString());
            }
        } catch (SQLException ex) {
            System.out.println("setUrlInfoBeanByUser error:" + ex.getMessage());
        }
        // As in setUrlInfoBean, the assignment happens even after an error and overwrites any
        // record loaded before.
        this.urlInfoBean = tmpUrlInfoBean;
    }
    /**
     * 设置用户登陆所有信息
     *
     * @param  ResultSet rst
     */
    public void setUrlInfoBeanByServiceUser(ResultSet rst) {
        // Follows the same rewind, null-handling and last-row-wins rules as setUrlInfoBeanByUser,
        // limited to three columns.
        UrlInfoBean tmpUrlInfoBean = new UrlInfoBean();
        try {
            if (rst != null)
                rst.beforeFirst();
            while (rst != null && rst.next()) {
                tmpUrlInfoBean.setLoginName(rst.getObject("LOGIN_NAME") == null ? "" : rst.getObject("LOGIN_NAME").toString());
                tmpUrlInfoBean.setLoginPasswd(rst.getObject("LOGIN_PASSWD") == null ? "" : rst.getObject("LOGIN_PASSWD").toString());
                // Only login name, password and ORGCODE are copied, so every other UrlInfoBean
                // field keeps the value a new instance starts with.
                tmpUrlInfoBean.setOrgcode(rst.getObject("ORGCODE") == null?"":rst.getObject("ORGCODE").toString());
            }
        } catch (SQLException ex) {
            System.out.println("setUrlInfoBeanByUser error:" + ex.getMessage());
        }
        // Replaces any previously loaded record, so calling this after setUrlInfoBean discards the
        // fuller profile that call read.
        this.urlInfoBean = tmpUrlInfoBean;
    }
}
