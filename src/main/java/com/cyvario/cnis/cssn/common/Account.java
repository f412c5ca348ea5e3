package com.cyvario.cnis.cssn.common;

import com.cyvario.bizware.lang.Nulls;
import com.cyvario.bizware.test.AssertFailError;
import com.cyvario.bizware.test.Assertion;

import java.io.Serializable;

/**
 * One user account. Status holds one of the ACCOUNT.* constants and starts as temporary.
 */
public class Account implements Serializable, Cloneable {

	
	private long mId;
	private String mLoginName;
	private String mNickName;
	private byte[] mPassword;
	private String mStatus;
	private long mRegisterDate;
	private long mConfirmDate;
	private String mDomain;
	private String mConfirmCode;
	
	/** 登陆管理关联信息*/
	private String mAdminId;

	/** 用户最后一次访问时间*/
	private long mIastVisitTime;

	/** 用户总共的访问次数*/
	private long mVisitTimes;


	/**
	 	账号状态——临时状态
	*/
	public static final String STATUS_TEMP = "ACCOUNT.TEMP";
	/**
 		账号状态——提交注册并等待管理员审核并激活
	*/
	public static final String STATUS_NEW = "ACCOUNT.NEW";
	/**
	 	账号状态——已经审核并激活
	*/
	public static final String STATUS_APPROVED = "ACCOUNT.APPROVED";
	/**
	 	账号状态——已经注销或封停
	*/
	public static final String STATUS_CANCELED = "ACCOUNT.CANCELED";
	/**
	 * Transient, so a deserialized account reads as not authenticated until the flag is set again.
	 */
	private transient boolean mIsAuthenticated; 

	public Account() {
		mId = Nulls.getNullInt();
		mRegisterDate = Nulls.getNullLong();
		mConfirmDate = Nulls.getNullLong();
		mIastVisitTime = Nulls.getNullLong();
		mVisitTimes = Nulls.getNullInt();
		mStatus = STATUS_TEMP;
	}

	/**
	 *Method: Account
	 *<br>Description: 用于Clone的构造函数 
	 *@param iAccount 被复制的账户
	*/
	public Account (Account iAccount) {

		mId = iAccount.mId;
		mLoginName = iAccount.mLoginName;
		mNickName = iAccount.mNickName;

		// The password bytes are copied so the clone and the source do not share one array. A null
		// password becomes an empty array.
		if (iAccount.mPassword != null) {
			mPassword = new byte[iAccount.mPassword.length];
			for(int k=0;k<iAccount.mPassword.length;k++){
				mPassword[k] = iAccount.mPassword[k];
			}
		}
		else {
			mPassword = new byte[0];
		}
		
		mStatus = iAccount.mStatus;
		mDomain = iAccount.mDomain;
		mRegisterDate = iAccount.mRegisterDate;
		mConfirmDate = iAccount.mConfirmDate;
		mIsAuthenticated = iAccount.mIsAuthenticated;
		mConfirmCode = iAccount.mConfirmCode;
		mIastVisitTime = iAccount.mIastVisitTime;
		mVisitTimes = iAccount.mVisitTimes;
	}

	/**
 		 @return	The ID value
	*/
	public long getId() {
		return mId;
	}

	/**
 		@param	id  The new ID value
	*/
	public void setId(long id) {
		mId = id;
	}

	/**
 		@return	The LoginName value
	*/
	public String getLoginName() {
		return mLoginName;
	}

	/**
 		@param	loginName  The new LoginName value
	*/
	public void setLoginName(String loginName) {
		mLoginName = loginName;
	}

	/**
 		@return	The Nickname value
	*/
	public String getNickname() {
		return mNickName;
	}

	/**
 		@param	nickName  The new Nickname value
	*/
	public void setNickname(String nickName) {
		mNickName = nickName;
	}

	/**
 		@return	The Password value
	*/
	public byte[] getPassword() {
		// Returns the internal array; changes made through it affect this account. setPassword
		// likewise keeps the caller's array.
		return mPassword;
	}
	
	/**
 		@param	password  The new Password value
	*/
	public void setPassword(byte[] password) {
		mPassword = password;
	}
	
	/**
 		@return	The Status value
	*/
	public String getStatus() {
		return mStatus;
	}

	/**
 		@param	status  The new Status value
	*/
	public void setStatus(String status) {
		// Status is stored trimmed. A null status throws NullPointerException.
		mStatus = status.trim();
	}

	/**
 		@return	The RegisterDate value
	*/
	public long getRegisterDate() {
		return mRegisterDate;
	}

	/**
 		@param	registerDate  The new RegisterDate value
	*/
	public void setRegisterDate(long registerDate) {
		mRegisterDate = registerDate;
	}

	/**
 		@return	The ConfirmDate value
	*/
	public long getConfirmDate() {
		return mConfirmDate;
	}

	/**
 		@param	confirmDate  The new ConfirmDate value
	*/
	public void setConfirmDate(long confirmDate) {
		mConfirmDate = confirmDate;
	}

	/**
 		@return	The Domain value
	*/
	public String getDomain() {
		return mDomain;
	}

	/**
 		@param	domain  The new Domain value
	*/
	public void setDomain(String domain) {
		mDomain = domain;
	}

	/**
 		@return	The ConfirmCode value
	*/
	public String getConfirmCode() {
		return mConfirmCode;
	}

