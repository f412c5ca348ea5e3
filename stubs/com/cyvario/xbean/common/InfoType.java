// Working replacement for the xbean framework's InfoType (written from its callers): one info
// type (a coded value of a domain, with its display name in a locale).
package com.cyvario.xbean.common;

import java.io.Serializable;
import java.util.Locale;

public class InfoType implements Serializable {

    private final String mInfoName;
    private final String mCode;
    private final String mDomain;
    private final Locale mLocale;
    private final String mDescription;
    private final boolean mCheckOnStart;

    public InfoType(String infoName, String code, String domain, Locale locale,
            String description, boolean checkOnStart) {
        mInfoName = infoName;
        mCode = code;
        mDomain = domain;
        mLocale = locale;
        mDescription = description;
        mCheckOnStart = checkOnStart;
    }

    public String getInfoName() {
        return mInfoName;
    }

    public String getCode() {
        return mCode;
    }

    public String getDomain() {
        return mDomain;
    }

    public Locale getLocale() {
        return mLocale;
    }

    public String getDescription() {
        return mDescription;
    }

    /** Whether the start-up load writes this type into the database. */
    public boolean isCheckOnStart() {
        return mCheckOnStart;
    }

    /** A locale code such as "zh_CN" as a Locale. */
    static Locale toLocale(String code) {
        if (code == null || code.length() == 0) {
            return Locale.CHINA;
        }
        String[] parts = code.split("_", 3);
        return parts.length == 1 ? new Locale(parts[0])
                : parts.length == 2 ? new Locale(parts[0], parts[1]) : new Locale(parts[0], parts[1], parts[2]);
    }
}
