// Working replacement for the xflow framework's ErrorImpl: a message key of a namespace, read from the
// ResourceBundle messages/<namespace> (src/main/resources/messages/<namespace>.properties).
package com.cyvario.xflow.core;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ErrorImpl implements IError {

    private final Locale mLocale;
    private final String mNamespace;
    private final String mKey;

    public ErrorImpl(Locale locale, String namespace, String key) {
        mLocale = locale == null ? Locale.getDefault() : locale;
        mNamespace = namespace;
        mKey = key;
    }

    public String getMessage() {
        try {
            ResourceBundle bundle = ResourceBundle.getBundle("messages/" + mNamespace, mLocale,
                    ErrorImpl.class.getClassLoader());
            return bundle.getString(mKey);
        } catch (MissingResourceException e) {
            return mKey;
        }
    }

    public String toString() {
        return getMessage();
    }
}
