/*
 * Holds one user's identity, personal, address and organisation details together with an Account,
 * privileges and a locale, and exposes them as an IUser. Instances are filled through setters or
 * copied with the copy constructor, which clone also uses. The copy gets its own account and
 * locale but no privileges. equals and hashCode cover only the id, account, locale, personal and
 * address fields. Both treat birthdays within 2 of each other alike: equals allows the difference,
 * and hashCode leaves the birthday out of the hashed text.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.bizware.lang.Nulls;
import com.cyvario.bizware.test.AssertFailError;
import com.cyvario.bizware.test.Assertion;
import com.cyvario.xbean.common.IUser;
import com.cyvario.xbean.common.Privilege;

import java.util.Locale;

/**
 * 用户基础信息
 */

public class PersonalUser implements IUser {
  /**
   * Starts as the Nulls null-int value widened to long until setId is called; getUserId returns
   * the same value.
   */
  private long                 mId;
  /**
   * The copy constructor builds a new Account from it; isAuthenticated reads it directly, so it
   * must be set before that call.
   */
  private com.cyvario.xbean.common.Account mAccount;
  /**
   * Stored and returned as the same array reference, and not carried over by the copy constructor.
   */
  private Privilege[]          mPrivilege;

  private String               mFirstName;
  private String               mMiddleName;
  private String               mLastName;
  private String               mIdentificationType;
  private String               mIdentification;
  private String               mGender;
  /**
   * Starts as the Nulls null-long value; equals accepts a difference of up to 2 in either
   * direction, and hashCode leaves it out.
   */
  private long                 mBirthday;
  private String               mEducationDegree;
  private String               mProfession;

  /**
   * The copy constructor clones it, but setLocale stores the caller's object as is.
   */
  private Locale               mLocale;

  private String               mStreet1;
  private String               mStreet2;
  private String               mCity;
  private String               mProvince;
  private String               mPostcode;
  private String               mCountry;
  private String               mEmail;
  private String               mFax;
  private String               mPhone;
  private String               mCellPhone;

  /*
   * 用户的角色类型，默认为 PERSONAL_USER
   */
  private String               mRoleType;

  /*
   * 组织机构会员的属性
   */
  private String               mOrgType;
  /**
   * These organisation fields and mUserType are copied by the copy constructor, but equals does
   * not compare them and toString does not print them, so two users differing only here are equal
   * and hash alike.
   */
  private String               mStaffsize;
  private String               mRegisterFund;
  private String               mHomepageUrl;
  private String               mBankName;
  private String               mBankAccountNo;
  private String               mLegalPersonName;
  private String               mOrgName;
  private String               mBusinessScope;
  private String               mUserType;

  /**
   * Returned by getDomain and used as the default role type.
   */
  public static final String   DOMAIN_NAME = "PERSONAL_USER";

  /**
   * A new user has no account, locale, privileges or text fields; only the id, birthday and role
   * type get starting values.
   */
  public PersonalUser() {
    this.mId = Nulls.getNullInt();
    this.mBirthday = Nulls.getNullLong();
    this.mRoleType = DOMAIN_NAME;
  }

