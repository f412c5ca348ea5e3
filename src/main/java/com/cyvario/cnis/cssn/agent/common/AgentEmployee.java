/*
 * Carries one agent employee record as a serializable bean that a no-arg constructor and setters
 * fill in. The copy constructor backs clone. A second constructor builds a variant whose string
 * fields are run through CharacterHelp.encode with a caller's key and iv. Equality matches ids,
 * trimmed strings, status, agent id and manager flag, but lets registration dates differ by up to
 * 2. The authentication flag is never copied, compared, hashed or printed, and only
 * setIsAuthenticated changes it.
 */
package com.cyvario.cnis.cssn.agent.common;

import com.cyvario.bizware.test.AssertFailError;
import com.cyvario.bizware.test.Assertion;
import com.cyvario.xbean.util.CharacterHelp;

import java.io.Serializable;

/**
 * <p>Holds agent employee info.</p>
 *
 */
public class AgentEmployee implements Serializable, Cloneable {
	private long mId;
	private String mUserid;
	private String mPassword;
	private String mUserName;
	private String mTelephone;
	private String mAddress;
	private String mEmail;
	private long mRegDate;
	private long mStatus;
	private String mOpScope;
	private long mAgentId;
	private long mIsManager;

	/* if successfully log in, then set to true */
	private boolean mIsAuthenticated;

	public AgentEmployee() {
	}

	/**
	 * Copies every field but the authentication flag; string fields share the same String
	 * references.
	 */
	public AgentEmployee(AgentEmployee info) {
		this.mId = info.mId;
		this.mUserid = info.mUserid;
		this.mPassword = info.mPassword;
		this.mUserName = info.mUserName;
		this.mTelephone = info.mTelephone;
		this.mAddress = info.mAddress;
		this.mEmail = info.mEmail;
		this.mRegDate = info.mRegDate;
		this.mStatus = info.mStatus;
		this.mOpScope = info.mOpScope;
		this.mAgentId = info.mAgentId;
		this.mIsManager = info.mIsManager;
	}

	/**
	 * Each string field goes through encode with the same key and iv, while id, date, status,
	 * agent id and manager flag are copied unchanged. An exception from encode is caught and
	 * ignored, so fields after the failing one keep their defaults: if encoding the telephone
	 * throws, id, user id, password and name are set and the rest stay null or 0.
	 */
	public AgentEmployee(AgentEmployee info, String key, String iv) {
	    try {
	        CharacterHelp ch = new CharacterHelp();
	    	this.mId = info.mId;
	    	this.mUserid = ch.encode(info.mUserid, key, iv);
	    	this.mPassword = ch.encode(info.mPassword, key, iv);
	    	this.mUserName = ch.encode(info.mUserName, key, iv);
	    	this.mTelephone = ch.encode(info.mTelephone, key, iv);
	    	this.mAddress = ch.encode(info.mAddress, key, iv);
	    	this.mEmail = ch.encode(info.mEmail, key, iv);
	    	this.mRegDate = info.mRegDate;
	    	this.mStatus = info.mStatus;
	    	this.mOpScope = ch.encode(info.mOpScope, key, iv);
	    	this.mAgentId = info.mAgentId;
	    	this.mIsManager = info.mIsManager;
	    } catch (Exception e) {
	    }
	}

