// Working replacement for the xflow framework's IForward (the page a rule status leads to), written from its callers.
package com.cyvario.xflow.core;

public interface IForward {

    String getURL();

    boolean isRedirect();
}
