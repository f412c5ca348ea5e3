/*
 * Handles account registration and maintenance for personal and organisation users. perform reads
 * the validator id of the mapped rule and takes the validated form values as a Map. It then
 * creates an enterpriseUserBiz session through ServiceLocator and passes the map to the handler
 * for that id. Each handler fills the shared TAccountData and TPersonalUserData fields, calls the
 * business bean, and turns the outcome into a "success" or "error" forward. The registration
 * handlers and, for accounts still in ACCOUNT.NEW, the modify handlers also mail a confirmation
 * code through sendMailToUser, and user-facing errors are stored in the session under "ERROR".
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.cnis.cssn.ejb.enterpriseUser.TAccountData;
import com.cyvario.cnis.cssn.ejb.enterpriseUser.TPersonalUserData;
import com.cyvario.cnis.cssn.ejb.enterpriseUser.enterpriseUserBiz;
import com.cyvario.cnis.cssn.ejb.enterpriseUser.enterpriseUserBizHome;
import com.cyvario.cnis.cssn.util.RemoteConnection;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.CharacterHelp;
import com.cyvario.xbean.util.MailHelp;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xflow.config.SystemManager;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IError;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.RuleNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.io.IOException;
import java.sql.ResultSet;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * One instance holds the business bean and both data objects between calls. Any field that one
 * handler sets on mData or pData is still there when the next handler on the same instance runs,
 * unless that handler overwrites it.
 */
public class AccountAction extends XBaseAction {

    /**
     * The remote business bean is null until perform creates it from the home interface, and it is
     * replaced on every perform call.
     */
    private enterpriseUserBiz mBiz = null;
    /**
     * Every handler reuses this account record and sets only the fields it changes before calling
     * addTAccount or updateTAccount.
     */
    TAccountData mData = new TAccountData();
    /**
     * The personal and organisation handlers share this user detail record; when a record is
     * added, userType tells the two kinds apart.
     */
    TPersonalUserData pData = new TPersonalUserData();



    /**处理当前请求并返回一个IForward实例
     * @param servlet IControl对象.
     * @param mapping 当前Action的IMapping.
     * @param request javax.servlet.http.HttpServletRequest对象,表示客户请求.
     * @param response javax.servlet.http.HttpServletResponse,对应于响应客户的请求.
     * @exception IOException I/O错误发生时抛出IO异常
     * @exception ServletException Servlet错误发生时抛出Servlet异常
     * @return IForward 处理完当前请求后，下一个请求向哪个JSP或者Action转发
     */


    public IForward perform(IControl servlet, IMapping mapping,
            HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException, StatusNotDefinedException,
            PageNotDefinedException {

        // Entry trace. The matching exit trace at the end runs only on the rule-not-defined path,
        // because every handler branch returns directly.
        XLogger.getLog().enter(getClass().getName(), "perform(,,,)");

        IForward lForward = null;

        // 定义一个错误类
        IErrors errors = null;

        // 页面跳转指示符
        String status = null;
        // Restores the locale saved in the session before any ErrorImpl is built, since error
        // messages are created with getLocale().
        setLocale((Locale) request.getSession().getAttribute("locale"));

        // 初始化错误类
        errors = new ErrorsImpl();

        // Any exception other than RuleNotDefinedException goes to handleOtherException. This
        // includes a failed bean lookup or create, and a StatusNotDefinedException thrown while a
        // handler looks up its forward.
        try {
            // 根据mapping返回存储的输入信息
            String validateId = mapping.getValidateRule().getValidatorId();

            XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "The validateId is "+validateId);

            // 得到输入的值
            Map result = this.getValideData().get();
            XLogger.getLog().trace(getClass().getName(), "perform(,,,)", " result = "+result);

            // Writes the current locale back into the session so the next request starts with the
            // same one.
            request.getSession().setAttribute("locale", this.getLocale());

            // 根据不同的validateId处理不同的业务逻辑
            enterpriseUserBizHome mBizHome = (enterpriseUserBizHome) ServiceLocator.getInstance().getHome("enterpriseUserBiz",enterpriseUserBizHome.class);
            // Creates a new bean session for each request and keeps it in mBiz, which the handlers
            // and CheckAccount use.
            mBiz = mBizHome.create();

            // Dispatches on the exact validator id string; for example, "change_ROLE" goes to
            // modifyRole, and each branch returns that handler's forward as it is.
            if (validateId.equals("add_ACCOUNT")) {
                // 添加帐号

                return addAccount(result, mapping, request);
            } else if (validateId.equals("modify_ACCOUNT")) {

                return modifyAccount(result,mapping, request);
            } else if (validateId.equals("change_STATUS")) {

                return modifyStatus(result,mapping, request);
            } else if (validateId.equals("change_ROLE")) {

                return modifyRole(result,mapping, request);
            }  else if (validateId.equals("add_ORG")) {
                // 添加组织帐号

                return addOrg(result, mapping, request);
            } else if (validateId.equals("modify_ORG")) {

                return modifyOrg(result,mapping, request);
            } 
            
        } // end of try
        catch (RuleNotDefinedException e) {
            // 定义规则没有定义异常
            IError failure = new ErrorImpl(getLocale(), "admin",
                    "ruleNotDefinedException");

            errors = new ErrorsImpl();

            errors.add("Error", failure);

            XLogger.getLog().throwing(getClass().getName(), "perform(,,,)", e);

            // The upper-case "ERROR" status here and in handleOtherException is a different
            // forward name from the lower-case "error" that the handlers use.
            status = "ERROR";

            // 保存错误信息到request
            request.getSession().setAttribute("ERROR",
                    this.translateErrors(errors));

            // Only this path assigns lForward, so it is the only path that reaches the exit trace
            // below.
            lForward = mapping.getForward(status);
        } // end of catch
        catch (Exception e) {
            return this.handleOtherException(e, mapping, request);
        } // end of catch

        XLogger.getLog().exit(getClass().getName(), "perform(,,,)",
                lForward.getURL());

        return lForward;
    } // end of perform


