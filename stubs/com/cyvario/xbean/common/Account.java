// Working replacement for the xbean framework's Account (written from its callers): the account
// a signed-in user carries (id, login name, password bytes, domain, status).
package com.cyvario.xbean.common;

import java.io.Serializable;

public class Account implements Serializable {

    private long mId;
    private String mLoginName;
    private byte[] mPassword;
    private String mDomain;
    private String mStatus;

    private boolean mIsAuthenticated;

    public Account() {
    }

    public Account(Account other) {
        mId = other.mId;
        mLoginName = other.mLoginName;
        mPassword = other.mPassword == null ? null : other.mPassword.clone();
        mDomain = other.mDomain;
        mStatus = other.mStatus;
        mIsAuthenticated = other.mIsAuthenticated;
    }

    public boolean isAuthenticated() {
        return mIsAuthenticated;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getLoginName() {
        return mLoginName;
    }

    public void setLoginName(String loginName) {
        mLoginName = loginName;
    }

    public byte[] getPassword() {
        return mPassword;
    }

    public void setPassword(byte[] password) {
        mPassword = password;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setDomain(String domain) {
        mDomain = domain;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }
}
