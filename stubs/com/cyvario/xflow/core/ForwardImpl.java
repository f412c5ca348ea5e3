// Working replacement for the xflow framework's forward: one page of a rule, forwarded to or redirected to.
package com.cyvario.xflow.core;

public class ForwardImpl implements IForward {

    private final String mURL;
    private final boolean mRedirect;

    public ForwardImpl(String url, boolean redirect) {
        mURL = url;
        mRedirect = redirect;
    }

    public String getURL() {
        return mURL;
    }

    public boolean isRedirect() {
        return mRedirect;
    }
}
