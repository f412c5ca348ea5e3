// Working replacement for the xflow framework's ErrorsImpl: the errors of one request, in the order added.
package com.cyvario.xflow.core;

import java.util.ArrayList;
import java.util.List;

public class ErrorsImpl implements IErrors {

    private final List mErrors = new ArrayList();

    public void add(String property, IError error) {
        mErrors.add(error);
    }

    public boolean isEmpty() {
        return mErrors.isEmpty();
    }

    public List getErrors() {
        return mErrors;
    }
}