  /**
   * Copies field by field: strings are shared because they are immutable, Account and Locale get
   * their own copies, and mPrivilege stays null in the copy. A null argument throws
   * NullPointerException at the first field read.
   */
  public PersonalUser(PersonalUser iPersonalUser) {

    this.mId = iPersonalUser.mId;

    this.mFirstName = iPersonalUser.mFirstName;
    this.mMiddleName = iPersonalUser.mMiddleName;
    this.mLastName = iPersonalUser.mLastName;
    this.mIdentificationType = iPersonalUser.mIdentificationType;
    this.mIdentification = iPersonalUser.mIdentification;
    this.mGender = iPersonalUser.mGender;
    this.mBirthday = iPersonalUser.mBirthday;
    this.mEducationDegree = iPersonalUser.mEducationDegree;
    this.mProfession = iPersonalUser.mProfession;
    this.mRoleType = iPersonalUser.mRoleType;

    this.mStreet1 = iPersonalUser.mStreet1;
    this.mStreet2 = iPersonalUser.mStreet2;
    this.mCity = iPersonalUser.mCity;
    this.mProvince = iPersonalUser.mProvince;
    this.mPostcode = iPersonalUser.mPostcode;
    this.mCountry = iPersonalUser.mCountry;
    this.mEmail = iPersonalUser.mEmail;
    this.mFax = iPersonalUser.mFax;
    this.mPhone = iPersonalUser.mPhone;
    this.mCellPhone = iPersonalUser.mCellPhone;

    this.mOrgType = iPersonalUser.mOrgType;
    this.mStaffsize = iPersonalUser.mStaffsize;
    this.mRegisterFund = iPersonalUser.mRegisterFund;
    this.mHomepageUrl = iPersonalUser.mHomepageUrl;
    this.mBankName = iPersonalUser.mBankName;
    this.mBankAccountNo = iPersonalUser.mBankAccountNo;
    this.mLegalPersonName = iPersonalUser.mLegalPersonName;
    this.mOrgName = iPersonalUser.mOrgName;
    this.mBusinessScope = iPersonalUser.mBusinessScope;
    this.mUserType = iPersonalUser.mUserType;

    // A null account stays null instead of going through the Account copy constructor.
    if (iPersonalUser.mAccount == null) {
      this.mAccount = null;
    }
    else {
      this.mAccount = new com.cyvario.xbean.common.Account(iPersonalUser.mAccount);
    }

    if (iPersonalUser.mLocale == null) {
      this.mLocale = null;
    }
    else {
      this.mLocale = (Locale) iPersonalUser.mLocale.clone();
    }

  }

  public void setId(long id) {
    this.mId = id;
  }

  public long getId() {
    return mId;
  }

  public void setPrivileges(Privilege[] privilege) {
    this.mPrivilege = privilege;
  }

  public Privilege[] getPrivileges() {

    return mPrivilege;
  }

  public void setFirstName(String firstName) {
    this.mFirstName = firstName;
  }

  public String getFirstName() {
    return mFirstName;
  }

  public void setMiddleName(String middleName) {
    this.mMiddleName = middleName;
  }

  public String getMiddleName() {
    return mMiddleName;
  }

  public void setLastName(String lastName) {
    this.mLastName = lastName;
  }

  public String getLastName() {
    return mLastName;
  }

  public void setRoleType(String roleType) {
    this.mRoleType = roleType;
  }

  public String getRoleType() {
    return mRoleType;
  }

  public void setIdentificationType(String identificationType) {
    this.mIdentificationType = identificationType;
  }

  public String getIdentificationType() {
    return mIdentificationType;
  }

  public void setIdentification(String identification) {
    this.mIdentification = identification;
  }

  public String getIdentification() {
    return mIdentification;
  }

  public void setGender(String gender) {
    this.mGender = gender;
  }

  public String getGender() {
    return mGender;
  }

  public void setBirthday(long birthday) {
    this.mBirthday = birthday;
  }

  public long getBirthday() {
    return mBirthday;
  }

  public void setEducationDegree(String educationDegree) {
    this.mEducationDegree = educationDegree;
  }

  public String getEducationDegree() {
    return mEducationDegree;
  }

  public void setProfession(String profession) {
    this.mProfession = profession;
  }

  public String getProfession() {
    return mProfession;
  }

  public void setLocale(Locale locale) {
    this.mLocale = locale;
  }

  public Locale getLocale() {
    return mLocale;
  }

  public void setStreet1(String street1) {
    this.mStreet1 = street1;
  }

  public String getStreet1() {
    return mStreet1;
  }

  public void setStreet2(String street2) {
    this.mStreet2 = street2;
  }

  public String getStreet2() {
    return mStreet2;
  }

  public void setCity(String city) {
    this.mCity = city;
  }

  public String getCity() {
    return mCity;
  }

  public void setProvince(String province) {
    this.mProvince = province;
  }

  public String getProvince() {
    return mProvince;
  }

  public void setPostcode(String postcode) {
    this.mPostcode = postcode;
  }

  public String getPostcode() {
    return mPostcode;
  }

  public void setCountry(String country) {
    this.mCountry = country;
  }

  public String getCountry() {
    return mCountry;
  }

  public void setEmail(String email) {
    this.mEmail = email;
  }

  public String getEmail() {
    return mEmail;
  }

  public void setOrgType(String orgType) {
    this.mOrgType = orgType;
  }

  public String getOrgType() {
    return mOrgType;
  }

