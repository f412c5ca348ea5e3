// Working replacement for the xbean framework's LocaleMap (written from its callers): the code
// under which a locale is stored (e.g. "zh_CN"); no locale in the session means the site's zh_CN.
package com.cyvario.xbean.util;

import java.util.Locale;

public class LocaleMap {

    public static String getLocale(Locale locale) {
        return (locale == null ? Locale.CHINA : locale).toString();
    }
}