	/**
	 * Builds a fresh instance through the copy constructor rather than Object.clone, so the result
	 * always reports isAuthenticated() as false.
	 */
	public Object clone() {
		return new AgentEmployee(this);
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		if (!(obj instanceof AgentEmployee)) {
			return false;
		}

		AgentEmployee info = (AgentEmployee) obj;
		// Id and string checks go through Assertion.assertEquals, and anything it throws, caught
		// below as Exception or AssertFailError, makes the result false.
		boolean success = true;
		try {
			Assertion.assertEquals(" id ", this.mId, info.mId);

			// Each side is trimmed unless null, so " ab " and "ab" are compared as the same text.
			Assertion.assertEquals(" userId ", this.mUserid == null ? null : this.mUserid.trim(),
				info.mUserid == null ? null : info.mUserid.trim());
			Assertion.assertEquals(" password ", this.mPassword == null ? null : this.mPassword.trim(),
				info.mPassword == null ? null : info.mPassword.trim());
			Assertion.assertEquals(" userName ", this.mUserName == null ? null : this.mUserName.trim(),
				info.mUserName == null ? null : info.mUserName.trim());
			Assertion.assertEquals(" telephone ", this.mTelephone == null ? null : this.mTelephone.trim(),
				info.mTelephone == null ? null : info.mTelephone.trim());
			Assertion.assertEquals(" address ", this.mAddress == null ? null : this.mAddress.trim(),
				info.mAddress == null ? null : info.mAddress.trim());
			Assertion.assertEquals(" email ", this.mEmail == null ? null : this.mEmail.trim(),
				info.mEmail == null ? null : info.mEmail.trim());

			// Registration dates may differ by up to 2 either way: 1000 against 1002 passes, 1000
			// against 1003 returns false.
			long off = info.mRegDate - this.mRegDate;
			if ((off > 2) || (off < -2)) {
				success = false;
				return success;
			}

			// Status, agent id and manager flag must match exactly; any nonzero difference returns
			// false without running the later checks.
			off = info.mStatus - this.mStatus;
			if (off != 0) {
				success = false;
				return success;
			}

			Assertion.assertEquals(" opScope ", this.mOpScope == null ? null : this.mOpScope.trim(),
				info.mOpScope == null ? null : info.mOpScope.trim());

			off = info.mAgentId - this.mAgentId;
			if (off != 0) {
				success = false;
				return success;
			}

			off = info.mIsManager - this.mIsManager;
			if (off != 0) {
				success = false;
				return success;
			}

			return success;
		} catch (Exception e) {
			success = false;
		} catch (AssertFailError e) {
			success = false;
		}

		return success;
	}

	/**
	 * XORs the high and low 32 bits of the id, so id 0x100000002 hashes to 3; no other field takes
	 * part.
	 */
	public int hashCode() {
		return (int) (mId ^ (mId >>> 32));
	}

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		mId = id;
	}

	public String getUserId() {
		return mUserid;
	}

	public void setUserId(String userid) {
		mUserid = userid;
	}

	public String getPassword() {
		return mPassword;
	}

	public void setPassword(String password) {
		mPassword = password;
	}

	public String getUserName() {
		return mUserName;
	}

	public void setUserName(String name) {
		mUserName = name;
	}

	public String getTelephone() {
		return mTelephone;
	}

	public void setTelephone(String phone) {
		mTelephone = phone;
	}

	public String getAddress() {
		return mAddress;
	}

	public void setAddress(String address) {
		mAddress = address;
	}

	public String getEmail() {
		return mEmail;
	}

	public void setEmail(String email) {
		mEmail = email;
	}

	public long getRegDate() {
		return mRegDate;
	}

	public void setRegDate(long regDate) {
		mRegDate = regDate;
	}

	public long getStatus() {
		return mStatus;
	}

	public void setStatus(long status) {
		mStatus = status;
	}

	public String getOpScope() {
		return mOpScope;
	}

	public void setOpScope(String opScope) {
		mOpScope = opScope;
	}

	public long getAgentId() {
		return mAgentId;
	}

	public void setAgentId(long agentId) {
		mAgentId = agentId;
	}

	public long getIsManager() {
		return mIsManager;
	}

	public void setIsManager(long isManager) {
		mIsManager = isManager;
	}

	public void setIsAuthenticated(boolean isAuthenticated) {
		mIsAuthenticated = isAuthenticated;
	}

	public boolean isAuthenticated() {
		return mIsAuthenticated;
	}

	public String toString() {
		// Puts each data field on its own CRLF-terminated line, with null fields printed as null;
		// the authentication flag is left out.
		StringBuffer buffer = new StringBuffer();

		String brstr = "\r\n";
		buffer.append(" mId = ").append(mId).append(brstr);

		buffer.append(" mUserid = ").append(mUserid).append(brstr);

		buffer.append(" mPassword = ").append(mPassword).append(brstr);

		buffer.append(" mUserName = ").append(mUserName).append(brstr);

		buffer.append(" mTelephone = ").append(mTelephone).append(brstr);

		buffer.append(" mAddress = ").append(mAddress).append(brstr);

		buffer.append(" mEmail = ").append(mEmail).append(brstr);

		buffer.append(" mRegDate = ").append(mRegDate).append(brstr);

		buffer.append(" mStatus = ").append(mStatus).append(brstr);

		buffer.append(" mOpScope = ").append(mOpScope).append(brstr);

		buffer.append(" mAgentId = ").append(mAgentId).append(brstr);

		buffer.append(" mIsManager = ").append(mIsManager).append(brstr);

		return buffer.toString();
	}
}