  public void setStaffsize(String staffsize) {
    this.mStaffsize = staffsize;
  }

  public String getStaffsize() {
    return mStaffsize;
  }

  public void setRegisterFund(String registerFund) {
    this.mRegisterFund = registerFund;
  }

  public String getRegisterFund() {
    return mRegisterFund;
  }

  public void setHomepageUrl(String homepageUrl) {
    this.mHomepageUrl = homepageUrl;
  }

  public String getHomepageUrl() {
    return mHomepageUrl;
  }

  public void setBankName(String bankName) {
    this.mBankName = bankName;
  }

  public String getBankName() {
    return mBankName;
  }

  public void setBankAccountNo(String bankAccountNo) {
    this.mBankAccountNo = bankAccountNo;
  }

  public String getBankAccountNo() {
    return mBankAccountNo;
  }

  public void setLegalPersonName(String legalPersonName) {
    this.mLegalPersonName = legalPersonName;
  }

  public String getLegalPersonName() {
    return mLegalPersonName;
  }

  public void setOrgName(String orgName) {
    this.mOrgName = orgName;
  }

  public String getOrgName() {
    return mOrgName;
  }

  public void setBusinessScope(String businessScope) {
    this.mBusinessScope = businessScope;
  }

  public String getBusinessScope() {
    return mBusinessScope;
  }

  public void setUserType(String userType) {
    this.mUserType = userType;
  }

  public String getUserType() {
    return mUserType;
  }

  public void setFax(String fax) {
    this.mFax = fax;
  }

  public String getFax() {
    return mFax;
  }

  public void setPhone(String phone) {
    this.mPhone = phone;
  }

  public String getPhone() {
    return mPhone;
  }

  public void setCellPhone(String cellPhone) {
    this.mCellPhone = cellPhone;
  }

  public String getCellPhone() {
    return mCellPhone;
  }