    //添加用户

    private IForward addAccount(Map result, IMapping mapping,
            HttpServletRequest request) throws Exception {
        String status = null;
        String nickname = null;
        String loginName = null;
        String password = null;
        String firstName = null;
        String identificationType = null;
        String identification = null;
        String gender = null;
        String educationDegree = null;
        String profession = null;
        String locale = null;
        String street1 = null;
        String street2 = null;
        String city = null;
        String province = null;
        String postcode = null;
        String country = null;
        String email = null;
        String fax = null;
        String phone = null;
        String cellPhone = null;
        String confirmCode = null;
        // -1 means no birthday, and the value stays -1 unless a birthday is posted.
        long birthday = -1;
        java.sql.Date bDate = null;
        Long accountId = null;
        // Becomes true only after the user detail row is added; the catch block uses it to decide
        // whether to delete the account just created.
        boolean userAdded = false;

        ResultSet rt = null;
        AccountHelp aHelp = new AccountHelp();

        try {
            nickname = (String) result.get("nickname");
            loginName = (String) result.get("loginName");
            password = (String) result.get("password");
            // The confirmation code is the first ten characters of the session id, so
            // "A1B2C3D4E5F6G7" gives "A1B2C3D4E5". An id shorter than ten characters throws
            // StringIndexOutOfBoundsException, which the catch turns into the "error" forward.
            confirmCode = request.getSession().getId().substring(0, 10);

            // Duplicate check: any row returned for this login name means the name is already
            // registered.
            rt = aHelp.findAccountByLoginName(loginName);

            if (rt.next()) {
                XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "The record  has existed. The regist loginName : " + loginName);
                // 定义帐号重复
                IError failure = new ErrorImpl(getLocale(), "common", "fieldCodeExisttoo");

                IErrors errors = new ErrorsImpl();

                errors.add("Error", failure);

                // 保存错误信息到request
                request.getSession().setAttribute("ERROR", this.translateErrors(errors));
                status = "error";
                rt.close();
                // Returns before any insert and passes true to getForward, unlike the normal exit;
                // the finally block still runs after this return.
                return mapping.getForward(status, true);
            }

            mData.setDomain("PERSONAL_USER");
            mData.setLoginName(loginName);
            mData.setNickname(nickname);
            // Encrypts and sets the password only when it is non-empty. A null password throws
            // NullPointerException here, and the catch turns it into "error".
            if (!password.equals("") && !password.equals(null)) {
                mData.setPassword(EncryptUtil.Encrypt(password.getBytes()));
            }
            mData.setConfirmCode(confirmCode);
            // New accounts start in ACCOUNT.NEW. modifyStatus or CheckAccount later move them on
            // and stamp the confirm date when the new status is ACCOUNT.APPROVED.
            mData.setStatus("ACCOUNT.NEW");
            RemoteConnection rc = new RemoteConnection();
            // Sets the role only when RemoteConnection supplies a default; otherwise mData keeps
            // whatever role it already holds.
            if (rc.getDefaultRole() != null) {
                mData.setRoleCode(rc.getDefaultRole());
            }
            java.sql.Timestamp sDate = new java.sql.Timestamp(System.currentTimeMillis());
            mData.setRegisterDate(sDate);
            // addTAccount returns the new account id, which links the detail row below and is
            // passed to sendMailToUser.
            accountId = mBiz.addTAccount(mData);
            XLogger.getLog().trace(getClass().getName(), "addAccount()", " add Account complete success");

            firstName = (String) result.get("firstName");
            identificationType = (String) result.get("identificationType");
            identification = (String) result.get("identification");
            gender = (String) result.get("gender");
            educationDegree = (String) result.get("educationDegree");
            profession = (String) result.get("profession");
            locale = (String) result.get("locale");
            street1 = (String) result.get("street1");
            street2 = (String) result.get("street2");
            city = (String) result.get("city");
            province = (String) result.get("province");
            postcode = (String) result.get("postcode");
            country = (String) result.get("country");
            email = (String) result.get("email");
            fax = (String) result.get("fax");
            phone = (String) result.get("phone");
            cellPhone = (String) result.get("cellPhone");

            // The birthday arrives as a string of milliseconds since the epoch: "0" becomes
            // 1970-01-01 UTC and "-1" leaves bDate null. A non-numeric value throws
            // NumberFormatException after the account already exists, so the catch block removes
            // the account.
            if (result.get("birthday") != null) {
                birthday = Long.parseLong((String) result.get("birthday"));
                if (birthday != -1) {
                    bDate = new java.sql.Date(birthday);

                }
            }

            pData.setAccountId(accountId);
            pData.setFirstName(firstName);
            pData.setBirthday(bDate);
            pData.setIdentificationType(identificationType);
            pData.setIdentification(identification);
            pData.setGender(gender);
            pData.setEducationDegree(educationDegree);
            pData.setProfession(profession);
            pData.setLocale(locale);
            pData.setStreet1(street1);
            pData.setStreet2(street2);
            pData.setCity(city);
            pData.setProvince(province);
            pData.setPostcode(postcode);
            pData.setCountry(country);
            pData.setEmail(email);
            pData.setFax(fax);
            pData.setPhone(phone);
            pData.setCellPhone(cellPhone);
            // Marks the detail row as a personal user; addOrg makes the same add call with
            // ORG_USER.
            pData.setUserType("PERSONAL_USER");
            mBiz.addTPersonalUser(pData);
            userAdded = true;
            XLogger.getLog().trace(getClass().getName(), "addAccount()", " add personalUser complete success");
            // 发送带有确认码的邮件给用户
            sendMailToUser(String.valueOf(accountId), confirmCode);
            status = "success";
        } catch (Exception e) {
            XLogger.getLog().trace(getClass().getName(), "addAccount()", " add account complete fail");
            XLogger.getLog().throwing(getClass().getName(), "AccountAction", e);
            status = "error";
            // The account row exists but its detail row does not, so the account is deleted and a
            // later attempt with the same login name is not rejected by the duplicate check.
            if (accountId != null && !userAdded) {
                mBiz.removeTAccount(accountId);
            }
        } finally {
            // Closes the lookup result on every path out of the try block, including the
            // duplicate-name return.
            if (rt != null) {
                rt.close();
            }
        }

