/*
 * Holds an administrator's identity, contact details, status and privileges for the IUser
 * interface, plus the Account used for login. That Account is either set directly or built from a
 * LAN User or an AgentEmployee, and each of those setters replaces whatever Account was held
 * before. Equality is checked field by field through Assertion, and hashCode is derived from
 * toString. Copies, made by the copy constructor or clone, duplicate each Privilege but leave the
 * Account and the linked LAN and agent records unset.
 */
package com.cyvario.cnis.cssn.agent.common;

import com.cyvario.bizware.lang.Nulls;
import com.cyvario.bizware.test.AssertFailError;
import com.cyvario.bizware.test.Assertion;
import com.cyvario.cnis.cssn.common.User;
import com.cyvario.xbean.common.Account;
import com.cyvario.xbean.common.IUser;
import com.cyvario.xbean.common.Privilege;

public class AdminUser implements IUser {
    private long mId;
    private String mLoginName;
    private String mFullName;
    private String mDescription;

    private String mEmail;
    private String mStatus;
    /**
     * Null means no privileges were assigned; equals, toString and the copy constructor all accept
     * that case.
     */
    private Privilege[] mPrivileges = null;

    /**
     * Transient fields are skipped by Java serialization; the copy constructor also leaves the
     * three account references out, yet it still carries over this authentication flag.
     */
    private transient boolean mIsAuthenticated = false;
    private transient Account mAccount;
    private transient User mLanAccount;
    private transient AgentEmployee mAgentAccount;
    public static final String DOMAIN_NAME = "ADMIN_USER";
    public static final String STATUS_VALID = "VALID";
    public static final String STATUS_DISABLED = "DISABLED";

    public
    AdminUser() {
        super();
        // A new user starts unauthenticated and DISABLED, with the id set to the marker returned
        // by Nulls.getNullInt().
        this.mId = Nulls.getNullInt();
        this.mIsAuthenticated = false;
        this.mStatus = AdminUser.STATUS_DISABLED;
    }

    public
    AdminUser(AdminUser pUser) {
        super();

        this.mId = pUser.mId;
        this.mLoginName = pUser.mLoginName;
        this.mFullName = pUser.mFullName;
        this.mDescription = pUser.mDescription;
        this.mEmail = pUser.mEmail;
        this.mStatus = pUser.mStatus;
        this.mIsAuthenticated = pUser.mIsAuthenticated;

        // The copy gets its own array holding new Privilege objects built by the Privilege copy
        // constructor, rather than sharing the original's array.
        if(pUser.mPrivileges == null) {
            this.mPrivileges = null;
        } else {
            this.mPrivileges = new Privilege[pUser.mPrivileges.length];
            for(int i = 0; i < pUser.mPrivileges.length; ++i) {
                this.mPrivileges[i] = new Privilege(pUser.mPrivileges[i]);
            }
        }
    }

    public void
    setId(long pId) {
        this.mId = pId;
    }

    public long
    getId() {
        return this.mId;
    }

    public void
    setLoginName(String pLoginName) {
        this.mLoginName = pLoginName;
    }

    public String
    getLoginName(){
        return this.mLoginName;
    }

    public void
    setFullName(String pFullName){
        this.mFullName = pFullName;
    }

    public String
    getFullName(){
        return this.mFullName;
    }

    public void
    setDescription(String pDescription){
        this.mDescription = pDescription;
    }

    public String
    getDescription(){
        return this.mDescription;
    }

    public void
    setEmail(String pEmail){
        this.mEmail = pEmail;
    }

    public String
    getEmail(){
        return this.mEmail;
    }

    public void
    setStatus(String pStatus){
        this.mStatus = pStatus;
    }

    public String
    getStatus(){
        return this.mStatus;
    }