  /**
   * Checks run in this order: null, type, identity, then fields. Because of instanceof, a subclass
   * instance with the same fields can compare equal. Each Assertion.assertEquals call compares one
   * field, and an AssertFailError from any of them ends the comparison with false.
   */
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }

    if (! (obj instanceof PersonalUser)) {
      return false;
    }

    if (obj == this) {
      return true;
    }

    PersonalUser iPersonalUser = (PersonalUser) obj;
    try {
      Assertion.assertEquals(" id ", mId, iPersonalUser.mId);
		Assertion.assertEquals(" account ", mAccount, iPersonalUser.mAccount);
		Assertion.assertEquals(" locale ", mLocale, iPersonalUser.mLocale);
		
		Assertion.assertEquals(" firstName ", mFirstName, iPersonalUser.mFirstName);
		Assertion.assertEquals(" middleName ", mMiddleName, iPersonalUser.mMiddleName);
		Assertion.assertEquals(" lastName ", mLastName, iPersonalUser.mLastName);
		Assertion.assertEquals(" roleType ", mRoleType, iPersonalUser.mRoleType);
		Assertion.assertEquals(" identificationType ", mIdentificationType, iPersonalUser.mIdentificationType);
		Assertion.assertEquals(" identification ", mIdentification, iPersonalUser.mIdentification);
		Assertion.assertEquals(" gender ", mGender, iPersonalUser.mGender);
      /* 生日允许 ±2 以内的误差 */
      long dif = mBirthday - iPersonalUser.mBirthday;
      // The tolerance is inclusive: birthdays 1000 and 1002 give dif -2 and pass, while 1000 and
      // 1003 give -3 and return false at once, before the remaining fields are checked.
      if (dif > 2 || dif < -2) {
        return false;
      }
		Assertion.assertEquals(" educationDegree ", mEducationDegree, iPersonalUser.mEducationDegree);
		Assertion.assertEquals(" profession ", mProfession, iPersonalUser.mProfession);
		
		Assertion.assertEquals(" street1 ", mStreet1, iPersonalUser.mStreet1);
		Assertion.assertEquals(" street2 ", mStreet2, iPersonalUser.mStreet2);
		Assertion.assertEquals(" city ", mCity, iPersonalUser.mCity);
		Assertion.assertEquals(" province ", mProvince, iPersonalUser.mProvince);
		Assertion.assertEquals(" postcode ", mPostcode, iPersonalUser.mPostcode);
		Assertion.assertEquals(" country ", mCountry, iPersonalUser.mCountry);
		Assertion.assertEquals(" email ", mEmail, iPersonalUser.mEmail);
		Assertion.assertEquals(" fax ", mFax, iPersonalUser.mFax);
		Assertion.assertEquals(" phone ", mPhone, iPersonalUser.mPhone);
		Assertion.assertEquals(" cellPhone ", mCellPhone, iPersonalUser.mCellPhone);
      return true;
    }
    catch (AssertFailError error) {
      return false;
    }
  }

  /**
   * Starts with a line break and a header naming the runtime class, then prints one "Label :
   * value" line per field using the platform line separator; hashCode depends on this exact text.
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();
    String newline = System.getProperty("line.separator");
    buf.append(newline);
    buf.append("____________ " + this.getClass().getName() + " _________")
        .append(newline);
    buf.append("ID : ").append(mId).append(newline);
    buf.append("First Name : ").append(mFirstName).append(newline);
    buf.append("Middle Name : ").append(mMiddleName).append(newline);
    buf.append("Last Name : ").append(mLastName).append(newline);
    buf.append("Role type : ").append(mRoleType).append(newline);
    buf.append("Identification Type : ").append(mIdentificationType).append(
        newline);
    buf.append("Identification : ").append(mIdentification).append(newline);
    buf.append("Gender : ").append(mGender).append(newline);
    buf.append("Birthday : ").append(mBirthday).append(newline);
    buf.append("EducationDegree : ").append(mEducationDegree).append(newline);
    buf.append("Profession : ").append(mProfession).append(newline);
    buf.append("Street1 : ").append(mStreet1).append(newline);
    buf.append("Street2 : ").append(mStreet2).append(newline);
    buf.append("City : ").append(mCity).append(newline);
    buf.append("Province : ").append(mProvince).append(newline);
    buf.append("Postcode : ").append(mPostcode).append(newline);
    buf.append("Country : ").append(mCountry).append(newline);
    buf.append("Email : ").append(mEmail).append(newline);
    buf.append("Fax : ").append(mFax).append(newline);
    buf.append("Phone : ").append(mPhone).append(newline);
    buf.append("CellPhone : ").append(mCellPhone).append(newline);
    if (mAccount != null) {
      buf.append("Account : ").append(mAccount).append(newline);
    }
    else {
      // An unset account or locale is printed as the text null, so the output always has the same
      // lines.
      buf.append("Account : ").append("null").append(newline);
    }
    if (mLocale != null) {
      buf.append("Locale : ").append(mLocale).append(newline);
    }
    else {
      buf.append("Locale : ").append("null").append(newline);
    }
    return buf.toString();
  }

  /**
   * The hash is built from the toString text without the birthday line, since equals allows a
   * birthday tolerance. Any change to what toString prints, or to a printed field other than
   * birthday, changes the hash of objects already held in hashed collections.
   */
  public int hashCode() {
    String newline = System.getProperty("line.separator");
    // With separator \n and birthday 1000, the substring "\nBirthday : 1000\n" becomes "\n",
    // joining the Gender and EducationDegree lines, so users whose birthdays differ produce the
    // same text and hash.
    return toString().replace(newline + "Birthday : " + mBirthday + newline, newline).hashCode();
  }

  /**
   * Returns the constant even after setRoleType has changed mRoleType.
   */
  public String getDomain() {
    return this.DOMAIN_NAME;
  }

  /**
   * Builds the copy with the copy constructor instead of super.clone, so the result is always a
   * plain PersonalUser, even when called on a subclass, and carries no privileges.
   */
  public Object clone() {
    return new PersonalUser(this);
  }

  public void setAccount(com.cyvario.xbean.common.Account account) {
    mAccount = account;
  }

  public com.cyvario.xbean.common.Account getAccount() {
    return mAccount;
  }

  /**
   * Not supported; every call throws UnsupportedOperationException, while the role string itself
   * is available from getRoleType.
   */
  public String getRoleName() {
    throw new UnsupportedOperationException();
  }

  /**
   * Delegates to the account; with no account set, the call throws NullPointerException.
   */
  public boolean isAuthenticated() {
    return mAccount.isAuthenticated();
  }

  /**
   * Returns the same value as getId, so an override of getId also changes the user id reported
   * through IUser.
   */
  public long getUserId() {
    return (getId());
  }
}
