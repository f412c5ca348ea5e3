// Working replacement for the xflow framework's Privilege: one <privilege> of WEB-INF/conf/privileges.xml.
package com.cyvario.xflow.core.data;

import java.util.Locale;

public class Privilege {

    private final String mName;
    private final String mDescription;
    private final String mCode;
    private final String mDomain;
    private final Locale mLocale;
    private final boolean mCheckOnStart;

    public Privilege(String name, String description, String code, String domain, Locale locale,
            boolean checkOnStart) {
        mName = name;
        mDescription = description;
        mCode = code;
        mDomain = domain;
        mLocale = locale;
        mCheckOnStart = checkOnStart;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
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

    public boolean isCheckOnStart() {
        return mCheckOnStart;
    }
}