	/**
 		@param	confirmCode  The new ConfirmCode value
	*/
	public void setConfirmCode(String confirmCode) {
		mConfirmCode = confirmCode;
	}
	/**
 		 @return	The IastVisitTime value
	*/
	public long getIastVisitTime() {
		return mIastVisitTime;
	}

	/**
 		@param	iastVisitTime  The new IastVisitTime value
	*/
	public void setIastVisitTime(long iastVisitTime) {
		mIastVisitTime = iastVisitTime;
	}

	/**
 		 @return	The VisitTimes value
	*/
	public long getVisitTimes() {
		return mVisitTimes;
	}

	/**
 		@param	visitTimes  The new VisitTimes value
	*/
	public void setVisitTimes(long visitTimes) {
		mVisitTimes = visitTimes;
	}

	/**
 		@return	The Is Authenticated value
	*/
	public boolean isAuthenticated() {
		return mIsAuthenticated;
	}

	/**
 		@param	 isAuthenticated  The new Is Authenticated Value
	*/
	public void setIsAuthenticated(boolean isAuthenticated) {
		mIsAuthenticated = isAuthenticated;
	}

	/**
 		@return	  判断是否是新用户
	*/
	public boolean isNew() {

		// A confirm date of -1 is what authenticate leaves when no confirm date is stored.
		if ((mStatus.trim().equals(STATUS_NEW)) && (mConfirmDate == -1)) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
 		@return	  判断是否是临时用户
	*/
	public boolean isTemp() {

		if ((mStatus.equals(STATUS_TEMP))) {
			return true;
		}
		else {
			return false;
		}
	}
		
	/**
 		@return	判断是否是已通过验证用户
	*/
	public boolean isApproved() {

		if ((mStatus.equals(STATUS_APPROVED))) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
 		@return	判断是否是注销激活用户
	*/
	public boolean isCanceled() {

		if ((mStatus.equals(STATUS_CANCELED))) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
 		* 比较账户的id、登陆名、昵称、日期（允许2毫秒误差）、域和状态
	*/
	public boolean equals(Object obj) {

		if (obj == null) {
			return false;
		}
		if (!(obj instanceof Account)) {
			return false;
		}
		if (obj == this) {
			return true;
		}

		Account iAccount = (Account) obj;
		try {
			// Each assertEquals throws AssertFailError on a mismatch, which the catch below turns
			// into false.
			Assertion.assertEquals(" id ", mId, iAccount.mId);
			Assertion.assertEquals(" loginName ", mLoginName, iAccount.mLoginName);
			Assertion.assertEquals(" nickName ", mNickName, iAccount.mNickName);
			// Dates count as equal within 2 ms either way. For example, 1000 and 1002 match, but
			// 1000 and 1003 do not. Password, confirm code, visit data and the authenticated flag
			// are not compared.
			long dif = mRegisterDate - iAccount.mRegisterDate; 
			if (dif > 2 || dif < -2) {
				return false;
			}
			dif = mConfirmDate - iAccount.mConfirmDate;
			if (dif > 2 || dif < -2) {
				return false;
			}
			Assertion.assertEquals(" domain ", mDomain, iAccount.mDomain);
			Assertion.assertEquals(" status ", mStatus, iAccount.mStatus);

			return true;
		}
		catch (AssertFailError e) {

			return false;
		}
	}

	/**
	 *Method: toString
	 *@see                 java.lang.Object#toString()
		 返回 账户的信息
	*/
	public String toString() {
		StringBuffer buf = new StringBuffer();
		String newline = System.getProperty("line.separator");
		buf.append(newline);
		buf.append("____________ " + getClass().getName() + " _________").append(newline);
		buf.append("ID : " + mId).append(newline);
		buf.append("Login Name : " + mLoginName).append(newline);
		buf.append("Nick Name : " + mNickName).append(newline);
		
		if(mPassword != null){
			buf.append("Password : " + mPassword).append(newline);
		}else{
			buf.append("Password : " +"null").append(newline);
		}
		
		buf.append("Register Date : " + mRegisterDate).append(newline);
		buf.append("Confirm Date : " + mConfirmDate).append(newline);
		buf.append("Status : " + mStatus).append(newline);
		buf.append("Domain : " + mDomain).append(newline);
		buf.append("IsAuthenticated : " + mIsAuthenticated).append(newline);
		return buf.toString();
	}

	/**
	 *Method: hashCode
	 *@see                 java.lang.Object#hashCode()
		 返回 id、登陆名、昵称、域和状态的哈希值
	*/
	public int hashCode() {
		int h = (int) (mId ^ (mId >>> 32));
		h = 31 * h + (mLoginName == null ? 0 : mLoginName.hashCode());
		h = 31 * h + (mNickName == null ? 0 : mNickName.hashCode());
		h = 31 * h + (mDomain == null ? 0 : mDomain.hashCode());
		h = 31 * h + (mStatus == null ? 0 : mStatus.hashCode());
		return h;
	}

	/**
	 *Method: clone
		功能描述：给账户信息做出个备份
	 *@see                 java.lang.Object#clone()
	*/
	public Object clone() {
		// Cloning goes through the copy constructor, so the password array is duplicated rather
		// than shared.
		return new Account(this);
	}

}
