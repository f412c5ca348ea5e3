// Working replacement for the xbean framework's ResourceManager (written from its callers): the
// application's message bundle messages/common for a locale (an empty bundle if there is none).
package com.cyvario.xbean.util.resource;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceManager {

    private static final ResourceManager INSTANCE = new ResourceManager();

    public static ResourceManager newInstance() {
        return INSTANCE;
    }

    public ResourceBundle getResourceBundle(Locale locale) {
        try {
            return ResourceBundle.getBundle("messages/common", locale == null ? Locale.getDefault() : locale);
        } catch (MissingResourceException e) {
            return new ListResourceBundle() {
                protected Object[][] getContents() {
                    return new Object[0][];
                }
            };
        }
    }
}
