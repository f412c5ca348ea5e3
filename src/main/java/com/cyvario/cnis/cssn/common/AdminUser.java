/*
 * Holds an administrator's identity, contact details, status and privilege array as an IUser. A
 * new instance starts unauthenticated and DISABLED, with an id from Nulls.getNullInt, until
 * setters fill it in. The copy constructor, which clone uses, duplicates each Privilege and the
 * authentication flag but leaves both account fields unset. setLanAccount sets the LAN user and
 * rebuilds the Account from it, so the two are always replaced together.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.bizware.lang.Nulls;
import com.cyvario.bizware.test.AssertFailError;
import com.cyvario.bizware.test.Assertion;
import com.cyvario.xbean.common.IUser;
import com.cyvario.xbean.common.Privilege;

public class AdminUser implements IUser
{
  /**
   * Holds the value from Nulls.getNullInt until setId is called; getUserId reads this same field.
   */
  private long mId;

  private String mLoginName;
  private String mFullName;
  private String mDescription;
  private String mEmail;
  /**
   * Meant to hold STATUS_VALID or STATUS_DISABLED, but setStatus accepts any string unchecked.
   */
  private String mStatus;

  private Privilege[] mPrivileges;
  
  /**
   * These three fields are transient, so Java serialization skips them and a deserialized user
   * comes back unauthenticated with no accounts.
   */
  private transient boolean  mIsAuthenticated;
  private transient com.cyvario.xbean.common.Account mAccount;
  private transient User mLanAccount;

  public static final String DOMAIN_NAME ="ADMIN_USER";

  // status values
  public static final String STATUS_VALID = "VALID";
  public static final String STATUS_DISABLED = "DISABLED";

  public AdminUser(){
    mId = Nulls.getNullInt();
    mIsAuthenticated = false;
    // A fresh user stays disabled until a status is set explicitly.
    mStatus = STATUS_DISABLED;
  }

  public AdminUser(AdminUser iAdminUser)
  {
    this.mId = iAdminUser.mId;
    this.mLoginName = iAdminUser.mLoginName;
    this.mFullName = iAdminUser.mFullName;
    this.mDescription = iAdminUser.mDescription;
    this.mEmail = iAdminUser.mEmail;
    this.mStatus = iAdminUser.mStatus;
    this.mIsAuthenticated = iAdminUser.mIsAuthenticated;

    // Each Privilege is rebuilt with its own copy constructor, so changing a privilege on the copy
    // leaves the source untouched; a null array stays null.
    if(iAdminUser.mPrivileges!=null)
    {
      this.mPrivileges = new Privilege[iAdminUser.mPrivileges.length];
      for (int i=0; i<iAdminUser.mPrivileges.length; i++)
      {
        this.mPrivileges[i] = new Privilege(iAdminUser.mPrivileges[i]);
      }
    }
    else
    {
      this.mPrivileges = null;
    }
  }

  public void setId(long id)
  {
    mId= id;
  }

  public long getId()
  {
    return mId;
  }

  public void setLoginName(String loginName)
  {
    mLoginName = loginName;
  }

  public String getLoginName()
  {
    return mLoginName;
  }


  public void setFullName(String fullName)
  {
    mFullName = fullName;
  }

  public String getFullName()
  {
    return mFullName;
  }

  public void setDescription(String description)
  {
    mDescription = description;
  }

  public String getDescription()
  {
    return mDescription;
  }

  public void setEmail(String email)
  {
    mEmail = email;
  }

  public String getEmail()
  {
    return mEmail;
  }

  public void setStatus(String status)
  {
    mStatus = status;
  }

  public String getStatus()
  {
    return mStatus;
  }

  /**
   * Compares the seven non-transient fields through Assertion.assertEquals, which reports a
   * mismatch by throwing AssertFailError; the catch turns the first mismatch into false. The
   * authentication flag and both accounts are ignored.
   */
  public boolean equals(Object obj)
  {
    if (obj == null) return false;
    if (! (obj instanceof AdminUser)) return false;
    if (obj == this) return true;
    AdminUser iAdminUser = (AdminUser) obj;
    try
    {
      Assertion.assertEquals(" id ",mId, iAdminUser.mId);
      Assertion.assertEquals(" loginName ",mLoginName, iAdminUser.mLoginName);
      Assertion.assertEquals(" fullName ",mFullName, iAdminUser.mFullName);
      Assertion.assertEquals(" description ",mDescription, iAdminUser.mDescription);
      Assertion.assertEquals(" email ",mEmail, iAdminUser.mEmail);
      Assertion.assertEquals(" status ",mStatus, iAdminUser.mStatus);
      Assertion.assertEquals(" privileges ",mPrivileges, iAdminUser.mPrivileges);
    }
    catch(AssertFailError afe)
    {
      return false;
    }
    return true;
  }

  /**
   * Prints one field per line with the platform line separator; the privileges line shows the
   * array's default string form, or the word null.
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    String newline = System.getProperty("line.separator");
    buf.append(newline);
    buf.append("____________ " + this.getClass().getName() + " _________").append(newline);
    buf.append("ID : ").append(mId).append(newline);
    buf.append("Login Name : ").append(mLoginName).append(newline);
    buf.append("Full Name : ").append(mFullName).append(newline);
    buf.append("Description : ").append(mDescription).append(newline);
    buf.append("Email : ").append(mEmail).append(newline);
    buf.append("Status : ").append(mStatus).append(newline);

    if(mPrivileges!=null)
          buf.append("Privileges : ").append(mPrivileges).append(newline);
    else
         buf.append("Privileges : ").append("null").append(newline);

    return buf.toString();
  }

  /**
   * The hash comes from the toString text, so it depends on exactly the fields toString prints.
   */
  public int hashCode()
  {
    return this.toString().hashCode();
  }

  public String getDomain()
  {
    return DOMAIN_NAME;
  }

  public Object clone()
  {
    return new AdminUser(this);
  }
  
  public void setAccount(com.cyvario.xbean.common.Account account){
    mAccount = account;
  }
  
  public com.cyvario.xbean.common.Account getAccount(){
    return mAccount;
  }
  
  /**
   * 设置对应的LAN用户。
   * mAccount和mLanAccount对应，是同一个用户。
   * @param aLanAccount
   */
  public void setLanAccount(User aLanAccount){
      // aLanAccount and its password must be non-null, since both are dereferenced below; getBytes
      // converts the password with the platform default charset.
      mLanAccount = aLanAccount;
      
      /**
       * 根据LAN用户设置mAccount。
       */
      mAccount = new com.cyvario.xbean.common.Account();
      mAccount.setLoginName(mLanAccount.getUserid());
      mAccount.setPassword(mLanAccount.getPassword().getBytes());    
  }
  

  /**
   * Always throws, so callers cannot get a role name from an admin user.
   */
  public String getRoleName() {
    throw new UnsupportedOperationException();
  }

  public void setPrivileges(Privilege[] privileges) {
    mPrivileges = privileges;
    
  }

  public Privilege[] getPrivileges() {
     return mPrivileges;
  }
  
  public boolean isAuthenticated(){
    return mIsAuthenticated;
  }
  
  public void setIsAuthenticated(boolean isAuthenticated){
    mIsAuthenticated = isAuthenticated;
  }
  
  /**
   * Returns the same value as getId.
   */
  public long getUserId(){
    return getId();
  }
}
