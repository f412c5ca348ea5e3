// Working replacement for the xbean framework's Privilege (written from its callers): one
// privilege code of a user in a domain; equal when code and domain are equal.
package com.cyvario.xbean.common;

import java.io.Serializable;

public class Privilege implements Serializable {

    private String mCode;
    private String mDomain;

    public Privilege() {
    }

    public Privilege(Privilege other) {
        mCode = other.mCode;
        mDomain = other.mDomain;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setDomain(String domain) {
        mDomain = domain;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Privilege)) {
            return false;
        }
        Privilege p = (Privilege) obj;
        return same(mCode, p.mCode) && same(mDomain, p.mDomain);
    }

    public int hashCode() {
        return (mCode == null ? 0 : mCode.hashCode()) * 31 + (mDomain == null ? 0 : mDomain.hashCode());
    }

    public String toString() {
        return mDomain + ":" + mCode;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