        nickname = null;
        loginName = null;
        password = null;


        // 跳转到处理页面页面的forward
        return mapping.getForward(status);
    }

    //修改用户

    private IForward modifyAccount(Map result, IMapping mapping,
            HttpServletRequest request) throws Exception {
        String status = null;
        Long id = null;
        String nickname = null;
        String loginName = null;
        String password = null;
        String domain = null;

        Long pId = null;
        String firstName = null;
        String identificationType = null;
        String identification = null;
        String gender = null;
        String educationDegree = null;
        String profession = null;
        String locale = null;
        String street1 = null;
        String street2 = null;
        String city = null;
        String province = null;
        String postcode = null;
        String country = null;
        String email = null;
        String fax = null;
        String phone = null;
        String cellPhone = null;
        long birthday = -1;
        java.sql.Date bDate = null;

        // The session's "userForConfirm" object decides whether the confirmation mail is resent,
        // which happens only when its account status is ACCOUNT.NEW. With no user or no account,
        // mStatus stays "" and no mail is sent.
        PersonalUser user = (PersonalUser) request.getSession().getAttribute("userForConfirm");
        com.cyvario.xbean.common.Account account = null;
        String mStatus = "";
        if (user != null) {
            account = user.getAccount();
            if (account != null) {
                mStatus = account.getStatus();
            }
        }

        try {


            // A missing or non-numeric id throws NumberFormatException before anything is updated,
            // and the forward is "error".
            id = Long.valueOf((String) result.get("id"));
            nickname = (String) result.get("nickname");
            loginName = (String) result.get("loginName");
            // The new password comes from "newPassword". When it is null or empty, the password on
            // mData is left as it was.
            password = (String) result.get("newPassword");
            domain = (String) result.get("domain");

            mData.setId(id);
            mData.setNickname(nickname);
            mData.setLoginName(loginName);
            if (password != null && !password.equals("") && !password.equals(null)) {
                mData.setPassword(EncryptUtil.Encrypt(password.getBytes()));
            }
            mData.setDomain(domain);
            // The account is updated first, so a failure in the detail-row steps below leaves this
            // account update in place.
            mBiz.updateTAccount(mData);
            XLogger.getLog().trace(getClass().getName(), "modifyAccount()", " update Account complete success");

            // pId is the detail row's own id, separate from the account id. A missing value here
            // throws after the account update has already been made.
            pId = Long.valueOf((String) result.get("pId"));
            firstName = (String) result.get("firstName");
            identificationType = (String) result.get("identificationType");
            identification = (String) result.get("identification");
            gender = (String) result.get("gender");
            educationDegree = (String) result.get("educationDegree");
            profession = (String) result.get("profession");
            locale = (String) result.get("locale");
            street1 = (String) result.get("street1");
            street2 = (String) result.get("street2");
            city = (String) result.get("city");
            province = (String) result.get("province");
            postcode = (String) result.get("postcode");
            country = (String) result.get("country");
            email = (String) result.get("email");
            fax = (String) result.get("fax");
            phone = (String) result.get("phone");
            cellPhone = (String) result.get("cellPhone");

            // Uses the same millisecond encoding as addAccount; with no posted birthday, bDate
            // stays null and is written as null.
            if (result.get("birthday") != null) {
                birthday = Long.parseLong((String) result.get("birthday"));
            }
            if (birthday != -1) {
                bDate = new java.sql.Date(birthday);
            }
            pData.setId(pId);
            pData.setAccountId(id);
            pData.setFirstName(firstName);
            pData.setBirthday(bDate);
            pData.setIdentificationType(identificationType);
            pData.setIdentification(identification);
            pData.setGender(gender);
            pData.setEducationDegree(educationDegree);
            pData.setProfession(profession);
            pData.setLocale(locale);
            pData.setStreet1(street1);
            pData.setStreet2(street2);
            pData.setCity(city);
            pData.setProvince(province);
            pData.setPostcode(postcode);
            pData.setCountry(country);
            pData.setEmail(email);
            pData.setFax(fax);
            pData.setPhone(phone);
            pData.setCellPhone(cellPhone);

            mBiz.updateTPersonalUser(pData);
            XLogger.getLog().trace(getClass().getName(), "modifyAccount()", " modify personalUser complete success");

            // 如果修改用户的时候状态为新建状态，则发送邮件规则并给用户发邮件

            AccountHelp mHelp = new AccountHelp();
            // Reads the stored account row back by login name. If several rows match, the last
            // non-null value at column 10 becomes the code that is mailed.
            ResultSet rs = mHelp.findAccountByLoginName(loginName);

            String mConfirmcode = null;
            while (rs.next()) {
                if (rs.getObject(10) != null) {
                    mConfirmcode = rs.getObject(10).toString();
                }
            }
            rs.close();

            // Resends the code already stored for the account rather than the session-derived code
            // that addAccount uses.
            if (mStatus.equals("ACCOUNT.NEW")) {
                // 发送带有确认码的邮件给用户
                sendMailToUser(String.valueOf(id), mConfirmcode);
            }

            status = "success";

        } catch (Exception e) {
            XLogger.getLog().trace(getClass().getName(), "modifyAccount()", " update Account complete fail");
            XLogger.getLog().throwing(getClass().getName(), "AccountAction", e);
            status = "error";
        }
        nickname = null;
        loginName = null;
        password = null;
        domain = null;
        return mapping.getForward(status);
    }

    //修改用户状态

    private IForward modifyStatus(Map result, IMapping mapping,
            HttpServletRequest request) throws Exception {
        String status = null;
        String aStatus = null;

        try {
            Long id = Long.valueOf((String) result.get("id"));
            aStatus = (String) result.get("status");

            // The confirm date is stamped only for ACCOUNT.APPROVED; for any other status, mData
            // keeps whatever confirm date it already held. A null status throws here and gives
            // "error".
            if (aStatus.equals("ACCOUNT.APPROVED")) {

                java.sql.Timestamp sDate = new java.sql.Timestamp(System.currentTimeMillis());
                mData.setConfirmDate(sDate);
            }
            mData.setId(id);
            mData.setStatus(aStatus);

            // Sends mData with only the id, status and possibly the confirm date set by this
            // method; its other fields keep earlier values.
            mBiz.updateTAccount(mData);
            XLogger.getLog().trace(getClass().getName(), "modifyStatus()", " update Account status complete success");

            status = "success";


        } catch (Exception e) {
            XLogger.getLog().trace(getClass().getName(), "modifyStatus()", " update Account status complete fail");
            XLogger.getLog().throwing(getClass().getName(), "AccountAction", e);
            status = "error";

        }
        // 跳转到处理页面页面的forward
        return mapping.getForward(status);
    }

    /**
     * Performs the same status change as modifyStatus for callers outside the request flow, but
     * logs and rethrows failures instead of mapping them to a forward. It uses mBiz, so perform
     * must already have run on this instance to create the bean.
     */
    public void CheckAccount(long accountId, String aStatus) throws Exception {
        String status = null;

        try {
            if (aStatus.equals("ACCOUNT.APPROVED")) {

                java.sql.Timestamp sDate = new java.sql.Timestamp(System.currentTimeMillis());
                mData.setConfirmDate(sDate);
            }
            // Boxes the primitive id because setId takes a Long.
            mData.setId(new Long(accountId));
            mData.setStatus(aStatus);

            mBiz.updateTAccount(mData);
            XLogger.getLog().trace(getClass().getName(), "CheckAccount()", " update CheckAccount status complete success");

            status = "success";


        } catch (Exception e) {
            XLogger.getLog().trace(getClass().getName(), "CheckAccount()", " update CheckAccount status complete fail");
            XLogger.getLog().throwing(getClass().getName(), "AccountAction", e);
            status = "error";
            throw e;

        }
    }

    //修改用户组信息

    private IForward modifyRole(Map result, IMapping mapping,
            HttpServletRequest request) throws Exception {
        String status = null;
        String roleCode = null;

        try {
            // A missing or non-numeric id throws NumberFormatException and leads to the "error"
            // forward without an update.
            Long id = Long.valueOf((String) result.get("id"));
            roleCode = (String) result.get("roleCode");

            mData.setId(id);
            // Only the id and role code are set here, and updateTAccount receives the whole shared
            // record.
            mData.setRoleCode(roleCode);
            mBiz.updateTAccount(mData);
            XLogger.getLog().trace(getClass().getName(), "modifyRole()", " update Account Role complete success");

            status = "success";

        } catch (Exception e) {
            XLogger.getLog().trace(getClass().getName(), "modifyRole()", " update Account Role complete fail");
            XLogger.getLog().throwing(getClass().getName(), "AccountAction", e);
            status = "error";

        }


        // 跳转到处理页面页面的forward
        return mapping.getForward(status);
    }

    //删除用户

    private IForward deleteUser(Map result, IMapping mapping,
            HttpServletRequest request) throws Exception {
        String status = null;

        try {
            // Reads the id from the raw request parameter rather than from the validated map; a
            // missing parameter throws NumberFormatException and gives "error".
            Long id = Long.valueOf(request.getParameter("id"));

            if (id != null) {
                // Deletes the account row for this id through the business bean.
                mBiz.removeTAccount(id);
            }


            XLogger.getLog().trace(getClass().getName(), "deleteUser()", " delete User complete success");
            status = "success";
        } catch (Exception e) {
            status = "error";
            XLogger.getLog().trace(getClass().getName(), "deleteUser()", " delete User complete fail");
        }

        Long id = null;

        // 跳转到处理页面页面的forward
        return mapping.getForward(status);
    }

    // 添加组织用户
    private IForward addOrg(Map result, IMapping mapping,
            HttpServletRequest request) throws Exception {
        String status = null;
        String nickname = null;
        String loginName = null;
        String password = null;
        String confirmCode = null;

        Long oId = null;
        String orgName = null;
        String orgType = null;
        String staffsize = null;
        String registerFund = null;
        String businessScope = null;
        String firstName = null;
        String legalPersonName = null;
        String email = null;
        String homepageUrl = null;
        String province = null;
        String city = null;
        String street1 = null;
        String postcode = null;
        String phone = null;
        String cellPhone = null;
        String fax = null;
        Long accountId = null;

        ResultSet rt = null;
        AccountHelp aHelp = new AccountHelp();

        try {
            nickname = (String) result.get("nickname");
            loginName = (String) result.get("loginName");
            password = (String) result.get("password");
            // Uses the same confirmation-code rule as addAccount: the first ten characters of the
            // session id.
            confirmCode = request.getSession().getId().substring(0, 10);

            // Rejects a login name that already has an account, with the same error message and
            // forward as addAccount.
            rt = aHelp.findAccountByLoginName(loginName);

            if (rt.next()) {
                XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "The record  has existed. The regist loginName : " + loginName);
                // 定义帐号重复
                IError failure = new ErrorImpl(getLocale(), "common", "fieldCodeExisttoo");

                IErrors errors = new ErrorsImpl();

                errors.add("Error", failure);

                // 保存错误信息到request
                request.getSession().setAttribute("ERROR", this.translateErrors(errors));
                status = "error";
                rt.close();
                return mapping.getForward(status, true);
            }



            // Organisation accounts use the ORG_USER domain but otherwise start like personal
            // ones: status ACCOUNT.NEW, an optional default role and the current time as register
            // date.
            mData.setDomain("ORG_USER");
            mData.setLoginName(loginName);
            mData.setNickname(nickname);
            if (!password.equals("") && !password.equals(null)) {
                mData.setPassword(EncryptUtil.Encrypt(password.getBytes()));
            }
            mData.setConfirmCode(confirmCode);
            mData.setStatus("ACCOUNT.NEW");

            RemoteConnection rc = new RemoteConnection();
            if (rc.getDefaultRole() != null) {
                mData.setRoleCode(rc.getDefaultRole());
            }
            java.sql.Timestamp sDate = new java.sql.Timestamp(System.currentTimeMillis());
            mData.setRegisterDate(sDate);
            accountId = mBiz.addTAccount(mData);
            XLogger.getLog().trace(getClass().getName(), "addOrg()", " add Account complete success");

            orgName = (String) result.get("orgName");
            orgType = (String) result.get("orgType");
            staffsize = (String) result.get("staffsize");
            registerFund = (String) result.get("registerFund");
            businessScope = (String) result.get("businessScope");
            firstName = (String) result.get("firstName");
            legalPersonName = (String) result.get("legalPersonName");
            email = (String) result.get("email");
            homepageUrl = (String) result.get("homepageUrl");
            street1 = (String) result.get("street1");
            city = (String) result.get("city");
            province = (String) result.get("province");
            postcode = (String) result.get("postcode");
            fax = (String) result.get("fax");
            phone = (String) result.get("phone");
            cellPhone = (String) result.get("cellPhone");
            pData.setAccountId(accountId);
            pData.setOrgName(orgName);
            pData.setOrgType(orgType);
            // registerFund is stored as a Long only when it is posted; for example, "500000"
            // becomes 500000L. A non-numeric value throws and ends in "error", and when the field
            // is absent, pData keeps any earlier value.
            if (registerFund != null) {
                pData.setRegisterFund(Long.valueOf(registerFund));
            }
            pData.setBusinessScope(businessScope);
            pData.setFirstName(firstName);
            pData.setLegalPersonName(legalPersonName);
            pData.setEmail(email);
            pData.setHomepageUrl(homepageUrl);
            pData.setStreet1(street1);
            pData.setCity(city);
            pData.setProvince(province);
            pData.setPostcode(postcode);
            pData.setFax(fax);
            pData.setPhone(phone);
            pData.setCellPhone(cellPhone);
            // Organisation details go through the same addTPersonalUser call, and userType tells
            // them apart from personal users.
            pData.setUserType("ORG_USER");
            mBiz.addTPersonalUser(pData);

            // 发送带有确认码的邮件给用户
            sendMailToUser(String.valueOf(accountId), confirmCode);

            XLogger.getLog().trace(getClass().getName(), "addOrg()", " add OrgInfo complete success");
            status = "success";
        } catch (Exception e) {
            XLogger.getLog().trace(getClass().getName(), "addOrg()", " add OrgInfo complete fail");
            XLogger.getLog().throwing(getClass().getName(), "AccountAction", e);
            status = "error";
        }
        nickname = null;
        loginName = null;
        password = null;

        // 跳转到处理页面页面的forward
        return mapping.getForward(status);
    }

    private IForward modifyOrg(Map result, IMapping mapping,
            HttpServletRequest request) throws Exception {

        String status = null;
        Long id = null;
        String nickname = null;
        String loginName = null;
        String password = null;
        String domain = null;

        Long oId = null;
        String orgName = null;
        String orgType = null;
        String staffsize = null;
        String registerFund = null;
        String businessScope = null;
        String firstName = null;
        String legalPersonName = null;
        String email = null;
        String homepageUrl = null;
        String province = null;
        String city = null;
        String street1 = null;
        String postcode = null;
        String phone = null;
        String cellPhone = null;
        String fax = null;
        // As in modifyAccount, the confirmation mail is resent only when the session's
        // userForConfirm account is in ACCOUNT.NEW.
        PersonalUser user = (PersonalUser) request.getSession().getAttribute("userForConfirm");
        com.cyvario.xbean.common.Account account = null;
        String mStatus = "";
        if (user != null) {
            account = user.getAccount();
            if (account != null) {
                mStatus = account.getStatus();
            }
        }

        try {
            id = Long.valueOf((String) result.get("id"));
            nickname = (String) result.get("nickname");
            loginName = (String) result.get("loginName");
            password = (String) result.get("newPassword");
            domain = (String) result.get("domain");

            mData.setId(id);
            mData.setNickname(nickname);
            mData.setLoginName(loginName);
            if (password != null && !password.equals("") && !password.equals(null)) {
                mData.setPassword(EncryptUtil.Encrypt(password.getBytes()));
            }

            mData.setDomain(domain);
            mBiz.updateTAccount(mData);
            XLogger.getLog().trace(getClass().getName(), "modifyAccount()", " update Account complete success");

            // oId identifies the organisation's detail row and must be numeric; by this point, the
            // account update has already been made.
            oId = Long.valueOf((String) result.get("oId"));
            orgName = (String) result.get("orgName");
            orgType = (String) result.get("orgType");
            staffsize = (String) result.get("staffsize");
            registerFund = (String) result.get("registerFund");
            businessScope = (String) result.get("businessScope");
            firstName = (String) result.get("firstName");
            legalPersonName = (String) result.get("legalPersonName");
            email = (String) result.get("email");
            homepageUrl = (String) result.get("homepageUrl");
            street1 = (String) result.get("street1");
            city = (String) result.get("city");
            province = (String) result.get("province");
            postcode = (String) result.get("postcode");
            fax = (String) result.get("fax");
            phone = (String) result.get("phone");
            cellPhone = (String) result.get("cellPhone");

            pData.setId(oId);
            pData.setAccountId(id);
            pData.setOrgName(orgName);
            pData.setOrgType(orgType);
            if (registerFund != null) {
                pData.setRegisterFund(Long.valueOf(registerFund));
            }
            pData.setBusinessScope(businessScope);
            pData.setFirstName(firstName);
            pData.setLegalPersonName(legalPersonName);
            pData.setEmail(email);
            pData.setHomepageUrl(homepageUrl);
            pData.setStreet1(street1);
            pData.setCity(city);
            pData.setProvince(province);
            pData.setPostcode(postcode);
            pData.setFax(fax);
            pData.setPhone(phone);
            pData.setCellPhone(cellPhone);

            mBiz.updateTPersonalUser(pData);
            XLogger.getLog().trace(getClass().getName(), "modifyAccount()", " modifyOrgUser complete success");
            // 如果修改用户的时候状态为新建状态，则发送邮件规则并给用户发邮件
            AccountHelp mHelp = new AccountHelp();
            // Reads the stored confirmation code back by login name, keeping the last non-null
            // value at column 10.
            ResultSet rs = mHelp.findAccountByLoginName(loginName);

            String mConfirmcode = null;
            while (rs.next()) {
                if (rs.getObject(10) != null) {
                    mConfirmcode = rs.getObject(10).toString();
                }
            }
            rs.close();
            if (mStatus.equals("ACCOUNT.NEW")) {
                // 发送带有确认码的邮件给用户
                sendMailToUser(String.valueOf(id), mConfirmcode);
            }

            status = "success";

        } catch (Exception e) {
            XLogger.getLog().trace(getClass().getName(), "modifyAccount()", " update Account complete fail");
            XLogger.getLog().throwing(getClass().getName(), "AccountAction", e);
            status = "error";
        }
        nickname = null;
        loginName = null;
        password = null;
        domain = null;
        return mapping.getForward(status);
    }

    // 发送邮件给用户

    public void sendMailToUser(String accountId, String confirmCode) throws Exception {
        // Looks up the user detail by account id to get the address and first name, then takes the
        // login name from column 3 of the account detail rows, where the last non-null row wins.
        // accountId must be a decimal string, as the callers produce with String.valueOf.
        try {

            AccountHelp aHelp = new AccountHelp();
            // Long.parseLong throws on a non-numeric id, and that happens inside this try block.
            PersonalUser pUser = aHelp.getPersonalUserByAccountId(Long.parseLong(accountId));
            ResultSet rst = aHelp.findAccountDetailById(accountId);


            String firstName = null;
            String loginName = null;
            String userMail = null;

            if (pUser.getEmail() != null) {
                userMail = pUser.getEmail();                    //取用户登记的邮箱地址
            }
            if (pUser.getFirstName() != null) {
                firstName = pUser.getFirstName();
            }
            while (rst.next()) {
                if (rst.getObject(3) != null) {
                    loginName = rst.getObject(3).toString();

                }
            }
            rst.close();

            CharacterHelp mCharacterHelp = new CharacterHelp();
            // Converts the first name from the "xflow_in" encoding to the "web_server" encoding
            // before it goes into the mail body as the greeting.
            String userName = mCharacterHelp.fromEncodeTo(firstName, "xflow_in", "web_server");

            StringBuffer mailMsg = new StringBuffer();
            mailMsg.append("<html>");
            mailMsg.append("<body>");
            mailMsg.append(userName + ",您好!<br>");
            mailMsg.append("欢迎注册中国标准服务网.<br>");
            mailMsg.append("您的登录名为:&nbsp;" + loginName + "<br>");
            mailMsg.append("您的用户确认码为:&nbsp;" + confirmCode + "<br>");
            mailMsg.append("请在5日之内点击下面的链接进行用户确认<br>");
            // Builds the confirmation link from the serverName and serverPort system properties,
            // pointing at the common confirm page.
            mailMsg.append("<a href=\"http://" + SystemManager.newInstance().searchProperty("serverName") + ":" + SystemManager.newInstance().searchProperty("serverPort") + "/pages/common/confirm.jsp\">去确认用户</a><br>");
            mailMsg.append("</body>");
            mailMsg.append("</html>");

            // Sends the HTML body to the registered address; the body and subject hold Chinese
            // text and are sent with the gb2312 charset.
            MailHelp.mailToOne(userMail, mailMsg.toString(), "用户确认", "gb2312");
        } catch (Exception e) {
        }
    }

    /**
     * Common handler for unexpected exceptions: it logs the exception, stores a localized
     * dbSystemException message in the session under "ERROR" and returns the "ERROR" forward.
     */
    private IForward handleOtherException(Exception e, IMapping mapping, HttpServletRequest request) throws StatusNotDefinedException, PageNotDefinedException {
        XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "UserAction" + e);
        IError failure = new ErrorImpl(getLocale(), "admin",
                "dbSystemException");

        IErrors errors = new ErrorsImpl();

        errors.add("Error", failure);

        request.getSession().setAttribute("ERROR", this.translateErrors(errors));
        String status = "ERROR";
        IForward lForward = mapping.getForward(status);

        return lForward;
    }
}
