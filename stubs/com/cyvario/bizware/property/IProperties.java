// Working replacement for the bizware framework's IProperties (written from its callers): read
// access to a set of settings.
package com.cyvario.bizware.property;

public interface IProperties {

    String getProperty(String key);

    String getProperty(String key, String defaultValue);
}
