/*
 * Serializable value object holding a user's id, login id, password, name, description and an
 * authentication flag. Equality and hashing compare the id and the trimmed text fields and ignore
 * the flag, so "bob " and "bob" are equal. Copies made by the copy constructor or by clone start
 * unauthenticated. A third constructor copies another user while converting each text field
 * between two character encodings.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.bizware.test.AssertFailError;
import com.cyvario.bizware.test.Assertion;
import com.cyvario.xbean.util.CharacterHelp;

import java.io.Serializable;

public class User implements Serializable, Cloneable
{
	private long mId;
	private String mUserid;
	private String mPassword;
	private String mName;
	private String mDescription;
	private boolean mIsAuthenticated;

	/**
	 * Default constructor.
	 */
	public User()
	{
	}

	/**
	 * Copy constructor (the authentication flag is not copied).
	 */
	public User(User aUser)
	{
		this.mId = aUser.mId;
		this.mUserid = aUser.mUserid;
		this.mPassword = aUser.mPassword;
		this.mName = aUser.mName;
		this.mDescription = aUser.mDescription;
	}

	/**
	 * Each text field is converted by CharacterHelp from fromEncode to toEncode. Any failure
	 * becomes IllegalArgumentException, and the authentication flag keeps its default of false.
	 */
	public User(User aUser, String fromEncode, String toEncode)
	{
		try
		{
			CharacterHelp ch = new CharacterHelp();

			this.mId = aUser.mId;
			this.mUserid = ch.encode(aUser.mUserid, fromEncode, toEncode);
			this.mPassword = ch.encode(aUser.mPassword, fromEncode, toEncode);
			this.mName = ch.encode(aUser.mName, fromEncode, toEncode);
			this.mDescription = ch.encode(aUser.mDescription, fromEncode, toEncode);
		}
		catch (Exception ex)
		{
			throw new IllegalArgumentException(ex);
		}
	}

	/**
	 * Delegates to the copy constructor, so the clone's authentication flag is false whatever the
	 * source holds.
	 */
	public Object clone()
	{
		return new User(this);
	}

	/**
	 * Compares the fields for equality.
	 * Note that the authentication flag is not taken into account by this method.
	 * @return 'true' if the values of all compared attributes in both objects are equal.
	 */
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof User))
			return false;

		User iUser = (User) obj;

		// Each Assertion.assertEquals signals a mismatch by throwing. The first mismatch, checked
		// in the order id, userid, password, name, description, is caught below and yields false.
		try
		{
			Assertion.assertEquals(" id ", this.mId, iUser.mId);
			Assertion.assertEquals(" userid ",
				this.mUserid == null ? null : this.mUserid.trim(),
				iUser.mUserid == null ? null : iUser.mUserid.trim());
			Assertion.assertEquals(" password ",
				this.mPassword == null ? null : this.mPassword.trim(),
				iUser.mPassword == null ? null : iUser.mPassword.trim());
			Assertion.assertEquals(" name ",
				this.mName == null ? null : this.mName.trim(),
				iUser.mName == null ? null : iUser.mName.trim());
			Assertion.assertEquals(" description ",
				this.mDescription == null ? null : this.mDescription.trim(),
				iUser.mDescription == null ? null : iUser.mDescription.trim());

			return true;
		}
		catch (Exception ex)
		{
			return false;
		}
		catch (AssertFailError ex)
		{
			return false;
		}
	}

	public String getDescription()
	{
		return this.mDescription;
	}

	public long getId()
	{
		return this.mId;
	}

	public String getName()
	{
		return this.mName;
	}

	public String getPassword()
	{
		return this.mPassword;
	}

	public String getUserid()
	{
		return this.mUserid;
	}

	public int hashCode()
	{
		// Folds the 64-bit id into 32 bits by xoring its halves, then mixes in each trimmed text
		// field with multiplier 31, with null counting as 0; the trimming matches equals. For id 5
		// and all fields null, h is 5 * 31^4 = 4617605.
		int h = (int) (this.mId ^ (this.mId >>> 32));
		h = 31 * h + (this.mUserid == null ? 0 : this.mUserid.trim().hashCode());
		h = 31 * h + (this.mPassword == null ? 0 : this.mPassword.trim().hashCode());
		h = 31 * h + (this.mName == null ? 0 : this.mName.trim().hashCode());
		h = 31 * h + (this.mDescription == null ? 0 : this.mDescription.trim().hashCode());
		return h;
	}

	public void setDescription(String adescription)
	{
		this.mDescription = adescription;
	}

	public void setId(long aid)
	{
		this.mId = aid;
	}

	public void setName(String aname)
	{
		mName = aname;
	}

	public void setPassword(String apassword)
	{
		this.mPassword = apassword;
	}

	public void setUserid(String auserid)
	{
		this.mUserid = auserid;
	}

	public boolean isAuthenticated()
	{
		return mIsAuthenticated;
	}

	public void setIsAuthenticated(boolean b)
	{
		this.mIsAuthenticated = b;
	}

	public String toString()
	{
		StringBuffer buff = new StringBuffer();
		// Lists every field except the authentication flag, each on its own line ended by CRLF.
		String RETURN = "\r\n";
		buff.append(" mId = ").append(this.mId).append(RETURN);
		buff.append(" mUserid = ").append(this.mUserid).append(RETURN);
		buff.append(" mPassword = ").append(this.mPassword).append(RETURN);
		buff.append(" mName = ").append(this.mName).append(RETURN);
		buff.append(" mDescription = ").append(this.mDescription).append(RETURN);

		return buff.toString();
	}
}