    public boolean
    equals(Object pObj) {
        if (pObj == null) {
            return false;
        } else if (!(pObj instanceof AdminUser)) {
            return false;
        } else if (pObj == this) {
            return true;
        } else {
            AdminUser user = (AdminUser) pObj;
            // assertEquals throws AssertFailError at the first differing field, which is caught
            // and turned into false. The authentication flag and the account references take no
            // part in the comparison.
            try {
                Assertion.assertEquals(" id ", this.mId, user.mId);
                Assertion.assertEquals(" loginName ", this.mLoginName, user.mLoginName);
                Assertion.assertEquals(" fullName ", this.mFullName, user.mFullName);
                Assertion.assertEquals(" description ", this.mDescription, user.mDescription);
                Assertion.assertEquals(" email ", this.mEmail, user.mEmail);                
                Assertion.assertEquals(" status ", this.mStatus, user.mStatus);
                Assertion.assertEquals(" privileges ", this.mPrivileges, user.mPrivileges);
                return true;
            } catch (AssertFailError e) {
                return false;
            }
        }
    }

    public String
    toString(){
        StringBuffer sb = new StringBuffer();
        String eol = System.getProperty("line.separator");
        sb.append(eol).append("____________ " + this.getClass().getName()  + " _________").append(eol);
        sb.append("ID : ").append(this.mId).append(eol);
        sb.append("Login Name : ").append(this.mLoginName).append(eol);
        sb.append("Full Name : ").append(this.mFullName).append(eol);
        sb.append("Description : ").append(this.mDescription).append(eol);
        sb.append("Email : ").append(this.mEmail).append(eol);
        sb.append("Status : ").append(this.mStatus).append(eol);
        if (null != this.mPrivileges) {
            // append(Object) on an array writes the array's type and identity hash, not the
            // privileges it holds.
            sb.append("Privileges : ").append(this.mPrivileges).append(eol);
        } else {
            sb.append("Privileges : ").append("null").append(eol);
        }
        return sb.toString();
    }

    public int
    hashCode(){
        // Two users get the same hash when their toString text matches, and that text covers every
        // field that equals compares.
        return this.toString().hashCode();
    }

    public String
    getDomain(){
        return AdminUser.DOMAIN_NAME;
    }

    /**
     * Delegates to the copy constructor, so a clone has its own privilege copies and no Account.
     */
    public Object
    clone()  {
        return (Object)new AdminUser(this);
    }

    public void
    setAccount(Account pAccount){
        this.mAccount = pAccount;
    }

    public Account
    getAccount(){
        return this.mAccount;
    }

    /**
     * Replaces any held Account with a new one whose login name is the LAN user id and whose
     * password is the LAN password encoded with the platform default charset. A null pLanAccount
     * or password throws NullPointerException after the fields have been partly updated.
     */
    public void setLanAccount(User pLanAccount) {
        this.mLanAccount = pLanAccount;
        this.mAccount = new Account();
        this.mAccount.setLoginName(mLanAccount.getUserid());
        this.mAccount.setPassword(mLanAccount.getPassword().getBytes());
    }

    public String
    getRoleName(){
        // Role lookup is not supported for this user type; any call throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    public void
    setPrivileges(Privilege[] pPrivileges){
        this.mPrivileges = pPrivileges;
    }

    public Privilege[]
    getPrivileges(){
        return this.mPrivileges;
    }

    public boolean
    isAuthenticated(){
        return this.mIsAuthenticated;
    }

    public void
    setIsAuthenticated(boolean pIsAuthenticated){
        this.mIsAuthenticated = pIsAuthenticated;
    }

    public long
    getUserId(){
        return this.getId();
    }



    /**
     * Works like setLanAccount but takes the login name from the employee's getUserId. Whichever
     * of setAccount, setLanAccount and setAgentAccount runs last decides the Account.
     */
    public void setAgentAccount(AgentEmployee mAgentAccount) {
        this.mAgentAccount = mAgentAccount;
        this.mAccount = new Account();
        this.mAccount.setLoginName(mAgentAccount.getUserId());
        this.mAccount.setPassword(mAgentAccount.getPassword().getBytes());
    }

}
